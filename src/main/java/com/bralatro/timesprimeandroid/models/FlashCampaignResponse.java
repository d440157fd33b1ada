/*
 * Response carrying one FlashCampaign and a map from state keys to FlashOfferCTA texts, alongside
 * the fields from MiddleWareGenericResponse; both are read-only and filled by Gson.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.HashMap;

public class FlashCampaignResponse extends MiddleWareGenericResponse {
    private FlashCampaign flashCampaign;
    /**
     * Null when the JSON has no stateCtaMap.
     */
    private HashMap<String, FlashOfferCTA> stateCtaMap;

    public FlashCampaign getFlashCampaign() {
        return flashCampaign;
    }

    public HashMap<String, FlashOfferCTA> getStateCtaMap() {
        return stateCtaMap;
    }

    @NonNull
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
