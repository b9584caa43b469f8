package M4;

import io.flutter.plugin.common.MethodChannel;

/** Answers a failed image preparation on the main thread. */
public final class h0_2 implements Runnable {
  public final MethodChannel.Result result;
  public final Throwable error;
  public final int kind;

  public h0_2(MethodChannel.Result result, Throwable error, int kind) {
    this.result = result;
    this.error = error;
    this.kind = kind;
  }

  @Override
  public void run() {
    result.error("image_prepare_failed", "图片处理失败", error.getMessage());
  }
}
