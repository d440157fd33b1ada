/*
 * Shows the user's profile screen from a GetUserDetailsResponse kept in the view model's
 * lvUserDetailsResponse, which the renderers, click handlers and analytics calls read and which
 * launcher results, the city observer and referral callbacks replace. onCreate takes the details
 * from the intent, then viewHandling draws the header, savings card, option list, version text and
 * pay bar; setUserDetailsResponse repeats that full render whenever new details arrive. Taps
 * either start other screens through result launchers or run one of two payment paths, a plan-CTA
 * path and a referral-code path, which both end in openPayments. A payment result of 154 hands off
 * to the next screen through userFeedFlow, and back returns the current details to the caller.
 */
package com.bralatro.timesprimeandroid.presentation.valueProp

import com.bralatro.timesprimeandroid.TpBaseActivity
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.facebook.FacebookSdk
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.Environment
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.constants.Theme
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.data.model.ReferralMetaData
import com.bralatro.timesprimeandroid.databinding.ActivityValuePropProfileBinding
import com.bralatro.timesprimeandroid.deeplink.DeepLinkHandlerActivity
import com.bralatro.timesprimeandroid.editProfile.ProfileEditActivity
import com.bralatro.timesprimeandroid.helpFeedback.HelpFeedbackActivity
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.CodeDetailResponse
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.presentation.settings.UserSettingsActivity
import com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionActivity
import com.bralatro.timesprimeandroid.referral.ReferralApplyCodePresenter
import com.bralatro.timesprimeandroid.referral.ReferralViewListener
import com.bralatro.timesprimeandroid.savingsLedgerV2.NewSavingsActivity
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.userfeed.profile.UserProfileAdapter
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.DeeplinkUtil
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.NetworkUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.showCustomToast
import com.bralatro.timesprimeandroid.views.ApplyCodeBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import org.apache.commons.lang3.StringUtils

