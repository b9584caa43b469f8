// Stand-in for the media3 playback state that P0.z_2 holds in its field a, which is not served here.
package P0;

import I0.G_2;

public class PlaybackInfo {
    public G_2 g0;

    public PlaybackInfo(G_2 g0) {
        this.g0 = g0;
    }
}
