package app.device.plugins;

import io.flutter.plugin.common.MethodChannel;

public final class ReplyRunnable implements Runnable {
    public final String key;
    public final String value;
    public final int flags;
    public final int mode;
    public final MediaSaverPlugin handler;
    public final MethodChannel.Result result;

    public ReplyRunnable(String key, String value, int flags, int mode, MediaSaverPlugin plugin, MethodChannel.Result result) {
        this.key = key;
        this.value = value;
        this.flags = flags;
        this.mode = mode;
        this.handler = plugin;
        this.result = result;
    }

    /**
     * Both outcomes, including Errors, are posted through plugin.handler, so the result gets an
     * answer either way.
     */
    @Override
    public final void run() {
        String key = this.key;
        String value = this.value;
        int flags = this.flags;
        int mode = this.mode;
        MediaSaverPlugin plugin = this.handler;
        MethodChannel.Result result = this.result;
        try {
            AlbumImagePreparer.prepare(flags, mode, key, value);
            plugin.handler.post(new SuccessReply(result));
        } catch (Throwable t) {
            plugin.handler.post(new ImagePrepareFailedReply(result, t));
        }
    }
}
