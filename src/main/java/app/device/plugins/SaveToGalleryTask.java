/*
 * Runs one gallery save for a FileRequest and answers its channel result through the plugin's
 * handler: a SuccessReply on success, a save_failed error otherwise.
 */
package app.device.plugins;

/** Saves one file to the gallery on the worker thread and posts the answer to the main thread. */
public final class SaveToGalleryTask implements Runnable {
  public final MediaStoreExporter saver;
  public final FileRequest request;
  public final MediaSaverPlugin plugin;

  public SaveToGalleryTask(MediaStoreExporter saver, FileRequest request, MediaSaverPlugin plugin) {
    this.saver = saver;
    this.request = request;
    this.plugin = plugin;
  }

  @Override
  public void run() {
    try {
      saver.saveToGallery(request.file, request.isImage);
      plugin.handler.post(new SuccessReply(request.result));
    } catch (Throwable t) {
      String message = request.isImage ? "图片保存失败" : "视频保存失败";
      plugin.handler.post(() -> request.result.error("save_failed", message, t.getMessage()));
    }
  }
}
