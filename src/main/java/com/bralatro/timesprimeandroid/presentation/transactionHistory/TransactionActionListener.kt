/*
 * Callbacks for invoice download taps, detail-sheet visibility and the detail load outcome.
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory

interface TransactionActionListener {

    fun downloadCtaClicked()
    fun orderDetailBottomSheetVisible(isVisible: Boolean)
    fun orderDetailSuccess(isSuccess: Boolean)

}
