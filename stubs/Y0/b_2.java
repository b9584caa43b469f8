// Stand-in for media3's per-track thread supplier handed to the asynchronous codec adapter factory, which is not served here.
package Y0;

public class b_2 {
    private final int trackType;
    private final int kind;

    public b_2(int trackType, int kind) {
        this.trackType = trackType;
        this.kind = kind;
    }

    public int getTrackType() {
        return trackType;
    }
}
