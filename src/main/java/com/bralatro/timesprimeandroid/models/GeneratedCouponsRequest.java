/*
 * Request body for generating coupons: it adds client, offering, variant, type and entry-point
 * strings to the user data inherited from RequestWithUser. Callers fill it through setters before
 * it is turned into JSON.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class GeneratedCouponsRequest extends RequestWithUser {
    private String clientId;
    private String offeringName;
    private String variantName;
    private String type;
    /**
     * offerEntryPoint has a setter but no getter, so its value only matters once the object is
     * serialised.
     */
    private String offerEntryPoint;

    public String getClientId() {
        return clientId;
    }

    public String getOfferingName() {
        return offeringName;
    }

    public String getType() {
        return type;
    }

    public String getVariantName() {
        return variantName;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setOfferEntryPoint(String offerEntryPoint) {
        this.offerEntryPoint = offerEntryPoint;
    }

    public void setOfferingName(String offeringName) {
        this.offeringName = offeringName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVariantName(String variantName) {
        this.variantName = variantName;
    }

    @NonNull
    @Override
    public String toString() {
        // The output includes the inherited fields as well as the five declared here, and drops
        // any that are null.
        return new Gson().toJson(this);
    }
}
