/*
 * Product details section parsed by Gson: an optional title plus rows read from the JSON "data"
 * array.
 */
package com.bralatro.timesprimeandroid.models.paymentSummary

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

data class ProductDetailModel(
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("data") val listProductDetails: ArrayList<ProductDetailItemViewModel>?
) : BaseObservable()
