/*
 * Wires the Flutter engine at startup. Three plugins are added to the engine, two more method
 * channels get handlers directly on the binary messenger, and expired scheduled-notification
 * entries are pruned using the current time.
 */
package com.avopet.app

import app.device.plugins.AndroidCapabilitiesPlugin
import app.device.plugins.DocumentPreviewPlugin
import app.device.plugins.EmulatorDetectionHandler
import app.device.plugins.MediaSaverPlugin
import app.device.plugins.ScheduledNotificationCleaner
import camerax.pigeon.PigeonHandler
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class MainActivity : FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.plugins.add(AndroidCapabilitiesPlugin())
        flutterEngine.plugins.add(DocumentPreviewPlugin())
        flutterEngine.plugins.add(MediaSaverPlugin())
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        // These two channels are set here rather than through plugins. That is why the engine's
        // plugin registry holds three plugins while five channels exist.
        MethodChannel(messenger, "com.avopet.app/emulator-detection")
            .setMethodCallHandler(EmulatorDetectionHandler(0))
        MethodChannel(messenger, "com.avopet.app/system-settings")
            .setMethodCallHandler(PigeonHandler(this, 0))
        // Runs on every engine configuration with the wall clock, so entries that expired since
        // the last start are dropped before Dart runs.
        ScheduledNotificationCleaner.removeExpiredNotifications(this, System.currentTimeMillis())
    }
}
