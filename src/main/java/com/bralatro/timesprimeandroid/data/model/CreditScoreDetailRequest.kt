/*
 * Parcelable credit-score request carrying an action, user details and a consent flag, so it can
 * pass between Android components.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import com.bralatro.timesprimeandroid.models.creditReport.CreditUserDetails
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class CreditScoreDetailRequest(
  @SerializedName("action")
  var action: String? = null,
  @SerializedName("userDetails")
  var userDetails: CreditUserDetails? = null,
  var userConsented: Boolean? = false

):Parcelable
