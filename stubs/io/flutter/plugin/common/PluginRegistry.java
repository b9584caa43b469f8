// Stand-in for Flutter's PluginRegistry (the engine is not served here): only its permission listener.
package io.flutter.plugin.common;

public interface PluginRegistry {
  interface RequestPermissionsResultListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
  }
}
