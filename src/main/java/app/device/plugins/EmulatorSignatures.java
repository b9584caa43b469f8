/*
 * Two fixed lookup tables for the emulator check: a set compared for exact equality with the
 * lower-cased hardware name, and a list tried as prefixes of the lower-cased product name. Entries
 * are in lower case because the inputs are lower-cased before comparison.
 */
package app.device.plugins;

import java.util.List;
import java.util.Set;

public abstract class EmulatorSignatures {
  // Build.HARDWARE values of known emulators.
  public static final Set hardwareNames =
      kotlin.collections.SetsKt.setOf(
          new String[] {
            "goldfish",
            "ranchu",
            "vbox86",
            "nox",
            "ttvm_x86",
          });

  // Patterns matched against the lower-cased Build.PRODUCT value.
  public static final List productNames =
      kotlin.collections.CollectionsKt.listOf(
          new String[] {
            "sdk_gphone",
            "sdk_google",
            "google_sdk",
            "sdk_x86",
            "sdk_phone",
            "vbox86p",
            "emulator",
            "simulator",
          });
}
