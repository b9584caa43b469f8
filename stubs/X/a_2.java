// Stand-in for CameraX's VideoCaptureConfig, which is not served here.
package X;

import F.B0_2;

public class a_2 {
    private final B0_2 config;

    public a_2(B0_2 config) {
        this.config = config;
    }

    public B0_2 getConfig() {
        return config;
    }
}
