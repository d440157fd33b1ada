/*
 * Request body that adds one referral code to the inherited user fields; Gson writes it under the
 * key referrarCode, spelled as the field is.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class LinkRefereeRequest extends RequestWithUser {
    private String referrarCode;

    public String getReferrarCode() {
        return referrarCode;
    }

    public void setReferrarCode(String referrarCode) {
        this.referrarCode = referrarCode;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
