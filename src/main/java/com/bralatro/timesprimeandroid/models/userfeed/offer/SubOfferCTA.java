/*
 * Read-only holder of a sub-offer's CTA text, flags, action type, URL and nested CtaDetails.Data.
 * It has no setters, so its values come from Gson field reflection, and toString prints them back
 * as JSON.
 */
package com.bralatro.timesprimeandroid.models.userfeed.offer;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.bralatro.timesprimeandroid.data.model.CtaDetails;

public class SubOfferCTA {

    private String ctaText;
    private boolean paymentRequired;
    private boolean showCTA;
    private CtaDetails.Data data;
    private String actionType;
    private String dlUrl;
    private String textAboveCta;
    private String dialogCtaText;

    public String getActionType() {
        return actionType;
    }

    public String getCtaText() {
        return ctaText;
    }

    public CtaDetails.Data getData() {
        return data;
    }

    public String getDialogCtaText() {
        return dialogCtaText;
    }

    public String getDlUrl() {
        return dlUrl;
    }

    /**
     * Both flags read false when the JSON omits them, because primitive booleans keep their
     * default.
     */
    public boolean getPaymentRequired() {
        return paymentRequired;
    }

    public boolean getShowCTA() {
        return showCTA;
    }

    public String getTextAboveCta() {
        return textAboveCta;
    }

    @NonNull
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
