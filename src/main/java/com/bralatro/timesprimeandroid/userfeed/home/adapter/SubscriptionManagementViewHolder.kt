/*
 * Renders a subscription-management card inside a feed or landing-page list. The card has four
 * parts: a header for the user's own (internal) subscription, a list of bundled benefits, a list
 * of external subscriptions, and a swipeable banner carousel. The constructor's init block sets
 * the background, applies the page-specific layout, and builds the adapters once. bind() then
 * fills in texts and images and wires the call-to-action buttons. Every tap goes two ways: to
 * SubscriptionActionListener for the action and to WidgetEventListener for analytics.
 * handleUIForSource must run before setupAdapter, because it sets how many bundled rows stay
 * visible.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.WidgetEventListener
import com.ramotion.cardslider.CardSnapHelper
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.SubscriptionManagementWidget
import com.bralatro.timesprimeandroid.data.model.UserSubscription
import com.bralatro.timesprimeandroid.databinding.SubscriptionManagementWidgetLayoutBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.bannerviewport.Banners
import com.bralatro.timesprimeandroid.userfeed.SourcePageType
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.BannerAdapter
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.DeeplinkUtil
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.utils.SpacingItemDecoration
import com.bralatro.timesprimeandroid.utils.gone
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.visible
import logging.Logger

/**
 * The widget and user details are fixed per holder, so bind() re-renders the same data.
 * dynamicBannerCallback receives carousel taps. A null viewPortBGColor keeps the layout's own
 * background. sourcePageType defaults to the home feed, which keeps the full header.
 */
