// Stand-in for Flutter's ActivityPluginBinding (the engine is not served here).
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

import io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class ActivityPluginBinding {
  private final Activity activity;
  private final Set<RequestPermissionsResultListener> listeners = new LinkedHashSet<>();

  public ActivityPluginBinding(Activity activity) {
    this.activity = activity;
  }

  public Activity getActivity() {
    return activity;
  }

  public void addRequestPermissionsResultListener(RequestPermissionsResultListener listener) {
    listeners.add(listener);
  }

  public void removeRequestPermissionsResultListener(RequestPermissionsResultListener listener) {
    listeners.remove(listener);
  }

  /** Hands the answer to the listeners until one of them takes it. */
  public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    for (RequestPermissionsResultListener listener : new ArrayList<>(listeners)) {
      // Stops at the first true; Flutter's registry asks every listener and returns whether any
      // took it.
      if (listener.onRequestPermissionsResult(requestCode, permissions, grantResults)) return true;
    }
    return false;
  }
}
