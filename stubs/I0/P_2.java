// Stand-in for media3's Player.Listener, which is not served here.
package I0;

import E3.Y_2;
import K0.c_2;
import P0.k_2;

/** Every callback defaults to doing nothing; a listener overrides the ones it wants. */
public interface P_2 {
    default void B(k_2 error) {
    }

    default void c(Y_2 value) {
    }

    default void d(G_2 metadata) {
    }

    default void h(c_2 cues) {
    }

    default void i(I_2 value) {
    }

    default void q(f_2 value) {
    }
}
