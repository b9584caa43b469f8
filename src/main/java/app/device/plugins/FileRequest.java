/*
 * Immutable holder for a file, a flag marking it as an image, and the Flutter result that goes
 * with it, all set once in the constructor.
 */
package app.device.plugins;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;

public final class FileRequest {
    public final File file;
    public final boolean isImage;
    public final MethodChannel.Result result;

    public FileRequest(File file, boolean isImage, MethodChannel.Result result) {
        this.file = file;
        this.isImage = isImage;
        this.result = result;
    }
}
