// Stand-in for media3's RendererCapabilities.create (capability flags combined), which is not served here.
package P0;

public final class a_2 {
    private a_2() {
    }

    /** Combines the four flag groups into one int by OR. */
    public static int f(int formatSupport, int adaptiveSupport, int tunnelingSupport, int hardwareAcceleration) {
        return formatSupport | adaptiveSupport | tunnelingSupport | hardwareAcceleration;
    }
}
