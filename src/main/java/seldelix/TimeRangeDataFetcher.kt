package seldelix

import app.model.Response2
import io.reactivex.subjects.PublishSubject

/** Fetches the notification centre's messages for a time range. */
interface TimeRangeDataFetcher {
    val responseSubject: PublishSubject<Response2>
    fun fetchData(projectId: String, from: Long, to: Long)
}
