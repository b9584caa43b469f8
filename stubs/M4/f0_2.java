// Stand-in for a pigeon generated proxy API class, which is not served here.
package M4;

public class f0_2 {
    /** The registrar; its field c is the instance manager. */
    public final ProxyApiRegistrar a;

    public f0_2(ProxyApiRegistrar a) {
        this.a = a;
    }
}
