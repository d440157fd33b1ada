/*
 * Bundles an event id, a secretKey string and a GAIDRequest payload; the constructor sets all
 * three together, and setters can replace them later.
 */
package com.bralatro.timesprimeandroid.models;

public class ColumbiaRequest {
    /**
     * Keeps whatever the constructor received, including null.
     */
    private GAIDRequest data;
    private int eventId;
    private String secretKey;

    public ColumbiaRequest(int eventId, String secretKey, GAIDRequest data) {
        this.eventId = eventId;
        this.secretKey = secretKey;
        this.data = data;
    }

    public GAIDRequest getData() {
        return data;
    }

    public int getEventId() {
        return eventId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setData(GAIDRequest data) {
        this.data = data;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
