/*
 * Pairs a base event with the project id and event type it is queued under. All three are fixed at
 * creation through createResponse, and the type is kept beside the event rather than read from it.
 */
package app.profile;

import com.seldelix.entity.keys.SeldeLixEventTypes;

/** An event or profile on its way to the queue, with the project it belongs to. */
public class SeldeLixProjectEvent {
    private final String projectID;
    private final SeldeLixBaseEvent seldeLixBaseEvent;
    private final SeldeLixEventTypes eventType;

    private SeldeLixProjectEvent(String projectID, SeldeLixBaseEvent seldeLixBaseEvent, SeldeLixEventTypes eventType) {
        this.projectID = projectID;
        this.seldeLixBaseEvent = seldeLixBaseEvent;
        this.eventType = eventType;
    }

    /**
     * Stores its arguments as given, nulls included.
     */
    public static SeldeLixProjectEvent createResponse(String projectID, SeldeLixBaseEvent seldeLixBaseEvent, SeldeLixEventTypes eventType) {
        return new SeldeLixProjectEvent(projectID, seldeLixBaseEvent, eventType);
    }

    public String getProjectID() {
        return projectID;
    }

    public SeldeLixBaseEvent getSeldeLixBaseEvent() {
        return seldeLixBaseEvent;
    }

    public SeldeLixEventTypes getEventType() {
        return eventType;
    }
}
