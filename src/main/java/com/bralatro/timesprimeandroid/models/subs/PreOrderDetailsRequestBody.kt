package com.bralatro.timesprimeandroid.models.subs

import com.google.gson.annotations.SerializedName as c_2

/**
 * Defaults allow building it empty: no variants and an empty gc code.
 */
data class PreOrderDetailsRequestBody(
    @field:c_2("variants")
    var variants: ArrayList<String> = arrayListOf(),
    @field:c_2("gc")
    var gcCode: String = "")
