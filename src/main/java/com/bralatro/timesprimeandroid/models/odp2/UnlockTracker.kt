/*
 * Gson fills icon and label from the matching JSON keys, and absent keys leave them null.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName

data class UnlockTracker(
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("label")
    var label: String? = null
    ) {
}
