// Stand-in for Kotlin's StringsKt.isBlank and StringsKt.contains under a short name; hands on to kotlin-stdlib.
package t5;

import kotlin.text.StringsKt;

public final class o_2 {
    private o_2() {
    }

    /** True when the text is empty or holds only whitespace. */
    public static boolean f0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** True when {@code part} occurs in {@code text}. */
    public static boolean X(CharSequence text, CharSequence part, boolean ignoreCase) {
        return StringsKt.contains(text, part, ignoreCase);
    }
}
