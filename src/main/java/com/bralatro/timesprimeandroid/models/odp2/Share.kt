/*
 * Gson fills message and dlUrl from the matching JSON keys, and either stays null when its key is
 * absent.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName

data class Share(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("dlUrl")
    var dlUrl: String? = null) {
}
