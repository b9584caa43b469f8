// Stand-in for media3's cue group handed to a Player.Listener; only passed around.
package K0;

public class c_2 {
}
