// Stand-in for Flutter's FlutterActivity (the host is not served here): makes the engine, lets the app configure it, and attaches the plug-ins.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public class FlutterActivity extends Activity {
  private FlutterEngine flutterEngine;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    flutterEngine = new FlutterEngine(this);
    configureFlutterEngine(flutterEngine);
    flutterEngine.getPlugins().attachToActivity(this);
  }

  /**
   * Empty here; Flutter's default registers the generated plug-ins on the engine.
   */
  public void configureFlutterEngine(FlutterEngine flutterEngine) {}

  public FlutterEngine getFlutterEngine() {
    return flutterEngine;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    ActivityPluginBinding binding = flutterEngine.getPlugins().getActivityPluginBinding();
    if (binding != null) binding.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  protected void onDestroy() {
    flutterEngine.getPlugins().detachFromActivity();
    flutterEngine.destroy();
    super.onDestroy();
  }
}
