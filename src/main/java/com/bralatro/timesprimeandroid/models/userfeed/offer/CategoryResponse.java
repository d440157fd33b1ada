/*
 * Holds a category's name, display name, slug and offers list; none of its fields can be set from
 * code.
 */
package com.bralatro.timesprimeandroid.models.userfeed.offer;

import java.util.ArrayList;

/**
 * One benefit category and its offers.
 */
public class CategoryResponse {
    private String name;
    private String displayName;
    private String slug;
    private ArrayList<OffersDTO> offers;

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * Returns the live list, not a copy; null when never set.
     */
    public ArrayList<OffersDTO> getOffers() {
        return offers;
    }
}
