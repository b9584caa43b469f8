// Stand-in for media3's load event info; only passed around.
package f1;

public class u_2 {
}
