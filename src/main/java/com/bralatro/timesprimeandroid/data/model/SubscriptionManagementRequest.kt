/*
 * Request carrying one flag, paymentRequired, which defaults to false.
 */
package com.bralatro.timesprimeandroid.data.model

data class SubscriptionManagementRequest(val paymentRequired: Boolean = false)
