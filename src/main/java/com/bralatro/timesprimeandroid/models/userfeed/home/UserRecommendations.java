package com.bralatro.timesprimeandroid.models.userfeed.home;

import annotations.SerializedField;
import annotations.JsonFieldName;

/**
 * Holds one OfferWrapper tagged with the offerWrapper key. There is no setter.
 */
public class UserRecommendations {
  @SerializedField
  @JsonFieldName("offerWrapper")
  private OfferWrapper offerWrapper;

  public OfferWrapper getOfferWrapper() {
    return offerWrapper;
  }
}
