package com.bralatro.timesprimeandroid.models.odp2

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null, so callers must null-check each one. The property similarOffers is
 * tagged "similarOfferDetails", which differs from its name.
 */
data class Odp2OfferDetailsResponse(

  @JsonFieldName("id")
  var id: Int? = null,

  @JsonFieldName("name")
  var name: String?= null,

  @JsonFieldName("category")
  var category: String?= null,

  @JsonFieldName("productDetails")
  var productDetails: ProductDetails? = null,

  @JsonFieldName("details")
  var details: Odp2Details? = null,

  @JsonFieldName("similarRestaurantDetails")
  var similarRestaurantDetails: SimilarOfferDetails? = null,

  @JsonFieldName("similarOfferDetails")
  var similarOffers: SimilarOfferDetails? = null

) : BaseObservable()
