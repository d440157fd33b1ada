package com.bralatro.timesprimeandroid.models;

import com.google.gson.JsonObject;

/**
 * A request body that carries the user's JSON as the server sent it, under "user".
 */
public class RequestWithUser {
    private JsonObject user;

    public void setUser(JsonObject user) {
        this.user = user;
    }
}
