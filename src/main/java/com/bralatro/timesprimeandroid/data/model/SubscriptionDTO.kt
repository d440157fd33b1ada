/*
 * Bundles one subscription's display fields as nullable strings, with start and end times as
 * nullable longs defaulting to zero, plus an attached order.
 */
package com.bralatro.timesprimeandroid.data.model

data class SubscriptionDTO(
        var orderId: String? = null,
        var name:String? = null,
        var startDate: Long? = 0,
        var endDate: Long? = 0,
        var business: String? = null,
        var variantName: String? =null,
        var logo: String? = null,
        var label: String? = null,
        var date:String? = null,
        var status:String?= null,
        var statusColorCode:String? = null,
        var price:String? = null,
        var order: SubscriptionOrder? = null
)
