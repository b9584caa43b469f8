// Stand-in for pigeon's generated FlutterError, which is not served here.
package M4;

/** An error with a code, a message and details, as pigeon sends it back to Dart. */
public class l_2 extends RuntimeException {
    public final String q;
    public final String r;
    /**
     * Details is typed String here; pigeon's FlutterError accepts any Object.
     */
    public final String s;

    public l_2(String code, String message, String details) {
        super(message);
        this.q = code;
        this.r = message;
        this.s = details;
    }
}
