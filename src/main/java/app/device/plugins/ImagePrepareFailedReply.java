/*
 * Reports a failed image preparation to a pending channel call as error image_prepare_failed, with
 * the Throwable's message as details. It is a Runnable so the answer can be posted to a handler.
 */
package app.device.plugins;

import io.flutter.plugin.common.MethodChannel;

/** Answers a failed image preparation on the main thread. */
public final class ImagePrepareFailedReply implements Runnable {
  public final MethodChannel.Result result;
  public final Throwable error;

  public ImagePrepareFailedReply(MethodChannel.Result result, Throwable error) {
    this.result = result;
    this.error = error;
  }

  @Override
  public void run() {
    result.error("image_prepare_failed", "图片处理失败", error.getMessage());
  }
}
