/*
 * Fronts three story endpoints on BralaTroApiService and puts a local cache in front of the
 * read-stories fetch. fetchUserReadStories first asks getSavedReadStoryIfTtlValid, which reads a
 * saved ReadStoriesResponse and two longs from PreferencesManager. It goes to the network only
 * when that check yields null. The other two methods forward their arguments unchanged, and
 * nothing in this class writes those preference keys.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.AllStoryDataResponse
import com.bralatro.timesprimeandroid.data.request.MarkUserReadStoryRequest
import com.bralatro.timesprimeandroid.data.response.ReadStoriesResponse
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import logging.Logger
import okhttp3.ResponseBody

class StoryDataUseCase(private val bralaTroRepository: BralaTroApiService) {

    val TAG = "StoryDataUseCase"

    /**
     * The threshold long works as a maximum age, not a point in time: the cache holds while now
     * minus the saved timestamp is at most the threshold. Example: saved at 1,000, threshold 600,
     * now 1,500 gives 500 <= 600, so the cache is used; at now 1,700 the difference is 700 and
     * null is returned.
     */
    private fun getSavedReadStoryIfTtlValid(): ReadStoriesResponse? {
        val savedReadStoriesData = PreferencesManager.getInstance().getObject("USER_UNREAD_STORY_DATA", ReadStoriesResponse::class.java) as ReadStoriesResponse?
        val lastUpdtedUserReadStoryTimeStamp =
            PreferencesManager.getInstance().getLong("SAVED_USER_UNREAD_STORY_DATA_TIMESTAMP")
        val userReadStorycacheThresholdTimeStamp =  PreferencesManager.getInstance().getLong("SAVED_USER_UNREAD_STORY_DATA_THRESHOLD_TIMESTAMP")

        if (savedReadStoriesData != null) {
            Logger.debug(TAG, "lastUpdtedUserReadStoryTimeStamp   ...  $lastUpdtedUserReadStoryTimeStamp    diff   ${System.currentTimeMillis() - userReadStorycacheThresholdTimeStamp}")
            Logger.debug(
                TAG,
                "userReadStorycacheThresholdTimeStamp     ... $userReadStorycacheThresholdTimeStamp    currentTimeMillis() ${System.currentTimeMillis()} "
            )
            // cache validation
            if (System.currentTimeMillis() - lastUpdtedUserReadStoryTimeStamp <= userReadStorycacheThresholdTimeStamp) {
                Logger.debug(TAG, " saved is valid   savedReadStoriesData    ... $savedReadStoriesData ")
                // Returns a new response that carries only readStories rather than the stored
                // object itself.
                return ReadStoriesResponse(readStories = savedReadStoriesData.readStories)
            }
        }
        return null
    }


    suspend fun execute(
        fetchStoryDataUrl: String,
        params: Map<String, Any>
    ): ApiResult<AllStoryDataResponse> {
        return bralaTroRepository.fetchStoryData(
            fetchStoryDataUrl,
            params
        )
    }

    suspend fun fetchUserReadStories(
        fetchUserReadStoriesRequestUrl: String,
        params: Map<String, Any>
    ) : ApiResult<ReadStoriesResponse>{
        // A cache hit returns early as ApiSuccess, with no network call.
        getSavedReadStoryIfTtlValid()?.let {data->
            return ApiResult.ApiSuccess(data)
        }
        return bralaTroRepository.fetchUserReadStories(
            fetchUserReadStoriesRequestUrl,
            params
        )
    }

    suspend fun doMarkUserReadStories(
        baseUrl : String,
        request: MarkUserReadStoryRequest,
        headers: Map<String, String>
    ) : ApiResult<ResponseBody> {
        return bralaTroRepository.doMarkUserReadStories(
            baseUrl,
            request,
            headers)
    }

}
