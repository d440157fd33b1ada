/*
 * Request body naming a plan, variant and device, plus an optional variants list.
 */
package com.bralatro.timesprimeandroid.data.model

data class GetValidGCsRequest constructor(
    var planId: String = "",
    var variantId: String = "",
    var deviceId: String = "",
    var variants: ArrayList<String>? = ArrayList()
)
