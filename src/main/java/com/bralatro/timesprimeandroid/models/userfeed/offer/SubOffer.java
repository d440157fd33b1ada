/*
 * Describes one sub-offer: a coupon code and coupon type, a name, a stock flag and a type. Gson
 * fills it, and toString prints it back as JSON.
 */
package com.bralatro.timesprimeandroid.models.userfeed.offer;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class SubOffer {

    private String couponCode;
    private String couponType;
    /**
     * Bound to the JSON key name rather than subOfferName through SerializedName.
     */
    @SerializedName("name")
    private String subOfferName;
    /**
     * Stays false when the JSON has no such key, since Gson leaves the primitive default.
     */
    private boolean outOfStock;
    private String type;

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getSubOfferName() {
        return subOfferName;
    }

    public String getType() {
        return type;
    }

    public boolean isOutOfStock() {
        return outOfStock;
    }

    /**
     * The only setter; the other fields change only through Gson's field reflection.
     */
    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    @NonNull
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public enum SubOfferType {
        REFERRAL_REWARD("REFERRAL_REWARD"),
        GEMS_REWARD("GEMS_REWARD");
        private String type;

        SubOfferType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return type;
        }
    }

}
