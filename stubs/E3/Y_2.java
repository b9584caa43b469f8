// Stand-in for a media3 player value (tracks/cue detail) handed to a Player.Listener; only passed around.
package E3;

public class Y_2 {
}
