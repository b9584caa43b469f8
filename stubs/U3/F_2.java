// Stand-in for Tink's AesSivKey protobuf message under a short name; tink-android does the parsing.
package U3;

import com.google.crypto.tink.proto.AesSivKey;
import com.google.crypto.tink.shaded.protobuf.B_2;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.n_2;

public final class F_2 {
    private final int version;
    private final h_2 keyValue;

    private F_2(int version, h_2 keyValue) {
        this.version = version;
        this.keyValue = keyValue;
    }

    /** Parses an AesSivKey message; malformed bytes throw B_2. */
    public static F_2 B(h_2 bytes, n_2 registry) throws B_2 {
        try {
            AesSivKey key = AesSivKey.parseFrom(bytes.g(), registry.getRegistry());
            return new F_2(key.getVersion(), new h_2(key.getKeyValue().toByteArray()));
        } catch (InvalidProtocolBufferException e) {
            throw new B_2(e.getMessage(), e);
        }
    }

    /** The key version. */
    public int z() {
        return version;
    }

    /** The key bytes. */
    public h_2 y() {
        return keyValue;
    }
}
