/*
 * Describes one offer inside a FlashCampaign: names, CTA texts, state strings, usage and
 * ending-soon percentages, start and end times and two priority numbers. Two static comparators
 * let callers sort lists of these in ascending order, either by offer priority or by state
 * priority. Every field except companyLogo and promotionalCta also has a setter, so code can
 * adjust entries after Gson fills them.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.Comparator;

public class FlashOfferDTO  {
    private String cta;
    private String offerName;
    /**
     * Two separate state strings exist, state and offerState, each with its own getter and setter;
     * nothing here links them.
     */
    private String state;
    private int usagePercentage;
    private long endDate;
    private String offerCta;
    private long startDate;
    /**
     * Lower values sort first under the comparators below; both priorities default to 0 when
     * missing.
     */
    private int priority;
    private int statePriority;
    private String title;
    private String companyLogo;
    private int endingSoonInventoryPercentage;
    private String offerState;
    private String promotionalCta ;

    /**
     * Returns left minus right, so a priority of 1 sorts before 3 (1 - 3 = -2, a negative result).
     * Equal priorities give 0 and keep their relative order under a stable sort such as List.sort.
     */
    public static Comparator<FlashOfferDTO> OfferPriorityComparator = (left, right) -> left.getPriority() - right.getPriority();
    /**
     * Applies the same rule to statePriority, so a caller can sort by offer priority or by state
     * priority separately, or chain the two with thenComparing.
     */
    public static Comparator<FlashOfferDTO> StatePriorityComparator = (left, right) -> left.getStatePriority() - right.getStatePriority();

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCta() {
        return cta;
    }

    public long getEndDate() {
        return endDate;
    }

    public int getEndingSoonInventoryPercentage() {
        return endingSoonInventoryPercentage;
    }

    public String getOfferCta() {
        return offerCta;
    }

    public String getOfferName() {
        return offerName;
    }

    public String getOfferState() {
        return offerState;
    }

    public int getPriority() {
        return priority;
    }

    public String getPromotionalCta() {
        return promotionalCta;
    }

    public long getStartDate() {
        return startDate;
    }

    public String getState() {
        return state;
    }

    public int getStatePriority() {
        return statePriority;
    }

    public String getTitle() {
        return title;
    }

    public int getUsagePercentage() {
        return usagePercentage;
    }

    public void setCta(String cta) {
        this.cta = cta;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setEndingSoonInventoryPercentage(int endingSoonInventoryPercentage) {
        this.endingSoonInventoryPercentage = endingSoonInventoryPercentage;
    }

    public void setOfferCta(String offerCta) {
        this.offerCta = offerCta;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public void setOfferState(String offerState) {
        this.offerState = offerState;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatePriority(int statePriority) {
        this.statePriority = statePriority;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsagePercentage(int usagePercentage) {
        this.usagePercentage = usagePercentage;
    }

    @NonNull
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
