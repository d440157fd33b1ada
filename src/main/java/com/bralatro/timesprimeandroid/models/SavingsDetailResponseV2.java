/*
 * Middleware response for the savings detail view: total savings, an offer flag, redirection and
 * template data, images, a title, a CTA, a logo, per-period usage and questionnaire metadata. The
 * last-updated time arrives as epoch milliseconds, and its getter turns it into a display date
 * through getDate.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class SavingsDetailResponseV2 extends MiddleWareGenericResponse {
    private long totalSavings;
    private boolean offerAvailable;
    private String redirectionUrl;
    private String templateType;
    private long lastUpdated;
    private String bgContextImageUrl;
    private String title;
    private String offerCta;
    private String logo;
    private ArrayList<UsagesDTO> usagePerPeriod;
    /**
     * Decoded from the JSON key metadata.
     */
    @SerializedName("metadata")
    private QuesAnsMetaData metaData;

    /**
     * Returns a formatted string rather than the stored long; a stored 0, the value when the key
     * is missing, gives null.
     */
    public String getLastUpdated() {
        return getDate(lastUpdated);
    }

    public String getLogo() {
        return logo;
    }

    public QuesAnsMetaData getMetaData() {
        return metaData;
    }

    public String getOfferCta() {
        return offerCta;
    }

    public String getRedirectionUrl() {
        return redirectionUrl;
    }

    public String getTitle() {
        return title;
    }

    public long getTotalSavings() {
        return totalSavings;
    }

    public ArrayList<UsagesDTO> getUsagePerPeriod() {
        return usagePerPeriod;
    }

    public boolean isOfferAvailable() {
        return offerAvailable;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMetaData(QuesAnsMetaData metaData) {
        this.metaData = metaData;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Formats epoch milliseconds with the pattern day, abbreviated month and four-digit year, in
     * the device's default locale and time zone. Values of 0 or less return null instead of the
     * 1970 epoch date; for example, an unset lastUpdated of 0 gives null.
     */
    private String getDate(Long time) {
        if (time != null && time > 0) {
            Date date = new Date(time);
            // A new formatter is built on each call; SimpleDateFormat keeps mutable state, so none
            // is shared between calls.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            return sdf.format(date);
        }
        return null;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
