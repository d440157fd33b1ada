/*
 * Immutable pair of session and project IDs, created only through the nested Builder. Its setters
 * reject null and build() throws until both IDs are set, so equals and hashCode dereference both
 * fields directly. toString prints them under the names sessionID and projectID.
 */
package app.model;

final class SessionProjectIdValue extends SessionProjectIdModel {

    private final String sessionId;
    private final String projectId;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SessionProjectIdModel) {
            SessionProjectIdModel that = (SessionProjectIdModel) o;
            // Compares through the other object's getters, so any SessionProjectIdModel with the
            // same two strings is equal. The comparison is case-sensitive.
            return (this.sessionId.equals(that.getSessionID()))
                    && (this.projectId.equals(that.getProjectID()));
        }
        return false;
    }

    @Override
    public String getProjectID() {
        return projectId;
    }

    @Override
    public String getSessionID() {
        return sessionId;
    }

    @Override
    public int hashCode() {
        // Mixes the session hash first and multiplies by 1000003 before XORing in the project
        // hash, using the same two fields that equals compares.
        int h = 1000003;
        h ^= this.sessionId.hashCode();
        h *= 1000003;
        h ^= this.projectId.hashCode();
        return h;
    }


    @Override
    public String toString() {
        return "SessionProjectIdModel{"
                + "sessionID=" + sessionId + ", "
                + "projectID=" + projectId
                + "}";
    }

    /**
     * Private constructor; its only caller is Builder.build(), after both IDs have been checked.
     */
    private SessionProjectIdValue(String sessionID, String projectID) {
        this.sessionId = sessionID;
        this.projectId = projectID;
    }

    static final class Builder extends SessionProjectIdModel.Builder {
        private String sessionId;
        private String projectId;

        Builder() {

        }

        @Override
        public SessionProjectIdModel.Builder setSessionID(String sessionID) {
            // Rejects null at once, so a null ID surfaces here and not as a missing property.
            if (sessionID == null) {
                throw new NullPointerException("Null sessionID");
            }
            this.sessionId = sessionID;
            return this;
        }

        @Override
        public SessionProjectIdModel.Builder setProjectID(String projectID) {
            if (projectID == null) {
                throw new NullPointerException("Null projectID");
            }
            this.projectId = projectID;
            return this;
        }

        @Override
        public SessionProjectIdModel build() {
            if (sessionId != null
                    && projectId != null) {
                return new SessionProjectIdValue(
                        this.sessionId,
                        this.projectId);
            }
            // Example: calling setProjectID alone and then build() throws "Missing required
            // properties: sessionID". If neither setter was called, the message lists sessionID
            // then projectID.
            StringBuilder missing = new StringBuilder();
            if (sessionId == null) {
                missing.append(" sessionID");
            }
            if (projectId == null) {
                missing.append(" projectID");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }


}
