// Stand-in for media3's MediaCodecAdapter.Configuration (only its format is read), which is not served here.
package s;

public class y0_2 {
    /** The format (an I0.s_2) the codec is configured for. */
    public final Object c;

    public y0_2(Object c) {
        this.c = c;
    }
}
