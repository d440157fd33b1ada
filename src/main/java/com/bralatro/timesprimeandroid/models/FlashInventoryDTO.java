/*
 * Carries one offer's name, CTA text, state and usage percentage as stock data, with setters for
 * all but the percentage.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class FlashInventoryDTO {
    private String offerName;
    private String cta;
    private String state;
    /**
     * Whole-number percentage filled only by Gson; it stays 0 when absent, and there is no range
     * check here.
     */
    private int usagePercentage;

    public String getCta() {
        return cta;
    }

    public String getOfferName() {
        return offerName;
    }

    public String getState() {
        return state;
    }

    public int getUsagePercentage() {
        return usagePercentage;
    }

    public void setCta(String cta) {
        this.cta = cta;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public void setState(String state) {
        this.state = state;
    }

    @NonNull
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
