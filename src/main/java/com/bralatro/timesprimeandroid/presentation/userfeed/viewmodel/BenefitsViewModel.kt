/*
 * Loads the user's benefit offers on a background coroutine, groups them into per-company lists
 * ordered by priority, and builds the category filter tabs the screen shows. getBenefitsFromServer
 * posts the raw response to benefitsListingResponse and stores it, and the grouped listing is
 * built only once both that response and the banner viewport flag are in place.
 * listingManipulation then rebuilds filterList, unlockedFilterList and allCompanyOffers, in that
 * order, and posts a BenefitListModel that holds allCompanyOffers and filterList. The filterOut
 * methods regroup the stored response for one category, with or without locked offers, and the
 * position methods map a category key to its tab index.
 */
package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.android.gms.common.util.CollectionUtils

import app.data.resource.ApiResult
import app.data.resource.Resource

import com.bralatro.timesprimeandroid.constants.XclusiveStatus
import com.bralatro.timesprimeandroid.data.model.BenefitListModel
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.ExclusiveBenefitsSlotData
import com.bralatro.timesprimeandroid.domain.useCase.GetUserBenefitsUsecase
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.CategoryNameModel
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.BenefitsListingResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.CategoryResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.CompanyOffers
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.userfeed.XclusivePresenter
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils

import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import logging.Logger

import org.apache.commons.lang3.StringUtils

