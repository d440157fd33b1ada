/*
 * Hosts the three tabs as fragments in one container, switched by showing one and hiding the rest,
 * so each keeps its state between switches. Intents, both at creation and through onNewIntent,
 * pass through handleIntent, which seeds the view model's user details, picks the tab and forwards
 * an APP_INDEX_URL link. Offer, payment, mystery and gratification screens start through result
 * launchers, and their results go through onUserDetailsResult to update lvUserDetailsResponse. The
 * companion's position and detail flag are static, so they are shared by every instance of this
 * activity.
 */
package com.bralatro.timesprimeandroid.userfeed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.callbacks.ActivityLifecycleListener
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.TpBaseActivity
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.databinding.ActivityUserFeedBinding
import com.bralatro.timesprimeandroid.deeplink.DeepLinkHandlerActivity
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.ReferralCampaignResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.offerDetails.OdpLiteActivity
import com.bralatro.timesprimeandroid.offerDetails.OfferDetailsActions
import com.bralatro.timesprimeandroid.presentation.mysteryOffer.MysteryOfferActivity
import com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketingOfferActivity
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel
import com.bralatro.timesprimeandroid.success.GratificationActivity
import com.bralatro.timesprimeandroid.userfeed.benefitnew.BenefitsNewFragment
import com.bralatro.timesprimeandroid.userfeed.home.UserFeedHomeFragment
import com.bralatro.timesprimeandroid.userfeed.profile.UserProfileFragment
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.clevertap.android.sdk.CleverTapAPI
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import org.apache.commons.lang3.StringUtils

/**
 * The main screen: the home, benefits and profile tabs over one HomeFeedViewModel that the tabs
 * share. Offer details, payments and links it cannot show itself go to their own screens, whose
 * results refresh the user details here.
 */
