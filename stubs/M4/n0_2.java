// Stand-in for a pigeon helper that hands a value to its receiver, which is not served here.
package M4;

public final class n0_2 {
    private n0_2() {
    }

    /** Hands value to receiver. */
    public static void b(g_2 value, I_2 receiver) {
        receiver.accept(value);
    }
}
