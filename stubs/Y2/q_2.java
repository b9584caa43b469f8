// Stand-in for Glide's ModelLoader, which is not served here.
package Y2;

public interface q_2 {
}
