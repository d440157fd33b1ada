/*
 * Holds one category label and its list of condition strings through plain accessors. toString
 * renders both as JSON with Gson, which leaves out any field that is null.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.ArrayList;

public class TermsConditionsDTO {
  private ArrayList<String> conditions;
  private String category;

  public String getCategory() {
    return category;
  }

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
  @Override public String toString() {
    return new Gson().toJson(this);
  }
}
