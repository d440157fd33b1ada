package com.bralatro.timesprimeandroid.data.model

import com.bralatro.timesprimeandroid.models.GenerateCodePopUpDetails
import com.google.gson.annotations.SerializedName

/**
 * POJO for error response
 */
data class ErrorResponse(
    @SerializedName("errorMessage")
    var errorMessage: String? = null,
    @SerializedName("systemErrorCode")
    var systemErrorCode: String? = null,
    @SerializedName("userMessage")
    var userMessage: String? = null,
    @SerializedName("subscriptionVariants")
    var subscriptionVariants: ArrayList<String>? = null,
    @SerializedName("responseMessage")
    var responseMessage: String? = null,
    @SerializedName("responseCode")
    var responseCode: String? = null,
    @SerializedName("popupDetails")
    var popupDetails: GenerateCodePopUpDetails? = null
)
