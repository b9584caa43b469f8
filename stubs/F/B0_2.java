// Stand-in for CameraX's OptionsBundle (a fixed copy of a mutable bundle), which is not served here.
package F;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class B0_2 {
    private final Map<Object, Object> values;
    private final Map<Object, X_2> priorities;

    private B0_2(Map<Object, Object> values, Map<Object, X_2> priorities) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
        this.priorities = Collections.unmodifiableMap(new LinkedHashMap<>(priorities));
    }

    /** A copy of source; later writes to source do not show here. */
    public static B0_2 v(v0_2 source) {
        return new B0_2(source.getValues(), source.getPriorities());
    }

    /** The value stored for option, or null. */
    public Object get(Object option) {
        // An absent option gives null here; CameraX's retrieveOption throws
        // IllegalArgumentException instead.
        return values.get(option);
    }
}
