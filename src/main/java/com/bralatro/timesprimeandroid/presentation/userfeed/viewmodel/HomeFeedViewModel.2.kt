package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import android.app.Application
import androidx.lifecycle.u_2
import androidx.lifecycle.viewModelScope
import app.callbacks.VariantCheckCallback
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.StoryDataUseCase
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.inbox.CTInboxMessage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bralatro.timesprimeandroid.base.BaseViewModel
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.constants.UserFeedWidgetType
import com.bralatro.timesprimeandroid.data.model.AllStoryDataResponse
import com.bralatro.timesprimeandroid.data.model.BlackListedVariantSlot
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.data.model.UserFeedSlotData
import com.bralatro.timesprimeandroid.managers.APIManager
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.DeeplinkType
import com.bralatro.timesprimeandroid.models.GAIDRequest
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.StoryData
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import org.apache.commons.lang3.StringUtils

class HomeFeedViewModel: BaseViewModel() {

  /**
  ***** MEMBER VARIABLES *****
   */

  private lateinit var apiManager: APIManager
  private lateinit var instance: PreferencesManager
  private lateinit var app: Application

  private var lvUserDetailsResponse: GetUserDetailsResponse? = null
  private var isUserEligibleForFloatingCta: Boolean = false

  /**
  ***** UseCase VARIABLES *****
   */

  private lateinit var storyDataArrayList: u_2<CopyOnWriteArrayList<StoryData>?>

  private var allStoryDataResponse: AllStoryDataResponse?= null

  private var isFetchStoryPostPayment: Boolean = false

  private lateinit var storyDataUseCase: StoryDataUseCase

  private lateinit var referralCodeResponse: u_2<Resource<String?>>



  private fun fetchAllStories() {
    viewModelScope.launch(Dispatchers.IO) {
      Logger.d(TAG, "  fetchAllStories allStoriesDataList  ...  $allStoriesDataList  ")
      // With no network this returns without posting anything, so observers keep whatever they
      // last had.
      if (!KtxUtils.isNetworkAvailable(app)) return@launch
      // A cached response is reused unless a post-payment refetch was requested. The flag is
      // cleared below, so only one call after payment hits the network again.
      if (allStoryDataResponse != null && !isFetchStoryPostPayment) {
        Logger.d(TAG, "fetchAllStories  allStoryDataResponse  have data as  $allStoryDataResponse")
        updateAllStoryDataResponseLiveData()
        return@launch
      }
      isFetchStoryPostPayment = false
      val apiUrl = DataUtils.getApiUrl("getAllStories", UrlConstants.GW_C_BASE_URL + "primeplus/story/all")
      val paramMap = allStoryDataRequestMapData

      Logger.d(TAG, "  fetchAllStories  url $apiUrl   map paramMap ...$paramMap ")

      val apiResult: ApiResult<AllStoryDataResponse?> = storyDataUseCase.execute(apiUrl, paramMap)
      Logger.d(TAG, "   apiResult  ... $apiResult")

      // A generic error is only logged. No live data is updated and the cached response stays as
      // it was.
      when (apiResult) {
        is ApiResult.ApiGenericError -> {
          Logger.d(TAG, "  fetchAllStories error   ... ${apiResult.error}")
        }

        is ApiResult.ApiSuccess -> {
          Logger.d(TAG, "fetchAllStories   Success   ... ${apiResult.value}")
          setStoryDataOnSuccess(apiResult.value)
        }
      }
    }
  }

  private fun handleGaidResult(id: String?) {
    // The GAID is sent only when no request is stored yet, or the stored columbiaId differs from
    // id ignoring case. A stored request with a null columbiaId sends nothing.
    if (DataUtils.getInstance().gaidRequest == null ||
      (DataUtils.getInstance().gaidRequest?.columbiaId != null &&
        !DataUtils.getInstance().gaidRequest!!.columbiaId.equals(id, ignoreCase = true))) {
      // It is sent only for a successful user-details response. A blank mobile number is sent as
      // an empty string.
      if (lvUserDetailsResponse?.success == true) {
        val mobileNo =
          if (StringUtils.isNotBlank(lvUserDetailsResponse?.userDetailsResponse?.parsedUser?.mobile))
            lvUserDetailsResponse?.userDetailsResponse?.parsedUser?.mobile ?: ""
          else ""
        val request = GAIDRequest(mobileNo, id)
        apiManager.sendGAID(request)
      }
    }
  }

