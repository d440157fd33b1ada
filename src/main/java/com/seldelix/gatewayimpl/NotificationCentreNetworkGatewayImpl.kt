/*
 * Builds the request URL from the project, the stored user id and the time range, runs it on the
 * network scheduler, and publishes the outcome on responseSubject.
 */
package com.seldelix.gatewayimpl

import app.model.NetworkResponse
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import network.NetworkLayer
import network.OkHttpNetworkLayer
import seldelix.CampaignPreferences
import seldelix.ServerConfig
import seldelix.TimeRangeDataFetcher

/** Fetches the notification centre's messages of a project between two times. */
class NotificationCentreNetworkGatewayImpl(
    private val networkScheduler: Scheduler,
    private val bgScheduler: Scheduler,
    private val resourceGateway: ServerConfig,
    private val preferenceGateway: CampaignPreferences
) : TimeRangeDataFetcher {
    private val network: NetworkLayer = OkHttpNetworkLayer()
    /**
     * A PublishSubject replays nothing, so only observers subscribed before a fetch finishes see
     * its response.
     */
    override val responseSubject: PublishSubject<NetworkResponse> = PublishSubject.create()

    override fun fetchData(projectId: String, from: Long, to: Long) {
        networkScheduler.scheduleDirect {
            // The user id is read when the scheduled task runs, not when fetchData is called.
            val url = resourceGateway.notificationCenterUrl + "?projectId=" + projectId +
                "&gid=" + preferenceGateway.seldeLixUserID + "&from=" + from + "&to=" + to
            responseSubject.onNext(try {
                network.execute(url)
            } catch (e: Exception) {
                // A thrown exception becomes a failed response with code 0, so a failed fetch
                // still emits once.
                NetworkResponse.createResponse(false, 0)
            })
        }
    }
}
