/*
 * Groups an offer's extra content: terms, how-it-works steps, offering lists, FAQs, a header and
 * subheader, benefits and activation steps. The lists come from decoding, and only benefits,
 * header and subheader have setters.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.ArrayList;

public class OtherDetailDTO {
    /**
     * Each list stays null when its key is absent from the JSON, while an empty JSON array gives
     * an empty list. Callers must therefore check for null before iterating.
     */
    private ArrayList<TermsConditionsDTO> termsConditions;
    private ArrayList<HowItWorksDTO> howItWorksDTOs;
    private ArrayList<OfferingsDTO> offeringDetails;
    private ArrayList<FAQDTO> faqDTOs;
    private String header;
    private String subHeader;
    private ArrayList<BenefitResponse> benefits;
    private ArrayList<ActivationStep> activations;

    public ArrayList<ActivationStep> getActivations() {
        return activations;
    }

    public ArrayList<BenefitResponse> getBenefits() {
        return benefits;
    }

    public ArrayList<FAQDTO> getFaqDTOs() {
        return faqDTOs;
    }

    public String getHeader() {
        return header;
    }

    public ArrayList<OfferingsDTO> getOfferingDetails() {
        return offeringDetails;
    }

    public String getSubHeader() {
        return subHeader;
    }

    public ArrayList<TermsConditionsDTO> getTermsConditions() {
        return termsConditions;
    }

    public void setBenefits(ArrayList<BenefitResponse> benefits) {
        this.benefits = benefits;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setSubHeader(String subHeader) {
        this.subHeader = subHeader;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
