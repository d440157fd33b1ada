/*
 * Holds the selected order id and invoice type, then builds the invoice URL from them and hands it
 * to InvoiceDownloader.
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import download.InvoiceDownloader
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.LoadState

class TransactionViewModel(private val app: Application): AndroidViewModel(app) {

    var getUserDetailsResponse: GetUserDetailsResponse? = null

    private val _state = MutableLiveData<LoadState>()
    val state: LiveData<LoadState>
        get() = _state

    private val _orderId = MutableLiveData<String>()
    val orderId: LiveData<String>
        get() = _orderId
    private val _type = MutableLiveData<String>()
    val type: LiveData<String>
        get() = _type


    fun downloadPdfInvoice(
    ) : Long {
        // Reads orderId and type as they are currently held. The setters use postValue, which
        // delivers later on the main thread, so a call made right after them may still see old or
        // null values.
        val url = DataUtils.getApiUrl(
            "transactionDownloadInvoice",
            "${UrlConstants.GW_NC_OMS_BASE_URL}oms/order"
        ) +
                "/${orderId.value}" +
                "/${type.value}/download"


        // Returns the Long from InvoiceDownloader.downloadFile, passing the order id and the PDF
        // MIME type along with the URL.
        return InvoiceDownloader(app).downloadFile(
                url,
                orderId.value,
                "application/pdf"
        )
    }

    fun setDownloadType(type: String) {
        _type.postValue(type)
    }

    fun setOrderId(
        orderId: String
    ) {
        _orderId.postValue(orderId)
    }
}
