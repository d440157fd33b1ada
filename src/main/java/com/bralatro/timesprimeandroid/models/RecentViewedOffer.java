/*
 * Snapshot of an offer the user has viewed: names, logo, cover image, category, brand colour, a
 * string map of extra info, and journey and sub-offer types. Every field has a getter and a
 * setter, and toString serialises the whole object with Gson, so an instance can be turned into
 * JSON directly.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class RecentViewedOffer {
    private String offerName;
    private String offerDisplayName;
    private String logo;
    private String coverImgUrl;
    private String category;
    private String companyColor;
    /**
     * extraInfoMap holds free-form string pairs. It stays null until it is set or decoded, so
     * lookups need a null check first.
     */
    private HashMap<String, String> extraInfoMap;
    /**
     * These SerializedName keys match the field names, so the JSON keys journeyType and
     * subOfferType stay fixed even if the fields are renamed.
     */
    @SerializedName("journeyType")
    private String journeyType = null;
    @SerializedName("subOfferType")
    private String subOfferType = null;

    public String getCategory() {
        return category;
    }

    public String getCompanyColor() {
        return companyColor;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public HashMap<String, String> getExtraInfoMap() {
        return extraInfoMap;
    }

    public String getJourneyType() {
        return journeyType;
    }

    public String getLogo() {
        return logo;
    }

    public String getOfferDisplayName() {
        return offerDisplayName;
    }

    public String getOfferName() {
        return offerName;
    }

    public String getSubOfferType() {
        return subOfferType;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCompanyColor(String companyColor) {
        this.companyColor = companyColor;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setExtraInfoMap(HashMap<String, String> extraInfoMap) {
        this.extraInfoMap = extraInfoMap;
    }

    public void setJourneyType(String journeyType) {
        this.journeyType = journeyType;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOfferDisplayName(String offerDisplayName) {
        this.offerDisplayName = offerDisplayName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public void setSubOfferType(String subOfferType) {
        this.subOfferType = subOfferType;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
