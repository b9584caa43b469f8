// Stand-in for Tink's AesSivParameters under a short name: key size and variant.
package O3;

public final class c_2 {
    private final int keySizeBytes;
    private final b_2 variant;

    public c_2(int keySizeBytes, b_2 variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    public int getKeySizeBytes() {
        return keySizeBytes;
    }

    public b_2 getVariant() {
        return variant;
    }
}
