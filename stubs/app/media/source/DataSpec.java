// Stand-in for media3's DataSpec (not served): which Uri to open.
package app.media.source;

import android.net.Uri;

public final class DataSpec {
    public final Uri uri;

    public DataSpec(Uri uri) {
        this.uri = uri;
    }
}
