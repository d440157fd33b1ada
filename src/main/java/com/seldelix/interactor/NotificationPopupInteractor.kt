/*
 * Reads the cached popup response, parses its JSON with Gson, and stores the user's popup choice
 * as a fixed string in campaign preferences. Both gateways are dagger Lazy, so each is obtained
 * only on first use.
 */
package com.seldelix.interactor

import app.model.NetworkResponse
import com.google.gson.Gson
import com.seldelix.entity.notifications.response.NotificationPopupResponse
import dagger.Lazy
import seldelix.CachedDataFetcher
import seldelix.CampaignPreferences

class NotificationPopupInteractor(
    private val permissionNetworkGateway: Lazy<CachedDataFetcher>,
    val preferenceGateway: Lazy<CampaignPreferences>
) {

    fun  getCachedResponse(): NetworkResponse {
        return permissionNetworkGateway.get().getCachedData()
    }

    fun getParsedResponse(it: NetworkResponse): NotificationPopupResponse? {

        // Gson returns null for a null or empty body, hence the nullable result.
        return Gson().fromJson(it.response,NotificationPopupResponse::class.java)
    }

    fun setLaterSelected() {
        preferenceGateway.get().notificationPopupAction = "Later"
    }

    fun setNoActionTaken() {
        preferenceGateway.get().notificationPopupAction = "No_Action"
    }

}
