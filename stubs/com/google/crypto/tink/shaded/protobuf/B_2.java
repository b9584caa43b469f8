// Stand-in for protobuf's InvalidProtocolBufferException (as shaded in Tink) under a short name.
package com.google.crypto.tink.shaded.protobuf;

import java.io.IOException;

public class B_2 extends IOException {
    private static final long serialVersionUID = 1L;

    public B_2(String message, Throwable cause) {
        super(message, cause);
    }
}
