package com.bralatro.timesprimeandroid.models.paymentSummary

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * JSON key "data" fills listProductSummary; both stay null when keys are absent.
 */
data class ProductSummaryModel(
    @field:JsonFieldName("title") val title: String?,
    @field:JsonFieldName("data") val listProductSummary: ArrayList<ProductSummaryItemViewModel>?
) : BaseObservable()
