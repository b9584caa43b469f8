// Stand-in for Tink's KeyParser callback (internal) under a short name: turns a serialized key into a key object.
package com.google.crypto.tink.internal;

import java.security.GeneralSecurityException;

public interface d {
    J3.b_2 d(q_2 serialization) throws GeneralSecurityException;
}
