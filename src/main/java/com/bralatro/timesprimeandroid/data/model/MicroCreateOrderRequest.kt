/*
 * Order request payload: nullable string map, gc text, and LiteOrderDetails.
 */
package com.bralatro.timesprimeandroid.data.model

data class MicroCreateOrderRequest(
    var productDetails: Map<String?,String?>? = null,
    var gc: String? = null,
    var orderDetails: LiteOrderDetails? = null
)
