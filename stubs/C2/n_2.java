// Stand-in for Flutter's BasicMessageChannel.Reply as pigeon uses it, which is not served here.
package C2;

public interface n_2 {
    void g(Object reply);
}
