/*
 * Request body asking for one offer's details by name, category, variant and entry point, added to
 * the inherited user fields.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class OfferDetailsRequest extends RequestWithUser {
    /**
     * Sent under the JSON key name, not offerName.
     */
    @SerializedName("name")
    private String offerName;
    private String category;
    private String variantName;
    /**
     * Has a setter but no getter, so the value only matters once the object is serialised.
     */
    private String offerEntryPoint;

    public String getCategory() {
        return category;
    }

    public String getOfferName() {
        return offerName;
    }

    public String getVariantName() {
        return variantName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setOfferEntryPoint(String offerEntryPoint) {
        this.offerEntryPoint = offerEntryPoint;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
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
