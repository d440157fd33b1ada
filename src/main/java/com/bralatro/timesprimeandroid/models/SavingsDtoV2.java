/*
 * Savings for one subscription period: amount, start and end times, order id, status, duration
 * text, per-partner savings, CTA text and status text. Dates are stored as epoch milliseconds but
 * exposed as formatted strings. Because the setters take raw longs, a value passed to setStartDate
 * comes back from getStartDate already formatted.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class SavingsDtoV2 {

    private long savings;
    private long startDate;
    private long endDate;
    private String orderId;
    private String status;
    /**
     * Decoded from the JSON key subscriptionDurationText.
     */
    @SerializedName("subscriptionDurationText")
    private String duration;
    private ArrayList<PartnerSavingsDtoV2> partnerSavings;
    private String ctaText;
    private String subscriptionStatusText;

    public String getCtaText() {
        return ctaText;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Returns null when endDate is 0 or negative, as it is when the value was never set or
     * decoded.
     */
    public String getEndDate() {
        return getDate(endDate);
    }

    public String getOrderId() {
        return orderId;
    }

    public ArrayList<PartnerSavingsDtoV2> getPartnerSavings() {
        return partnerSavings;
    }

    public long getSavings() {
        return savings;
    }

    public String getStartDate() {
        return getDate(startDate);
    }

    public String getStatus() {
        return status;
    }

    public String getSubscriptionStatusText() {
        return subscriptionStatusText;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Takes raw epoch milliseconds; no getter returns the raw long.
     */
    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSavings(long savings) {
        this.savings = savings;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Uses the pattern day, abbreviated month and four-digit year, in the default locale and time
     * zone, and returns null for values of 0 or below. A formatter is created on each call rather
     * than shared, because SimpleDateFormat keeps mutable state.
     */
    private String getDate(Long time) {
        if (time != null && time > 0) {
            Date date = new Date(time);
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
