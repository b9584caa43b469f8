// Stand-in for media3's MimeTypes helpers, which are not served here.
package I0;

import java.util.Locale;

public final class K_2 {
    private K_2() {
    }

    /** Track type from the MIME type: audio 1, video 2, text 3, image 4, anything else (or null) -1. */
    public static int h(String mimeType) {
        if (mimeType == null) {
            return -1;
        }
        String mime = mimeType.trim().toLowerCase(Locale.ROOT);
        int slash = mime.indexOf('/');
        if (slash <= 0) {
            return -1;
        }
        // Every application/ type gives -1 here; media3 maps several, such as subtitle formats, to
        // text.
        switch (mime.substring(0, slash)) {
            case "audio":
                return 1;
            case "video":
                return 2;
            case "text":
                return 3;
            case "image":
                return 4;
            default:
                return -1;
        }
    }

    /** Whether the MIME type's top-level type is image. */
    public static boolean k(String mimeType) {
        return h(mimeType) == 4;
    }
}
