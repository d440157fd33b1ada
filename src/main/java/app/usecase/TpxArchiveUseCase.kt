/*
 * Fetches the TPX archive list by forwarding the caller's URL and params to getTPXArchives; the
 * result wraps an ArrayList of TPXArchive.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.TPXArchive

class TpxArchiveUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(
        fetchTpxArchiveCategoryRequestUrl: String,
        params: HashMap<String, String>
    ): ApiResult<ArrayList<TPXArchive>> {
        return bralaTroRepository.getTPXArchives(
            fetchTpxArchiveCategoryRequestUrl,
            params
        )
    }

}
