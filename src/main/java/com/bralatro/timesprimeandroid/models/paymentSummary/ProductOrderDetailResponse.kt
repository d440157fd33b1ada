/*
 * Top-level Gson model of an order detail response that groups header text with the product
 * details, order summary and terms sections. Every field is nullable, so a missing key leaves
 * null.
 */
package com.bralatro.timesprimeandroid.models.paymentSummary

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

data class ProductOrderDetailResponse(
    @field:SerializedName("logo") val logo: String?,
    @field:SerializedName("header") val header: String?,
    @field:SerializedName("subHeader") val subHeader: String?,
    @field:SerializedName("productDetails") val productDetails: ProductDetailModel?,
    @field:SerializedName("orderSummary") val orderSummary: ProductSummaryModel?,
    @field:SerializedName("tncSection") val tncSection: TermsConditionModel?
) : BaseObservable()
