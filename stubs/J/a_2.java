// Stand-in for androidx.arch's Function (apply), which is not served here.
package J;

public interface a_2 {
    Object apply(Object input);
}
