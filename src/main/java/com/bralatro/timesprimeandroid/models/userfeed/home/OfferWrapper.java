/*
 * Pairs a title with a list of offers read from the "offerList" key.
 */
package com.bralatro.timesprimeandroid.models.userfeed.home;

import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferWrapper {
  @Expose
  @SerializedName("title")
  private String title;
  /**
   * The implicit no-arg constructor runs this initializer, so the list stays empty when the key is
   * absent.
   */
  @Expose
  @SerializedName("offerList")
  private ArrayList<OffersDTO> offers = new ArrayList<>();

  public ArrayList<OffersDTO> getOffers() {
    return offers;
  }

  public String getTitle() {
    return title;
  }

  public void setOffers(ArrayList<OffersDTO> offers) {
    this.offers = offers;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
