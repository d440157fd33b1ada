/*
 * Read model for a flash sale campaign as parsed by Gson: branding (logo, colors, banners), texts,
 * timing fields and a list of FlashOfferDTO entries. Most fields have getters only, so their
 * values come from JSON; only logo, name and title can be set in code.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class FlashCampaign {

    private String logo;
    private String name;
    private String title;
    private String primaryColor;
    private String secondaryColor;
    /**
     * Plain minute counts; both are 0 when missing from the JSON.
     */
    private int aboutToEndMinutes;
    /**
     * Kept as raw text, unlike the long timestamps below, and never parsed here.
     */
    private String saleDate;
    private int minutesToRevealOfferStartTime;
    /**
     * Gson fills this from the JSON key "baseFlashOfferDTOS"; the list is null when that key is
     * absent.
     */
    @SerializedName(value = "baseFlashOfferDTOS")
    private ArrayList<FlashOfferDTO> flashOfferDTOS;
    private String cardElement;
    private String primaryBanner;
    private String primaryBannerDeepLink;
    private String secondaryBanner;
    private boolean showInLoggedOut;
    private String knowMoreHeading;
    private String knowMoreContent;
    /**
     * Stored as long numbers as received. This class does not check their order, and each stays 0
     * when missing.
     */
    private long activateDate;
    private long preBuzzDate;
    private long closeDate;
    private long expireDate;
    private long announceDate;

    public int getAboutToEndMinutes() {
        return aboutToEndMinutes;
    }

    public long getActivateDate() {
        return activateDate;
    }

    public long getAnnounceDate() {
        return announceDate;
    }

    public String getCardElement() {
        return cardElement;
    }

    public long getCloseDate() {
        return closeDate;
    }

    public long getExpireDate() {
        return expireDate;
    }

    /**
     * Returns the live list, so sorting it (for example with the FlashOfferDTO comparators)
     * reorders it inside this object.
     */
    public ArrayList<FlashOfferDTO> getFlashOfferDTOS() {
        return flashOfferDTOS;
    }

    public String getKnowMoreContent() {
        return knowMoreContent;
    }

    public String getKnowMoreHeading() {
        return knowMoreHeading;
    }

    public String getLogo() {
        return logo;
    }

    public int getMinutesToRevealOfferStartTime() {
        return minutesToRevealOfferStartTime;
    }

    public String getName() {
        return name;
    }

    public long getPreBuzzDate() {
        return preBuzzDate;
    }

    public String getPrimaryBanner() {
        return primaryBanner;
    }

    public String getPrimaryBannerDeepLink() {
        return primaryBannerDeepLink;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public String getSecondaryBanner() {
        return secondaryBanner;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public String getTitle() {
        return title;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @NonNull
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
