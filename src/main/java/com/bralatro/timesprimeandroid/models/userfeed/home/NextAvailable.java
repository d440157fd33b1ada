/*
 * Describes when an offer can next be used. It holds category, offer name, logo, the counts left
 * and availed, a next-available timestamp, savings and an unlimited flag. Two getters derive their
 * values instead of returning fields directly: the logo URL is rewritten to a thumbnail form, and
 * the timestamp becomes a day-month-year label, with null passed through in both.
 */
package com.bralatro.timesprimeandroid.models.userfeed.home;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class NextAvailable {
  @SerializedName("category")
  private String category;
  @SerializedName("offerName")
  private String offerName;
  @SerializedName("logoUrl")
  private String logoUrl;
  /**
   * Boxed Integer, as is availed, so a missing key stays null and is distinct from a count of 0.
   */
  @SerializedName("left")
  private Integer left;
  @SerializedName("availed")
  private Integer availed;
  @SerializedName("nextAvailableOn")
  private Long nextAvailableOn;
  private long savings;
  private boolean unlimited;

  /**
   * The argument must not be null, because unboxing it for Date would throw, so
   * getNextAvailableOnDate checks first. The pattern uses the default zone, so 0 gives "01 Jan
   * 1970" in UTC.
   */
  private String getDateYYYY(Long aLong) {
      Date date = new Date(aLong);
      SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy");
      return format.format(date);
  }

  public Integer getAvailed() {
      return availed;
  }

  public String getCategory() {
      return category;
  }

  public Integer getLeft() {
      return left;
  }

  /**
   * Replaces every occurrence of "version" with "thumb", so ".../version/a.png" becomes
   * ".../thumb/a.png". The stored field itself is left unchanged.
   */
  public String getLogoUrl() {
      if (logoUrl != null) {
          return logoUrl.replace("version", "thumb");
      } else return null;
  }

  public String getNextAvailableOnDate() {
      if (nextAvailableOn == null) {
          return null;
      } else {
          return getDateYYYY(nextAvailableOn);
      }
  }

  public String getOfferName() {
      return offerName;
  }

  public long getSavings() {
      return savings;
  }

  public boolean isUnlimited() {
      return unlimited;
  }

  public void setAvailed(Integer availed) {
      this.availed = availed;
  }

  public void setCategory(String category) {
      this.category = category;
  }

  public void setLeft(Integer left) {
      this.left = left;
  }

  public void setLogoUrl(String logoUrl) {
      this.logoUrl = logoUrl;
  }

  public void setOfferName(String offerName) {
      this.offerName = offerName;
  }

  public void setSavings(long savings) {
      this.savings = savings;
  }

  public void setUnlimited(boolean unlimited) {
      this.unlimited = unlimited;
  }

  @NonNull
  @Override public String toString() {
    return new Gson().toJson(this);
  }
}
