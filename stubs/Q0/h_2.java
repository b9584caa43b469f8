// Stand-in for media3's analytics listener that keeps playback totals, which is not served here.
package Q0;

import I0.M_2;

/** Plain mutable totals that the analytics events write into. */
public class h_2 {
    public int y;
    public int z;
    public int w;
    public M_2 o;
}
