/*
 * Callbacks the order detail sheet uses to report a redirection CTA tap, or a download tap with
 * its document type.
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory

import com.bralatro.timesprimeandroid.data.model.RedirectionDetailsModel

interface OrderDetailActionListener {
    fun onRedirectionCtaClicked(orderId: String?, redirectionDetailsModel: RedirectionDetailsModel)
    fun onDownloadCtaClicked(type: String)
}
