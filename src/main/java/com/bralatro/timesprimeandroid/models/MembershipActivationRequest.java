/*
 * Request body for activating a membership. It names the offering and the variant alongside the
 * inherited user fields, and both strings are set by the caller before the object is sent as JSON.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class MembershipActivationRequest extends RequestWithUser {
    private String offeringName;
    private String variantName;

    public String getOfferingName() {
        return offeringName;
    }

    public String getVariantName() {
        return variantName;
    }

    public void setOfferingName(String offeringName) {
        this.offeringName = offeringName;
    }

    public void setVariantName(String variantName) {
        this.variantName = variantName;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
