package com.bralatro.timesprimeandroid.models.newLogin;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bralatro.timesprimeandroid.models.GenericRequest;

/**
 * Carries a user value of type JsonObject and a verify string, plus the fields inherited from
 * GenericRequest. toString serializes it through Gson.
 */
public class CheckUserExistsRequest extends GenericRequest {
    private JsonObject user;
    private String verify;

    public CheckUserExistsRequest(JsonObject user, String verify) {
        this.user = user;
        this.verify = verify;
    }

    public JsonObject getUser() {
        return user;
    }

    public String getVerify() {
        return verify;
    }

    public void setUser(JsonObject user) {
        this.user = user;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
