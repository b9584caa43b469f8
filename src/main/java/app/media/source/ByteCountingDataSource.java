/*
 * Wraps another DataSource and passes every call through, adding a running byte total and a record
 * of the Uri and headers seen at the last open. The record survives even when open throws, because
 * the finally block stores the upstream Uri, if any, and its headers either way. getUri and
 * getResponseHeaders still query upstream directly, separately from the stored fields.
 */
package app.media.source;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

/** Forwards to an upstream source, counting the bytes read and keeping the last opened Uri and response headers. */
public final class ByteCountingDataSource implements DataSource {
  public final DataSource upstream;
  /**
   * Accumulates across every open and is never reset here, so it totals all reads made through
   * this instance.
   */
  public long bytesRead;
  public Uri uri;
  public Map responseHeaders;

  public ByteCountingDataSource(DataSource upstream) {
    upstream.getClass();
    this.upstream = upstream;
    this.uri = Uri.EMPTY;
    this.responseHeaders = Collections.emptyMap();
  }

  @Override
  public final void addTransferListener(TransferListener transferListener) {
    transferListener.getClass();
    this.upstream.addTransferListener(transferListener);
  }

  @Override
  public final void close() throws IOException {
    this.upstream.close();
  }

  @Override
  public final Map getResponseHeaders() {
    return this.upstream.getResponseHeaders();
  }

  @Override
  public final Uri getUri() {
    return this.upstream.getUri();
  }

  @Override
  public final long open(DataSpec dataSpec) throws IOException {
    DataSource upstream = this.upstream;
    Uri uri = dataSpec.uri;
    this.uri = uri;
    // The requested Uri is recorded first and stays as the fallback whenever upstream returns null
    // from getUri after open.
    this.responseHeaders = Collections.emptyMap();
    try {
      return upstream.open(dataSpec);
    } finally {
      Uri upstreamUri = upstream.getUri();
      if (upstreamUri != null) {
        uri = upstreamUri;
      }
      this.uri = uri;
      this.responseHeaders = upstream.getResponseHeaders();
    }
  }

  @Override
  public final int read(byte[] buffer, int offset, int length) throws IOException {
    int read = this.upstream.read(buffer, offset, length);
    // -1 marks end of input and is not added to the total; a return of 0 adds nothing.
    if (read != -1) {
      this.bytesRead += read;
    }
    return read;
  }
}
