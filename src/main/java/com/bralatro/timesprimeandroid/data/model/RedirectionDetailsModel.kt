/*
 * Bundles a nullable subscription id with nullable CtaDetails; Parcelize generates its Parcelable
 * implementation.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RedirectionDetailsModel(
    val subscriptionId : String?,
    val ctaDetails: CtaDetails?
): Parcelable