  private fun getSSOId(lvUserDetailsResponse: GetUserDetailsResponse?): String {
    return lvUserDetailsResponse?.userDetailsResponse?.parsedUser?.ssoId ?: ""
  }

  // maps the user's prime profile and total savings to a feed template id
  private fun getTemplateType(): String? {
    // This returns null when prime details are missing or the profile type is unlisted, for
    // example 3 or 4. A null primeProfile counts as 0 and gives "1".
    var templateType: String? = null
    lvUserDetailsResponse?.primeUserDetailsResponse?.let { details ->
      val profileType =
        lvUserDetailsResponse?.userDetailsResponse?.primeProfile ?: 0
      val totalSavings = details.totalSavings ?: 0.0
      when(profileType) {
        0 -> templateType = "1"
        // For example, savings of 120.0 give "4" and savings of 0.0 give "2".
        1  -> templateType = if (totalSavings > 0) "4" else "2"
        2, 6, 7  -> templateType = "5"
        5, 8 -> {
          // A required payment returns "9" before savings are checked.
          if (lvUserDetailsResponse?.planCTA?.paymentRequired == true) {
            templateType = "9"
            return templateType
          }
          templateType = if (totalSavings > 0) "8" else "7"
        }
      }
    }
    return templateType
  }

  private fun getTicketID(lvUserDetailsResponse: GetUserDetailsResponse?): String {
    // The ticket id falls back to the one stored in DataUtils, then to an empty string.
    return lvUserDetailsResponse?.userDetailsResponse?.parsedUser?.ticketId
      ?: DataUtils.getInstance().userTicketId ?: ""
  }

  // handle deeplink due to which the floating button needs to be hide.
  private fun handleDeepLinking(type: String?, name :String?) {
    // Only a blank type sets eligibility back to true. Known types can only clear it, and unknown
    // types leave it unchanged.
    if(StringUtils.isNotBlank(type)) {
      val typeLowerCase = type?.lowercase()
      when (typeLowerCase) {
        DeeplinkType.PURCHASE.value, DeeplinkType.PAYMENT.value -> {
          Logger.e("handleIntent handleDeepLinking try to open payment page")
          if (isEligibleForPayment()) {
            isUserEligibleForFloatingCta = false
          }
        }

        DeeplinkType.TIMES_PRIME.value -> {
          if(StringUtils.isNotBlank(name) && name.equals("payments", true)) {
            if (isEligibleForPayment()) {
              isUserEligibleForFloatingCta = false
            }
          }
        }

        DeeplinkType.REFERRER_INFO.value -> {
          if (lvUserDetailsResponse?.referralCodeResponse != null) {
            lvUserDetailsResponse?.referralCodeResponse?.let {
              if (!it.canReffer) isUserEligibleForFloatingCta = false
            }
          }
        }

        DeeplinkType.REFERRAL_CAMPAIGN.value -> {
          Logger.e("handleIntent handleDeepLinking try to open referrercampaign")
          lvUserDetailsResponse?.referralCodeResponse?.let {
            if (!it.canReffer) isUserEligibleForFloatingCta = false
          }
        }
        "valueprop" -> {
          // The CTA is hidden only when the slot response is cached, the value-prop widget is
          // absent, and the plan widget has no title, subtitle or button text.
          if (PreferencesManager.getInstance().getObject(
              "USER_FEED_SLOT_RESPONSE", UserFeedSlotData::class.java)
            !=  null) {
            val widget = lvUserDetailsResponse?.planCTA?.widgetDetails
            if (!KtxUtils.findWidgetIsPresentForUserOrNot(UserFeedWidgetType.WIDGET_VALUE_PROP.type) &&
              widget?.title == null && widget?.subtitle == null && widget?.buttonText == null) {
              isUserEligibleForFloatingCta = false
            }
          }
        }
      }
    } else {
      isUserEligibleForFloatingCta = true
    }
  }

  /**
   * Checks the user's variant against the cached blacklist and reports the result through the callback.
   */

