/*
 * One class serves several unrelated callbacks: a Flutter handler that guesses whether the app
 * runs on an emulator, a Tink parser for AES-SIV keys, and generic callbacks. The emulator check
 * reads only static Build fields and the lists in EmulatorSignatures. Only a() depends on the kind
 * chosen at construction; parseKey, accept, apply and onMethodCall ignore it.
 */
package app.device.plugins;

import E3.Y_2;

import I0.P_2;

import L0.C_2;
import L0.l_2;

import android.os.Build;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.daead.AesSivKey;
import com.google.crypto.tink.daead.AesSivParameters;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.util.SecretBytes;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.text.StringsKt;

/** Answers isEmulator by matching Build properties against known emulator signatures.
 *  The other callbacks are selected by {@link #kind}.
 */
public final class EmulatorDetectionHandler implements MethodChannel.MethodCallHandler, KeyParser.KeyParsingFunction<ProtoKeySerialization>, R5.a_2, D3.d, l_2 {
  /**
   * Selects the branch taken in a(): kind 4 reports a timeout to a listener, and every other value
   * only checks its argument.
   */
  public final int kind;

  public EmulatorDetectionHandler(int kind) {
    this.kind = kind;
  }

  /**
   * Each branch casts its argument, so a wrong type throws ClassCastException, and getClass()
   * serves only as a null check that throws NullPointerException. Kind 4 instead passes listener.B
   * a new P0.k_2 wrapping a cause with the message "Player release timed out.".
   */
  @Override
  public void a(Object o) {
    switch (kind) {
      case 4:
        {
          P_2 listener = (P_2) o;
          C3.a_2 cause = new C3.a_2("Player release timed out.", 0);
          listener.B(new P0.k_2(2, cause, 1003));
          return;
        }
      case 5:
        {
          ((P_2) o).getClass();
          return;
        }
      case 6:
        {
          ((Q0.h_2) o).getClass();
          return;
        }
      case 7:
        {
          ((Q0.h_2) o).getClass();
          return;
        }
      case 8:
        {
          ((Q0.h_2) o).getClass();
          return;
        }
      case 9:
        {
          ((Q0.h_2) o).getClass();
          return;
        }
      case 10:
        {
          ((Q0.h_2) o).getClass();
          return;
        }
      case 11:
        {
          ((Q0.h_2) o).getClass();
          return;
        }
      case 12:
        {
          ((Q0.h_2) o).getClass();
          return;
        }
      case 13:
        {
          ((Q0.h_2) o).getClass();
          return;
        }
      case 14:
        {
          ((Q0.h_2) o).getClass();
          return;
        }
      case 15:
        {
          ((Q0.h_2) o).getClass();
          return;
        }
      case 16:
        {
          ((Q0.h_2) o).getClass();
          return;
        }
      case 17:
        {
          ((Q0.h_2) o).getClass();
          return;
        }
      case 18:
        {
          ((Q0.h_2) o).getClass();
          return;
        }
      case 19:
        {
          ((Q0.h_2) o).getClass();
          return;
        }
      case 20:
        {
          ((Q0.h_2) o).getClass();
          return;
        }
      case 21:
        {
          ((Q0.h_2) o).getClass();
          return;
        }
      case 22:
        {
          ((Q0.h_2) o).getClass();
          return;
        }
      case 23:
        {
          ((Q0.h_2) o).getClass();
          return;
        }
      case 24:
        {
          ((Q0.h_2) o).getClass();
          return;
        }
      case 25:
        {
          ((Q0.h_2) o).getClass();
          return;
        }
      case 26:
        {
          ((Q0.h_2) o).getClass();
          return;
        }
      case 27:
        {
          ((Q0.h_2) o).getClass();
          return;
        }
      case 28:
        {
          ((Q0.h_2) o).getClass();
          return;
        }
      default:
        {
          ((Q0.h_2) o).getClass();
          return;
        }
    }
  }

  /**
   * Casts the value, so a wrong type throws ClassCastException first; otherwise it always throws,
   * and with the grouping format the message shows the limit as 2,147,483,647 in a comma-grouping
   * locale.
   */
  @Override
  public void accept(Object o) {
    T5.b_2 value = (T5.b_2) o;
    throw new IllegalArgumentException(String.format("Cannot read more than %,d into a byte array",
        Integer.valueOf(Integer.MAX_VALUE)));
  }

  /**
   * The cast to C_2 accepts null, so a null argument reaches the Q0.c_2 constructor unchanged.
   */
  @Override
  public Object apply(Object o) {
    return new Q0.c_2((C_2) o);
  }

