// Stand-in for the Pushe SDK's data pack (co.ronash.pushe.i.m): values kept under string keys.
package co.ronash.pushe.i;

import java.util.HashMap;
import java.util.Map;

public class m {
    private Map<String, Object> values = new HashMap<>();

    /**
     * Returns the text under key, or def when the key is missing.
     */
    public String a(String key, String def) {
        Object value = values.get(key);
        return value == null ? def : String.valueOf(value);
    }

    public void b(String key, String value) {
        values.put(key, value);
    }

    public void b(String key, e value) {
        values.put(key, value);
    }
}
