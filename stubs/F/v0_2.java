// Stand-in for CameraX's MutableOptionsBundle, which is not served here.
package F;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Option to value, each with the priority it was written with. */
public class v0_2 {
    private final Map<Object, Object> values = new LinkedHashMap<>();
    private final Map<Object, X_2> priorities = new LinkedHashMap<>();

    /** Stores value for option with priority, replacing any earlier value. */
    public void y(Object option, X_2 priority, Object value) {
        values.put(option, value);
        priorities.put(option, priority);
    }

    /** The value stored for option, or null. */
    public Object get(Object option) {
        // An absent option gives null here; CameraX's retrieveOption throws
        // IllegalArgumentException instead.
        return values.get(option);
    }

    /** A read-only view of option to value. */
    public Map<Object, Object> getValues() {
        return Collections.unmodifiableMap(values);
    }

    /** A read-only view of option to priority. */
    public Map<Object, X_2> getPriorities() {
        return Collections.unmodifiableMap(priorities);
    }
}
