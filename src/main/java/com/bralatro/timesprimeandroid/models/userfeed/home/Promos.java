/*
 * Wraps the promotions list from the "promotions" key, which starts empty when the key is absent.
 */
package com.bralatro.timesprimeandroid.models.userfeed.home;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Promos {
  @Expose
  @SerializedName("promotions")
  private ArrayList<Promotion> promotions = new ArrayList<>();

  public ArrayList<Promotion> getPromotions() {
    return promotions;
  }
}
