// Stand-in for CameraX's VideoOutput; only passed around.
package W;

public class Q_2 {
}
