// Stand-in for Tink's AES-SIV proto serialization tables under a short name: output prefix type to variant.
package O3;

import U3.r0_2;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class d {
    /** Output prefix type to AES-SIV variant; UNKNOWN_PREFIX has no entry. */
    public static final Map<r0_2, b_2> e;

    static {
        Map<r0_2, b_2> variants = new EnumMap<>(r0_2.class);
        variants.put(r0_2.TINK, b_2.TINK);
        variants.put(r0_2.CRUNCHY, b_2.CRUNCHY);
        variants.put(r0_2.LEGACY, b_2.CRUNCHY);
        variants.put(r0_2.RAW, b_2.NO_PREFIX);
        e = Collections.unmodifiableMap(variants);
    }

    private d() {
    }
}
