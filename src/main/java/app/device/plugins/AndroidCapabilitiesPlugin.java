/*
 * Answers two Flutter channel queries about the running device: the platform SDK level, which
 * needs no state, and whether any speech recognizer is usable, which needs the application context
 * kept between engine attach and detach. Any other method name gets notImplemented.
 */
package app.device.plugins;

import android.content.Context;
import android.os.Build;
import android.speech.SpeechRecognizer;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** Reports OS capabilities: the SDK level and whether speech recognition is available. */
public final class AndroidCapabilitiesPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
  public MethodChannel channel;
  public Context context;

  /**
   * Keeps the application context rather than an activity, so the reference stays valid for as
   * long as the plugin is attached to the engine.
   */
  @Override
  public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
    context = binding.getApplicationContext();
    MethodChannel channel = new MethodChannel(binding.getBinaryMessenger(), "com.avopet.app/android-capabilities");
    channel.setMethodCallHandler(this);
    this.channel = channel;
  }

  @Override
  public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    // Unregisters the handler so the messenger stops calling into this object, then drops both
    // references; a call that still reaches onMethodCall afterwards gets no_context.
    MethodChannel channel = this.channel;
    if (channel != null) {
      channel.setMethodCallHandler(null);
    }
    this.channel = null;
    context = null;
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    String method = call.method;
    if ("sdkInt".equals(method)) {
      int sdk = Build.VERSION.SDK_INT;
      result.success(sdk);
      return;
    }
    if (!"speechRecognitionAvailable".equals(method)) {
      result.notImplemented();
      return;
    }
    Context ctx = context;
    if (ctx == null) {
      result.error("no_context", "还没接上", null);
      return;
    }
    boolean hasOnline = SpeechRecognizer.isRecognitionAvailable(ctx);
    // On-device recognition is only queried from API 31 (S) upward, where the method exists; on
    // API 30 with no online recognizer the answer is false without that call.
    boolean available = hasOnline || (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S && SpeechRecognizer.isOnDeviceRecognitionAvailable(ctx));
    result.success(available);
  }
}
