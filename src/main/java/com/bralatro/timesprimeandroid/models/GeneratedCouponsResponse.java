/*
 * Result of a coupon-generation call. It adds the issued code, usage counts, savings, coupon
 * state, a deep link, gem details and an expiry time to the common middleware response. Gson fills
 * it from JSON, and setters let callers adjust some fields afterwards.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.bralatro.timesprimeandroid.data.model.GemsModel;

public class GeneratedCouponsResponse extends MiddleWareGenericResponse {
    private String couponCode;
    /**
     * availed, nextAvailableOn and left are boxed types, so a key missing from the JSON leaves
     * them null rather than zero, and callers must null-check them before unboxing.
     */
    private Integer availed;
    private Long nextAvailableOn;
    private Integer left;
    /**
     * savings and expiryDate are primitives and default to 0 when their keys are absent, so a real
     * 0 cannot be told apart from a missing value.
     */
    private long savings;
    private String couponState;
    /**
     * generateNext, nextAvailableOn and expiryDate have getters but no setters, so only decoding
     * can set them.
     */
    private boolean generateNext;
    private boolean unlimited;
    private String dlUrl;
    private GemsModel tpGemsDetail;
    private long expiryDate;

    public Integer getAvailed() {
        return availed;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponState() {
        return couponState;
    }

    public String getDlUrl() {
        return dlUrl;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public Integer getLeft() {
        return left;
    }

    public Long getNextAvailableOn() {
        return nextAvailableOn;
    }

    public long getSavings() {
        return savings;
    }

    public GemsModel getTpGemsDetail() {
        return tpGemsDetail;
    }

    public boolean isGenerateNext() {
        return generateNext;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public void setAvailed(Integer availed) {
        this.availed = availed;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponState(String couponState) {
        this.couponState = couponState;
    }

    public void setDlUrl(String dlUrl) {
        this.dlUrl = dlUrl;
    }

    public void setLeft(Integer left) {
        this.left = left;
    }

    public void setSavings(long savings) {
        this.savings = savings;
    }

    public void setTpGemsDetail(GemsModel tpGemsDetail) {
        this.tpGemsDetail = tpGemsDetail;
    }

    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
