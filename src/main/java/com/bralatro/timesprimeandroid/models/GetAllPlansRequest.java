/*
 * Request body for fetching plans. Callers set action, business, channel, country, city and
 * preference data, a plan CTA flag and a variant name, on top of the inherited user fields, and
 * Gson turns it into JSON.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.bralatro.timesprimeandroid.models.onboarding.CityAndPrefDataModel;

public class GetAllPlansRequest extends RequestWithUser{
    private String action;
    private String business;
    private String channel;
    private String country;
    /**
     * Gson writes this as a nested JSON object under the key data, built from the
     * CityAndPrefDataModel's own fields.
     */
    private CityAndPrefDataModel data;
    /**
     * planCTA is a primitive, so it is always serialised, as false when never set, while the
     * String fields drop out of the JSON when they are null.
     */
    private boolean planCTA;
    private String variantName;

    public String getAction() {
        return action;
    }

    public String getBusiness() {
        return business;
    }

    public String getChannel() {
        return channel;
    }

    public String getCountry() {
        return country;
    }

    public CityAndPrefDataModel getData() {
        return data;
    }

    public String getVariantName() {
        return variantName;
    }

    public boolean isPlanCTA() {
        return planCTA;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setData(CityAndPrefDataModel data) {
        this.data = data;
    }

    public void setPlanCTA(boolean planCTA) {
        this.planCTA = planCTA;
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
