package seldelix

import app.model.NetworkResponse
import io.reactivex.subjects.PublishSubject

/** Fetches the project's campaign list. */
interface ProjectDataFetcher {
    fun fetchData(projectId: String): PublishSubject<NetworkResponse>
}
