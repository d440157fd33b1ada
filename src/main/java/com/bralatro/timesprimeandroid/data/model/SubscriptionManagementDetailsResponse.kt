package com.bralatro.timesprimeandroid.data.model

import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports

import com.google.gson.annotations.SerializedName as c_2

/**
 * All three fields are optional and stay null when not supplied.
 */
data class SubscriptionManagementDetailsResponse(
  @c_2("title")
  val title: String? = null,
  @c_2("viewport")
  val viewport: Viewports? = null,
  @c_2("subscriptionWidgetResponse")
  val subscriptionWidgetResponse: SubscriptionManagementWidget? = null
)
