/*
 * Holds the parsed offer-details payload, with Gson filling each property from its SerializedName
 * key, and extends BaseObservable for data binding.
 */
package com.bralatro.timesprimeandroid.models.odp2

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

/**
 * similarOffers reads the key similarOfferDetails and shares the SimilarOfferDetails type with
 * similarRestaurantDetails, so renaming the property leaves the JSON mapping unchanged.
 */
data class Odp2OfferDetailsResponse(

  @SerializedName("id")
  var id: Int? = null,

  @SerializedName("name")
  var name: String?= null,

  @SerializedName("category")
  var category: String?= null,

  @SerializedName("productDetails")
  var productDetails: ProductDetails? = null,

  @SerializedName("details")
  var details: Odp2Details? = null,

  @SerializedName("similarRestaurantDetails")
  var similarRestaurantDetails: SimilarOfferDetails? = null,

  @SerializedName("similarOfferDetails")
  var similarOffers: SimilarOfferDetails? = null

) : BaseObservable()
