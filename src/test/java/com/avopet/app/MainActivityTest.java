/*
 * Starts MainActivity under the test runner and checks each channel through Dart. It covers
 * channel registration and plugin count, capability answers for SDK and speech recognition,
 * emulator detection from Build fields, the settings channel's intents and fallbacks, and the
 * notification cleaner's pruning of stored JSON. Tests that overwrite Build fields save and
 * restore them themselves, so later calls see the real values.
 */
package com.avopet.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.PowerManager;
import android.speech.RecognitionService;

import app.device.plugins.AndroidCapabilitiesPlugin;
import app.device.plugins.ScheduledNotificationCleaner;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * The same string names both the preferences file and the key that holds the JSON array.
   */
  private static final String PREFS = "scheduled_notifications";
  /**
   * A fixed clock for the cleaner test, so expiry does not depend on the real time.
   */
  private static final long NOW = 1_800_000_000_000L;

  static MainActivity start() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  private static void store(String json) {
    RuntimeEnvironment.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        .edit().putString(PREFS, json).commit();
  }

  private static String stored() {
    return RuntimeEnvironment.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(PREFS, null);
  }

  @Test
  public void startRegistersChannelsAttachesPluginsAndPrunesNotifications() throws Exception {
    // start() prunes with the real clock, so the entry at 1000 ms is long past and removed, while
    // the one at Long.MAX_VALUE is kept.
    store("[{\"id\":9,\"millisecondsSinceEpoch\":1000},{\"id\":10,\"millisecondsSinceEpoch\":" + Long.MAX_VALUE + "}]");
    MainActivity activity = start();
    assertEquals(Arrays.asList("com.avopet.app/android-capabilities", "com.avopet.app/document-preview",
            "com.avopet.app/emulator-detection", "com.avopet.app/media", "com.avopet.app/system-settings"),
        List.copyOf(activity.getFlutterEngine().getDartExecutor().getBinaryMessenger().getChannels()));
    // Three plugins although five channels exist, because MainActivity sets two channels directly.
    assertEquals(3, activity.getFlutterEngine().getPlugins().getPlugins().size());
    assertEquals(1, new JSONArray(stored()).length());
    assertEquals(10, new JSONArray(stored()).getJSONObject(0).getInt("id"));
  }

  @Test
  public void capabilitiesAnswerSdkSpeechAndNotImplemented() {
    MainActivity activity = start();
    String channel = "com.avopet.app/android-capabilities";
    assertEquals(Build.VERSION.SDK_INT, Dart.call(activity, channel, "sdkInt").value);
    // Availability is expected to follow the on-device flag, except that SDK_INT 30 yields false
    // even with the flag on.
    ShadowSpeechRecognizer.setIsOnDeviceRecognitionAvailable(false);
    assertEquals(false, Dart.call(activity, channel, "speechRecognitionAvailable").value);
    assertEquals("notImplemented", Dart.call(activity, channel, "other").reply);
    ShadowSpeechRecognizer.setIsOnDeviceRecognitionAvailable(true);
    assertEquals(true, Dart.call(activity, channel, "speechRecognitionAvailable").value);
    int sdk = Build.VERSION.SDK_INT;
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
    assertEquals(false, Dart.call(activity, channel, "speechRecognitionAvailable").value);
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    ShadowSpeechRecognizer.setIsOnDeviceRecognitionAvailable(false);

    ResolveInfo service = new ResolveInfo();
    service.serviceInfo = new ServiceInfo();
    service.serviceInfo.packageName = "com.example.speech";
    service.serviceInfo.name = "com.example.speech.Recognizer";
    // A registered RecognitionService makes availability true even with the on-device flag off.
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), service);
    assertEquals(true, Dart.call(activity, channel, "speechRecognitionAvailable").value);

    AndroidCapabilitiesPlugin plugin = (AndroidCapabilitiesPlugin) activity.getFlutterEngine().getPlugins().getPlugins().get(0);
    // After detaching, a direct call reports no_context and the channel itself answers
    // notImplemented.
    plugin.onDetachedFromEngine(null);
    Dart dart = new Dart();
    plugin.onMethodCall(new io.flutter.plugin.common.MethodCall("speechRecognitionAvailable", null), dart);
    assertEquals("no_context", dart.code);
    assertEquals("notImplemented", Dart.call(activity, channel, "sdkInt").reply);
  }

  @Test
  public void emulatorDetectionMatchesEachSignal() {
    MainActivity activity = start();
    String channel = "com.avopet.app/emulator-detection";
    assertEquals(false, Dart.call(activity, channel, "isEmulator").value);
    assertEquals("notImplemented", Dart.call(activity, channel, "other").reply);
    // Each pair alone is expected to flag an emulator, including the mixed-case Ranchu. The old
    // value is put back after each pair so signals do not add up.
    String[][] signals = {
        {"HARDWARE", "Ranchu"}, {"PRODUCT", "sdk_gphone64_arm64"}, {"FINGERPRINT", "generic/x/y"},
        {"FINGERPRINT", "google/sdk_gphone_x86/z"}, {"MODEL", "Android SDK built for x86"}, {"MODEL", "sdk"},
        {"MANUFACTURER", "genymotion"},
    };
    for (String[] signal : signals) {
      String old = ReflectionHelpers.getStaticField(Build.class, signal[0]);
      ReflectionHelpers.setStaticField(Build.class, signal[0], signal[1]);
      assertEquals(signal[0] + "=" + signal[1], true, Dart.call(activity, channel, "isEmulator").value);
      ReflectionHelpers.setStaticField(Build.class, signal[0], old);
    }
    String brand = Build.BRAND;
    String device = Build.DEVICE;
    // BRAND generic alone is expected not to count; it takes DEVICE generic_x86 as well.
    ReflectionHelpers.setStaticField(Build.class, "BRAND", "generic");
    assertEquals(false, Dart.call(activity, channel, "isEmulator").value);
    ReflectionHelpers.setStaticField(Build.class, "DEVICE", "generic_x86");
    assertEquals(true, Dart.call(activity, channel, "isEmulator").value);
    ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
    ReflectionHelpers.setStaticField(Build.class, "DEVICE", device);
  }

  @Test
  public void systemSettingsStartIntentsAndAnswer() {
    MainActivity activity = start();
    String channel = "com.avopet.app/system-settings";
    assertEquals(true, Dart.call(activity, channel, "openAppDetails").value);
    Intent details = shadowOf(activity).getNextStartedActivity();
    assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
    // The details intent carries the package URI of the app itself.
    assertEquals("package:com.avopet.app", details.getDataString());

    assertEquals(true, Dart.call(activity, channel, "openNotificationSettings").value);
    Intent notifications = shadowOf(activity).getNextStartedActivity();
    assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", notifications.getAction());
    assertEquals("com.avopet.app", notifications.getStringExtra("android.provider.extra.APP_PACKAGE"));

    assertEquals(true, Dart.call(activity, channel, "openBatteryOptimizationSettings").value);
    assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

    // False until the shadow PowerManager reports this package as ignoring optimizations.
    assertEquals(false, Dart.call(activity, channel, "isIgnoringBatteryOptimizations").value);
    shadowOf(activity.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations("com.avopet.app", true);
    assertEquals(true, Dart.call(activity, channel, "isIgnoringBatteryOptimizations").value);
    assertEquals("notImplemented", Dart.call(activity, channel, "other").reply);
  }

  @Test
  public void systemSettingsFallBackToAppDetails() {
    MainActivity activity = start();
    String channel = "com.avopet.app/system-settings";
    Application app = RuntimeEnvironment.getApplication();
    // With activity checking on and nothing registered, starts fail, so both calls return false.
    shadowOf(app).checkActivities(true);
    assertEquals(false, Dart.call(activity, channel, "openBatteryOptimizationSettings").value);
    assertEquals(false, Dart.call(activity, channel, "openAppDetails").value);

    ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.AppDetails");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
    IntentFilter filter = new IntentFilter("android.settings.APPLICATION_DETAILS_SETTINGS");
    filter.addDataScheme("package");
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, filter);
    // Only the details screen can resolve, so opening notification settings succeeds by starting
    // the details intent instead.
    assertEquals(true, Dart.call(activity, channel, "openNotificationSettings").value);
    assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
  }

  @Test
  public void cleanerRemovesOnlyExpiredOneShotEntries() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // One millisecond more than an hour before NOW. The one-minute-old entry, id 6, is expected to
    // stay.
    String hourAgo = String.valueOf(NOW - 3_600_000 - 1);
    store("[{\"id\":1,\"millisecondsSinceEpoch\":" + hourAgo + "},"
        + "{\"id\":2,\"scheduledDateTime\":\"2020-01-01T08:00:00\",\"timeZoneName\":\"Asia/Shanghai\",\"millisecondsSinceEpoch\":" + Long.MAX_VALUE + "},"
        + "{\"id\":3,\"millisecondsSinceEpoch\":1000,\"repeatInterval\":\"daily\"},"
        + "{\"id\":4,\"millisecondsSinceEpoch\":0},"
        + "{\"id\":5,\"scheduledDateTime\":\"not a date\",\"timeZoneName\":\"UTC\"},"
        + "{\"id\":6,\"millisecondsSinceEpoch\":" + (NOW - 60_000) + "},"
        + "7]");
    // Entry 1 is expired. Entry 2 has a past scheduledDateTime, which is expected to win over its
    // Long.MAX_VALUE millis. Entry 3 repeats, 4 has millis 0, 5 has an unparsable date and the
    // bare 7 is not an object, and all of these stay. Removed ids come back in array order.
    assertEquals(Arrays.asList(1, 2), ScheduledNotificationCleaner.removeExpiredNotifications(context, NOW));
    JSONArray kept = new JSONArray(stored());
    assertEquals(5, kept.length());
    assertEquals(3, kept.getJSONObject(0).getInt("id"));
    assertEquals(7, kept.get(4));

    String unchanged = "[ {\"id\":6, \"millisecondsSinceEpoch\":" + NOW + "} ]";
    store(unchanged);
    assertTrue(ScheduledNotificationCleaner.removeExpiredNotifications(context, NOW).isEmpty());
    // When nothing is removed, the stored text is expected unchanged, whitespace and all, so it is
    // not rewritten.
    assertEquals(unchanged, stored());
    store("not json");
    // Text that is not JSON gives an empty result rather than an exception.
    assertTrue(ScheduledNotificationCleaner.removeExpiredNotifications(context, NOW).isEmpty());
  }
}
