// Stand-in for the pigeon error helpers under a short name; written on the JDK.
package C2;

import M4.l_2;

import R5.a_2;

public final class B_2 {
    private B_2() {
    }

    /** Hands error to callback. api names the pigeon API that failed; it is not needed to deliver. */
    public static void q(l_2 error, String api, a_2 callback) {
        callback.accept(error);
    }

    /** Builds an l_2 from code, message and details and hands it to callback. */
    public static void t(String code, String message, String details, String api, a_2 callback) {
        q(new l_2(code, message, details), api, callback);
    }
}
