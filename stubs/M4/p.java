// Stand-in for pigeon's generated instance manager, which is not served here.
package M4;

import java.util.HashMap;
import java.util.Map;

/** Keeps instances by identifier. */
public class p {
    private final Map<Long, Object> instances = new HashMap<>();

    /** Stores instance under id, replacing what was there. */
    public void a(long id, Object instance) {
        instances.put(id, instance);
    }

    /** The instance stored under id, or null. */
    public Object getInstance(long id) {
        return instances.get(id);
    }
}
