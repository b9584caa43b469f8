// Stand-in for a media3 analytics wrapper built around one value, which is not served here.
package Q0;

import L0.C_2;

public class c_2 {
    private final C_2 value;

    public c_2(C_2 value) {
        this.value = value;
    }

    public C_2 getValue() {
        return value;
    }
}
