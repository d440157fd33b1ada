/*
 * Holds one sub-offer's batch of coupons as Gson decodes it from a response: the user's coupons,
 * subscription details, a redemption text and limit, and a generate-next flag. OfferDetailResponse
 * keeps these in its userSubOfferCoupons map, keyed by string.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.bralatro.timesprimeandroid.data.model.OfferSubscriptionDetailModel;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class GenerateCoupons {
    /**
     * Gson reads and writes this list under the JSON key userCoupons, so renaming the Java field
     * leaves the wire format unchanged.
     */
    @SerializedName("userCoupons")
    private ArrayList<Coupon> coupons;
    private OfferSubscriptionDetailModel offerSubscriptionDetails;
    private String rewardRedeemedDisplayText;
    private int rewardRedemptionLimit;
    /**
     * The display text, the limit and this flag have getters but no setters, so only decoding
     * fills them.
     */
    private boolean generateNext;

    public ArrayList<Coupon> getCoupons() {
        return coupons;
    }

    public OfferSubscriptionDetailModel getOfferSubscriptionDetailModel() {
        return offerSubscriptionDetails;
    }

    public String getRewardRedeemedDisplayText() {
        return rewardRedeemedDisplayText;
    }

    public int getRewardRedemptionLimit() {
        return rewardRedemptionLimit;
    }

    public boolean isGenerateNext() {
        return generateNext;
    }

    public void setCoupons(
            ArrayList<Coupon> coupons) {
        this.coupons = coupons;
    }

    public void setOfferSubscriptionDetailModel(
            OfferSubscriptionDetailModel offerSubscriptionDetailModel) {
        this.offerSubscriptionDetails = offerSubscriptionDetailModel;
    }

    @NonNull
    @Override
    public String toString() {
        // Under Gson's default settings, null fields are left out, so a coupon list that was never
        // set does not appear in this text.
        return new Gson().toJson(this);
    }
}
