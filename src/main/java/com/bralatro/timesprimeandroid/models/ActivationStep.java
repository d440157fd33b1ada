/*
 * Pairs a category string with a list of condition strings, filled through setters or by Gson, and
 * prints itself as JSON.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.ArrayList;

public class ActivationStep {
    private String category;
    private ArrayList<String> conditions;

    public String getCategory() {
        return category;
    }

    /**
     * Returns the stored list itself, so any change the caller makes shows up in this object; it
     * is null until set.
     */
    public ArrayList<String> getConditions() {
        return conditions;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setConditions(ArrayList<String> conditions) {
        this.conditions = conditions;
    }

    @NonNull
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
