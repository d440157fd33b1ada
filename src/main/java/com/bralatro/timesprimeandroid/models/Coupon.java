/*
 * Models a coupon as one CouponWrapper variant: getType reports COUPON, getCoupon returns the
 * object itself and getSubscriptionDetails returns null. Callers can check the type before reading
 * either side. The expiry is stored as epoch milliseconds and only turned into text when read.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.bralatro.timesprimeandroid.data.model.OfferSubscriptionDetailModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class Coupon extends CouponWrapper {

    private String couponCode;
    /**
     * Gson reads and writes this field under the JSON key "state".
     */
    @SerializedName("state") private String couponState;
    private long expiryDate;
    private boolean expired;
    private String ctaText;
    private boolean generated;

    private String getDate(Long millis) {
        Date date = new Date(millis);
        // The pattern uses the device's default locale and time zone, so 0 millis shows as 01 Jan
        // 1970 in UTC but as 31 Dec 1969 in zones west of it.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
        return simpleDateFormat.format(date);
    }

    @NonNull
    @Override
    public CouponType getType() {
        return CouponType.COUPON;
    }

    @Override
    public OfferSubscriptionDetailModel getSubscriptionDetails() {
        return null;
    }

    @Override
    public Coupon getCoupon() {
        return this;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponState() {
        return couponState;
    }

    public String getCtaText() {
        return ctaText;
    }

    /**
     * With no expiry set, the field is 0, so this still returns a date string and never null.
     */
    public String getExpiryDate() {
        return getDate(this.expiryDate);
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isGenerated() {
        return generated;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponStatus(String status) {
        this.couponState = status;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setGenerated(boolean generated) {
        this.generated = generated;
    }

    @NonNull
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
