/*
 * Wraps a channel result so its success(null) answer can be posted to a handler and run there.
 */
package app.device.plugins;

import io.flutter.plugin.common.MethodChannel;

/** Answers a finished job with success(null) on the main thread. */
public final class SuccessReply implements Runnable {
  public final MethodChannel.Result result;

  public SuccessReply(MethodChannel.Result result) {
    this.result = result;
  }

  @Override
  public void run() {
    result.success(null);
  }
}
