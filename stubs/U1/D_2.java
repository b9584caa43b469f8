// Stand-in for a media3 renderer holding its sample outputs in field c, which is not served here.
package U1;

import M0.w_2;

public class D_2 {
    /** Where samples go; n1.b_2.f and n1.b_2.g call its c(time, data). */
    public final w_2 c;

    public D_2(w_2 c) {
        this.c = c;
    }
}
