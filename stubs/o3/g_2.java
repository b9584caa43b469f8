// Stand-in for a media3 supplier interface, which is not served here.
package o3;

public interface g_2 {
    Object get();
}
