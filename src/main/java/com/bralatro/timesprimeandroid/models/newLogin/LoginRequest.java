/*
 * Request body for login, combining channel, platform, origin, country, login type and source, a
 * session id and an action with the fields of GenericRequest. It can also carry onboarding city
 * and preference data, a mobile-and-token pair and a free-form promo detail. Every field is set
 * one at a time through setters, and nothing is checked or required, so whatever the caller leaves
 * unset stays null. toString turns the whole object, including inherited fields, into JSON through
 * Gson.
 */
package com.bralatro.timesprimeandroid.models.newLogin;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bralatro.timesprimeandroid.models.GenericRequest;
import com.bralatro.timesprimeandroid.models.onboarding.CityAndPrefDataModel;

public class LoginRequest extends GenericRequest {
  private String action;
  private String business;
  private String channel;
  private String country;
  private CityAndPrefDataModel data;
  private String loginSource;
  private String loginType;
  /**
   * Serialized by Gson as a nested object with its mobile and token fields, not through its
   * Parcelable form.
   */
  private AddEmailMobileToken mobileToken;
  private String origin;
  private String platform;
  /**
   * Kept as a raw Gson JsonObject, so any keys it holds pass through into the JSON unchanged.
   */
  private JsonObject promoDetail;
  private String sessionId;

  public String getAction() {
    return action;
  }

  public String getBusiness() {
    return business;
  }

  public String getChannel() {
    return channel;
  }

  public String getCountry() {
    return country;
  }

  public CityAndPrefDataModel getData() {
    return data;
  }

  public String getLoginSource() {
    return loginSource;
  }

  public String getLoginType() {
    return loginType;
  }

  public AddEmailMobileToken getMobileToken() {
    return mobileToken;
  }

  public String getOrigin() {
    return origin;
  }

  public String getPlatform() {
    return platform;
  }

  public JsonObject getPromoDetail() {
    return promoDetail;
  }

  public String getSessionId() {
    return sessionId;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public void setBusiness(String business) {
    this.business = business;
  }

  public void setChannel(String channel) {
    this.channel = channel;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setData(CityAndPrefDataModel data) {
    this.data = data;
  }

  public void setLoginSource(String loginSource) {
    this.loginSource = loginSource;
  }

  public void setLoginType(String loginType) {
    this.loginType = loginType;
  }

  public void setMobileToken(AddEmailMobileToken mobileToken) {
    this.mobileToken = mobileToken;
  }

  public void setOrigin(String origin) {
    this.origin = origin;
  }

  public void setPlatform(String platform) {
    this.platform = platform;
  }

  public void setPromoDetail(JsonObject promoDetail) {
    this.promoDetail = promoDetail;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  @NonNull
  @Override public String toString() {
    // Null fields are skipped by a default Gson, so unset values are absent from the output rather
    // than written as null.
    return new Gson().toJson(this);
  }
}
