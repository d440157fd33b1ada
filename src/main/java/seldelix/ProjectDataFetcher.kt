package seldelix

import app.model.NetworkResponse
import io.reactivex.subjects.BehaviorSubject

/** Fetches the project's campaign list. */
interface ProjectDataFetcher {
    fun fetchData(projectId: String): BehaviorSubject<NetworkResponse>
}
