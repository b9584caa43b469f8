// Stand-in for a one-argument function interface over T5.b_2, which is not served here.
package R5;

public interface b_2 {
    Object d(T5.b_2 input);
}
