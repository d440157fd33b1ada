package com.bralatro.timesprimeandroid.models;

/**
 * One page of the intro pager: its text and its centre image.
 */
public class OnBoardingScreenData {
    private String description;
    private int centerImageURL;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCenterImageURL() { return centerImageURL; }

    public void setCenterImageURL(int centerImageURL) {
        this.centerImageURL = centerImageURL;
    }
}
