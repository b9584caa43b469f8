// Stand-in for a media3 player value handed to a Player.Listener; only passed around.
package I0;

public class I_2 {
}
