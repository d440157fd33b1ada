/*
 * Bundles a mobile number with a token so the pair can travel between Android components as a
 * Parcelable and be logged as JSON. Only the mobile number can be read or changed after
 * construction, while the token is fixed by the constructor or by the parcel.
 */
package com.bralatro.timesprimeandroid.models.newLogin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class AddEmailMobileToken implements Parcelable {
  private String mobile;
  private String token;

  public AddEmailMobileToken(String mobile, String token) {
    this.mobile = mobile;
    this.token = token;
  }

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  @NonNull
  @Override
  public String toString() {
    return new Gson().toJson(this);
  }

  /**
   * Returns 0 because the parcel holds only strings and no file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes mobile and then token. The private Parcel constructor reads them in this same order, so
   * changing one order without the other swaps the values.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(mobile);
    dest.writeString(token);
  }

  private AddEmailMobileToken(Parcel in){
    mobile = in.readString();
    token = in.readString();
  }

  /**
   * Android looks up this static CREATOR field by name to rebuild instances and typed arrays from
   * a parcel.
   */
  public static final Creator<AddEmailMobileToken> CREATOR = new Creator<AddEmailMobileToken>() {
    @Override public AddEmailMobileToken createFromParcel(Parcel parcel) {
      return new AddEmailMobileToken(parcel);
    }

    @Override public AddEmailMobileToken[] newArray(int size) {
      return new AddEmailMobileToken[size];
    }
  };
}
