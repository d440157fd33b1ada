/*
 * Order summary section parsed by Gson: an optional title plus label/value rows from the JSON
 * "data" array.
 */
package com.bralatro.timesprimeandroid.models.paymentSummary

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

data class ProductSummaryModel(
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("data") val listProductSummary: ArrayList<ProductSummaryItemViewModel>?
) : BaseObservable()
