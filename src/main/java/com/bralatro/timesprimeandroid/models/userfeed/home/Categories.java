package com.bralatro.timesprimeandroid.models.userfeed.home;

import java.util.ArrayList;

import annotations.SerializedField;
import annotations.JsonFieldName;

/**
 * Wraps the list of Category entries tagged with the key primeCategories.
 */
public class Categories {
  @SerializedField
  @JsonFieldName("primeCategories")
  private ArrayList<Category> primeCategories;

  public ArrayList<Category> getPrimeCategories() {
    return primeCategories;
  }
}