class SubscriptionManagementViewHolder(
    val binding: SubscriptionManagementWidgetLayoutBinding,
    val context: Context,
    private val listener: SubscriptionActionListener,
    private val feedInteration: WidgetEventListener?,
    private val dynamicBannerCallback: HeroBannerListener? = null,
    private val subscriptionManagementWidget: SubscriptionManagementWidget?,
    private val userDetailsResponse: GetUserDetailsResponse?,
    private val sourcePageType: SourcePageType = SourcePageType.USER_FEED_HOME_PAGE,
    private val viewPortBGColor: Int? = null
) :
    BaseViewHolder(binding.root, context) {

    /**
     * Holds the elapsedRealtime value of the last accepted banner tap, for the two-second throttle
     * below.
     */
    private var mLastClickTime: Long = 0
    /**
     * Built on the first setupAdapter call with a non-empty bundle list. Once it is non-null,
     * later calls only swap its data.
     */
    private var bundleSubscriptionAdapter: BundleSubscriptionAdapter? = null
    /**
     * Created on the first setupAdapter call even for an empty list. Later calls replace its data.
     */
    private var externalSubscriptionAdapter: SubscriptionOfferAdapter? = null
    private var isExpanded: Boolean = false
    /**
     * Number of bundled items shown before the "more benefits" footer. It is 4 on the home feed.
     * On the landing page it is raised to the list size, so nothing is cut off.
     */
    private var bundleItemsCollapsedStateCount = 4

    init {
        bundleItemsCollapsedStateCount = 4
        setUpViewBG()
        handleUIForSource(sourcePageType)
        // Must follow handleUIForSource: the truncation and the footer count read
        // bundleItemsCollapsedStateCount.
        setupAdapter(subscriptionManagementWidget)
        setupInterventionAdapter(subscriptionManagementWidget)
    }

    /**
     * Setting the count to the full list size makes take() keep every item and the footer
     * condition false. For example, 6 bundled items give a count of 6 and no footer. A null list
     * falls back to 4, but then no bundle adapter is built.
     */
    private fun handleUIForLandingPage() {
        val internalSubscription = subscriptionManagementWidget?.internalSubscription
        bundleItemsCollapsedStateCount =
            internalSubscription?.bundledSubscriptions?.size ?: 4
        binding.mainHeaderTv.visibility = View.GONE
        binding.icUnderLine.visibility = View.GONE
        binding.tvTitle.visibility = View.GONE

        // getDimension returns pixels as a float; toInt truncates any fraction.
        val margin =
            context.resources.getDimension(R.dimen.margin_1)
        (binding.widgetHeaderTv.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            margin.toInt()
    }

    /**
     * Runs both in init and in every bind(), so the header visibility and collapsed count are
     * reapplied on each bind.
     */
    private fun handleUIForSource(sourcePageType: SourcePageType) = when (sourcePageType) {
        SourcePageType.SM_LANDING_PAGE -> handleUIForLandingPage()
        else -> keepUIAsItIs()
    }

    /**
     * Restores the default count of 4 and the three header views that the landing-page variant
     * hides.
     */
    private fun keepUIAsItIs() {
        bundleItemsCollapsedStateCount = 4
        binding.mainHeaderTv.visibility = View.VISIBLE
        binding.tvTitle.visibility = View.VISIBLE
        binding.icUnderLine.visibility = View.VISIBLE
    }


    /**
     * Shows each section title only when it has text. TextUtils.isEmpty treats null as empty, so a
     * null widget hides both the internal and external titles.
     */
    private fun setSubTitle() {
        with(subscriptionManagementWidget) {
            if (!TextUtils.isEmpty(this?.internalSubscription?.title)) {
                with(binding.widgetHeaderTv) {
                    text = subscriptionManagementWidget?.internalSubscription?.title
                    visibility = View.VISIBLE
                }
            } else {
                binding.widgetHeaderTv.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(this?.externalSubscription?.title)) {
                with(binding.tvExternalSubsTitle) {
                    text = subscriptionManagementWidget?.externalSubscription?.title
                    visibility = View.VISIBLE
                }
            } else {
                binding.tvExternalSubsTitle.visibility = View.GONE
            }
        }
    }

    /**
     * Colours only the parent view, and only when a colour was passed.
     */
    private fun setUpViewBG() {
        viewPortBGColor?.let {
            with(binding) {
                parentView.setBackgroundColor(it)
            }
        }
    }

    /**
     * Fills both lists. The internal section is hidden when internalSubscription is null.
     * Otherwise the bundle adapter is built the first time a non-empty list arrives and refreshed
     * on later calls. The external list is then merged and bound the same way.
     */
    private fun setupAdapter(subscriptionManagementWidget: SubscriptionManagementWidget?) {
        with(subscriptionManagementWidget) {
            if (null != this?.internalSubscription) {
                binding.sMLayout.visibility = View.VISIBLE
                // When the adapter is still null and the list is empty, control reaches the else
                // branch. Its own empty check leaves the list untouched.
                if (null == bundleSubscriptionAdapter && !(this.internalSubscription?.bundledSubscriptions.isNullOrEmpty())) {
                    val linearLayoutManager =
                        LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    binding.sMOfferRv.layoutManager = linearLayoutManager
                    val bundleSubscriptionItems =
                        DataUtils.getBundleSubscriptionItems(this.internalSubscription?.bundledSubscriptions as ArrayList<UserSubscription>)
                    val renewData = ArrayList<BundleSubsMultiItem>().apply {
                        addAll(bundleSubscriptionItems)
                    }
                    // DataUtils may return no items, in which case no adapter, footer or listeners
                    // are set up.
                    if (renewData.isNotEmpty()) {

                        // Only the first items are shown while collapsed
                        (renewData.take(bundleItemsCollapsedStateCount) as MutableList<BundleSubsMultiItem>).also {
                            bundleSubscriptionAdapter =
                                BundleSubscriptionAdapter(it, userDetailsResponse)
                        }
                        binding.sMOfferRv.adapter = bundleSubscriptionAdapter
                        val layoutInflater = LayoutInflater.from(context)
                        // The footer exists only when items were cut off.
                        if (renewData.size > bundleItemsCollapsedStateCount) {
                            // Footer tells how many more benefits are hidden and opens subscription management
                            val footerView: View = layoutInflater.inflate(
                                R.layout.bundle_subscription_footer_layout,
                                binding.sMOfferRv.parent as ViewGroup,
                                false
                            )
                            footerView.findViewById<TextView>(R.id.footerTv).text =
                                context.getString(
                                    R.string.more_benefits,
                                    (renewData.size - bundleItemsCollapsedStateCount).toString()
                                )
                            footerView.setOnClickListener {
                                // Reuses the widget's CTA data, or creates empty data, and tags it
                                // with USER_FEED as the source origin. The data is written back
                                // into the model, so later taps see the same tag. When the widget
                                // has no CTA, a subscription-management CTA is built around that
                                // data.
                                val data = this.internalSubscription?.cta?.data ?: CtaDetails.Data()
                                data.sourceOrigin = EventConstant.USER_FEED
                                this.internalSubscription?.cta?.data = data
                                val ctaDetail: CtaDetails =
                                    this.internalSubscription?.cta ?: CtaDetails(
                                        OfferActionType.SUBSCRIPTION_MANAGEMENT.type,
                                        data
                                    )
                                listener.onSubscriptionWidgetCtaClicked(ctaDetail)
                                feedInteration?.genericButtonClick(context.getString(R.string.More_button_clicked))
                            }
                            bundleSubscriptionAdapter?.addFooterView(footerView)
                        }
                        // A tap on the row sends the item's tileCta, while a tap on the activate
                        // button sends its cta. Both log the same "activate" event with the item
                        // title.
                        bundleSubscriptionAdapter?.setOnItemClickListener { adapter, _, position ->
                            val item = adapter.data[position] as BundleSubsMultiItem
                            feedInteration?.widgetButtonClickEvent(
                                context.getString(R.string.activate),
                                item.userSubscription.title
                            )
                            listener.onInternalSubscriptionCtaClicked(
                                item.userSubscription.tileCta,
                                item.userSubscription
                            )
                        }
                        // Child clicks on any view other than activateBtn are ignored.
                        bundleSubscriptionAdapter?.setOnItemChildClickListener { adapter, view, position ->
                            if (view.id == R.id.activateBtn) {
                                val item = adapter.data[position] as BundleSubsMultiItem
                                feedInteration?.widgetButtonClickEvent(
                                    context.getString(R.string.activate),
                                    item.userSubscription.title
                                )
                                listener.onInternalSubscriptionCtaClicked(
                                    item.userSubscription.cta,
                                    item.userSubscription
                                )
                            }
                        }
                    }
                } else {
                    // Refresh path for later calls: replaces the adapter's rows with newly
                    // converted items when the list has entries.
                    with(this.internalSubscription?.bundledSubscriptions) {
                        if (!isNullOrEmpty()) {
                            bundleSubscriptionAdapter?.setNewInstance(
                                DataUtils.getBundleSubscriptionItems(this as ArrayList<UserSubscription>?)
                            )
                        }
                    }
                }
            } else {
                // With no internal subscription, the whole internal section, including its list,
                // is hidden.
                binding.sMLayout.visibility = View.GONE
            }
        }

        // Default subscriptions come first, then the user's own. For example, 2 defaults and 3
        // user subscriptions give 5 rows, with the defaults on top. If both are null, the list
        // stays empty but the adapter is still built.
        var externalSubscriptions: MutableList<UserSubscription> = arrayListOf()
        subscriptionManagementWidget?.externalSubscription?.defaultSubscriptions?.let {
            externalSubscriptions.addAll(
                it
            )
        }
        subscriptionManagementWidget?.externalSubscription?.userSubscriptions?.let {
            externalSubscriptions.addAll(
                it
            )
        }

        // The spacing decoration is added only on this first pass. RecyclerView keeps every added
        // decoration, so adding it again on each refresh would stack the spacing.
        if (externalSubscriptionAdapter == null) {
            val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.externalOfferRv.layoutManager = linearLayoutManager
            externalSubscriptionAdapter =
                SubscriptionOfferAdapter(
                    R.layout.subscription_external_offer_item,
                    externalSubscriptions
                )
            binding.externalOfferRv.adapter = externalSubscriptionAdapter
            binding.externalOfferRv.addItemDecoration(SpacingItemDecoration(20))
            // Mirrors the internal list: a row tap uses tileCta and the button uses cta. Both log
            // a "track" event with the item title.
            externalSubscriptionAdapter?.setOnItemClickListener { adapter, _, position ->
                val item = adapter.data[position] as UserSubscription
                feedInteration?.widgetButtonClickEvent(
                    context.getString(R.string.track),
                    item.title
                )
                listener.onExternalSubscriptionCtaClicked(item.tileCta, item)
            }
            externalSubscriptionAdapter?.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.activateBtn) {
                    val item = adapter.data[position] as UserSubscription
                    feedInteration?.widgetButtonClickEvent(context.getString(R.string.track), item.title)
                    listener.onExternalSubscriptionCtaClicked(item.cta, item)
                }
            }
        } else {
            externalSubscriptionAdapter?.setNewInstance(externalSubscriptions)
        }
    }

    /**
     * Only the first viewport's banners are shown. An empty banner list hides the carousel. A null
     * widget or a missing or empty viewport list leaves the carousel's visibility as the layout
     * set it.
     */
    private fun setupInterventionAdapter(smWidgetResponse: SubscriptionManagementWidget?) {
        smWidgetResponse?.let {
            val viewportList = smWidgetResponse.viewports
            if (viewportList != null && viewportList.size > 0) {
                val bannerList = viewportList[0].banners
                if (bannerList != null && bannerList.size > 0) {
                    val adapter = BannerAdapter(R.layout.sm_intervention_item_layout, bannerList as List<Banners>)
                    binding.carouselRecyclerview.adapter = adapter
                    // Attaching a snap helper sets the fling listener. A RecyclerView that already
                    // has one makes attachToRecyclerView throw, so the check keeps a second attach
                    // from failing.
                    if (binding.carouselRecyclerview.onFlingListener == null) {
                        CardSnapHelper().attachToRecyclerView(binding.carouselRecyclerview)
                    }

                    // mLastClickTime is shared by all banners, so the throttle spans the whole
                    // carousel. For example, a tap at 10,000 ms is accepted, one at 11,500 ms is
                    // dropped (1,500 < 2,000), and one at 12,100 ms is accepted.
                    adapter.setOnItemClickListener { adapter, view, position ->
                        // Ignore repeated taps within two seconds
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                            return@setOnItemClickListener
                        }
                        mLastClickTime = SystemClock.elapsedRealtime()

                        val banner = adapter.data[position] as Banners

                        // Passes the first viewport with the tapped banner and its adapter
                        // position, matching the viewport the banners came from.
                        dynamicBannerCallback?.bannerClicked(
                            viewport = viewportList[0],
                            banner = banner,
                            bannerPosition = position
                        )
                    }
                    binding.carouselRecyclerview.visibility = View.VISIBLE
                } else {
                    binding.carouselRecyclerview.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Logs the bind, reapplies the page-specific header, and sends an impression event on every
     * call. It then fills the headers, the internal subscription summary, the footer CTA and the
     * main CTA from the fixed widget.
     */
    fun bind() {

        Logger.debug(
            DeeplinkUtil.TAG,
            "UFSubscriptionManageVH onBind() called sourceType : " + sourcePageType
        )
        handleUIForSource(sourcePageType)
        feedInteration?.widgetImpressionEvent(context.getString(R.string.subscription_management))
        with(binding) {
            with(subscriptionManagementWidget) {
                // A null widget or title sets null text, which clears the header.
                mainHeaderTv.text = this?.title
                if (!this?.subTitle.isNullOrEmpty()) {
                    tvTitle.text = subscriptionManagementWidget?.subTitle
                    tvTitle.visible()
                } else {
                    tvTitle.gone()
                }
            }
            setSubTitle()
            // The internal subscription's own summary supplies the title, logo, optional status
            // icon and validity text.
            with(subscriptionManagementWidget?.internalSubscription?.subscription) {
                sMHeaderTv.text = this?.title
                tcTpLogo.loadUrl(this?.logo)
                if (!TextUtils.isEmpty(this?.statusIcon)) {
                    icValidity.visibility = View.VISIBLE
                    icValidity.loadUrl(this?.statusIcon)
                } else {
                    icValidity.visibility = View.GONE
                }

                validityTv.text = this?.description
            }

            // The footer CTA needs both an object and a label. Otherwise its layout is hidden and
            // no click handler is set.
            if (subscriptionManagementWidget?.footerCta != null && !subscriptionManagementWidget.footerCta?.label.isNullOrEmpty()) {
                addSubsBtn.text = subscriptionManagementWidget.footerCta?.label
                binding.smCtaLayout.setOnClickListener {
                    feedInteration?.widgetCtaClickEvent(
                        context.getString(R.string.Add_Manage_subscriptions))
                    listener.onSubscriptionWidgetCtaClicked(subscriptionManagementWidget.footerCta)
                }
            } else {
                smCtaLayout.visibility = View.GONE
            }

            // Plain let, not ?.let, so this block also runs when cta is null. Then the message and
            // button are hidden, and the click listener is still attached and would pass null.
            subscriptionManagementWidget?.internalSubscription?.subscription?.cta.let { cta ->
                if (!cta?.message.isNullOrEmpty()) {
                    sMSubHeader.visibility = View.VISIBLE
                    sMSubHeader.text = cta?.message
                } else {
                    sMSubHeader.visibility = View.GONE
                }

                if (!cta?.label.isNullOrEmpty()) {
                    ctaBtn.visibility = View.VISIBLE
                    ctaBtn.text = cta?.label
                } else {
                    ctaBtn.visibility = View.GONE
                }
                ctaBtn.setOnClickListener {
                    feedInteration?.widgetCtaClickEvent(context.getString(R.string.Buy_Now))
                    listener.onSubscriptionWidgetCtaClicked(cta)
                }
            }
        }
    }

    /**
     * Receives every action tap. Internal and external item taps carry the chosen CTA and the
     * subscription. Widget-level CTAs (footer, more-benefits footer, main button) carry only the
     * CTA.
     */
    interface SubscriptionActionListener {
        fun onInternalSubscriptionCtaClicked(
            ctaDetails: CtaDetails?,
            userSubscription: UserSubscription
        )

        fun onSubscriptionWidgetCtaClicked(ctaDetail: CtaDetails?)

        fun onExternalSubscriptionCtaClicked(
            ctaDetails: CtaDetails?,
            userSubscription: UserSubscription
        )
    }
}
