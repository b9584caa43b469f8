// Stand-in for Tink's AesSivParameters.Variant under a short name: how a ciphertext is prefixed.
package O3;

public enum b_2 {
    TINK,
    CRUNCHY,
    NO_PREFIX
}
