/*
 * Represents one filter option with a display name, image URL, sort direction and default and
 * selected flags. Only filterName is set at construction, and afterwards only displayName and
 * selected can be changed.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class FilterItem {
    private String displayName;
    private String filterName;
    private String imageUrl;
    /**
     * Starts false and changes only through setSelected; defaultChecked has no setter and stays
     * false unless Gson fills it.
     */
    private boolean selected;
    private boolean defaultChecked;
    private String sortDirection;

    public FilterItem(String filterName) {
        this.filterName = filterName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFilterName() {
        return filterName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSortDirection() {
        return sortDirection;
    }

    public boolean isDefaultChecked() {
        return defaultChecked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @NonNull
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
