/*
 * Rating feedback record that holds a mobile number, a numeric rating, a store-redirect flag,
 * feedback text and an exit point. Every field is given a default, so none starts null.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class RatingData {
    private String mobile="";
    private int rating=0;
    /**
     * The store-redirect flag is a string that starts as "n", and setRedirectedToStore replaces it
     * with whatever string the caller passes.
     */
    private String redirectedToStore="n";
    private String feedBack="";
    private String exitPoint="";

    /**
     * Gson also uses this explicit no-argument constructor, so the field defaults apply to decoded
     * objects too.
     */
    public RatingData() {
    }

    public String getMobile() {
        return mobile;
    }

    public int getRating() {
        return rating;
    }

    public void setExitPoint(String exitPoint) {
        this.exitPoint = exitPoint;
    }

    public void setFeedBack(String feedBack) {
        this.feedBack = feedBack;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setRedirectedToStore(String redirectedToStore) {
        this.redirectedToStore = redirectedToStore;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
