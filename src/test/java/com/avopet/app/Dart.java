/*
 * Acts as the Dart caller in tests. send builds an argument map from alternating keys and values
 * and sends it on the activity's messenger with this object as the Result. await then idles the
 * main looper until a callback sets reply or 20 seconds pass.
 */
package com.avopet.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/** Plays the Dart side: one call through the activity's messenger, waiting for its reply. */
final class Dart implements MethodChannel.Result {
  /**
   * Null until a callback runs, and still null after await if no answer came in time, so callers
   * see a null reply rather than an exception.
   */
  String reply;
  Object value;
  String code;
  Object details;

  static Dart call(MainActivity activity, String channel, String method, Object... keysAndValues) {
    Dart dart = send(activity, channel, method, keysAndValues);
    return dart.await();
  }

  static Dart send(MainActivity activity, String channel, String method, Object... keysAndValues) {
    Map<String, Object> args = new HashMap<>();
    // Keys must be Strings and the varargs length even; an odd count throws
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < keysAndValues.length; i += 2) args.put((String) keysAndValues[i], keysAndValues[i + 1]);
    Dart dart = new Dart();
    activity.getFlutterEngine().getDartExecutor().getBinaryMessenger().send(channel, new MethodCall(method, args), dart);
    return dart;
  }

  Dart await() {
    long deadline = System.currentTimeMillis() + 20_000;
    while (reply == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(5);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    return this;
  }

  @Override
  public void success(Object result) {
    reply = "success";
    value = result;
  }

  @Override
  public void error(String errorCode, String errorMessage, Object errorDetails) {
    reply = "error";
    code = errorCode;
    details = errorDetails;
  }

  @Override
  public void notImplemented() {
    reply = "notImplemented";
  }
}
