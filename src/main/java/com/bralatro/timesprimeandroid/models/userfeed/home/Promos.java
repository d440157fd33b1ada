package com.bralatro.timesprimeandroid.models.userfeed.home;

import java.util.ArrayList;

import annotations.SerializedField;
import annotations.JsonFieldName;

public class Promos {
  /**
   * Starts as an empty list rather than null.
   */
  @SerializedField
  @JsonFieldName("promotions")
  private ArrayList<Promotion> promotions = new ArrayList<>();

  public ArrayList<Promotion> getPromotions() {
    return promotions;
  }
}
