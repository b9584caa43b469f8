// Stand-in for Kotlin's ByteStreamsKt.copyTo (InputStream to OutputStream) under a short name; hands on to kotlin-stdlib.
package com.bumptech.glide;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;

public final class d {
    private d() {
    }

    /** Copies everything left in {@code in} to {@code out}; returns the number of bytes copied. Closes neither. */
    public static long k(InputStream in, OutputStream out) throws IOException {
        return ByteStreamsKt.copyTo(in, out, 8 * 1024);
    }
}
