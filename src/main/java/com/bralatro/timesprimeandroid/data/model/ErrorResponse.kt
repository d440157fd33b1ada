package com.bralatro.timesprimeandroid.data.model

import com.bralatro.timesprimeandroid.models.GenerateCodePopUpDetails
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * POJO for error response
 */
data class ErrorResponse(
    @JsonFieldName("errorMessage")
    var errorMessage: String? = null,
    @JsonFieldName("systemErrorCode")
    var systemErrorCode: String? = null,
    @JsonFieldName("userMessage")
    var userMessage: String? = null,
    @JsonFieldName("subscriptionVariants")
    var subscriptionVariants: ArrayList<String>? = null,
    @JsonFieldName("responseMessage")
    var responseMessage: String? = null,
    @JsonFieldName("responseCode")
    var responseCode: String? = null,
    @JsonFieldName("popupDetails")
    var popupDetails: GenerateCodePopUpDetails? = null
)
