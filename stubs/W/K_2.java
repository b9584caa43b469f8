// Stand-in for CameraX's VideoCapture.Builder, which is not served here.
package W;

import F.X_2;
import F.v0_2;

public class K_2 {
    /** The option under which the video output is kept. */
    public static final Object OPTION_VIDEO_OUTPUT = "camerax.video.videoOutput";

    /** The options being built; it already holds the video output. */
    public final v0_2 b;

    public K_2(Q_2 output) {
        b = new v0_2();
        b.y(OPTION_VIDEO_OUTPUT, X_2.ALWAYS_OVERRIDE, output);
    }
}
