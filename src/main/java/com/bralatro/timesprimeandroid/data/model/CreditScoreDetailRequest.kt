package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import com.bralatro.timesprimeandroid.models.creditReport.CreditUserDetails
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a default; userConsented starts false, not null, unless set.
 */
@Parcelize
data class CreditScoreDetailRequest(
  @c_2("action")
  var action: String? = null,
  @c_2("userDetails")
  var userDetails: CreditUserDetails? = null,
  var userConsented: Boolean? = false

):Parcelable
