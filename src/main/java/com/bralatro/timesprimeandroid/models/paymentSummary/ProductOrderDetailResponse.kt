package com.bralatro.timesprimeandroid.models.paymentSummary

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every section is nullable, so a response missing any key still parses; callers must null-check
 * each.
 */
data class ProductOrderDetailResponse(
    @field:JsonFieldName("logo") val logo: String?,
    @field:JsonFieldName("header") val header: String?,
    @field:JsonFieldName("subHeader") val subHeader: String?,
    @field:JsonFieldName("productDetails") val productDetails: ProductDetailModel?,
    @field:JsonFieldName("orderSummary") val orderSummary: ProductSummaryModel?,
    @field:JsonFieldName("tncSection") val tncSection: TermsConditionModel?
) : BaseObservable()
