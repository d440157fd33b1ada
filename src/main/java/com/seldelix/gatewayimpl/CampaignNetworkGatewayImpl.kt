/*
 * Fetches campaign data for a project over HTTP. fetchData swaps in a fresh BehaviorSubject and
 * hands the project id to a PublishSubject. A subscription made in init moves the request onto
 * networkScheduler, where the blocking call runs and its result, or a failure response, is pushed
 * into the subject. The response goes to whichever subject the field holds when it arrives, so any
 * later fetchData call that has already replaced the field receives it.
 */
package com.seldelix.gatewayimpl

import android.annotation.SuppressLint
import app.model.NetworkResponse
import com.seldelix.log.SeldeLixLog
import seldelix.ProjectDataFetcher
import seldelix.ServerConfig
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import network.NetworkLayer
import network.OkHttpNetworkLayer

class CampaignNetworkGatewayImpl(
    resourceGateway: ServerConfig,
    private val networkScheduler: Scheduler
) : ProjectDataFetcher {


    /**
     * Each fetchData call gets a new subject, which keeps its response for a caller that
     * subscribes after the response has arrived.
     */
    private var responseSubject: BehaviorSubject<NetworkResponse> = BehaviorSubject.create()

    private val publishOnNetworkThread: PublishSubject<String> = PublishSubject.create()

    private var url: String = resourceGateway.campaignListUrl

    private val network: NetworkLayer = OkHttpNetworkLayer()

    init {
        // The subscription has to exist before any fetchData call, because a PublishSubject drops
        // ids sent while it has no subscriber.
        observeNetworkRequest()
        SeldeLixLog.d("SeldeLixEvent", "Init CampaignNetworkGatewayImpl : $url")
    }


    private fun handleResponse(networkResponse: NetworkResponse) {
        SeldeLixLog.d(
            "SeldeLixEvent",
            "networkLayer: Campaign response success:" + networkResponse.success + " "
        )
        responseSubject.onNext(networkResponse)
    }


    private fun makeRequest(projectId: String) {
        SeldeLixLog.d(
            "SeldeLixEvent", "networkLayer: make Campaign Request for " + projectId + " and url: " + url
        )
        try {
            // url is used as a format pattern, with projectId as its one argument.
            val endpoint = String.format(url, projectId)
            handleResponse(network.execute(endpoint))
        } catch (e: Exception) {
            e.printStackTrace()
            SeldeLixLog.d("SeldeLixEvent", "networkLayer: response failure:")
            // Any exception from formatting or from the request yields an unsuccessful response
            // with -1 as its second value.
            responseSubject.onNext(NetworkResponse.createResponse(false, -1))
        }
    }

    @SuppressLint("CheckResult")
    private fun observeNetworkRequest() {
        publishOnNetworkThread.observeOn(networkScheduler).subscribe { projectId ->
            SeldeLixLog.d("SeldeLixEvent", "Hello observeNetworkRequest 46")
            makeRequest(
                projectId
            )
        }
    }


    override fun fetchData(projectId: String): BehaviorSubject<NetworkResponse> {
        SeldeLixLog.d("SeldeLixEvent", "Campaign Network fetchData: ")
        // The request is queued before the subject is returned. Its response arrives on
        // networkScheduler, possibly before the caller subscribes.
        responseSubject = BehaviorSubject.create()
        publishOnNetworkThread.onNext(projectId)
        return responseSubject
    }
}
