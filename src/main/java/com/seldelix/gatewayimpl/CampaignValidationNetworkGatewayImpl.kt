/*
 * Sends one validation request per campaign. fetchData queues the project id and emits the
 * campaign to a PublishSubject. On networkScheduler, each campaign is paired with the next queued
 * id, the request URL is built from the campaign's segment id and the stored user id, and a
 * one-entry map from response to campaign is published. All calls share one response subject, so
 * callers match results to campaigns by the map's value.
 */
package com.seldelix.gatewayimpl

import android.annotation.SuppressLint
import app.model.NetworkResponse
import app.rx.base.StubDisposableObserver
import com.seldelix.entity.campaign.response.Campaign
import com.seldelix.log.SeldeLixLog
import seldelix.CampaignDataFetcher
import seldelix.CampaignPreferences
import seldelix.ServerConfig
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import network.NetworkLayer
import network.OkHttpNetworkLayer
import java.util.HashMap
import java.util.concurrent.ConcurrentLinkedQueue

class CampaignValidationNetworkGatewayImpl(
    resourceGateway: ServerConfig,
    private val networkScheduler: Scheduler,
    val preferenceGateway: CampaignPreferences
) : CampaignDataFetcher {
    /**
     * This is a PublishSubject, so results published before a caller subscribes are not replayed
     * to that caller.
     */
    private val responseSubject: PublishSubject<Map<NetworkResponse, Campaign>> =
        PublishSubject.create()

    private val publishOnNetworkThread: PublishSubject<Campaign> = PublishSubject.create()

    private var url: String = resourceGateway.campaignValidationUrl

    /**
     * Set on the network thread before each request runs, so it holds the project id passed with
     * that request's fetchData call.
     */
    private var projectId = ""

    private val pendingProjectIds = ConcurrentLinkedQueue<String>()

    private val network: NetworkLayer = OkHttpNetworkLayer()

    init {
        observeNetworkRequest()
    }


    private fun handleResponse(map: Map<NetworkResponse, Campaign>) {
        SeldeLixLog.d("SeldeLixEvent",
            "networkLayer: Campaign response success: $map ")
        responseSubject.onNext(map)
    }


    private fun makeRequest(campaign: Campaign) {
        SeldeLixLog.d("SeldeLixEvent", "networkLayer: make Campaign Validation Request")
        val map: MutableMap<NetworkResponse, Campaign> = HashMap()
        try {
            var endpoint = String.format(url, projectId)
            // The behaviour segment id and the stored user id are appended as the query parameters
            // segmentId and gid.
            endpoint = endpoint + "?segmentId=" + campaign.behaviourSegmentId + "&gid=" + preferenceGateway.seldeLixUserID
           map.put(
                network.execute(endpoint),
                campaign
            )

            handleResponse(map)
        } catch (e: Exception) {
            e.printStackTrace()
            SeldeLixLog.d("SeldeLixEvent",
                "networkLayer: response failure:")
           // A failed request still maps to its campaign, paired with an unsuccessful response
           // carrying -1.
           map.put(
                NetworkResponse.createResponse(false, -1),
                campaign
            )
            responseSubject.onNext(map)
        }
    }

    @SuppressLint("CheckResult")
    private fun observeNetworkRequest() {
        publishOnNetworkThread.observeOn(networkScheduler).subscribe(object : StubDisposableObserver<Campaign>() {
            override fun onNext(campaign: Campaign) {
                // An empty queue gives an empty project id.
                projectId = pendingProjectIds.poll() ?: ""
                makeRequest(campaign)
            }
        })
    }


    override fun fetchData(campaign: Campaign,projectId: String): PublishSubject<Map<NetworkResponse, Campaign>> {
        SeldeLixLog.d("SeldeLixEvent", "Campaign Validation Network fetchData: $campaign")
        // The id is added and the campaign emitted under one lock, which keeps queue order equal
        // to emission order. Each poll on the network thread therefore takes the id of the
        // campaign being handled.
        synchronized(pendingProjectIds) {
            pendingProjectIds.add(projectId)
            publishOnNetworkThread.onNext(campaign)
        }
        return responseSubject
    }
}
