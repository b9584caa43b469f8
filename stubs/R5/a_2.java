// Stand-in for a one-argument consumer interface, which is not served here.
package R5;

public interface a_2 {
    void accept(Object value);
}
