package com.bralatro.timesprimeandroid.models.userfeed.offer;

import com.bralatro.timesprimeandroid.models.MiddleWareGenericResponse;

import java.util.LinkedList;

/**
 * The benefits of a user, grouped by category.
 */
public class BenefitsListingResponse extends MiddleWareGenericResponse {
    private LinkedList<CategoryResponse> category;

    public LinkedList<CategoryResponse> getCategory() {
        return category;
    }
}
