// Stand-in for a value returned by a mapping function; only passed around.
package I3;

public class c_2 {
}
