/*
 * Read-only set of four display texts (campaign CTA, counter, offer CTA and offer tag), filled by
 * Gson and looked up by state through the stateCtaMap maps held by FlashOffer and
 * FlashCampaignResponse.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class FlashOfferCTA {
    private String campaignCtaText;
    private String counterText;
    private String offerCtaText;
    private String offerTagText;

    public String getCampaignCtaText() {
        return campaignCtaText;
    }

    public String getCounterText() {
        return counterText;
    }

    public String getOfferCtaText() {
        return offerCtaText;
    }

    public String getOfferTagText() {
        return offerTagText;
    }

    @NonNull
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
