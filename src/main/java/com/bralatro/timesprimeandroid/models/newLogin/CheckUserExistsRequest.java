package com.bralatro.timesprimeandroid.models.newLogin;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.k_2;
import com.bralatro.timesprimeandroid.models.GenericRequest;

/**
 * Carries a user value of type k_2 and a verify string, plus the fields inherited from
 * GenericRequest. toString serializes it through Gson.
 */
public class CheckUserExistsRequest extends GenericRequest {
    private k_2 user;
    private String verify;

    public CheckUserExistsRequest(k_2 user, String verify) {
        this.user = user;
        this.verify = verify;
    }

    public k_2 getUser() {
        return user;
    }

    public String getVerify() {
        return verify;
    }

    public void setUser(k_2 user) {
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
