/*
 * Non-Parcelable holder of savings display fields: a show flag, two image strings and three text
 * strings, all null by default.
 */
package com.bralatro.timesprimeandroid.data.model

data class SavingLedgerMetaData(
    var showSavings: Boolean? = null,
    var savingsImageNew: String? = null,
    var savingsImageNewDark: String? = null,
    var savingsTextForRestV2: String? = null,
    val savingsTextForActiveV2: String? = null,
    val savingsTextForPP1User: String? = null
)
