// Stand-in for media3's MediaCodecAdapter, which is not served here.
package Y0;

import s.y0_2;

/** Records which factory built it, whether that factory is the asynchronous one, and the configuration. */
public class k_2 {
    private final Object factory;
    private final boolean asynchronous;
    private final y0_2 configuration;

    public k_2(Object factory, boolean asynchronous, y0_2 configuration) {
        this.factory = factory;
        this.asynchronous = asynchronous;
        this.configuration = configuration;
    }

    public Object getFactory() {
        return factory;
    }

    public boolean isAsynchronous() {
        return asynchronous;
    }

    public y0_2 getConfiguration() {
        return configuration;
    }
}
