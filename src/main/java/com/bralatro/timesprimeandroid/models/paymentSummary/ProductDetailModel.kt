package com.bralatro.timesprimeandroid.models.paymentSummary

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * JSON key "data" fills listProductDetails; both stay null when their keys are absent.
 */
data class ProductDetailModel(
    @field:JsonFieldName("title") val title: String?,
    @field:JsonFieldName("data") val listProductDetails: ArrayList<ProductDetailItemViewModel>?
) : BaseObservable()
