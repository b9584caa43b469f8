// Stand-in for media3's metadata sample data handed to sample outputs; only passed around.
package L0;

public class t_2 {
}
