// Stand-in for media3's DataSource interface (not served), where ByteCountingDataSource looks for it.
package app.media.source;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public interface DataSource {
    void addTransferListener(TransferListener transferListener);

    /** Opens the source for {@code dataSpec}; returns the number of bytes that can be read, or -1 when unknown. */
    long open(DataSpec dataSpec) throws IOException;

    /** Reads up to {@code length} bytes into {@code buffer} at {@code offset}; -1 at the end of input. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    /** The Uri being read, or null when not open. */
    Uri getUri();

    /** The response headers of the open source (header name to values). */
    Map getResponseHeaders();

    void close() throws IOException;
}