  /**
   * Checks, in order, the type URL, the proto parse, version 0, the key length and the
   * output-prefix mapping before building the key. Each failure throws a GeneralSecurityException,
   * except a wrong type URL, which throws IllegalArgumentException.
   */
  @Override
  public AesSivKey parseKey(ProtoKeySerialization serialization, SecretKeyAccess access) throws GeneralSecurityException {
    if (!serialization.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesSivKey")) {
      throw new IllegalArgumentException("Wrong type URL in call to AesSivParameters.parseParameters");
    }
    try {
      com.google.crypto.tink.proto.AesSivKey keyProto = com.google.crypto.tink.proto.AesSivKey.parseFrom(serialization.getValue(), ExtensionRegistryLite.getEmptyRegistry());
      if (keyProto.getVersion() != 0) {
        throw new GeneralSecurityException("Only version 0 keys are accepted");
      }
      int size = keyProto.getKeyValue().size();
      // A 32-byte key value yields parameters with a key size of 32, while a 16-byte value is
      // rejected with "Invalid key size 16".
      if (size != 32 && size != 48 && size != 64) {
        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported",
            Integer.valueOf(size)));
      }
      OutputPrefixType outputPrefixType = serialization.getOutputPrefixType();
      // The prefix type must be a key of O3.d.e and must map to a non-null variant; a key present
      // with a null value still fails with "Variant is not set".
      Map variants = O3.d.e;
      if (!variants.containsKey(outputPrefixType)) {
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
      }
      AesSivParameters.Variant variant = (AesSivParameters.Variant) variants.get(outputPrefixType);
      if (variant == null) {
        throw new GeneralSecurityException("Variant is not set");
      }
      AesSivParameters parameters = AesSivParameters.builder().setKeySizeBytes(size).setVariant(variant).build();
      AesSivKey.Builder builder = AesSivKey.builder();
      builder.setParameters(parameters);
      byte[] keyBytes = keyProto.getKeyValue().toByteArray();
      builder.setKeyBytes(SecretBytes.copyFrom(keyBytes, InsecureSecretKeyAccess.get()));
      // The serialization's id requirement is passed through unchanged, null included.
      builder.setIdRequirement(serialization.getIdRequirementOrNull());
      return builder.build();
    } catch (InvalidProtocolBufferException e) {
      // Malformed proto bytes surface as a GeneralSecurityException that does not carry the parse
      // exception as its cause.
      throw new GeneralSecurityException("Parsing AesSivKey failed");
    }
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    if ("isEmulator".equals(call.method)) {
      boolean isEmulator;
      // Each Build string falls back to "" when null, so none of the string calls below sees null.
      String fingerprint = Build.FINGERPRINT != null ? Build.FINGERPRINT : "";
      String model = Build.MODEL != null ? Build.MODEL : "";
      String manufacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
      String brand = Build.BRAND != null ? Build.BRAND : "";
      String device = Build.DEVICE != null ? Build.DEVICE : "";
      String product = Build.PRODUCT != null ? Build.PRODUCT : "";
      String hardware = Build.HARDWARE != null ? Build.HARDWARE : "";
      String hardwareLower = hardware.toLowerCase(Locale.ROOT);
      String productLower = product.toLowerCase(Locale.ROOT);
      String fpLower = fingerprint.toLowerCase(Locale.ROOT);
      String modelLower = model.toLowerCase(Locale.ROOT);

      // Hardware must match a set entry exactly after lower-casing: "Ranchu" becomes "ranchu" and
      // matches, while "ranchu64" would not.
      if (EmulatorSignatures.hardwareNames.contains(hardwareLower)) {
        isEmulator = true;
      } else {
        // Product names match by prefix, so "sdk_gphone64_arm64" matches "sdk_gphone"; the first
        // hit ends the loop.
        List list = EmulatorSignatures.productNames;
        boolean productMatch = false;
        if (list != null && !list.isEmpty()) {
          boolean match = false;
          for (Object o : list) {
            String pattern = (String) o;
            if (StringsKt.startsWith(productLower, pattern, false)) { match = true; break; }
          }
          if (match) productMatch = true;
        }
        // Any one clue is enough. Fingerprint and model are compared lower-cased and manufacturer
        // ignoring case. Brand and device are case-sensitive and must both start with "generic":
        // brand "generic" with device "generic_x86" counts, but brand "generic" with any other
        // device does not.
        if (productMatch || (StringsKt.startsWith(fpLower, "generic", false)) || (StringsKt.contains(fpLower, "/sdk_gphone", false)) || (StringsKt.contains(modelLower, "android sdk built for", false)) || (modelLower.equals("sdk")) || (StringsKt.contains(manufacturer, "Genymotion", true)) || ((StringsKt.startsWith(brand, "generic", false)) && (StringsKt.startsWith(device, "generic", false)))) {
          isEmulator = true;
        } else {
          isEmulator = false;
        }
      }
      result.success(isEmulator);
    } else {
      result.notImplemented();
    }
  }

  /**
   * Neither argument is kept; the instance is fixed to kind 21, so a() only null-checks a Q0.h_2.
   */
  public EmulatorDetectionHandler(Q0.a_2 source, Y_2 detail) {
    kind = 21;
  }
}
