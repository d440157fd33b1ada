/*
 * Holds a subscription plan's header, title, date text and required icon.
 */
package com.bralatro.timesprimeandroid.models

data class SubscriptionPlanModel(
    var header:String?,
    var title:String?,
    var date:String?,
    var icon:String
)
