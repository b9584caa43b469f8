// Stand-in for media3's ExoTimeoutException, which is not served here.
package C3;

/** An unchecked timeout failure; {@link #operation} tells which operation timed out. */
public class a_2 extends RuntimeException {
    public final int operation;

    public a_2(String message, int operation) {
        super(message);
        this.operation = operation;
    }
}
