// Stand-in for media3's Format (only its MIME type is read), which is not served here.
package I0;

public class s_2 {
    /** The sample MIME type, or null. */
    public final String n;

    public s_2(String n) {
        this.n = n;
    }
}
