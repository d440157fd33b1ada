/*
 * Full detail of one offer from the middleware: the offer itself, similar offers, a flash offer, a
 * questionnaire, gem details, and several string-keyed maps. Those maps hold per-sub-offer
 * coupons, usage trackers, activation statuses and CTAs. Gson fills every field from JSON, using
 * the SerializedName keys where the Java name differs. Callers read it through getters, and only
 * the gem details can be replaced.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.bralatro.timesprimeandroid.data.model.GemsModel;
import com.bralatro.timesprimeandroid.data.model.Questionnaire;
import com.bralatro.timesprimeandroid.models.userfeed.home.NextAvailable;
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO;
import com.bralatro.timesprimeandroid.models.userfeed.offer.SubOfferCTA;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class OfferDetailResponse extends MiddleWareGenericResponse {
    private String campaignLogoImage;
    /**
     * Each value in these maps is decoded from a nested JSON object of the value type;
     * getCouponTracker treats the tracker map's keys as categories.
     */
    private HashMap<String, GenerateCoupons> userSubOfferCoupons;
    @SerializedName("userSubOfferUsagesTrackers")
    private HashMap<String, NextAvailable> couponTrackers;
    @SerializedName("userSubOfferActivations")
    private HashMap<String, MembershipStatus> membershipActivation;
    private HashMap<String, SubOfferCTA> userSubOfferCTAs;
    private Questionnaire questionnaire;
    @SerializedName("similarOffers")
    private ArrayList<OffersDTO> similarOffers;
    @SerializedName("flashDTO")
    private FlashOffer flashOffer;
    @SerializedName("offer")
    private OffersDTO offerDetail;
    private GemsModel tpGemsDetail;
    private ArrayList<OffersDTO> similarCompanyOffers;
    /**
     * offerActivated is a boxed Boolean, so it is null when the JSON omits it, and unboxing it in
     * a condition without a check would throw.
     */
    private Boolean offerActivated;

    /**
     * Returns null in two cases: when the tracker map is null or empty, and when the category is
     * not a key. Callers cannot tell these cases apart. For example, with trackers {a: x}, asking
     * for a gives x and asking for b gives null.
     */
    public NextAvailable getCouponTracker(String category) {
        if (couponTrackers != null && couponTrackers.size() > 0)
            return couponTrackers.get(category);

        return null;
    }

    public FlashOffer getFlashOffer() {
        return flashOffer;
    }

    public GemsModel getGemsDetail() {
        return tpGemsDetail;
    }

    public HashMap<String, MembershipStatus> getMembershipActivation() {
        return membershipActivation;
    }

    public Boolean getOfferActivated() {
        return offerActivated;
    }

    public OffersDTO getOfferDetail() {
        return offerDetail;
    }

    public Questionnaire getQuestionnaire() {
        return questionnaire;
    }

    public ArrayList<OffersDTO> getSimilarCompanyOffers() {
        return similarCompanyOffers;
    }

    public ArrayList<OffersDTO> getSimilarOffers() {
        return similarOffers;
    }

    public HashMap<String, SubOfferCTA> getUserSubOfferCTAs() {
        return userSubOfferCTAs;
    }

    public HashMap<String, GenerateCoupons> getUserSubOfferCoupons() {
        return userSubOfferCoupons;
    }

    public void setGemsDetail(GemsModel tpGemsDetail) {
        this.tpGemsDetail = tpGemsDetail;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
