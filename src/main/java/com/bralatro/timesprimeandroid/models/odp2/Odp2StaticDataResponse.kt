package com.bralatro.timesprimeandroid.models.odp2

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName
import com.bralatro.timesprimeandroid.models.odp2.SimilarOfferDetails as SimilarRestaurantDetails

/**
 * Extends BaseObservable, but setting these plain vars never calls notifyChange. Bound views only
 * refresh when notified elsewhere.
 */
data class Odp2StaticDataResponse(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("category")
    var category: String? = null,
    @SerializedName("productDetails")
    var productDetails: ProductDetails? = null,
    @SerializedName("details")
    var details: Odp2Details? = null,
    @SerializedName("similarRestaurantDetails")
    var similarRestaurantDetails: SimilarRestaurantDetails? = null
) : BaseObservable()
