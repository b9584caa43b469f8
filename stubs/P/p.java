// Stand-in for CameraX's SurfaceOutput implementation, keeping its close completer in field B, which is not served here.
package P;

import i0.i_2;

public class p {
    public i_2 B;
}
