/*
 * Shows a rewards catalog screen with a collapsing header, a one- or two-tab toggle and a
 * ViewPager2 of reward-list pages, all built from the catalog response held in the activity-scoped
 * shared view model. onViewCreated reads the reward source from the arguments, registers observers
 * and requests the catalog. The LiveData then reports loading, error or success, and success
 * rebuilds the tabs, the pager, the header texts and the gems and redeemed-rewards cards. A second
 * activity-scoped model can push refreshed user details, which are copied into both models before
 * the catalog is fetched again. App bar scrolling swaps the expanded header for a compact toolbar,
 * and tab taps and page swipes drive each other so the highlight and the visible page match.
 */
package com.bralatro.timesprimeandroid.tpWallet

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.data.resource.Resource
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.referralReward.RewardCatalogAPIResponse
import com.bralatro.timesprimeandroid.databinding.TpWalletActivityLayoutBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel.StatePageRefresh
import com.bralatro.timesprimeandroid.referral.ReferralAndRewardFlowActivity
import com.bralatro.timesprimeandroid.referral.fragments.RewardsCatalogFragment
import com.bralatro.timesprimeandroid.referral.viewModels.ReferralAndRewardFlowSharedViewModel
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.getColorFromAttr
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.reduceDragSensitivity
import logging.Logger
import com.bralatro.timesprimeandroid.TpBaseFragment

/**
 * Listens to its own app bar's offset changes, registered in onViewCreated, to switch between the
 * large header and the compact toolbar.
 */
