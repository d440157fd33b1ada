/*
 * fetchData runs the request on the network scheduler and overwrites cachedResponse. getCachedData
 * returns whatever is stored at that moment, without waiting for a fetch in progress.
 */
package com.seldelix.gatewayimpl

import android.content.Context
import app.model.NetworkResponse
import io.reactivex.Scheduler
import network.NetworkLayer
import network.OkHttpNetworkLayer
import seldelix.CachedDataFetcher
import seldelix.CampaignPreferences
import seldelix.ServerConfig

/** Fetches the project's notification-permission popup config and keeps the last response. */
class PermissionNetworkGatewayImpl(
    private val networkScheduler: Scheduler,
    private val bgScheduler: Scheduler,
    private val context: Context,
    private val resourceGateway: ServerConfig,
    private val preferenceGateway: CampaignPreferences
) : CachedDataFetcher {
    private val network: NetworkLayer = OkHttpNetworkLayer()
    /**
     * Volatile because the network thread writes this field while callers read it from other
     * threads.
     */
    @Volatile
    private var cachedResponse: NetworkResponse = NetworkResponse.createResponse(false, 0)

    override fun fetchData(projectId: String) {
        networkScheduler.scheduleDirect {
            cachedResponse = try {
                network.execute(resourceGateway.notificationPopupUrl + "?projectId=" + projectId)
            } catch (e: Exception) {
                // A thrown exception also stores a failed response, replacing any earlier
                // successful one.
                NetworkResponse.createResponse(false, 0)
            }
        }
    }

    /**
     * Until the first fetch completes, this is the failed placeholder with code 0.
     */
    override fun getCachedData(): NetworkResponse = cachedResponse
}
