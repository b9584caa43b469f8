// Stand-in for media3's asynchronous MediaCodec adapter factory, which is not served here.
package h3;

import Y0.b_2;
import Y0.j_2;
import Y0.k_2;

import s.y0_2;

public class f_2 implements j_2 {
    private final b_2 callbackThread;
    private final b_2 queueingThread;
    /** A plain option flag that the caller sets before building. */
    public boolean r;

    public f_2(b_2 callbackThread, b_2 queueingThread) {
        this.callbackThread = callbackThread;
        this.queueingThread = queueingThread;
    }

    public b_2 getCallbackThread() {
        return callbackThread;
    }

    @Override
    public k_2 b(y0_2 configuration) {
        return new k_2(this, true, configuration);
    }
}
