/*
 * Shows one offer's detail screen. Arguments go into a view model scoped to the host activity, two
 * fetches start, and LiveData streams of Resource states (Loading, Success, ApiError,
 * ErrorMessage) are observed to build the header, image pager, tabs, facilities, must-try row,
 * similar offers and the bottom CTA bar. The shared view model holds the offer, user details and
 * CTA state, so the coupon drawer and other fragments of the same activity see the same data. The
 * order of calls matters: onAttach stores the context, onCreate reads arguments and picks
 * transitions, onCreateView inflates the binding, and onViewCreated builds the view, registers the
 * observers and logs the screen view. App bar scrolling switches between a collapsed toolbar and a
 * floating back button, and the first collapse also fires one-time tab impression events.
 */
package com.bralatro.timesprimeandroid.odp2.fragment

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.transition.Transition
import android.transition.TransitionInflater
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.analytics.EventPropertyKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.ErrorCases
import com.bralatro.timesprimeandroid.constants.LoginSourceType
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.ClaimCashbackResponse
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.GemsModel
import com.bralatro.timesprimeandroid.data.model.SubscriptionResponse
import com.bralatro.timesprimeandroid.databinding.LayoutOdp2FragmentBinding
import com.bralatro.timesprimeandroid.databinding.Odp2MustTryDishViewLayoutBinding
import com.bralatro.timesprimeandroid.models.GenerateCodePopUpDetails
import com.bralatro.timesprimeandroid.models.GeneratedCouponsResponse
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.MembershipActivationResponse
import com.bralatro.timesprimeandroid.models.odp2.Hyperlink
import com.bralatro.timesprimeandroid.models.odp2.MustTry
import com.bralatro.timesprimeandroid.models.odp2.Odp2CtaDetailsResponse
import com.bralatro.timesprimeandroid.models.odp2.Odp2OfferDetailsResponse
import com.bralatro.timesprimeandroid.models.odp2.SimilarOfferDetails
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.odp2.ODPFlowActivity
import com.bralatro.timesprimeandroid.odp2.adapter.KeyHighlightHyperLinkItemAdapter
import com.bralatro.timesprimeandroid.odp2.adapter.Odp2SimilarRestaurantAdapter
import com.bralatro.timesprimeandroid.odp2.adapter.Odp2TabAdapter
import com.bralatro.timesprimeandroid.odp2.adapter.OdpFacilitiesAdapter
import com.bralatro.timesprimeandroid.odp2.adapter.OdpFnqTncAboutTabAdapter
import com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel
import com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2ViewModel
import com.bralatro.timesprimeandroid.startSubscriptionPaymentFlow
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.TpDateUtils
import com.bralatro.timesprimeandroid.utils.UserDetailsUtil
import com.bralatro.timesprimeandroid.utils.NetworkUtils
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.event.EventSource
import com.bralatro.timesprimeandroid.utils.recalculateTabHeight
import com.bralatro.timesprimeandroid.utils.showCustomToast
import com.bralatro.timesprimeandroid.utils.visible
import com.bralatro.timesprimeandroid.utils.gone
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.views.FragmentContainerBottomSheet
import com.bralatro.timesprimeandroid.views.ImageViewPagerHolder
import zaltarix.viewholder.MustTryDishViewHolder
import app.data.resource.Resource
import app.util2.getParsedColor
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import org.apache.commons.lang3.StringUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Besides being the screen, this fragment is the callback target for the image pager holder, the
 * app bar offset listener, the hyperlink adapter, the similar-restaurant adapter and the
 * FnqTncAbout tab adapter. Its override members (the launcher and the result and user-detail
 * callbacks) come from the Hilt-generated base class's supertype chain.
 */
