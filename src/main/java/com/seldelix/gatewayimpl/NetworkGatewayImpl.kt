/*
 * Uploads batches of serialized events to the events URL from ServerConfig. uploadData pushes a
 * batch onto a subject that is observed on networkScheduler, so the caller returns at once with
 * the shared response subject. Each batch is turned into JSON and sent through OkHttpNetworkLayer.
 * Every batch then gets exactly one NetworkResponse carrying a success flag and the batch's item
 * count. Batches whose conversion throws are also reported on exceptionSubject with their item
 * count and logged through the exception logger.
 */
package com.seldelix.gatewayimpl

import android.text.TextUtils
import app.model.NetworkResponse
import app.rx.base.StubDisposableObserver
import com.google.gson.Gson
import com.seldelix.gatewayimpl.models.EventModel
import com.seldelix.log.SeldeLixLog
import dagger.Lazy
import seldelix.EventUploader
import seldelix.ExceptionLogger
import seldelix.ServerConfig
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import java.net.UnknownHostException
import network.NetworkLayer
import network.OkHttpNetworkLayer

class NetworkGatewayImpl(
    resourceGateway: ServerConfig,
    private val networkScheduler: Scheduler,
    private val crashlyticsListener: Lazy<ExceptionLogger>
) : EventUploader {

    /**
     * A PublishSubject does not replay, so a caller sees only the responses emitted after it
     * subscribes.
     */
    private val responseSubject = PublishSubject.create<NetworkResponse>()
    private val exceptionSubject = PublishSubject.create<Int>()
    private val publishOnNetworkThread: PublishSubject<ArrayList<ByteArray>> =
        PublishSubject.create()
    private val url: String = resourceGateway.eventsUploadUrl
    private val network: NetworkLayer = OkHttpNetworkLayer()

    /**
     * This init must stay below the subject fields, because Kotlin runs property initializers and
     * init blocks in declaration order, and this subscription uses them.
     */
    init {
        observeNetworkRequest()
    }

    override fun observeException() = exceptionSubject
    override fun uploadData(dataList: ArrayList<ByteArray>): PublishSubject<NetworkResponse> {
        publishOnNetworkThread.onNext(dataList)
        return responseSubject
    }

    /**
     * requestByteSize receives dataList.size, the number of byte arrays in the batch, not a byte
     * count.
     */
    private fun handleResponse(success: Boolean, requestByteSize: Int) {
        SeldeLixLog.d(
            "SeldeLixEvent",
            "networkLayer: response success:$success size: $requestByteSize"
        )
        responseSubject.onNext(NetworkResponse.createResponse(success, requestByteSize))
    }

    private fun makeRequest(dataList: ArrayList<ByteArray>, requestJson: String) {
        SeldeLixLog.d(
            "SeldeLixEvent",
            "networkLayer: submitted Request: $requestJson and Size: " + dataList.size
        )
        try {
            handleResponse(network.execute(url, requestJson), dataList.size)
        } catch (serverException: UnknownHostException) {
            serverException.printStackTrace()
            responseSubject.onNext(NetworkResponse.createResponse(false, dataList.size))
        } catch (processingException: Exception) {
            processingException.printStackTrace()
            SeldeLixLog.d("SeldeLixEvent", "networkLayer: response failure:${dataList.size}")
            responseSubject.onNext(NetworkResponse.createResponse(false, dataList.size))
        }
    }

    private fun observeNetworkRequest() {
        publishOnNetworkThread
            .observeOn(networkScheduler)
            .subscribe(object : StubDisposableObserver<ArrayList<ByteArray>>() {
                override fun onNext(dataList: ArrayList<ByteArray>) {
                    val requestJson: String = transformEventsToRequestJson(dataList)
                    // An empty JSON string means conversion produced nothing, so a failure is
                    // emitted and no request is made.
                    if (!TextUtils.isEmpty(requestJson)) {
                        makeRequest(dataList, requestJson)
                    } else {
                        responseSubject.onNext(NetworkResponse.createResponse(false, dataList.size))
                    }
                }
            })
    }

    private fun transformEventsToRequestJson(eventsList: ArrayList<ByteArray>): String {
        val seldeLixEventModelList = EventModel.transformByteArrayToEventModel(ArrayList<ByteArray?>(eventsList))
        // Stays empty, and so leads to a failure response, when the model list is null, has no
        // items, Gson returns empty text, or conversion throws.
        var json = ""
        if (seldeLixEventModelList != null) {
            try {
                if (seldeLixEventModelList.dataList.size > 0) {
                    val eventModelJson = Gson().toJson(seldeLixEventModelList.dataList)
                    if (!TextUtils.isEmpty(eventModelJson)) {
                        json = eventModelJson
                    }
                }
            } catch (ade: Exception) {
                ade.printStackTrace()
                exceptionSubject.onNext(eventsList.size)
                crashlyticsListener.get().logHandledException(ade, seldeLixEventModelList.dataList.toString())
            } catch (oomException: OutOfMemoryError) {
                exceptionSubject.onNext(eventsList.size)
                crashlyticsListener.get()?.logHandledException(Exception(oomException), seldeLixEventModelList.dataList.toString())
            }
        }
        return json
    }
}
