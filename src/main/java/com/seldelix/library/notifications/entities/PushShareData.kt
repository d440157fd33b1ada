/*
 * Carries a share URL, a share message and a notification id through a Parcel. writeToParcel and
 * createFromParcel must keep the same field order (string, string, int), or the fields are read
 * into the wrong places.
 */
package com.seldelix.library.notifications.entities

import android.os.Parcel
import android.os.Parcelable

data class PushShareData(val shareUrl: String, val shareMessage: String, val notificationId: Int) :
  Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(shareUrl)
    dest.writeString(shareMessage)
    dest.writeInt(notificationId)
  }

  companion object CREATOR : Parcelable.Creator<PushShareData> {
    override fun createFromParcel(parcel: Parcel): PushShareData {
      // Both strings are asserted non-null, so a parcel whose first two strings are null throws
      // instead of producing an object.
      return PushShareData(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
    }

    override fun newArray(size: Int): Array<PushShareData?> {
      return arrayOfNulls(size)
    }
  }
}
