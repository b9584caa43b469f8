// Stand-in for Kotlin's CollectionsKt.toMutableList under a short name; hands on to kotlin-stdlib.
package X4;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class k_2 {
    private k_2() {
    }

    /** A new list holding the elements of {@code elements}; later changes to either do not reach the other. */
    public static <T> List<T> e1(Iterable<? extends T> elements) {
        return CollectionsKt.toMutableList(elements);
    }
}
