package app.profile;

/**
 * What every tracked item (an event or a profile) tells the queue: its name, its user and how it
 * was raised.
 */
public interface SeldeLixBaseEvent {
    String getEventName();

    String getUserId();

    boolean isAutoCollectedEvent();

    boolean isBackGroundEvent();
}
