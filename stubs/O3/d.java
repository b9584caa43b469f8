// Stand-in for Tink's AES-SIV proto serialization table (private in tink-android) under a short name: output prefix type to variant.
package O3;

import com.google.crypto.tink.daead.AesSivParameters;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class d {
    /** Output prefix type to AES-SIV variant; UNKNOWN_PREFIX has no entry. */
    public static final Map<OutputPrefixType, AesSivParameters.Variant> e;

    static {
        Map<OutputPrefixType, AesSivParameters.Variant> variants = new EnumMap<>(OutputPrefixType.class);
        variants.put(OutputPrefixType.TINK, AesSivParameters.Variant.TINK);
        variants.put(OutputPrefixType.CRUNCHY, AesSivParameters.Variant.CRUNCHY);
        variants.put(OutputPrefixType.LEGACY, AesSivParameters.Variant.CRUNCHY);
        variants.put(OutputPrefixType.RAW, AesSivParameters.Variant.NO_PREFIX);
        // An unlisted type gives null from get here, where Tink's own conversion throws
        // GeneralSecurityException.
        e = Collections.unmodifiableMap(variants);
    }

    private d() {
    }
}