class GemsReferralCatalogFragment : TpBaseFragment(),AppBarLayout.OnOffsetChangedListener {
    /**
     * Set in onCreateView and read by every other method, so none of them may run before the view
     * is inflated.
     */
    private lateinit var binding: TpWalletActivityLayoutBinding
    /**
     * Scoped to the host activity, so the reward source, the user details and the catalog response
     * are shared with other fragments of that activity and outlive this view.
     */
    private val sharedViewModel: ReferralAndRewardFlowSharedViewModel by activityViewModels()
    /**
     * Also activity-scoped; used here only for the page-refresh signal and to receive refreshed
     * user details.
     */
    private val userFeedSharedViewModel: HomeFeedViewModel by activityViewModels()
    // The page-change callback that setupViewPager registered last, so a later response replaces it
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    companion object{
        const val TAG_FRAGMENT_TRANSACTION = "GemsReferralCatalogFragment"
        /**
         * A null bundle leaves arguments unset, and then getIntentData keeps whatever reward
         * source the shared model already holds.
         */
        fun newInstance(bundle: Bundle? =null): GemsReferralCatalogFragment {
            val fragment = GemsReferralCatalogFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }
    /**
     * Builds a catalog page fixed to the gems source; getReferralRewardFragment does the same with
     * the referral source, and the pager adapter picks between them per position.
     */
    private fun getGemsRewardFragment(): Fragment {
        val bundle = Bundle()
        bundle.putString(
            "REWARD_SOURCE",
            ReferralAndRewardFlowActivity.RewardSource.GEMS.source
        )
        return RewardsCatalogFragment.newInstance(bundle)
    }

    /**
     * Must run before the catalog arrives, because setupViewPager and the redeem-click analytics
     * read the reward source stored here. A bundle without the key passes an empty string to
     * getRewardSource.
     */
    private fun getIntentData() {
        if (arguments != null) {
            val rewardSourceString = requireArguments().getString("REWARD_SOURCE", "")
            sharedViewModel.rewardSource =
                ReferralAndRewardFlowActivity.RewardSource
                    .getRewardSource(rewardSourceString)
        }
    }

    private fun getReferralRewardFragment(): Fragment {
        val bundle = Bundle()
        bundle.putString(
            "REWARD_SOURCE",
            ReferralAndRewardFlowActivity.RewardSource.REFERRAL.source
        )
        return RewardsCatalogFragment.newInstance(bundle)
    }

    /**
     * Only starts the fetch; the result comes back through rewardCatalogResponseLiveData, observed
     * in setObservers, which shows the loader and then builds the UI or the retry view.
     */
    private fun getRewardCatalogDetails() {
        sharedViewModel.getRewardCatalogData()
    }

    private fun hideLoadingOpaque() {
        binding.loading.visibility = GONE
    }

    private fun hideRetryView() {
        binding.errorL.visibility = GONE
    }

    /**
     * Acts only while the toolbar is VISIBLE, so the many offset callbacks during one scroll
     * repeat no work; INVISIBLE keeps the toolbar's space in the layout. showToolbarWithAnim
     * reverses each of these changes.
     */
    private fun hideToolbarWithAnim() {
        if (binding.toolbarV.visibility == VISIBLE) {
            //Hide the toolbar
            binding.toolbarV.visibility = View.INVISIBLE
            binding.toolbarV.setClickable(false);
            binding.toolbarV.setFocusable(false);
            // context is null once the fragment is detached, so the tab container colour changes
            // only while attached.
            context?.let {
                binding.clTabContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        it,
                        R.color.transparent
                    )
                )
            }
        }
    }

    /**
     * Tints the loader overlay and its spinner; the catalog's loading state itself toggles
     * binding.loading through showLoadingOpaque and hideLoadingOpaque.
     */
    private fun initView() {
        binding.layoutLoader.clLoaderContainer.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.tp_bg_overlay_color_2
            )
        )
        val drawable: Drawable =
            binding.layoutLoader.progressBar.indeterminateDrawable
        KtxUtils.setColorFilter(drawable, R.color.colorWhite)
    }

    /**
     * The LiveData carries a pair of refresh state and optional user details. Example:
     * (TP_REFRESH, null) refreshes with the stored details and then resets to (null, IDLE);
     * another non-IDLE state with null details only resets; (IDLE, details) refreshes without a
     * reset.
     */
    private fun observeUpdatedUserDetailsForRefreshPage() {
        userFeedSharedViewModel.updatedUserDetailsDataForPageRefresh
            .observe(viewLifecycleOwner) {

                Logger.debug(
                    TAG_FRAGMENT_TRANSACTION,
                    "PAYCTA_TEST called observeUpdatedUserDetailsForRefreshPage() getUserDetailsResponse : $it"
                )
                if(it!=null){
                    if(StatePageRefresh.TP_REFRESH == it.first){
                        refreshScreen(it.second ?:  sharedViewModel.getUserDetailsResponse)
                    }else{
                        it.second?.let { it1 -> refreshScreen(it1) }
                    }
                    // Resetting to IDLE consumes the signal, so a LiveData redelivery to a newly
                    // created view does not refresh again. Without the IDLE check, each reset
                    // would notify this observer and request yet another reset.
                    if(StatePageRefresh.IDLE!=it.first){
                        userFeedSharedViewModel.setUpdatedUserDetailsLiveDataForRefreshPage(
                            null, StatePageRefresh.IDLE)
                    }

                }
            }
    }

    private fun onRewardCatalogAPIFailure(message: String) {
        showRetryView(message, isRewardCatalogAPIFailure = true)
    }

    /**
     * A null response keeps the previously stored details; the catalog is requested again in every
     * case, which rebuilds the whole screen through the success observer.
     */
    private fun refreshScreen(getUserDetailsResponse: GetUserDetailsResponse?) {
        if (getUserDetailsResponse != null) {
            sharedViewModel.getUserDetailsResponse = getUserDetailsResponse
            userFeedSharedViewModel.lvUserDetailsResponse = getUserDetailsResponse
        }
        getRewardCatalogDetails()
    }

    /**
     * Uses the reward source's catalog-type origin both as the event's source argument and as the
     * SOURCE_ORIGIN parameter, whereas sendScreenViewEvent uses sharedViewModel.sourceOrigin.
     */
    private fun sendRedeemRewardClickedEvent() {
        val eventParams: HashMap<String, Any?> = HashMap()
        eventParams.put(
            EventKeys.SOURCE_ORIGIN,
            sharedViewModel.rewardSource.sourceOriginForCatalogType
        )
        CommonEvent.fireAnalyticsEvent(activity,
            Event.REDEEMED_REWARDS_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.GEMS_SCREEN,
            sharedViewModel.rewardSource.sourceOriginForCatalogType,
            sharedViewModel.getUserDetailsResponse,
            eventParams)
    }

    /**
     * Reports the catalog view through three calls: a screen view, a named event carrying
     * SOURCE_ORIGIN, and a CDP page-viewed event tagged with the gems screen template. Runs once
     * per view creation, from onViewCreated.
     */
    private fun sendScreenViewEvent() {
        firebaseScreenView(
            requireActivity(),Event.CATALOG_VIEWED.oldName, "",sharedViewModel.getUserDetailsResponse)
        val eventParams: java.util.HashMap<String, Any?> = java.util.HashMap()
        eventParams.put(
            EventKeys.SOURCE_ORIGIN,sharedViewModel.sourceOrigin)
        CommonEvent.fireClevertapEvent(
            requireContext(),
            Event.CATALOG_VIEWED.oldName,
            eventParams,
            sharedViewModel.getUserDetailsResponse
        )
        AnalyticsManager.trackAnalyticsEvent(Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED
            , sharedViewModel.getUserDetailsResponse,
            sharedViewModel.sourceOrigin,
            pageTemplate = PageTemplate.GEMS_SCREEN
        )
    }

    /**
     * The expanded header and the compact toolbar each have a back icon, and only one shows at a
     * time, so both go to the activity's back handling.
     */
    private fun setListener() {
        binding.icBackToolbar.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.icBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Both observers are tied to viewLifecycleOwner and stop with the view; when the view is
     * recreated, LiveData delivers the latest catalog state again and the UI is rebuilt from it.
     */
    private fun setObservers() {
        observeUpdatedUserDetailsForRefreshPage()
        sharedViewModel.rewardCatalogResponseLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Resource.ApiError -> {
                    hideLoadingOpaque()
                    it.errorResponse?.errorMessage?.let { it1 -> onRewardCatalogAPIFailure(it1) }
                }
                is Resource.ErrorMessage -> {
                    hideLoadingOpaque()
                    it.errorString?.let { it1 -> onRewardCatalogAPIFailure(it1) }
                }
                is Resource.Loading -> {
                    showLoadingOpaque()
                }
                is Resource.Success -> {
                    hideLoadingOpaque()
                    // Success rebuilds everything from the response, including a fresh pager
                    // adapter, so a refresh replaces the pages rather than updating them.
                    setUpUIOnRewardAPIResponse(it.data)
                }
            }
        })
    }

    /**
     * A null gemsInfo hides the gems card and a null rewardsInfo hides the redeemed-rewards card.
     * Header texts come straight from the response, so a null response or field leaves them empty.
     */
    private fun setUpUIOnRewardAPIResponse(rewardCatalogAPIResponse: RewardCatalogAPIResponse?) {
        //1. Setup Custom tab layout for full or partial view on basis Referral or Gems
        setupCustomTabLayout(rewardCatalogAPIResponse)
        // view pager
        setupViewPager(rewardCatalogAPIResponse)
        //2. Set Headers
        binding.tvHeaderTitle.text = rewardCatalogAPIResponse?.header
        binding.tvHeaderTitleToolbar.text = rewardCatalogAPIResponse?.header
        binding.tvAvailableRewards.text = rewardCatalogAPIResponse?.rewardDetails?.header
        //3. Gems Info
        val gemsInfo = rewardCatalogAPIResponse?.gemsInfo
        if (gemsInfo != null) {
            binding.gemsInfoLayout.visibility = VISIBLE
            binding.tvGemsCount.text = gemsInfo.gems.toString()
            binding.tvGemsTitle.text = gemsInfo.title
            binding.icGems.loadUrl(gemsInfo.icon)
        } else {
            //hide GEMS Info layout
            binding.gemsInfoLayout.visibility = GONE
        }
        // 4. Redeemed rewards
        val rewardsInfo = rewardCatalogAPIResponse?.rewardsInfo
        if (rewardsInfo != null) {
            binding.redeemetRewardInfoLayout.visibility = VISIBLE
            binding.tvRewardCount.text = rewardsInfo.rewards.toString()
            binding.tvRewardTitle.text = rewardsInfo.title
            binding.icReward.loadUrl(rewardsInfo.icon)
            // Set again on every success; logs the click and then opens the redeemed-rewards
            // screen through the base fragment's launcher.
            binding.redeemetRewardInfoLayout.setOnClickListener {
                sendRedeemRewardClickedEvent()
                ReferralAndRewardFlowActivity.openActivity(
                    requireActivity(),
                    noResultActionCommonLauncher,
                    ReferralAndRewardFlowActivity.ReferralAndRewardFragmentType.REDEEMED_REWARDS_FRAGMENT
                )
            }
        } else {
            binding.redeemetRewardInfoLayout.visibility = GONE
        }
        // Attached whether or not gemsInfo exists; while the card is GONE it cannot be tapped.
        binding.gemsInfoLayout.setOnClickListener {
            CommonEvent.fireAnalyticsEvent( activity, Event.AVAILABLE_GEMS_CLICKED,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.GEMS_SCREEN, "",sharedViewModel.getUserDetailsResponse)
            ReferralAndRewardFlowActivity.openActivity(
                requireActivity(),
                noResultActionCommonLauncher,
                ReferralAndRewardFlowActivity.ReferralAndRewardFragmentType.GEMS_HISTORY_FRAGMENT
            )
        }
        Logger.debug(
            GemsReferralCatalogFragment.TAG_FRAGMENT_TRANSACTION,
            "setUpUIOnRewardAPIResponse() : header : ${rewardCatalogAPIResponse?.header}"
        )
    }

    /**
     * Three layouts: with neither catalog the tab container is hidden and the method returns
     * early; with exactly one, a single label shows without the toggle background; with both, the
     * two-item toggle shows. Example: gems absent and referral present gives one label with the
     * referral title and no gems icon.
     */
    private fun setupCustomTabLayout(rewardCatalogAPIResponse: RewardCatalogAPIResponse?) {
        if (sharedViewModel.isReferralCatalogDataPresent(rewardCatalogAPIResponse) ||
            sharedViewModel.isGemsCatalogDataPresent(rewardCatalogAPIResponse)
        ) {
            binding.tabLayout.llTabContainer.visibility = VISIBLE
        } else {
            //hide tab container
            binding.tabLayout.llTabContainer.visibility = GONE
            return
        }
        // tab title
        binding.tabLayout.item1.text =
            rewardCatalogAPIResponse?.rewardDetails?.gemRewardDetail?.title
        binding.tabLayout.icTabGems.loadUrl(
            rewardCatalogAPIResponse?.rewardDetails?.gemRewardDetail?.icon
        )
        binding.tabLayout.item2.text =
            rewardCatalogAPIResponse?.rewardDetails?.referralRewardDetail?.title

        // listener to handle custom animation for dual toggle
        //simulate click on tab1
        if (sharedViewModel.isReferralCatalogDataPresent(rewardCatalogAPIResponse) && sharedViewModel.isGemsCatalogDataPresent(
                rewardCatalogAPIResponse
            )
        ) {
            // only show toggle if both referral and gems data is present
            binding.tabLayout.tvUnSelectedBg.visibility = VISIBLE
            binding.tabLayout.item2.visibility = VISIBLE
            binding.tabLayout.icTabGems.visibility = VISIBLE
            // Tab clicks and page selection call each other: this listener sets currentItem, and
            // the page callback in setupViewPager performs this click, so tapping and swiping both
            // end with the same colours and highlight position. ViewPropertyAnimator starts by
            // itself, so no start() call is needed.
            binding.tabLayout.tabOne.setOnClickListener {
                binding.tabLayout.select.animate().x(0f).setDuration(100)
                // The selected label is black on the dark theme and white on the light theme, and
                // the other label takes the CTA colour; the item2 listener mirrors this.
                if (BralaTroConstants.IS_DARK_THEME) {
                    binding.tabLayout.item1.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorBlack
                        )
                    )
                    binding.tabLayout.item2.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.tp_cta_text_color_2
                        )
                    )
                } else {
                    binding.tabLayout.item1.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                    binding.tabLayout.item2.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.tp_cta_bg_color_2
                        )
                    )
                }
                binding.viewPager.currentItem = 0
            }
            // simulate click on tab2
            binding.tabLayout.item2.setOnClickListener {
                if (BralaTroConstants.IS_DARK_THEME) {
                    binding.tabLayout.item1.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.tp_cta_text_color_2
                        )
                    )
                    binding.tabLayout.item2.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorBlack
                        )
                    )
                } else {
                    binding.tabLayout.item1.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.tp_cta_bg_color_2
                        )
                    )
                    binding.tabLayout.item2.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                }
                // Moves the highlight's left edge to item2's width, so equal tab widths put it
                // over item2; before item2 is laid out its width is 0 and the highlight stays at
                // the left.
                val width = binding.tabLayout.item2.width
                binding.tabLayout.select.animate().x(width.toFloat()).setDuration(100)
                binding.viewPager.currentItem = 1
            }
        } else {
            // show only one tab
            binding.tabLayout.tvUnSelectedBg.visibility = GONE
            binding.tabLayout.item2.visibility = GONE
            // With one tab, item1 keeps the gems title and icon set above unless gems data is
            // absent; then it takes the referral title.
            if (!sharedViewModel.isGemsCatalogDataPresent(rewardCatalogAPIResponse)) {
                //only referral data present
                binding.tabLayout.item1.text =
                    rewardCatalogAPIResponse?.rewardDetails?.referralRewardDetail?.title
                binding.tabLayout.icTabGems.visibility = View.GONE
            }
        }

    }

    /**
     * Page count and content follow the same presence checks as the tab layout: two pages (gems,
     * then referral) when both exist, otherwise one page holding whichever exists.
     */
    private fun setupViewPager(rewardCatalogAPIResponse: RewardCatalogAPIResponse?) {
        binding.viewPager.apply {
            // A new FragmentStateAdapter on each response; it hosts its pages in this fragment's
            // child fragment manager, so they follow this fragment's lifecycle.
            adapter = object : FragmentStateAdapter(this@GemsReferralCatalogFragment) {
                override fun getItemCount(): Int {
                    if(sharedViewModel.isGemsCatalogDataPresent(rewardCatalogAPIResponse) &&
                        sharedViewModel.isReferralCatalogDataPresent(rewardCatalogAPIResponse)){
                        return 2
                    }else{
                        return 1
                    }

                }

                override fun createFragment(position: Int): Fragment {
                    return if (position == 0) {
                        // gems & referral full or partial view
                        if (sharedViewModel.isGemsCatalogDataPresent(rewardCatalogAPIResponse))
                            getGemsRewardFragment()
                        else
                            getReferralRewardFragment()
                    } else {
                        // referral full view
                        getReferralRewardFragment()
                    }
                }
            }
            // Starts on the first page without animation; the REFERRAL check at the end may then
            // move to the second page.
            setCurrentItem(0, false)
            reduceDragSensitivity()
            // Unregistering first leaves one callback on the pager, so each page change fires its
            // analytics once.
            pageChangeCallback?.let { unregisterOnPageChangeCallback(it) }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Position 0 logs the gems-rewards event and position 1 the referral event;
                    // performClick then sets the tab colours and highlight to match a swipe. With
                    // a single page, position 0 is the only page, whichever catalog it shows.
                    if (position == 0) {
                        // gems rewards
                        CommonEvent.fireAnalyticsEvent(
                            activity,
                            Event.AVAILABLE_REWARDS_GEMS_CLICKED,
                            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                            PageTemplate.GEMS_SCREEN, "",sharedViewModel.getUserDetailsResponse
                        )
                        binding.tabLayout.tabOne.performClick()
                    } else {
                        // referral rewards
                        CommonEvent.fireAnalyticsEvent(
                            activity,
                            Event.AVAILABLE_REWARDS_REFERRAL_CLICKED,
                            AnalyticsManager.AnalyticsEventType.CLICK_EVENT
                            , PageTemplate.GEMS_SCREEN, "",sharedViewModel.getUserDetailsResponse
                        )
                        binding.tabLayout.item2.performClick()
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                }
            }.also { pageChangeCallback = it })
        }
        // Opens on the referral page only when the screen was entered for referrals and both pages
        // exist; with one page, position 0 already holds the referral catalog when gems data is
        // absent.
        if(sharedViewModel.rewardSource == ReferralAndRewardFlowActivity.RewardSource.REFERRAL
            && sharedViewModel.isGemsCatalogDataPresent(rewardCatalogAPIResponse)
            && sharedViewModel.isReferralCatalogDataPresent(rewardCatalogAPIResponse)){
            binding.viewPager.currentItem = 1
        }
    }

    private fun showLoadingOpaque() {
        binding.loading.visibility = VISIBLE
    }

    /**
     * UiUtils fills the error image and texts from the message, and then the subtitle is set to
     * the raw message. The retry listener is replaced on each call and fetches again only for
     * catalog failures; the Loading state then shows the loader again.
     */
    private fun showRetryView(message: String, isRewardCatalogAPIFailure: Boolean = false) {
        UiUtils.getInstance()
            .setErrorResources(message, binding.errorLayout.errorIv,
                binding.errorLayout.errorTv, binding.errorLayout.errorSubTv)
        binding.errorLayout.errorSubTv.text = message
        binding.errorLayout.retryB.setOnClickListener {
            hideRetryView()
            if (isRewardCatalogAPIFailure) getRewardCatalogDetails()

        }
        binding.errorL.visibility = VISIBLE
    }

    /**
     * Runs once the header is mostly collapsed; gives the tab container the theme's tp_bg_color4
     * background, which hideToolbarWithAnim sets back to transparent.
     */
    private fun showToolbarWithAnim() {
        if (binding.toolbarV.visibility == View.INVISIBLE) {
            //Show the toolbar
            binding.toolbarV.visibility = VISIBLE
            binding.toolbarV.setClickable(true);
            binding.toolbarV.setFocusable(true);
            context?.let {
                binding.clTabContainer.setBackgroundColor(
                    it.getColorFromAttr(R.attr.tp_bg_color4)
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TpWalletActivityLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Works from the app bar's y position, which goes negative as the bar scrolls up. Example: y =
     * -450 with a scroll range of 500 gives 0.9, above 0.85, so the compact toolbar shows and
     * constraintLayout14 hides; y = -300 gives 0.6 and restores the expanded header.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val scrollRange = binding.appBar.getY()
        // getY is a Float, so dividing by the Int totalScrollRange is floating-point division and
        // keeps the fraction.
        if (-(scrollRange / binding.appBar.totalScrollRange) > 0.85) {
            showToolbarWithAnim()
            binding.constraintLayout14.visibility = View.INVISIBLE
        } else {
            hideToolbarWithAnim()
            binding.constraintLayout14.visibility = VISIBLE
        }
    }

    /**
     * The header starts expanded. Arguments are read before the fetch, so the reward source is set
     * when the response builds the pager, and observers and listeners are in place before the
     * catalog is requested.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBar.addOnOffsetChangedListener(this)
        binding.appBar.setExpanded(true)
        getIntentData()
        initView()
        setObservers()
        setListener()
        // Requests the catalog on every view creation, so returning to this fragment from the back
        // stack fetches it again.
        getRewardCatalogDetails()
        sendScreenViewEvent()
    }
}
