// Stand-in for a one-argument function interface, which is not served here.
package D3;

public interface d {
    Object apply(Object input);
}
