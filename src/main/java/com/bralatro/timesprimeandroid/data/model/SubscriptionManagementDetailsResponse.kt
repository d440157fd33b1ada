/*
 * Maps subscription management details JSON to an optional title, banner viewport and subscription
 * widget, each null when its key is absent.
 */
package com.bralatro.timesprimeandroid.data.model

import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports

import com.google.gson.annotations.SerializedName

data class SubscriptionManagementDetailsResponse(
  @SerializedName("title")
  val title: String? = null,
  @SerializedName("viewport")
  val viewport: Viewports? = null,
  @SerializedName("subscriptionWidgetResponse")
  val subscriptionWidgetResponse: SubscriptionManagementWidget? = null
)
