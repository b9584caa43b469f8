// Stand-in for Kotlin's FilesKt.getExtension and FilesKt.copyTo under a short name; hands on to kotlin-stdlib.
package h5;

import java.io.File;
import java.io.IOException;

import kotlin.io.FilesKt;

public final class b_2 {
    private b_2() {
    }

    /** The part of the file name after the last dot, or "" when there is none. */
    public static String K(File file) {
        return FilesKt.getExtension(file);
    }

    /** Copies {@code from} to {@code to}, replacing {@code to} when it exists; returns {@code to}. */
    public static File J(File from, File to) throws IOException {
        return FilesKt.copyTo(from, to, true, 8 * 1024);
    }
}
