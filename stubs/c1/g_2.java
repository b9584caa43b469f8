// Stand-in for a media3 load/media value carrying one int, which is not served here.
package c1;

public class g_2 {
    public final int a;

    public g_2(int a) {
        this.a = a;
    }
}
