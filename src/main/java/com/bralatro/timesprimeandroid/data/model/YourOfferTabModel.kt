/*
 * One offers tab: a label, its OffersDTO list and an optional type string.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class YourOfferTabModel(
    var label: String?,
    @field:SerializedName("offer")
    var offerList: ArrayList<OffersDTO>?,
    var type: String? = null
) :Parcelable
