package registry;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the callback of each pending call under its callbackName until its listener clears it.
 */
public class CallbackRegistry {
    private static final Map<String, Object> callbacks = new HashMap<>();

    public static synchronized void addCallback(String name, Object callback) {
        callbacks.put(name, callback);
    }

    public static synchronized Object getCallback(String name) {
        return callbacks.get(name);
    }

    public static synchronized void clearCallback(String name) {
        callbacks.remove(name);
    }
}
