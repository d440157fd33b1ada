/*
 * Holds the offers list read from the "offers" key and can index it by offer id.
 */
package com.bralatro.timesprimeandroid.models.userfeed.home;

import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Offers {
  @Expose
  @SerializedName("offers")
  private ArrayList<OffersDTO> allOffers = new ArrayList<>();

  /**
   * Builds a fresh map on each call. With duplicate ids, the later offer overwrites the earlier
   * one, so ids 5, 7, 5 give two entries, with 5 mapped to the third offer.
   */
  public HashMap<Integer, OffersDTO> createOfferMap() {
    HashMap<Integer, OffersDTO> offersDTOHashMapNew = new HashMap<>();
    for (OffersDTO offersDTO : allOffers) {
      offersDTOHashMapNew.put(offersDTO.getId(), offersDTO);
    }

    return offersDTOHashMapNew;
  }

  public ArrayList<OffersDTO> getAllOffers() {
    return allOffers;
  }
}
