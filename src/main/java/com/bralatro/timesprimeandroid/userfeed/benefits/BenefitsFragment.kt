/*
 * Shows the offers listing screen: a tab strip of category filters bound to a ViewPager of
 * BenefitListingFragment pages, a lock switch that swaps between all offers and unlocked-only
 * offers, a sticky pay bar, search, and a full-screen error with retry. In onViewCreated the
 * fragment observes BenefitsViewModel before asking it to fetch. When a model with a filter list
 * arrives, showBenefitsList reads the "SWITCH_LOCK" preference to pick the full or unlocked filter
 * list and passes it to setOrUpdateAdapter, which builds one BenefitsViewPagerAdapter per view and
 * refills it afterwards. A deep-link category comes in through arguments or setDeepLinkValue, is
 * held title-cased in viewModel.deepLinkFilter, and is used once after the list shows. Banner
 * CTAs, offer taps and the pay bar go through handleCTAClick, startOfferDetail and paymentFlow,
 * which hand off to the host when it is a UserFeedActivity or a DeepLinkHandlerActivity.
 */
package com.bralatro.timesprimeandroid.userfeed.benefits

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import app.callbacks.ActivityLifecycleListener
import app.callbacks.WidgetEventListener
import com.google.android.gms.common.util.CollectionUtils
import app.data.resource.Resource

import com.google.android.material.tabs.TabLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.constants.PaymentOfferType
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.data.model.UpdatedUserDetailModel
import com.bralatro.timesprimeandroid.databinding.FragmentBenefitsBinding
import com.bralatro.timesprimeandroid.deeplink.DeepLinkHandlerActivity
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.CategoryNameModel
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.bannerviewport.BannerViewPortResponse
import com.bralatro.timesprimeandroid.models.bannerviewport.Banners
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.models.userfeed.home.FutureAction
import com.bralatro.timesprimeandroid.models.userfeed.home.UserFeedHomeResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.CompanyOffers
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureConfirmDialog
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.BenefitsViewModel
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel
import com.bralatro.timesprimeandroid.userfeed.SourcePageType
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.userfeed.XclusivePresenter
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.NetworkUtils
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.views.RegisteredFragmentPagerAdapter

import java.util.concurrent.CopyOnWriteArrayList

import org.apache.commons.lang3.StringUtils

/**
 * Acts as the click listener for search, retry and pay, as the adapter callback for offer-card and
 * banner events, and as the XclusivePresenter callback that rebuilds the pages when an exclusive
 * offer changes state.
 */
