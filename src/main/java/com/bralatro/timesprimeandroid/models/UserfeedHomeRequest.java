/*
 * Request body for the user feed home call, adding a payment flag, a future-parked-widget flag,
 * city, plan status id and variant name to the fields of RequestWithUser. toString serializes it
 * with Gson, and inherited fields are included.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class UserfeedHomeRequest extends RequestWithUser {
  private boolean paymentRequired;
  private boolean fetchFutureParkedWidget;
  private String city;
  /**
   * Boxed Long, so "not set" stays null and Gson omits it, unlike the two primitive booleans,
   * which default to false and are always written.
   */
  private Long planStatusId;
  private String variantName;

  public String getCity() {
    return city;
  }

  public Long getPlanStatusId() {
    return planStatusId;
  }

  public String getVariantName() {
    return variantName;
  }

  public boolean isFetchFutureParkedWidget() {
    return fetchFutureParkedWidget;
  }

  public boolean isPaymentRequired() {
    return paymentRequired;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setFetchFutureParkedWidget(boolean fetchFutureParkedWidget) {
    this.fetchFutureParkedWidget = fetchFutureParkedWidget;
  }

  public void setPaymentRequired(boolean paymentRequired) {
    this.paymentRequired = paymentRequired;
  }

  public void setPlanStatusId(Long planStatusId) {
    this.planStatusId = planStatusId;
  }

  public void setVariantName(String variantName) {
    this.variantName = variantName;
  }

  @NonNull
  @Override public String toString() {
    return new Gson().toJson(this);
  }
}
