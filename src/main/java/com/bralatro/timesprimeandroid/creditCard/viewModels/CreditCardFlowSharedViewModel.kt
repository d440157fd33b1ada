/*
 * Holds the shared state for a multi-screen credit card flow: it loads cards and form details
 * through CreditCardFlowUseCase, submits profile updates and card applications, and filters or
 * searches the loaded cards locally. Each network call runs in viewModelScope on Dispatchers.IO,
 * posts Resource.Loading, then posts Success or ApiError to its own LiveData. The last fetched
 * FetchCardsResponse, held in fetchCardResponseLv, feeds filtering, search, bottom CTA choice and
 * the in-place consent and header CTA updates, so those return nothing useful until
 * fetchCreditCards has succeeded. Applied filters sit in a list locked on itself because
 * background fetches clear it while onFiltersApplied replaces it from its caller's thread. The
 * remaining methods send analytics events tagged with the current sourceOrigin and
 * userDetailsResponse.
 */
package com.bralatro.timesprimeandroid.creditCard.viewModels

import android.app.Application
import android.os.CountDownTimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.data.resource.ApiResult
import app.data.resource.Resource
import app.telrivio.LocationPair
import app.usecase.CreditCardFlowUseCase

import com.bralatro.timesprimeandroid.analytics.AnalyticsManager.AnalyticsEventType
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.base.BaseViewModel
import com.bralatro.timesprimeandroid.creditCard.TpCreditCardFlowActivity
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.creditCard.ApplyCreditCardResponse
import com.bralatro.timesprimeandroid.models.creditCard.CreditActionDataModel
import com.bralatro.timesprimeandroid.models.creditCard.CreditCardActionType
import com.bralatro.timesprimeandroid.models.creditCard.CreditCardCategory
import com.bralatro.timesprimeandroid.models.creditCard.CreditCardFilterType
import com.bralatro.timesprimeandroid.models.creditCard.CreditCardModel
import com.bralatro.timesprimeandroid.models.creditCard.CreditFormType
import com.bralatro.timesprimeandroid.models.creditCard.CreditUserProfile
import com.bralatro.timesprimeandroid.models.creditCard.FetchCardDetailResponse
import com.bralatro.timesprimeandroid.models.creditCard.FetchCardsResponse
import com.bralatro.timesprimeandroid.models.creditCard.FilterOption
import com.bralatro.timesprimeandroid.models.creditCard.FilteredCardModel
import com.bralatro.timesprimeandroid.models.creditCard.LoaderDataModel
import com.bralatro.timesprimeandroid.models.creditCard.UpdateCreditUserResponse
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.KtxUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.Logger

/**
 * The Application serves both for network availability checks and as the context for analytics,
 * while creditCardFlowUseCase performs every remote call.
 */
