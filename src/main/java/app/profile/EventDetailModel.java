package app.profile;

import java.util.HashMap;
import java.util.Map;

/**
 * An event with the common data mixed in (ids, time, device properties), ready to be serialized
 * into the queue.
 */
public class EventDetailModel {
    public String projectID;
    public String eventName;
    public String eventType;
    public String userUUID;
    public String userId;
    public String sessionId;
    public String insertId;
    public String platform = "android";
    public String sdkVersion;
    public int sdkBuild;
    public long createdAt;
    public boolean isBackgroundEvent;
    public Map<String, Object> properties = new HashMap<>();

}
