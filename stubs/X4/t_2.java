// Stand-in for Kotlin's shared EmptyList under a short name; hands on to kotlin-stdlib.
package X4;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class t_2 {
    /** The one shared, read-only empty list. */
    public static final List<Object> q = CollectionsKt.emptyList();

    private t_2() {
    }
}
