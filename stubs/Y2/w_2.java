// Stand-in for Glide's MultiModelLoaderFactory (builds a loader for a model and data class), which is not served here.
package Y2;

public interface w_2 {
    q_2 a(Class<?> modelClass, Class<?> dataClass);
}
