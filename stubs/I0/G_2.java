// Stand-in for media3's player metadata value handed to a Player.Listener; only passed around.
package I0;

public class G_2 {
}
