/*
 * Request body asking for a coupon to move from one state to another; it carries the coupon code,
 * the from and to states, and the user fields inherited from RequestWithUser.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class CouponStateUpdateRequest extends RequestWithUser {
    /**
     * Gson maps this field to the JSON key "coupon", so the name sent over the wire differs from
     * the getter name.
     */
    @SerializedName(value = "coupon") private String couponCode;
    private String fromState;
    private String toState;

    public String getCouponCode() {
        return couponCode;
    }

    public String getFromState() {
        return fromState;
    }

    public String getToState() {
        return toState;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setFromState(String fromState) {
        this.fromState = fromState;
    }

    public void setToState(String toState) {
        this.toState = toState;
    }

    @NonNull
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
