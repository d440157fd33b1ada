package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bralatro.timesprimeandroid.base.BaseViewModel
import com.bralatro.timesprimeandroid.constants.Constants
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.FeatureConfig
import com.bralatro.timesprimeandroid.data.model.FloatingCtaModel
import com.bralatro.timesprimeandroid.data.model.SlotResponseData
import com.bralatro.timesprimeandroid.domain.useCase.GetUserHomeFeedUseCase
import com.bralatro.timesprimeandroid.managers.APIManager
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.StoryData
import com.bralatro.timesprimeandroid.models.userfeed.home.UserFeedResponseNonLoggedIn
import com.bralatro.timesprimeandroid.userfeed.home.UserFeedHomeFragment
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.StoryUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import app.telrivio.LocationPair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.StoryDataUseCase

@HiltViewModel
class HomeFeedViewModel @Inject constructor(
    private val getUserHomeFeedUseCase: GetUserHomeFeedUseCase,
    private val app: Application, private val storyDataUseCase: StoryDataUseCase
) : BaseViewModel() {

    private var floatingCtaModel: FloatingCtaModel? = null

    private val isCleverTapEnabledLiveData = MutableLiveData<Boolean>()
    private val _allStoriesDataWithUserReadStoriesListLiveData =
        MutableLiveData<LocationPair<CopyOnWriteArrayList<StoryData>, Int?>>()

    var allStoriesDataWithUserReadStoriesListLiveData: LiveData<LocationPair<CopyOnWriteArrayList<StoryData>, Int?>> =
        _allStoriesDataWithUserReadStoriesListLiveData as LiveData<LocationPair<CopyOnWriteArrayList<StoryData>, Int?>>

    private val _nonLoggedInUserFeed =
        MutableLiveData<Resource<UserFeedResponseNonLoggedIn>>()


    var tempStoryDataArrayList: CopyOnWriteArrayList<StoryData>? = null




    private var lvUserDetailsResponse: GetUserDetailsResponse? = null
    var allStoriesDataList: CopyOnWriteArrayList<StoryData> =
        CopyOnWriteArrayList()

    val TAG = "HomeFeedViewModel"



    private val instance = PreferencesManager.getInstance()
    private val apiManager = APIManager.getInstance()

    fun checkisCleverTapEnabled(){
        val featureConfig =
            PreferencesManager.getInstance().getObject("FEATURE_CONFIG_RESPONSE", FeatureConfig::class.java) as FeatureConfig?
        Logger.debug(UserFeedHomeFragment.TAG,"   featureConfig ..... {$featureConfig}   ${featureConfig?.isCleverTapEnabled}")
        // Posts only when both the config and its flag are non-null, so a missing config leaves
        // the LiveData unchanged.
        featureConfig?.isCleverTapEnabled?.let {
            isCleverTapEnabledLiveData.postValue(it)
        }

    }


    fun fetchAllStoriesIfStoriesEnabled() {
        val isStoryEnabled = instance.getBoolean("IS_STORY_ENABLED")
        Logger.debug(TAG, "  isStoryEnabled  ... $isStoryEnabled")
        if (isStoryEnabled) {
            fetchAllStories()
        }
    }

    fun fetchGAID(context:Context) {
        // The GAID is stored only if user details are present when the callback runs; otherwise it
        // is dropped.
        apiManager.fetchGAID(context, { gaid ->
            lvUserDetailsResponse?.let {
                PreferencesManager.getInstance().setValue(
                    Constants.SHARED_PREF_KEY_USER_GAID, StringBuilder(gaid)
                )
            }

        })
    }


    /**
     * Runs on the IO dispatcher, so LiveData updates use postValue rather than setValue.
     */
    fun fetchNonLoggedInUserFeed(): Job = viewModelScope.launch(Dispatchers.IO) {
        // Loading is posted first; every path below replaces it except an ApiResult that is
        // neither success nor generic error, which leaves Loading as the last value.
        _nonLoggedInUserFeed.postValue(Resource.Loading())
        try {
            when {
                // The offline check skips the use case entirely and reports the INTERNET_LOST
                // code.
                !KtxUtils.isNetworkAvailable(app) -> {
                    _nonLoggedInUserFeed.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                }

                else -> {


                    when (val apiResponse =
                        getUserHomeFeedUseCase.executeFetchNonLoggedInUserFeed()) {

                        is ApiResult.ApiGenericError -> {
                            _nonLoggedInUserFeed.postValue(Resource.ApiError(apiResponse.error))
                        }

                        is ApiResult.ApiSuccess -> {
                            _nonLoggedInUserFeed.postValue(Resource.Success(apiResponse.value))
                            // smartCtaMeta changes only on success; errors leave its previous
                            // value.
                            smartCtaMeta.postValue(apiResponse.value.smartCta)
                        }

                        else -> {}
                    }
                }
            }

        } catch (e: Exception) {
            _nonLoggedInUserFeed.postValue(
                Resource.ApiError(
                    ErrorResponse(
                        "Oops! Something went wrong"
                    )
                )
            )
        }
    }
    fun fetchUserReadStories() {
        viewModelScope.launch(Dispatchers.IO) {
            // With no network the call returns silently and posts nothing, so observers keep their
            // last value.
            if (!KtxUtils.isNetworkAvailable(app)) {
                return@launch
            }
            val apiUrl = DataUtils.getApiUrl(
                "getUserReadStories",
                UrlConstants.GW_NC_BASE_URL + "primeplus/story/user/read"
            )
            // The map starts empty, so the eligibility entries are the only query parameters sent.
            val queryMap: HashMap<String, String> = hashMapOf()

            val queryParamEligibilityData = DataUtils.getInstance().getQueryMapIfEligible(
                "getUserReadStories"
            )
            queryMap.putAll(queryParamEligibilityData as HashMap<String, String>)

            val apiResult = storyDataUseCase.fetchUserReadStories(apiUrl, queryMap)
            Logger.debug(TAG, "   fetchUserReadStories ..url   ${apiUrl}   apiResult  ... $apiResult")



            when(apiResult){
                is ApiResult.ApiSuccess->{
                    Logger.debug(TAG, "fetchUserReadStories   Success   ... ${apiResult.value}")

                    // When readStories is null or empty, tempStoryDataArrayList is not reset, so
                    // the count posted below is the previous unread count, or 0 if none was ever
                    // computed.
                    val readStories =apiResult.value.readStories

                    readStories?.let {

                        if (readStories.size>0) {
                            val storyDataArrayList =
                                StoryUtils.getUnReadStoryListandUpdateReadStatus(
                                    userReadStories = readStories,
                                    allStoriesDataList = allStoriesDataList
                                )
                            tempStoryDataArrayList = CopyOnWriteArrayList(storyDataArrayList)

                            tempStoryDataArrayList?.let {
                                tempStoryDataArrayList = reOrderForfirstUnReadCanvasStoryList(it)
                            }

                            Logger.debug(
                                TAG,
                                "fetchUserReadStories   validUnReadStoriesList size     ... ${storyDataArrayList.size}" + "   list  : validUnReadStoriesList"
                            )
                        }

                    }

                    // Posts the full list paired with the unread count; a null temp list yields 0.
                    _allStoriesDataWithUserReadStoriesListLiveData.postValue(LocationPair(allStoriesDataList,tempStoryDataArrayList?.size?:0))
                    sendStoryDataListInboxEvents()
                }

                is ApiResult.ApiGenericError->{
                    Logger.debug(TAG, "  fetchUserReadStories error   ... ${apiResult.error}")

                }
                else -> {}
            }
        }
    }

    //=========================================================================================================
    //Start : FloatingCta
    //=========================================================================================================
    fun floatingCtaHandling() {

        // A missing stored slot response falls back to an empty SlotResponseData, so floatingCta
        // can still be null below.
        val slotResponse = PreferencesManager.getInstance().getObject(
            "SLOT_RESPONSE_V2", SlotResponseData::class.java
        ) as SlotResponseData? ?: SlotResponseData()

        val floatingCtaModelList = slotResponse?.userFeedData?.floatingCta
        floatingCtaModelList?.let { it ->

            val primeProfileId: String =
                lvUserDetailsResponse?.userDetailsResponse?.primeProfile.toString()
            val primeVariantId: String =
                lvUserDetailsResponse?.userDetailsResponse?.statusDTO?.variantId.toString()

            val floatingCtaModel = when {
                // Keys are tried from most to least specific: exact profile-variant, profile with
                // any variant, any profile with the variant, then "*-*". With no user details
                // loaded, toString() on null yields "null", so the first key tried is "null-null".
                it.containsKey("$primeProfileId-$primeVariantId") -> {
                    it["$primeProfileId-$primeVariantId"]
                }

                it.containsKey("$primeProfileId-*") -> {
                    it["$primeProfileId-*"]
                }

                it.containsKey("*-$primeVariantId") -> {
                    it["*-$primeVariantId"]
                }

                it.containsKey("*-*") -> {
                    it["*-*"]
                }

                else -> {
                    this.floatingCtaModel
                }
            }

            this.floatingCtaModel = floatingCtaModel
            this.floatingCtaModel?.let {
                deeplinkUriParsing(Uri.parse(it.deepLink))
            }
        }
    }


    fun getAllStoryDataRequestMapData(): MutableMap<String, Any> {
        val requestMap = hashMapOf<String, Any>()


        // Missing profile or variant defaults to 0, e.g. no user details gives primeProfile=0,
        // variantId=0, platform=ANDROID.
        val primeProfile = lvUserDetailsResponse?.userDetailsResponse?.primeProfile ?: 0
        requestMap["primeProfile"] = primeProfile

        val variantId = lvUserDetailsResponse?.userDetailsResponse?.statusDTO?.variantId ?: 0
        requestMap["variantId"] = variantId

        requestMap["platform"] = "ANDROID"

        val queryParamEligibilityData =
            DataUtils.getInstance().getQueryMapIfEligible("getAllStories")
        // Eligibility entries are added last, so a key with the same name, such as "platform",
        // overrides the values set above.
        requestMap.putAll(queryParamEligibilityData as HashMap<String, String>)

        return requestMap

    }



}
