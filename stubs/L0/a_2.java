// Stand-in for media3's Log wrapper, which is not served here; hands on to android.util.Log.
package L0;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    /** Logs msg at info level under tag. */
    public static void j(String tag, String msg) {
        Log.i(tag, msg);
    }
}
