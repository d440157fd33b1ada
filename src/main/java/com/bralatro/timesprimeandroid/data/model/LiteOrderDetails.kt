/*
 * Holds an optional order amount as text; it defaults to null.
 */
package com.bralatro.timesprimeandroid.data.model

data class LiteOrderDetails(
    var orderAmount: String? = null
)
