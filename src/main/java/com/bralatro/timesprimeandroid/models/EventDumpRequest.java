/*
 * Wraps one EventDumpData with an event id and a secretKey string, plus the members GenericRequest
 * declares, and serializes the whole nesting as JSON.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class EventDumpRequest extends GenericRequest {
    /**
     * Gson writes this as a nested object under "data", or drops it entirely when it is null.
     */
    private EventDumpData data;
    private int eventId;
    private String secretKey;

    public EventDumpData getData() {
        return data;
    }

    public int getEventId() {
        return eventId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setData(EventDumpData data) {
        this.data = data;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    @NonNull
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
