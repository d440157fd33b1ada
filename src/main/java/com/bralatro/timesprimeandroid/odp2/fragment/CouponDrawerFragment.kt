/*
 * Shows a bottom-sheet coupon drawer built from the activity-scoped ODP2SharedViewModel. It reads
 * optional gems and reward values from its arguments in onCreateView, before onViewCreated binds
 * the sections, so setUpView can use them. setUpView fills the active and expired coupon lists,
 * the gems views, the reward text, the footer colour and the subscription date picker from the
 * model's current LiveData values. Observers on three LiveData streams switch the CTA or
 * full-screen loaders, and they rebuild every section when new CTA details arrive.
 * isCouponDrawerOpen on the shared model is true from onViewCreated until onDestroy.
 */
package com.bralatro.timesprimeandroid.odp2.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.GemsModel
import com.bralatro.timesprimeandroid.databinding.FragmentCouponDrawerBinding
import com.bralatro.timesprimeandroid.odp2.adapter.CouponDrawerAdapter
import com.bralatro.timesprimeandroid.odp2.adapter.CouponDrawerAdapter.CouponActionListener
import com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.ViewAnimationHelper
import com.bralatro.timesprimeandroid.utils.getColorFromAttr
import com.bralatro.timesprimeandroid.utils.gone
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.showCustomToast
import com.bralatro.timesprimeandroid.utils.visible
import com.bralatro.timesprimeandroid.views.FragmentContainerBottomSheetSharedViewModel
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import org.apache.commons.lang3.StringUtils
import app.data.resource.Resource
import java.util.Calendar

@AndroidEntryPoint
class CouponDrawerFragment : Hilt_CouponDrawerFragment(), CouponActionListener {
    private val TAG = "CouponDrawerFragment"
    /**
     * Scoped to the activity, so this instance is shared with the host; coupon data is read from
     * its LiveData values, not from arguments.
     */
    private val odP2SharedViewModel: ODP2SharedViewModel by activityViewModels()
    /**
     * Only used to forward gemsModel through showGemsView.
     */
    private val sharedViewModelBottomSheetContainer: FragmentContainerBottomSheetSharedViewModel by activityViewModels()
    /**
     * Assigned in onCreateView, so every helper that touches binding must run after that point.
     */
    private lateinit var binding: FragmentCouponDrawerBinding
    /**
     * Starts as the argument value and is replaced by gemsModelForCouponDrawer after each
     * successful CTA details refresh.
     */
    private var gemsModel: GemsModel? = null
    private var rewardRedeemedDisplayText: String? = null
    private var rewardRedeemedDisplayIcon: String? = null
    /**
     * Read only by showGemsDetailsOnGenerateNextCta; while it is null that section's visibility is
     * never touched.
     */
    private var generateNextGemsModel: GemsModel? = null
    /**
     * Stays null until setUpView runs with the subscription date CTA visible; until then
     * showDatePickerDialog does nothing.
     */
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * Captured in onAttach and used for adapters, the dialog, colours and animations.
     */
    private lateinit var parentContext: Context