class BenefitsFragment : Hilt_BenefitsFragment(), View.OnClickListener, BenefitsListingAdapter.BenefitClickListener,
    XclusivePresenter.OfferStatusCallback, BenefitsListingAdapter.BannerListener {


    /**
     * Set in onAttach only when the host implements WidgetEventListener. Otherwise it stays null
     * and banner click and impression analytics are skipped through the safe calls.
     */
    private var interactions: WidgetEventListener? = null
    /**
     * Assigned in onCreateView. Public methods that touch views, such as cityUpdated or
     * onCategoryDeepLink, must not run before that, or the lateinit access throws.
     */
    private lateinit var binding: FragmentBenefitsBinding
    /**
     * Shared with the host activity. lvUserDetailsResponse is read by every analytics call and by
     * page building, and cityUpdated, setUserDetailsResponse, setUserOnly and the search result
     * overwrite it.
     */
    val activityViewModel: HomeFeedViewModel by activityViewModels()
    val viewModel: BenefitsViewModel by viewModels()
    val TAG = "BenefitsFragment"
    /**
     * Filled from the "TPX_OFFERS" argument or from updateUserFeedResponse. It is only passed on
     * to the search screen.
     */
    private var tpxOffers: ArrayList<OffersDTO>? = null
    /**
     * Read from the "IS_FROM_DEEP_LINK_HANDLER_ACTIVITY" argument, default false. When true it
     * shows the back icon, hides the lock switch and, if the user can pay, drops the pay bar's
     * bottom margin to 0.
     */
    var isFromDeepLinkActivity = false
    /**
     * Kept across view recreation. setOrUpdateAdapter also checks the pager's own adapter, so a
     * new view still gets a fresh adapter even when this field holds the old one.
     */
    private var adapter: BenefitsViewPagerAdapter? = null
    /**
     * Becomes true at the first onPause and false in onDestroyView. So on a new view it is false
     * until the fragment has been paused once, and city updates are acted on only after that.
     */
    var isViewCreated = false
    /**
     * Holds the page most recently built by getItem, which need not be the page on screen.
     * handleShowHideFragment forwards visibility only to this page.
     */
    var listingfragment: BenefitListingFragment? = null

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * created, before it is started. On RESULT_OK the confirm dialog's yes activates the future
     * subscription through BenefitsFutureConfirmListener.
     */
    private var futureLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // data is null when the launched activity returns no intent, and then action is null
            // too. The dialog is still shown with that null action.
            val action = data?.getParcelableExtra<FutureAction>("FUTURE_SUB_ACTION")
            FutureConfirmDialog(requireContext(), action, BenefitsFutureConfirmListener(this)).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read before the view exists, so a deep-link category is already stored in
        // the view model when the first listing arrives.
        getParcelableData()
        getDeepLinkFilters()
        logging.Logger.error("benefits onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentBenefitsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before dataHandling starts the fetch, so the responses it
        // triggers have a receiver.
        updateCityObserver()
        viewModelHandling()
        logging.Logger.debug("BENEFITS from onViewCreated")
        dataHandling()
        // This runs after the fetch has started, and its showLoading hides the list and tabs. The
        // listing is expected to arrive after this call returns, when showBenefitsList makes them
        // visible again.
        viewHandling()
    }

    override fun onPause() {
        super.onPause()
        isViewCreated = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
    }

    private fun updateCityObserver() {
        logging.Logger.debug("USER CITY CALL")
        // Scoped to viewLifecycleOwner, so observation stops at onDestroyView. LiveData hands its
        // latest value to a new observer, but isViewCreated is still false for a new view, so that
        // replayed city is ignored.
        activityViewModel.lvCityUpdated.observe(viewLifecycleOwner) { userDetailsResponse: GetUserDetailsResponse? ->
            if (isViewCreated) cityUpdated(userDetailsResponse)
        }
    }

    private fun viewModelHandling() {
        // Only ApiError is acted on here. It shows the full-screen error, and only when the error
        // response carries a message.
        viewModel.benefitsListingResponse.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Resource.ApiError -> {

                    response.errorResponse?.errorMessage?.let { showFullScreenError(it) }
                }
                is Resource.Loading -> {
                    // Loading is shown by the view setup, nothing to do here
                }
                is Resource.Success, is Resource.ErrorMessage -> {
                    // Data arrives through benefitListModel
                }
            }
        }
        // Acts only when both data and its filterList are non-null. The filter list becomes the
        // tabs and allCompanyOffers is the offer source checked for locked and unlocked offers.
        viewModel.benefitListModel.observe(viewLifecycleOwner) { benefitListModel ->
            benefitListModel.data?.filterList?.let {
                val data = benefitListModel.data
                if (data != null) {
                    showBenefitsList(
                        benefitListModel.data?.allCompanyOffers,
                        it,
                        data.isXclusiveOfferPresent
                    )
                }
            }
        }
    }

    /**
     * The steps run in this order: setPaddingAsPerPayment stores viewModel.bottomPadding before
     * any page is built in getItem, and setBackIcon sets the first visibility of the switch, which
     * showBenefitsList may change later.
     */
    private fun viewHandling() {
        setListeners()
        showLoading()
        setPaddingAsPerPayment()
        setTitle()
        setUpThemeSettings()
        setBackIcon()
    }

    private fun dataHandling() {
        // Also logs a Firebase screen view with the current user details each time it runs,
        // including on city and user updates.
        getBenefitsAndBannerViewports()
        firebaseScreenView(
            activity,
            "offerListingScreen",
            "",
            activityViewModel.lvUserDetailsResponse
        )
    }

    /**
     * Starts the listing fetch and marks the banner-viewport step as processed right away, then
     * asks the view model to check whether both steps are done.
     */
    private fun getBenefitsAndBannerViewports() {
        viewModel.getBenefitsFromServer(activityViewModel.lvUserDetailsResponse)
        viewModel.setBannerViewPortRequestProcessed(true)
        viewModel.checkIfProcessedBothGetBenefitsCategoryAndBannerViewportAPICalls()
    }

    /**
     * Reads launch arguments in this order. APP_INDEX_URL is stored and parsed for a category by
     * updateDeepLinkFilters. An explicit DEEP_LINK_FILTER is applied after that and so replaces
     * any category taken from the URL.
     */
    private fun getParcelableData() {
        arguments?.let {
            if (StringUtils.isNotBlank(it.getString("APP_INDEX_URL")))
                viewModel.deepLinkValue = it.getString("APP_INDEX_URL")
            if (it.containsKey("TPX_OFFERS"))
                tpxOffers = it.getParcelableArrayList("TPX_OFFERS")
            // Runs even without APP_INDEX_URL. With no stored deepLinkValue, filterMap is null and
            // nothing changes.
            updateDeepLinkFilters()
            if (StringUtils.isNotBlank(it.getString("DEEP_LINK_FILTER"))) {
                logging.Logger.debug(TAG, " getParcelableData ... for setDeepLinkFilter ")
                val deepLinkFilter = it.getString("DEEP_LINK_FILTER")
                setDeepLinkFilter(deepLinkFilter)
            }
            // A non-blank SOURCE_ORIGIN fires a CleverTap list-viewed event with the offer
            // category. A blank or missing one fires nothing.
            val mSourceOrigin = it.getString("SOURCE_ORIGIN")
            if (StringUtils.isNotBlank(mSourceOrigin)) {
                val eventParam = HashMap<String, Any?>()
                eventParam[getString(R.string.category)] = getString(R.string.offer)
                eventParam[getString(R.string.ct_source_origin)] = mSourceOrigin
                CommonEvent.fireClevertapEvent(
                    activity,
                    getString(R.string.ct_list_viewed),
                    eventParam,
                    activityViewModel.lvUserDetailsResponse
                )
            }
            isFromDeepLinkActivity = it.getBoolean("IS_FROM_DEEP_LINK_HANDLER_ACTIVITY", false)
        }
    }

    /**
     * Only logs the view model's current deepLinkFilters. Nothing else in the fragment changes.
     */
    private fun getDeepLinkFilters() {
        logging.Logger.error("getDeepLinkFilters put from deepLinkFilters = " + viewModel.deepLinkFilters)
    }

    private fun setDeepLinkFilter(deepLinkFilter: String?) {
        logging.Logger.debug(TAG, " setDeepLinkFilter ... $deepLinkFilter")
        // Stored title-cased. handleCategoryDeeplinkFilter later reads it, clears it and uses it.
        viewModel.deepLinkFilter = DataUtils.toTitleCase(deepLinkFilter)
    }

    private fun setListeners() {
        binding.searchIv.setOnClickListener(this)
        binding.layoutErrorContainer.retryB.setOnClickListener(this)
        binding.payCtaBtn.setOnClickListener(this)
        // Tabs switch font by state: the selected tab's TextView children get muli_bold and the
        // unselected tab's get muli_semi_bold. Other child views, such as icons, are left as they
        // are.
        binding.quickFiltersTl.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // change tab title font here
                val tabsCount = (tab?.view as ViewGroup).childCount
                for (j in 0 until tabsCount) {
                    val tabViewChild: View = (tab!!.view as ViewGroup).getChildAt(j)
                    if (tabViewChild is TextView) {
                        tabViewChild.typeface =
                            ResourcesCompat.getFont(requireActivity(), R.font.muli_bold)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // change tab title font here
                val tabsCount = (tab?.view as ViewGroup).childCount
                for (j in 0 until tabsCount) {
                    val tabViewChild: View = (tab!!.view as ViewGroup).getChildAt(j)
                    if (tabViewChild is TextView) {
                        tabViewChild.typeface =
                            ResourcesCompat.getFont(requireActivity(), R.font.muli_semi_bold)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    fun hideBenefitList() {
        binding.benefitsVp.visibility = View.GONE
    }

    private fun showBenefitList() {
        binding.benefitsVp.visibility = View.VISIBLE
    }

    private fun hideFilters() {
        binding.quickFiltersTl.visibility = View.GONE
    }

    /**
     * Public so callers outside this fragment can show the offer shimmer. It is not hidden again
     * until showBenefitsList or the error layout runs.
     */
    fun showBenefitLoading() {
        binding.benefitsShimmerFl.visibility = View.VISIBLE
        binding.benefitsShimmerFl.startShimmer()
    }

    private fun hideBenefitLoading() {
        binding.benefitsShimmerFl.visibility = View.GONE
        binding.benefitsShimmerFl.stopShimmer()
    }

    private fun hideFiltersLoading() {
        binding.filtersShimmerFl.visibility = View.GONE
        binding.filtersShimmerFl.stopShimmer()
    }

    private fun hideErrorLayout() {
        binding.errorL.visibility = View.GONE
    }

    /**
     * Both shimmers are stopped before the error shows. UiUtils picks the image and text for the
     * given type, "INTERNET_LOST" or "OOPS". The list and tabs keep their current visibility.
     */
    private fun showErrorLayout(type: String?) {
        hideFiltersLoading()
        hideBenefitLoading()
        UiUtils.getInstance().setErrorResources(
            type,
            binding.layoutErrorContainer.errorIv,
            binding.layoutErrorContainer.errorTv,
            binding.layoutErrorContainer.errorSubTv
        )
        binding.errorL.visibility = View.VISIBLE
    }

    private fun showFilterLoading() {
        binding.filtersShimmerFl.visibility = View.VISIBLE
        binding.filtersShimmerFl.startShimmer()
    }

    /**
     * Resets to the loading state: list, tabs and error are hidden and both shimmers run. Retry,
     * city updates and user updates all go through here before refetching.
     */
    private fun showLoading() {
        hideBenefitList()
        hideFilters()
        hideErrorLayout()
        showBenefitLoading()
        showFilterLoading()
    }

    private fun setTitle() {
        binding.benefitsHeadingTv.text = viewModel.screenTitle
    }

    /**
     * Cards tapped in a listing page open the detail screen with the offers-tab source. The tapped
     * view supplies the transition name.
     */
    override fun onBenefitClick(offersDTO: OffersDTO, transitionV: View) {
        startOfferDetail(offersDTO, getString(R.string.ct_offers_tab), transitionV)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.search_iv) {
            val eventParams = HashMap<String, Any?>()
            eventParams[getString(R.string.ct_source)] =
                getString(R.string.ct_offer_listing_nav)
            eventParams[getString(R.string.ct_type)] = "search"
            CommonEvent.fireAnalyticsEvent(
                activity,
                Event.EVENT_SEARCH_OFFER_SCREEN_VIEWED,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.BENEFITS_PAGE,
                getString(R.string.ct_offer_listing_nav),
                activityViewModel.lvUserDetailsResponse,
                eventParams
            )
            if (activity != null && isAdded) {
                val intent =
                    Intent(activity, BenefitsSearchActivity::class.java)
                intent.putExtra("GET_USER_DETAILS_RESPONSE", activityViewModel.lvUserDetailsResponse)
                intent.putParcelableArrayListExtra("TPX_OFFERS", tpxOffers)
                // Request code 140 is the one onActivityResult checks to read updated user details
                // back from search.
                startActivityForResult(intent, 140)
            }
        } else if (v.id == R.id.retry_b) {
            // Retry first returns the screen to loading, which also hides the error layout, then
            // reruns the same fetch as the first load.
            showLoading(); getBenefitsAndBannerViewports()
        } else if (v.id == R.id.pay_cta_btn) paymentFlow()
    }

    /**
     * Runs only while the fragment is attached. The chosen bottomPadding reaches only pages built
     * afterwards in getItem.
     */
    private fun setPaddingAsPerPayment() {
        if (activity != null && isAdded) {
            val eligibleForPayment: Boolean = activityViewModel.isEligibleForPayment()
            if (eligibleForPayment) {
                (binding.payCl.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
                binding.payCl.visibility = View.VISIBLE
                DataUtils.getInstance().setCTAText(binding.payCtaBtn, activityViewModel.lvUserDetailsResponse)
                // The eligible case uses the larger padding so the last cards are not hidden
                // behind the visible pay bar.
                viewModel.bottomPadding = activity?.resources?.getDimensionPixelSize(
                    R.dimen.dimen_116
                )
                // Showing the pay bar is logged as a Firebase "buy now viewed" event, labeled
                // sticky, with the button text as the action.
                val clickEvent: HashMap<String, Any?> = HashMap()
                clickEvent[getString(R.string.event_category)] =
                    getString(R.string.buy_now_viewed)
                clickEvent[getString(R.string.event_action)] =
                    binding.payCtaBtn.text?.toString()
                clickEvent[getString(R.string.event_label)] =
                    getString(R.string.sticky)
                clickEvent[getString(R.string.page_title)] =
                    "offerListingScreen"
                CommonEvent.fireFirebaseEvent(
                    requireActivity(), getString(R.string.buy_now_viewed), clickEvent,
                    activityViewModel.lvUserDetailsResponse
                )
            } else {
                binding.payCl.visibility = View.GONE
                viewModel.bottomPadding = activity?.resources?.getDimensionPixelSize(
                    R.dimen.dimen_68
                )
            }
            // The final margin is set here. It is 0 for a deep-link launch where the user can pay,
            // and dimen_60 otherwise; for example, a user who can pay but did not come from a deep
            // link gets dimen_60.
            setPayCLLayoutParam()
        }
    }

    /**
     * Dispatches on ctaDetails.actionType. A null ctaDetails or action type becomes "" and is
     * compared like any other value. A type that matches none of the branches shows the error
     * toast.
     */
    private fun handleCTAClick(originSource: String,
                               campaignId: String?,
                               campaignName: String,
                               ctaDetails: CtaDetails?,
                               userfeedHomeResponse: UserFeedHomeResponse? = null) {
        val actionType: String = ctaDetails?.actionType?: ""
        if (actionType == OfferActionType.HOME_PAGE.type) {
            // The home page action needs no handling on this screen
        } else if (actionType == OfferActionType.URL_REDIRECTION.type) {
            // The URL branch needs a non-empty redirectionUrl. A missing or empty URL does nothing
            // and shows no toast.
            if (ctaDetails != null && ctaDetails.data != null && ctaDetails.data!!.redirectionUrl != null && ctaDetails.data!!.redirectionUrl!!.isNotEmpty()) {
                actionOnBannerClick(ctaDetails.data!!.redirectionUrl)
            }
        } else if (actionType == OfferActionType.OFFER.type) {
            // The offer branch needs a non-empty offerName, which becomes the name of the minimal
            // DTO handed to the detail flow.
            if (ctaDetails != null && ctaDetails.data != null && ctaDetails.data!!.offerName != null && ctaDetails.data!!.offerName!!.isNotEmpty()) {
                initializeOfferDto(originSource, ctaDetails.data, campaignId, campaignName)
            }
        } else if (actionType == OfferActionType.REVIEW_ORDER.type) {
            // Missing coupon, plan or variant values become "". A blank coupon then builds a
            // PromoCode whose first flag is false in paymentFlow.
            val promoCode: String = ctaDetails?.data?.couponCode?:""
            val planType: String = ctaDetails?.data?.planType?:""
            val variantName: String = ctaDetails?.data?.variantName?:""
            paymentFlow(promoCode, planType, variantName)
        } else if (actionType == OfferActionType.ACTIVATE_NOW.type) {
            // futureLauncher is passed so that the activation result comes back to the launcher
            // registered at the top and opens the confirm dialog.
            handleFutureActivationCta(activityViewModel.lvUserDetailsResponse, ctaDetails, futureLauncher, PageTemplate.BENEFITS_PAGE)
        } else {
            showCustomToast("Oops! Something went wrong", false)

        }
    }

    /**
     * Copies only name, type, journeyType and subOfferType. type alone decides which branch
     * startOfferDetail takes.
     */
    private fun initializeOfferDto(originSource: String, ctaDetailsData: CtaDetails.Data?,
                                   campaignId: String?="", campaignName: String?="") {
        val dto = OffersDTO()
        dto.name = ctaDetailsData?.offerName
        dto.type = ctaDetailsData?.type
        dto.journeyType = ctaDetailsData?.journeyType
        dto.subOfferType = ctaDetailsData?.subOfferType
        startOfferDetail(dto, originSource, campaignId = campaignId, campaignName = campaignName)
    }

    /**
     * Branches on offersDTO.type. The bundle is built first but is only used by the last branch.
     * Null or empty campaign id and name are left out of it.
     */
    private fun startOfferDetail(
        offersDTO: OffersDTO,
        sourceOrigin: String,
        transitionV: View? = null,
        campaignId: String? = "",
        campaignName: String? = ""
    ) {

        val bundle = Bundle()
        bundle.putParcelable("OFFER_DTO", offersDTO)
        bundle.putString("SOURCE_ORIGIN", sourceOrigin)
        bundle.putString("TRANSITION_NAME", transitionV?.transitionName ?: "")
        if (!campaignId.isNullOrEmpty())
            bundle.putString("CAMPAING_ID", campaignId)
        if (!campaignName.isNullOrEmpty())
            bundle.putString("CAMPAING_NAME", campaignName)

        val offerDtoType: String? = offersDTO.type
        // OFFER_LITE and PAYMENT_OFFER set the shared BralaTroConstants.OLP_SOURCE before handing
        // the offer name to the host. A host that is neither of the two activities gets no call.
        if (offerDtoType == "OFFER_LITE") {
            if (activity != null && isAdded) {
                BralaTroConstants.OLP_SOURCE = sourceOrigin
                if (requireActivity() is UserFeedActivity) (requireActivity() as UserFeedActivity).
                startOlpDetailNormalFlow(offersDTO.name)
                else if (requireActivity() is DeepLinkHandlerActivity) {
                    (requireActivity() as DeepLinkHandlerActivity).
                    startOlpDetailNormalFlow(offersDTO.name)
                }
            }
        } else if (offerDtoType == "PAYMENT_OFFER") {
            if (activity != null && isAdded) {
                BralaTroConstants.OLP_SOURCE = sourceOrigin
                if (requireActivity() is UserFeedActivity) (requireActivity() as UserFeedActivity).
                startPaymentOfferFlow(
                    offersDTO.name
                )
                else if (requireActivity() is DeepLinkHandlerActivity) (requireActivity() as DeepLinkHandlerActivity).
                startPaymentOfferFlow(
                    offersDTO.name
                )
            }
        } else if (offerDtoType == PaymentOfferType.MYSTERY.type) {
            // Mystery offers go to any host that implements ActivityLifecycleListener. No offer
            // data is passed on.
            if (requireActivity() is ActivityLifecycleListener)(requireActivity() as ActivityLifecycleListener).
            openMysteryOffer()
        } else {
            if (activity != null && isAdded) {
                // Any other type opens the detail fragment inside the host, with the bundle, the
                // transition view and this fragment.
                if (requireActivity() is UserFeedActivity) (requireActivity() as UserFeedActivity).
                openOfferDetailFragment(bundle, transitionV, this)
                else if (requireActivity() is DeepLinkHandlerActivity) (requireActivity() as DeepLinkHandlerActivity).
                openOfferDetailFragment(bundle, transitionV, this)
            }
        }
    }

    /**
     * Fires the AppsFlyer, analytics and Firebase payment-initiated events, then opens payments in
     * the host. For example, promoCode "" gives a PromoCode whose first flag is false, while any
     * non-blank code gives true.
     */
    private fun paymentFlow(promoCode: String? = "", planType: String? = "", variantName: String? = "") {
        if (activity!= null && isAdded) {
            appsflyerPaymentInitiatedEvent(activityViewModel.lvUserDetailsResponse)
            val clickEvent = HashMap<String, Any?>()
            clickEvent[getString(R.string.ct_source)] = getString(R.string.ct_offer_tab)
            clickEvent[getString(R.string.ct_cta_text)] = binding.payCtaBtn.text.toString()
            CommonEvent.fireAnalyticsEvent(
                activity, Event.EVENT_PAY_CTA_CLICKED,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT, PageTemplate.BENEFITS_PAGE,
                getString(R.string.ct_offer_tab), activityViewModel.lvUserDetailsResponse, clickEvent
            )

            //firebase
            val clickFBEvent: HashMap<String, Any?> = HashMap()
            clickFBEvent[getString(R.string.event_category)] = getString(R.string.buy_now_clicked)
            clickFBEvent[getString(R.string.event_action)] = binding.payCtaBtn.text.toString()
            clickFBEvent[getString(R.string.event_label)] = getString(R.string.sticky)
            clickFBEvent[getString(R.string.page_title)] =
                "offerListingScreen"
            // Falls back to an empty event name when the event has no newName.
            CommonEvent.fireFirebaseEvent(
                activity, Event.EVENT_PAY_CTA_CLICKED.newName ?: "", clickFBEvent,
                activityViewModel.lvUserDetailsResponse
            )
            // The two host branches build the same PromoCode. A null planType or variantName is
            // sent as "".
            if (activity is UserFeedActivity) (activity as UserFeedActivity?)?.
            openPayments(PromoCode(
                !promoCode.isNullOrBlank(),
                promoCode,
                "",
                variantName?:"",
                "",
                "",
                "",
                "",
                ""
            ),
                getString(R.string.tab_name_offer), planType ?: "", SourcePageType.EXPLORE_BENEFITS_PAGE.value)
            else if (activity is DeepLinkHandlerActivity) (activity as DeepLinkHandlerActivity?)?.
            openPayments(
                PromoCode(
                    !promoCode.isNullOrBlank(),
                promoCode,
                "",
                    variantName?:"",
                "",
                    "",
                "",
                "",
                ""
            ),
                getString(R.string.tab_name_offer), planType ?: "", SourcePageType.EXPLORE_BENEFITS_PAGE.value)
        }

    }

    private fun showBenefitsList(
        companyOffers: CopyOnWriteArrayList<CompanyOffers>?,
        filterList: CopyOnWriteArrayList<CategoryNameModel>,
        xclusiveOfferPresent: Boolean
    ) {
        logging.Logger.debug(TAG, "showBenefitsList companyOffers .  $companyOffers   filterList .. $filterList")
        // A null or empty offer list shows the error layout; switch and tabs are untouched.
        if (isAdded && !CollectionUtils.isEmpty(companyOffers)) {
            hideFiltersLoading(); hideBenefitLoading(); hideErrorLayout()
            // The switch shows only when the offers include both an unlocked and a locked offer
            // and viewModel.lockVisibility is true. If all offers are unlocked, checkIfAnyLocked
            // is false, and the switch is set INVISIBLE, so it keeps its space.
            if (checkIfAnyUnlocked(companyOffers ?: CopyOnWriteArrayList()) && checkIfAnyLocked(companyOffers ?: CopyOnWriteArrayList()) && viewModel.lockVisibility) {
                binding.switchLayout.visibility = View.VISIBLE
                // The switch and lock image are restored from the saved "SWITCH_LOCK" preference
                // so they match the list chosen just below.
                if (PreferencesManager.getInstance().getBoolean("SWITCH_LOCK")) {
                    binding.switchLockBenefit.isChecked = true
                    binding.lockImage.isPressed = true
                } else {
                    binding.switchLockBenefit.isChecked = false
                    binding.lockImage.isPressed = false
                }
            } else binding.switchLayout.visibility = View.INVISIBLE
            showBenefitList()
            binding.quickFiltersTl.visibility = View.VISIBLE
            if (PreferencesManager.getInstance().getBoolean("SWITCH_LOCK")) {
                setOrUpdateAdapter(true, viewModel.unlockedFilterList)
            } else setOrUpdateAdapter(false, filterList)
            // Runs after the adapter exists, so the tab for the deep-link category can be
            // selected. On a view's first listing the check listener below is not attached yet, so
            // unchecking the switch here does not fire it.
            handleCategoryDeeplinkFilter()
            // Registers this fragment for exclusive-offer status changes only when the listing
            // reports an exclusive offer.
            if (xclusiveOfferPresent) XclusivePresenter.getInstance().setTPXclusiveCallback(this)
        } else showFullScreenError("")
        // Installed on every listing, replacing the earlier listener, including after the error
        // path.
        binding.switchLockBenefit.setOnCheckedChangeListener { _, isChecked ->
            if (activity != null && isAdded) {
                // Returning here also skips the preference write and the event below, so a toggle
                // made before any adapter exists is not saved.
                if (binding.benefitsVp.adapter == null) return@setOnCheckedChangeListener
                // The title is read before the refill, so it names the tab in the list the user
                // was viewing. The cast holds because getPageTitle returns a String.
                val currentTabName: String = binding.benefitsVp.adapter?.getPageTitle(
                    binding.benefitsVp.currentItem
                ) as String
                val newPosition = viewModel.getNewPosition(currentTabName)
                if (isChecked) {
                    binding.lockImage.isPressed = true
                    Toast.makeText(context, "Unlocked Benefits selected", Toast.LENGTH_SHORT).show()
                    setOrUpdateAdapter(true, viewModel.unlockedFilterList)
                } else {
                    binding.lockImage.isPressed = false
                    setOrUpdateAdapter(false, viewModel.filterList)
                }
                // getNewPosition returns -1 when the old tab has no match in the new list, and the
                // pager then falls back to the first tab.
                if (newPosition != -1) binding.benefitsVp.currentItem = newPosition
                else binding.benefitsVp.currentItem = 0
            }
            // The preference is written even when the fragment is detached, so the next
            // showBenefitsList uses the new state.
            PreferencesManager.getInstance().setBoolean(isChecked, "SWITCH_LOCK")
            setUpTabLayout()
            sendSwithStatusEventData()
        }
    }

    private fun setOrUpdateAdapter(isLocked: Boolean, filterList: CopyOnWriteArrayList<CategoryNameModel>) {
        logging.Logger.debug(TAG, "setOrUpdateAdapter() called adapter : $adapter ")
        // The adapter and the TabLayout–ViewPager link are created once per view. Later calls refill the
        // same adapter's list in place and notify it, so the tabs stay bound to the pager.
        if (adapter == null || binding.benefitsVp.adapter == null) {
            // childFragmentManager makes the pages children of this fragment, so they go away
            // along with it.
            adapter = BenefitsViewPagerAdapter(childFragmentManager)
            adapter?.filterList?.clear()
            adapter?.filterList?.addAll(filterList)
            adapter?.isLocked = isLocked
            binding.benefitsVp.adapter = adapter
            // TabLayout builds its tabs from the adapter's page titles and rebuilds them when the
            // adapter notifies a change. That is why the else branch only needs
            // notifyDataSetChanged.
            binding.quickFiltersTl.setupWithViewPager(binding.benefitsVp)
        } else {
            logging.Logger.debug(
                TAG,
                "setOrUpdateAdapter() called adapter is not null else case "
            )
            adapter?.filterList?.clear()
            adapter?.filterList?.addAll(filterList)
            adapter?.isLocked = isLocked
            adapter?.notifyDataSetChanged()
        }
        // Rebuilt tab views come with fresh layout params, so spacing and tooltips are applied
        // again after each fill.
        setUpTabLayout()

    }


    /**
     * Declared inner so getItem can read the fragment's view models and set listingfragment.
     */
    inner class BenefitsViewPagerAdapter(supportFragmentManager: FragmentManager) :
        RegisteredFragmentPagerAdapter(supportFragmentManager) {
        /**
         * Entries may be null. getPageTitle shows "" for them, and getItem passes a null name on,
         * which becomes "All".
         */
        var filterList: CopyOnWriteArrayList<CategoryNameModel?>? = CopyOnWriteArrayList<CategoryNameModel?>()
        /**
         * When true, pages are filled with unlocked offers only.
         */
        var isLocked = false
        var isViewportDataAddedOnce = false
        override fun getPageTitle(position: Int): CharSequence {
            return filterList?.get(position)?.name?:""
        }

        /**
         * Each call builds a new page. For example, with filterList [All, Food], position 1 and
         * isLocked true, the page gets viewModel.filterOutUnLockedBenefitList("Food").
         */
        override fun getItem(position: Int): Fragment {
            val fragment = BenefitListingFragment()
            listingfragment = fragment
            val currentFilter = filterList?.get(position)?.name
            var offersDTOS: CopyOnWriteArrayList<CompanyOffers>
            offersDTOS = if (isLocked) {
                filterOutUnLockedBenefitList(currentFilter)
            } else {
                getFilteredList(currentFilter)
            }
            fragment.setOfferList(offersDTOS)
            fragment.setBottomPadding(viewModel.bottomPadding)
            fragment.setPrimeProfile(viewModel.getUserPrimeProfile(activityViewModel.lvUserDetailsResponse))
            fragment.setBenefitClick(this@BenefitsFragment)
            fragment.setHeroBannerClick(this@BenefitsFragment)
            return fragment
        }

        override fun getCount(): Int {
            return filterList?.size ?: 0
        }

        /**
         * POSITION_NONE makes the ViewPager treat every current page as removed on
         * notifyDataSetChanged, so pages are set up again for the new list.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        private fun getFilteredList(currentFilter: String?): CopyOnWriteArrayList<CompanyOffers> {
            return viewModel.filterOutBenefitList(currentFilter?:"All")
        }

        private fun filterOutUnLockedBenefitList(currentFilter: String?): CopyOnWriteArrayList<CompanyOffers> {
            return viewModel.filterOutUnLockedBenefitList(currentFilter?:"All")
        }

        /**
         * Adds hero-banner viewports for the categories page to offerList. TOP banners go to index
         * 0 and BOTTOM banners go at a running end index. For example, with 3 offers and viewports
         * [TOP A, BOTTOM B, TOP C], the result is [C, A, o1, o2, o3, B].
         */
        private fun addWidgetHeroBannerInRequiredPosition(
            bannerViewPortResponse: BannerViewPortResponse?,
            offerList: CopyOnWriteArrayList<CompanyOffers?>?
        ) {
            if (bannerViewPortResponse?.viewports == null) return
            var index = offerList?.size ?: 0
            val viewports = bannerViewPortResponse.viewports
            for (viewport in viewports!!) {
                // Only viewports whose page name equals CATEGORIES, ignoring case, of hero-banner
                // type and with at least one banner are added. Any other position type is skipped.
                if (Viewports.PageType.CATEGORIES.toString()
                        .equals(viewport.pageInfo?.name ?: "", ignoreCase = true)
                ) {
                    if (Viewports.ViewportType.HERO_BANNER.type == viewport.type) {
                        val banners: List<Banners?>? = viewport.banners
                        if (banners != null && banners.size > 0) {
                            val positionType = viewport.pageInfo?.positionType?:""
                            if (positionType == Viewports.PositionType.TOP.toString()) {
                                val company = CompanyOffers(
                                    viewport.name,
                                    ArrayList<OffersDTO>(), 1
                                )
                                company.setViewPort(viewport)
                                offerList?.add(0, company)
                                // The end index moves past every added banner, so a later BOTTOM
                                // banner still lands after the offers and after earlier bottom
                                // banners.
                                index++
                            } else if (positionType == Viewports.PositionType.BOTTOM.toString()) {
                                val company = CompanyOffers(
                                    viewport.name,
                                    ArrayList<OffersDTO>(), 1
                                )
                                company.setViewPort(viewport)
                                offerList?.add(index, company)
                                index++
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Margin is 0 only for a deep-link launch where the user can pay. Otherwise it is dimen_60, or
     * 0 when no activity is attached.
     */
    fun setPayCLLayoutParam() {
        (binding.payCl.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = if (isFromDeepLinkActivity && activityViewModel.isEligibleForPayment()) 0 else
        activity?.resources?.getDimensionPixelSize(R.dimen.dimen_60) ?: 0
    }

    /**
     * A deep-link launch shows a back button in place of the lock switch. In other launches the
     * switch is visible here until showBenefitsList decides its visibility.
     */
    private fun setBackIcon() {
        if (isFromDeepLinkActivity) {
            binding.backIv.visibility = View.VISIBLE
            binding.switchLayout.visibility = View.GONE
        } else {
            binding.backIv.visibility = View.GONE
            binding.switchLayout.visibility = View.VISIBLE
        }
        binding.backIv.setOnClickListener {
            // Back is handed to the host activity's back handling.
            activity?.onBackPressed()
        }
    }

    private fun setUpThemeSettings() {
        // The dark theme uses the dark lock selector and no elevation. The light theme uses
        // elevation 2.
        if (BralaTroConstants.IS_DARK_THEME) {
            val lockDrawable: Drawable? =
                ContextCompat.getDrawable(requireContext(), R.drawable.benefit_selector_lock_dark)
            binding.lockImage.setImageDrawable(lockDrawable)
            binding.switchLayout.elevation = 0f
        } else {
            val lockDrawable: Drawable? =
                ContextCompat.getDrawable(requireContext(), R.drawable.benefit_selector_lock)
            binding.lockImage.setImageDrawable(lockDrawable)
            binding.switchLayout.elevation = 2f

        }
    }

    /**
     * Called by the city observer and by outside callers. It stores the new user details, resets
     * to loading, recomputes the pay bar and reruns the fetch and screen-view log.
     */
    fun cityUpdated(userDetailsResponse: GetUserDetailsResponse?) {
        activityViewModel.lvUserDetailsResponse = userDetailsResponse
        showLoading()
        setPaddingAsPerPayment()
        getDeepLinkFilters()
        logging.Logger.debug("BENEFITS from cityUpdated")
        dataHandling()
    }

    fun setUserDetailsResponse(userDetailsResponse: GetUserDetailsResponse) {
        // The banner-viewport step is marked unprocessed first, but getBenefitsAndBannerViewports
        // inside dataHandling marks it processed again before the check.
        viewModel.setBannerViewPortRequestProcessed(false)
        activityViewModel.lvUserDetailsResponse = userDetailsResponse
        showLoading()
        setPaddingAsPerPayment()
        getDeepLinkFilters()
        logging.Logger.debug("BENEFITS from setUserDetailsResponse")
        dataHandling()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is WidgetEventListener) {
            interactions = context
        }
    }

    /**
     * Acts only when the viewport and its widget name are non-null. The widget name becomes the
     * origin source, and the viewport id and name become the campaign values put in offer bundles.
     */
    override fun bannerClicked(viewport: Viewports?, banner: Banners?, bannerPosition: Int) {
        val widgetName = viewport?.getWidgetNameForViewportType(requireContext())
        if (viewport != null && widgetName != null) {
            interactions?.widgetClickEvent(
                widgetName,
                CommonEvent.getBannerEventParamsMap(viewport, banner, bannerPosition), PageTemplate.BENEFITS_PAGE
            )
            handleCTAClick(widgetName, viewport.id, viewport.name?: "", banner?.ctaDetail)
        }
    }

    /**
     * Impressions only send analytics. No navigation happens.
     */
    override fun bannerVisited(viewport: Viewports?, banner: Banners?, bannerPosition: Int) {
        val widgetName = viewport?.getWidgetNameForViewportType(requireContext())
        if (viewport != null && widgetName != null) {
            interactions?.widgetImpressionEvent(
                widgetName, CommonEvent.getBannerEventParamsMap(viewport, banner, bannerPosition)
            )
        }
    }

    /**
     * Only updates the stored category. It is applied the next time handleCategoryDeeplinkFilter
     * runs, after a listing or from handleShowHideFragment with isFromDeeplink.
     */
    fun setDeepLinkValue(deepLinkValue: String?) {
        logging.Logger.error("APPSFLYER setDeepLinkValue $deepLinkValue")
        viewModel.deepLinkValue = deepLinkValue
        updateDeepLinkFilters()
    }

    private fun updateDeepLinkFilters() {
        val filterMap =
            viewModel.deepLinkValue?.let {
                KtxUtils.deepLinkFilters(
                    it,
                    getString(R.string.type_offer)
                )
            }
        // "categories" wins over "category", and only the first value is used. For example,
        // {category: [x], categories: [y, z]} sets y.
        if (filterMap != null && (filterMap.containsKey("category") || filterMap.containsKey(
                "categories"
            ))
        ) {
            val catFilter = if (filterMap.containsKey("categories"))
                filterMap["categories"]
            else
                filterMap["category"]
            setDeepLinkFilter(catFilter?.get(0))
        }
    }

    override fun onStart() {
        super.onStart()
        // isFragmentVisible is true between onStart and onStop, and handleShowHideFragment also
        // sets it.
        isFragmentVisible = true
    }

    override fun onStop() {
        super.onStop()
        isFragmentVisible = false
    }

    /**
     * Replaces only the list passed to search. The current pages are not rebuilt.
     */
    fun updateUserFeedResponse(tpxOffers: ArrayList<OffersDTO>) {
        this.tpxOffers = tpxOffers
    }

    /**
     * Walks a copy of the list and stops at the first unlocked offer. Null offers and empty lists
     * are skipped, so an empty input returns false.
     */
    private fun checkIfAnyUnlocked(companyOffers: CopyOnWriteArrayList<CompanyOffers>): Boolean {
        for (company in ArrayList(companyOffers)) {
            for (offers in company?.offers ?: ArrayList<OffersDTO>()) {
                if (offers != null && !offers.isLocked) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same walk as checkIfAnyUnlocked, but returns true at the first locked offer.
     */
    private fun checkIfAnyLocked(companyOffers: CopyOnWriteArrayList<CompanyOffers>): Boolean {
        for (company in ArrayList(companyOffers)) {
            for (offers in company?.offers ?: ArrayList<OffersDTO>()) {
                if (offers != null && offers.isLocked) {
                    return true
                }
            }

        }
        return false
    }

    private fun setUpTabLayout() {
        // Expects the TabLayout's first child to be the strip that holds the tab views. Each tab
        // gets 12-pixel start and end margins, and its long-press tooltip is cleared.
        val tabs = binding.quickFiltersTl.getChildAt(0) as ViewGroup
        for (i in 0 until tabs.childCount) {
            val tab = tabs.getChildAt(i)
            val layoutParams = tab.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginStart = 12
            layoutParams.marginEnd = 12
            tab.layoutParams = layoutParams
            TooltipCompat.setTooltipText(tab, null)
            binding.quickFiltersTl.requestLayout()
        }
    }

    /**
     * Stops the presenter's updates and recomputes its closest ending time, then lets the view
     * model rework the listing and rebuilds the pages for the saved switch state.
     */
    override fun onTPXOfferStatusChanged() {
        logging.Logger.error("benefits fragment onTPXOfferStatusChanged")
        XclusivePresenter.getInstance().stopUpdate()
        XclusivePresenter.getInstance().checkClosestEndingTime()
        viewModel.listingManipulation()
        // Read before the refill, so the title comes from the list the user was viewing.
        val currentTabName: String = binding.benefitsVp.adapter?.getPageTitle(binding.benefitsVp.currentItem) as String
        // getNewPositionForAll maps the old tab title into the refreshed list. -1 falls back to
        // the first tab.
        val newPosition = viewModel.getNewPositionForAll(currentTabName)
        // Both branches pass the preference value as isLocked, so it always agrees with the list
        // chosen.
        if (PreferencesManager.getInstance()
                .getBoolean("SWITCH_LOCK")
        ) setOrUpdateAdapter(
            PreferencesManager.getInstance().getBoolean("SWITCH_LOCK"),
            viewModel.unlockedFilterList
        ) else setOrUpdateAdapter(
            PreferencesManager.getInstance().getBoolean("SWITCH_LOCK"),
            viewModel.filterList
        )
        if (newPosition != -1) binding.benefitsVp.currentItem = newPosition
        else binding.benefitsVp.currentItem = 0
    }

    /**
     * The layout type depends only on connectivity: "INTERNET_LOST" when offline and "OOPS"
     * otherwise. The failure text is not shown.
     */
    fun showFullScreenError(failure: String) {
        if (isAdded && activity != null) {
            if (!NetworkUtils.isConnected(activity?.applicationContext)) {
                showErrorLayout("INTERNET_LOST")
            } else showErrorLayout("OOPS")
        }
    }

    /**
     * Sends a CleverTap filter-applied event with the chosen category and its source.
     */
    private fun sendFilterEventData(category: String, source: String) {
        val eventParam = HashMap<String, Any?>()
        eventParam[getString(R.string.category)] = getString(R.string.offer)
        eventParam[getString(R.string.value)] = category
        eventParam[getString(R.string.ct_source_origin)] = source
        CommonEvent.fireClevertapEvent(
            activity,
            getString(R.string.ct_filter_applied),
            eventParam,
            activityViewModel.lvUserDetailsResponse
        )
    }

    /**
     * The filter is cleared before it is applied, so one deep link selects a tab only once. A
     * blank filter does nothing.
     */
    private fun handleCategoryDeeplinkFilter() {
        if (StringUtils.isNotBlank(viewModel.deepLinkFilter)) {
            val filter = viewModel.deepLinkFilter
            viewModel.deepLinkFilter = null
            onCategoryDeepLink(
                filter ?: "All",
                getString(R.string.ct_deeplink)
            )
        }
    }

    /**
     * Always switches to the full list and unchecks the lock switch. If the check listener is
     * attached, unchecking also saves false to the preference and refills the full list.
     */
    fun onCategoryDeepLink(category: String, source: String) {
        setOrUpdateAdapter(false, viewModel.filterList)
        val position = viewModel.getCategoryPosition(category)
        binding.switchLockBenefit.isChecked = false
        binding.lockImage.isPressed = false
        logging.Logger.debug(TAG, "category .. $category position $position")
        // Positions index viewModel.filterList, the same list just given to the adapter, so a
        // position is also a tab index. Position 0 and -1 both select the first tab and send no
        // event.
        if (position <= 0) {
            binding.quickFiltersTl.getTabAt(0)?.select()
        } else {
            val model = viewModel.filterList[position]!!
            // A category entry with a blank name or blank category name is not selected, and no
            // event is sent. For example, position 2 with a blank name selects tab 0.
            if (!StringUtils.isBlank(
                    DataUtils.getCategoryName(model)
                ) && !StringUtils.isBlank(
                    model.name
                )
            ) {
                binding.quickFiltersTl.getTabAt(position)?.select()
                sendFilterEventData(category, source)
            } else {
                binding.quickFiltersTl.getTabAt(0)?.select()
            }
        }
    }

    /**
     * Reports the current "SWITCH_LOCK" value as a CleverTap filter-applied event from the top
     * filters.
     */
    private fun sendSwithStatusEventData() {
        val eventParam = HashMap<String, Any?>()
        eventParam[getString(R.string.category)] = getString(R.string.offer)
        eventParam[getString(R.string.unlocked_only)] =
            PreferencesManager.getInstance().getBoolean("SWITCH_LOCK")
        eventParam[getString(R.string.ct_source_origin)] =
            getString(R.string.privilege_topFilters)
        CommonEvent.fireClevertapEvent(
            activity,
            getString(R.string.ct_filter_applied),
            eventParam,
            activityViewModel.lvUserDetailsResponse
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on the search result (140) with RESULT_OK and data. It stores the returned
        // user details and posts them to the shared view model as a Success.
        if (requestCode == 140 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("GET_USER_DETAILS_RESPONSE")) {
                activityViewModel.lvUserDetailsResponse = data.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
                val updatedUserDetailModel =
                    UpdatedUserDetailModel(false, activityViewModel.lvUserDetailsResponse!!)
                logging.Logger.debug(
                    "USER_DETAIL_UPDATED_PROFILE" + updatedUserDetailModel.getUserDetailsResponse
                )
                activityViewModel.updatedUserDetailResponse.postValue(Resource.Success(updatedUserDetailModel))
            }
        }
    }

    /**
     * Stores the user details without reloading or changing any view.
     */
    fun setUserOnly(userDetailsResponse: GetUserDetailsResponse) {
        activityViewModel.lvUserDetailsResponse = userDetailsResponse
    }

    /**
     * isFromDeeplink applies any pending deep-link category. Visibility is forwarded to the most
     * recently built listing page, which can be null.
     */
    fun handleShowHideFragment(isVisibleToUser: Boolean, isFromDeeplink: Boolean = false) {
        isFragmentVisible = isVisibleToUser
        if (isFromDeeplink) handleCategoryDeeplinkFilter()
        listingfragment?.handleShowHideFragment(isVisibleToUser)
    }
}
