/*
 * Logs each state of a redirect transaction-meta Resource under the UserFeedActivity tag, and can
 * be passed wherever a (Resource) -> Unit callback is expected. Success and Loading go to debug
 * level, while ApiError and ErrorMessage go to error level. Every branch embeds the resource's
 * string form in the same message prefix.
 */
package com.bralatro.timesprimeandroid.userfeed

import app.data.resource.Resource
import com.bralatro.timesprimeandroid.data.model.RedirectTransactionMetaResponse

internal object RedirectTransactionMetaLogger: (Resource<RedirectTransactionMetaResponse?>) -> Unit {
    override fun invoke(resource: Resource<RedirectTransactionMetaResponse?>) {
        when (resource) {
            is Resource.Success -> {
                logging.Logger.debug(
                    "UserFeedActivity",
                    "restoreTransactionMetaResponseLiveData $resource"
                )
            }

            is Resource.ApiError -> {
                // Both failure variants produce identical text, so only the subtype in the string
                // form tells them apart.
                logging.Logger.error(
                    "UserFeedActivity",
                    "restoreTransactionMetaResponseLiveData $resource"
                )
            }
            is Resource.ErrorMessage -> {
                logging.Logger.error(
                    "UserFeedActivity",
                    "restoreTransactionMetaResponseLiveData $resource"
                )
            }
            is Resource.Loading -> {
                logging.Logger.debug(
                    "UserFeedActivity",
                    "restoreTransactionMetaResponseLiveData $resource"
                )            }
        }

    }
}
