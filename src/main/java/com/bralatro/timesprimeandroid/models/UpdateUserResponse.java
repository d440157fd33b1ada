package com.bralatro.timesprimeandroid.models;

import com.google.gson.JsonObject;

/**
 * The answer to a user update: the updated user as the server holds it.
 */
public class UpdateUserResponse extends MiddleWareGenericResponse {
    private JsonObject user;

    public JsonObject getUser() {
        return user;
    }
}