    companion object {
        const val KEY_GEMS_DETAIL_OBJ = "GemsDetails"
        const val KEY_GENERATE_NEXT_GEMS_DETAIL = "GenerateNextGemsDetails"
        const val KEY_REWARD_REDEEMED_TEXT = "rewardRedeemedText"
        const val KEY_REWARD_REDEEMED_ICON = "rewardRedeemedIcon"
        const val TAG_FRAGMENT_TRANSACTION = "CouponDrawerFragment"

        /**
         * A null bundle leaves arguments unset, so getDataFromIntent leaves all four optional
         * fields null; callers fill the bundle under the KEY_ constants above.
         */
        fun newInstance(bundle: Bundle? = null): CouponDrawerFragment {
            val fragment = CouponDrawerFragment()
            bundle?.let {
                fragment.arguments = it
            }
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCouponDrawerBinding.inflate(layoutInflater, container, false)
        // Arguments are read here, before onViewCreated, so the first setUpView already sees
        // gemsModel, generateNextGemsModel and the reward text.
        getDataFromIntent()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d(TAG, "onViewCreated() called")
        // Hands the model to the layout so binding expressions can use it.
        binding.odp2SharedViewModel = odP2SharedViewModel
        // Sections are bound from the current values first. Once the view lifecycle starts, the
        // CTA details observer also receives the latest value, so it can run setUpView again.
        setUpView()
        setObservers()
        setClickListeners()
        screenViewedEvent()
        // Lowered in onDestroy, not onDestroyView, so the flag stays true for as long as the
        // fragment exists, even after its view is gone.
        odP2SharedViewModel.isCouponDrawerOpen = true
    }

    override fun onDestroy() {
        super.onDestroy()
        odP2SharedViewModel.isCouponDrawerOpen = false
    }

    /**
     * Contains all logic to decide bottom sheet height
     */
    private fun getCtaHeight(): Int {
        // The base height is the taller default_drawer_height_2 when the expired section is
        // visible, so setInActiveCoupons must have set that visibility first. Each visible CTA
        // then adds its own dimension, each truncated to whole pixels. Example: with a base of 100
        // and partner 48 and next-code 40 visible, the result is 188.
        var ctaHeight = if (binding.vwScroll.layoutInactiveCoupon.isVisible) /*If Expired Coupon there then one heading will be*/ resources.getDimension(
            R.dimen.default_drawer_height_2
        ).toInt() else resources.getDimension(R.dimen.default_drawer_height).toInt()
        if (odP2SharedViewModel.getShowBillingCtaVisibility() == View.VISIBLE) {
            ctaHeight += resources.getDimension(R.dimen.show_billing_cta_height).toInt()
        }
        if (odP2SharedViewModel.getPartnerCtaVisibility() == View.VISIBLE) {
            ctaHeight += resources.getDimension(R.dimen.partner_cta_height).toInt()
        }

        if (odP2SharedViewModel.getNxtCodeCtaVisibility() == View.VISIBLE) {
            ctaHeight += resources.getDimension(R.dimen.generate_next_cta_height).toInt()
        }
        if (odP2SharedViewModel.getSubsDateCtaVisibility() == View.VISIBLE) {
            ctaHeight += resources.getDimension(R.dimen.sm_date_widget_cta_height).toInt()
        }
        if (odP2SharedViewModel.getNextCodeMsgVisibility() == View.VISIBLE) {
            ctaHeight += resources.getDimension(R.dimen.nxt_coupon_msg_height).toInt()
        }
        return ctaHeight
    }

    private fun getDataFromIntent() {
        Logger.d(TAG, "getDataFromIntent() arguments : $arguments")
        arguments?.let { bundle ->
            bundle.apply {
                // Each field is set only when its key is present; a missing key leaves the field
                // at its earlier value, which is null on first use.
                if (containsKey(KEY_GEMS_DETAIL_OBJ)) {
                    gemsModel = getParcelable(KEY_GEMS_DETAIL_OBJ)
                }
                if (containsKey(KEY_GENERATE_NEXT_GEMS_DETAIL)) {
                    generateNextGemsModel = getParcelable(KEY_GENERATE_NEXT_GEMS_DETAIL)
                }
                if (containsKey(KEY_REWARD_REDEEMED_TEXT)) {
                    rewardRedeemedDisplayText = getString(KEY_REWARD_REDEEMED_TEXT)
                }
                if (containsKey(KEY_REWARD_REDEEMED_ICON)) {
                    rewardRedeemedDisplayIcon = getString(KEY_REWARD_REDEEMED_ICON)
                }
            }
        }
    }

    /**
     * Prepares the dialog without showing it; a null timestamp opens it on today's date.
     */
    private fun initDatePicker(dateTimeInMillis: Long?) {
        val currentDate = Calendar.getInstance()
        var dateObj = Calendar.getInstance()

        if (null != dateTimeInMillis) {
            dateObj.timeInMillis = dateTimeInMillis
            // If the day difference between the stored date and now comes out negative, the picker
            // opens on today instead of the stored date.
            if (KtxUtils.getDifferenceDaysBtwTimestamps(dateObj.timeInMillis, currentDate.timeInMillis) < 0)
                dateObj = currentDate
        }

        var year = dateObj[Calendar.YEAR]
        var month = dateObj[Calendar.MONTH]
        var day = dateObj[Calendar.DAY_OF_MONTH]

        datePickerDialog = DatePickerDialog(
            parentContext,
            R.style.DialogThemeDark,
            { _: DatePicker?, pickedYear: Int, monthOfYear: Int, dayOfMonth: Int ->
                year = pickedYear
                month = monthOfYear
                day = dayOfMonth
                // DatePicker months are zero-based (0 is January), and monthOfYear is passed
                // unchanged to both convertToMillis and formatDate.
                val dateChangedInMillis = KtxUtils.convertToMillis(dayOfMonth, monthOfYear, pickedYear)
                odP2SharedViewModel.fireEventOnClick(
                    Event.EVENT_SUBS_DATE_CHANGE_CLICKED,
                    PageTemplate.ODP_COUPON_DRAWER
                )
                // The opaque loader around this call is driven by the lvCreateSubscription
                // observer.
                odP2SharedViewModel.updateSubscription(dateChangedInMillis)

                // value returns the object held by the LiveData, so the write below changes it in
                // place without notifying observers. The next setUpView then opens the picker on
                // the chosen date.
                val couponDetails =
                    odP2SharedViewModel.odp2CtaDetailsLiveData.value
                val offerSubscriptionDetails =
                    couponDetails?.data?.couponDetails?.offerSubscriptionDetails
                offerSubscriptionDetails?.dateInMillis =
                    dateChangedInMillis//keep the cached details in step with the updated subscription
                // The label is updated directly because no observer refreshes it from the changed
                // cached details.
                binding.vwDrawerCta.tvDate.text = KtxUtils.formatDate(
                    pickedYear, monthOfYear, dayOfMonth, BralaTroConstants.DD_MMM_YY
                )
            },
            year,
            month,
            day
        )
        // Blocks future dates; together with the clamp above, the initial date never lies after
        // today.
        datePickerDialog?.datePicker?.maxDate = System.currentTimeMillis()
    }

    private fun screenViewedEvent() {
        // Logs both a screen view and a CDP page-view event, using the offer name, user details
        // and origin from the shared model.
        firebaseScreenView(
            activity,
            "couponDrawerClicked",
            odP2SharedViewModel.offersDTO?.name,
            odP2SharedViewModel.userDetailsResponse
        )
        AnalyticsManager.trackAnalyticsEvent(
            event = Event.CDP_PAGE_VIEWED,
            eventType = AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            userDetailsResponse = odP2SharedViewModel.userDetailsResponse,
            sourceOrigin = odP2SharedViewModel.originSource,
            pageTemplate = PageTemplate.ODP_COUPON_DRAWER
        )
    }

    private fun setActiveCoupons() {
        // Falls back to an empty title when the offer details or their label are missing.
        binding.vwScroll.tvTitleActive.text =
            odP2SharedViewModel.odp2OfferDetailsResponseLiveData.value?.data?.details?.couponDetails?.activeCouponsLabel
                ?: StringUtils.EMPTY

        val couponDetails =
            odP2SharedViewModel.odp2CtaDetailsLiveData.value
        val details = couponDetails?.data
        val redemptionDetails = details?.redemptionDetails

        // When redemptionDetails is null the recycler keeps whatever adapter it already had.
        redemptionDetails?.let { redemptionDetails ->
            val adapter = CouponDrawerAdapter(
                parentContext,
                redemptionDetails.activeCoupons ?: ArrayList(),
                CouponDrawerAdapter.CouponType.ACTIVE,
                redemptionDetails.expiredCoupons?.size ?: 0,
                redemptionDetails.maxRedemption
                    ?: redemptionDetails.activeCoupons?.size ?: 0,
                this
            )
            // reverseLayout is true, so the first item sits at the bottom and the list grows
            // upward.
            val layoutManager = LinearLayoutManager(parentContext, RecyclerView.VERTICAL, true)
            binding.vwScroll.rvActiveCoupon.layoutManager = layoutManager
            binding.vwScroll.rvActiveCoupon.adapter = adapter
        }
    }

    /**
     * All CTA click will be handled here
     */
    private fun setClickListeners() {
        binding.vwDrawerCta.vwCtaNxtCode.setOnClickListener {
            odP2SharedViewModel.onGenerateNxtCtaClick()
        }
        binding.vwDrawerCta.btnCtaPartner.setOnClickListener {
            odP2SharedViewModel.onPartnerCtaClick()
        }
        // Shows the dialog built by the last initDatePicker call; if none was built, the tap does
        // nothing.
        binding.vwDrawerCta.vwSubsDateCta.setOnClickListener {
            showDatePickerDialog()
        }
    }

    private fun setCollapseClickListenerForExpired() {
        // Toggles the expired list according to its current visibility. Each setInActiveCoupons
        // call replaces this listener.
        binding.vwScroll.layoutInactiveCoupon.setOnClickListener {
            if (binding.vwScroll.rvInactiveCoupon.isVisible) {
                KtxUtils.closeWithAnim(parentContext, binding.vwScroll.rvInactiveCoupon)
                // The rotation is set after the animation starts so the arrow keeps its end state:
                // 0 when collapsed, 180 when expanded.
                binding.vwScroll.ivCollapse.startAnimation(ViewAnimationHelper.cloakWiseRotate(180F, 0F)); binding.vwScroll.ivCollapse.rotation =
                    0F
            } else {
                KtxUtils.openWithAnim(parentContext, binding.vwScroll.rvInactiveCoupon)
                binding.vwScroll.ivCollapse.startAnimation(ViewAnimationHelper.antiCloakWiseRotate(180F, 360F)); binding.vwScroll.ivCollapse.rotation =
                    180F
            }
        }
    }

    private fun setFooter() {
        val couponDetails =
            odP2SharedViewModel.odp2CtaDetailsLiveData.value
        // A missing nextCodeCta or a null disabled flag counts as enabled and gets the normal text
        // colour.
        val isCouponGenDisable = couponDetails?.data?.couponDetails?.nextCodeCta?.disabled == true
        binding.vwDrawerCta.tvCtaNxtCode.setTextColor(
            parentContext.getColorFromAttr(
                if (isCouponGenDisable) R.attr.tp_generate_cta_disabled_text_color else R.attr.tp_text_color_1
            )
        )
    }

    private fun setInActiveCoupons() {
        val couponDetails =
            odP2SharedViewModel.odp2CtaDetailsLiveData.value
        val details = couponDetails?.data
        val redemptionDetails = details?.redemptionDetails
        val expiredCoupons = redemptionDetails?.expiredCoupons

        // The section shows only when there is at least one expired coupon; a null or empty list
        // hides it.
        if (redemptionDetails != null && expiredCoupons != null && expiredCoupons.size >= 1) {
            binding.vwScroll.layoutInactiveCoupon.visibility = View.VISIBLE

            binding.vwScroll.tvTitleInactive.text =
                couponDetails?.data?.couponDetails?.expiredCouponsLabel.orEmpty()

            // The count_brackets resource is formatted with the number of expired coupons.
            binding.vwScroll.tvInactiveCnt.text =
                String.format(resources.getString(R.string.count_brackets), expiredCoupons.size)

            // Mirrors the active adapter: the other count is the active size, and the limit falls
            // back to the expired size when maxRedemption is null.
            val adapter = CouponDrawerAdapter(
                parentContext,
                expiredCoupons,
                CouponDrawerAdapter.CouponType.INACTIVE,
                redemptionDetails.activeCoupons?.size ?: 0,
                redemptionDetails.maxRedemption
                    ?: expiredCoupons.size,
                this
            )
            val layoutManager = LinearLayoutManager(parentContext, RecyclerView.VERTICAL, true)
            binding.vwScroll.rvInactiveCoupon.layoutManager = layoutManager
            binding.vwScroll.rvInactiveCoupon.adapter = adapter
            // The expand/collapse listener is attached only when the section is shown.
            setCollapseClickListenerForExpired()
        } else {
            binding.vwScroll.layoutInactiveCoupon.visibility = View.GONE
        }
    }

    /**
     * Fits the bottom sheet height to the CTAs plus the given number of coupon cards,
     * capped at the maximum bottom sheet height
     */
    private fun setLayoutHeight(
        visibleCouponCount: Int = odP2SharedViewModel.odp2CtaDetailsLiveData.value?.data?.redemptionDetails?.activeCoupons?.size
            ?: 0
    ) {
        // The height is the coupon card height times visibleCouponCount plus getCtaHeight, capped
        // at coupon_bottom_sheet_height_max. Example: 3 cards of 120 plus a CTA height of 200
        // gives 560; with a maximum of 500 the height is set to 500.
        var clHeight: Int
        clHeight =
            resources.getDimension(R.dimen.coupon_bottom_sheet_height_max).toInt()
        val cardHeight =
            resources.getDimension(R.dimen.coupon_card_height)
                .toInt() * visibleCouponCount + getCtaHeight()
        if (cardHeight <= clHeight)
            clHeight = cardHeight
        binding.clMainContainer.layoutParams.height = clHeight
    }

    private fun setObservers() {

        // Loading disables the next-code CTA; every other state re-enables it. The response data
        // itself is not used here.
        odP2SharedViewModel.lvGeneratedCouponsResponse.observe(viewLifecycleOwner) { resource ->
            Logger.d(TAG, " GeneratedCouponsObserver ::: $resource  ")
            when (resource) {
                is Resource.Loading -> {
                    startCtaLoading()
                }
                is Resource.Success -> {
                    stopCtaLoading()
                }
                is Resource.ApiError -> {
                    stopCtaLoading()
                }
                is Resource.ErrorMessage -> {
                    stopCtaLoading()
                }
            }
        }

        // Only a Success with non-null data rebuilds the drawer; Success with null data just stops
        // the loader.
        odP2SharedViewModel.odp2CtaDetailsLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Resource.Loading -> {
                    startCtaLoading()
                }
                is Resource.Success -> {
                    // stopCtaLoading runs before setUpView, so setFooter's disabled-aware colour
                    // replaces the plain white that stopCtaLoading sets.
                    stopCtaLoading()
                    it.data?.let {
                        // gemsModel is read before the reset below, so setUpView passes the fresh
                        // value to showGemsView.
                        gemsModel = odP2SharedViewModel.gemsModelForCouponDrawer
                        setUpView()
                        odP2SharedViewModel.resetGemsDetailAfterCouponGenerated()
                        // Re-evaluates every binding expression so visibility getters on the model
                        // reflect the new details.
                        binding.invalidateAll()
                        binding.vwScroll.vwScroll.scrollTo(0, 0)
                    }
                }
                is Resource.ApiError -> {
                    stopCtaLoading()
                }
                is Resource.ErrorMessage -> {
                    stopCtaLoading()
                }
            }
        })

        // This observer is bound to the view's lifecycle. It stays registered
        // until the view is destroyed.
        odP2SharedViewModel.lvCreateSubscription.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    showLoadingOpaque()
                }
                is Resource.Success -> {
                    hideLoadingOpaque()
                }
                is Resource.ApiError -> {
                    hideLoadingOpaque()
                }
                is Resource.ErrorMessage -> {
                    hideLoadingOpaque()
                }
            }
        }
    }

    /**
     * Binds all drawer sections from the shared view model
     */
    private fun setUpView() {
        // Order matters: setInActiveCoupons sets the expired section's visibility, which
        // getCtaHeight reads.
        setActiveCoupons()
        showGemsView()
        showGemsDetailsOnGenerateNextCta()
        showRedeemedRewardText()
        setInActiveCoupons()
        setFooter()
        // The picker is rebuilt on every call from the cached date, so a date picked earlier
        // becomes the dialog's starting date.
        if (odP2SharedViewModel.getSubsDateCtaVisibility() == View.VISIBLE) {
            val value =
                odP2SharedViewModel.odp2CtaDetailsLiveData.value
            val dateInMillis =
                value?.data?.couponDetails?.offerSubscriptionDetails?.dateInMillis
            initDatePicker(dateInMillis)
        }
    }

    private fun showDatePickerDialog() {
        datePickerDialog?.show()
    }

    /**
     * On next coupon generate gem msg will show here in below of generate next cta
     */
    private fun showGemsDetailsOnGenerateNextCta() {
        // With no generate-next gems model, the layout keeps its current visibility.
        generateNextGemsModel?.let { gemsModel ->
            if (odP2SharedViewModel.getNxtCodeCtaVisibility() == View.VISIBLE) {
                binding.vwDrawerCta.generateNextGemsLayout.visibility = View.VISIBLE
                binding.vwDrawerCta.icGems.loadUrl(gemsModel.icon)
                // The gem count is shown as plain text in the CTA title.
                binding.vwDrawerCta.tvCtaTitle.text = gemsModel.gems.toString()
                binding.vwDrawerCta.tvCtaGemsTitle.text = gemsModel.text
            } else {
                binding.vwDrawerCta.generateNextGemsLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Method to show Gem View from common Activity
     */
    private fun showGemsView() {
        // Forwards gemsModel as-is, including null.
        sharedViewModelBottomSheetContainer.showGemsView(gemsModel)
    }

    private fun showLoadingOpaque() {
        binding.vwLoading.clLoaderContainer.visible()
    }

    private fun hideLoadingOpaque() {
        binding.vwLoading.clLoaderContainer.gone()
    }

    /**
     * To Show reward successfully redeemed color text
     */
    private fun showRedeemedRewardText() {
        // A null text hides only the text view; the icon's visibility is left as it was.
        rewardRedeemedDisplayText?.let {
            binding.vwScroll.icUnlockedGems.loadUrl(rewardRedeemedDisplayIcon)
            binding.vwScroll.icUnlockedGems.visibility = View.VISIBLE
            binding.vwScroll.tvUnlockedGems.text = it
            binding.vwScroll.tvUnlockedGems.visibility = View.VISIBLE
        } ?: run {
            binding.vwScroll.tvUnlockedGems.visibility = View.GONE
        }
    }

    private fun startCtaLoading() {
        // Uses the nullable context for the GIF, while the colour below uses parentContext.
        KtxUtils.setLoadingGif(binding.vwDrawerCta.ivCtaLoadingGif, context)
        binding.vwDrawerCta.vwCtaNxtCode.isClickable = false
        // The label is made transparent so only the loading GIF shows while the CTA cannot be
        // tapped.
        binding.vwDrawerCta.tvCtaNxtCode.setTextColor(
            ContextCompat.getColor(
                parentContext,
                R.color.colorTransparent
            )
        )
        binding.vwDrawerCta.ivCtaLoadingGif.visible()
    }

    private fun stopCtaLoading() {
        // Restores white text whether or not the CTA is disabled; only a later setFooter applies
        // the disabled colour again.
        binding.vwDrawerCta.vwCtaNxtCode.isClickable = true
        binding.vwDrawerCta.tvCtaNxtCode.setTextColor(
            ContextCompat.getColor(
                parentContext,
                R.color.colorTextWhite
            )
        )
        binding.vwDrawerCta.ivCtaLoadingGif.gone()
    }

    override fun onCopyClicked(couponCode: String) {
        // The toast appears only while the fragment is attached to an activity.
        activity?.let {
            showCustomToast(
                getString(R.string.code_copied_to_clipboard),
                true
            )
        }
        // Blank codes are not copied, but the analytics event below still fires for them.
        if (StringUtils.isNotBlank(couponCode)) KtxUtils.copyText(context, couponCode)
        odP2SharedViewModel.fireEventOnCouponClick(couponCode)
    }
}
