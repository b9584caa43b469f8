// Stand-in for a media3 common value handed to a wrapping function; only passed around.
package L0;

public class C_2 {
}
