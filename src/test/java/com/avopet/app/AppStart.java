/*
 * Drives one call from end to end. The activity is set up, a MethodCall built from system
 * properties is sent on the messenger, and the main looper is idled until the Result fills a
 * one-line summary or 60 seconds pass. The summary, or "no reply", is then printed.
 */
package com.avopet.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: builds MainActivity and plays the Dart side for one call given as
 * -Dchannel=... -Dmethod=... -Dargs=k=v,k=v. Not a test by name; run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
  @Test
  public void start() throws InterruptedException {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
    String channel = System.getProperty("channel", "");
    if (channel.isEmpty()) {
      for (String name : messenger.getChannels()) System.out.println(name);
      return;
    }
    // A one-element array so the anonymous Result can write the reply. A null slot means no answer
    // yet.
    String[] reply = new String[1];
    messenger.send(channel, new MethodCall(System.getProperty("method", ""), parseArgs(System.getProperty("args", ""))),
        new MethodChannel.Result() {
          @Override
          public void success(Object result) {
            reply[0] = "success " + result;
          }

          @Override
          public void error(String code, String message, Object details) {
            reply[0] = "error " + code + " " + message + " " + details;
          }

          @Override
          public void notImplemented() {
            reply[0] = "notImplemented";
          }
        });
    long deadline = System.currentTimeMillis() + 60_000;
    while (reply[0] == null && System.currentTimeMillis() < deadline) {
      // Replies posted to the main thread run only when its looper is idled here, so the loop
      // checks again after each idle.
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    System.out.println(reply[0] != null ? reply[0] : "no reply");
  }

  /** k=v pairs: whole numbers become Integer, true/false Boolean, anything else String. */
  static Map<String, Object> parseArgs(String text) {
    // Example: a=1,b=true,c=x,d gives a=1 as Integer, b=true as Boolean and c="x"; d has no '='
    // and is skipped. Empty text yields an empty map. A whole number beyond int range matches the
    // pattern but makes Integer.valueOf throw NumberFormatException.
    Map<String, Object> args = new HashMap<>();
    for (String pair : text.split(",")) {
      int eq = pair.indexOf('=');
      if (eq < 0) continue;
      String key = pair.substring(0, eq);
      String value = pair.substring(eq + 1);
      if (value.equals("true") || value.equals("false")) args.put(key, Boolean.valueOf(value));
      else if (value.matches("-?\\d+")) args.put(key, Integer.valueOf(value));
      else args.put(key, value);
    }
    return args;
  }
}
