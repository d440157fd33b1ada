package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonFieldName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so callers must handle each one being missing.
 */
@Parcelize
data class TncSection(
    @JsonFieldName("content")
    var content: ArrayList<String>?,

    @JsonFieldName("label")
    var label: String?,

    @JsonFieldName("logo")
    var logo: String?,

    @JsonFieldName("type")
    var type: String?

) : Parcelable
