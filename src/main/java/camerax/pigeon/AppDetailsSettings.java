/*
 * Builds a package: URI for the activity's own package and starts the details-settings intent.
 * Success is reported as a boolean instead of an exception.
 */
package camerax.pigeon;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/** Opens the app's details screen in the system settings. */
public final class AppDetailsSettings {
  private AppDetailsSettings() {}

  /** True when the settings screen was started. */
  public static boolean open(Activity activity) {
    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
        Uri.fromParts("package", activity.getPackageName(), null));
    try {
      activity.startActivity(intent);
      return true;
    } catch (ActivityNotFoundException | SecurityException e) {
      return false;
    }
  }
}
