/*
 * Gives each constant a type string identical to its own name.
 */
package com.bralatro.timesprimeandroid.data.model.referralReward

enum class LedgerStatus(val type: String) {
    CREDIT("CREDIT"),
    DEBIT("DEBIT"),
}
