// Stand-in for Kotlin's Closeable.closeFinally under a short name; written on the JDK.
package z;

import java.io.Closeable;
import java.io.IOException;

public final class d {
    private d() {
    }

    /**
     * Closes {@code closeable}. With no {@code cause}, a close failure is thrown; with one, it is
     * added to {@code cause} as suppressed so the first failure stays the one reported.
     */
    public static void h(Closeable closeable, Throwable cause) throws IOException {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
