// Stand-in for media3's player implementation (only its current playback state is read), which is not served here.
package P0;

public class z_2 {
    public PlaybackInfo a;

    public z_2(PlaybackInfo a) {
        this.a = a;
    }
}
