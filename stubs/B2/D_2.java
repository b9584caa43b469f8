// Stand-in for Tink's AesSivKey.Builder under a short name: collects parameters, key bytes and id, then builds the key.
package B2;

import java.security.GeneralSecurityException;

public final class D_2 {
    /** The parameters (O3.c_2). */
    public O3.c_2 r;
    /** The key bytes (U0.j_2). */
    public U0.j_2 s;
    /** The key id, or null. */
    public Integer t;

    public D_2(int kind, boolean flag) {
    }

    /** Builds the key; the key bytes must be present and as long as the parameters say. */
    public J3.b_2 E() throws GeneralSecurityException {
        if (r == null) {
            throw new GeneralSecurityException("Cannot build without parameters");
        }
        if (s == null) {
            throw new GeneralSecurityException("Cannot build without key material");
        }
        if (s.size() != r.getKeySizeBytes()) {
            throw new GeneralSecurityException("Key size mismatch: " + s.size() + " bytes given, parameters want " + r.getKeySizeBytes());
        }
        return new J3.b_2(r, s, t);
    }
}
