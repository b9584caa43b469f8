// Stand-in for a pigeon receiver of one value, which is not served here.
package M4;

public interface I_2 {
    void accept(g_2 value);
}
