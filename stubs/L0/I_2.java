// Stand-in for media3's Util helpers, which are not served here.
package L0;

public final class I_2 {
    private I_2() {
    }

    /** The track type's name: "audio", "video", "text", "image"; -1 is "unknown", any other is its number. */
    public static String E(int trackType) {
        switch (trackType) {
            case 1:
                return "audio";
            case 2:
                return "video";
            case 3:
                return "text";
            case 4:
                return "image";
            case -1:
                return "unknown";
            // Types 0, 5 and 6 come back as their number here; media3 gives them names.
            default:
                return Integer.toString(trackType);
        }
    }
}
