// Stand-in for a pigeon value handed to a receiver; only passed around.
package M4;

public class g_2 {
}