  private fun isBlackListedVariant(userDetailsResponse: GetUserDetailsResponse?, callback: VariantCheckCallback?) {
    // A missing cache gives an empty map, so every variant is reported as valid.
    var response = BlackListedVariantSlot(HashMap())
    val instance = PreferencesManager.getInstance()
    if(instance.getObject("BLACKLISTED_VARIANT_SLOT_RESPONSE", BlackListedVariantSlot::class.java) != null) {
      response = instance.getObject("BLACKLISTED_VARIANT_SLOT_RESPONSE", BlackListedVariantSlot::class.java) as BlackListedVariantSlot
    }
    var map: HashMap<String, InvalidVariantInfo>? = HashMap()
    if (response.blackListedVariants != null) {
      map = response.blackListedVariants
    }
    val statusDTO = userDetailsResponse?.userDetailsResponse?.statusDTO
    // A null statusDTO looks up the key "", which is reported as valid unless the map holds that
    // key.
    val variantId = if (statusDTO != null) statusDTO.variantId.toString() else ""
    // With a null callback nothing is reported.
    if(callback != null) {
      if(map != null && map.containsKey(variantId))
        callback.isInvalidVariant(map[variantId])
      else
        callback.isValidVariant()
    }
  }


  /**
   * moves the first unread story that has a canvas image or video to the front of the list
   */

  private fun reOrderForfirstUnReadCanvasStoryList(storyDataArrayList: CopyOnWriteArrayList<StoryData>): CopyOnWriteArrayList<StoryData> {
    var firstUnReadStoryPosition = -1
    for((pos, storyData) in storyDataArrayList.withIndex()) {
      // A null isRead counts as unread. A story is skipped only when both canvas fields equal "".
      if (storyData.isRead != true && (storyData.mcanvasDetails?.canvasImage != "" ||
            storyData.mcanvasDetails?.canvasVideo != "")) {
        firstUnReadStoryPosition = pos
        break
      }
    }
    // The list is changed in place and returned as the same instance. For example, an unread story
    // at index 3 moves to 0, and the stories at 0..2 shift to 1..3.
    if(firstUnReadStoryPosition > -1 && firstUnReadStoryPosition < storyDataArrayList.size) {
      val position = firstUnReadStoryPosition
      val temp = storyDataArrayList[position]
      storyDataArrayList.removeAt(position)
      storyDataArrayList.add(0, temp)
    }
    return storyDataArrayList
  }

  /**
   * This locks on the view model, so overlapping calls run one after another.
   */
  @Synchronized
  private fun removeAppInboxNotification(appInboxNotificationSize: Int, cleverTapDefaultInstance: CleverTapAPI?,
                                         allInboxMessagesList: ArrayList<CTInboxMessage>?, maxInboxSize: Int) {
    // Every message at index maxInboxSize or above is deleted, highest index first. For example,
    // with 12 messages and a max of 10, indices 11 and 10 are removed.
    allInboxMessagesList?.indices?.reversed()?.forEach {
      if (it >= maxInboxSize) {
        try {
          cleverTapDefaultInstance?.deleteInboxMessage(allInboxMessagesList[it])
        } catch (e: IndexOutOfBoundsException) {
          Logger.d("EXCEPTION_CATCH_CLEVERTAP")
          FirebaseCrashlytics.getInstance().recordException(
            Exception("IndexOutOfBoundsException in Clevertap App Inbox notification: Size- $appInboxNotificationSize ,  i : ${it - 1}"))
        }
      }
    }
  }
  private fun resetPromoCode() {
    BralaTroConstants.dlParams.setAfDLPromo(null)
  }

  private fun saveUnReadStoryApiTtlThresholdTime() {
    // With no response, a threshold of 0 is stored.
    instance.setLong(allStoryDataResponse?.readCacheTtlInMs ?: 0L, "SAVED_USER_UNREAD_STORY_DATA_THRESHOLD_TIMESTAMP")
  }

  /**
   * save user widget ordering
   */
  private fun saveUserWidgetOrdering(userWidgetOrdering: ArrayList<String>) {
    KtxUtils.saveUserWidgetOrdering(userWidgetOrdering)
  }

}
