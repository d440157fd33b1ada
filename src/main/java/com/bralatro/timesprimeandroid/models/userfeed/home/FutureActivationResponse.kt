/*
 * Holds two optional FutureActivationData values, both null until set.
 */
package com.bralatro.timesprimeandroid.models.userfeed.home

data class FutureActivationResponse(
    var futureActivationWidget: FutureActivationData? = null,
    var futureActivationDetails: FutureActivationData? = null
)
