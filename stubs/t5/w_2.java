// Stand-in for Kotlin's StringsKt.startsWith under a short name; hands on to kotlin-stdlib.
package t5;

import kotlin.text.StringsKt;

public final class w_2 {
    private w_2() {
    }

    /** True when {@code text} starts with {@code prefix} (case counts). */
    public static boolean W(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }
}
