// Stand-in for pigeon's generated proxy API registrar (the type of M4.f0_2's field a), which is not served here.
package M4;

public class ProxyApiRegistrar {
    /** The instance manager. */
    public final p c;

    public ProxyApiRegistrar(p c) {
        this.c = c;
    }
}
