// Stand-in for media3's TransferListener (not served); only passed around.
package app.media.source;

public interface TransferListener {
}
