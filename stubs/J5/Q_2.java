// Stand-in for a pigeon pending call that keeps its result callback in field r, which is not served here.
package J5;

import R5.a_2;

public class Q_2 {
    /** Receives the error (an M4.l_2) when the reply reports one. */
    public final a_2 r;

    public Q_2(a_2 r) {
        this.r = r;
    }
}
