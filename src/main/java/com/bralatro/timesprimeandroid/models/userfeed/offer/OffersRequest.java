/*
 * Carries offer query parameters: search text, city, tag, categories, a variant name and a
 * welcome-and-locked filter, on top of the fields inherited from RequestWithUser. toString renders
 * it as Gson JSON.
 */
package com.bralatro.timesprimeandroid.models.userfeed.offer;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.bralatro.timesprimeandroid.models.RequestWithUser;

import java.util.ArrayList;

public class OffersRequest extends RequestWithUser {
    private String query;
    private String city;
    private String tag;
    /**
     * Boxed so that null can mean not set, apart from false; Gson's default output leaves null
     * fields out.
     */
    private Boolean welcomeAndLocked;
    private ArrayList<String> categories;
    private String variantName;

    public ArrayList<String> getCategories() {
        return categories;
    }

    public String getCity() {
        return city;
    }

    public String getQuery() {
        return query;
    }

    public String getTag() {
        return tag;
    }

    public String getVariantName() {
        return variantName;
    }

    public Boolean getWelcomeAndLocked() {
        return welcomeAndLocked;
    }

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setVariantName(String variantName) {
        this.variantName = variantName;
    }

    public void setWelcomeAndLocked(Boolean welcomeAndLocked) {
        this.welcomeAndLocked = welcomeAndLocked;
    }

    @NonNull
    @Override
    public String toString() {
        // Gson also writes non-null fields declared in RequestWithUser, because it walks
        // superclass fields too.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
