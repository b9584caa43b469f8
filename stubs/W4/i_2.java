// Stand-in for a holder wrapping one M4.q_2, which is not served here.
package W4;

import M4.q_2;

public class i_2 {
    private final q_2 value;

    public i_2(q_2 value) {
        this.value = value;
    }

    public q_2 getValue() {
        return value;
    }
}
