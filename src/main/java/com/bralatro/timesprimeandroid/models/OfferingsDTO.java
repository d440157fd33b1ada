/*
 * Pairs a category with the list of offering names under it; the fields are filled by decoding or
 * through the setters.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class OfferingsDTO {

    private String category;
    private ArrayList<String> offerings;

    public String getCategory() {
        return category;
    }

    public ArrayList<String> getOfferings() {
        return offerings;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setOfferings(ArrayList<String> offerings) {
        this.offerings = offerings;
    }

    @NonNull
    @Override
    public String toString() {
        // Builds the text by hand rather than with Gson, joining the category with the list's own
        // toString output.
        return "TermsConditionsDTO{" +
                "category='" + category + '\'' +
                ", offerings='" + offerings + "}";
    }
}
