/*
 * Middleware response that pairs the savings of the most recent subscription with those of the
 * previous one. Each is decoded into a SavingsDtoV2, from the keys recentSubscriptionSavings and
 * previousSubscriptionSavings, and is null when its key is absent.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class SavingsLedgerResponseV2 extends MiddleWareGenericResponse {
    @SerializedName("recentSubscriptionSavings")
    private SavingsDtoV2 currentSavings;
    @SerializedName("previousSubscriptionSavings")
    private SavingsDtoV2 previousSavings;

    public SavingsDtoV2 getCurrentSavings() {
        return currentSavings;
    }

    public SavingsDtoV2 getPreviousSavings() {
        return previousSavings;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
