// Stand-in for media3's ExoPlaybackException, which is not served here.
package P0;

import C3.a_2;

/** A playback failure keeping its type, its timeout cause and its error code. */
public class k_2 extends Exception {
    public final int type;
    public final a_2 timeoutCause;
    public final int errorCode;

    public k_2(int type, a_2 cause, int errorCode) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.type = type;
        this.timeoutCause = cause;
        this.errorCode = errorCode;
    }
}
