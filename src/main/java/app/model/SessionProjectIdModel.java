/*
 * Public abstract type pairing a session ID with a project ID. builder() returns
 * SessionProjectIdValue.Builder, which requires both IDs to be non-null.
 */
package app.model;

public abstract class SessionProjectIdModel {

    public abstract String getSessionID();
    public abstract String getProjectID();

    public static Builder builder() {
        return new SessionProjectIdValue.Builder();
    }


    public abstract static class Builder {
        public abstract Builder setSessionID(String sessionID);
        public abstract Builder setProjectID(String projectID);
        public abstract SessionProjectIdModel build();
    }
}
