// Stand-in for Tink's util.Bytes under a short name: an immutable copy of a byte array.
package W3;

public final class a_2 {
    private final byte[] data;

    private a_2(byte[] data) {
        this.data = data;
    }

    /** Keeps a copy of {@code data}. */
    public static a_2 a(byte[] data) {
        return new a_2(data.clone());
    }

    public int size() {
        return data.length;
    }

    /** A copy of the bytes. */
    public byte[] toByteArray() {
        return data.clone();
    }
}
