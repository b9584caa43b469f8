// Stand-in for media3's DecoderCounters, which is not served here.
package P0;

/** Two plain counters; an analytics event adds them to a receiver's totals. */
public class c_2 {
    public int e;
    public int g;
}
