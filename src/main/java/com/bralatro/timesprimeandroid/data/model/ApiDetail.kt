/*
 * Mutable host name and endpoint pair, both defaulting to null.
 */
package com.bralatro.timesprimeandroid.data.model

data class ApiDetail(
    var hostName: String? = null,
    var endPoint: String? = null
)
