/*
 * Parcelable holder for an optional header and list of OffersDTO entries, both null by default.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import kotlinx.parcelize.Parcelize

@Parcelize
data class SMOfferModel(
    var header: String? = null,
    var offerDetails: ArrayList<OffersDTO>? = null
) : Parcelable
