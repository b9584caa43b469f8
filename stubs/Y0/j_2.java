// Stand-in for media3's MediaCodecAdapter.Factory, which is not served here.
package Y0;

import java.io.IOException;

import s.y0_2;

public interface j_2 {
    k_2 b(y0_2 configuration) throws IOException;
}
