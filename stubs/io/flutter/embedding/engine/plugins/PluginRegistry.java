// Stand-in for the Flutter engine's plugin registry (the engine is not served here).
package io.flutter.embedding.engine.plugins;

import android.app.Activity;

import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import java.util.ArrayList;
import java.util.List;

public class PluginRegistry {
  private final FlutterPlugin.FlutterPluginBinding pluginBinding;
  private final List<FlutterPlugin> plugins = new ArrayList<>();
  private ActivityPluginBinding activityBinding;

  public PluginRegistry(FlutterPlugin.FlutterPluginBinding pluginBinding) {
    this.pluginBinding = pluginBinding;
  }

  /** Attaches the plugin to the engine, and to the activity when one is attached. */
  public void add(FlutterPlugin plugin) {
    // Adds a repeat of an already added plug-in class; Flutter's registry skips it.
    plugins.add(plugin);
    plugin.onAttachedToEngine(pluginBinding);
    if (activityBinding != null && plugin instanceof ActivityAware) {
      ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
    }
  }

  public List<FlutterPlugin> getPlugins() {
    return plugins;
  }

  public ActivityPluginBinding getActivityPluginBinding() {
    return activityBinding;
  }

  public void attachToActivity(Activity activity) {
    activityBinding = new ActivityPluginBinding(activity);
    for (FlutterPlugin plugin : plugins) {
      if (plugin instanceof ActivityAware) ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
    }
  }

  public void detachFromActivity() {
    for (FlutterPlugin plugin : plugins) {
      if (plugin instanceof ActivityAware) ((ActivityAware) plugin).onDetachedFromActivity();
    }
    activityBinding = null;
  }

  public void removeAll() {
    // ActivityAware plug-ins are not detached from the activity first, unlike Flutter's removal.
    for (FlutterPlugin plugin : plugins) plugin.onDetachedFromEngine(pluginBinding);
    plugins.clear();
  }
}
