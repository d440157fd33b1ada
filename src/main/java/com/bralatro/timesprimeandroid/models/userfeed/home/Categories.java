/*
 * Wraps the list of prime categories; @Expose only takes effect when Gson is built to exclude
 * fields without it.
 */
package com.bralatro.timesprimeandroid.models.userfeed.home;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Categories {
  @Expose
  @SerializedName("primeCategories")
  private ArrayList<Category> primeCategories;

  public ArrayList<Category> getPrimeCategories() {
    return primeCategories;
  }
}
