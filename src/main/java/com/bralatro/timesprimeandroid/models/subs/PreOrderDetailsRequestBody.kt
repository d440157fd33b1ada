/*
 * Request body that Gson serializes under the keys variants and gc, both defaulting to empty
 * rather than null.
 */
package com.bralatro.timesprimeandroid.models.subs

import com.google.gson.annotations.SerializedName

data class PreOrderDetailsRequestBody(
    @field:SerializedName("variants")
    var variants: ArrayList<String> = arrayListOf(),
    @field:SerializedName("gc")
    var gcCode: String = "")
