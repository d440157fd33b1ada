/*
 * Carries an order's display data, from header texts and color codes to line items, invoice and
 * credit-note details, as a Parcelable.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A plain class, not a data class, so equality is by reference.
 */
@Parcelize
class TransactionOrderDetailResponse(
    var orderId: String?,
    var header: String?,
    var subHeader: String?,
    var headerTextColorCode: String?,
    var headerBGColorCode: String?,
    var footer: String?,
    var orderDetails: ArrayList<OrderDetailModel>?,
    var invoiceDetails: InvoiceDetailModel?,
    var creditNoteDetails: InvoiceDetailModel?,
    var redirectionDetails: RedirectionDetailsModel?
) : Parcelable
