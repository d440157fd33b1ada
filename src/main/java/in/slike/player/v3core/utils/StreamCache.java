/*
 * Wraps the caller's LinkedHashMap. put removes the key and inserts it again so a re-put goes to
 * the end, then drops entries from the front until the size is at most maxSize. Example with
 * maxSize 2: putting a, b and c drops a. With maxSize 0, every put leaves the map empty. Each
 * method locks this object, but the caller still holds the same map.
 */
package in.slike.player.v3core.utils;

import java.util.LinkedHashMap;

/**
 * A bounded in-memory cache over the given map: past maxSize entries the oldest one is dropped.
 */
public class StreamCache {
    private final LinkedHashMap<String, Object> map;
    private final int maxSize;

    public StreamCache(LinkedHashMap<String, Object> map, int maxSize) {
        this.map = map;
        this.maxSize = maxSize;
    }

    public synchronized void put(String key, Object value) {
        map.remove(key);
        map.put(key, value);
        while (map.size() > maxSize) map.remove(map.keySet().iterator().next());
    }

    public synchronized Object get(String key) { return map.get(key); }
    public synchronized boolean containsKey(String key) { return map.containsKey(key); }
    public synchronized void remove(String key) { map.remove(key); }
    public synchronized void clearAll() { map.clear(); }
}
