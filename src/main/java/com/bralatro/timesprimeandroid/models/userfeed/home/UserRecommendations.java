/*
 * Wraps the offer wrapper from the "offerWrapper" key, which holds a titled list of recommended
 * offers.
 */
package com.bralatro.timesprimeandroid.models.userfeed.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRecommendations {
  @Expose
  @SerializedName("offerWrapper")
  private OfferWrapper offerWrapper;

  public OfferWrapper getOfferWrapper() {
    return offerWrapper;
  }
}
