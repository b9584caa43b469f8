package C2;

import app.device.plugins.FileRequest;
import app.device.plugins.MediaSaverPlugin;
import app.device.plugins.MediaStoreExporter;

/** Saves one file to the gallery on the worker thread and posts the answer to the main thread. */
public final class f_2 implements Runnable {
  public final MediaStoreExporter saver;
  public final FileRequest request;
  public final MediaSaverPlugin plugin;
  public final int kind;

  public f_2(MediaStoreExporter saver, FileRequest request, MediaSaverPlugin plugin, int kind) {
    this.saver = saver;
    this.request = request;
    this.plugin = plugin;
    this.kind = kind;
  }

  @Override
  public void run() {
    try {
      saver.saveToGallery(request.file, request.isImage);
      plugin.handler.post(() -> request.result.success(null));
    } catch (Throwable t) {
      String message = request.isImage ? "图片保存失败" : "视频保存失败";
      plugin.handler.post(() -> request.result.error("save_failed", message, t.getMessage()));
    }
  }
}
