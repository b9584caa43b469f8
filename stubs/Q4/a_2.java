// Stand-in for media3's synchronous MediaCodec adapter factory, which is not served here.
package Q4;

import Y0.j_2;
import Y0.k_2;

import s.y0_2;

public class a_2 implements j_2 {
    private final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public k_2 b(y0_2 configuration) {
        return new k_2(this, false, configuration);
    }
}
