/*
 * Savings summary for one partner: a logo, usage lines, an active flag and CTA text, plus further
 * fields that have no accessors.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.ArrayList;

public class PartnerSavingsDTO {
    private String logo;
    private ArrayList<String> usage;
    private boolean active;
    private String ctaText;
    /**
     * redirectionUrl, partnerSaving, lastSavingDate, nextUsage and saveMore have no getters or
     * setters in this class. They are set by decoding and appear in toString's JSON output.
     */
    private String redirectionUrl;
    private double partnerSaving;
    private long lastSavingDate;
    private Long nextUsage;
    private boolean saveMore;

    public String getCtaText() {
        return ctaText;
    }

    public String getLogo() {
        return logo;
    }

    public ArrayList<String> getUsage() {
        return usage;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setUsage(ArrayList<String> usage) {
        this.usage = usage;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
