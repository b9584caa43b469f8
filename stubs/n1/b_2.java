// Stand-in for media3's helpers that hand one timed sample to the sample outputs, which are not served here.
package n1;

import L0.t_2;
import M0.w_2;

public final class b_2 {
    private b_2() {
    }

    /** Hands (time, data) to outputs. */
    public static void f(long time, t_2 data, w_2 outputs) {
        outputs.c(time, data);
    }

    /** Hands (time, data) to outputs. */
    public static void g(long time, t_2 data, w_2 outputs) {
        outputs.c(time, data);
    }
}
