/*
 * Holds nullable header and sub-header texts, each in a plain and a single variant.
 */
package com.bralatro.timesprimeandroid.data.model

data class PaymentOffersData(
    var header: String? = null,
    var singleHeader: String? = null,
    var subHeader: String? = null,
    var singleSubHeader: String? = null,

    )