@AndroidEntryPoint
class ODP2Fragment : Hilt_ODP2Fragment(), ImageViewPagerHolder.ImageViewPagerCallback,
    AppBarLayout.OnOffsetChangedListener, KeyHighlightHyperLinkItemAdapter.HyperLinkActionListener,
    Odp2SimilarRestaurantAdapter.SimilarRestaurantCallbacks, OdpFnqTncAboutTabAdapter.FnqAboutCallbacks {

    /**
     * This flag and the next two make each impression event in showToolbarWithAnim fire at most
     * once per fragment instance. They are never reset, so recreating the view does not send the
     * events again.
     */
    private var isKeyHighlightEventSent = false
    private var isAboutEventSent = false
    private var isSimilarRestaurantViewedEventSent = false
    /**
     * Fragment-scoped view model. Here it is only used to call initData; every piece of screen
     * state lives in the shared model below.
     */
    private val viewModel: ODP2ViewModel by viewModels()
    /**
     * activityViewModels returns the instance owned by the host activity, so any fragment of that
     * activity that asks for ODP2SharedViewModel reads and writes the same offer, CTA and user
     * state.
     */
    private val odp2SharedViewModel: ODP2SharedViewModel by activityViewModels()
    /**
     * Assigned in onAttach. Every use before that would throw
     * UninitializedPropertyAccessException, and all uses in this class come later in the
     * lifecycle.
     */
    private lateinit var parentContext: Context
    private val TAG = ODP2Fragment::class.java.simpleName
    /**
     * Assigned in onCreateView. onDestroy still reads it after the view is gone, so it keeps the
     * last inflated binding.
     */
    private lateinit var binding: LayoutOdp2FragmentBinding
    /**
     * This adapter and the next two stay null until their section has data. They are kept so that
     * tab callbacks can look up event names, showToolbarWithAnim can tell which sections exist,
     * and onDestroy can release them.
     */
    private var odp2viewPagerAdapter: Odp2TabAdapter? = null
    private var odp2OdpFnqTncAboutPagerAdapter: OdpFnqTncAboutTabAdapter? = null
    private var similarRestaurantAdapter: Odp2SimilarRestaurantAdapter? = null
    private val animTimeInMs: Long = 300
    private var imageViewPagerHolder: ImageViewPagerHolder? = null
    /**
     * Sent as OFFER_TYPE in every analytics map, copied into the shared model by initData, and
     * used as the fallback SOURCE_ORIGIN.
     */
    private val offerTypeForEvent: String = "odp2"
    /**
     * Holds the drawer most recently shown, so that error paths can dismiss it while it is
     * visible. It is replaced each time the drawer opens.
     */
    private var bottomSheetCouponDrawer: FragmentContainerBottomSheet? = null
    /**
     * Kept so that a second call to setHighlightsTabAdapter can remove the earlier listener before
     * adding a new one. Without it, each data reload would stack another typeface listener.
     */
    private var highlightsTabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * The must-try row currently attached to its container. It is removed before a new one is
     * added, so repeated Success deliveries do not pile up rows.
     */
    private var mustTryRowView: View? = null

    /**
     * Sets the scroll view's bottom margin to the height of the CTA bar, so content is not hidden
     * behind it. Each later check overrides the earlier ones. With only the header message
     * visible, or only the gems row, the with-header height is used. With both visible, the larger
     * height with header and reward message is used. With neither, the base height stays.
     */
    private fun adjustImagePagerCoverMargin() {
        var heightInPx =
            resources.getDimension(R.dimen.odp2_cta_layout_height_without_header_message)
        // This check uses the view model's computed visibility, while the combined check further
        // down reads the header TextView's actual visibility.
        if (odp2SharedViewModel.getCtaHeaderMsgVisibility() == View.VISIBLE) {
            heightInPx =
                (parentContext.resources.getDimension(R.dimen.odp2_cta_layout_height_with_header_message))
        }
        if (binding.gemsLayout.visibility == View.VISIBLE) {
            heightInPx =
                (parentContext.resources.getDimension(R.dimen.odp2_cta_layout_height_with_header_message))
        }
        if ((binding.odp2CtaLayout.tvCtaHeaderMsg.visibility == View.VISIBLE) and
            (binding.gemsLayout.visibility == View.VISIBLE)
        ) {
            heightInPx =
                (parentContext.resources.getDimension(R.dimen.odp2_cta_layout_height_with_header_message_and_reward_message))
        }
        // The CTA background drawable is set again on every call. Callers include
        // showHeaderAndCtaLayout, setUIData and handleClaimCashbackSuccess.
        binding.odp2CtaLayout.ctaLayout.background = context?.getDrawable(R.drawable.odp2_cta_bg)

        Logger.debug(TAG, "IMAGE_PAGER ctaLayoutHeight : " + heightInPx + " ")
        (binding.scrollViewOfferDetails.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            0,
            0,
            0,
            heightInPx.toInt()
        )
    }

    /**
     * Both back icons route through the activity's onBackPressed, so they behave like the system
     * back key and pop any fragment on the back stack first.
     */
    private fun backButtonClicked() {
        Logger.debug(
            TAG,
            "backButtonClicked() called  Stack entry count : ${activity?.supportFragmentManager?.backStackEntryCount}"
        )
        activity?.onBackPressed()
    }

    /**
     * Observed with viewLifecycleOwner, so the observer ends with the fragment's view.
     */
    private fun claimCashbackObserver() {
        // Loading shows the CTA spinner. Every other state stops the spinner first, so the button
        // becomes clickable again before any result handling.
        odp2SharedViewModel.lvClaimCashbackResponse.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success<ClaimCashbackResponse> -> {
                    stopCtaLoading()

                    // When success is false or data is null, only the spinner stops: the CTA keeps
                    // its text and stays clickable.
                    if (it.data?.success == true) {
                        handleClaimCashbackSuccess(it.data?.ctaText)
                    }
                }
                is Resource.ApiError<ClaimCashbackResponse> -> {
                    stopCtaLoading()
                    // An ApiError with popup details shows the error sheet instead of a toast. The
                    // return skips the toast below, so the user sees exactly one error surface.
                    it.errorResponse?.popupDetails?.let { popupDetails ->
                        showGenerateCodeErrorBottomSheetPopUp(popupDetails)
                        // The coupon drawer is dismissed only when the fragment is attached and
                        // the drawer is showing, so that the error sheet is not stacked behind it.
                        if (isAdded && activity != null && bottomSheetCouponDrawer?.isVisible == true) {
                            bottomSheetCouponDrawer?.dismiss()
                        }
                        return@observe
                    }
                    activity?.showCustomToast(
                        it.errorResponse?.errorMessage
                            ?: "Oops! Something went wrong",
                        false
                    )
                }
                is Resource.ErrorMessage<ClaimCashbackResponse> -> {
                    stopCtaLoading()
                    activity?.showCustomToast("Oops! Something went wrong", false)
                }
                is Resource.Loading<ClaimCashbackResponse> -> {
                    startCtaLoading()
                }
                else -> {}
            }
        }
    }

    /**
     * Starts both fetches. Their results arrive through odp2OfferDetailsResponseLiveData and
     * odp2CtaDetailsLiveData, whose observers build the screen. It runs from setUpView and again
     * after a subscription payment result, so a payment reloads the whole page.
     */
    private fun dataHandling() {
        Logger.error(
            TAG,
            "dataHandling actvityViewModel.lvUserDetailsResponse ${odp2SharedViewModel.userDetailsResponse}"
        )
        // Offer details (static content) and CTA details (button, coupons, rewards) are requested
        // separately. Each observer handles its own result and calls checkOfferApisSuccess on
        // every emission.
        odp2SharedViewModel.fetchOfferDetails()
        odp2SharedViewModel.fetchCtaDetails()
    }

    /**
     * Builds the offer-viewed analytics. It is called on every CTA Success, so it fires again
     * after each reload, retry or payment refresh. Null string fields become empty strings, while
     * lastCouponStatus, variant and profile go in as returned.
     */
    private fun detailViewedEvent() {
        val hashMap = HashMap<String, Any?>()
        hashMap[getString(R.string.name_key)] = odp2SharedViewModel.offersDTO?.name ?: ""
        hashMap[getString(R.string.ct_source_origin)] = odp2SharedViewModel.originSource ?: ""
        hashMap[getString(R.string.last_coupon_status)] =
            odp2SharedViewModel.lastCouponStatus
        val odp2CtaDetailsResponse =
            odp2SharedViewModel.odp2CtaDetailsLiveData.value
        hashMap[getString(R.string.cta)] = odp2CtaDetailsResponse?.data?.ctaDetails?.label ?: ""
        hashMap[getString(R.string.campaign_id)] = odp2SharedViewModel.campaignId ?: ""
        hashMap[getString(R.string.campaign_name)] = odp2SharedViewModel.campaignName ?: ""
        hashMap[getString(R.string.event_variant_id)] =
            UserDetailsUtil.getUserSubscriptionVariant(odp2SharedViewModel.userDetailsResponse)
        hashMap[getString(R.string.event_prime_profile)] =
            UserDetailsUtil.getUserPrimeProfile(odp2SharedViewModel.userDetailsResponse)
        odp2SharedViewModel.sourcePage?.let {
            hashMap[EventKeys.SOURCE_PAGE] = it
        }
        hashMap[EventKeys.OFFER_TYPE] = offerTypeForEvent
        // The gems keys are added only when tpRewardDetails exists. For example, a reward of 50
        // gems adds both the prompt-viewed flag and the value 50. Without a reward, neither key
        // appears.
        odp2SharedViewModel.odp2CtaDetailsLiveData.value?.data?.tpRewardDetails?.let { tpReward ->
            hashMap[EventKeys.TP_GEMS_PROMPT_VIEWED] = EventKeys.TP_GEMS_PROMPT_VIEWED
            hashMap[EventKeys.TP_GEMS_PROMPT_VALUE] = tpReward.gems
        }
        hashMap[EventPropertyKeys.OFFER_NAME.keyName] =
            odp2SharedViewModel.offersDTO?.name ?: ""
        CommonEvent.fireAnalyticsEvent(
            activity,
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            PageTemplate.OFFER_DETAIL_PAGE,
            odp2SharedViewModel.originSource,
            odp2SharedViewModel.userDetailsResponse,
            hashMap
        )

        // A second, separate map feeds appsflyerEvent as "OfferViewed". It carries category,
        // location, platform and today's date in place of the CTA and campaign fields.
        val adjustHashMap = HashMap<String, Any?>()
        adjustHashMap[getString(R.string.ct_offer_name)] =
            odp2SharedViewModel.offersDTO?.name ?: ""
        adjustHashMap[getString(R.string.ct_offer_category)] =
            odp2SharedViewModel.offersDTO?.category ?: ""
        adjustHashMap[getString(R.string.ct_user_location)] =
            UserDetailsUtil.getUserLocation(odp2SharedViewModel.userDetailsResponse)
        adjustHashMap[getString(R.string.ct_platform)] = EventConstant.PLATFORM
        adjustHashMap[getString(R.string.ct_view_date)] = TpDateUtils.getDate()
        adjustHashMap[getString(R.string.ct_source_origin)] =
            odp2SharedViewModel.originSource ?: ""
        odp2SharedViewModel.sourcePage?.let {
            adjustHashMap[EventKeys.SOURCE_PAGE] = it
        }
        appsflyerEvent(
            "OfferViewed",
            odp2SharedViewModel.userDetailsResponse,
            adjustHashMap
        )

    }

    /**
     * Coupon-drawer sheets are created with skipHalfExpanded set. The default empty bundle lets
     * callers that have no extras leave it out.
     */
    private fun getCouponDrawerBottomSheet(
        bundle: Bundle = Bundle()
    ): FragmentContainerBottomSheet =
        FragmentContainerBottomSheet.newInstance(
            FragmentContainerBottomSheet.BottomSheetFragmentType.COUPON_DRAWER_FRAGMENT,
            bundle,
            skipHalfExpanded = true
        )

    /**
     * Copies the launch arguments into the shared model. Each key is copied only when present, so
     * a missing key leaves any earlier value alone. ORDER_ID and SUBSCRIPTION_ID are the
     * exception: they are always assigned and become null when absent. Key spellings such as
     * CAMPAING_ID must match what the sender writes.
     */
    private fun getDataFromIntent() {
        arguments?.let {
            if (it.containsKey("OFFER_DTO")) {
                odp2SharedViewModel.offersDTO = it.getParcelable("OFFER_DTO")
                Logger.debug(TAG, " viewModel.offersDTO.name >>>>   ${odp2SharedViewModel.offersDTO?.name}")
            }
            if (it.containsKey("TRANSITION_NAME")) {
                odp2SharedViewModel.transitionName = it.getString("TRANSITION_NAME")
            }
            if (it.containsKey("SOURCE_ORIGIN")) {
                // Because containsKey was already checked, the default "odp2" applies only when
                // the key is present with a null value.
                val originSource = it.getString(
                    "SOURCE_ORIGIN",
                    offerTypeForEvent
                )
                odp2SharedViewModel.originSource = originSource
            }
            if (it.containsKey("CAMPAING_ID")) {
                odp2SharedViewModel.campaignId = it.getString("CAMPAING_ID")
            }
            if (it.containsKey("CAMPAING_NAME")) {
                odp2SharedViewModel.campaignName = it.getString("CAMPAING_NAME")
            }
            if (it.containsKey("GET_USER_DETAILS_RESPONSE")) {
                odp2SharedViewModel.userDetailsResponse =
                    it.getParcelable("GET_USER_DETAILS_RESPONSE")
            }
            odp2SharedViewModel.orderId = it.getString("ORDER_ID", null)
            odp2SharedViewModel.subscriptionId = it.getString("SUBSCRIPTION_ID", null)
        }
    }

    /**
     * Callback for the FnqTncAbout pager, held as a field so the same instance can be unregistered
     * before it is registered again. While the pager scrolls, it recomputes the pager height from
     * the page index and fractional offset. On selection, it sends a tab event for every tab
     * except ABOUT.
     */
    private val onTncAndFnqTAbPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            Logger.debug(
                TAG,
                "onPageScrolled     $position   positionOffset $positionOffset  positionOffsetPixels   $positionOffsetPixels"
            )
            // The layout manager may be null if the pager's inner RecyclerView is not there yet.
            // recalculateTabHeight receives it as is.
            val layoutManager = getOdp2TncAndFnqLayoutManager()
            val viewPager =
                binding.odp2FnqTncAboutConatinerView.odp2FnqTncAboutViewPager
            recalculateTabHeight(
                position,
                positionOffset,
                layoutManager,
                viewPager
            )
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val eventName = odp2OdpFnqTncAboutPagerAdapter?.getEventName(position) ?: ""
            Logger.debug(TAG, " onPageSelected >>> $position    selectedTAbTitle   ")
            // ABOUT selections are skipped here. Other tabs send their adapter-provided event
            // name, or an empty name if the adapter is null.
            if (OdpFnqTncAboutTabAdapter.FnqTncAboutTabViewType.ABOUT.eventName != eventName)
                sendTabSelectedEvent(eventName)
        }
    }

    /**
     * Same pattern for the highlights pager. Here the RESTAURANT_HIGHLIGHT tab is the one excluded
     * from selection events.
     */
    private val onKeyAndRedeemTAbPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            Logger.debug(
                TAG,
                ">>> $position    view   $view"
            )
            val layoutManager = getOdp2TabLayoutLayoutManager()
            val viewPager =
                binding.odp2TabLayoutContainer.odp2TabViewPager
            recalculateTabHeight(
                position,
                positionOffset,
                layoutManager,
                viewPager
            )
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val eventName = odp2viewPagerAdapter?.getEventName(position) ?: ""
            Logger.debug(TAG, " onPageSelected >>> $position    selectedTAbTitle   ")
            if (Odp2TabAdapter.TabViewType.RESTAURANT_HIGHLIGHT.eventName != eventName)
                sendTabSelectedEvent(eventName)
        }
    }

    /**
     * ViewPager2 hosts its pages in an internal RecyclerView at child index 0. The safe casts
     * return null when the pager has no child or the child is not a RecyclerView with a
     * LinearLayoutManager.
     */
    private fun getOdp2TabLayoutLayoutManager(): LinearLayoutManager? {
        val rvChildAt0 =
            binding.odp2TabLayoutContainer.odp2TabViewPager.getChildAt(0) as? RecyclerView
        return rvChildAt0?.layoutManager as? LinearLayoutManager
    }

    private fun getOdp2TncAndFnqLayoutManager(): LinearLayoutManager? {
        val rvChildAt0 =
            binding.odp2FnqTncAboutConatinerView.odp2FnqTncAboutViewPager.getChildAt(0) as? RecyclerView
        return rvChildAt0?.layoutManager as? LinearLayoutManager
    }

    /**
     * Turns the CTA into its claimed state. The server text, if any, is rendered as legacy-mode
     * HTML, and the button gets the disabled drawable and stops taking clicks. Hiding the gems row
     * changes the CTA height, so the margin is computed again. This runs after stopCtaLoading made
     * the button clickable, so the false set here is what stays.
     */
    private fun handleClaimCashbackSuccess(ctaUpdatedText: String?) {
        ctaUpdatedText?.let {
            binding.odp2CtaLayout.generateCodeTv.text =
                HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        binding.odp2CtaLayout.generateCodeBtn.background =
            odp2SharedViewModel.getDisabledCtaDrawable()
        binding.odp2CtaLayout.generateCodeBtn.isClickable = false
        binding.gemsLayout.visibility = View.GONE
        adjustImagePagerCoverMargin()
    }

    /**
     * INVISIBLE rather than GONE keeps the header and CTA taking up layout space while data loads.
     * showHeaderAndCtaLayout reveals them when showLoadingLiveData reports loading is over.
     */
    private fun hideHeaderAndCtaLayout() {
        binding.coverCl.visibility = View.INVISIBLE
        binding.odp2CtaLayout.ctaLayout.visibility = View.INVISIBLE
    }

    /**
     * Also restores the themed loader background, because the generated-coupon success path turns
     * it transparent.
     */
    private fun hideLoading() {
        binding.progressL.progressCl.visibility = View.GONE
        setDefaultLoaderColor()
    }

    /**
     * Only switches visibilities: there is no animation. The visibility check stops the many
     * offset callbacks during a scroll from redoing the same work, and the toolbar stops taking
     * clicks and focus while the floating back button shows.
     */
    private fun hideToolbarWithAnim() {
        if (activity != null) {
            if (binding.toolbarV.visibility == View.VISIBLE) {
                Logger.debug(TAG, "OFFSET_TEST hideToolbarWithAnim() : toolbar hide")
                binding.toolbarV.visibility = View.INVISIBLE
                binding.toolbarV.isClickable = false
                binding.toolbarV.isFocusable = false
                binding.backCl.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Runs after dataHandling in setUpView. It gives the shared model this screen's offer type and
     * paints the loader with the theme color.
     */
    private fun initData() {
        viewModel.initData()
        odp2SharedViewModel.offerTypeForEvent = offerTypeForEvent
        setDefaultLoaderColor()
    }

    /**
     * Registered in a field initializer, which meets the Activity Result API rule that
     * registration happens before the fragment is created. onSimilarRestaurantItemClick launches
     * through it.
     */
    override val odpFlowLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // The result of the opened offer screen is not used here
    }

    /**
     * Opens the coupon drawer each time the trigger emits true. False emissions are ignored.
     */
    private fun observeCouponDrawerTrigger() {
        odp2SharedViewModel.triggerCouponDrawerLiveData.observe(viewLifecycleOwner) {
            if (it) {
                openCouponDrawer()
            }
        }
    }

    /**
     * Registers four observers on offer actions. Coupon generation, membership activation and
     * constant-offer activation all share one pattern. Loading starts the CTA spinner, failures
     * stop it and show a toast, and Success stops it and refreshes user details with
     * getUserDetailsApiCall(true). Subscription creation only shows toasts and never touches the
     * spinner.
     */
    private fun observeGenerateActivateMembershipResponse() {
        odp2SharedViewModel.lvGeneratedCouponsResponse.observe(viewLifecycleOwner, {
            Logger.debug(TAG, " GeneratedCouponsObserver ::: $it  ")
            when (it) {
                is Resource.Success<GeneratedCouponsResponse> -> {
                    stopCtaLoading()
                    // After a generated coupon, the loader overlay becomes transparent.
                    // hideLoading later restores the theme color through setDefaultLoaderColor.
                    binding.progressL.progressCl.setBackgroundColor(
                        ContextCompat.getColor(
                            parentContext,
                            R.color.colorTransparent
                        )
                    )
                    getUserDetailsApiCall(true)
                }
                is Resource.ApiError<GeneratedCouponsResponse> -> {
                    stopCtaLoading()
                    // Same popup-first handling as the cashback observer. Popup details suppress
                    // the toast and close a visible coupon drawer.
                    it.errorResponse?.popupDetails?.let { popupDetails ->
                        showGenerateCodeErrorBottomSheetPopUp(popupDetails)
                        if (isAdded && activity != null && bottomSheetCouponDrawer?.isVisible == true) {
                            bottomSheetCouponDrawer?.dismiss()
                        }
                        return@observe
                    }
                    // With no popup, the server's message is shown if there is one, otherwise the
                    // localized failed-to-generate string.
                    activity?.showCustomToast(
                        it.errorResponse?.errorMessage
                            ?: getString(
                                R.string.failed_generate_coupon
                            ),
                        false
                    )
                }
                is Resource.ErrorMessage -> {
                    stopCtaLoading()
                    activity?.showCustomToast(
                        getString(
                            R.string.failed_generate_coupon
                        ),
                        false
                    )
                }
                is Resource.Loading -> {
                    startCtaLoading()
                }
                else -> {}
            }
        })
        odp2SharedViewModel.lvMembershipActivationResponse.observe(viewLifecycleOwner, {
            Logger.debug(TAG, " lvMembershipActivationResponse ::: $it  ")
            when (it) {
                is Resource.Success<MembershipActivationResponse> -> {
                    stopCtaLoading()
                    getUserDetailsApiCall(true)
                }
                is Resource.ApiError<MembershipActivationResponse> -> {
                    stopCtaLoading()
                    activity?.showCustomToast(
                        it.errorResponse?.errorMessage
                            ?: "Oops! Something went wrong",
                        false
                    )
                }
                is Resource.ErrorMessage -> {
                    stopCtaLoading()
                    activity?.showCustomToast("Oops! Something went wrong", false)
                }
                is Resource.Loading -> {
                    startCtaLoading()
                }
                else -> {}
            }
        })
        // Unlike the observers above, this one shows the toast before stopping the spinner. Both
        // happen synchronously, so the order makes no visible difference.
        odp2SharedViewModel.activateConstantOfferResponseLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.ApiError -> {
                    activity?.showCustomToast(
                        it.errorResponse?.errorMessage
                            ?: "Oops! Something went wrong",
                        false
                    )
                    stopCtaLoading()
                }
                is Resource.ErrorMessage -> {
                    activity?.showCustomToast("Oops! Something went wrong", false)
                    stopCtaLoading()
                }
                is Resource.Loading -> {
                    startCtaLoading()
                }
                is Resource.Success -> {
                    stopCtaLoading()
                    getUserDetailsApiCall(true)
                }
                else -> {}
            }
        }

        // The ErrorMessage branch reads a message from the response data, falls back to a generic
        // text, and passes true as the toast flag, as the Success branch does.
        odp2SharedViewModel.lvCreateSubscription.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.ApiError<SubscriptionResponse> -> activity?.showCustomToast(
                    it.errorResponse?.errorMessage
                        ?: "Oops! Something went wrong",
                    false
                )
                is Resource.ErrorMessage<SubscriptionResponse> -> activity?.showCustomToast(
                    it.data?.message
                        ?: "Oops! Something went wrong",
                    true
                )
                is Resource.Success<SubscriptionResponse> -> activity?.showCustomToast(
                    it.data?.message
                        ?: "Offer redeem date updated for user",
                    true
                )
                else -> {}
            }
        }
    }

    /**
     * Logs the drawer-open click event, then shows the sheet. It is reached from the VIEW_CODE CTA
     * action, a tap on the coupon card and the trigger LiveData.
     */
    private fun openCouponDrawer() {
        odp2SharedViewModel.fireEventOnClick(
            Event.EVENT_OPEN_COUPON_DRAWER_CLICKED,
            PageTemplate.ODP_COUPON_DRAWER
        )
        openCouponDrawerSheet()
    }

    /**
     * Only non-null extras go into the bundle, so the drawer must cope with any of the four being
     * missing. The sheet is shown in childFragmentManager, which ties it to this fragment's
     * lifecycle. Every call creates a new instance and replaces bottomSheetCouponDrawer.
     */
    private fun openCouponDrawerSheet() {
        val bundle = Bundle()
        odp2SharedViewModel.gemsModelForCouponDrawer?.let {
            bundle.putParcelable("GemsDetails", it)
        }
        odp2SharedViewModel.getGemsModelForGenerateNextCtaOnCouponDrawer()?.let {
            bundle.putParcelable("GenerateNextGemsDetails", it)
        }
        odp2SharedViewModel.redeemRewardText?.let {
            bundle.putString("rewardRedeemedText", it)
        }
        odp2SharedViewModel.redeemRewardIcon?.let {
            bundle.putString("rewardRedeemedIcon", it)
        }
        val fm = childFragmentManager
        bottomSheetCouponDrawer = getCouponDrawerBottomSheet(
            bundle
        )
        bottomSheetCouponDrawer?.show(fm, "CouponDrawerFragment")
    }

    /**
     * The menu gallery is added, not replaced, into the activity's container, so this fragment
     * stays below it and back pops only the menu. commitAllowingStateLoss lets the commit go
     * through even after the activity saved its state, in which case the transaction may not be
     * restored.
     */
    private fun openMenuFragment() {
        val menuGalleryFragment = MenuGalleryFragment.newInstance()
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(
                R.id.fragmentFrameContainer,
                menuGalleryFragment,
                MenuGalleryFragment::class.java.simpleName
            )

            ?.addToBackStack(MenuGalleryFragment::class.java.simpleName)
            ?.commitAllowingStateLoss()
    }

    /**
     * The raw timings map is turned into a parcelable list by the shared model. A null title
     * becomes an empty string before it goes into the bundle.
     */
    private fun openTimingsBottomSheet(
        mapTimings: LinkedHashMap<String, String>?,
        timingTitle: String?
    ) {
        val bundle = Bundle()
        bundle.putParcelableArrayList("timingMap", odp2SharedViewModel.getTimingsList(mapTimings))
        bundle.putString("timingTitle", timingTitle ?: "")
        val newInstance = FragmentContainerBottomSheet.newInstance(
            FragmentContainerBottomSheet.BottomSheetFragmentType.SEE_ALL_TIMING_FRAGMENT,
            bundle
        )
        val fm = childFragmentManager
        newInstance.show(fm, "TimingsFragment")
    }

    /**
     * When a transition name is present, the enter transition is held until
     * startPostponedEnterTransition is called. The same inflated image transition is used for both
     * entering and returning.
     */
    private fun prepareSharedElementTransition() {
        Logger.debug(TAG, "viewModel?.transitionName ${odp2SharedViewModel.transitionName}")
        if (StringUtils.isNotBlank(odp2SharedViewModel.transitionName)) {
            // A transition name was passed, so the image is shared with the source screen
            postponeEnterTransition()
            val transition: Transition = TransitionInflater.from(context)
                .inflateTransition(R.transition.image_shared_element_transition)
            sharedElementEnterTransition = transition
            sharedElementReturnTransition = transition
        }
    }

    /**
     * Logs a screen view named offerDetailScreen2 with the offer name and user details. It runs
     * once per onViewCreated.
     */
    private fun screenViewedEvent() {
        firebaseScreenView(
            activity,
            "offerDetailScreen2",
            odp2SharedViewModel.offersDTO?.name,
            odp2SharedViewModel.userDetailsResponse
        )
    }

    /**
     * Shared builder for tab and section events: the offer name (null allowed) plus the fixed
     * offer type, sent through CommonEvent.fireClevertapEvent.
     */
    private fun sendTabSelectedEvent(eventName: String) {
        val hashMap = HashMap<String, Any?>()
        hashMap[getString(R.string.event_offer_name)] =
            odp2SharedViewModel.offersDTO?.name
        hashMap[EventKeys.OFFER_TYPE] = offerTypeForEvent
        CommonEvent.fireClevertapEvent(
            activity, eventName, hashMap, odp2SharedViewModel.userDetailsResponse
        )
    }

    /**
     * The card's visibility comes from the shared model. The active-coupon label shows only when
     * the active-coupon list has at least one entry: null and empty both hide it.
     */
    private fun setActiveCouponUI(odp2CtaDetailsResponse: Odp2CtaDetailsResponse) {
        val visibility = odp2SharedViewModel.getAvailedCouponCardVisibility()
        with(binding.odp2HeaderTitleLayoutConatainer) {
            couponCard.couponCardContainer.visibility =
                visibility
            if (odp2CtaDetailsResponse.redemptionDetails?.activeCoupons.isNullOrEmpty()) {
                couponCard.activeCouponTv.visibility = View.GONE
            } else {
                couponCard.activeCouponTv.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Dispatches the pending CTA action by type. A null actionType is passed as an empty string,
     * and unrecognised types do nothing. The value is set back to null afterwards, so if the
     * observer gets the value again (for example after the view is recreated) it sees null and the
     * let skips it, and no redirect or payment runs twice.
     */
    private fun setCtaActionObserver() {
        odp2SharedViewModel.ctaActionLiveData.observe(viewLifecycleOwner) { ctaDetails ->
            ctaDetails?.let {
                when (OfferActionType.getOfferActionType(it.actionType ?: "")) {
                    OfferActionType.VIEW_CODE -> {
                        openCouponDrawer()
                    }
                    OfferActionType.REVIEW_ORDER -> {
                        // The label, coupon code, plan type and variant come from the CTA data.
                        // Nulls become empty strings, so the payment flow always gets non-null
                        // arguments.
                        startSubscriptionPaymentFlow(
                            odp2SharedViewModel.userDetailsResponse,
                            it.label ?: "",
                            it.data?.couponCode ?: "",
                            "offerDetailScreen2",
                            getString(R.string.odp2_offer_screen),
                            it.data?.planType ?: "",
                            it.data?.variantName ?: "",
                            sourcePage = "offerDetailScreen2",
                            pageTemplate = PageTemplate.OFFER_DETAIL_PAGE
                        )
                    }
                    OfferActionType.URL_REDIRECTION -> {
                        RedirectionAppFlowsUtil.urlRedirectionExternal(
                            it.data?.redirectionUrl ?: "",
                            parentContext
                        )
                    }
                    OfferActionType.WEB_VIEW -> {
                        activity?.let { parentAct ->
                            RedirectionAppFlowsUtil.urlRedirectionInternal(
                                parentAct,
                                it.data?.redirectionUrl ?: ""
                            )
                        }
                    }
                    OfferActionType.LOGIN -> {
                        // Login starts only while attached to an activity. The loginSource string
                        // is mapped to an API login source, and the whole CTA goes along with it.
                        activity?.let { parentAct ->
                            RedirectionAppFlowsUtil.startLoginFlow(
                                activity = parentAct,
                                loginSourceType = LoginSourceType.getLoginSourceForApi(
                                    it.data?.loginSource ?: ""
                                ),
                                ctaDetails = it
                            )
                        }
                    }
                    OfferActionType.REFER_NOW -> {
                        Logger.debug(
                            TAG,
                            "Start Referral share flow if referral type coupon"
                        )
                        // requireActivity throws if the fragment is detached when this action
                        // arrives. The other redirects use activity?.let or parentContext.
                        RedirectionAppFlowsUtil.triggerReferralShareFlow(
                            activity = requireActivity(),
                            getUserDetailsResponse = odp2SharedViewModel.userDetailsResponse,
                            imageUrl = IMAGE_URL,
                            pageTemplate = PageTemplate.OFFER_DETAIL_PAGE,
                            sourceOrigin = EventConstant.ODP2
                        )
                    }
                    else -> {
                        // Do nothing
                    }
                }
                odp2SharedViewModel.setCtaActionLiveData(null)
            }
        }
    }

    /**
     * resolveAttribute with resolveRefs set follows attribute references, so typedValue.data holds
     * the final color of loader_theme_color_1, which is applied to the loader background.
     */
    private fun setDefaultLoaderColor() {
        val typedValue = TypedValue()
        parentContext.theme.resolveAttribute(R.attr.loader_theme_color_1, typedValue, true)
        binding.progressL.progressCl.setBackgroundColor(typedValue.data)
    }

    /**
     * Hides the facilities container when the content list is null or empty. If content exists but
     * the label is null, the method returns without hiding the container or setting an adapter.
     * Otherwise a horizontal list of facilities is shown under the label.
     */
    private fun setFacilitiesView(response: Odp2OfferDetailsResponse) {
        if (response.details?.sections?.facilities?.content.isNullOrEmpty()) {
            binding.odp2FacilitiesLayoutView.odp2FnqTncAboutContainer.visibility = View.GONE
            return
        }
        val content = response.details?.sections?.facilities?.content ?: return
        val label = response.details?.sections?.facilities?.label ?: return
        binding.odp2FacilitiesLayoutView.odp2FacilitiesTitle.text = label
        val mFacilitiesAdapter = OdpFacilitiesAdapter(parentContext, content)
        binding.odp2FacilitiesLayoutView.odp2FacilitiesRecyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.odp2FacilitiesLayoutView.odp2FacilitiesRecyclerView.adapter = mFacilitiesAdapter
    }

    /**
     * Builds the FnqTncAbout tabs only when the shared model reports tab data. When there is none,
     * only the view pager is hidden, not the tab layout.
     */
    private fun setFnqNTncNAboutView(response: Odp2OfferDetailsResponse) {
        val fnqTncAboutData = odp2SharedViewModel.getFnqTncAboutData(response)
        if (fnqTncAboutData.isEmpty()) {
            binding.odp2FnqTncAboutConatinerView.odp2FnqTncAboutViewPager.visibility = View.GONE
            return
        }
        val odp2Sections = response.details?.sections ?: return
        odp2OdpFnqTncAboutPagerAdapter = OdpFnqTncAboutTabAdapter(
            parentContext,
            odp2Sections,
            fnqTncAboutData,
            this
        )
        binding.odp2FnqTncAboutConatinerView.odp2FnqTncAboutViewPager.adapter =
            odp2OdpFnqTncAboutPagerAdapter
        // TabLayoutMediator creates one tab per adapter page and names each from the adapter. A
        // title that cannot be found becomes an empty label.
        TabLayoutMediator(
            binding.odp2FnqTncAboutConatinerView.odp2FnqTncAboutTabLayout,
            binding.odp2FnqTncAboutConatinerView.odp2FnqTncAboutViewPager
        ) { tabLayoutForViewPagerHost, tabPosition ->
            var viewTypeLabel = odp2OdpFnqTncAboutPagerAdapter?.getItemTitle(position = tabPosition)

            viewTypeLabel = viewTypeLabel ?: ""
            tabLayoutForViewPagerHost.text = viewTypeLabel
        }.attach()

        // Has to run after attach: the tab views it styles exist only once the mediator has filled
        // the TabLayout.
        setUpTabLayoutForFnqNTncNAboutView()
        // Swiping is turned off, so pages change only by tapping tabs. The callback is
        // unregistered and then registered, which keeps exactly one registration when data arrives
        // more than once.
        binding.odp2FnqTncAboutConatinerView.odp2FnqTncAboutViewPager.isUserInputEnabled = false
        binding.odp2FnqTncAboutConatinerView.odp2FnqTncAboutViewPager.unregisterOnPageChangeCallback(
            onTncAndFnqTAbPageChangeCallback
        )
        binding.odp2FnqTncAboutConatinerView.odp2FnqTncAboutViewPager.registerOnPageChangeCallback(
            onTncAndFnqTAbPageChangeCallback
        )
    }

    /**
     * Prefers companyName, then name, then an empty string. It runs first with the passed-in
     * offer, before any fetch, and again when offer details arrive.
     */
    private fun setHeaderData() {
        binding.toolbarOfferNameTv.text =
            odp2SharedViewModel.offersDTO?.companyName ?: odp2SharedViewModel.offersDTO?.name
            ?: ""
    }

    /**
     * The tab list comes from the shared model's state rather than from the response. The response
     * is needed only for its sections, and a missing sections object aborts after the emptiness
     * check.
     */
    private fun setHighlightsTabAdapter(response: Odp2OfferDetailsResponse) {
        val tabDataAvailableFromSection = odp2SharedViewModel.getTabDataAvailableFromSection()
        if (tabDataAvailableFromSection.isEmpty()) {
            binding.odp2TabLayoutContainer.odp2TabNViewpagerLayout.visibility = View.GONE
            return
        }

        val odp2Sections = response.details?.sections ?: return
        odp2viewPagerAdapter = Odp2TabAdapter(
            parentContext,
            odp2Sections,
            tabDataAvailableFromSection,
            this
        )
        binding.odp2TabLayoutContainer.odp2TabViewPager.adapter = odp2viewPagerAdapter

        TabLayoutMediator(
            binding.odp2TabLayoutContainer.odp2TabLayout,
            binding.odp2TabLayoutContainer.odp2TabViewPager
        ) { tabLayoutForViewPagerHost, tabPosition ->
            var viewTypeLabel = odp2viewPagerAdapter?.getItemTitle(position = tabPosition)
            viewTypeLabel = viewTypeLabel ?: ""
            tabLayoutForViewPagerHost.text = viewTypeLabel
        }.attach()

        // As with the FnqTncAbout pager, swipes are off and the page callback is re-registered so
        // there is only ever one.
        binding.odp2TabLayoutContainer.odp2TabViewPager.isUserInputEnabled = false
        binding.odp2TabLayoutContainer.odp2TabViewPager.unregisterOnPageChangeCallback(
            onKeyAndRedeemTAbPageChangeCallback
        )
        binding.odp2TabLayoutContainer.odp2TabViewPager.registerOnPageChangeCallback(
            onKeyAndRedeemTAbPageChangeCallback
        )

        // Replaces the earlier typeface listener. The selected tab gets the extra-bold font and
        // the one left gets the semi-bold font.
        highlightsTabSelectedListener?.let {
            binding.odp2TabLayoutContainer.odp2TabLayout.removeOnTabSelectedListener(it)
        }
        val tabSelectedListener = object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabTypeface(
                    tab,
                    ResourcesCompat.getFont(parentContext, R.font.bevietnampro_extrabold)
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabTypeface(
                    tab,
                    ResourcesCompat.getFont(parentContext, R.font.bevietnampro_semibold)
                )//deselect
            }
        }
        highlightsTabSelectedListener = tabSelectedListener
        binding.odp2TabLayoutContainer.odp2TabLayout.addOnTabSelectedListener(tabSelectedListener)

    }

    /**
     * Autoscroll settings are stored in the shared model first, with a default duration when none
     * is given, and later reads such as onPageSelected use them. With no landing page or no
     * images, no pager holder is built, and onResume then skips restarting the progress.
     */
    private fun setImageAdapter(response: Odp2OfferDetailsResponse) {
        val landingPage = response.details?.media?.landingPage ?: return
        odp2SharedViewModel.setAutoScrollEnabled(
            landingPage.autoScroll,
            landingPage.autoScrollDuration ?: BralaTroConstants.DEFAULT_AUTO_SCROLL_DURATION
        )
        val images = landingPage.images ?: return
        // Progress segments are set up before the pager exists, using the duration the shared
        // model just stored.
        setUpImagesProgress(images, odp2SharedViewModel.imageAutoScrollDuration)
        // The page indicator is turned off because storiesProgressView shows the page position.
        // This fragment receives page callbacks through ImageViewPagerCallback.
        imageViewPagerHolder = ImageViewPagerHolder.ImageViewPagerHolderBuilder(
            parentContext,
            binding.frameImageContainer,
            images as ArrayList<ImageViewPagerHolder.ImageItem>
        )
            .setImageViewPagerCallback(this)
            .setAutoScrollEnabled(
                odp2SharedViewModel.isImageAutoScrollEnabled,
                odp2SharedViewModel.imageAutoScrollDuration
            )
            .setIndicatorEnabled(false)
            .setImageScaleType(ImageView.ScaleType.FIT_XY)
            .setShouldUseViewPagerOne(true)
            .build()
    }

    /**
     * Share reads the current offer-details value when tapped. Before details arrive, that value
     * or its share block is null and the tap does nothing.
     */
    private fun setListeners() {
        binding.backIv.setOnClickListener {
            backButtonClicked()
        }
        binding.toolbarBackIv.setOnClickListener { backButtonClicked() }
        binding.shareIv.setOnClickListener {
            shareButtonClicked(odp2SharedViewModel.odp2OfferDetailsResponseLiveData.value?.data as Odp2OfferDetailsResponse?)
        }
        binding.odp2HeaderTitleLayoutConatainer.couponCard.couponCardContainer.setOnClickListener {
            openCouponDrawer()
        }
    }

    /**
     * Shows the logo strip, loads the logo only when one is given, and sets the trending tag from
     * the first display tag.
     */
    private fun setLogoAndIcon(response: Odp2OfferDetailsResponse) {
        binding.logoLayout.visibility = View.VISIBLE
        response.details?.logo?.let {
            setBoxImageFromURL(
                binding.odp2HeaderTitleLayoutConatainer.offerLogoImage,
                it
            )
        }
        setTagIcon(response.details?.displayTagList)
    }

    /**
     * Hides the container when the must-try list is null or empty. After that check, mustTry
     * cannot be null, so the cast to MustTry holds.
     */
    private fun setMustTryView(response: Odp2OfferDetailsResponse) {
        if ((response.details?.sections?.mustTry?.contentList.isNullOrEmpty())) {
            binding.odp2MustTryContainerView.visibility = View.GONE
            return
        }

        val contentList = response.details?.sections?.mustTry?.contentList ?: return
        // Inflated without attaching to the parent. The view is added by hand after any earlier
        // row is removed, and bind runs once the row is in the container.
        val mustTryBinding = Odp2MustTryDishViewLayoutBinding.inflate(
            layoutInflater,
            binding.odp2MustTryContainerView,
            false
        )
        val mustTryDishViewHolder =
                MustTryDishViewHolder(
                    mustTryBinding,
                    parentContext,
                    contentList,
                    response.details?.sections?.mustTry as MustTry
                )
        response.details?.sections?.mustTry?.label?.let {
            mustTryBinding.mustTryDishTitle.text = it
        }
        mustTryRowView?.let { binding.odp2MustTryContainerView.removeView(it) }
        mustTryRowView = mustTryDishViewHolder.itemView
        binding.odp2MustTryContainerView.addView(mustTryDishViewHolder.itemView)
        mustTryDishViewHolder.bind()
    }

    /**
     * Every observer uses viewLifecycleOwner, so they are removed when the view is destroyed and
     * registered again in the next onViewCreated. LiveData gives each new observer its latest
     * value, so data fetched in setUpView still reaches them.
     */
    private fun setObservers() {
        setOdp2OfferDetailsObserver()
        setOdp2CtaDetailsObserver()
        setShowLoadingObserver()
        observeGenerateActivateMembershipResponse()
        claimCashbackObserver()
        setCtaActionObserver()
        observeCouponDrawerTrigger()
    }

    /**
     * checkOfferApisSuccess runs on every emission, whatever the state, before this observer's own
     * handling. On Success, the CTA-dependent UI is built, the viewed event is logged and the
     * bindings are refreshed. Here the loader is hidden only on errors; on success it is hidden
     * through showLoadingLiveData.
     */
    private fun setOdp2CtaDetailsObserver() {
        odp2SharedViewModel.odp2CtaDetailsLiveData.observe(viewLifecycleOwner, {
            Logger.debug(
                ODP2SharedViewModel.TAG,
                " setOfferDetailDynamicObserver progressCl.visibility : ${binding.progressL.progressCl.visibility}"
            )
            odp2SharedViewModel.checkOfferApisSuccess()
            when (it) {
                is Resource.Success<Odp2CtaDetailsResponse> -> {
                    it.data?.let { staticDataResponse ->
                        setUIData(staticDataResponse)
                        detailViewedEvent()
                        // invalidateAll makes every data-binding expression evaluate again against
                        // odp2SharedViewModel, so layout-bound fields pick up the new CTA data.
                        binding.invalidateAll()
                    }
                }
                is Resource.ApiError<Odp2CtaDetailsResponse> -> {
                    hideLoading()
                    setOfferDetailsFailure(
                        it.errorResponse?.errorMessage ?: "Oops! Something went wrong"
                    )
                }
                is Resource.ErrorMessage<Odp2CtaDetailsResponse> -> {
                    hideLoading()
                    setOfferDetailsFailure(
                        it.errorString.toString()
                    )
                }
                is Resource.Loading<Odp2CtaDetailsResponse> -> {
                    showLoading()
                }
                else -> {}
            }
        })
    }

    /**
     * Same state handling as the CTA observer, for the static offer content. Success rebuilds
     * every content section through setOfferDetailStaticData.
     */
    private fun setOdp2OfferDetailsObserver() {
        odp2SharedViewModel.odp2OfferDetailsResponseLiveData.observe(viewLifecycleOwner, {
            Logger.debug(
                ODP2SharedViewModel.TAG,
                " setOfferDetailStaticObserver progressCl.visibility : ${binding.progressL.progressCl.visibility}"
            )
            odp2SharedViewModel.checkOfferApisSuccess()
            when (it) {
                is Resource.Success<Odp2OfferDetailsResponse> -> {
                    it.data?.let { staticDataResponse ->
                        Logger.debug(
                            TAG,
                            "setOfferDetailStaticObserver() , binding.odp2StaticDataResponse : $staticDataResponse"
                        )
                        setOfferDetailStaticData(staticDataResponse)
                    }
                }
                is Resource.ApiError<Odp2OfferDetailsResponse> -> {
                    hideLoading()
                    setOfferDetailsFailure(
                        it.errorResponse?.errorMessage ?: "Oops! Something went wrong"
                    )
                }
                is Resource.ErrorMessage<Odp2OfferDetailsResponse> -> {
                    hideLoading()
                    setOfferDetailsFailure(
                        it.errorString.toString()
                    )
                }
                is Resource.Loading<Odp2OfferDetailsResponse> -> {
                    showLoading()
                }
                else -> {}
            }
        })
    }

    /**
     * Rebuilds every content section from a single response, in layout order. The share icon shows
     * only when the response has a share block. The gradient comes last because it reads the
     * company color from the shared model.
     */
    private fun setOfferDetailStaticData(response: Odp2OfferDetailsResponse) {
        binding.invalidateAll()
        setHeaderData()
        if (response.details?.share != null)
            binding.shareIv.visible()
        else
            binding.shareIv.gone()
        setLogoAndIcon(response)
        setImageAdapter(response)
        setHighlightsTabAdapter(response)
        setFacilitiesView(response)
        setMustTryView(response)
        setFnqNTncNAboutView(response)
        setSimilarBenefitsView(response)
        setRuntimeGradientOnTitle()
    }

    /**
     * Does nothing unless the fragment is attached, added and visible. Without a network
     * connection the internet-lost variant is shown. Otherwise the generic variant is shown with
     * the given message, and the default empty message keeps the resource's own subtitle.
     */
    private fun setOfferDetailsFailure(message: String = "") {
        if (activity == null || !isAdded || !isVisible) {
            return
        }
        if (!NetworkUtils.isConnected(activity?.applicationContext))
            showRetryView(ErrorCases.INTERNET_LOST_LIGHT.data().type)
        else showRetryView(
            ErrorCases.OOPS_LIGHT.data().type,
            message
        )
    }

    /**
     * Shows the gems row only when a reward is present. Icon and count are each hidden when
     * missing, and the count is shown as an integer after toInt. The row's visibility feeds
     * adjustImagePagerCoverMargin, which is why setUIData calls this first.
     */
    private fun setRewardInfoView(tpReward: GemsModel?) {


        if (tpReward != null) {
            binding.gemsLayout.visibility = View.VISIBLE
            val icon = tpReward.icon
            if (icon != null) {
                binding.icGems.loadUrl(icon)
                binding.icGems.visibility = View.VISIBLE
            } else {
                binding.icGems.visibility = View.GONE
            }
            val gems = tpReward.gems
            if (gems != null) {
                binding.tvTitle.text = gems.toInt().toString()
                binding.tvTitle.visibility = View.VISIBLE
            } else {
                binding.tvTitle.visibility = View.GONE
            }
            binding.tvGemsTitle.text = tpReward.text

            // The gems pill is always tinted with the same fixed CTA color, whatever the reward.
            val colorStateList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.tp_cta_bg_color_4
                )
            )
            ViewCompat.setBackgroundTintList(binding.tpGemsLayout, colorStateList)
        } else {
            binding.gemsLayout.visibility = View.GONE
        }
    }

    /**
     * Builds a top-to-bottom gradient for the logo strip. It starts at the company color with
     * alpha 0 and blends into two fixed colors at stops 0, 0.6 and 1. The cover gets the solid
     * company color, so the strip fades into it.
     */
    private fun setRuntimeGradientOnTitle() {
        val position = floatArrayOf(0.0f, 0.6f, 1f)
        val parsedColor = getParsedColor(odp2SharedViewModel.getCompanyColor())
        val gradientDrawable = GradientDrawable()
        gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        // setColors with offsets exists only from API 29. Older devices spread the three colors
        // evenly, which puts the middle color at 0.5 instead of 0.6.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            gradientDrawable.setColors(
                intArrayOf(
                    ColorUtils.setAlphaComponent(parsedColor, 0),
                    resources.getColor(R.color.odp2_gradient_color_1),
                    resources.getColor(R.color.odp2_gradient_color_2)
                ), floatArrayOf(
                    position[0], position[1],
                    position[2]
                )
            )
        } else {
            gradientDrawable.setColors(
                intArrayOf(
                    ColorUtils.setAlphaComponent(parsedColor, 0),
                    resources.getColor(R.color.odp2_gradient_color_1),
                    resources.getColor(R.color.odp2_gradient_color_2)
                )
            )
        }
        gradientDrawable.cornerRadius = 0f
        binding.logoLayout.background = gradientDrawable

        binding.coverCl.setBackgroundColor(parsedColor)
    }

    /**
     * The saving card's visibility is decided entirely by the shared model.
     */
    private fun setSavingCardUI() {
        val visibility = odp2SharedViewModel.getSavingCardVisibility()
        with(binding.odp2HeaderTitleLayoutConatainer) {
            savingCard.savingCard.visibility = visibility
        }
    }

    /**
     * Both null and false mean loading is over. The loader is hidden and the header and CTA are
     * revealed, which also sets the scroll margin again.
     */
    private fun setShowLoadingObserver() =
        odp2SharedViewModel.showLoadingLiveData.observe(
            viewLifecycleOwner
        ) {
            if (it != null && it) showLoading()
            else {
                hideLoading()
                showHeaderAndCtaLayout()
            }
        }

    /**
     * Similar offers win over similar restaurants, but content and label are picked independently.
     * For example, if similarOffers has the label "More deals" but null content, and the
     * restaurant block has three items, the three restaurants show under "More deals". With no
     * content at all, the section is hidden.
     */
    private fun setSimilarBenefitsView(response: Odp2OfferDetailsResponse) {
        val content = response.similarOffers?.content
            ?: response.similarRestaurantDetails?.content
            ?: arrayListOf()

        val label = response.similarOffers?.label
            ?: response.similarRestaurantDetails?.label
            ?: ""

        if (content.isEmpty()) {
            binding.odp2SimilarOffersContainer.vwSimilarOffersContainer.gone()
        } else {
            binding.odp2SimilarOffersContainer.tvSimilarOffersTitle.text =
                label
            // Creating this adapter also enables the one-time SIMILAR_RESTAURANTS_VIEWED event in
            // showToolbarWithAnim.
            similarRestaurantAdapter = Odp2SimilarRestaurantAdapter(
                content,
                this@ODP2Fragment
            )
            binding.odp2SimilarOffersContainer.rvSimilarOffersRecyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.odp2SimilarOffersContainer.rvSimilarOffersRecyclerView.adapter =
                similarRestaurantAdapter
            binding.odp2SimilarOffersContainer.vwSimilarOffersContainer.visible()
        }
    }

    /**
     * A tab's view is a ViewGroup. Every direct TextView child gets the typeface, and icons and
     * other children are left alone. A null tab or view returns at once.
     */
    private fun setTabTypeface(tab: TabLayout.Tab?, typeface: Typeface?) {
        val viewGroup = tab?.view ?: return

        for (i in 0 until viewGroup.childCount) {
            val tabItemView = tab.view.getChildAt(i)
            if (tabItemView is TextView) {
                tabItemView.typeface = typeface
            }
        }
    }

    /**
     * Only the first tag is shown. The icon is hidden when the list is null or empty or the first
     * entry is an empty string.
     */
    private fun setTagIcon(displayTagList: ArrayList<String>?) {
        if (displayTagList.isNullOrEmpty() || displayTagList[0].isEmpty()) {
            binding.odp2HeaderTitleLayoutConatainer.ivTrending.visibility = View.GONE
        } else {
            setBoxImageFromURL(
                binding.odp2HeaderTitleLayoutConatainer.ivTrending,
                displayTagList[0]
            )
        }
    }

    /**
     * Used only when a transition name was passed. The container's name must match the one given
     * to the source view for the shared-element image to animate between them.
     */
    private fun setTransitionName() {
        if (StringUtils.isNotBlank(odp2SharedViewModel.transitionName)) {
            binding.frameImageContainer.transitionName = odp2SharedViewModel.transitionName
        }
    }

    /**
     * The order matters: setRewardInfoView sets the gems visibility before
     * adjustImagePagerCoverMargin reads it to size the margin.
     */
    private fun setUIData(odp2CtaDetailsResponse: Odp2CtaDetailsResponse) {
        setActiveCouponUI(odp2CtaDetailsResponse)
        setSavingCardUI()
        setUnlockTrackerIcon(odp2CtaDetailsResponse)
        setRewardInfoView(odp2CtaDetailsResponse.tpRewardDetails)
        adjustImagePagerCoverMargin()
    }

    /**
     * Hidden when the tracker or its icon is null or blank. Otherwise the icon is loaded with
     * setBoxImageFromURL.
     */
    private fun setUnlockTrackerIcon(odp2CtaDetailsResponse: Odp2CtaDetailsResponse) {
        if (odp2CtaDetailsResponse.unlockTracker?.icon.isNullOrBlank()) {
            binding.odp2CtaLayout.unlockIv.visibility = View.GONE
        } else {
            setBoxImageFromURL(
                binding.odp2CtaLayout.unlockIv,
                odp2CtaDetailsResponse.unlockTracker?.icon
            )
        }
    }

    /**
     * One progress segment per image, each lasting the autoscroll duration. With zero or one image
     * the bar is hidden: three images give three segments, and one image gives none.
     */
    private fun setUpImagesProgress(list: ArrayList<*>, progressDuration: Long) {
        binding.odp2HeaderTitleLayoutConatainer.storiesProgressView.setStoriesCount(list.size)
        binding.odp2HeaderTitleLayoutConatainer.storiesProgressView.setStoryDuration(
            progressDuration
        )
        if (list.isEmpty() || list.size == 1) {
            binding.odp2HeaderTitleLayoutConatainer.storiesProgressView.gone()
        }

    }

    /**
     * The TabLayout's first child is its internal strip, a LinearLayout holding one view per tab.
     * Each tab gets a 16dp end margin and no start margin, and its tooltip is cleared.
     */
    private fun setUpTabLayoutForFnqNTncNAboutView() {
        val viewGroup =
            binding.odp2FnqTncAboutConatinerView.odp2FnqTncAboutTabLayout.getChildAt(0) as ViewGroup

        val tabsCount = viewGroup.childCount
        for (j in 0 until tabsCount) {
            val tabView = viewGroup.getChildAt(j)

            val layoutParams = tabView.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginEnd = KtxUtils.convertDpToPixel(
                16f,
                parentContext
            ).toInt()
            layoutParams.marginStart = KtxUtils.convertDpToPixel(
                0f,
                parentContext
            ).toInt()
            tabView.layoutParams = layoutParams

            // Passing null to TooltipCompat removes any tooltip on the tab view, so long-presses
            // show nothing.
            TooltipCompat.setTooltipText(tabView, null)
            binding.odp2FnqTncAboutConatinerView.odp2FnqTncAboutTabLayout.requestLayout()
        }

    }

    /**
     * Stores the context as early as possible, so every later callback can use it without needing
     * requireContext.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.parentContext = context
    }

    /**
     * Arguments must be read before the transition check, because the transition name comes from
     * them. The slide-up enter and exit transitions are used only when no shared-element
     * transition applies.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getDataFromIntent()
        val transition = TransitionInflater.from(parentContext)
        if (StringUtils.isBlank(odp2SharedViewModel.transitionName)) {
            enterTransition = transition.inflateTransition(R.transition.fragment_slide_up)
            exitTransition = transition.inflateTransition(R.transition.fragment_slide_up)
        }
        Logger.debug(
            TAG,
            " OfferDetailFrag onCreate  $this"
        )
    }

    /**
     * The binding's lifecycle owner is the fragment itself, and the shared model is exposed to the
     * layout's binding expressions. The app bar offset listener is added on every view creation.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.debug(TAG, "onCreateView hhh ..")
        binding = LayoutOdp2FragmentBinding.inflate(
            layoutInflater,
            container,
            false
        )

        binding.lifecycleOwner = this
        binding.odp2SharedViewModel = odp2SharedViewModel
        binding.appBar.addOnOffsetChangedListener(this)
        return binding.root
    }

    /**
     * Runs after the view is destroyed, so it uses the last binding to stop the progress view and
     * release the pager holder and the three adapters. Each nullable field is skipped if it was
     * never created.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.debug(TAG, "onDestroy() called")
        binding.odp2HeaderTitleLayoutConatainer.storiesProgressView.destroy()
        imageViewPagerHolder?.onDestroy()
        similarRestaurantAdapter?.onDestroy()
        odp2viewPagerAdapter?.onDestroy()
        odp2OdpFnqTncAboutPagerAdapter?.onDestroy()
    }

    /**
     * Called by the FnqTncAbout adapter when a page's content height may have changed. The height
     * is recomputed for the current page with offset 0, as if the pager were at rest.
     */
    override fun onEvaluateViewPagerHeight() {
        Logger.debug(
            TAG,
            " evalauateViewPagerHeight  ${binding.odp2FnqTncAboutConatinerView.odp2FnqTncAboutViewPager.currentItem}  "
        )
        val layoutManager = getOdp2TncAndFnqLayoutManager()
        val viewPager =
            binding.odp2FnqTncAboutConatinerView.odp2FnqTncAboutViewPager
        recalculateTabHeight(
            binding.odp2FnqTncAboutConatinerView.odp2FnqTncAboutViewPager.currentItem,
            0f,
            layoutManager,
            viewPager
        )
    }

    /**
     * FAQ CTAs go into the same LiveData as other CTAs, so setCtaActionObserver handles them and
     * then clears the value.
     */
    override fun onFaqCtaClick(ctaDetails: CtaDetails) {
        odp2SharedViewModel.setCtaActionLiveData(ctaDetails)
    }

    /**
     * Dispatches by hyperlink type. Timings open a bottom sheet, the menu opens the gallery
     * fragment, and call opens the dialer only if a number is present. Directions, custom links
     * and unknown types all open redirectionUrl with an action-view intent, and do nothing when
     * data or the URL is null.
     */
    override fun onHyperLinkClick(hyperlink: Hyperlink) {
        when (hyperlink.type) {
            Hyperlink.HyperlinkType.VIEW_ALL_TIMINGS.value -> openTimingsBottomSheet(
                hyperlink.data?.timings,
                hyperlink.data?.header ?: ""
            )
            Hyperlink.HyperlinkType.VIEW_MENU.value -> openMenuFragment()
            Hyperlink.HyperlinkType.CALL_RESTAURANT.value -> {
                hyperlink.data?.restaurantMobile?.let {
                    KtxUtils.startDialerIntent(
                        requireActivity(),
                        mobile = it
                    )
                }
            }
            Hyperlink.HyperlinkType.GET_DIRECTION.value -> {
                hyperlink.data?.redirectionUrl?.let {
                    KtxUtils.openActionViewIntentForLink(
                        context = requireActivity(),
                        linkUrl = it
                    )
                }
            }
            Hyperlink.HyperlinkType.CUSTOM_LINK.value -> {
                hyperlink.data?.redirectionUrl?.let {
                    KtxUtils.openActionViewIntentForLink(
                        context = requireActivity(),
                        linkUrl = it
                    )
                }
            }
            else -> {
                hyperlink.data?.let {
                    it.redirectionUrl?.let {
                        KtxUtils.openActionViewIntentForLink(
                            context = requireActivity(),
                            linkUrl = it
                        )
                    }
                }
            }
        }
    }

    override fun onODP2OfferResult(result: ActivityResult) {
    }

    /**
     * View.getY() goes from 0 to minus totalScrollRange as the bar collapses, so the ratio runs
     * from 0 to 1. With a range of 600, y = -360 gives 0.6 and the toolbar shows, while y = -200
     * gives about 0.33 and it hides. A range of zero gives NaN, which fails the comparison and
     * hides the toolbar.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val offsetAlpha = -(appBarLayout.y / appBarLayout.totalScrollRange).toDouble()
        Logger.debug(
            TAG,
            "onOffsetChanged totalScrollRange : ${appBarLayout.totalScrollRange} offsetAlpha : $offsetAlpha"
        )
        if (offsetAlpha > 0.5) {
            Logger.debug(TAG, "onOffsetChanged show scroll state toolbar")
            showToolbarWithAnim()
        } else {
            Logger.debug(TAG, "onOffsetChanged hide scroll state toolbar")
            hideToolbarWithAnim()
        }
    }

    /**
     * A result from this launch closes the screen through a back press.
     */
    override fun onOlpOfferResult(result: ActivityResult) {
        requireActivity().onBackPressed()
    }

    override fun onPageClicked(position: Int) {
    }

    /**
     * Every segment is first reset. With autoscroll on, the story animation starts at the selected
     * page; with it off, progress is set through the selected index.
     */
    override fun onPageSelected(position: Int) {
        binding.odp2HeaderTitleLayoutConatainer.storiesProgressView.setMinProgressForAll()
        if (odp2SharedViewModel.isImageAutoScrollEnabled)
            binding.odp2HeaderTitleLayoutConatainer.storiesProgressView.startStories(position)
        else
            binding.odp2HeaderTitleLayoutConatainer.storiesProgressView.setMaxProgressTillIndex(
                position
            )
    }

    /**
     * Resets the progress segments and pauses the pager holder. onResume restarts both from the
     * holder's current page.
     */
    override fun onPause() {
        super.onPause()
        Logger.debug(TAG, "onPause() called.....")
        binding.odp2HeaderTitleLayoutConatainer.storiesProgressView.setMinProgressForAll()
        imageViewPagerHolder?.onPause()
    }

    override fun onResume() {
        super.onResume()
        Logger.debug(TAG, "onResume() called")
        // The holder exists only when images were loaded. Without it, onResume leaves the progress
        // view alone.
        if (imageViewPagerHolder != null) {
            binding.odp2HeaderTitleLayoutConatainer.storiesProgressView.startStories(
                imageViewPagerHolder!!.currentPosition
            )
            imageViewPagerHolder?.onResume()
        }
    }

    /**
     * Opens another offer in a new activity, passing a fresh OffersDTO that has only the name set.
     * The keys match those read by getDataFromIntent, and user details are passed on so the next
     * screen does not start without them.
     */
    override fun onSimilarRestaurantItemClick(similarRestaurantContent: SimilarOfferDetails.Content) {

        val offersDTO = OffersDTO()
        offersDTO.name = similarRestaurantContent.name

        val bundle = Bundle()
        bundle.putParcelable("OFFER_DTO", offersDTO)
        bundle.putString("ANIMATION_FROM", "DEFAULT")
        bundle.putString("SOURCE_ORIGIN", EventSource.ODP2.sourceName)
        bundle.putParcelable(
            "GET_USER_DETAILS_RESPONSE",
            odp2SharedViewModel.userDetailsResponse
        )
        ODPFlowActivity.openActivity(
            requireActivity(),
            odpFlowLauncher,
            bundle
        )
    }

    /**
     * A non-null response replaces the stored user details, and both offer APIs are then fetched
     * again, so the CTA shows the state after payment.
     */
    override fun onSubscriptionPaymentResult(userDetailsResponse: GetUserDetailsResponse?) {
        userDetailsResponse?.let {
            odp2SharedViewModel.userDetailsResponse = it
        }
        dataHandling()
    }

    override fun onUserDetailAPIFailure(errorMessage: String) {}

    /**
     * The force-refresh flag is ignored; the response is just stored in the shared model.
     */
    override fun onUserDetailAPIResult(
        getUserDetailsResponse: GetUserDetailsResponse,
        isForceRefresh: Boolean
    ) {
        setUserDetailsResponse(getUserDetailsResponse)
    }

    /**
     * The loader starts hidden. setUpView fetches data before setObservers registers the
     * observers, which is fine because LiveData delivers the latest value when an observer
     * subscribes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.progressL.progressCl.visibility = View.GONE
        setUpView()
        setObservers()
        screenViewedEvent()
    }

    /**
     * Header and CTA stay hidden until loading finishes. The transition setup and the header text
     * use only the arguments read in onCreate, so they come before the data fetch.
     */
    private fun setUpView() {
        hideHeaderAndCtaLayout()
        prepareSharedElementTransition()
        setHeaderData()
        setTransitionName()
        dataHandling()
        initData()
        setListeners()
    }

    /**
     * Shares the message and deep-link URL joined by a space, with nulls as empty strings. A
     * message "Try this" with no URL is sent as "Try this " with a trailing space. The click event
     * fires only when a share block exists.
     */
    private fun shareButtonClicked(odp2OfferDetailsResponse: Odp2OfferDetailsResponse?) {
        Logger.debug(
            TAG,
            "shareButtonClicked() share Obj : ${odp2OfferDetailsResponse?.details?.share}"
        )
        odp2OfferDetailsResponse?.details?.share?.let { share ->
            odp2SharedViewModel.fireEventOnClick(
                Event.EVENT_SHARE_BTN_CLICKED,
                PageTemplate.OFFER_DETAIL_PAGE
            )
            KtxUtils.startShareIntent(
                requireActivity(),
                "${share.message ?: ""} ${share.dlUrl ?: ""}"
            )
        }
    }

    /**
     * Gives the error sheet the popup content, offer name and user details, shown in
     * childFragmentManager so it goes with this fragment.
     */
    private fun showGenerateCodeErrorBottomSheetPopUp(generateCodePopUpDetails: GenerateCodePopUpDetails) {
        val bundle = Bundle()
        bundle.putParcelable("popUpDetails", generateCodePopUpDetails)
        bundle.putString("offerName", odp2SharedViewModel.offersDTO?.name)
        bundle.putParcelable(
            "getUserDetails",
            odp2SharedViewModel.userDetailsResponse
        )
        FragmentContainerBottomSheet
            .newInstance(
                FragmentContainerBottomSheet.BottomSheetFragmentType.REDEEM_ERROR_POP_UP_FRAGMENT,
                bundle
            ).show(childFragmentManager, "RedeemErrorPopUpFragment")
    }

    /**
     * Reveals the parts hidden during loading, then sets the scroll margin to the now-visible CTA
     * bar.
     */
    private fun showHeaderAndCtaLayout() {
        binding.coverCl.visibility = View.VISIBLE
        binding.odp2CtaLayout.ctaLayout.visibility = View.VISIBLE
        adjustImagePagerCoverMargin()
    }

    /**
     * Hides any error layout first, so a retry does not leave the error view under the loader.
     */
    private fun showLoading() {
        binding.errorL.visibility = View.GONE
        binding.progressL.progressCl.visibility = View.VISIBLE

    }

    /**
     * Hides the loader, fills the error image and text for the given type, and overrides the
     * subtitle only with a non-empty message. Retry shows the loader and asks the shared model to
     * fetch again. The listener is replaced on each call.
     */
    private fun showRetryView(type: String, message: String = "") {
        binding.progressL.progressCl.visibility = View.GONE
        UiUtils.getInstance().setErrorResources(
            type,
            binding.layoutErrorContainer.errorIv,
            binding.layoutErrorContainer.errorTv,
            binding.layoutErrorContainer.errorSubTv
        )
        if (!TextUtils.isEmpty(message)) binding.layoutErrorContainer.errorSubTv.text = message
        binding.layoutErrorContainer.retryB.setOnClickListener {
            showLoading()
            odp2SharedViewModel.retryOdp2DataApis()
        }
        binding.errorL.visibility = View.VISIBLE
    }

    /**
     * Besides showing the toolbar, the first collapse sends one impression for each section that
     * exists: the first highlights tab, the first FnqTncAbout tab and the similar-restaurants
     * list. A flag is set only when its adapter exists, so a section that loads later is still
     * reported on a later collapse.
     */
    private fun showToolbarWithAnim() {

        if (!isKeyHighlightEventSent) {
            odp2viewPagerAdapter?.let {
                sendTabSelectedEvent(it.getEventName(position = 0))
                isKeyHighlightEventSent = true
            }
        }

        if (!isAboutEventSent) {
            odp2OdpFnqTncAboutPagerAdapter?.let {
                sendTabSelectedEvent(it.getEventName(position = 0))
                isAboutEventSent = true
            }
        }
        if (!isSimilarRestaurantViewedEventSent) {
            if (similarRestaurantAdapter != null) {
                sendTabSelectedEvent(Event.SIMILAR_RESTAURANTS_VIEWED.oldName)
                isSimilarRestaurantViewedEventSent = true
            }
        }

        if (activity != null) {
            if (binding.toolbarV.visibility == View.INVISIBLE) {
                Logger.debug(TAG, "OFFSET_TEST showToolbarWithAnim() : toolbar show")
                binding.toolbarV.visibility = View.VISIBLE
                binding.backCl.visibility = View.INVISIBLE
                binding.toolbarV.isClickable = true
                binding.toolbarV.isFocusable = true
            }
        }
    }

    /**
     * The label is made transparent, not removed, so the button keeps its size while the loading
     * GIF shows. Clicks are blocked so the action cannot be sent twice.
     */
    private fun startCtaLoading() {
        KtxUtils.setLoadingGif(
            binding.odp2CtaLayout.generatecodeCtaProgressIv,
            context
        )
        binding.odp2CtaLayout.generateCodeBtn.isClickable = false
        binding.odp2CtaLayout.generateCodeTv.setTextColor(
            ContextCompat.getColor(
                parentContext,
                R.color.colorTransparent
            )
        )
        binding.odp2CtaLayout.generatecodeCtaProgressIv.visibility = View.VISIBLE
    }

    /**
     * Restores white label text and clickability and hides the GIF. Success handlers that lock the
     * CTA must run after this, or it would be clickable again.
     */
    private fun stopCtaLoading() {
        binding.odp2CtaLayout.generateCodeBtn.isClickable = true
        binding.odp2CtaLayout.generateCodeTv.setTextColor(
            ContextCompat.getColor(
                parentContext,
                R.color.colorTextWhite
            )
        )
        binding.odp2CtaLayout.generatecodeCtaProgressIv.visibility = View.GONE
    }

    /**
     * Public setter, also used by onUserDetailAPIResult. It writes to the shared model, so other
     * fragments of the activity see the new user details.
     */
    fun setUserDetailsResponse(userDetailsResponse: GetUserDetailsResponse) {
        odp2SharedViewModel.userDetailsResponse = userDetailsResponse
    }

    /**
     * newInstance sets no arguments. Unless the caller supplies them, getDataFromIntent finds
     * nothing and the shared model keeps whatever it already holds.
     */
    companion object {
        const val TAG_FRAGMENT_TRANSACTION = "ODP2Fragment"
        fun newInstance(): ODP2Fragment {
            return ODP2Fragment()
        }
    }

}
