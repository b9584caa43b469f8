// Stand-in for Kotlin's ArraysKt.asList and ArraysKt.toSet under a short name; hands on to kotlin-stdlib.
package X4;

import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;

public final class i_2 {
    private i_2() {
    }

    /** The array's elements as a list, in order. */
    public static <T> List<T> f0(T[] elements) {
        return ArraysKt.asList(elements);
    }

    /** The array's elements as a set, in first-seen order. */
    public static <T> Set<T> x0(T[] elements) {
        return ArraysKt.toSet(elements);
    }
}