class BenefitsViewModel(
    private val app: Application,
    private val getUserBenefitsUsecase: GetUserBenefitsUsecase
) :
    AndroidViewModel(app) {

    /**
     * Set from outside through setBannerViewPortRequestProcessed and read by the synchronized
     * check, possibly on another thread, so it is volatile.
     */
    @Volatile
    private var bannerViewPortRequestProcessed = false

    /**
     * Written on the IO dispatcher when the benefits call succeeds; every grouping and filter
     * method reads its categories from here, and while it is null they all work on an empty
     * category list.
     */
    @Volatile
    private var allCategoryBenefitsResponse: BenefitsListingResponse? = null

    var deepLinkValue: String? = null

    var deepLinkFilter: String? = null

    /**
     * Replaced in init by the slot data saved in preferences, when there is any; screenTitle and
     * lockVisibility read it.
     */
    private var exclusiveBenefitData: ExclusiveBenefitsSlotData? = null

    /**
     * Gets Loading, then either Success with the raw response or ApiError; values are posted
     * because they are set from the IO coroutine.
     */
    val benefitsListingResponse =
        MutableLiveData<Resource<BenefitsListingResponse?>>()
    /**
     * Posted by listHandling once the grouped listing is built.
     */
    val benefitListModel =
        MutableLiveData<Resource<BenefitListModel>>()

    /**
     * Builds the listing only after both inputs are ready: the stored response and the banner
     * flag. Whichever arrives second must call this to trigger the build, since
     * setBannerViewPortRequestProcessed only sets the flag. Synchronized so that two callers
     * arriving together cannot interleave the rebuild of the shared lists.
     */
    @Synchronized
    fun checkIfProcessedBothGetBenefitsCategoryAndBannerViewportAPICalls() {
        if (allCategoryBenefitsResponse != null) {
            if (!bannerViewPortRequestProcessed) {
                return
            }
            listingManipulation()
        }
    }

    /**
     * Returns the launched Job so callers can wait on or cancel the request. With no network an
     * ApiError with a fixed message is posted and the use case is not called.
     */
    fun getBenefitsFromServer(userDetailsResponse: GetUserDetailsResponse?): Job = viewModelScope.launch(Dispatchers.IO) {
        benefitsListingResponse.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                benefitsListingResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            } else {
                // The request body gets two empty strings along with the user details, and the
                // query map comes from the "searchCategoryWiseOffer" key.
                val apiResult = getUserBenefitsUsecase.execute(
                    DataUtils.getInstance().benefitsUrl,
                    DataUtils.getInstance().setOffersRequest("", "", userDetailsResponse),
                    DataUtils.getInstance().getQueryMapIfEligible(
                        "searchCategoryWiseOffer")
                )
                // A null error message turns into the text "null" through toString. Results of any
                // other type post nothing after Loading.
                if (apiResult is ApiResult.ApiGenericError) {
                    benefitsListingResponse.postValue(Resource.ApiError(ErrorResponse(apiResult.error?.errorMessage.toString())))
                } else if (apiResult is ApiResult.ApiSuccess) {
                    // Success is posted before the response is stored, and the listing is built
                    // only after the store, because the check reads the stored field.
                    benefitsListingResponse.postValue(Resource.Success(apiResult.value))
                    allCategoryBenefitsResponse = apiResult.value
                    checkIfProcessedBothGetBenefitsCategoryAndBannerViewportAPICalls()
                }
            }
        } catch (e: Exception) {
            // Any exception thrown by the use case or while building the listing ends in the same
            // generic ApiError.
            benefitsListingResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Order matters: listHandling places the freshly built filterList into the posted model, so
     * both filter lists must be rebuilt first. The filter passes do not read allCompanyOffers for
     * real categories, because filterOutBenefitList regroups them from the stored response.
     */
    fun listingManipulation() {
        filtersHandling()
        unlockedFiltersHandling()
        listHandling()
    }

    /**
     * True when the offer's extra info has "isXclusiveEvent" or "isXclusiveOffer" equal to "true"
     * in any case. A null offer, a null map or a missing key gives false for that key.
     */
    private fun isXclusiveOffer(offersDTO: OffersDTO?): Boolean {
        if (offersDTO != null && (offersDTO.getExtraInfoMap() != null && offersDTO.getExtraInfoMap()
                .containsKey("isXclusiveEvent")) && (offersDTO.getExtraInfoMap()
                .get("isXclusiveEvent") != null) && (offersDTO.getExtraInfoMap()
                .get("isXclusiveEvent").equals("true", ignoreCase = true))
        ) {
            return true
        }
        return offersDTO != null && (offersDTO.getExtraInfoMap() != null && offersDTO.getExtraInfoMap()
            .containsKey("isXclusiveOffer")) && (offersDTO.getExtraInfoMap()
            .get("isXclusiveOffer") != null) && (offersDTO.getExtraInfoMap()
            .get("isXclusiveOffer").equals("true", ignoreCase = true))
    }

    /**
     * Delegates the status decision to XclusivePresenter and is true only for the MISSED status.
     */
    private fun isXclusiveOfferMissed(offerExtraInfo: HashMap<String, String>?): Boolean {
        return XclusivePresenter.getInstance().getOfferStatus(offerExtraInfo) == XclusiveStatus.MISSED
    }

    /**
     * Reads showLockFilter from the slot data and falls back to false when that data is null.
     */
    val lockVisibility: Boolean
        get() {
            if (exclusiveBenefitData != null) {
                return exclusiveBenefitData!!.showLockFilter
            }
            return false
        }

    /**
     * Tab list for all offers, rebuilt on each listing pass. The posted BenefitListModel holds
     * this same instance, so a later rebuild also changes what observers hold. The copy-on-write
     * list lets readers iterate a snapshot while it is rebuilt.
     */
    val filterList:
            CopyOnWriteArrayList<CategoryNameModel> = CopyOnWriteArrayList<CategoryNameModel>()

    /**
     * Tab list counting only unlocked offers, rebuilt with filterList by listingManipulation.
     */
    val unlockedFilterList:
            CopyOnWriteArrayList<CategoryNameModel> = CopyOnWriteArrayList<CategoryNameModel>()
    /**
     * Shared result of listHandling. filterOutBenefitList("All") and the empty-response fallbacks
     * return this very instance, not a copy.
     */
    private val allCompanyOffers: CopyOnWriteArrayList<CompanyOffers> =
        CopyOnWriteArrayList<CompanyOffers>()
    var bottomPadding: Int? = 0
    var deepLinkFilters: HashMap<String, ArrayList<String>?>? = HashMap()

    /**
     * Groups every offer from every category. Non-Xclusive offers are grouped by company name.
     * Each Xclusive offer that is not missed gets its own group keyed by its offer name, so a
     * later one with the same name replaces the earlier one. Missed Xclusive offers are dropped.
     * The LinkedHashMap keeps first-seen order for the stable sorts that follow.
     */
    private fun listHandling() {
        allCompanyOffers.clear()
        val responseCompanyOffers: MutableMap<String, CompanyOffers> =
            LinkedHashMap<String, CompanyOffers>()
        var isDeepLinkOfferPresent = false
        // An offer listed under several categories is visited once per category, so a non-Xclusive
        // one is added to its company group once for each listing.
        for (category in allCategoryBenefitsResponse?.category ?: LinkedList()) {
            for (offersDTO in category.offers) {
                if (isXclusiveOffer(offersDTO)) {
                    if (!isXclusiveOfferMissed(offersDTO.getExtraInfoMap())) {
                        Logger.error("isXclusiveOffer and not missed, name - " + offersDTO.getName())
                        val temp =
                            ArrayList<OffersDTO>()
                        temp.add(offersDTO)
                        responseCompanyOffers[offersDTO.getName()] = CompanyOffers(
                            offersDTO.getName(), temp, offersDTO.getPriority()
                        )
                        // The flag is true as soon as at least one Xclusive offer that is not
                        // missed is listed.
                        isDeepLinkOfferPresent = true
                    }
                } else {
                    if (responseCompanyOffers.containsKey(offersDTO.getCompanyName())) {
                        val temp: ArrayList<OffersDTO>? =
                            responseCompanyOffers[offersDTO.getCompanyName()]?.offers
                        temp?.add(offersDTO)
                        // A group's priority is the lowest priority among its offers. For example,
                        // a company with offers of priority 5 and then 2 gives temp [5, 2]; minI
                        // starts at 5 and drops to 2, so the group sorts by 2.
                        var minI = temp?.get(0)?.priority ?: 0
                        for (o in temp ?: ArrayList()) {
                            if (o.priority < minI) {
                                minI = o.priority
                            }
                        }
                        responseCompanyOffers[offersDTO.getCompanyName()] =
                            CompanyOffers(offersDTO.getCompanyName(),
                                temp,
                                minI)
                    } else {
                        val temp =
                            ArrayList<OffersDTO>()
                        temp.add(offersDTO)
                        responseCompanyOffers[offersDTO.getCompanyName()] =
                            CompanyOffers(offersDTO.getCompanyName(), temp, offersDTO.getPriority())
                    }
                }
            }
        }
        val xclusiveCompaniesOffers: MutableList<CompanyOffers> =
            ArrayList<CompanyOffers>()
        for (offers in responseCompanyOffers.values) {
            xclusiveCompaniesOffers.add(offers)
        }
        // Groups sort in ascending priority. Collections.sort is stable, so groups with equal
        // priority keep their first-seen order.
        Collections.sort(xclusiveCompaniesOffers,
            object : Comparator<CompanyOffers?> {
                override fun compare(o1: CompanyOffers?, o2: CompanyOffers?): Int {
                    if (o1 != o2) {
                        return o1!!.getPriority() - o2!!.getPriority()
                    }
                    return 0
                }
            })

        for (xclusiveCompanyOffers in xclusiveCompaniesOffers) {
            val temp = xclusiveCompanyOffers.offers
            // Sorts each group's own offer list in place, lowest priority first, so the lists
            // inside the posted CompanyOffers are reordered as well.
            Collections.sort(temp,
                object : Comparator<OffersDTO?> {
                    override fun compare(o1: OffersDTO?, o2: OffersDTO?): Int {
                        if (o1 != o2) {
                            return o1!!.priority - o2!!.priority
                        }
                        return 0
                    }
                })
            // allCompanyOffers was cleared at the start of this method, so after this loop it
            // holds exactly the freshly sorted groups.
            allCompanyOffers.add(xclusiveCompanyOffers)
        }
        val benefitListModelData = BenefitListModel(allCompanyOffers, filterList, isDeepLinkOfferPresent)
        benefitListModel.postValue(Resource.Success(benefitListModelData))

    }

    /**
     * Since the list was just cleared, the lookup for "All" finds nothing and "All" is always the
     * first tab. Each later category is added only when its name is not blank, does not match
     * (ignoring case) the slug or, for an entry without a slug, the display name of an entry
     * already added, and has at least one group in filterOutBenefitList.
     */
    private fun filtersHandling() {
        filterList.clear()
        if (getCategoryPosition("All") < 0) {
            val categoryFilter = CategoryNameModel()
            categoryFilter.name = "All"
            filterList.add(categoryFilter)
        }
        val categoryResponses = allCategoryBenefitsResponse?.category ?: LinkedList()
        for (category in categoryResponses) {
            if (!category.getName().isBlank()) {
                if (getCategoryPosition(category.getName()!!) < 0) {
                    // Runs a full regrouping for every category, so this pass costs roughly one
                    // scan of the response per category.
                    if (filterOutBenefitList(category.getName()!!).size > 0) {
                        val categoryFilter = CategoryNameModel()
                        categoryFilter.name = category.getName()
                        categoryFilter.displayName = category.displayName
                        categoryFilter.slug = category.slug
                        filterList.add(categoryFilter)
                    }
                }
            }
        }
        Logger.error("filterList $filterList")
    }

    /**
     * Mirrors filtersHandling for the unlocked tabs. A category appears here only when it holds at
     * least one unlocked offer that is not a missed Xclusive offer.
     */
    private fun unlockedFiltersHandling() {
        unlockedFilterList.clear()
        if (getUnlockedCategoryPosition("All") < 0) {
            val categoryFilter = CategoryNameModel()
            categoryFilter.name = "All"
            unlockedFilterList.add(categoryFilter)
        }
        val categoryResponses = allCategoryBenefitsResponse?.category ?: LinkedList()
        for (category in categoryResponses) {
            if (!category.getName().isBlank()) {
                if (getUnlockedCategoryPosition(category.getName()!!) < 0) {
                    if (filterOutUnLockedBenefitList(category.getName()!!).size > 0) {
                        val categoryFilter = CategoryNameModel()
                        categoryFilter.name = category.getName()
                        categoryFilter.displayName = category.displayName
                        categoryFilter.slug = category.slug
                        unlockedFilterList.add(categoryFilter)
                    }
                }
            }
        }
    }

    /**
     * Returns the index of the unlockedFilterList entry matching the key, ignoring case, or -1 for
     * a blank key or an empty list. An entry with a non-blank slug is matched only by slug; only
     * entries without a slug fall back to name. For example, with [All, {slug "food"}], "FOOD"
     * gives 1.
     */
    fun getNewPosition(category: String): Int {
        if (StringUtils.isNotBlank(category) && !CollectionUtils.isEmpty(unlockedFilterList)) {
            var i = 0
            for (model in unlockedFilterList) {
                if (StringUtils.isNotBlank(model.slug)) {
                    if (category.equals(model.slug, ignoreCase = true)) {
                        return i
                    }
                } else if (StringUtils.isNotBlank(model.name) && category.equals(model.name,
                        ignoreCase = true)
                ) {
                    return i
                }
                i++
            }
        }
        return -1
    }

    /**
     * Same lookup as getNewPosition, but over filterList.
     */
    fun getNewPositionForAll(category: String): Int {
        if (StringUtils.isNotBlank(category) && !CollectionUtils.isEmpty(filterList)) {
            var i = 0
            for (model in filterList) {
                if (StringUtils.isNotBlank(model.slug)) {
                    if (category.equals(model.slug, ignoreCase = true)) {
                        return i
                    }
                } else if (StringUtils.isNotBlank(model.name) && category.equals(model.name,
                        ignoreCase = true)
                ) {
                    return i
                }
                i++
            }
        }
        return -1
    }

    /**
     * Like getNewPosition, but entries without a slug are matched by displayName instead of name.
     * unlockedFiltersHandling uses it to skip duplicate tabs.
     */
    private fun getUnlockedCategoryPosition(category: String): Int {
        if (StringUtils.isNotBlank(category) && !CollectionUtils.isEmpty(unlockedFilterList)) {
            var i = 0
            for (model in unlockedFilterList) {
                if (StringUtils.isNotBlank(model.slug)) {
                    if (category.equals(model.slug, ignoreCase = true)) {
                        return i
                    }
                } else if (StringUtils.isNotBlank(model.displayName) && category.equals(
                        model.displayName,
                        ignoreCase = true
                    )
                ) {
                    return i
                }
                i++
            }
        }
        return -1
    }

    /**
     * Display-name variant of the lookup over filterList. filtersHandling uses it to skip
     * duplicate tabs.
     */
    fun getCategoryPosition(category: String): Int {
        if (StringUtils.isNotBlank(category) && !CollectionUtils.isEmpty(filterList)) {
            var i = 0
            for (model in filterList) {
                if (StringUtils.isNotBlank(model.slug)) {
                    if (category.equals(model.slug, ignoreCase = true)) {
                        return i
                    }
                } else if (StringUtils.isNotBlank(model.displayName) && category.equals(
                        model.displayName,
                        ignoreCase = true
                    )
                ) {
                    return i
                }
                i++
            }
        }
        return -1
    }

    /**
     * Uses the slot data's headerTitle when it is set, and the fixed "Exclusive Privileges" title
     * otherwise.
     */
    val screenTitle: String
        get() =
            if (exclusiveBenefitData?.headerTitle != null) exclusiveBenefitData!!.headerTitle
                .toString() else "Exclusive Privileges"

    /**
     * Returns 0 when the response, its details or the profile value is null.
     */
    fun getUserPrimeProfile(getUserDetailsResponse: GetUserDetailsResponse?): Int {
        return getUserDetailsResponse?.userDetailsResponse?.primeProfile ?: 0
    }

    /**
     * For "All" this returns the shared allCompanyOffers as it stands, which during
     * filtersHandling is still the previous pass's result. Any other key regroups only the
     * categories whose name equals it exactly, case included. The result is then sorted the same
     * way as in listHandling. If the response has no categories, the shared list is returned
     * instead.
     */
    fun filterOutBenefitList(category:
    String): CopyOnWriteArrayList<CompanyOffers> {
        Logger.error("category 1 $category")
        if ((category == "All")) {
            return allCompanyOffers
        } else {
            val responseCompanyOffers:
                    MutableMap<String, CompanyOffers> =
                LinkedHashMap<String, CompanyOffers>()
            if (!CollectionUtils.isEmpty(allCategoryBenefitsResponse?.category)) {
                for (innerCategory in allCategoryBenefitsResponse?.category ?: LinkedList<CategoryResponse>()) {
                    Logger.error("category 2 " + innerCategory.getName())
                    if (innerCategory.getName() == category) {
                        for (offersDTO in innerCategory.offers) {
                            if (responseCompanyOffers
                                    .containsKey(offersDTO.getCompanyName())
                            ) {
                                // When the company already has a group, a non-Xclusive offer or an
                                // Xclusive offer that is not missed joins that company group.
                                // Missed Xclusive offers are dropped.
                                if (!isXclusiveOffer(offersDTO) || (isXclusiveOffer(offersDTO) && !isXclusiveOfferMissed(offersDTO.getExtraInfoMap()))) {
                                    val temp: ArrayList<OffersDTO>? =
                                        responseCompanyOffers.get(offersDTO
                                            .getCompanyName())
                                            ?.offers
                                    temp?.add(offersDTO)
                                    // Same minimum-priority rule as in listHandling: a group's
                                    // priority is the lowest priority among its offers.
                                    var minI = temp?.get(0)?.priority ?: 0
                                    for (o in temp ?: ArrayList()) {
                                        if (o.priority < minI) {
                                            minI = o.priority
                                        }
                                    }
                                    responseCompanyOffers[offersDTO.getCompanyName()] =
                                        CompanyOffers(offersDTO.getCompanyName(), temp, minI)
                                }
                            } else if (!isXclusiveOffer(offersDTO)) {
                                val temp =
                                    ArrayList<OffersDTO>()
                                temp.add(offersDTO)
                                responseCompanyOffers[offersDTO.getCompanyName()] =
                                    CompanyOffers(offersDTO.getCompanyName(),
                                        temp,
                                        offersDTO.getPriority())
                            } else if (isXclusiveOffer(offersDTO) && !isXclusiveOfferMissed(offersDTO.getExtraInfoMap())) {
                                // Xclusive offers are keyed by their own name, not the company's
                                val temp =
                                    ArrayList<OffersDTO>()
                                temp.add(offersDTO)
                                responseCompanyOffers[offersDTO.getName()] =
                                    CompanyOffers(offersDTO.getName(),
                                        temp,
                                        offersDTO.getPriority())
                            }
                        }
                    }
                }
                val xclusiveCompaniesOffers: MutableList<CompanyOffers> =
                    ArrayList<CompanyOffers>()
                for (offers in responseCompanyOffers.values) {
                    xclusiveCompaniesOffers.add(offers)
                }
                // Sorted by group priority and then by offer priority, just as in listHandling.
                // The returned list is new, but the CompanyOffers inside it are built fresh here
                // as well.
                Collections.sort(xclusiveCompaniesOffers,
                    object : Comparator<CompanyOffers?> {
                        override fun compare(o1: CompanyOffers?, o2: CompanyOffers?): Int {
                            if (o1 != o2) {
                                return o1!!.getPriority() - o2!!.getPriority()
                            }
                            return 0
                        }
                    })
                val responseCompanyOffersList:
                        CopyOnWriteArrayList<CompanyOffers> =
                    CopyOnWriteArrayList<CompanyOffers>()
                for (xclusiveCompanyOffers in xclusiveCompaniesOffers) {
                    val temp = xclusiveCompanyOffers.offers
                    Collections.sort(temp,
                        object : Comparator<OffersDTO?> {
                            override fun compare(o1: OffersDTO?, o2: OffersDTO?): Int {
                                if (o1 != o2) {
                                    return o1!!.priority - o2!!.priority
                                }
                                return 0
                            }
                        })
                    responseCompanyOffersList.add(xclusiveCompanyOffers)
                }
                Logger.error("filtered benefitsList $responseCompanyOffersList")
                return responseCompanyOffersList
            }
            // Reached only when the response is missing or has no categories.
            return allCompanyOffers
        }
    }

    /**
     * Builds groups that leave out locked offers and missed Xclusive offers. For "All" it spans
     * every category; otherwise it covers only categories whose name equals the key exactly.
     * Unlike filterOutBenefitList, every offer here is keyed by its company name, Xclusive ones
     * included. The "All" case also regroups the response rather than returning the shared list.
     */
    fun filterOutUnLockedBenefitList(category:
    String): CopyOnWriteArrayList<CompanyOffers> {
        Logger.error("category 1 $category")
        if ((category == "All")) {
            val responseCompanyOffers:
                    MutableMap<String, CompanyOffers> =
                LinkedHashMap<String, CompanyOffers>()
            if (!CollectionUtils.isEmpty(allCategoryBenefitsResponse?.category)) {
                for (innerCategory in allCategoryBenefitsResponse?.category ?: LinkedList<CategoryResponse>()) {
                    Logger.error("category 2 " + innerCategory.getName())
                    for (offersDTO in innerCategory.offers) {
                        // A locked offer whose company already has a group fails this test and
                        // falls to the else branch, where its lock check drops it as well.
                        if (responseCompanyOffers
                                .containsKey(offersDTO.getCompanyName()) && !offersDTO.isLocked
                        ) {
                            if (!isXclusiveOffer(offersDTO) || (isXclusiveOffer(
                                    offersDTO
                                ) && !isXclusiveOfferMissed(offersDTO.getExtraInfoMap()))
                            ) {
                                val temp: ArrayList<OffersDTO>? =
                                    responseCompanyOffers.get(offersDTO
                                        .getCompanyName())
                                        ?.offers
                                temp?.add(offersDTO)
                                // Group priority is again the lowest priority among its offers, so
                                // adding an offer with priority 1 to a group at 4 moves the group
                                // to 1.
                                var minI = temp?.get(0)?.priority ?: 0
                                for (o in temp ?: ArrayList()) {
                                    if (o.priority < minI) {
                                        minI = o.priority
                                    }
                                }
                                responseCompanyOffers[offersDTO.getCompanyName()] =
                                    CompanyOffers(offersDTO.getCompanyName(), temp, minI)
                            }
                        } else {
                            if (!offersDTO.isLocked && (!isXclusiveOffer(offersDTO) || (isXclusiveOffer(
                                    offersDTO
                                ) && !isXclusiveOfferMissed(offersDTO.getExtraInfoMap())))
                            ) {
                                val temp =
                                    ArrayList<OffersDTO>()
                                temp.add(offersDTO)
                                responseCompanyOffers[offersDTO.getCompanyName()] =
                                    CompanyOffers(offersDTO.getCompanyName(),
                                        temp,
                                        offersDTO.getPriority())
                            }
                        }
                    }
                }
                val xclusiveCompaniesOffers: MutableList<CompanyOffers> =
                    ArrayList<CompanyOffers>()
                for (offers in responseCompanyOffers.values) {
                    xclusiveCompaniesOffers.add(offers)
                }
                // Same two-level ascending sort as the other grouping paths, with stable ordering
                // for ties.
                Collections.sort(xclusiveCompaniesOffers,
                    object : Comparator<CompanyOffers?> {
                        override fun compare(o1: CompanyOffers?, o2: CompanyOffers?): Int {
                            if (o1 != o2) {
                                return o1!!.getPriority() - o2!!.getPriority()
                            }
                            return 0
                        }
                    })
                val responseCompanyOffersList:
                        CopyOnWriteArrayList<CompanyOffers> =
                    CopyOnWriteArrayList<CompanyOffers>()
                for (xclusiveCompanyOffers in xclusiveCompaniesOffers) {
                    val temp = xclusiveCompanyOffers.offers
                    Collections.sort(temp,
                        object : Comparator<OffersDTO?> {
                            override fun compare(o1: OffersDTO?, o2: OffersDTO?): Int {
                                if (o1 != o2) {
                                    return o1!!.priority - o2!!.priority
                                }
                                return 0
                            }
                        })
                    responseCompanyOffersList.add(xclusiveCompanyOffers)
                }
                Logger.error("filtered benefitsList $responseCompanyOffersList")
                return responseCompanyOffersList
            }
        } else {
            val responseCompanyOffers:
                    MutableMap<String, CompanyOffers> =
                LinkedHashMap<String, CompanyOffers>()
            if (!CollectionUtils.isEmpty(allCategoryBenefitsResponse?.category)) {
                for (innerCategory in allCategoryBenefitsResponse?.category ?: LinkedList<CategoryResponse>()) {
                    Logger.error("category 2 " + innerCategory.getName())
                    // In this branch locked offers and missed Xclusive offers are filtered out.
                    // The category name must match exactly, including case.
                    if (innerCategory.getName() == category) {
                        for (offersDTO in innerCategory.offers) {
                            // Here an offer is kept when it is unlocked and is not a missed
                            // Xclusive offer. It joins its company's group if that group exists,
                            // and otherwise starts a new one.
                            if (responseCompanyOffers
                                    .containsKey(offersDTO.getCompanyName()) && !offersDTO.isLocked &&
                                !(isXclusiveOffer(offersDTO) && isXclusiveOfferMissed(offersDTO.getExtraInfoMap()))
                            ) {
                                val temp: ArrayList<OffersDTO>? =
                                    responseCompanyOffers.get(offersDTO
                                        .getCompanyName())
                                        ?.offers
                                temp?.add(offersDTO)
                                var minI = temp?.get(0)?.priority ?: 0
                                for (o in temp ?: ArrayList()) {
                                    if (o.priority < minI) {
                                        minI = o.priority
                                    }
                                }
                                responseCompanyOffers[offersDTO.getCompanyName()] =
                                    CompanyOffers(offersDTO.getCompanyName(), temp, minI)
                            } else {
                                if (!offersDTO.isLocked && !(isXclusiveOffer(offersDTO) && isXclusiveOfferMissed(offersDTO.getExtraInfoMap()))) {
                                    val temp =
                                        ArrayList<OffersDTO>()
                                    temp.add(offersDTO)
                                    responseCompanyOffers[offersDTO.getCompanyName()] =
                                        CompanyOffers(offersDTO.getCompanyName(),
                                            temp,
                                            offersDTO.getPriority())
                                }
                            }
                        }
                    }
                }
                val xclusiveCompaniesOffers: MutableList<CompanyOffers> =
                    ArrayList<CompanyOffers>()
                for (offers in responseCompanyOffers.values) {
                    xclusiveCompaniesOffers.add(offers)
                }
                // Sorted groups first, then each group's offers, both in ascending priority.
                Collections.sort(xclusiveCompaniesOffers,
                    object : Comparator<CompanyOffers?> {
                        override fun compare(o1: CompanyOffers?, o2: CompanyOffers?): Int {
                            if (o1 != o2) {
                                return o1!!.getPriority() - o2!!.getPriority()
                            }
                            return 0
                        }
                    })
                val responseCompanyOffersList:
                        CopyOnWriteArrayList<CompanyOffers> =
                    CopyOnWriteArrayList<CompanyOffers>()
                for (xclusiveCompanyOffers in xclusiveCompaniesOffers) {
                    val temp = xclusiveCompanyOffers.offers
                    Collections.sort(temp,
                        object : Comparator<OffersDTO?> {
                            override fun compare(o1: OffersDTO?, o2: OffersDTO?): Int {
                                if (o1 != o2) {
                                    return o1!!.priority - o2!!.priority
                                }
                                return 0
                            }
                        })
                    responseCompanyOffersList.add(xclusiveCompanyOffers)
                }
                Logger.error("filtered benefitsList $responseCompanyOffersList")
                return responseCompanyOffersList
            }
        }
        // Both branches reach this only when the response is missing or has no categories, and
        // then return the shared list unfiltered.
        return allCompanyOffers
    }

    /**
     * Only records the flag. Call checkIfProcessedBothGetBenefitsCategoryAndBannerViewportAPICalls
     * afterwards so that a response that arrived first gets processed.
     */
    fun setBannerViewPortRequestProcessed(bannerViewPortRequestProcessed: Boolean) {
        this.bannerViewPortRequestProcessed = bannerViewPortRequestProcessed
    }

    /**
     * Starts with default slot data titled "Exclusive Privileges" and swaps in the saved
     * preferences object when one exists. This block sits after every property initializer, so the
     * null initializer of exclusiveBenefitData runs first and does not overwrite the value set
     * here.
     */
    init {
        val preferencesManager = PreferencesManager.getInstance()
        exclusiveBenefitData = ExclusiveBenefitsSlotData("Exclusive Privileges")
        if (preferencesManager.getObject("EXCLUSIVE_BENEFIT_SLOT_RESPONSE",
                ExclusiveBenefitsSlotData::class.java) != null
        ) {
            exclusiveBenefitData = preferencesManager.getObject(
                "EXCLUSIVE_BENEFIT_SLOT_RESPONSE",
                ExclusiveBenefitsSlotData::class.java) as ExclusiveBenefitsSlotData
        }
    }
}
