/*
 * Top-level payload for the user feed home, extending MiddleWareGenericResponse. Renamed keys map
 * each section to its own wrapper type: categories, promotions, user recommendations, offers,
 * memberships and the your-offer widget. The offer tab list and the future activation response
 * keep their field names as keys. Offers and memberships share the Offers type, so both can be
 * indexed by id with createOfferMap. Most sections have setters so they can be replaced after
 * parsing, but promotions and user recommendations are read-only.
 */
package com.bralatro.timesprimeandroid.models.userfeed.home;

import com.bralatro.timesprimeandroid.data.model.YourOfferTabModel;
import com.bralatro.timesprimeandroid.data.model.YourOfferWidgetModel;
import com.bralatro.timesprimeandroid.models.MiddleWareGenericResponse;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class UserFeedHomeResponse extends MiddleWareGenericResponse {
  private ArrayList<YourOfferTabModel> yourOfferTabModelList;
  @SerializedName("categoryResponse")
  private Categories categories;
  @SerializedName("promoResponse")
  private Promos promotions;
  @SerializedName("userRecommendationResponse")
  private UserRecommendations userRecommendations;
  @SerializedName("offerResponse")
  private Offers offers;
  /**
   * Uses the same Offers type as the offers section, so the JSON under "membershipResponse" must
   * also put its list under an "offers" key.
   */
  @SerializedName("membershipResponse")
  private Offers memberships;
  @SerializedName("yourOfferWidgetResponse")
  private YourOfferWidgetModel yourOfferWidget;
  /**
   * Has no annotation, so the JSON key must match the field name exactly.
   */
  private FutureActivationResponse futureActivationResponse;

  public Categories getCategories() {
    return categories;
  }

  public FutureActivationResponse getFutureActivationResponse() {
    return futureActivationResponse;
  }

  public Offers getMemberships() {
    return memberships;
  }

  public Offers getOffers() {
    return offers;
  }

  public Promos getPromotions() {
    return promotions;
  }

  public UserRecommendations getUserRecommendations() {
    return userRecommendations;
  }

  public ArrayList<YourOfferTabModel> getYourOfferTabModelList() {
    return yourOfferTabModelList;
  }

  public YourOfferWidgetModel getYourOfferWidget() {
    return yourOfferWidget;
  }

  public void setCategories(Categories categories) {
    this.categories = categories;
  }

  public void setFutureActivationResponse(FutureActivationResponse futureActivationResponse) {
    this.futureActivationResponse = futureActivationResponse;
  }

  public void setMemberships(Offers memberships) {
    this.memberships = memberships;
  }

  public void setOffers(Offers offers) {
    this.offers = offers;
  }

  public void setYourOfferTabModelList(ArrayList<YourOfferTabModel> yourOfferTabModelList) {
    this.yourOfferTabModelList = yourOfferTabModelList;
  }

  public void setYourOfferWidget(YourOfferWidgetModel yourOfferWidget) {
    this.yourOfferWidget = yourOfferWidget;
  }
}
