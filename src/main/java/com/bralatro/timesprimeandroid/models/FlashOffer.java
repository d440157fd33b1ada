/*
 * Holds the timing, stock and text settings of one flash offer: current, start, end, announce and
 * pre-buzz times as longs, an inventory count, a usage threshold, per-state CTA texts and two
 * error messages. After Gson fills the object, only the start and end dates can be changed.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.Map;

public class FlashOffer {
    private String campaignLogo;
    private long currentDate;
    private long startDate;
    private long endDate;
    private int inventory;
    /**
     * Integer percentage that stays 0 when the JSON omits it.
     */
    private int thresholdUsagePercentage;
    /**
     * Keyed by state string; looking up a state with no entry returns null, as does the whole map
     * when the JSON lacks it.
     */
    private Map<String , FlashOfferCTA> stateCtaMap;
    private String outOfStockErrorText;
    private String expiredErrorText;
    private long announceDate;
    private long preBuzzDate;

    public String getCampaignLogo() {
        return campaignLogo;
    }

    public long getCurrentDate() {
        return currentDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getExpiredErrorText() {
        return expiredErrorText;
    }

    public int getInventory() {
        return inventory;
    }

    public String getOutOfStockErrorText() {
        return outOfStockErrorText;
    }

    public long getPreBuzzDate() {
        return preBuzzDate;
    }

    public long getStartDate() {
        return startDate;
    }

    public Map<String, FlashOfferCTA> getStateCtaMap() {
        return stateCtaMap;
    }

    public int getThresholdUsagePercentage() {
        return thresholdUsagePercentage;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    @NonNull
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
