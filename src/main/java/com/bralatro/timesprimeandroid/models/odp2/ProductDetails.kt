package com.bralatro.timesprimeandroid.models.odp2

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields are nullable with null defaults, so callers must handle any of them being absent. The
 * property companyColor is tagged "hexCode", and renaming the property leaves that tag unchanged.
 */
data class ProductDetails(

  @JsonFieldName("id")
  var id: Int? = null,

  @JsonFieldName("name")
  var name: String? = null,

  @JsonFieldName("companyName")
  var companyName: String? = null,

  @JsonFieldName("subOfferName")
  var subOfferName: String? = null,

  @JsonFieldName("type")
  var type: String? = null,

  @JsonFieldName("subType")
  var subType: String? = null,

  @JsonFieldName("displayTitle")
  var displayTitle: String? = null,

  @JsonFieldName("title")
  var title: String? = null,

  @JsonFieldName("subTitle")
  var subTitle: String? = null,

  @JsonFieldName("journeyType")
  var journeyType: String? = null,

  @JsonFieldName("subOfferType")
  var subOfferType: String? = null,

  @JsonFieldName("deeplink")
  var deeplink: String? = null,

  @JsonFieldName("hexCode")
  var companyColor: String? = null

):BaseObservable()
