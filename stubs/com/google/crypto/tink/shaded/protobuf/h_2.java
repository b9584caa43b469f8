// Stand-in for protobuf's ByteString (as shaded in Tink) under a short name: an immutable run of bytes.
package com.google.crypto.tink.shaded.protobuf;

public final class h_2 {
    private final byte[] bytes;

    /** Keeps a copy of {@code bytes}. */
    public h_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    /** A copy of the bytes. */
    public byte[] g() {
        return bytes.clone();
    }
}
