/*
 * Order-creation response model with nullable fields, filled in by Gson.
 */
package com.bralatro.timesprimeandroid.data.model

import com.google.gson.annotations.SerializedName

data class CreateOrderResponse(
  val orderId: String?,
  val pgAmount: Double?,
  val pgPaymentRequired: Boolean?,
  @SerializedName("pgType")
  protected val _pgType:String?,
  val sdkType :String?
) {
  /**
   * A missing pgType reads as an empty string, never null.
   */
  val pgType: String
    get() = _pgType ?: ""
}
