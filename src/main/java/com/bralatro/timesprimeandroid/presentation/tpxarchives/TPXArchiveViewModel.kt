/*
 * Loads a TPX archive playlist for a screen and reports when that screen is viewed. getTPXArchives
 * runs on the IO dispatcher and posts its progress and result into tpxArchivesLiveData, which
 * observers read. The playlist id comes from the user feed slot data cached in preferences under
 * "USER_FEED_SLOT_RESPONSE". sendPageViewedEvent reads sourceOrigin and userDetailsResponse, so
 * callers set those fields before calling it.
 */
package com.bralatro.timesprimeandroid.presentation.tpxarchives

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.TpxArchiveUseCase

import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.TPXArchive
import com.bralatro.timesprimeandroid.data.model.UserFeedSlotData
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import logging.Logger

import org.apache.commons.lang3.StringUtils

class TPXArchiveViewModel(
    private val app: Application,
    private val getTPXArchivesUseCase: TpxArchiveUseCase,
) : AndroidViewModel(app) {
    /**
     * Each fetch first posts Loading, then at most one ApiError or Success.
     */
    val tpxArchivesLiveData = MutableLiveData<Resource<ArrayList<TPXArchive>>>()
    var videoList: ArrayList<TPXArchive>? = null
    var userDetailsResponse: GetUserDetailsResponse? = null
    var sourceOrigin: String? = null


    /**
     * postValue is used because this body runs off the main thread. Each call launches a new
     * coroutine, and the returned Job lets callers cancel or join it.
     */
    fun getTPXArchives(): Job = viewModelScope.launch(Dispatchers.IO) {
        Logger.error("getTPXArchives")
        tpxArchivesLiveData.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                tpxArchivesLiveData.postValue(
                    Resource.ApiError(
                        ErrorResponse(
                            errorMessage = "INTERNET_LOST",
                        )
                    )
                )
                // Ends the coroutine after the offline error, so no request is made and the
                // generic error below is not posted.
                return@launch
            }

            var userFeedSlotData = UserFeedSlotData()
            val preferencesManager = PreferencesManager.getInstance()
            // If nothing is cached, the default UserFeedSlotData is kept; a missing archives value
            // then leads to the generic error branch.
            if (preferencesManager
                    .getObject("USER_FEED_SLOT_RESPONSE", UserFeedSlotData::class.java) != null
            ) {
                userFeedSlotData = preferencesManager
                    .getObject("USER_FEED_SLOT_RESPONSE", UserFeedSlotData::class.java) as UserFeedSlotData
            }

            // isNotBlank is true only for a non-null id with a non-whitespace character, so a null
            // archives, a null playlist or a blank id all take the else branch.
            if (StringUtils.isNotBlank(userFeedSlotData.archives?.playlist) == true) {
                // The URL is the value from getApiUrl, then "/", then the playlist id; with id
                // "abc" it ends in "/abc".
                val url =
                    DataUtils.getApiUrl("slikePlaylist", UrlConstants.SLIKE_BASE_URL + "feed/playlist") + "/" + userFeedSlotData.archives?.playlist
                val tpxArchiveQueryMap =
                    DataUtils.getInstance().getQueryMapIfEligible("turnOffAutoDebit")

                // Any ApiResult other than these two posts nothing, so observers stay at Loading.
                when (val response = getTPXArchivesUseCase.execute(url, tpxArchiveQueryMap)) {
                    is ApiResult.ApiGenericError -> {
                        tpxArchivesLiveData.postValue(Resource.ApiError(response.error))
                    }

                    is ApiResult.ApiSuccess -> {
                        tpxArchivesLiveData.postValue(Resource.Success(response.value))
                    }

                    else -> Unit
                }


            } else {
                tpxArchivesLiveData.postValue(
                    Resource.ApiError(
                        ErrorResponse(
                            errorMessage = "Oops! Something went wrong",
                        )
                    )
                )
            }
        } catch (ex: Exception) {
            // Every exception in this block ends as the same generic error.
            ex.printStackTrace()
            tpxArchivesLiveData.postValue(
                Resource.ApiError(
                    ErrorResponse(
                        errorMessage = "Oops! Something went wrong",
                    )
                )
            )
        }
    }

    fun sendPageViewedEvent() {
        val eventProperties = HashMap<String, Any?>()
        // The map may hold a null sourceOrigin, while the event call itself gets "" in that case.
        eventProperties[app.getString(R.string.source_origin)] = sourceOrigin
        eventProperties[app.getString(R.string.category)] = app.getString(R.string.tpx_archives)
        CommonEvent.fireAnalyticsEvent(
            app,
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            PageTemplate.TPX_ARCHIVE_LISTING,
            sourceOrigin ?: "",
            userDetailsResponse,
            eventProperties
        )
    }
}
