/*
 * Wraps a FlashInventory, a current time value and a fallback flag, on top of
 * MiddleWareGenericResponse; all three are read-only.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class FlashInventoryResponse extends MiddleWareGenericResponse {

    /**
     * Read from the JSON key "flashCampaignDTO".
     */
    @SerializedName(value = "flashCampaignDTO") private FlashInventory flashInventory;
    /**
     * A long that stays 0 when the JSON omits it.
     */
    private long currentDate;
    private boolean fallBack;

    public long getCurrentDate() {
        return currentDate;
    }

    public FlashInventory getFlashInventory() {
        return flashInventory;
    }

    public boolean isFallBack() {
        return fallBack;
    }

    @NonNull
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
