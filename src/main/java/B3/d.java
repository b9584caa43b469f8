package B3;

import io.flutter.plugin.common.MethodChannel;

/** Answers a finished job with success(null) on the main thread. */
public final class d implements Runnable {
  public final MethodChannel.Result result;
  public final int kind;

  public d(MethodChannel.Result result, int kind) {
    this.result = result;
    this.kind = kind;
  }

  @Override
  public void run() {
    result.success(null);
  }
}
