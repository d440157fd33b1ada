/*
 * A Parcelable holder of header, subheader, description and background colour string, all
 * nullable.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class YourOfferDetailModel(
    var header: String?,
    var subHeader: String?,
    var description: String?,
    var bgColour: String?)
    :Parcelable
