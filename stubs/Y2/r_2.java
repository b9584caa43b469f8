// Stand-in for Glide's ModelLoaderFactory, which is not served here.
package Y2;

public interface r_2 {
    q_2 m(w_2 factory);
}
