/*
 * Reply holding an optional list of PaymentGC entries, null by default.
 */
package com.bralatro.timesprimeandroid.data.model

data class GetValidGCsResponse constructor(
    var userSpecificGC: ArrayList<PaymentGC>? = null
)
