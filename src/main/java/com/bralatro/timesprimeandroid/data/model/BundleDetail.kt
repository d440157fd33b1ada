/*
 * Groups bundled offers under a header and subheader, parsed from JSON.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import java.util.ArrayList
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The offers list is read from the JSON key bundledOffers and may be null.
 */
@Parcelize
data class BundleDetail(
    var header: String?,
    var subHeader: String?,
    @SerializedName("bundledOffers")
    var offers: ArrayList<BundleOffer>?
) : Parcelable
