package seldelix

import app.model.Response2 as NetworkResponse
import io.reactivex.subjects.PublishSubject

/** Fetches the project's campaign list. */
interface ProjectDataFetcher {
    fun fetchData(projectId: String): PublishSubject<NetworkResponse>
}
