// Stand-in for a media3 player value stored on an analytics receiver; only passed around.
package I0;

public class M_2 {
}
