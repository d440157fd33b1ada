/*
 * Carries one feedback answer as six nullable strings that can travel in an Android Parcel.
 * writeToParcel and createFromParcel must keep the same field order, because the values are read
 * back by position.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class FeedbackAnswer(
  var answer: String?
  ,var id: String?
  ,var offerName: String?
  ,var questionId: String?
  ,var status: String?
  ,@Transient val nextQtionId: String?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(answer)
    out.writeString(id)
    out.writeString(offerName)
    out.writeString(questionId)
    out.writeString(status)
    // The @Transient mark does not stop this write, so nextQtionId still survives parceling.
    out.writeString(nextQtionId)
  }

  companion object CREATOR : Parcelable.Creator<FeedbackAnswer> {
    override fun createFromParcel(parcel: Parcel): FeedbackAnswer {
      return FeedbackAnswer(parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<FeedbackAnswer?> {
      return arrayOfNulls(size)
    }
  }
}
