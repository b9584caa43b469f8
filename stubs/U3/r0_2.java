// Stand-in for Tink's OutputPrefixType protobuf enum under a short name.
package U3;

public enum r0_2 {
    UNKNOWN_PREFIX(0),
    TINK(1),
    LEGACY(2),
    RAW(3),
    CRUNCHY(4);

    private final int number;

    r0_2(int number) {
        this.number = number;
    }

    /** The protobuf number of this prefix type. */
    public int b() {
        return number;
    }
}
