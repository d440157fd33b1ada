/*
 * Wraps one optional SavingLedgerMetaData, null by default, and is not Parcelable.
 */
package com.bralatro.timesprimeandroid.data.model

data class SavingLedgerSlotData(
var metaData : SavingLedgerMetaData? = null
)
