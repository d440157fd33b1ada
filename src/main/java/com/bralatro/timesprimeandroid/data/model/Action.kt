/*
 * Parcelable label/type pair that can travel in Android Intents or Bundles.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Action(
    var label: String?, var type: String?
) : Parcelable
