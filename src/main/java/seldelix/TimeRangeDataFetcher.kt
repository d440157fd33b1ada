package seldelix

import app.model.NetworkResponse
import io.reactivex.subjects.PublishSubject

/** Fetches the notification centre's messages for a time range. */
interface TimeRangeDataFetcher {
    val responseSubject: PublishSubject<NetworkResponse>
    fun fetchData(projectId: String, from: Long, to: Long)
}
