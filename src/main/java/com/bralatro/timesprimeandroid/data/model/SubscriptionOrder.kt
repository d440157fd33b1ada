/*
 * Pairs an order id with display text; both default to null.
 */
package com.bralatro.timesprimeandroid.data.model

data class SubscriptionOrder(
    var id: String? = null,
    var displayValue: String? = null,
)
