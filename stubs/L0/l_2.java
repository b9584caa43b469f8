// Stand-in for media3's ListenerSet.Event (one event handed to each listener), which is not served here.
package L0;

public interface l_2 {
    void a(Object listener);
}
