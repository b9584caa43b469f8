// Stand-in for a CameraX object that keeps a future completer in field p, which is not served here.
package P;

import i0.i_2;

public class n_2 {
    public i_2 p;
}
