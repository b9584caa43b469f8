// Stand-in for media3's sample output callback (a timed metadata sample handed on), which is not served here.
package M0;

import L0.t_2;

public interface w_2 {
    void c(long time, t_2 data);
}
