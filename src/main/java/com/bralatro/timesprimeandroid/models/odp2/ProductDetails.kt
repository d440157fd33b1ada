/*
 * Describes the product behind an offer, parsed by Gson from the productDetails object of the
 * offer response, with titles, type labels, a deeplink string and a colour code for data-binding
 * views.
 */
package com.bralatro.timesprimeandroid.models.odp2

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so an absent JSON key stays null, and Kotlin
 * emits a no-argument constructor; companyColor is read from the hexCode key, not a key of its own
 * name.
 */
data class ProductDetails(

  @SerializedName("id")
  var id: Int? = null,

  @SerializedName("name")
  var name: String? = null,

  @SerializedName("companyName")
  var companyName: String? = null,

  @SerializedName("subOfferName")
  var subOfferName: String? = null,

  @SerializedName("type")
  var type: String? = null,

  @SerializedName("subType")
  var subType: String? = null,

  @SerializedName("displayTitle")
  var displayTitle: String? = null,

  @SerializedName("title")
  var title: String? = null,

  @SerializedName("subTitle")
  var subTitle: String? = null,

  @SerializedName("journeyType")
  var journeyType: String? = null,

  @SerializedName("subOfferType")
  var subOfferType: String? = null,

  @SerializedName("deeplink")
  var deeplink: String? = null,

  @SerializedName("hexCode")
  var companyColor: String? = null

):BaseObservable()
