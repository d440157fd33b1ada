package com.bralatro.timesprimeandroid.models.paymentSummary

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Title comes from JSON key "label"; points in "content" are plain strings.
 */
data class TermsConditionModel(
    @field:JsonFieldName("label") val title: String?,
    @field:JsonFieldName("logo") val logo: String?,
    @field:JsonFieldName("type") val type: String?,
    @field:JsonFieldName("content") val listTermConditionPoints: ArrayList<String>?

) : BaseObservable()
