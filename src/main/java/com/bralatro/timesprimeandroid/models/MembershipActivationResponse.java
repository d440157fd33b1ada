/*
 * Middleware response for a membership activation, carrying the activation status, a deep link and
 * a savings amount.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class MembershipActivationResponse extends MiddleWareGenericResponse {
    /**
     * Decoded from the JSON key userSubOfferActivation. The field is package-private, so classes
     * in this package can read it directly as well as through the getter.
     */
    @SerializedName("userSubOfferActivation")
    MembershipStatus membershipStatus;
    private String dlUrl;
    private long savings;

    public String getDlUrl() {
        return dlUrl;
    }

    public MembershipStatus getMembershipStatus() {
        return membershipStatus;
    }

    public long getSavings() {
        return savings;
    }

    public void setSavings(long savings) {
        this.savings = savings;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
