package com.bralatro.timesprimeandroid.models;

/**
 * The body of the rating push: the rating data under "data".
 */
public class RatingDataRequest {
    private RatingData data;

    public RatingData getData() {
        return data;
    }

    public void setData(RatingData data) {
        this.data = data;
    }
}
