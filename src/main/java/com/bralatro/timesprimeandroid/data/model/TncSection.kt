/*
 * Models one section read from JSON by Gson, matched by the serialized names; fields stay null
 * when a key is absent.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TncSection(
    @SerializedName("content")
    var content: ArrayList<String>?,

    @SerializedName("label")
    var label: String?,

    @SerializedName("logo")
    var logo: String?,

    @SerializedName("type")
    var type: String?

) : Parcelable