class CreditCardFlowSharedViewModel(
    private val app: Application,
    private val creditCardFlowUseCase: CreditCardFlowUseCase
) : BaseViewModel(app) {

    /**
     * Sent with every analytics event through fireAnalyticsEvent and also put into the landing
     * page event map; it stays empty until a caller sets it.
     */
    var sourceOrigin: String = ""
    var clickedCardId: String = ""
    /**
     * Read by fetchCreditCards when its request is made, so set it before calling
     * fetchCreditCards.
     */
    var apiEntryPoint = TpCreditCardFlowActivity.APIEntryPoint.NA
    var isLongLoaderTimerActive = false
    var shouldFinishOnAllCardsClick = false
    /**
     * At most one consent timer exists at a time: startConsentErrorTimer cancels the previous one
     * before creating a new one, and onCleared cancels the last.
     */
    private var consentCountDownTimer: CountDownTimer? = null
    var fragmentType: TpCreditCardFlowActivity.CreditCardFragmentType? = null
    var formCompletionCta: CtaDetails? = null

    /**
     * Passed with every analytics event and may stay null.
     */
    var userDetailsResponse: GetUserDetailsResponse? = null

    private val _applyForCreditCardResponse = MutableLiveData<Resource<ApplyCreditCardResponse>>()
    val applyForCreditCardResponse = _applyForCreditCardResponse
    /**
     * Posts Loading, then Success with the apply response or ApiError with the server's
     * userMessage, or a generic message when that is null. With no network it skips the use case
     * and posts ApiError with INTERNET_LOST, which differs from the generic text that the other
     * calls post when offline. Any other ApiResult subtype posts nothing more, leaving Loading as
     * the last value.
     */
    fun hitApplyCard(cardId: String) = viewModelScope.launch(Dispatchers.IO) {

        _applyForCreditCardResponse.postValue(Resource.Loading())
        try {
            if (KtxUtils.isNetworkAvailable(app)) {
                when (val apiResult = creditCardFlowUseCase.applyForCreditCardCard(cardId)) {
                    is ApiResult.ApiSuccess -> {
                        Logger.debug(TAG, "fetchCreditCards()  Success  :  ${apiResult.value}")
                        _applyForCreditCardResponse.postValue(Resource.Success(data = apiResult.value))
                    }
                    is ApiResult.ApiGenericError -> {
                        Logger.debug(TAG, " fetchCreditCards() apiResult : $apiResult")
                        val errorMsg = apiResult.error?.userMessage ?: "Oops! Something went wrong"
                        _applyForCreditCardResponse.postValue(
                            Resource.ApiError(
                                ErrorResponse(
                                    errorMsg
                                )
                            )
                        )
                    }
                    else -> {}
                }
            } else {
                _applyForCreditCardResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
            }
        } catch (exception: Exception) {
            // Any exception from the network check or the use case ends as the generic error, so a
            // throw never leaves the stream on Loading.
            _applyForCreditCardResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Holds the last card fetch result; its Success data is read, and in places changed, by
     * filtering, search, CTA selection and the consent and header CTA updates.
     */
    private val _fetchCardResponseLv = MutableLiveData<Resource<FetchCardsResponse>>()
    val fetchCardResponseLv = _fetchCardResponseLv as LiveData<Resource<FetchCardsResponse>>

    /**
     * Pairs the update response with the submitted form type so an observer can tell which form
     * step finished.
     */
    private val _updateCreditUserResponseLv =
        MutableLiveData<Resource<LocationPair<UpdateCreditUserResponse, CreditFormType>?>>()
    val updateCreditUserResponseLv =
        _updateCreditUserResponseLv as LiveData<Resource<LocationPair<UpdateCreditUserResponse, CreditFormType>?>>

    private val _creditCardActionTypeLv = MutableLiveData<CreditActionDataModel>()
    val creditCardActionTypeLv = _creditCardActionTypeLv as LiveData<CreditActionDataModel>

    /**
     * Sent with every updateCreditUser request; callers set it before calling, otherwise
     * CREDIT_CARD_PAGE is used.
     */
    var updateCreditUserRequestAction: CreditCardActionType = CreditCardActionType.CREDIT_CARD_PAGE

    private val _headerCtaUpdateLv = MutableLiveData<CtaDetails?>()
    val headerCtaUpdateLv = _headerCtaUpdateLv as LiveData<CtaDetails?>

    private val _showHideLoaderLv = MutableLiveData<LoaderDataModel>()
    val showHideLoaderLv = _showHideLoaderLv as LiveData<LoaderDataModel>

    /**
     * Rewritten at the start of each fetchCreditCards call; it stays empty unless that call passes
     * isAfterFormComplete = true.
     */
    var formSubmissionLoaderMessage: String = ""

    /**
     * Calls onTimerFinish once after CONSENT_ERROR_TIME_MILLISECONDS and ignores the 1000 ms
     * ticks. CountDownTimer delivers its callbacks through a Handler on the starting thread's
     * Looper, so start it from the main thread. Calling this again before the timer finishes
     * cancels the earlier timer, so only the latest callback runs.
     */
    fun startConsentErrorTimer(onTimerFinish: () -> Unit) {
        clearConsentTimer()
        consentCountDownTimer = object : CountDownTimer(TpCreditCardFlowActivity.CONSENT_ERROR_TIME_MILLISECONDS, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                Logger.debug(TAG, "startTimerConsent() consentCountDownTimer.Finish() ")
                onTimerFinish.invoke()
            }
        }.start()
    }

    /**
     * Does nothing to any timer when none is pending; otherwise it cancels the timer so its
     * onFinish never runs.
     */
    fun clearConsentTimer() {
        consentCountDownTimer?.cancel()
        consentCountDownTimer = null
    }

    /**
     * Writes the consent flag into the held fetch response in place, without posting, so observers
     * are not notified but later reads of formDetails see the new flag. It does nothing when no
     * Success data is held.
     */
    fun updateConsentOnUpdateSuccess(isConsentProvided: Boolean) {
        _fetchCardResponseLv.value?.data?.formDetails?.consent = isConsentProvided
        fetchCardResponseLv.value?.data?.formDetails?.consent = isConsentProvided
    }

    /**
     * Uses setValue, so call it on the main thread. Clearing the value stops an observer that
     * attaches later from receiving and handling the previous update result again.
     */
    fun clearUpdateResponseLiveData() {
        _updateCreditUserResponseLv.value = null
    }

    /**
     * Reloads cards and form details for apiEntryPoint. With isAfterFormComplete = true, the
     * loader message comes from the previously held response's formDetails, read before Loading is
     * posted, and falls back to an empty string; with false the message is reset to empty. The
     * filtered list is cleared at once, and the applied filters are cleared on success, so both
     * start fresh for the new data.
     */
    fun fetchCreditCards(isAfterFormComplete: Boolean = false) = viewModelScope.launch(Dispatchers.IO) {

        formSubmissionLoaderMessage =
            if (isAfterFormComplete) _fetchCardResponseLv.value?.data?.formDetails?.formSubmissionLoaderMessage
                ?: "" else ""

        Logger.debug(
            TAG,
            "fetchCreditCards() isAfterFormComplete : $isAfterFormComplete formSubmissionLoaderMessage : $formSubmissionLoaderMessage",
        )

        // postValue hands values to the main thread, so an observer may see only the final result
        // if that result is posted before Loading is delivered.
        _fetchCardResponseLv.postValue(Resource.Loading())
        // Posting null drops any filtered result built from the previous card list.
        _filteredCardLv.postValue(null)

        try {
            if (KtxUtils.isNetworkAvailable(app)) {
                when (val apiResult = creditCardFlowUseCase.fetchCreditCards(apiEntryPoint)) {
                    is ApiResult.ApiSuccess -> {
                        Logger.debug(TAG, "fetchCreditCards()  Success  :  ${apiResult.value}")
                        // Reverses the server's card order in place before storing it, so server
                        // order A, B, C is held as C, B, A. Every later reader of cardList sees
                        // this reversed order, while getAllCardsList and searchCardBySearchStr
                        // reverse a copy back.
                        apiResult.value.cardView?.cardList?.reverse()
                        // The lock is needed because onFiltersApplied replaces this list from its
                        // caller's thread while this line runs on an IO thread.
                        synchronized(creditCardAppliedFilterTypeList) { creditCardAppliedFilterTypeList.clear() }
                        _fetchCardResponseLv.postValue(Resource.Success(data = apiResult.value))
                    }

                    is ApiResult.ApiGenericError -> {
                        Logger.debug(TAG, " fetchCreditCards() apiResult  :   $apiResult")
                        val errorMsg = apiResult.error?.userMessage ?: "Oops! Something went wrong"
                        _fetchCardResponseLv.postValue(
                            Resource.ApiError(
                                ErrorResponse(
                                    errorMsg
                                )
                            )
                        )
                    }
                    else -> {}
                }
            } else {
                _fetchCardResponseLv.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
            
        } catch (exception: Exception) {
            _fetchCardResponseLv.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Sends the profile together with the current updateCreditUserRequestAction, and on success
     * posts the response paired with formType. Offline and thrown failures both post the generic
     * message. An ApiResult subtype other than success or generic error leaves Loading as the last
     * value.
     */
    fun updateCreditUser(
        requestUpdateCreditUserProfile: CreditUserProfile,
        formType: CreditFormType
    ) = viewModelScope.launch(Dispatchers.IO) {
        _updateCreditUserResponseLv.postValue(Resource.Loading())
        try {
            if (KtxUtils.isNetworkAvailable(app)) {
                when (val apiResult = creditCardFlowUseCase.updateCreditUserDetails(
                    requestUpdateCreditUserProfile,
                    updateCreditUserRequestAction
                )) {
                    is ApiResult.ApiSuccess -> {
                        Logger.debug(TAG, "updateCreditUser()  Success  :  ${apiResult.value}")
                        _updateCreditUserResponseLv.postValue(
                            Resource.Success(
                                data = LocationPair(
                                    apiResult.value,
                                    formType
                                )
                            )
                        )
                    }
                    is ApiResult.ApiGenericError -> {
                        Logger.debug(TAG, " updateCreditUser() apiResult  :   $apiResult")
                        val errorMsg = apiResult.error?.userMessage ?: "Oops! Something went wrong"
                        _updateCreditUserResponseLv.postValue(
                            Resource.ApiError(
                                ErrorResponse(
                                    errorMsg
                                )
                            )
                        )
                    }
                    else -> {}
                }
            } else {
                _updateCreditUserResponseLv.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        } catch (exception: Exception) {
            _updateCreditUserResponseLv.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Builds a profile that marks the quick tip as shown and sets consent = true only when
     * isConsentRequired is true. All other fields keep CreditUserProfile's defaults, and the
     * result is meant to be passed to updateCreditUser.
     */
    fun getQuickTipFormUpdateRequest(isConsentRequired: Boolean): CreditUserProfile {
        return CreditUserProfile().apply {
            if (isConsentRequired) consent = true
            quickTipShown = true
        }
    }

    /**
     * Uses setValue, so call it on the main thread; active observers receive the model
     * immediately.
     */
    fun updateCreditActionTypeLiveData(creditActionDataModel: CreditActionDataModel) {
        _creditCardActionTypeLv.value = creditActionDataModel
    }

    /**
     * Stores the CTA in the held response's cardView in place so later reads see it, then notifies
     * observers through headerCtaUpdateLv with setValue, so call it on the main thread. When no
     * Success data is held, only the notification happens.
     */
    fun updateHeaderCtaData(ctaDetails: CtaDetails) {
        Logger.debug(TAG, "updateHeaderCtaData() ctaDetails : $ctaDetails")
        _fetchCardResponseLv.value?.data?.cardView?.ctaDetails = ctaDetails
        fetchCardResponseLv.value?.data?.cardView?.ctaDetails = ctaDetails
        Logger.debug(
            TAG,
            "updateHeaderCtaData() fetchCardResponseLv.value?.data?.cardView?.ctaDetails : ${fetchCardResponseLv.value?.data?.cardView?.ctaDetails}",
        )
        _headerCtaUpdateLv.value = ctaDetails
    }

    /**
     * Every access to this list in this class is inside synchronized on the list itself, because
     * IO coroutines clear it while onFiltersApplied replaces it.
     */
    val creditCardAppliedFilterTypeList = ArrayList<CreditCardFilterType>()

    /**
     * The list of cards to show: null after a fresh fetch starts. isFilterApplied is true for
     * results from onFiltersApplied and false for results from filterByCategory.
     */
    private val _filteredCardLv = MutableLiveData<FilteredCardModel?>()
    val filteredCardLv = _filteredCardLv as LiveData<FilteredCardModel?>

    /**
     * Replaces the applied filters with the given list. Then, on an IO coroutine, it gathers each
     * type's selected options and keeps the cards that pass all three checks. A type passes when
     * any of its options matches, so selection works as OR within a type and AND across types.
     * With no option selected anywhere, it posts the whole held card list and fires no analytics
     * event.
     */
    fun onFiltersApplied(creditCardFilterTypeList: ArrayList<CreditCardFilterType>) {
        Logger.debug(
            TAG,
            "onFiltersApplied() creditCardFilterTypeList : $creditCardFilterTypeList",
        )
        // The copy is taken inside the lock on the caller's thread, so the coroutine iterates a
        // snapshot that a concurrent fetch clearing the shared list cannot change.
        val appliedFilterTypeList = synchronized(creditCardAppliedFilterTypeList) {
            creditCardAppliedFilterTypeList.clear()
            creditCardAppliedFilterTypeList.addAll(creditCardFilterTypeList)
            ArrayList(creditCardAppliedFilterTypeList)
        }

        viewModelScope.launch(Dispatchers.IO) {

            val listFilterCategory = ArrayList<FilterOption>()
            val listFilterBanks = ArrayList<FilterOption>()
            val listFilterFees = ArrayList<FilterOption>()

            val selectedFilterTypeBuilder = StringBuilder("")

            // A type's text is appended once the option list gathered so far for that type is
            // nonempty, so a later entry of an already selected type appends its text even when
            // none of its own options are selected.
            appliedFilterTypeList.forEach {
                when (it.getType()) {
                    CreditCardFilterType.FilterType.CARD_CATEGORIES -> {
                        listFilterCategory.addAll(it.getOptionList().filter { option -> option.isSelected })
                        if (listFilterCategory.size > 0) {
                            selectedFilterTypeBuilder.append(it.text)
                            selectedFilterTypeBuilder.append(",")
                        }
                    }

                    CreditCardFilterType.FilterType.BANK_NAME -> {
                        listFilterBanks.addAll(it.getOptionList().filter { option -> option.isSelected })
                        if (listFilterBanks.size > 0) {
                            selectedFilterTypeBuilder.append(it.text)
                            selectedFilterTypeBuilder.append(",")
                        }
                    }

                    CreditCardFilterType.FilterType.CARD_FEES -> {
                        listFilterFees.addAll(it.getOptionList().filter { option -> option.isSelected })
                        if (listFilterFees.size > 0) {
                            selectedFilterTypeBuilder.append(it.text)
                            selectedFilterTypeBuilder.append(",")
                        }
                    }

                    else -> {}
                }
            }

            Logger.debug(
                TAG,
                "onFiltersApplied() listFilterCategory : ${listFilterCategory.size} listFilterBanks : ${listFilterBanks.size} listFilterFees : ${listFilterFees.size}",
            )

            val filteredCardList = arrayListOf<CreditCardModel>()
            val isFilterOptionsSelected =
                listFilterCategory.size > 0 || listFilterBanks.size > 0 || listFilterFees.size > 0

            if (!isFilterOptionsSelected) {
                // With no options selected, the result is the full list in its held, reversed
                // order.
                fetchCardResponseLv.value?.data?.cardView?.cardList?.let {
                    filteredCardList.addAll(it)
                }
            } else {
                Logger.debug(
                    TAG,
                    "onFiltersApplied() selectedFilterTypeBuilder : $selectedFilterTypeBuilder",
                )

                // trim(',') strips the trailing separator, so Category,Bank, becomes
                // Category,Bank.
                val appliedFilterTypeStr =
                    selectedFilterTypeBuilder.toString().trim(',')
                Logger.debug(TAG, "onFiltersApplied() appliedFilterTypeStr : $appliedFilterTypeStr")
                fireCardsFilteredFilterEvent(appliedFilterTypeStr)

                // Without a held card list the result stays empty, but it is still posted.
                fetchCardResponseLv.value?.data?.cardView?.cardList?.let {
                    filteredCardList.addAll(
                        getFilteredCreditCardList(
                            it,
                            listFilterCategory = listFilterCategory,
                            listFilterBanks = listFilterBanks,
                            listFilterFees = listFilterFees
                        )
                    )
                }
            }

            Logger.debug(
                TAG,
                "onFiltersApplied() isFilterOptionsSelected : $isFilterOptionsSelected filteredCardList : ${filteredCardList.size}",
            )
            // isFilterApplied tells this result apart from a category tap, which posts false.
            _filteredCardLv.postValue(
                FilteredCardModel(
                    isFilterOptionsSelected = isFilterOptionsSelected,
                    isFilterApplied = true,
                    cardList = filteredCardList
                )
            )
        }
    }

    /**
     * Keeps cards whose title, bank name, category list or label list contains the category label,
     * ignoring case, and posts them with both flags false. A null category, or one with a null
     * label, passes a null search string. That sends getFilteredCreditCardList to its filter
     * branch with no filters, so every held card is kept. With no held card list, it returns
     * without posting.
     */
    fun filterByCategory(creditCardCategory: CreditCardCategory?) {
        viewModelScope.launch(Dispatchers.IO) {
            val filteredCardList = arrayListOf<CreditCardModel>()
            val cardList = fetchCardResponseLv.value?.data?.cardView?.cardList ?: return@launch
            filteredCardList.addAll(
                getFilteredCreditCardList(
                    cardList,
                    creditCardCategory?.label
                )
            )
            Logger.debug(TAG, "filterByCategory()  filteredCardList : ${filteredCardList.size}")
            _filteredCardLv.postValue(
                FilteredCardModel(
                    isFilterOptionsSelected = false,
                    isFilterApplied = false,
                    cardList = filteredCardList
                )
            )
        }
    }

    /**
     * A non-null searchStr selects text search and the filter lists are ignored; otherwise a card
     * is kept only when it passes the category, bank and fee checks. The result keeps
     * sourceCardList's order.
     */
    private suspend fun getFilteredCreditCardList(
        sourceCardList: ArrayList<CreditCardModel>,
        searchStr: String? = null,
        listFilterCategory: ArrayList<FilterOption> = ArrayList<FilterOption>(),
        listFilterBanks: ArrayList<FilterOption> = ArrayList<FilterOption>(),
        listFilterFees: ArrayList<FilterOption> = ArrayList<FilterOption>()
    ): ArrayList<CreditCardModel> {
        val filteredCardList = arrayListOf<CreditCardModel>()

        sourceCardList.forEach { creditCard ->
            if (searchStr != null) {
                when {
                    creditCard.title?.contains(searchStr, true) == true -> filteredCardList.add(
                        creditCard
                    )

                    creditCard.bankName?.contains(
                        searchStr,
                        true
                    ) == true -> filteredCardList.add(creditCard)

                    !creditCard.cardCategoryList.isNullOrEmpty() && creditCard.cardCategoryList?.any {
                        it.contains(
                            searchStr, true
                        )
                    } == true -> filteredCardList.add(creditCard)

                    !creditCard.labelList.isNullOrEmpty() && creditCard.labelList?.any {
                        it.contains(
                            searchStr, true
                        )
                    } == true -> filteredCardList.add(creditCard)
                }
            } else {
                val isValidFilteredCategories =
                    isCardValidForFilteredCategories(creditCard, listFilterCategory)
                val isValidFilteredBanks =
                    isCardValidForFilteredBanks(creditCard, listFilterBanks)
                val isValidFilteredFees =
                    isCardValidForFilteredFeeOptions(creditCard, listFilterFees)
                if (isValidFilteredCategories && isValidFilteredBanks && isValidFilteredFees) {
                    filteredCardList.add(creditCard)
                }
            }
        }

        return filteredCardList
    }

    /**
     * An empty option list passes every card. Otherwise the card needs a nonempty category list in
     * which some entry contains some option's label, ignoring case; for example, the option Travel
     * matches the category Travel Rewards. A null label is compared as an empty string, which
     * every category contains.
     */
    private fun isCardValidForFilteredCategories(
        creditCard: CreditCardModel,
        listFilterCategory: ArrayList<FilterOption>
    ): Boolean {
        return if (listFilterCategory.size == 0) {
            true
        } else if (listFilterCategory.isNotEmpty()) {
            val cardCategoryList = creditCard.cardCategoryList
            if (!cardCategoryList.isNullOrEmpty()) {
                listFilterCategory.any { filterOption ->
                    cardCategoryList.any { cardCategory ->
                        cardCategory.contains(
                            filterOption.label ?: "", true
                        )
                    }
                }
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Passes every card when no bank is selected. Otherwise the bank name must contain some
     * option's label, ignoring case, so a card with a null bankName never passes. A null label
     * becomes an empty string, which matches any non-null bank name.
     */
    private fun isCardValidForFilteredBanks(
        creditCard: CreditCardModel,
        listFilterBanks: ArrayList<FilterOption>
    ): Boolean {
        return if (listFilterBanks.size == 0) {
            true
        } else if (listFilterBanks.isNotEmpty()) {
            listFilterBanks.any {
                creditCard.bankName?.contains(
                    it.label ?: "", true
                ) == true
            }
        } else {
            false
        }
    }

    /**
     * Passes every card when no fee option is selected; otherwise at least one option must accept
     * the card, as decided by isCardFeeValidForFilter.
     */
    private fun isCardValidForFilteredFeeOptions(
        creditCard: CreditCardModel,
        listFilterFee: ArrayList<FilterOption>
    ): Boolean {
        return if (listFilterFee.size == 0) {
            true
        } else if (listFilterFee.isNotEmpty()) {
            // A card without fee details passes every fee filter
            listFilterFee.any { option -> creditCard.fee?.let { isCardFeeValidForFilter(it, option) } ?: true }
        } else {
            false
        }
    }

    /**
     * Compares the joining fee, as a Long, with the option's values. EQUAL uses the first value,
     * BETWEEN keeps first <= fee <= second inclusive, and GREATER_THAN needs fee above the first
     * value. A card with no joining fee value passes, and so does an option with too few values or
     * any other operator. For example, fee 499 passes BETWEEN [0, 500] and fails GREATER_THAN
     * [500]; a null entry in values compares as 0.
     */
    private fun isCardFeeValidForFilter(
        cardFeeModel: FetchCardDetailResponse.CreditFee,
        filterOption: FilterOption
    ): Boolean {
        val cardFee = cardFeeModel.joining?.value?.toLong() ?: return true
        when (filterOption.filterOperator) {

            FilterOption.FilterOperator.EQUAL -> {
                return when {
                    (filterOption.values?.size ?: 0) > 0 -> {
                        cardFee == (filterOption.values?.get(0) ?: 0L)
                    }

                    else -> true
                }
            }

            FilterOption.FilterOperator.BETWEEN -> {
                return when {
                    (filterOption.values?.size ?: 0) > 1 -> {
                        (cardFee >= (filterOption.values?.get(0) ?: 0L) && (cardFee <= (filterOption.values?.get(1) ?: 0L)))
                    }

                    else -> true
                }
            }

            FilterOption.FilterOperator.GREATER_THAN -> {
                return when {
                    (filterOption.values?.size ?: 0) > 0 -> {
                        cardFee > (filterOption.values?.get(0) ?: 0L)
                    }

                    else -> true
                }
            }

            else -> {
                return true
            }
        }
    }

    /**
     * Copies the held list and reverses the copy back to the server's order before searching, so
     * results follow that order and the held list is not changed. It returns an empty list when no
     * card list is held, and it runs on the caller's dispatcher because it never switches context.
     */
    suspend fun searchCardBySearchStr(searchStr: String): ArrayList<CreditCardModel> {
        fetchCardResponseLv.value?.data?.cardView?.cardList?.let {
            val sourceCardList = ArrayList<CreditCardModel>()
            sourceCardList.addAll(it)
            sourceCardList.reverse()
            return getFilteredCreditCardList(sourceCardList, searchStr)
        }
        return arrayListOf()
    }

    /**
     * Returns a new list on each call, so callers can change it without touching the held
     * response; the list is empty when no card list is held.
     */
    fun getAllCardsList(): ArrayList<CreditCardModel> {
        fetchCardResponseLv.value?.data?.cardView?.cardList?.let {
            // The stored list was reversed after fetching; return a copy in the original order
            val allCardsList = ArrayList<CreditCardModel>()
            allCardsList.addAll(it)
            allCardsList.reverse()
            return allCardsList
        }
        return ArrayList()
    }

    /**
     * Called only from onFiltersApplied when some option is selected, with the comma-joined type
     * names.
     */
    private fun fireCardsFilteredFilterEvent(filterType: String) {
        fireAnalyticsEvent(
            eventName = Event.CARDS_FILTERED_FILTER, eventType = AnalyticsEventType.CLICK_EVENT,
            eventMap = HashMap<String, Any?>().apply {
                put(EventKeys.FILTER_TYPE, filterType)
            })
    }

    /**
     * Uses setValue, so call it on the main thread.
     */
    fun showHideLoader(loaderDataModel: LoaderDataModel) {
        _showHideLoaderLv.value = loaderDataModel
    }

    /**
     * Builds a new FilterOption and a new CreditCardFilterType for every entry, passing the enum
     * values to the constructors by name. Changing isSelected or isTypeSelected on the copies
     * therefore leaves the source list's objects unchanged.
     */
    fun createDeepCopyFilterTypeList(
        creditCardFilterTypeList: ArrayList<CreditCardFilterType>
    ): ArrayList<CreditCardFilterType> {
        val deepCopyList = ArrayList<CreditCardFilterType>()
        creditCardFilterTypeList.forEach {
            val tempOptionList = ArrayList<FilterOption>().apply {
                it.getOptionList().forEach { optionToCopy ->
                    add(
                        FilterOption(
                            optionToCopy.label, optionToCopy.values,
                            optionToCopy.filterOperator.name, optionToCopy.isSelected
                        )
                    )
                }
            }
            deepCopyList.add(
                CreditCardFilterType(
                    it.text,
                    tempOptionList,
                    it.getType().name,
                    it.isTypeSelected
                )
            )
        }

        return deepCopyList
    }

    /**
     * Cancels any pending consent timer so its callback cannot run after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        clearConsentTimer()
    }

    /**
     * The sourceOrigin parameter hides the field inside this method: the parameter goes into the
     * event map, while fireAnalyticsEvent still sends the field's value.
     */
    fun fireCCRecommendationPopUpViewedEvent(sourceOrigin: String) {
        fireAnalyticsEvent(
            eventName = Event.CC_RECOMMENDATION_POP_UP_VIEWED,
            eventType = AnalyticsEventType.PAGE_VIEWED,
            eventMap = HashMap<String, Any?>().apply { put(EventKeys.SOURCE_ORIGIN, sourceOrigin) }
        )
    }

    /**
     * Shared path for most events here: it logs the event, then forwards it with the current
     * sourceOrigin field and userDetailsResponse. A null eventMap is sent as an empty map, and
     * pageTemplate stays null unless a caller gives one.
     */
    private fun fireAnalyticsEvent(
        eventName: Event,
        eventType: AnalyticsEventType,
        pageTemplate: PageTemplate? = null,
        eventMap: HashMap<String, Any?>? = null
    ) {
        Logger.debug(
            TAG,
            "fireAnalyticsEvent eventName= $eventName  eventType  $eventType eventMap= $eventMap",
        )
        CommonEvent.fireAnalyticsEvent(
            app,
            eventName,
            eventType,
            pageTemplate,
            sourceOrigin,
            userDetailsResponse,
            eventMap ?: HashMap()
        )
    }

    /**
     * Fires two page-view events with the same map: CC_LANDING_PAGE_VIEWED through
     * fireAnalyticsEvent, and CDP_PAGE_VIEWED with the CREDIT_CARD_LANDING_PAGE template directly
     * through CommonEvent, which skips the debug log.
     */
    fun fireCardLandingPageViewedEvent() {
        val eventMap = HashMap<String, Any?>().apply {
            put(EventKeys.SOURCE_ORIGIN, sourceOrigin)
        }
        fireAnalyticsEvent(
            eventName = Event.CC_LANDING_PAGE_VIEWED,
            eventType = AnalyticsEventType.PAGE_VIEWED,
            eventMap = eventMap,
        )
        CommonEvent.fireAnalyticsEvent(
            app,
            Event.CDP_PAGE_VIEWED,
            AnalyticsEventType.PAGE_VIEWED,
            PageTemplate.CREDIT_CARD_LANDING_PAGE,
            sourceOrigin,
            userDetailsResponse,
            eventMap,
        )
    }

    /**
     * Sends no extra keys, only the shared sourceOrigin and user details that fireAnalyticsEvent
     * adds; the search click and search selected events below work the same way.
     */
    fun fireCardFilterClickedEvent() {
        fireAnalyticsEvent(
            eventName = Event.CARDS_FILTER_CLICKED,
            eventType = AnalyticsEventType.CLICK_EVENT,
        )
    }

    fun fireCardSearchClickedEvent() {
        fireAnalyticsEvent(
            eventName = Event.CARDS_SEARCH_CLICKED,
            eventType = AnalyticsEventType.CLICK_EVENT
        )
    }

    fun fireCardSearchSelectedEvent() {
        fireAnalyticsEvent(
            eventName = Event.CARDS_SEARCH_SELECTED,
            eventType = AnalyticsEventType.CLICK_EVENT,
        )
    }

    /**
     * As in the pop-up event, the parameter fills the map while the sourceOrigin field is sent
     * separately.
     */
    fun fireCCPersonalDetailsViewed(sourceOrigin: String) {
        fireAnalyticsEvent(
            eventName = Event.CC_PERSONAL_DETAILS_VIEWED,
            eventType = AnalyticsEventType.PAGE_VIEWED,
            eventMap = HashMap<String, Any?>().apply {
                put(EventKeys.SOURCE_ORIGIN, sourceOrigin)
            }
        )
    }

    /**
     * The caller chooses both the key and the value, so the map holds exactly one caller-defined
     * entry; the employment and score events below follow the same pattern.
     */
    fun fireCCPersonalDetailsAdded(key: String, value: String) {
        fireAnalyticsEvent(
            eventName = Event.CC_PERSONAL_DETAILS_ADDED,
            eventType = AnalyticsEventType.CLICK_EVENT,
            eventMap = HashMap<String, Any?>().apply {
                put(key, value)
            }
        )
    }

    fun fireCCEmploymentDetailsViewed(sourceOrigin: String) {
        fireAnalyticsEvent(
            eventName = Event.CC_EMPLOYMENT_DETAILS_VIEWED,
            eventType = AnalyticsEventType.PAGE_VIEWED,
            eventMap = HashMap<String, Any?>().apply {
                put(EventKeys.SOURCE_ORIGIN, sourceOrigin)
            }
        )
    }

    fun fireCCEmploymentDetailsAdded(key: String, value: String) {
        fireAnalyticsEvent(
            eventName = Event.CC_EMPLOYMENT_DETAILS_ADDED,
            eventType = AnalyticsEventType.CLICK_EVENT,
            eventMap = HashMap<String, Any?>().apply {
                put(key, value)
            }
        )
    }

    fun fireCCUserDetailsAdded(key: String, value: String) {
        fireAnalyticsEvent(
            eventName = Event.CC_SCORE_DETAILS_ADDED,
            eventType = AnalyticsEventType.CLICK_EVENT,
            eventMap = HashMap<String, Any?>().apply {
                put(key, value)
            }
        )
    }

    fun fireCCFormSubmitted(sourceOrigin: String) {
        fireAnalyticsEvent(
            eventName = Event.CC_FORM_SUBMITTED,
            eventType = AnalyticsEventType.CLICK_EVENT,
            eventMap = HashMap<String, Any?>().apply {
                put(EventKeys.SOURCE_ORIGIN, sourceOrigin)
            }
        )
    }

    /**
     * The only caller of fireAnalyticsEvent here that passes a page template.
     */
    fun fireCCCardAppliedEvent(cardId: String, cardName: String, pageTemplate: PageTemplate) {
        fireAnalyticsEvent(
            eventName = Event.CC_CARD_APPLIED,
            eventType = AnalyticsEventType.CLICK_EVENT,
            eventMap = HashMap<String, Any?>().apply {
                put(EventKeys.CARD_ID, cardId)
                put(EventKeys.CARD_NAME, cardName)
            },
            pageTemplate = pageTemplate
        )
    }

    fun fireCCCardSelectedEvent(cardId: String, cardName: String) {
        fireAnalyticsEvent(
            eventName = Event.CC_CARD_SELECTED,
            eventType = AnalyticsEventType.CLICK_EVENT,
            eventMap = HashMap<String, Any?>().apply {
                put(EventKeys.CARD_ID, cardId)
                put(EventKeys.CARD_NAME, cardName)
            }
        )
    }

    /**
     * filterType may be null and is then stored in the map as a null value.
     */
    fun fireCardFilteredLandingPageEvent(filterType: String?) {
        fireAnalyticsEvent(
            eventName = Event.CARDS_FILTERED_LANDING_PAGE, eventType = AnalyticsEventType.PAGE_VIEWED,
            eventMap = HashMap<String, Any?>().apply {
                put(EventKeys.FILTER_TYPE, filterType)
            }
        )
    }

    /**
     * The sourceOrigin parameter and screenName go into the map, while the sourceOrigin field is
     * sent separately by fireAnalyticsEvent.
     */
    fun fireUserDetailsViewedEvent(sourceOrigin: String, screenName: String) {
        fireAnalyticsEvent(
            eventName = Event.CC_USER_DETAILS_VIEWED,
            eventType = AnalyticsEventType.PAGE_VIEWED,
            eventMap = HashMap<String, Any?>().apply {
                put(EventKeys.SOURCE_ORIGIN, sourceOrigin)
                put(EventKeys.SCREEN_NAME, screenName)
            }
        )
    }

    /**
     * Chooses the bottom CTA from the held response's actionType. NO_CARDS uses the no-card view's
     * bottom CTA, and SHOW_APPLICATIONS, NA and CARD_APPLICATIONS leave ctaDetails and cardId at
     * the model's defaults. Any other type, including a null actionType when no Success data is
     * held, takes cta and id from focusedCreditCard, or leaves the defaults when that card is
     * null. pageSourceName is stored as sourceOriginEvent in every case.
     */
    fun getBottomCtaActionDataModel(focusedCreditCard: CreditCardModel?, pageSourceName: String):CreditActionDataModel {
        Logger.debug(TAG, "getBottomCtaActionDataModel  ... $focusedCreditCard")
        val creditCardActionDataModel =
            CreditActionDataModel(sourceOriginEvent = pageSourceName,)
        when (fetchCardResponseLv.value?.data?.actionType) {
            CreditCardActionType.NO_CARDS -> {
                creditCardActionDataModel.ctaDetails = fetchCardResponseLv.value?.data?.noCardView?.bottomCTA
            }

            CreditCardActionType.SHOW_APPLICATIONS,
            CreditCardActionType.NA,
            CreditCardActionType.CARD_APPLICATIONS -> {
                Logger.debug(TAG, "No handling required actionType  ... ${fetchCardResponseLv.value?.data?.actionType}")
            }

            else -> {
                focusedCreditCard?.let {
                    creditCardActionDataModel.ctaDetails = it.cta
                    creditCardActionDataModel.cardId = it.id
                }
            }
        }
        Logger.debug(TAG, "getActionCtaData  ... $creditCardActionDataModel")
        return creditCardActionDataModel
    }
}
