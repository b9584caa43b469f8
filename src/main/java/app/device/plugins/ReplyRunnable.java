/*
 * Prepares an album image from path into output, limited by maxDimension and quality, then answers
 * the Flutter result by posting a reply to the plugin's handler, so the reply runs on that
 * handler's thread. Every Throwable, errors included, is caught and posted as a failure reply, so
 * the result is not left unanswered.
 */
package app.device.plugins;

import io.flutter.plugin.common.MethodChannel;

public final class ReplyRunnable implements Runnable {
    public final String path;
    public final String output;
    public final int maxDimension;
    public final int quality;
    public final MediaSaverPlugin plugin;
    public final MethodChannel.Result result;

    public ReplyRunnable(String path, String output, int maxDimension, int quality, MediaSaverPlugin plugin, MethodChannel.Result result) {
        this.path = path;
        this.output = output;
        this.maxDimension = maxDimension;
        this.quality = quality;
        this.plugin = plugin;
        this.result = result;
    }

    @Override
    public final void run() {
        try {
            // prepare takes maxDimension and quality first, then path and output, an order
            // different from the constructor's.
            AlbumImagePreparer.prepare(maxDimension, quality, path, output);
            plugin.handler.post(new SuccessReply(result));
        } catch (Throwable t) {
            plugin.handler.post(new ImagePrepareFailedReply(result, t));
        }
    }
}
