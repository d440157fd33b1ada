/*
 * Carries a linked offer's name and label as a Parcelable, so it can pass between Android
 * components; Android rebuilds it through CREATOR, which calls the Parcel constructor.
 */
package com.bralatro.timesprimeandroid.models.userfeed.offer;

import android.os.Parcel;
import android.os.Parcelable;

public class LinkedOfferDetails implements Parcelable {

    private String offerName;
    private String label;

    /**
     * Reads label before offerName, the same order writeToParcel writes them; swapping either side
     * swaps the two values.
     */
    protected LinkedOfferDetails(Parcel in) {
        label = in.readString();
        offerName = in.readString();
    }

    public static final Creator<LinkedOfferDetails> CREATOR = new Creator<LinkedOfferDetails>() {
        @Override
        public LinkedOfferDetails createFromParcel(Parcel in) {
            return new LinkedOfferDetails(in);
        }

        @Override
        public LinkedOfferDetails[] newArray(int size) {
            return new LinkedOfferDetails[size];
        }
    };

    public String getLabel() {
        return label;
    }

    public String getOfferName() {
        return offerName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(offerName);
    }
}
