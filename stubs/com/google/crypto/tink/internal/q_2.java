// Stand-in for Tink's ProtoKeySerialization (internal) under a short name: a key as type URL, value bytes, prefix type and id.
package com.google.crypto.tink.internal;

import U3.r0_2;
import com.google.crypto.tink.shaded.protobuf.h_2;

public final class q_2 {
    /** The type URL, a String. */
    public final Object a;
    /** The serialized key message, an h_2. */
    public final Object c;
    /** The output prefix type, an r0_2. */
    public final Object e;
    /** The key id, an Integer, or null. */
    public final Object f;

    public q_2(String typeUrl, h_2 value, r0_2 outputPrefixType, Integer idRequirement) {
        this.a = typeUrl;
        this.c = value;
        this.e = outputPrefixType;
        this.f = idRequirement;
    }
}
