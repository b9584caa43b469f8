// Stand-in for CameraX's VideoCapture use case, which is not served here.
package W;

import X.a_2;

public class O_2 {
    /** Target rotation before any has been set. */
    public static final int NO_ROTATION = -1;

    private final a_2 config;
    private int targetRotation = NO_ROTATION;
    private int sentRotation = NO_ROTATION;
    private int sendCount;

    public O_2(a_2 config) {
        this.config = config;
    }

    public a_2 getConfig() {
        return config;
    }

    /** The video output kept in the config (W.K_2.OPTION_VIDEO_OUTPUT), or null. */
    public Q_2 L() {
        return (Q_2) config.getConfig().get(K_2.OPTION_VIDEO_OUTPUT);
    }

    /** Sets the target rotation; true when it differs from the one before (the first one always does). */
    public boolean B(int rotation) {
        if (rotation == targetRotation) {
            return false;
        }
        targetRotation = rotation;
        return true;
    }

    /** Sends the current target rotation on: it becomes the sent rotation and the send count goes up. */
    public void P() {
        sentRotation = targetRotation;
        sendCount++;
    }

    public int getSentRotation() {
        return sentRotation;
    }

    public int getSendCount() {
        return sendCount;
    }
}