@AndroidEntryPoint
class UserFeedActivity : TpBaseActivity(true), OfferDetailsActions, ActivityLifecycleListener,
    UserFeedHomeFragment.AppInboxListener {

    private lateinit var binding: ActivityUserFeedBinding
    val viewModel: HomeFeedViewModel by viewModels()
    private var profileCompletionShown = false
    /**
     * Set true from outside through setVideoPlayerActive; any result from videoLauncher's screen
     * sets it back to false.
     */
    private var videoPlayerActive = false
    /**
     * Written to SELECTED_TAB on save and read back in onCreate; onBackPressed uses it to decide
     * between going home and leaving.
     */
    private var selectedTab = HOME
    var campaignResponse: ReferralCampaignResponse? = null

    /**
     * For screens whose only result handling is picking up fresh user details.
     */
    private val userDetailsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onUserDetailsResult(it) }

    private val offerLiteLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onUserDetailsResult(result)
            // Besides refreshing the user details, a result naming an offer in OFFERING_NAME opens
            // that offer's detail next, with the journey type it carries.
            result.data?.getStringExtra(BralaTroConstants.OFFERING_NAME)?.let {
                startOfferDetail(it, result.data?.getStringExtra(BralaTroConstants.JOURNEY_TYPE))
            }
        }

    /**
     * Any result, a cancel included, clears videoPlayerActive, since the callback ignores the
     * result itself.
     */
    val videoLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { videoPlayerActive = false }

    companion object {
        const val TAG = "UserFeedActivity"
        /**
         * Tab ids also form the fragment tags in selectTab, as TAB_0, TAB_1 and TAB_2, and are the
         * saved SELECTED_TAB value.
         */
        private const val HOME = 0
        private const val BENEFITS = 1
        private const val PROFILE = 2

        /** The adapter position of the offer card whose video may play. */
        @JvmStatic
        var currentPosition = -1

        /** True while an offer detail is open over the tabs. */
        private var secondaryDetailFragmentOpened = false

        @JvmStatic
        fun setSecondaryDetailFragmentOpened(opened: Boolean) {
            // Static state: set here, it is cleared by the back stack listener in onCreate once
            // the stack is empty.
            secondaryDetailFragmentOpened = opened
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserFeedBinding.inflate(layoutInflater)
        // The content must be set before the click listeners and observers below use binding.
        setContentView(binding.root)
        setHomeFeedViewModel(viewModel)
        registerRefreshScreenReceiver()
        binding.home.setOnClickListener { selectTab(HOME) }
        binding.benefits.setOnClickListener { selectTab(BENEFITS) }
        binding.profile.setOnClickListener { selectTab(PROFILE) }
        // Opens subscriptions with no promo code and with empty plan type and source page.
        binding.payCtaLayout.payCl.setOnClickListener { openPayments(null, getString(R.string.tab_name_home), "", "") }
        // Shown only when the flag is true, the user is logged in and eligible for payment; a null
        // value hides it.
        viewModel.showHidePayCta.observe(this) { show ->
            binding.payCtaLayout.payCl.visibility =
                if (show == true && DataUtils.getInstance().isUserLoggedIn() && viewModel.isEligibleForPayment()) View.VISIBLE else View.GONE
        }
        // An empty back stack means no stacked detail is left, so the flag clears and the bottom
        // bar, which hideBottomNav may have hidden, shows again; nothing else here makes it
        // visible.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                secondaryDetailFragmentOpened = false
                binding.bottomNavigation.visibility = View.VISIBLE
            }
        }
        // On recreation handleIntent is told not to pick a tab, so the saved SELECTED_TAB below
        // decides it instead of the intent's position.
        handleIntent(intent, savedInstanceState == null)
        if (savedInstanceState != null) {
            selectTab(savedInstanceState.getInt("SELECTED_TAB", HOME))
        }
        viewModel.fetchAllStoriesIfStoriesEnabled()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored first so that getIntent returns the new intent; the tab is always picked again
        // here.
        setIntent(intent)
        handleIntent(intent, true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("SELECTED_TAB", selectedTab)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        unregisterRefreshScreenReceiver()
    }

    /**
     * User details come from the extra, or from the server when neither the extra nor a cached
     * value is there. The tab is the profile when asked for, else the given position, else home.
     * A link in APP_INDEX_URL is handed on once the tabs stand.
     */
    private fun handleIntent(intent: Intent, selectTab: Boolean) {
        // The extra wins over a cached value; the server is asked only when neither is there.
        if (intent.hasExtra("GET_USER_DETAILS_RESPONSE")) {
            viewModel.lvUserDetailsResponse = intent.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
        } else if (viewModel.lvUserDetailsResponse == null) {
            viewModel.getUserDetailsFromServer(false, true)
        }
        // Defaults to the current value, so an intent without this extra keeps what an earlier one
        // set.
        profileCompletionShown = intent.getBooleanExtra("IS_PROFILE_COMPLETION_SHOWN", profileCompletionShown)
        viewModel.isOpenProfilePage = intent.getBooleanExtra("IS_OPEN_PROFILE_PAGE", false)
        if (selectTab) {
            // IS_OPEN_PROFILE_PAGE wins over USER_FEED_NAV_POSITION.
            selectTab(if (viewModel.isOpenProfilePage) PROFILE else intent.getIntExtra("USER_FEED_NAV_POSITION", HOME))
        }
        val appIndexUrl = intent.getStringExtra("APP_INDEX_URL")
        if (StringUtils.isNotBlank(appIndexUrl)) {
            // Removed before forwarding so that handling this same Intent object again does not
            // forward the link twice.
            intent.removeExtra("APP_INDEX_URL")
            handleAppsFlyerIntent(Uri.parse(appIndexUrl), false, intent.getStringExtra("SOURCE_ORIGIN"))
        }
    }

    /** Shows the tab's fragment, adding it on first use, and hides the others. */
    private fun selectTab(tab: Int, arguments: Bundle? = null) {
        selectedTab = tab
        val tag = "TAB_$tab"
        val transaction = supportFragmentManager.beginTransaction()
        var fragment = supportFragmentManager.findFragmentByTag(tag)
        // Arguments force a fresh fragment: the one under the tag is removed in the same
        // transaction and a new one is added. Only the benefits branch reads the arguments.
        if (fragment == null || arguments != null) {
            fragment?.let { transaction.remove(it) }
            fragment = when (tab) {
                BENEFITS -> BenefitsNewFragment().apply {
                    // The caller's bundle is reused and gains the current user details and the
                    // padding flag.
                    this.arguments = (arguments ?: Bundle()).apply {
                        putParcelable("GET_USER_DETAILS_RESPONSE", viewModel.lvUserDetailsResponse)
                        putBoolean("IS_ADD_PADDING_FOR_NAVIGATION", true)
                    }
                }
                PROFILE -> UserProfileFragment()
                else -> UserFeedHomeFragment.newInstance(this)
            }
            transaction.add(R.id.container, fragment, tag)
        }
        // Only fragments tagged TAB_ are hidden, so other fragments in the manager stay as they
        // are.
        supportFragmentManager.fragments.filter { it != fragment && it.tag?.startsWith("TAB_") == true }
            .forEach { transaction.hide(it) }
        // Allowing state loss lets this run after the state was saved, for example from a result
        // callback, at the cost of the change being lost if the activity is then recreated.
        transaction.show(fragment).commitAllowingStateLoss()
        binding.home.isSelected = tab == HOME
        binding.benefits.isSelected = tab == BENEFITS
        binding.profile.isSelected = tab == PROFILE
    }

    override fun onBackPressed() {
        // Stacked screens close first, then a non-home tab returns to home, and only from home
        // does back leave.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else if (selectedTab != HOME) {
            selectTab(HOME)
        } else {
            super.onBackPressed()
        }
    }

    fun hideBottomNav() {
        // Stays hidden until the back stack listener in onCreate sees the stack empty.
        binding.bottomNavigation.visibility = View.GONE
    }

    fun isProfileCompletionShown() = profileCompletionShown

    fun setVideoPlayerActive(active: Boolean) {
        videoPlayerActive = active
    }

    /** The offer detail gets the user details in its bundle; its result refreshes them here. */
    fun openOfferDetailFragment(bundle: Bundle, transitionView: View? = null, fragment: Fragment? = null) {
        // OFFER_DTO is optional; without it the flow receives a null offer.
        val offersDTO: OffersDTO? = if (bundle.containsKey("OFFER_DTO")) bundle.getParcelable("OFFER_DTO") else null
        // Written into the caller's bundle, so the caller's bundle changes too.
        bundle.putParcelable("GET_USER_DETAILS_RESPONSE", viewModel.lvUserDetailsResponse)
        RedirectionAppFlowsUtil.startODPFlow(this, userDetailsLauncher, viewModel.lvUserDetailsResponse, offersDTO, bundle)
    }

    private fun startOfferDetail(offerName: String?, journeyType: String?) {
        // A bare offer carrying only the name and journey type from an offerLiteLauncher result.
        val offer = OffersDTO()
        offer.name = offerName
        offer.journeyType = journeyType
        val bundle = Bundle()
        bundle.putParcelable("OFFER_DTO", offer)
        bundle.putString("ANIMATION_FROM", "DEFAULT")
        openOfferDetailFragment(bundle)
    }

    /** Opens the benefits tab filtered to the category. */
    fun openOfferListingWithFilter(selectedCategory: String?, source: String) {
        val bundle = Bundle()
        bundle.putString("DEEP_LINK_FILTER", selectedCategory)
        bundle.putString("SOURCE_ORIGIN", source)
        // Passing a bundle makes selectTab rebuild the benefits fragment even when it exists, so
        // the filter takes effect.
        selectTab(BENEFITS, bundle)
    }

    fun viewAllOffersClicked(source: String?) {
        // A null category still takes the bundle path, so the benefits tab is rebuilt unfiltered
        // rather than just shown.
        openOfferListingWithFilter(null, source ?: "")
    }

    fun startOfferDetailLiteForOdp(offerName: String?) {
        // Results come back through offerLiteLauncher, so the opened screen can hand back both
        // user details and a next offer to open.
        OdpLiteActivity.openActivity(this, offerLiteLauncher, offerName, viewModel.lvUserDetailsResponse)
    }

    fun startOlpDetailNormalFlow(offerName: String?) {
        OdpLiteActivity.openActivity(this, offerLiteLauncher, offerName, viewModel.lvUserDetailsResponse)
    }

    fun startOlpDetailFromMissingOutWidget(offerName: String?, campaignId: String?, campaignName: String?) {
        // Same screen as the other lite detail routes, with the campaign id and name passed along.
        OdpLiteActivity.openActivity(this, offerLiteLauncher, offerName, viewModel.lvUserDetailsResponse, campaignId, campaignName)
    }

    fun startPaymentOfferFlow(offerName: String?) {
        // Uses offerLiteLauncher too, so its result can also chain into an offer detail.
        TicketingOfferActivity.openActivity(this, offerLiteLauncher, offerName, viewModel.lvUserDetailsResponse)
    }

    /** Reports a tap on a native display unit of the push SDK. */
    fun sendCTNativeDisplayEvent(unitID: String?) {
        // A blank unit id is not reported.
        if (StringUtils.isNotBlank(unitID)) {
            CleverTapAPI.getDefaultInstance(this)?.pushDisplayUnitClickedEventForID(unitID)
        }
    }

    override fun openPayments(promoCode: PromoCode?, screenName: String, planType: String, sourcePage: String) {
        // Ignored once the activity is finishing or destroyed, so no payment screen starts from it
        // then.
        if (!isFinishing && !isDestroyed) {
            RedirectionAppFlowsUtil.startSubscriptionsFlow(this, userDetailsLauncher, viewModel.lvUserDetailsResponse,
                promoCode, screenName, false, planType, sourcePage)
        }
    }

    override fun getUserDetail() {
        // The same fetch that handleIntent makes when no user details are known.
        viewModel.getUserDetailsFromServer(false, true)
    }

    /** A link is routed by the deep link screen, as links from outside are. */
    override fun handleAppsFlyerIntent(appLinkData: Uri?, isPromoBannerClick: Boolean, originSource: String?) {
        if (appLinkData == null) return
        val intent = Intent(this, DeepLinkHandlerActivity::class.java)
        // The user details travel with the link, both as extra and as data, to the deep link
        // screen.
        intent.putExtra("GET_USER_DETAILS_RESPONSE", viewModel.lvUserDetailsResponse)
        intent.putExtra("APP_INDEX_URL", appLinkData.toString())
        intent.data = appLinkData
        startActivity(intent)
    }

    override fun openMysteryOffer() {
        // Its result can chain into an offer detail through offerLiteLauncher.
        MysteryOfferActivity.openActivity(this, offerLiteLauncher, viewModel.lvUserDetailsResponse)
    }

    override fun openGratification() {
        GratificationActivity.openActivity(this, userDetailsLauncher, true, viewModel.lvUserDetailsResponse)
    }

    override fun openProfileScreen() {
        // Reuses the profile fragment if it was already added.
        selectTab(PROFILE)
    }

    override fun referralCampaignResponseReceived(campaignResponse: ReferralCampaignResponse?) {
        Logger.debug(TAG, "referralCampaignResponseReceived $campaignResponse")
        // Kept public for other code to read.
        this.campaignResponse = campaignResponse
    }

    override fun onAppInboxIconClicked() {
        // The push SDK's default instance may be null, and then nothing is shown.
        CleverTapAPI.getDefaultInstance(this)?.showAppInbox()
    }

    override fun onInAppButtonClick(hashMap: HashMap<String, String>) {
        inAppButtonClicked(hashMap)
    }

    /** Screens started from here hand back fresh user details; the tabs read them from the view model. */
    private fun onUserDetailsResult(result: ActivityResult) {
        // A result without the extra, a cancel with no data included, leaves the current details
        // in place.
        val response: GetUserDetailsResponse? = result.data?.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
        if (response != null) {
            viewModel.lvUserDetailsResponse = response
        }
    }
}
