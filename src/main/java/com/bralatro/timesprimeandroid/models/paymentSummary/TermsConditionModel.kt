/*
 * Terms section parsed by Gson, with a heading, logo, type and bullet point strings.
 */
package com.bralatro.timesprimeandroid.models.paymentSummary

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

data class TermsConditionModel(
    @field:SerializedName("label") val title: String?,
    @field:SerializedName("logo") val logo: String?,
    @field:SerializedName("type") val type: String?,
    @field:SerializedName("content") val listTermConditionPoints: ArrayList<String>?

) : BaseObservable()
