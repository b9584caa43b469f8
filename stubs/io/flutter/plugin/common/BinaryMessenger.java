// Stand-in for Flutter's BinaryMessenger (the engine is not served here): keeps each channel's handler and is where the Dart side delivers a call.
package io.flutter.plugin.common;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class BinaryMessenger {
  private final Map<String, MethodChannel.MethodCallHandler> handlers = new TreeMap<>();

  void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
    if (handler == null) handlers.remove(channel);
    else handlers.put(channel, handler);
  }

  /** The Dart side's call on a channel. A channel with no handler answers notImplemented. */
  public void send(String channel, MethodCall call, MethodChannel.Result result) {
    MethodChannel.MethodCallHandler handler = handlers.get(channel);
    if (handler == null) result.notImplemented();
    else handler.onMethodCall(call, result);
  }

  public Set<String> getChannels() {
    return handlers.keySet();
  }
}
