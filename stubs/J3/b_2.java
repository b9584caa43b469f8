// Stand-in for Tink's AesSivKey (the key object) under a short name: parameters, key bytes and id.
package J3;

public final class b_2 {
    private final O3.c_2 parameters;
    private final U0.j_2 keyBytes;
    private final Integer id;

    public b_2(O3.c_2 parameters, U0.j_2 keyBytes, Integer id) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.id = id;
    }

    public O3.c_2 getParameters() {
        return parameters;
    }

    public U0.j_2 getKeyBytes() {
        return keyBytes;
    }

    /** The key id, or null when the key has none. */
    public Integer getId() {
        return id;
    }
}
