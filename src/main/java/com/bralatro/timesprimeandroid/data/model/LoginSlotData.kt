/*
 * Wraps a single nullable LoginMetaData, which defaults to null when absent.
 */
package com.bralatro.timesprimeandroid.data.model

data class LoginSlotData(
    var metaData: LoginMetaData? = null
)
