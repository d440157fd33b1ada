package seldelix

import app.model.NetworkResponse

/** Fetches the notification-permission popup config and keeps the last response. */
interface CachedDataFetcher {
    fun fetchData(projectId: String)
    fun getCachedData(): NetworkResponse
}
