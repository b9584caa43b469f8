// Stand-in for Flutter's BasicMessageChannel.MessageHandler as pigeon uses it, which is not served here.
package H4;

import C2.n_2;

public interface b_2 {
    void b(Object message, n_2 reply);
}
