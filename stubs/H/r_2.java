// Stand-in for a one-argument function interface, which is not served here.
package H;

public interface r_2 {
    Object a(Object input);
}
