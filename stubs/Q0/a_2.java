// Stand-in for media3's analytics event time; only passed around.
package Q0;

public class a_2 {
}