@AndroidEntryPoint
class ValuePropProfileActivity :
    TpBaseActivity(true),
    UserProfileAdapter.ProfileOptionClickListener,
    ReferralViewListener,
    View.OnClickListener {

    /**
     * Set in onCreate before any view is touched; the launcher callbacks also write to it, which
     * works because activity results are delivered only after onCreate has run.
     */
    private lateinit var binding: ActivityValuePropProfileBinding
    /**
     * Scoped to this activity by the viewModels delegate, so it outlives configuration changes;
     * lvUserDetailsResponse on it is the screen's one shared copy of the user's details.
     */
    val viewModel: ValuePropProfileViewModel by viewModels()
    /**
     * Created in onCreate and given this activity as its view; applyReferral sends codes through
     * it and referralLinkingFailed reads its linkError.
     */
    private var referralPresenter: ReferralApplyCodePresenter? = null
    /**
     * Holds the most recent sheet built by showReferralBottomSheet, so hideReferralBottomSheet and
     * referralValidationFailed act on that one; the reference is not cleared after dismissal.
     */
    private var referralBottomSheetDialog: ApplyCodeBottomSheet? = null
    /**
     * Copied from the APP_INDEX_URL extra in onCreate and forwarded unchanged by userFeedFlow;
     * stays null when the extra is missing.
     */
    private var deepLinkValue: String? = null
    /**
     * Lazy because getString needs the activity's resources, which are not ready while field
     * initializers run; the first read happens inside analytics calls after onCreate.
     */
    private val sourceOrigin: String by lazy { getString(R.string.ct_profile_tab) }

    companion object {
        /**
         * Puts the details and optional index URL in the intent and starts the screen through the
         * caller's launcher, so the caller receives the RESULT_OK intent built by onBackPressed
         * with the possibly updated details. A null appIndexUrl still adds the key, and
         * getStringExtra later returns null for it.
         */
        fun openActivity(
            activity: Activity,
            userDetailsResponse: GetUserDetailsResponse,
            appIndexUrl: String? = null,
            launcher: ActivityResultLauncher<Intent>
        ) {
            Intent(activity, ValuePropProfileActivity::class.java).also {
                it.putExtra("GET_USER_DETAILS_RESPONSE", userDetailsResponse)
                it.putExtra(
                    "APP_INDEX_URL",
                    appIndexUrl
                )
                launcher.launch(it)
            }
        }
    }

    /**
     * Registered as a field because registerForActivityResult must be called before the activity
     * reaches STARTED; referralClick hands this launcher to the referral flow.
     */
    private var referralLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->


        }

    /**
     * Handles the settings result. Code 146 closes this screen as well, while RESULT_OK carrying
     * the details extra replaces the stored details without re-rendering, so the new data only
     * shows up in later reads such as the intent onBackPressed returns. Any other code is ignored.
     */
    private var settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->

            if (result.resultCode == 146) {
                finish()
            } else if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    if (it.hasExtra("GET_USER_DETAILS_RESPONSE")) {
                        viewModel.lvUserDetailsResponse = result.data?.getParcelableExtra(
                            "GET_USER_DETAILS_RESPONSE"
                        )
                    }
                }
            }
        }

    /**
     * Result of the edit-profile screen. It checks only that data is present, not the result code;
     * when the details extra is there it stores them and refreshes just the name text, leaving
     * email, mobile and the rest as drawn before.
     */
    var profileNameLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.data != null) {
                result.data?.let {
                    if (it.hasExtra("GET_USER_DETAILS_RESPONSE")) {
                        viewModel.lvUserDetailsResponse = result.data?.getParcelableExtra(
                            "GET_USER_DETAILS_RESPONSE"
                        )
                        binding.userNameTv.text = viewModel.getUserName(viewModel.lvUserDetailsResponse)
                    }
                }
            }
        }

    /**
     * Shared by both payment paths and the savings screen. Only codes 154 and 155 are handled:
     * both store the returned details when the extra is present, and for 155 nothing else happens
     * and the screen is not redrawn.
     */
    var paymentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == 154 || result.resultCode == 155) {
                // Starts as an empty object so the purchase event below still gets a non-null
                // response when the result has no details extra; in that case the stored
                // view-model copy is left as it was.
                var getUserDetailsResponse = GetUserDetailsResponse()
                if (result.data != null) {
                    result.data?.let {
                        if (it.hasExtra("GET_USER_DETAILS_RESPONSE")) {
                            getUserDetailsResponse =
                                result.data?.getParcelableExtra<GetUserDetailsResponse>("GET_USER_DETAILS_RESPONSE")!!
                            viewModel.lvUserDetailsResponse = getUserDetailsResponse
                        }
                    }
                }
                // Only 154 logs the revenue map, fires the purchase event with the returned or
                // empty details, and then leaves this screen through userFeedFlow.
                if (result.resultCode == 154) {
                    Logger.error("Revenue map post payment ${DataUtils.getInstance().revenueMap}")

                    CommonEvent.appsflyerPaymentCompletedEvent(
                        getUserDetailsResponse,
                        DataUtils.getInstance().revenueMap,
                        this
                    )
                    userFeedFlow()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityValuePropProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The presenter is wired up here, before any tap can reach applyReferral.
        referralPresenter = ReferralApplyCodePresenter()
        referralPresenter?.setView(this)
        // Captures APP_INDEX_URL now; it is only used later, when userFeedFlow forwards it.
        setDeepLinkValue(intent)
        // The details must be stored before setHeaderForPPZero and viewHandling, which both read
        // lvUserDetailsResponse; without the extra those run against whatever the view model
        // already holds.
        if (intent != null && intent.hasExtra(
                "GET_USER_DETAILS_RESPONSE"
            )
        ) {
            val userDetailsResponse =
                intent?.getParcelableExtra<GetUserDetailsResponse>(
                    "GET_USER_DETAILS_RESPONSE"
                )
            viewModel.lvUserDetailsResponse = userDetailsResponse!!
        }
        // setupCrossBtn and setHeaderForPPZero run only here, so the close-button styling and the
        // header hiding for primeProfile 0 are not redone by later re-renders.
        setupCrossBtn()
        setHeaderForPPZero()
        binding.profileCrossIV.setOnClickListener {
            onBackPressed()
        }
        // Renders once here, with or without details from the intent, so the screen always gets
        // listeners and options.
        viewHandling()
        // The observer is attached before updateLocation is called, so what lvCityUpdated emits
        // afterwards goes to setUserDetailsResponse and redraws the screen.
        updateCityObserver()
        viewModel.updateLocation()
    }

    /**
     * Hands the already trimmed code to the presenter; does nothing while the presenter is null.
     */
    private fun applyReferral(referralText: String?) {
            referralPresenter?.validateCode(referralText)

    }


    /**
     * Picks the error art: INTERNET_LOST when there is no connection at the moment of failure,
     * OOPS for any other failure, such as a server error while online.
     */
    private fun errorHandling() {
        if (!NetworkUtils.isConnected(FacebookSdk.getApplicationContext())) {
            showRetryView("INTERNET_LOST")
        } else showRetryView("OOPS")
    }

    private fun hideLoadingOpaque() {
        binding.loading.visibility = View.GONE
    }

    /**
     * Hides the pay bar and its shadow together; setPaddingAsPerPayment shows or hides the same
     * pair.
     */
    private fun hidePayCta() {
        binding.buttonCl.visibility = View.GONE
        binding.shadowView.visibility = View.GONE
    }

    /**
     * Dismisses only the last sheet built, and does nothing when no sheet has been built yet.
     */
    private fun hideReferralBottomSheet() {
        referralBottomSheetDialog?.let {
            it.dismiss()
        }
    }

    /**
     * Pay-button path. It goes ahead only when the plan CTA's actionType equals REVIEW_ORDER's
     * type; any other value, or missing details, shows a generic toast instead. It fires the
     * payment-initiated event and the CleverTap and Firebase click events with the current button
     * text, then opens payments with a non-referral PromoCode built from the CTA data.
     */
    private fun paymentFlow() {
        if (viewModel.lvUserDetailsResponse?.planCTA?.cta?.actionType == OfferActionType.REVIEW_ORDER.type) {
            CommonEvent.appsflyerPaymentInitiatedEvent(viewModel.lvUserDetailsResponse, this)
            //Clevertap
            val map = HashMap<String, Any?>()
            map[getString(R.string.ct_source)] = getString(R.string.ct_profile_tab)
            map[getString(R.string.ct_cta_text)] = binding.payButton.text.toString()
            CommonEvent.fireAnalyticsEvent(
                this,
                Event.EVENT_PAY_CTA_CLICKED,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.VALUE_PROP,
                sourceOrigin,
                viewModel.lvUserDetailsResponse, map
            )

            //firebase
            val mapFirebase = HashMap<String, Any?>()
            mapFirebase[getString(R.string.event_category)] = getString(R.string.buy_now_clicked)
            mapFirebase[getString(R.string.event_action)] = binding.payButton.text?.toString()
            mapFirebase[getString(R.string.event_label)] = getString(R.string.sticky)
            mapFirebase[getString(R.string.page_title)] = "profileScreen"
            CommonEvent.fireFirebaseEvent(
                this,
                Event.EVENT_PAY_CTA_CLICKED.newName ?: "",
                mapFirebase,
                viewModel.lvUserDetailsResponse
            )

            //payment
            val couponCode = viewModel.lvUserDetailsResponse?.planCTA?.cta?.data?.couponCode
            // The coupon code and variant name from the CTA data fill the second and fourth
            // PromoCode arguments; the leading false matches the no-referral PromoCode in
            // paymentFlow(referralText).
            val variantName = viewModel.lvUserDetailsResponse?.planCTA?.cta?.data?.variantName
            openPayments(
                PromoCode(false, couponCode, "", variantName, "", "", "", "", ""),
                getString(R.string.tab_name_profile)
            )
        } else
            this.showCustomToast("Oops! Something went wrong", false)

    }

    /**
     * Called from setUserProfileDetails, so each full render, including every
     * setUserDetailsResponse call, logs another page view.
     */
    private fun screenViewedEvent() {
        firebaseScreenView("profileScreen", null, viewModel.lvUserDetailsResponse)
        CommonEvent.fireAnalyticsEvent(
            this, Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            PageTemplate.VALUE_PROP,
            sourceOrigin,
            viewModel.lvUserDetailsResponse
        )
    }

    /**
     * Fires the referral-linking-attempted event with the given type and an empty source;
     * gcValidationSuccess passes ct_gc_applied and referralValidationSuccess passes
     * ct_user_feed_page.
     */
    private fun sendCtEventLinkingAttempted(type: String) {
        val map = HashMap<String, Any?>()
        map[getString(R.string.ct_type)] = type
        CommonEvent.fireAnalyticsEvent(
            this,
            Event.EVENT_REFERRAL_LINKING_ATTEMPTED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.VALUE_PROP, "",
            viewModel.lvUserDetailsResponse, map
        )
    }

    /**
     * The text comes from the view model for the application context; showEnvironmentSelection
     * calls this again after a switch so the label is read afresh.
     */
    private fun setAppVersion() {
        binding.appVersionTv.text = applicationContext?.let { viewModel.getAppVersion(it) }

    }


    /**
     * A null intent leaves deepLinkValue untouched, while a missing extra sets it to null.
     */
    private fun setDeepLinkValue(pretendIntent: Intent?) {
        pretendIntent?.apply { deepLinkValue = getStringExtra("APP_INDEX_URL") }
        Logger.debug("  setDeepLinkValue  $deepLinkValue")
    }

    /**
     * Runs only when primeProfile is exactly 0; null details or a null profile value skip it. In
     * the light theme the header and left circle are hidden, and view6 is hidden in both themes.
     * INVISIBLE keeps their space in the layout.
     */
    private fun setHeaderForPPZero() {
        if (viewModel.lvUserDetailsResponse?.userDetailsResponse?.primeProfile == 0) {
            if (!BralaTroConstants.IS_DARK_THEME) {
                binding.profileHeaderV.visibility = View.INVISIBLE
                binding.leftCircleV.visibility = View.INVISIBLE
            }
            binding.view6.visibility = View.INVISIBLE
        }
    }

    /**
     * Listeners are set again on every render, which replaces the previous ones. The version text
     * becomes tappable only when isEnvDynamic returns the string "true"; otherwise its branch in
     * onClick is never reached.
     */
    private fun setListeners() {
        if (viewModel.isEnvDynamic(applicationContext) == "true") {
            binding.appVersionTv.setOnClickListener(this)
        }
        binding.savingsV.savingsCv.setOnClickListener(this)
        binding.savingsV.subscriptionTypeTv.setOnClickListener(this)
        binding.userNameTv.setOnClickListener(this)
        binding.editIv.setOnClickListener(this)
        binding.emailTv.setOnClickListener(this)
        binding.mobileTv.setOnClickListener(this)
        binding.payButton.setOnClickListener(this)

    }
    /**
     * Shows the pay bar when isEligibleForPayment is true and fills its text and gems row from the
     * plan CTA. The version text gets bottom padding so the bar does not cover it: dimen_124 with
     * the bar, dimen_76 without; the numeric fallbacks are raw pixels, used only if resources is
     * null.
     */
    private fun setPaddingAsPerPayment() {
        if (viewModel.isEligibleForPayment()) {
            binding.buttonCl.visibility = View.VISIBLE
            binding.shadowView.visibility = View.VISIBLE

            DataUtils.getInstance().setCTAText(binding.payButton, viewModel.lvUserDetailsResponse)
            DataUtils.getInstance().setGemsDetailOnPayCta(
                viewModel.lvUserDetailsResponse?.planCTA?.tpGemsDetail,
                binding.tvTitle, binding.icGems, binding.tvGemsTitle, binding.gemsLayout
            )

            binding.appVersionTv.setPadding(0, 0, 0, resources?.getDimensionPixelSize(R.dimen.dimen_124) ?: 124)

            //send event on pay now cta rendered
            val map = HashMap<String, Any?>()
            // Buy-now-viewed is sent on every render that shows the bar, so repeated detail
            // updates send it again each time.
            map[getString(R.string.event_category)] = getString(R.string.buy_now_viewed)
            map[getString(R.string.event_action)] = binding.payButton.text?.toString()
            map[getString(R.string.event_label)] = getString(R.string.sticky)
            map[getString(R.string.page_title)] = "profileScreen"
            CommonEvent.fireFirebaseEvent(this, getString(R.string.buy_now_viewed), map, viewModel.lvUserDetailsResponse)
        } else {
            binding.buttonCl.visibility = View.GONE
            binding.shadowView.visibility = View.GONE
            binding.appVersionTv.setPadding(0, 0, 0, resources?.getDimensionPixelSize(R.dimen.dimen_76) ?: 76)

        }
    }






    /**
     * Builds a new adapter on every render instead of updating the old one; the list comes from
     * KtxUtils for the current details, and the activity itself is passed as the adapter's first
     * argument.
     */
    private fun setProfileOptions() {
        val adapter = UserProfileAdapter(this, null)
        adapter.profileList = KtxUtils.getProfileOptions(this, viewModel.lvUserDetailsResponse)
        binding.profileRv.adapter = adapter
    }

    /**
     * When showSavings is false, the card and left circle are hidden and the header shrinks to
     * dimen_110. The image loads only for a non-blank URL, so a blank one keeps what the view
     * already shows. The status color is applied only when the view model supplies a color
     * resource.
     */
    private fun setSavingsComponent() {
        if (viewModel.showSavings(viewModel.lvUserDetailsResponse)) {
            if (StringUtils.isNotBlank(viewModel.getSavingsImage()))
                binding.savingsV.savingsIv.loadUrl(viewModel.getSavingsImage())
            binding.savingsV.savingsHeaderTv.text =
                viewModel.getSavingsHeader(viewModel.lvUserDetailsResponse)
            binding.savingsV.savingsAmountTv.text =
                viewModel.getSavingsAmount(viewModel.lvUserDetailsResponse)
            binding.savingsV.subscriptionTypeTv.text =
                viewModel.getSubscriptionTypeText(viewModel.lvUserDetailsResponse)
            // The same text fills the full-width view, which stays hidden until onClick finds the
            // short one ellipsized.
            binding.savingsV.subscriptionTypeFullTv.text =
                viewModel.getSubscriptionTypeText(viewModel.lvUserDetailsResponse)
            binding.savingsV.subscriptionStatusTv.text =
                viewModel.getSubscriptionStatusText(viewModel.lvUserDetailsResponse)
            viewModel.statusColor?.let {
                binding.savingsV.subscriptionStatusTv.setTextColor(
                    ContextCompat.getColor(
                        this,
                        it
                    )
                )
            }
        } else {
            binding.leftCircleV.visibility = View.GONE
            binding.savingsV.savingsCv.visibility = View.GONE
            val layoutParams = binding.profileHeaderV.layoutParams
            layoutParams?.let {
                it.height = resources.getDimensionPixelSize(R.dimen.dimen_110)
            }
        }
    }

    /**
     * Loads the picture only for a non-blank URL and otherwise shows the ic_profile placeholder.
     * Glide is bound to the application context, so the request follows the application's
     * lifecycle rather than this activity's. It ends by logging the page view.
     */
    private fun setUserProfileDetails() {
        if (StringUtils.isNotBlank(viewModel.getUserProfilePicture())) {
            applicationContext?.let {
                Glide.with(it).load(viewModel.getUserProfilePicture()).apply(
                    RequestOptions.circleCropTransform()
                )
                    .listener(ProfilePictureListener()).into(binding.profilePictureIv)
            }

        } else binding.profilePictureIv.setImageResource(R.drawable.ic_profile)
        binding.userNameTv.text = viewModel.getUserName(viewModel.lvUserDetailsResponse)
        binding.emailTv.text = viewModel.getUserEmail(viewModel.lvUserDetailsResponse)
        binding.mobileTv.text = viewModel.getUserMobile(viewModel.lvUserDetailsResponse)
        screenViewedEvent()
    }

    // lets Glide handle the result of the profile picture request itself
    private class ProfilePictureListener : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean = false

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean = false
    }

    /**
     * The dark theme tints the existing close icon white with SRC_IN, which keeps the icon's shape
     * and replaces its color; the light theme swaps in ic_close_24_px. Each theme gets its own
     * circle background.
     */
    private fun setupCrossBtn() {
        if (BralaTroConstants.IS_DARK_THEME) {
            binding.profileCrossIV.setColorFilter(
                ContextCompat.getColor(this, R.color.white),
                PorterDuff.Mode.SRC_IN
            )
            binding.profileCrossIV.setBackgroundResource(R.drawable.close_dark_theme_circle)
        } else {
            binding.profileCrossIV.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_close_24_px)
            )
            binding.profileCrossIV.setBackgroundResource(R.drawable.close_light_theme_circle)
        }
    }

    /**
     * Dialog reachable only from the version text. Item indexes map by position to the list: 0 to
     * 7 pick an environment in list order and 8 toggles the theme, so tapping the third row gives
     * which 2 and sets QA1. When the current theme is neither value, the last row is blank and
     * does nothing. Any choice then removes the cached SERVER_CONFIG_SLOT_RESPONSE preference,
     * toasts a restart request and refreshes the version text.
     */
    private fun showEnvironmentSelection() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Current Environment - ${DataUtils.getInstance().environment}\nSelect from :")
        val currentTheme = DataUtils.getInstance().sdkColor
        var changeInTheme = ""
        when (currentTheme) {
            Theme.TIMES_PRIME.toString() -> changeInTheme = "Change from Times Prime to TOI"
            Theme.TOI.toString() -> changeInTheme = "Change from TOI to Times Prime"
        }
        // This order must stay in step with the when(which) indexes below; inserting an entry
        // shifts every later index.
        val list = listOf(
            Environment.PRODUCTION.toString(),
            Environment.STAGING.toString(),
            Environment.QA1.toString(),
            Environment.QA2.toString(),
            Environment.DEV.toString(),
            Environment.PRE_PROD.toString(),
            Environment.DEV2.toString(),
            Environment.DEV3.toString(),
            changeInTheme
        )
        builder.setItems(list.toTypedArray() as Array<out CharSequence>) { _, which ->
            when (which) {
                0 -> DataUtils.getInstance().setEnvironment(Environment.PRODUCTION)
                1 -> DataUtils.getInstance().setEnvironment(Environment.STAGING)
                2 -> DataUtils.getInstance().setEnvironment(Environment.QA1)
                3 -> DataUtils.getInstance().setEnvironment(Environment.QA2)
                4 -> DataUtils.getInstance().setEnvironment(Environment.DEV)
                5 -> DataUtils.getInstance().setEnvironment(Environment.PRE_PROD)
                6 -> DataUtils.getInstance().setEnvironment(Environment.DEV2)
                7 -> DataUtils.getInstance().setEnvironment(Environment.DEV3)
                8 -> {
                    when (currentTheme) {
                        Theme.TIMES_PRIME.toString() -> {
                            DataUtils.getInstance().setSDKColor(Theme.TOI)
                        }
                        Theme.TOI.toString() -> DataUtils.getInstance().setSDKColor(Theme.TIMES_PRIME)
                    }
                }
            }
            PreferencesManager.getInstance().removeObject("SERVER_CONFIG_SLOT_RESPONSE")
            Logger.error(
                "New Environment ${DataUtils.getInstance().environment}"
            )
            Toast.makeText(this.applicationContext, "YOLO! Now restart the App!", Toast.LENGTH_LONG)
                .show()
            setAppVersion()

        }
        builder.create().show()
    }

    /**
     * Clears the error layout and shows the loader; retry and referralValidationSuccess use it.
     */
    private fun showLoading() {
        binding.errorL.visibility = View.INVISIBLE
        Logger.error("showShimmer 2")
        showLoadingOpaque()
    }

    private fun showLoadingOpaque() {
        binding.loading.visibility = View.VISIBLE
    }

    /**
     * Counterpart of showLoading: hides both the loader and the error layout.
     */
    private fun showMainView() {
        Logger.error("hideShimmer 1")
        hideLoadingOpaque()
        binding.errorL.visibility = View.INVISIBLE
    }

    /**
     * Builds a new sheet on every call, replacing the reference in referralBottomSheetDialog.
     * Blank codes are ignored. Otherwise the apply event records the code as typed and the trimmed
     * code goes to applyReferral; trim with it <= ' ' drops leading and trailing spaces and
     * control characters, so " AB12 " followed by a newline becomes "AB12".
     */
    private fun showReferralBottomSheet() {
        Logger.error("showReferralBottomSheet")
        referralBottomSheetDialog =
            ApplyCodeBottomSheet(this, viewModel.lvUserDetailsResponse, object : ApplyCodeBottomSheet.OnApplyClickListener {
                override fun applyClicked(code: String?) {
                    Logger.error("applyReferral with code " + code)
                    if (StringUtils.isNotBlank(code)) {
                        val map = HashMap<String, Any?>()
                        map[getString(R.string.ct_source)] = getString(R.string.ct_profile_tab)
                        map[getString(R.string.code)] = code!!
                        CommonEvent.fireAnalyticsEvent(
                            this@ValuePropProfileActivity,
                            Event.EVENT_PROMO_APPLY_BUTTON_CLICKED,
                            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                            PageTemplate.VALUE_PROP,
                            getString(R.string.ct_home_tab),
                            viewModel.lvUserDetailsResponse, map
                        )
                        code.trim { it <= ' ' }.let { applyReferral(it) }

                    }
                }
            })
        referralBottomSheetDialog?.show()
    }

    /**
     * Hides the loader and the pay bar, fills the error image and texts for errorType, and wires
     * retry to show the loader and ask the view model to fetch details again with both flags true.
     */
    private fun showRetryView(errorType: String) {
        Logger.error("hideShimmer 2")
        hideLoadingOpaque()
        hidePayCta()
        UiUtils.getInstance()
            .setErrorResources(
                errorType,
                binding.layoutErrorContainer.errorIv,
                binding.layoutErrorContainer.errorTv,
                binding.layoutErrorContainer.errorSubTv
            )
        binding.layoutErrorContainer.retryB.setOnClickListener {
            Logger.error("showLoading 2")
            showLoading()
            Logger.error("setFunctionality 3")
            viewModel.getUserDetailsFromServer(true, true)
        }
        binding.errorL.visibility = View.VISIBLE

    }

    /**
     * Reads the subscription type view's text layout, which is null before the view has been laid
     * out and then gives false. Otherwise only the last line is checked: with 2 lines,
     * getEllipsisCount(1) > 0 means the text was cut, and the result is true.
     */
    private fun subscriptionStatusIsEllipsized(): Boolean {
        binding.savingsV.subscriptionTypeTv.layout?.apply {
            val lines = lineCount
            if (lines > 0)
                if (getEllipsisCount(lines - 1) > 0)
                    return true
        }
        return false
    }

    /**
     * Each value emitted on lvCityUpdated replaces the stored details and redraws the whole screen
     * through setUserDetailsResponse; with this activity as owner, delivery stops once it is
     * destroyed.
     */
    private fun updateCityObserver() {
        viewModel.lvCityUpdated.observe(this) { userDetailsResponse ->
            run {
                setUserDetailsResponse(userDetailsResponse)
            }
        }
    }

    /**
     * Full render in a fixed order: profile details with the page-view event, savings card, option
     * list, version text, listeners, then pay bar and padding. The renderers read the view model's
     * stored details, so those must be set before this runs.
     */
    private fun viewHandling() {
        setUserProfileDetails()
        setSavingsComponent()
        setProfileOptions()
        setAppVersion()
        setListeners()
        setPaddingAsPerPayment()
    }

    /**
     * Success path that goes straight to payment: logs the applied event with discount and code
     * type, closes the sheet, logs a linking attempt with ct_gc_applied and starts
     * paymentFlow(referralText) without showing the loader.
     */
    override fun gcValidationSuccess(referralText: String?, validationResponse: CodeDetailResponse?) {
        val map = HashMap<String, Any?>()
        map[getString(R.string.ct_source)] = getString(R.string.ct_profile_tab)
        map[getString(R.string.amount)] = validationResponse?.getDiscount()
        map[getString(R.string.code)] = referralText
        map[getString(R.string.code_type)] = validationResponse?.type
        CommonEvent.fireAnalyticsEvent(
            this,
            Event.EVENT_REFERRAL_APPLIED_SUCCESSFUL,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.VALUE_PROP,
            getString(R.string.ct_profile_tab),
            viewModel.lvUserDetailsResponse, map
        )

        hideReferralBottomSheet()
        sendCtEventLinkingAttempted(getString(R.string.ct_gc_applied))
        paymentFlow(referralText)
    }

    /**
     * Hides the loader and shows the retry view, choosing the error type from connectivity.
     */
    override fun getUserDetailsFailed(msg: String?) {
        hideLoadingOpaque()
        errorHandling()
    }

    /**
     * Stores the fetched details before paymentFlow so the payment events and openPayments see
     * them, then redraws the screen with the same object.
     */
    override fun getUserDetailsSuccess(referralText: String?, userDetailsResponse: GetUserDetailsResponse?) {
        hideLoadingOpaque()
        viewModel.lvUserDetailsResponse = userDetailsResponse
        paymentFlow(referralText)
        setUserDetailsResponse(userDetailsResponse)
    }

    /**
     * Opens the code sheet only when the referral data's refereeStatus, upper-cased, equals
     * CAN_BE_REFERRED, so "can_be_referred" also qualifies; a null response or a blank status does
     * nothing.
     */
    override fun haveGiftClick() {
        Logger.error("applyCodeGrabNowClicked")
        val referralResponse = KtxUtils.referralResponse(viewModel.lvUserDetailsResponse)
        if (referralResponse != null && !StringUtils.isBlank(
                referralResponse.refereeStatus
            ) && referralResponse.refereeStatus?.uppercase() == "CAN_BE_REFERRED"
        ) {
            val map = HashMap<String, Any?>()
            map[getString(R.string.ct_source)] = getString(R.string.ct_home_tab)
            map[getString(R.string.ct_cta)] = "refer now"
            CommonEvent.fireAnalyticsEvent(
                this,
                Event.EVENT_APPLY_PROMO_CLICKED,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.PROFILE_PAGE,
                getString(R.string.ct_home_tab),
                viewModel.lvUserDetailsResponse, map
            )

            showReferralBottomSheet()
        }
    }

    /**
     * Started with startActivity rather than a launcher, so nothing from the help screen comes
     * back to this one.
     */
    override fun helpClick() {
        CommonEvent.fireClevertapEvent(
            this,
            getString(R.string.ct_help),
            null,
            viewModel.lvUserDetailsResponse
        )
        Intent(
            this, HelpFeedbackActivity::class.java
        ).also {
            it.putExtra(
                "GET_USER_DETAILS_RESPONSE",
                viewModel.lvUserDetailsResponse
            )
            startActivity(
                it
            )
        }
    }

    /**
     * Ends with RESULT_OK and the current details, so a caller that launched through openActivity
     * receives any updates made here. The close button also routes here.
     */
    override fun onBackPressed() {
        Intent().also {
            it.putExtra("GET_USER_DETAILS_RESPONSE", viewModel.lvUserDetailsResponse)
            setResult(Activity.RESULT_OK, it)
            finish()
        }

    }

    /**
     * Dispatches by view identity. The name, edit, mobile and email views share one branch that
     * opens the edit screen through profileNameLauncher. The savings card opens the savings screen
     * through paymentLauncher, so a 154 result from there also leads to userFeedFlow.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.savingsV.subscriptionTypeTv -> {
                if (StringUtils.isNotBlank(viewModel.getSubscriptionTypeText(viewModel.lvUserDetailsResponse)) && subscriptionStatusIsEllipsized()) {
                    binding.savingsV.subscriptionTypeFullTv.visibility = View.VISIBLE
                    // Shows the full subscription text for 3000 ms, only when the text is
                    // non-blank and the short view is ellipsized; Handler() posts on the current
                    // thread's looper, here the main thread.
                    Handler().postDelayed({
                        binding.savingsV.subscriptionTypeFullTv.visibility = View.GONE
                    }, 3000)

                }
            }
            binding.savingsV.savingsCv -> {
                Intent(this, NewSavingsActivity::class.java).also {
                    it.putExtra("GET_USER_DETAILS_RESPONSE", viewModel.lvUserDetailsResponse)
                    it.putExtra("SOURCE_ORIGIN", getString(R.string.ct_profile_savings))
                    it.putExtra("FROM_VALUE_PROP",true)
                    paymentLauncher.launch(it)
                }
            }
            binding.userNameTv, binding.editIv, binding.mobileTv, binding.emailTv -> {
                CommonEvent.fireClevertapEvent(
                    this,
                    getString(R.string.ct_edit_profile),
                    null,
                    viewModel.lvUserDetailsResponse
                )
                Intent(
                    this, ProfileEditActivity::class.java
                ).also {
                    it.putExtra(
                        "GET_USER_DETAILS_RESPONSE",
                        viewModel.lvUserDetailsResponse
                    )
                    profileNameLauncher.launch(
                        it
                    )
                }
            }
            binding.appVersionTv -> {
                showEnvironmentSelection()
            }
            binding.payButton -> {
                paymentFlow()
            }
        }
    }

    /**
     * Both payment paths end here. paymentLauncher is handed over, so any result sent through it
     * is handled by that launcher's callback; screenName is passed in two argument positions.
     */
    fun openPayments(promoCode: PromoCode?,screenName: String) {
        RedirectionAppFlowsUtil.startSubscriptionsFlow(
            this, paymentLauncher,
            viewModel.lvUserDetailsResponse,promoCode,screenName,false,null,screenName,null
        )
    }

    override fun onInAppButtonClick(payload: HashMap<String, String>) {}
    /**
     * The market: URI needs an app that can handle it; when none does, startActivity throws, and
     * the exception is caught and only logged.
     */
    override fun ratingPromptClick() {
        CommonEvent.fireClevertapEvent(
            this,
            getString(R.string.ct_rate_us),
            null,
            viewModel.lvUserDetailsResponse
        )
        val uri: Uri = Uri.parse("market://details?id=" + packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            Logger.error("Exception $e")
        }
    }

    /**
     * Logs the refer-info event with type referrer, then hands referralLauncher and the current
     * details to the referral flow.
     */
    override fun referralClick() {
        val map = HashMap<String, Any?>()
        map[getString(R.string.ct_source)] = getString(R.string.ct_profile_tab)
        map[getString(R.string.ct_type)] = "referrer"
        CommonEvent.fireClevertapEvent(
            this,
            getString(R.string.ct_refer_info),
            map,
            viewModel.lvUserDetailsResponse
        )
        RedirectionAppFlowsUtil.startReferralFlow(
            this,
            referralLauncher,
            viewModel.lvUserDetailsResponse
        )
    }

    /**
     * Hides the loader and the error layout, logs the failure with the presenter's linkError, and
     * toasts that error or a default text when it is null.
     */
    override fun referralLinkingFailed() {
        hideLoadingOpaque()
        showMainView()
        val map = HashMap<String, Any?>()
        map[getString(R.string.type)] = getString(R.string.profile)
        map[getString(R.string.location)] = getString(R.string.profile)
        map[getString(R.string.message)] = referralPresenter!!.linkError
        CommonEvent.fireAnalyticsEvent(
            this,
            Event.EVENT_REFERRAL_LINKING_UNSUCCESSFUL,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.VALUE_PROP,
            "",
            viewModel.lvUserDetailsResponse, map
        )
        this.showCustomToast(
            referralPresenter?.linkError ?: "Oops! we were unable to apply code, please try again",
            false
        )
    }

    /**
     * Only logs the success event with the code; the screen state is not changed here.
     */
    override fun referralLinkingSuccess(referralText: String?) {
        val map = HashMap<String, Any?>()
        map[getString(R.string.ct_referral_code)] = referralText
        map[getString(R.string.type)] = getString(R.string.profile)
        CommonEvent.fireAnalyticsEvent(
            this,
            Event.EVENT_REFERRAL_LINKING_SUCCESSFUL,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.DEEP_LINK,
            "",
            viewModel.lvUserDetailsResponse, map
        )
    }

    /**
     * The error is shown on the sheet only while it is showing; if it was already dismissed, only
     * the analytics event is sent.
     */
    override fun referralValidationFailed(msg: String?, validationCode: String?) {
        val map = HashMap<String, Any?>()
        map[getString(R.string.ct_source)] = getString(R.string.ct_profile_tab)
        map[getString(R.string.code)] = validationCode
        CommonEvent.fireAnalyticsEvent(
            this,
            Event.EVENT_REFERRAL_APPLIED_UNSUCCESSFUL,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.VALUE_PROP,
            getString(R.string.ct_profile_tab),
            viewModel.lvUserDetailsResponse, map
        )

        if (referralBottomSheetDialog?.isShowing == true) referralBottomSheetDialog?.showError(msg)

    }

    /**
     * Unlike gcValidationSuccess, this does not open payments: it shows the loader, closes the
     * sheet and logs a linking attempt with ct_user_feed_page.
     */
    override fun referralValidationSuccess(referralText: String?, validationResponse: CodeDetailResponse?) {
        val map = HashMap<String, Any?>()
        map[getString(R.string.ct_source)] = getString(R.string.ct_profile_tab)
        map[getString(R.string.amount)] = validationResponse?.getDiscount()
        map[getString(R.string.code)] = referralText
        map[getString(R.string.code_type)] = validationResponse?.type
        CommonEvent.fireAnalyticsEvent(
            this,
            Event.EVENT_REFERRAL_APPLIED_SUCCESSFUL,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.VALUE_PROP,
            getString(R.string.ct_profile_tab),
            viewModel.lvUserDetailsResponse, map
        )
        showLoading()
        hideReferralBottomSheet()
        sendCtEventLinkingAttempted(getString(R.string.ct_user_feed_page))
    }

    /**
     * viewHandling already ends with setPaddingAsPerPayment, so each call here runs it once, and
     * the buy-now-viewed event fires once.
     */
    fun setUserDetailsResponse(userDetailsResponse: GetUserDetailsResponse?) {
        // The renderers in viewHandling read the view model rather than the argument, so the value
        // must be stored first.
        viewModel.lvUserDetailsResponse = userDetailsResponse
        viewHandling()
        Logger.error("UserProfileFragment setUserDetailsResponse " + viewModel.lvUserDetailsResponse)
    }

    /**
     * Opens settings through settingsLauncher so its result can close this screen or replace the
     * stored details.
     */
    override fun settingsClick() {
        //send analytics event - Setting clicked
        CommonEvent.fireAnalyticsEvent(
            this,
            Event.EVENT_SETTINGS_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.PROFILE_PAGE,
            sourceOrigin,
            viewModel.lvUserDetailsResponse
        )
        UserSettingsActivity.openActivity(
            this,
            settingsLauncher,
            viewModel.lvUserDetailsResponse
        )
    }

    /**
     * Logs a click event and a transactionDetailScreen view, then opens transactions without a
     * result launcher.
     */
    override fun transactionHistoryClick() {
        CommonEvent.fireAnalyticsEvent(
            this,
            Event.EVENT_MY_TRANSACTION_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.PROFILE_PAGE, "",
            viewModel.lvUserDetailsResponse
        )
        firebaseScreenView("transactionDetailScreen", "", viewModel.lvUserDetailsResponse)
        TransactionActivity.openActivity(this, viewModel.lvUserDetailsResponse)
    }

    /**
     * Chooses the next screen from this activity's own launch intent: DeepLinkHandlerActivity when
     * DeeplinkUtil judges that link to be for an offer or payment, UserFeedActivity otherwise.
     * Either one gets the current details, the saved deep link and valueprop_screen as source.
     * FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing instance of the target, and
     * finishAffinity then finishes this activity and those below it with the same affinity.
     */
    fun userFeedFlow() {
        // if deep link is trying to do something irrelevant to UserFeed Activity (like payments or offer details), deeplink should be handled by DeeplinkHandlerActivity only
        val deeplinkHandlerIntent = if (DeeplinkUtil.isDeepLinkValidForOfferOrPayment(intent)) {
            Intent(this, DeepLinkHandlerActivity::class.java)
        } else
            Intent(this, UserFeedActivity::class.java)
        deeplinkHandlerIntent.putExtra("GET_USER_DETAILS_RESPONSE", viewModel.lvUserDetailsResponse)
        deeplinkHandlerIntent.putExtra(
            "APP_INDEX_URL",
            deepLinkValue
        )
        deeplinkHandlerIntent.putExtra(
            "SOURCE_ORIGIN",
            getString(R.string.valueprop_screen)
        )
        deeplinkHandlerIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(deeplinkHandlerIntent)
        finishAffinity()
    }

    /**
     * Referral path to payment, with no actionType check. It sends the same initiated and click
     * events as the pay-button path, then builds a referral PromoCode only when DataUtils holds a
     * code response and referralText is non-blank; otherwise an all-empty PromoCode with false is
     * used.
     */
    private fun paymentFlow(referralText: String?) {
        CommonEvent.appsflyerPaymentInitiatedEvent(viewModel.lvUserDetailsResponse, this)
        //Clevertap
        val map = HashMap<String, Any?>()
        map[getString(R.string.ct_source)] = getString(R.string.ct_profile_tab)
        map[getString(R.string.ct_cta_text)] = binding.payButton.text.toString()
        CommonEvent.fireAnalyticsEvent(
            this,
            Event.EVENT_PAY_CTA_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.VALUE_PROP,
            sourceOrigin,
            viewModel.lvUserDetailsResponse, map
        )

        //firebase
        val mapFirebase = HashMap<String, Any?>()
        mapFirebase[getString(R.string.event_category)] = getString(R.string.buy_now_clicked)
        mapFirebase[getString(R.string.event_action)] = binding.payButton.text.toString()
        mapFirebase[getString(R.string.event_label)] = getString(R.string.sticky)
        mapFirebase[getString(R.string.page_title)] = "profileScreen"
        CommonEvent.fireFirebaseEvent(
            this,
            Event.EVENT_PAY_CTA_CLICKED.newName ?: "",
            mapFirebase,
            viewModel.lvUserDetailsResponse
        )

        //payment

        val codeDetailResponse = DataUtils.getInstance().codeDetailResponse
        val promoCode: PromoCode
        if (codeDetailResponse != null && StringUtils.isNotBlank(
                referralText
            )
        ) {
            // The first subscription variant becomes the plan id; a null or empty list gives "".
            val planId =
                if (codeDetailResponse.subscriptionVariants != null && codeDetailResponse.subscriptionVariants!!.isNotEmpty()) codeDetailResponse.subscriptionVariants!![0] else ""
            promoCode = PromoCode(
                true,
                referralText,
                codeDetailResponse.type,
                planId,
                "",
                "",
                "",
                "",
                ""
            )
            promoCode.screen = "login"
            var referralMetaData: ReferralMetaData = ReferralMetaData()
            // Stored referral copy, when present, replaces the built-in header texts below;
            // getObject is called once to test for it and again to read it.
            if (PreferencesManager.getInstance()!!
                    .getObject("REFERRAL_SLOT_RESPONSE", ReferralMetaData::class.java) != null
            ) referralMetaData = PreferencesManager.getInstance()!!
                .getObject("REFERRAL_SLOT_RESPONSE", ReferralMetaData::class.java) as ReferralMetaData
            // #refereeAmount is replaced by the rs_2 string plus the discount truncated to an Int,
            // so a discount of 149.9 would give rs_2 followed by 149; with no discount the
            // placeholder becomes empty.
            var successHeader = "Yay! You got\nFlat #refereeAmount Off"
            if (StringUtils.isNotBlank(referralMetaData.v3?.successHeader)) {
                successHeader = referralMetaData.v3?.successHeader!!
            }
            val txt = if (codeDetailResponse.discount != null)
                getString(R.string.rs_2) + codeDetailResponse.discount!!.toInt()
            else ""
            successHeader = successHeader.replace("#refereeAmount", txt)
            promoCode.header = successHeader
            // #referrarName becomes the code's name, or an empty string when it has none; the
            // placeholder must be spelled exactly as in the stored template to be replaced.
            var successSubtitle = "#referrarName gifted you a discount on\nTimes Prime membership"
            if (StringUtils.isNotBlank(referralMetaData.v3?.successSubHeader)) {
                successSubtitle = referralMetaData.v3?.successSubHeader!!
            }
            successSubtitle =
                successSubtitle.replace("#referrarName", codeDetailResponse.name ?: "")
            promoCode.subHeader = successSubtitle
        } else promoCode = PromoCode(false, "", "", "", "", "", "", "", "")

        Logger.error("PromoCode $promoCode")

        openPayments(promoCode,getString(R.string.ct_profile_tab))
    }

}
