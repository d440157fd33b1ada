/*
 * Builds an event in steps: SeldeLixEventBuilder collects a name, a user, two flags and typed
 * properties. build() passes the builder itself to the private constructor, which copies the
 * fields across. Properties are the one field taken by reference, so the event and its builder
 * hold the same map.
 */
package app.profile;

import java.util.HashMap;
import java.util.List;

/**
 * A named event with its properties. Properties keep the value types that the builder was given.
 */
public class SeldeLixEvent implements SeldeLixBaseEvent {

    private final String eventName;
    private final String userId;
    private final boolean isAutoCollected;
    private final boolean isBackGroundEvent;
    private final HashMap<String, Object> properties;

    /**
     * Only build() reaches this constructor; builder fields that were never set arrive as null or
     * false.
     */
    private SeldeLixEvent(SeldeLixEventBuilder builder) {
        eventName = builder.eventName;
        userId = builder.userId;
        isAutoCollected = builder.isAutoCollected;
        isBackGroundEvent = builder.isBackGroundEvent;
        // The map is not copied. A setProperties call on this builder after build() also shows up
        // in the built event, and two build() calls share one map.
        properties = builder.properties;
    }

    public static SeldeLixEventBuilder builder() {
        return new SeldeLixEventBuilder();
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public boolean isAutoCollectedEvent() {
        return isAutoCollected;
    }

    @Override
    public boolean isBackGroundEvent() {
        return isBackGroundEvent;
    }

    /**
     * Returns that same live map, so a caller's changes reach the event.
     */
    public HashMap<String, Object> getProperties() {
        return properties;
    }

    public static class SeldeLixEventBuilder {
        private String eventName;
        private String userId;
        private boolean isAutoCollected;
        private boolean isBackGroundEvent;
        /**
         * Being a HashMap, it keeps no entry order and accepts null keys and values.
         */
        private final HashMap<String, Object> properties = new HashMap<>();

        public SeldeLixEventBuilder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public SeldeLixEventBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public SeldeLixEventBuilder setAutoCollectedEvent(boolean isAutoCollected) {
            this.isAutoCollected = isAutoCollected;
            return this;
        }

        public SeldeLixEventBuilder setBackGroundEvent(boolean isBackGroundEvent) {
            this.isBackGroundEvent = isBackGroundEvent;
            return this;
        }

        /**
         * put replaces an earlier value under the same key, even one of another type:
         * setProperties("n", "1").setProperties("n", 2) leaves an Integer 2.
         */
        public SeldeLixEventBuilder setProperties(String key, String value) {
            properties.put(key, value);
            return this;
        }

        /**
         * Primitives are boxed, so the map holds Integer, Double or Boolean values.
         */
        public SeldeLixEventBuilder setProperties(String key, int value) {
            properties.put(key, value);
            return this;
        }

        public SeldeLixEventBuilder setProperties(String key, double value) {
            properties.put(key, value);
            return this;
        }

        public SeldeLixEventBuilder setProperties(String key, boolean value) {
            properties.put(key, value);
            return this;
        }

        /**
         * The list is stored as passed, not copied.
         */
        public SeldeLixEventBuilder setProperties(String key, List<String> value) {
            properties.put(key, value);
            return this;
        }

        public SeldeLixEvent build() {
            return new SeldeLixEvent(this);
        }
    }
}
