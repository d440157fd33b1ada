/*
 * Logs each PollingConfigResponse resource it receives at error level, first its data and then a
 * line naming success or API error.
 */
package com.bralatro.timesprimeandroid.presentation.payment.subs

import com.bralatro.timesprimeandroid.data.model.PollingConfigResponse
import logging.Logger
import app.data.resource.Resource

internal object PollingConfigLogger : Function1<Resource<PollingConfigResponse>, Unit> {
    override fun invoke(resource: Resource<PollingConfigResponse>) {
        Logger.e("pollingConfigResponse " + resource.data)
        // Loading and any other Resource subtype log nothing beyond the data line above.
        when (resource) {
            is Resource.Success -> Logger.e("pollingConfigResponse Success")
            is Resource.ApiError -> Logger.e("pollingConfigResponse Error")
            is Resource.Loading -> Unit
            else -> {}
        }
    }
}
