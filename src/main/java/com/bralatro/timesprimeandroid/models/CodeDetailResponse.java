/*
 * Describes a code lookup result (type, discount amount and percent, name, offer and login texts,
 * error code and variant names) on top of the fields inherited from MiddleWareGenericResponse. It
 * implements Parcelable so it can travel in an Android Intent or Bundle. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, and CREATOR is how the
 * framework rebuilds an instance. toString gives the Gson JSON form.
 */
package com.bralatro.timesprimeandroid.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.ArrayList;

public class CodeDetailResponse extends MiddleWareGenericResponse implements Parcelable {

    private String type;
    /**
     * Boxed so that an absent value (null) stays distinct from 0.0; the parcel code keeps this
     * apart by writing a presence byte first.
     */
    private Double discount;
    private Double discountPercent;
    private String name;
    private String offerText;
    private int errorCode;
    private String loginText;
    private ArrayList<String> subscriptionVariants;

    public CodeDetailResponse() { }

    public Double getDiscount() {
        return discount;
    }

    public Double getDiscountPercent() {
        return discountPercent;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getLoginText() {
        return loginText;
    }

    public String getName() {
        return name;
    }

    public String getOfferText() {
        return offerText;
    }

    public ArrayList<String> getSubscriptionVariants() {
        return subscriptionVariants;
    }

    public String getType() {
        return type;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public void setDiscountPercent(Double discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setLoginText(String loginText) {
        this.loginText = loginText;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferText(String offerText) {
        this.offerText = offerText;
    }

    public void setSubscriptionVariants(ArrayList<String> subscriptionVariants) {
        this.subscriptionVariants = subscriptionVariants;
    }

    public void setType(String type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the fields declared in this class are written. The order here fixes the read order
        // in the Parcel constructor, so a new field must go in the same position in both places.
        dest.writeString(this.type);
        // A Parcel cannot carry a null double, so a flag byte goes first: 0 alone for null, or 1
        // followed by the value. A discount of 12.5 writes 1 and then 12.5.
        if (discount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.discount);
        }
        if (discountPercent == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.discountPercent);
        }
        dest.writeString(this.name);
        dest.writeString(this.offerText);
        dest.writeInt(this.errorCode);
        dest.writeString(this.loginText);
        dest.writeStringList(this.subscriptionVariants);
    }

    /**
     * Reads in exactly the write order; one mismatch would shift every later read onto the wrong
     * bytes.
     */
    protected CodeDetailResponse(Parcel in) {
        this.type = in.readString();
        if (in.readByte() == 0) {
            this.discount = null;
        } else {
            this.discount = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.discountPercent = null;
        } else {
            this.discountPercent = in.readDouble();
        }
        this.name = in.readString();
        this.offerText = in.readString();
        this.errorCode = in.readInt();
        this.loginText = in.readString();
        // Android returns null here when writeStringList was given null, so a null list survives
        // the round trip.
        this.subscriptionVariants = in.createStringArrayList();
    }

    public static final Parcelable.Creator<CodeDetailResponse> CREATOR = new Parcelable.Creator<CodeDetailResponse>() {
        @Override
        public CodeDetailResponse createFromParcel(Parcel source) {
            return new CodeDetailResponse(source);
        }

        @Override
        public CodeDetailResponse[] newArray(int size) {
            return new CodeDetailResponse[size];
        }
    };
}
