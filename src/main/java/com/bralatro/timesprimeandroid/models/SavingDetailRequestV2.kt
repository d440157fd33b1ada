package com.bralatro.timesprimeandroid.models

/**
 * Asks the savings ledger for the usage of one offering type (partner or sub-offer) and order.
 */
data class SavingDetailRequestV2(
    var offeringType: String?,
    var offeringTypeName: String?,
    var orderId: String?
)
