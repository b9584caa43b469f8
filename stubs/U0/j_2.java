// Stand-in for Tink's SecretBytes under a short name: key material kept as given.
package U0;

import W3.a_2;

public final class j_2 {
    private final a_2 bytes;

    public j_2(a_2 bytes, int kind) {
        this.bytes = bytes;
    }

    public a_2 getBytes() {
        return bytes;
    }

    public int size() {
        return bytes.size();
    }
}
