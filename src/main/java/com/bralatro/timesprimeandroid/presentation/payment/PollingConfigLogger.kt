/*
 * Logs each emission of a polling-config resource at error level: first its data, then a line
 * saying whether the result was a success or an API error.
 */
package com.bralatro.timesprimeandroid.presentation.payment

import com.bralatro.timesprimeandroid.data.model.PollingConfigResponse
import app.data.resource.Resource

private object PollingConfigLogger : Function1<Resource<PollingConfigResponse>, Unit> {
    override fun invoke(resource: Resource<PollingConfigResponse>) {
        // Runs for every state, so Loading and other states also print their data; null data
        // prints as "null".
        logging.Logger.error("pollingConfigResponse ${resource.data.toString()}")
        // Loading and any other state add no second log line.
        when (resource) {
            is Resource.Success -> {
                logging.Logger.error("pollingConfigResponse Success")
            }
            is Resource.ApiError -> {
                logging.Logger.error("pollingConfigResponse Error")
            }
            is Resource.Loading -> {
            }
            else -> {}
        }
    }
}
