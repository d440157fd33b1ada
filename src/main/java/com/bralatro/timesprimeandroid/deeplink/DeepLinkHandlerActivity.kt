/*
 * Routes an incoming deep link to the screen it names, then moves on to the user feed once that
 * screen is done. onCreate inflates the layout, registers every LiveData observer, loads the user
 * details from an intent extra or the server, and passes the intent to handleIntent. handleIntent
 * picks one source, in this order: the APP_INDEX_URL extra, the static dlParams left by deferred
 * links, or the intent data. URIs go through deeplinkUriParsing and handleAppsFlyerIntent, which
 * merge query parameters and path segments over dlParams, and the merged values reach
 * handleDeepLinking, which dispatches on promo first and type second. Launched screens report back
 * through launchers registered as properties; these either refresh viewModel.lvUserDetailsResponse
 * and reopen the offer detail, or start UserFeedActivity and finish.
 */
package com.bralatro.timesprimeandroid.deeplink

import com.bralatro.timesprimeandroid.TpBaseActivity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.callbacks.ActivityLifecycleListener
import app.callbacks.WidgetEventListener
import com.google.android.gms.common.util.CollectionUtils
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.LoginSourceType
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.constants.BralaTroConstants.dlParams
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.data.model.ReferralMetaData
import com.bralatro.timesprimeandroid.databinding.ActivityDeepLinkHandlerBinding
import com.bralatro.timesprimeandroid.error.InvalidVariantActivity
import com.bralatro.timesprimeandroid.models.CodeDetailResponse
import com.bralatro.timesprimeandroid.models.DeeplinkType
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.ReferralCampaignResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.offerDetails.OdpLiteActivity
import com.bralatro.timesprimeandroid.offerDetails.OfferDetailsActions
import com.bralatro.timesprimeandroid.offerDetails.OfferDetailsFragment
import com.bralatro.timesprimeandroid.presentation.mysteryOffer.MysteryOfferActivity
import com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketingOfferActivity
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel
import com.bralatro.timesprimeandroid.referral.ReferralAndRewardFlowActivity
import com.bralatro.timesprimeandroid.success.GratificationActivity
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.userfeed.benefitnew.BenefitsNewFragment
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.DeeplinkUtil
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.gone
import com.bralatro.timesprimeandroid.utils.hide
import com.bralatro.timesprimeandroid.utils.showCustomToast
import com.bralatro.timesprimeandroid.utils.visible
import com.bralatro.timesprimeandroid.views.ReferralDialog
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import java.util.HashMap
import org.apache.commons.lang3.StringUtils
import app.data.resource.Resource
import utilities.ActivityUtils

/**
 * Hilt-injected activity that also serves as the callback target for offer detail, lifecycle and
 * widget events; most OfferDetailsActions callbacks below have empty bodies here, so only the
 * overridden ones with code change behaviour.
 */
@AndroidEntryPoint
class DeepLinkHandlerActivity : TpBaseActivity(true), OfferDetailsActions,
    ActivityLifecycleListener, WidgetEventListener {

    /**
     * Inflated in onCreate before observeLiveData runs; observeLiveData sets a click listener on
     * it, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityDeepLinkHandlerBinding
    /**
     * Category filter chosen by openOfferListingWithFilter; setBenefitsFragment reads it, so it
     * must be set before that call.
     */
    private var deepLinkFilter: String? = null
    /**
     * Raw APP_INDEX_URL extra of the last intent handled, overwritten on every handleIntent call
     * and null when the extra is absent; used for the login redirect, for filter extraction and in
     * the benefits fragment arguments.
     */
    private var deepLinkValue: String? = null
    /**
     * Referenced by userDetailsUpdatedFromServer, which pushes refreshed details into it only
     * while it is added; onDestroy sets it back to null.
     */
    private var offerDetailFragment: OfferDetailsFragment? = null
    /**
     * Name from the last "liteoffer" link; showRetryView's retry button refetches with it and the
     * OdpLiteActivity launch reuses it.
     */
    private var offeringName: String? = null
    /**
     * Latest referral metadata from the view model; any non-blank message in it replaces the
     * default string resource in the referee status branches of observeLiveData.
     */
    private var referralMD: ReferralMetaData? = null

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed, before it starts, which the Activity Result API requires;
     * startOfferDetailLiteForOdp launches with it.
     */
    var odpLiteLauncherForOdp: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            odpLiteLauncherForOdpResult(result)
        }

    /**
     * Used when an offer lite lookup succeeds for an offer that is not purchased; the result
     * either reopens the offer detail or leaves for the user feed.
     */
    var odpLiteActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            odpLiteActivityResultLauncherResult(result)
        }

    /**
     * Activity-scoped view model that holds lvUserDetailsResponse, the user details handed to
     * every screen this activity starts.
     */
    val viewModel: HomeFeedViewModel by viewModels()

    /**
     * Passed to startSubscriptionsFlow in openPayments; paymentLauncherResult always ends by going
     * to the user feed.
     */
    var paymentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            paymentLauncherResult(result)
        }

    /**
     * Shared by every ReferralDialog this activity shows: any click on the dialog starts
     * UserFeedActivity and finishes this one.
     */
    val referralErrorDialogClickListner = object : ReferralDialog.DialogClickListener {
        override fun onClick(v: View) {
            startUserFeedActivityAfterHandlingDeepLink()
        }
    }

    /**
     * Shared by startOlpDetailNormalFlow and startPaymentOfferFlow; its handler acts only when the
     * result carries an offering name.
     */
    private var odpLiteLauncherNormal: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            odpLiteLauncherNormalResult(result)
        }

    /**
     * Used for payment offer deep links; a result without an offering name sends the user to the
     * feed.
     */
    var paymentOfferBenefitDeeplinkLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            paymentOfferBenefitDeeplinkLauncherResult(result)
        }

    /**
     * Used by openMysteryOffer; its handler reopens the offer detail only when both the claim
     * response and the offering name come back.
     */
    var mysteryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            mysteryLauncherResult(result)
        }

    /**
     * Used by openGratification, which shows the progress view; the result handler hides it again
     * whatever the result code.
     */
    private var gratificationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            gratificationLauncherResult(result)
        }

    /**
     * The returned result is never read: whatever the launched flow returns, the static link
     * parameters are cleared and the user feed is either revealed or started.
     */
    private val openHomePageOnResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            resetStaticVarAndOpenHomePage()
        }

    companion object {
        const val TAG = "DeepLinkHandlerActivity"
    }

    /**
     * The response does not come back from this call; it arrives later through
     * updatedUserDetailResponse, invalidVariantInfoResponse or errorInFetchingUserDetail in
     * observeLiveData.
     */
    private fun getUserDetails() {
        viewModel.getUserDetailsFromServer(false, true)
    }

    /**
     * Called in onCreate after binding is inflated and before handleIntent, so observers exist
     * before any request a link triggers; every observer is bound to this activity's lifecycle.
     */
    private fun observeLiveData() {
        observeUpdatedUserDetailsForRefreshPage()

        // Acts only when the resource carries data; its postPayment flag and nested user details
        // go to userDetailsUpdatedFromServer.
        viewModel.updatedUserDetailResponse.observe(this) { a ->
            a.data?.let {
                userDetailsUpdatedFromServer(
                    it.postPayment,
                    a.data?.getUserDetailsResponse
                )
            }
        }
        // A non-null invalid-variant payload replaces this whole task with InvalidVariantActivity.
        viewModel.invalidVariantInfoResponse.observe(this) { a ->
            a.data?.let {
                invalidVariantHandling(it)
            }
        }
        // The Boolean in the resource decides whether the error layout is shown; the progress view
        // is hidden either way.
        viewModel.errorInFetchingUserDetail.observe(this) { a ->
            a.data?.let {
                showErrorFetchingUserDetails(showErrorOnFailure = it)
            }
        }
        // Only a non-null referralCode starts the payment flow; a null codeDetailResponse makes
        // paymentFlow fall back to the plan CTA coupon.
        viewModel.paymentFlowModel.observe(this) { a ->
            Logger.debug(TAG, "   response.data?.referralCode :::  ${a.data?.referralCode}" +
                        "   response.data?.codeDetailResponse ${a.data?.codeDetailResponse}")
            a.data?.referralCode?.let { code ->
                paymentFlow(a.data?.codeDetailResponse, code)
            }
        }
        viewModel.referralMDLiveData.observe(this) { data ->
            referralMD = data
        }
        // First retry handler: refetches user details. showRetryView and
        // showErrorFetchingUserDetails replace it later, and the last listener set is the one that
        // runs.
        binding.layoutErrorContainer.retryB.setOnClickListener {
            binding.errorLayout.visibility = View.GONE
            showLoading()
            getUserDetails()
        }
        // Code validation outcome: an API error records a failed referral and shows the dialog, a
        // plain error message only shows the dialog, and Loading and Success do nothing in this
        // observer.
        viewModel.codeDetailResponse.observe(this) { a ->
            when (a) {
                is Resource.ApiError -> {
                    referralFail(a.errorResponse?.errorMessage.toString())
                    showErrorBottomSheet(a.errorResponse?.errorMessage.toString())
                }

                is Resource.ErrorMessage -> {
                    showErrorBottomSheet(a.errorString.toString())
                }

                is Resource.Loading -> {

                }

                is Resource.Success -> {

                }
            }
        }
        // Result of the lite offer lookup started by a "liteoffer" link; errors show the retry
        // view, whose button refetches the same offeringName.
        viewModel.offerLiteResponseLiveData.observe(this) { resource ->
            when (resource) {
                is Resource.ApiError -> {
                    hideLoading()
                    // Falls back to a fixed text when the server gives no userMessage.
                    val message = resource.errorResponse?.userMessage ?: "Oops! Something went wrong"
                    showRetryView(message)
                }

                is Resource.ErrorMessage -> {
                    hideLoading()
                    showRetryView(resource.errorString.toString())

                }

                is Resource.Loading -> {
                    showLoading()
                }

                is Resource.Success -> {
                    hideLoading()
                    hideRetryView()
                    // Only an explicit true counts as purchased; false or a missing flag opens
                    // OdpLiteActivity with offeringName and the current user details.
                    if (resource.data?.purchased == true) {
                        startOfferDetail(
                            resource.data?.targetOfferName,
                            "",
                            resource.data?.journeyType
                        )
                    } else {
                        OdpLiteActivity.openActivity(
                            this,
                            odpLiteActivityResultLauncher,
                            offeringName,
                            viewModel.lvUserDetailsResponse,
                            resource.data
                        )
                    }
                }
                else -> {}
            }
        }

        // Referral code lookup: on success, the referee status is read from the user details held
        // in the view model, not from this response, and nothing happens unless those details,
        // their referralCodeResponse and a non-blank status are all present.
        viewModel.referralCodeResponse.observe(this) { a ->
            when (a) {
                is Resource.Success -> {
                    a.data?.let { code ->
                        hideLoading()
                        if (viewModel.lvUserDetailsResponse != null &&
                            viewModel.lvUserDetailsResponse?.referralCodeResponse != null
                        ) {
                            val refereeStatus = viewModel.lvUserDetailsResponse?.referralCodeResponse?.refereeStatus
                            Logger.error("APPSFLYER handleIntent handleDeepLinking promo case : status = $refereeStatus")
                            Logger.debug(TAG, "<<<<< 2222status   $refereeStatus ")
                            // The attempted event is fired once for every non-blank status, before
                            // the status is matched.
                            if (!StringUtils.isBlank(refereeStatus)) {
                                sendCtEventLinkingAttempted(getString(R.string.link))
                                // Matched after uppercasing, so "can_be_referred" becomes
                                // "CAN_BE_REFERRED" and goes to linkReferee(code); any status not
                                // listed falls to the generic branch.
                                when (refereeStatus?.uppercase()) {
                                    "CANNOT_BE_REFERRED" -> {
                                        // The metadata message wins when it is non-blank;
                                        // otherwise the resource text is used. Either way, the
                                        // failure is recorded, the dialog shows and the user goes
                                        // to the feed.
                                        var message = getString(R.string.can_not_be_referred_error_msg)
                                        if (referralMD != null &&
                                            !StringUtils.isBlank(referralMD?.cannotBeReferredErrorMsg)
                                        ) {
                                            message = referralMD?.cannotBeReferredErrorMsg.toString()
                                        }
                                        referralFail(message)
                                        showErrorAndMoveToMainUserFeedScreen(message)
                                    }

                                    "CAN_BE_REFERRED" -> {
                                        // Linking result arrives through linkRefereeResponse,
                                        // observed below.
                                        viewModel.linkReferee(code)
                                    }

                                    "ALREADY_REFERED" -> {
                                        var message = getString(R.string.already_referred_error_msg)
                                        if (referralMD != null &&
                                            !StringUtils.isBlank(referralMD?.alreadyReferredErrorMsg)
                                        ) {
                                            message = referralMD?.alreadyReferredErrorMsg.toString()
                                        }
                                        referralFail(message)
                                        showErrorAndMoveToMainUserFeedScreen(message)
                                    }

                                    else -> {
                                        var message = getString(R.string.referral_generic_error_msg)
                                        if (referralMD != null &&
                                            !StringUtils.isBlank(referralMD?.fallbackReferErrorMsg)
                                        ) {
                                            message = referralMD?.fallbackReferErrorMsg.toString()
                                        }
                                        referralFail(message)
                                        showErrorAndMoveToMainUserFeedScreen(message)
                                    }
                                }
                            }
                        }
                    }
                }

                is Resource.ApiError -> {
                    // API errors only show the dialog; Loading and ErrorMessage are ignored.
                    showErrorBottomSheet(a.errorResponse?.errorMessage.toString())
                }

                is Resource.Loading, is Resource.ErrorMessage -> {
                    //no behavior
                }
            }
        }

        viewModel.linkRefereeResponse.observe(this) { a ->
            when (a) {
                is Resource.ApiError -> {
                    showErrorBottomSheet(a.errorResponse?.errorMessage.toString())
                }

                is Resource.ErrorMessage -> {
                    // ErrorMessage records the failure, shows the message and goes on to the feed,
                    // while ApiError shows a dialog and records no event.
                    referralFail(a.errorString.toString())
                    showErrorAndMoveToMainUserFeedScreen(a.errorString.toString())
                }

                is Resource.Loading -> {

                }

                is Resource.Success -> {
                    // On success, the linked data is recorded as the referral code and
                    // referralSuccess continues into paymentFlow with no code.
                    referralSuccess(a.data.toString())
                }
            }
        }
        // Chooses between the floating button and the strip; both helpers do nothing while
        // smartCtaMeta has no value.
        viewModel.showFloatingCta.observe(this) { a ->
            if (a) {
                showSmartFloatingCta()
            } else {
                showSmartCta()
            }
        }
        // A non-null CTA fills the labels, wires every click to navigateToLogin and shows the
        // strip.
        viewModel.smartCtaMeta.observe(this) { a ->
            a?.let { setupSmartCta(it) } ?: run { hideBothSmartCta() }
        }
        // Feeds the logged-out listing that openOfferListingWithFilter requests; only failures
        // have an effect, a generic toast.
        viewModel.nonLoggedInUserFeed.observe(this) { a ->
            when (a) {
                is Resource.ApiError,
                is Resource.ErrorMessage -> {
                    showCustomToast(this, "Oops! Something went wrong", false)
                }

                is Resource.Success, is Resource.Loading -> {
                    //no behavior
                }
            }
        }
    }

    /**
     * Repoints the retry button at the offer lookup for offeringName, so after this call retry no
     * longer refetches user details; the passed text becomes the error subtitle.
     */
    private fun showRetryView(type: String) {
        Logger.debug(TAG, "showRetryView  $type ")
        UiUtils.getInstance().setErrorResources("OOPS", binding.layoutErrorContainer.errorIv,
            binding.layoutErrorContainer.errorTv, binding.layoutErrorContainer.errorSubTv)
        binding.layoutErrorContainer.errorSubTv.text = type
        binding.layoutErrorContainer.retryB.setOnClickListener {
            showLoading()
            viewModel.getOfferDetails(offeringName.orEmpty())
        }
        binding.errorLayout.visibility = View.VISIBLE
    }

    /**
     * TP_REFRESH uses the pair's details, or the ones already held when the pair has none; any
     * other state acts only when details are present. Each non-IDLE state is then set back to IDLE
     * with null details, and that IDLE value passes through both branches without effect, so one
     * refresh is handled once.
     */
    private fun observeUpdatedUserDetailsForRefreshPage() {
        this.viewModel.updatedUserDetailsDataForPageRefresh.observe(this) { j ->
            when(j?.first) {
                HomeFeedViewModel.StatePageRefresh.TP_REFRESH ->  userDetailsUpdatedFromServer(
                    true,
                    j?.second ?: this.viewModel.lvUserDetailsResponse
                )

                else -> j?.second?.let { userDetailsResponse ->
                    this.userDetailsUpdatedFromServer(true, userDetailsResponse)
                }
            }
            j?.let {
                if(HomeFeedViewModel.StatePageRefresh.IDLE != j.first) {
                    this.viewModel.setUpdatedUserDetailsLiveDataForRefreshPage(null,
                        HomeFeedViewModel.StatePageRefresh.IDLE)
                }
            }
        }
    }

    private fun hideRetryView() {
        binding.errorLayout.visibility = View.GONE
    }

    /**
     * finishAffinity closes this activity and those below it in the task, leaving the
     * invalid-variant screen on its own.
     */
    private fun invalidVariantHandling(invalidVariantInfo: InvalidVariantInfo) {
        val intent = Intent(this, InvalidVariantActivity::class.java).apply {
            putExtra("INVALID_VARIANT_DATA", invalidVariantInfo)
        }
        startActivity(intent)
        finishAffinity()
    }

    private fun showLoading() {
        binding.progressL.visibility = View.VISIBLE
        binding.progressL.visibility = View.VISIBLE
    }

    /**
     * Also resets the retry button to refetch user details, replacing any offer retry handler set
     * by showRetryView.
     */
    private fun showErrorFetchingUserDetails(showErrorOnFailure: Boolean) {
        hideLoading()
        if (showErrorOnFailure) {
            binding.errorLayout.visibility = View.VISIBLE
        } else {
            binding.errorLayout.visibility = View.GONE
        }
        binding.layoutErrorContainer.retryB.setOnClickListener {
            binding.errorLayout.visibility = View.GONE
            showLoading()
            getUserDetails()
        }
    }

    private fun hideLoading() {
        binding.progressL.visibility = (View.GONE)
    }

    /**
     * Opens payment only when the view model says the user is eligible; otherwise a dialog appears
     * whose click goes to the feed.
     */
    fun paymentFlow(
        codeDetailResponse: CodeDetailResponse?,
        code: String
    ) {
        Logger.debug(TAG, "paymentFlow called .. $codeDetailResponse   code   $code ...")
        hideLoading()
        if (viewModel.isEligibleForPayment()) {
            Logger.error("APPSFLYER handleDeepLinking payment required is true so open payment page")
            CommonEvent.appsflyerPaymentInitiatedEvent(viewModel.lvUserDetailsResponse, this)
            // Example: type "GC", code "ABC" and variants ["V1"] give PromoCode(true, "ABC", "GC",
            // "V1"); an empty or null variant list gives "". A blank code, or a null response,
            // uses the coupon and variant from the user's plan CTA instead.
            val promoCode = if (codeDetailResponse != null && StringUtils.isNotBlank(code)) {
                PromoCode(true,
                    code,
                    codeDetailResponse.type,
                    codeDetailResponse.subscriptionVariants?.getOrElse(0) { "" } ?: "",
                    "", "", "", "", "",
                )
            } else {
                PromoCode(false,
                    viewModel.lvUserDetailsResponse?.planCTA?.cta?.data?.couponCode,
                    "",
                    viewModel.lvUserDetailsResponse?.planCTA?.cta?.data?.variantName,
                    "", "", "", "", "",
                )
            }
            openPayments(promoCode, getString(R.string.ct_deeplink), sourcePage = EventConstant.DEEPLINK,
            )

        } else {
            showErrorBottomSheet(getString(R.string.gc_to_home))
        }
    }

    /**
     * A dialog needs a live window, so nothing is shown once the activity is finishing or
     * destroyed; the progress view is hidden before the dialog appears.
     */
    private fun showErrorBottomSheet(referralError: String?) {
        if (!isDestroyed && !isFinishing) {
            hideLoading()
            ReferralDialog(
                this,
                referralError,
                referralErrorDialogClickListner
            ).show()
        }
    }

    /**
     * Strip mode: the floating button is removed and the strip shown, only when CTA metadata
     * exists.
     */
    private fun showSmartCta() {
        viewModel.smartCtaMeta.value?.run {
            binding.smartCta.fabSmartCta.gone()
            binding.smartCta.stripSmartCta.visible()
        }
    }

    /**
     * Floating mode: the reverse of showSmartCta, again only when CTA metadata exists.
     */
    private fun showSmartFloatingCta() {
        viewModel.smartCtaMeta.value?.run {
            binding.smartCta.fabSmartCta.visible()
            binding.smartCta.stripSmartCta.hide()
        }
    }

    private fun hideBothSmartCta() {
        viewModel.smartCtaMeta.value?.run {
            binding.smartCta.fabSmartCta.gone()
            binding.smartCta.stripSmartCta.gone()
        }
    }

    /**
     * All three clickable views lead to navigateToLogin with the same CTA; the strip is shown by
     * default until showFloatingCta says otherwise.
     */
    private fun setupSmartCta(cta: CtaDetails) {
        binding.smartCta.tvCtaLabel.text = cta.message
        binding.smartCta.tvCtaBtn.text = cta.label
        binding.smartCta.tvSmartCta.text = cta.label
        binding.smartCta.tvCtaBtn.setOnClickListener { navigateToLogin(cta) }
        binding.smartCta.tvSmartCta.setOnClickListener { navigateToLogin(cta) }
        binding.smartCta.stripSmartCta.setOnClickListener { navigateToLogin(cta) }
        binding.smartCta.stripSmartCta.visible()
        binding.smartCta.smartCtaContainer.visible()
    }

    private fun hidePayCta() {
        Logger.debug(TAG, "PAYCTA_TEST called hidePayCta()")
        binding.payCtaLayout.payCl.visibility = (View.GONE)
    }

    /**
     * Shown only to logged-in, payment-eligible users. setCTAText fills the label first, and that
     * text is then copied into payCtaTextForEvent, so the two steps must stay in this order; a tap
     * starts paymentFlow with no code.
     */
    private fun updatePayCta() {
        Logger.debug(TAG, "PAYCTA_TEST in updatePayCta()}")
        if (DataUtils.getInstance().isUserLoggedIn() && viewModel.isEligibleForPayment()) {
            binding.payCtaLayout.payCl.visibility = (View.VISIBLE)
            DataUtils.getInstance().setCTAText(binding.payCtaLayout.payTv1, binding.payCtaLayout.tvTitle,
            binding.payCtaLayout.icGems, binding.payCtaLayout.tvGemsTitle, binding.payCtaLayout.gemsLayout,
            viewModel.lvUserDetailsResponse)
            viewModel.payCtaTextForEvent = binding.payCtaLayout.payTv1.text.toString()
            binding.payCtaLayout.payCl.setOnClickListener {
                paymentFlow(null, "")
            }
        } else {
            hidePayCta()
        }
    }

    /**
     * Order matters: binding before observers, stored user details before handleIntent so launched
     * flows receive them, and updatePayCta last because it reads those details; the log reads
     * dlParams before handleIntent clears them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeActivityFullScreen()
        Logger.debug(TAG, "DeepLinkHandlerActivity  onCreate  ...... ." + this + " ")
        binding = ActivityDeepLinkHandlerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bottomNavigationOverlapHandling(binding.root)
        setHomeFeedViewModel(viewModel)
        // Paired with unregisterRefreshScreenReceiver in onDestroy.
        registerRefreshScreenReceiver()
        Logger.debug(TAG,
            "onCreate AF_DDL_TYPE  ...    type = " + dlParams.afDLType +
                    " name =  " + dlParams.afDlName + " promo =  " + dlParams.afDLPromo +
                    " journeyType =  " + dlParams.journeyType
                    + " tag =  " + dlParams.afDLTag)
        observeLiveData()
        setUserDetailResponse(intent)
        handleIntent(intent)
        updatePayCta()
    }

    /**
     * Handles a link delivered to the running instance without reloading user details; getIntent()
     * still returns the launching intent because setIntent is not called here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.debug(TAG, "DeepLinkHandlerActivity   onNewIntent () $intent")
        handleIntent(intent)
    }


    /**
     * An extra from the caller wins; without it, the server is asked only when the view model
     * holds no details yet, for example on first creation.
     */
    private fun setUserDetailResponse(intent: Intent) {
        if (intent.hasExtra("GET_USER_DETAILS_RESPONSE")) {
            viewModel.lvUserDetailsResponse =
                intent.getParcelableExtra("GET_USER_DETAILS_RESPONSE")

            Logger.debug(
                TAG,
                ">>>>>   viewModel.lvUserDetailsResponse     " + viewModel.lvUserDetailsResponse
                        + " "
            )
        } else {
            if (viewModel.lvUserDetailsResponse == null) {
                Logger.error(
                    "::: userfeed " +
                            "initUserDetailResponse getUserDetailsResponse is null"
                )
                getUserDetails()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.debug(TAG, "DeepLinkHandlerActivity  onResume  ...... ." + this + " ")
    }

    /**
     * Clears the static link parameters so a later launch does not replay this link; the log after
     * it shows the cleared values.
     */
    override fun onStop() {
        super.onStop()
        BralaTroConstants.resetStaticVariablesForDeeplinkAFDDLTYPE()
        Logger.debug(TAG, "onStop  AF_DDL_TYPE  ...    type = " + dlParams.afDLType + " name =  " + dlParams.afDlName + " promo =  " + dlParams.afDLPromo + " journeyType =  " + dlParams.journeyType + " tag =  " + dlParams.afDLTag)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.debug(TAG, " Activity onDestroy :  $this")
        offerDetailFragment = null
        unregisterRefreshScreenReceiver()
    }

    /**
     * Source priority: the APP_INDEX_URL extra, then the deferred values in dlParams, then the
     * intent's data URI; with a null intent, only dlParams are checked.
     */
    private fun handleIntent(intent: Intent?) {

        Logger.debug(TAG,
            "APPSFLYER handleIntent uri start = " + intent + "   intent?.data ::  " + intent?.data)
        if (intent != null) {
            val appLinkData = intent.data
            val appLinkValue = intent.getStringExtra("APP_INDEX_URL")
            // Stored for later reuse even when null, so a new intent without the extra clears the
            // previous value.
            deepLinkValue = intent.getStringExtra("APP_INDEX_URL")
            Logger.error(
                "APPSFLYER userfeed handleIntent appLinkValue = " + appLinkValue
                        + "  intentGetData =  " + appLinkData
            )
            if (!StringUtils.isBlank(appLinkValue)) {
                deeplinkUriParsing(Uri.parse(appLinkValue))
            } else if (StringUtils.isNotBlank(dlParams.afDLPromo)
                || StringUtils.isNotBlank(
                    dlParams.afDLType
                )
                || StringUtils.isNotBlank(dlParams.afDLTag)
            ) {
                Logger.error(
                    "APPSFLYER userfeed handleIntent onelink "
                            + "brand APPSFLYER deferred case 1 deep linking"
                )
                handleDeepLinking()
            } else if (appLinkData != null) {
                Logger.error("APPSFLYER userfeed handleIntent onelink intent getData = $appLinkData")
                deeplinkUriParsing(appLinkData)
            }
        } else if (StringUtils.isNotBlank(dlParams.afDLPromo)
            || StringUtils.isNotBlank(
                dlParams.afDLType
            )
            || StringUtils.isNotBlank(dlParams.afDLTag)
        ) {
            Logger.error(
                "APPSFLYER handleIntent onelink " +
                        "brand APPSFLYER deferred case 2 deep link"
            )
            handleDeepLinking()
        } else {
            Logger.error(
                "APPSFLYER handleIntent onelink " +
                        "default case : do nothing"
            )
        }
        Logger.debug(TAG, "from handleIntent(inte , calling resetStaticVariablesForDeeplinkAFDDLTYPE")
        // Runs after every branch, so values needed later must already be passed as arguments;
        // this also clears an afDlName that handleAppsFlyerIntent copied into dlParams.
        BralaTroConstants.resetStaticVariablesForDeeplinkAFDDLTYPE()
    }

    /**
     * Returns the first value unless it is null or empty: ("", "x") gives "x", (null, null) gives
     * null, and (" ", "x") gives " " because whitespace is not empty for TextUtils.isEmpty.
     */
    fun getPriorityString(highPrefVal: String?, defaultValue: String?): String? {
        if (TextUtils.isEmpty(highPrefVal)) {
            return defaultValue
        }
        return highPrefVal
    }

    /**
     * Query parameters take priority over the stored dlParams, and a recognised first path segment
     * then overrides type and name; the merged values are dispatched to handleDeepLinking.
     */
    override fun handleAppsFlyerIntent(appLinkData: Uri?,
        isPromoBannerClick: Boolean,
        originSource: String?,
    ) {
        Logger.debug(TAG, "handleAppsFlyerIntent APPSFLYER appLinkData :: = $appLinkData")
        if (appLinkData != null) {

            // A var because a valid first path segment can replace it below.
            var afDLType = getPriorityString(
                appLinkData.getQueryParameter(
                    getString(
                        R.string.appsflyer_page_type,
                    ),
                ),
                dlParams.afDLType,
            )
            val journeyType = getPriorityString(
               appLinkData.getQueryParameter(
                   BralaTroConstants.JOURNEY_TYPE
                  ),
                   dlParams.journeyType
            )
            // A non-blank "name" parameter is preferred over the resource-keyed name parameter;
            // both fall back to dlParams.afDlName.
            val nameQueryParameter = appLinkData.getQueryParameter("name")
            var afDlName = getPriorityString(
                if (StringUtils.isBlank(nameQueryParameter)) {
                    appLinkData.getQueryParameter(
                        getString(
                            R.string.appsflyer_page_name,
                        ),
                    )
                } else {
                    nameQueryParameter
                },
                dlParams.afDlName,
            )
            val afDLTag = getPriorityString(
                appLinkData.getQueryParameter("tag"),
                dlParams.afDLTag,
            )
            val afDLPromo = getPriorityString(
                appLinkData.getQueryParameter(
                    getString(
                        R.string.appsflyer_page_promo,
                    ),
                ),
                dlParams.afDLPromo,
            )
            // No stored fallback for view type; a missing parameter becomes "".
            val afViewType = getPriorityString(
                appLinkData.getQueryParameter(
                    getString(
                        R.string.appsflyer_page_viewtype,
                    ),
                ),
                "",
            )
            val afSubType = getPriorityString(
                appLinkData.getQueryParameter("subtype"),
                dlParams.afDLSubType,
            )
            // the first path segment may carry the page type and the next ones the name
            val paths = appLinkData.pathSegments
            Logger.error("APPSFLYER handleIntent app indexing paths = $paths")
            // Path rules, traced: /categories/food/pizza gives type "categories" and name "pizza";
            // /categories/food leaves the name from the query or dlParams; /offers/abc gives name
            // "abc". A first segment rejected by isValidPathType changes nothing.
            if (!CollectionUtils.isEmpty(paths) && StringUtils.isNotBlank(
                    paths[0])) {
                val pathType = paths[0]
                if (KtxUtils.isValidPathType(pathType)) {
                    afDLType = paths[0]
                    if (paths.size > 1) {
                        Logger.error("APPSFLYER handleIntent app indexing paths = $paths")
                        if (StringUtils.isNotBlank(afDLType) && afDLType.equals(
                                "categories",
                                ignoreCase = true
                            )
                        ) {
                            if (paths.size > 2) {
                                afDlName = paths[2]
                            }
                        } else {
                            afDlName = paths[1]
                        }
                    }
                }
            }
            Logger.debug(
                TAG,
                "APPSFLYER handleIntent appsflyer type = " +
                        afDLType +
                        "  name =  " +
                        afDlName +
                        "  promo = " +
                        afDLPromo +
                        " viewType  = " +
                        afViewType +
                        " isPromoBannerClick =  " +
                        isPromoBannerClick +
                        " tag = " +
                        afDLTag +
                        " journeyType : " +
                        journeyType
            )
            // Promo banner clicks always dispatch, even with blank type and promo, and pass the
            // URI along with the promo flag.
            if (isPromoBannerClick) {
                Logger.error("APPSFLYER isPromoBannerClick $appLinkData")
                handleDeepLinking(
                    afDLType,
                    afDlName,
                    afDLPromo,
                    viewType = afViewType,
                    tag = afDLTag,
                    isPromoClick = true,
                    appLinkData,
                    journeyType,
                    subType = afSubType
                )
            } else {
                // Saves the parsed name into dlParams only when none is stored yet, so an earlier
                // deferred name is kept.
                if (StringUtils.isNotBlank(
                        afDlName) && StringUtils.isBlank(
                        dlParams.afDlName)
                ) {
                    dlParams.afDlName = afDlName
                }
                // With neither type nor promo, nothing is dispatched for this link.
                if (StringUtils.isBlank(afDLType) && StringUtils.isBlank(
                        afDLPromo
                    )
                ) {
                    Logger.debug(
                        TAG,
                        " ..... set shortOneLink to true " +
                                "APPSFLYER case of short onelink $appLinkData   ",
                    )
                } else {
                    // The promo click event is sent before dispatch, for any non-blank promo.
                    if (StringUtils.isNotBlank(afDLPromo)) {
                        promoLinkClickedCTEvent()
                    }
                    handleDeepLinking(
                        afDLType,
                        afDlName,
                        afDLPromo,
                        afViewType,
                        afDLTag,
                        false,
                        null,
                        journeyType,
                        afSubType
                    )
                }
            }
        }
    }

    /**
     * Fixed properties: status logged in and redirected-from-app 0, sent with the view model's
     * source origin.
     */
    private fun promoLinkClickedCTEvent() {
        val eventMap: HashMap<String, Any?> = HashMap()
        eventMap[getString(R.string.login_status)] = getString(R.string.logged_in)
        eventMap[getString(R.string.redirected_from_app)] = 0
        CommonEvent.fireAnalyticsEvent(this, Event.EVENT_REFERRAL_LINK_CLICKED, AnalyticsManager.AnalyticsEventType.CLICK_EVENT, PageTemplate.DEEP_LINK,
            viewModel.sourceOrigin, viewModel.lvUserDetailsResponse, eventMap,
        )
    }

    /**
     * URIs without a host are ignored; the host is lowercased before matching, so a mixed-case
     * host still matches, and every other host is only logged.
     */
    private fun deeplinkUriParsing(appLinkData: Uri?) {
        Logger.debug(TAG, "APPSFLYER handleIntent uri = $appLinkData")
        if (appLinkData != null && appLinkData.host != null) {
            val host = appLinkData.host
            Logger.debug(TAG, "APPSFLYER handleIntent host is $host")
            when (host?.lowercase()) {
                "brand.example", "www.brand.example", "brand.onelink.example" -> {
                    Logger.error("APPSFLYER handleIntent onelink/appIndexing brand")
                    handleAppsFlyerIntent(appLinkData,
                        isPromoBannerClick = false,
                        originSource = null)
                }

                else -> {
                    Logger.debug(TAG, "APPSFLYER handleIntent default case do nothing")
                }
            }
        }
    }

    override fun onInAppButtonClick(payload: HashMap<String, String>) {
        Logger.debug(TAG, "base activity onInAppButtonClick do nothing... hashMap = $payload")
    }

    /**
     * Skipped once finishing or destroyed; the subscription flow's result returns through
     * paymentLauncher.
     */
    override fun openPayments(promoCode: PromoCode?,
        screenName: String,
        planType: String,
        sourcePage: String,
    ) {
        if (!isFinishing && !isDestroyed) {
            Logger.debug(
                TAG,
                " start  openPayments   promoCode  : $promoCode      screenName : $screenName   ",
            )
            RedirectionAppFlowsUtil.startSubscriptionsFlow(this, paymentLauncher, viewModel.lvUserDetailsResponse, promoCode,
                screenName, false, planType, sourcePage)
        }
    }

    /**
     * Takes OFFER_DTO back out of the bundle to pass it separately, adds the current user details
     * to the bundle, and starts the offer detail flow, whose return goes to the home page through
     * openHomePageOnResultLauncher.
     */
    fun openOfferDetailFragment(
        bundle: Bundle,
        transitionView: View? = null,
        fragment: Fragment? = null,
    ) {
        var offersDTO: OffersDTO? = null
        if (bundle.containsKey("OFFER_DTO")) {
            offersDTO = bundle.getParcelable("OFFER_DTO")
        }
        bundle.putParcelable(
            "GET_USER_DETAILS_RESPONSE",
            viewModel.lvUserDetailsResponse,
        )
        RedirectionAppFlowsUtil.startODPFlow(
            this,
            openHomePageOnResultLauncher,
            viewModel.lvUserDetailsResponse,
            offersDTO,
            bundle,
        )
    }

    private fun loadOfferDetailFragment(
        bundle: Bundle,
        transitionView: View? = null,
        fragment: Fragment? = null,
    ) {
        Logger.debug(TAG, "loadOfferDetailFragment   ....... ")
        viewModel.mCanvasCallback.value = "STOP_MEDIA"
        if (offerDetailFragment != null && offerDetailFragment!!.isAdded) {
            Logger.debug(
                TAG,
                "previouly  retruing from offerDetailFragment?.isAdded   ....... ")
        }
        offerDetailFragment = OfferDetailsFragment()
        offerDetailFragment!!.offerDetailFragmentCallbacks = this
        bundle.putParcelable(
            "GET_USER_DETAILS_RESPONSE",
            viewModel.lvUserDetailsResponse,
        )
        offerDetailFragment?.arguments = bundle
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        if (transitionView != null && StringUtils.isNotBlank(transitionView.transitionName)) {
            if (fragment != null) {
                fragmentTransaction.setReorderingAllowed(true)
                    .addSharedElement(transitionView, transitionView.transitionName)
                    .add(R.id.container, offerDetailFragment!!,
                        OfferDetailsFragment::class.java.simpleName,
                    )
                    .addToBackStack(OfferDetailsFragment::class.java.simpleName)
                    .hide(fragment).commit()
                Logger.debug(
                    TAG,
                    "Deeplink   activity add  OfferDetailsFragment .......11111  $bundle "
                )
            }
        } else {
            Logger.debug(
                TAG,
                "Deeplink   activity   add  OfferDetailsFragment   ....... 2222 $bundle  "
            )
            fragmentTransaction
                .add(R.id.container, offerDetailFragment!!,
                    OfferDetailsFragment::class.java.simpleName,
                )
                .addToBackStack(OfferDetailsFragment::class.java.simpleName).commit()
        }
    }

    /**
     * Leaves for the user feed with IS_OPEN_PROFILE_PAGE set to true.
     */
    override fun openProfileScreen() {
        startUserFeedActivityAfterHandlingDeepLink(true)
    }

    /**
     * super is not called, so back never simply pops this activity; it finishes into a running
     * feed or starts one.
     */
    override fun onBackPressed() {
        checkRunningUserfeedAndOpen()
    }

    /**
     * Result handler for openHomePageOnResultLauncher: clears the link parameters before leaving.
     */
    private fun resetStaticVarAndOpenHomePage() {
        BralaTroConstants.resetStaticVariablesForDeeplinkAFDDLTYPE()
        checkRunningUserfeedAndOpen()
    }

    /**
     * When UserFeedActivity is already running, finishing is enough to reveal it; otherwise a new
     * one is started and this activity finishes.
     */
    private fun checkRunningUserfeedAndOpen() {
        val isActivityRunningNow: Boolean = ActivityUtils.isActivityRunning(this, UserFeedActivity::class.java)
        Logger.debug(
            TAG,
            " isActivityRunningNow   " + isActivityRunningNow
        )
        Logger.debug(
            TAG, "onBackPressed AF_DDL_TYPE  ...    type = " +
                    dlParams.afDLType +
                    " name =  " +
                    dlParams.afDlName +
                    " promo =  " +
                    dlParams.afDLPromo +
                    " journeyType =  " +
                    dlParams.journeyType +
                    " tag =  " +
                    dlParams.afDLTag
        )
        if(isActivityRunningNow){
            finish()
        } else {
            startUserFeedActivityAfterHandlingDeepLink()
        }
    }

    /**
     * Logged-in users lose the smart CTA, while logged-out users trigger the logged-out feed
     * fetch. The filter is stored before setBenefitsFragment reads it.
     */
    fun openOfferListingWithFilter(selectedCategory: String?, source: String) {
        if (DataUtils.getInstance().isUserLoggedIn()) {
            hideBothSmartCta()
        } else {
            viewModel.fetchNonLoggedInUserFeed()
        }
        Logger.error("openOfferListingWithFilter")
        deepLinkFilter = selectedCategory
        setBenefitsFragment(getString(R.string.benefits))
        sendBenefitsListViewedEvent(source)
    }

    /**
     * The fragment reads the user details, the raw link, the filter and the handler flag from its
     * arguments; it is added on top of the container, not replacing what is there.
     */
    private fun setBenefitsFragment(tag: String) {
        Logger.error("setBenefitsFragment $tag")
        val benefitsFragment: Fragment = BenefitsNewFragment()
        val bundle = Bundle()
        bundle.putParcelable("GET_USER_DETAILS_RESPONSE", viewModel.lvUserDetailsResponse)
        Logger.debug(TAG, "setBenefitsFragment deepLinkValue $deepLinkValue")
        bundle.putString("APP_INDEX_URL", deepLinkValue)
        bundle.putString("DEEP_LINK_FILTER", deepLinkFilter)
        bundle.putBoolean("IS_FROM_DEEP_LINK_HANDLER_ACTIVITY", true)
        bundle.putBoolean("IS_ADD_PADDING_FOR_NAVIGATION", false)
        benefitsFragment.arguments = bundle
        switchFragment(benefitsFragment, tag)
    }

    /* Sending Benefits List view event*/
    private fun sendBenefitsListViewedEvent(originSource: String) {
        // Category is always the offer string; the origin comes from the caller, which passes the
        // deeplink source string.
        val eventMap: HashMap<String, Any?> = HashMap()
        eventMap[getString(R.string.category)] = getString(R.string.offer)
        eventMap[getString(R.string.ct_source_origin)] = originSource
        CommonEvent.fireClevertapEvent(this, getString(R.string.ct_list_viewed), eventMap, viewModel.lvUserDetailsResponse)
    }

    /**
     * add without a back stack entry, so each call stacks another fragment in the container, and
     * findFragmentById returns the last one added.
     */
    private fun switchFragment(newFragment: Fragment, tag: String) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.add(R.id.container, newFragment, tag
        ).commit()
    }

    /**
     * Replays the deferred values stored in dlParams with an empty view type and no URI; it must
     * run before handleIntent clears them.
     */
    private fun handleDeepLinking() {
        Logger.debug(TAG, " DeeplinkActivity handleDeepLinking  ...  ${intent} intent?.data) :  ${intent?.data}")
        handleDeepLinking(
            dlParams.afDLType,
            dlParams.afDlName,
            dlParams.afDLPromo,
            viewType = "",
            tag = dlParams.afDLTag,
            isPromoClick = false,
            appLinkData = null,
            journeyType = dlParams.journeyType,
            subType = dlParams.afDLSubType
        )
    }

    /**
     * Dispatch order: a type not allowed for the current login state goes to login and stops, a
     * usable promo comes next, and a type is used only when there is no promo.
     */
    private fun handleDeepLinking(
        type: String?,
        name: String?,
        promo: String?,
        viewType: String?,
        tag: String?,
        isPromoClick: Boolean,
        appLinkData: Uri?,
        journeyType: String? = null,
        subType: String? = null,
    ) {
        Logger.debug(TAG, " DeepLinkHandlerActivity handleDeepLinking 22222 type :  $type ,name $name promo $promo")
        Logger.error("APPSFLYER handleIntent handleDeepLinking type = $type" + "  name = " + name + "  promo = " + promo + "  tag $tag")
        // A null type skips this check; an invalid one starts the login flow carrying
        // deepLinkValue and returns.
        if (type != null && !DeeplinkUtil.isDeeplinkTypeValidForLoginStatus(type)) {
            RedirectionAppFlowsUtil.startLoginFlow(this, deepLinkValue, LoginSourceType.LOGIN, true, true)
            return
        }
        // The literal text "null" counts as no promo.
        if (StringUtils.isNotBlank(promo) && promo != "null") {
            Logger.debug(TAG,
                "DeepLinkHandlerActivity handleDeepLinking for  promo = $promo")
            // Payment-type links skip server validation and treat the promo as a "GC" code; any
            // other type validates the code, and the outcome reaches the observers above.
            if (StringUtils.isNotBlank(type) && (type.equals(DeeplinkType.PAYMENT.value, ignoreCase = true)
                        || type.equals(DeeplinkType.PURCHASE.value, ignoreCase = true)
                        || type.equals(DeeplinkType.TIMES_PRIME.value, ignoreCase = true))) {
                val codeDetailResponse = CodeDetailResponse()
                codeDetailResponse.type = "GC"
                promo?.let {paymentFlow(codeDetailResponse, it) }
            } else {
                showLoading()
                promo?.let {viewModel.validateCode(it) }
            }
        } else if (StringUtils.isNotBlank(type)) {
            // Matched on the lowercased type, so each DeeplinkType branch matches only when its
            // value equals that lowercased text; unmatched types do nothing.
            when (type?.lowercase()) {
                "membership",
                "offers",
                "offer",
                "memberships",
                "categories" -> {
                    // A name opens that offer's detail; no name opens the listing.
                    if (StringUtils.isNotBlank(name)) {
                        Logger.debug(TAG, "startOfferDetail ....... ")
                        Logger.error("handleIntent handleDeepLinking offers detail page")
                        startOfferDetail(name, viewType, journeyType)
                    } else {
                        Logger.error("handleIntent handleDeepLinking open offers listing page")
                        var selectedCategory: String? =
                            KtxUtils.getDeepLinkFilters(this, deepLinkValue)
                        Logger.debug(TAG, "selectedCategory ....... $selectedCategory    subType $subType   deepLinkValue $deepLinkValue")
                        // A non-blank subType overrides the filter taken from the link.
                        if(!subType.isNullOrBlank()) {
                            selectedCategory = subType
                        }
                        Logger.debug(TAG, "subType   ....... $subType  ")
                        if (!TextUtils.isEmpty(selectedCategory)) {
                            Logger.debug(TAG, "selectedCategory  ....$selectedCategory ")
                            openOfferListingWithFilter(selectedCategory,
                                getString(R.string.ct_deeplink))
                            viewModel.clickFromFloatingCta = false
                        } else {
                            // Without a filter, a categories link still opens the listing with
                            // whatever getDeepLinkFilters returns; the other offer types go to the
                            // feed.
                            if (BralaTroConstants.DEEP_LINK_TYPE_CATEGORIES.equals(type?.lowercase(),
                                    ignoreCase = true)
                            ) {
                                Logger.debug(TAG, "viewAllOffersDeeplink esle   .... ")
                                selectedCategory = "All"
                                Logger.debug(TAG, "viewAllOffersDeeplink else   .... " +
                                            " selectedCategory ." + selectedCategory + " ")
                                selectedCategory = KtxUtils.getDeepLinkFilters(this, deepLinkValue)
                                openOfferListingWithFilter(selectedCategory,
                                    getString(R.string.ct_deeplink))
                            } else {
                                startUserFeedActivityAfterHandlingDeepLink()
                            }
                        }
                    }
                }

                "liteoffer" -> {
                    // OLP_SOURCE is static and set before the lookup; the result arrives through
                    // offerLiteResponseLiveData, and offeringName is kept for retry.
                    BralaTroConstants.OLP_SOURCE = "deeplink"
                    Logger.error("deeplink liteoffer " + name)
                    offeringName = name
                    showLoading()
                    viewModel.getOfferDetails(name.orEmpty())
                }
                DeeplinkType.PAYMENT_OFFER.value -> {
                    startPaymentOfferFlowByDeeplink(name)
                }
                // The referral subtype opens the referral catalogue; the gems subtype and any
                // other value, including null, open the gems catalogue.
                DeeplinkType.REWARD_CATALOG.value -> {
                    if (subType == ReferralAndRewardFlowActivity.RewardSource.SUB_TYPE_GEMS.source) {
                        RedirectionAppFlowsUtil
                            .openGemsAndReferralRewardCatalogFlow(
                                this,
                                openHomePageOnResultLauncher,
                                viewModel.lvUserDetailsResponse,
                                ReferralAndRewardFlowActivity.RewardSource.GEMS,
                                EventConstant.DEEPLINK)
                    } else if (subType == ReferralAndRewardFlowActivity.RewardSource.SUB_TYPE_REFERRAL.source) {
                        RedirectionAppFlowsUtil
                            .openGemsAndReferralRewardCatalogFlow(
                            this,
                            openHomePageOnResultLauncher,
                            viewModel.lvUserDetailsResponse,
                            ReferralAndRewardFlowActivity.RewardSource.REFERRAL,
                                EventConstant.DEEPLINK)
                    } else {
                        RedirectionAppFlowsUtil
                            .openGemsAndReferralRewardCatalogFlow(
                            this,
                            openHomePageOnResultLauncher,
                            viewModel.lvUserDetailsResponse,
                            ReferralAndRewardFlowActivity.RewardSource.GEMS,
                                EventConstant.DEEPLINK)
                    }

                }
                // This and the following flows return through openHomePageOnResultLauncher, so
                // leaving them always ends on the user feed.
                DeeplinkType.CREDIT_SCORE.value -> {
                    RedirectionAppFlowsUtil
                        .startCreditReportFlow(
                            this,
                            userDetailsResponse = viewModel.lvUserDetailsResponse,
                            sourceOrigin = getString(R.string.ct_deeplink),
                            launcher = openHomePageOnResultLauncher)
                }
                DeeplinkType.CREDIT_CARD.value -> {
                    RedirectionAppFlowsUtil
                        .startCreditCardFlow(
                            this,
                            launcher = openHomePageOnResultLauncher,
                            userDetailsResponse = viewModel.lvUserDetailsResponse,
                            sourceOrigin = EventConstant.DEEPLINK,
                            sourcePage = EventConstant.DEEPLINK)
                }
                DeeplinkType.EXTERNAL_SUBSCRIPTION_MANAGEMENT.value -> {
                    RedirectionAppFlowsUtil.openManageExternalSubscriptionFlow(
                        this, openHomePageOnResultLauncher,
                        viewModel.lvUserDetailsResponse,
                        EventConstant.DEEPLINK,
                        PageTemplate.DEEP_LINK
                    )
                }
                DeeplinkType.SUBSCRIPTION_MANAGEMENT.value -> {
                    RedirectionAppFlowsUtil.startSubscriptionManagementFlow(this,
                        openHomePageOnResultLauncher, viewModel.lvUserDetailsResponse,
                        EventConstant.DEEPLINK
                        )
                }
                // Payment without a promo: paymentFlow builds the promo from the plan CTA.
                DeeplinkType.PURCHASE.value, DeeplinkType.PAYMENT.value -> {
                    Logger.debug(TAG, "handleIntent handleDeepLinking  open payment page")
                    paymentFlow(null, "")
                }
                DeeplinkType.TIMES_PRIME.value -> {
                    // Only a name equal to "payments", ignoring case, opens payment; any other
                    // name, or none, goes to the feed.
                    if (StringUtils.isNotBlank(name) && name!!.equals("payments", ignoreCase = true)) {
                        paymentFlow(null, "")
                    }else {
                        startUserFeedActivityAfterHandlingDeepLink()
                    }
                }
            }
        } else {
            Logger.error("Appsflyer handleIntent handleDeepLinking deafult case : do nothing")
        }
        Logger.debug(TAG, "startOfferDetail 22222 ......")
    }

    private fun startPaymentOfferFlowByDeeplink(offeringName: String?) {
        TicketingOfferActivity.openActivity(this,
            paymentOfferBenefitDeeplinkLauncher, offeringName, viewModel.lvUserDetailsResponse)
    }

    /**
     * Carries the current user details and the profile flag; FLAG_ACTIVITY_CLEAR_TOP removes
     * activities above an existing feed in the task, and finish() closes this handler.
     */
    private fun startUserFeedActivityAfterHandlingDeepLink(isOpenProfilePage:Boolean = false) {
        val intent = Intent(this, UserFeedActivity::class.java)
        Logger.debug(
            TAG,
            "startMainActivityFormDeepLink  AF_DDL_TYPE  ...    type = " +
                    dlParams.afDLType +
                    " name =  " +
                    dlParams.afDlName +
                    " journeyType =  " +
                    dlParams.journeyType +
                    " tag =  " +
                    dlParams.afDLTag)
        intent.putExtra(
            "GET_USER_DETAILS_RESPONSE",
            viewModel.lvUserDetailsResponse,
        )
        intent.putExtra(
            "IS_OPEN_PROFILE_PAGE",
            isOpenProfilePage,
        )
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    /**
     * Builds an OffersDTO holding only the name and journey type; the detail screen gets it under
     * OFFER_DTO with a default animation and the deeplink source.
     */
    private fun startOfferDetail(
        offerName: String?,
        viewType: String?,
        journeyType: String? = null,
    ) {
        Logger.error("startOfferDetail userfeed name = $offerName  viewType = $viewType")
        Logger.debug(TAG, "startOfferDetail 11111 .....offerName $offerName")
        val inAppNotificationOffer = OffersDTO()
        inAppNotificationOffer.name = offerName
        inAppNotificationOffer.journeyType = journeyType

        val bundle = Bundle()
        bundle.putParcelable("OFFER_DTO", inAppNotificationOffer)
        bundle.putString("ANIMATION_FROM", "DEFAULT")
        bundle.putString("SOURCE_ORIGIN", getString(R.string.ct_deeplink))
        openOfferDetailFragment(bundle, null, null)
    }

    /**
     * These three openers differ only in target and launcher; startPaymentOfferFlow reuses
     * odpLiteLauncherNormal, so its result goes to odpLiteLauncherNormalResult.
     */
    fun startOfferDetailLiteForOdp(offerName: String?) {
        OdpLiteActivity.openActivity(this, odpLiteLauncherForOdp, offerName,
            viewModel.lvUserDetailsResponse)
    }

    fun startOlpDetailNormalFlow(offerName: String?) {
        OdpLiteActivity.openActivity(this, odpLiteLauncherNormal, offerName,
            viewModel.lvUserDetailsResponse)
    }

    fun startPaymentOfferFlow(offerName: String?) {
        TicketingOfferActivity.openActivity(this, odpLiteLauncherNormal, offerName,
            viewModel.lvUserDetailsResponse)
    }

    override fun unUsedOfferClicked(
        source: String?,
        topPicks: ArrayList<OffersDTO?>?,
        position: Int,
    ) {
        // no behavior
    }

    override fun openMysteryOffer() {
        MysteryOfferActivity.openActivity(this, mysteryLauncher, viewModel.lvUserDetailsResponse)
    }

    /**
     * The progress view stays visible until gratificationLauncherResult hides it.
     */
    override fun openGratification() {
        showLoading()
        GratificationActivity.openActivity(this, gratificationLauncher, true,
            viewModel.lvUserDetailsResponse)
    }

    override fun viewAllTopPicks(source: String?, topPicks: ArrayList<OffersDTO?>?) {
        //no behavior
    }

    override fun viewAllOffersClicked(source: String?) {
        //no behavior
    }

    override fun getUserDetail() {
        //no behavior
    }

    override fun referralCampaignResponseReceived(campaignResponse: ReferralCampaignResponse?) {
        //no behavior
    }

    override fun genericButtonClick(eventName: String?) {
        //no behavior
    }

    /**
     * An offering name means something was obtained: details are refreshed for the benefits
     * fragment only, then that offer's detail opens. Otherwise the user goes to the feed.
     */
    private fun paymentOfferBenefitDeeplinkLauncherResult(result: ActivityResult) {
        if (result.data != null && result.data!!.hasExtra(BralaTroConstants.OFFERING_NAME)) {
            Logger.error("odpLiteLauncher offering name " + result.data!!.getStringExtra(BralaTroConstants.OFFERING_NAME))
            userDetailsUpdatedFromServer(true, viewModel.lvUserDetailsResponse, updateOfferDetail = false)
            startOfferDetail(result.data!!.getStringExtra(BralaTroConstants.OFFERING_NAME), "",
                result.data?.extras?.getString(BralaTroConstants.JOURNEY_TYPE, null))
        } else {
            startUserFeedActivityAfterHandlingDeepLink(false)
        }
    }

    /**
     * Every result code ends on the user feed. For 154 and 155, the returned details are stored,
     * or a new empty response when the extra is missing, and 154 also logs the revenue map.
     */
    private fun paymentLauncherResult(result: ActivityResult) {
        Logger.debug(TAG, " payment ActivityResult result.resultCode: "+ result +
                ".resultCode      result.resultCode : " + result + ".resultCode   ")
        var response = GetUserDetailsResponse()
        // result codes 154 and 155 are returned by the payment flow
        if (result.resultCode == 154 || result.resultCode == 155) {
            hideLoading()
            if (result.data != null && result.data!!.hasExtra("GET_USER_DETAILS_RESPONSE")) {
                response = result.data!!.getParcelableExtra(
                    "GET_USER_DETAILS_RESPONSE")!!
            }
            userDetailsUpdatedFromServer(true, response)
            if (result.resultCode == 154) {
                Logger.error("Revenue map post payment " +
                            DataUtils.getInstance().getRevenueMap())
            }
        }
        startUserFeedActivityAfterHandlingDeepLink(false)
    }

    /**
     * Unlike the other lite results, a result without an offering name does nothing and leaves the
     * user here.
     */
    private fun odpLiteLauncherNormalResult(result: ActivityResult) {
        if (result.data != null && result.data!!.hasExtra(BralaTroConstants.OFFERING_NAME)) {
            Logger.error("odpLiteLauncher offering name " + result.data!!.getStringExtra(BralaTroConstants.OFFERING_NAME))
            userDetailsUpdatedFromServer(true, viewModel.lvUserDetailsResponse, updateOfferDetail = false)
            startOfferDetail(result.data!!.getStringExtra(BralaTroConstants.OFFERING_NAME), "",
                result.data?.extras?.getString(BralaTroConstants.JOURNEY_TYPE, null))
        }
    }

    /**
     * Needs both extras; the claim response's toString() is passed as the view type and the
     * journey type is optional.
     */
    private fun mysteryLauncherResult(result: ActivityResult) {
        if (result.data != null && result.data!!.hasExtra("CLAIM_MYSTERY_RESPONSE") &&
            result.data!!.hasExtra(BralaTroConstants.OFFERING_NAME)) {
            userDetailsUpdatedFromServer(true, viewModel.lvUserDetailsResponse)
            startOfferDetail(result.data!!.getStringExtra(BralaTroConstants.OFFERING_NAME),
                result.data!!.getParcelableExtra<Parcelable>("CLAIM_MYSTERY_RESPONSE")!!.toString(),
                result.data?.extras?.getString(BralaTroConstants.JOURNEY_TYPE, null))
        }
    }

    /**
     * The progress view is hidden on every result, including cancel; only RESULT_OK updates
     * details, using an empty response when the extra is missing.
     */
    private fun gratificationLauncherResult(result: ActivityResult) {
        var response = GetUserDetailsResponse()
        hideLoading()
        if (result.resultCode == RESULT_OK) {
            if (result.data != null && result.data!!.hasExtra("GET_USER_DETAILS_RESPONSE")) {
                response = result.data!!.getParcelableExtra("GET_USER_DETAILS_RESPONSE")!!
            }
            userDetailsUpdatedFromServer(true, response)
        }
    }

    /**
     * Same success path as odpLiteLauncherForOdpResult, but a result without a name leaves for the
     * feed.
     */
    private fun odpLiteActivityResultLauncherResult(result: ActivityResult) {
        if (result.data != null && result.data!!.hasExtra(BralaTroConstants.OFFERING_NAME)) {
            Logger.debug(TAG, "odpLiteActivityResultLauncher offering name " + result.data!!
                .getStringExtra(BralaTroConstants.OFFERING_NAME))
            userDetailsUpdatedFromServer(true, viewModel.lvUserDetailsResponse, updateOfferDetail = false)
            startOfferDetail(result.data!!.getStringExtra(BralaTroConstants.OFFERING_NAME), "",
                result.data?.extras?.getString(BralaTroConstants.JOURNEY_TYPE, null))
        } else {
            startUserFeedActivityAfterHandlingDeepLink(false)
        }
    }

    /**
     * A result without a name refreshes the details, including an added offer detail fragment, and
     * stays on this screen.
     */
    private fun odpLiteLauncherForOdpResult(result: ActivityResult) {
        if (result.data != null && result.data!!.hasExtra(BralaTroConstants.OFFERING_NAME)) {
            Logger.debug(TAG, "odpLiteLauncherForOdp offering name " + result.data!!
                    .getStringExtra(BralaTroConstants.OFFERING_NAME)      )
            userDetailsUpdatedFromServer(true, viewModel.lvUserDetailsResponse, updateOfferDetail = false)
            startOfferDetail(result.data!!.getStringExtra(BralaTroConstants.OFFERING_NAME), "",
                result.data?.extras?.getString(BralaTroConstants.JOURNEY_TYPE, null))
        } else {
            userDetailsUpdatedFromServer(true, viewModel.lvUserDetailsResponse)
        }
    }

    /**
     * Null details are ignored. Otherwise they replace the view model's copy and go to the added
     * offer detail fragment, or, when updateOfferDetail is not true or no such fragment is added,
     * to a BenefitsNewFragment on top of the container; postPayment is only logged.
     */
    private fun userDetailsUpdatedFromServer(postPayment: Boolean, userDetailsResponse: GetUserDetailsResponse?, updateOfferDetail: Boolean? = true) {
        Logger.error("userDetailsUpdatedFromServer postPayment $postPayment")
        userDetailsResponse?.let {
            viewModel.lvUserDetailsResponse = it
            if(offerDetailFragment != null && offerDetailFragment?.isAdded == true && updateOfferDetail == true) {
                offerDetailFragment?.setUserDetailsResponse(it)
            }else {
                val fragmentInContainer = supportFragmentManager.findFragmentById(R.id.container)
                if(fragmentInContainer is BenefitsNewFragment) {
                    fragmentInContainer.setUserDetailsResponse(it)
                }
            }
        }
    }

    /**
     * Delegates to the three-argument overload with no extra parameters.
     */
    override fun widgetClickEvent(widgetName: String?, pageTemplate: PageTemplate?) {
        widgetClickEvent(widgetName, null, pageTemplate)
    }

    /**
     * Delegates to the two-argument overload with no extra parameters.
     */
    override fun widgetImpressionEvent(widgetName: String) {
        widgetImpressionEvent(widgetName, null)
    }

    override fun widgetButtonClickEvent(type: String?, offerName: String?) {
        //no behavior
    }

    override fun widgetCtaClickEvent(action: String?) {
        //no behavior
    }

    /**
     * Caller parameters are copied first, so the widget name always overwrites a same-named key.
     */
    override fun widgetClickEvent(widgetName: String?, eventMapParams: HashMap<String, String>?,
        pageTemplate: PageTemplate?,
    ) {
        val eventMap: HashMap<String, Any?> = HashMap()
        if (eventMapParams != null) {
            eventMap.putAll(eventMapParams)
        }
        eventMap[getString(R.string.widget_name)] = widgetName
        CommonEvent.fireAnalyticsEvent(this,
            Event.EVENT_WIDGET_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT, pageTemplate, viewModel.sourceOrigin , viewModel.lvUserDetailsResponse, eventMap
        )
    }

    /**
     * Same merge rule as widgetClickEvent, but sent as an impression event with no page template.
     */
    override fun widgetImpressionEvent(widgetName: String?,
        eventMapParams: HashMap<String, String>?,
    ) {
        val eventMap: HashMap<String, Any?> = HashMap()
        if (eventMapParams != null) {
            eventMap.putAll(eventMapParams)
        }
        eventMap[getString(R.string.widget_name)] = widgetName
        CommonEvent.fireClevertapEvent(this, getString(R.string.widget_impression), eventMap, viewModel.lvUserDetailsResponse)
    }

    /**
     * Skipped once finishing; after the success event, it continues straight to paymentFlow with
     * no code.
     */
    private fun referralSuccess(code: String) {
        if (!isFinishing) {
            val properties: HashMap<String, Any?> = HashMap()
            properties[getString(R.string.ct_referral_code)] = code
            properties[getString(R.string.type)] = getString(R.string.ct_user_feed_page)
            CommonEvent.fireAnalyticsEvent(this,
                Event.EVENT_REFERRAL_LINKING_SUCCESSFUL,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.DEEP_LINK,
                "",
                viewModel.lvUserDetailsResponse,
                properties)
            paymentFlow(null, "")
        }
    }

    /**
     * Records the failure event only; showing the message and navigating are left to the caller.
     */
    private fun referralFail(message: String) {
        if (!isFinishing) {
            val properties: HashMap<String, Any?> = HashMap()
            properties[getString(R.string.type)] = getString(R.string.ct_user_feed_page)
            properties[getString(R.string.location)] = getString(R.string.ct_user_feed_page)
            properties[getString(R.string.message)] = message
            CommonEvent.fireAnalyticsEvent(this,
                Event.EVENT_REFERRAL_LINKING_UNSUCCESSFUL,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.DEEP_LINK,
                "",
                viewModel.lvUserDetailsResponse,
                properties)

        }
    }

    /**
     * Sent once per referee status check, with the link type string.
     */
    private fun sendCtEventLinkingAttempted(type: String) {
        val properties: HashMap<String, Any?> = HashMap()
        properties[getString(R.string.ct_type)] = type
        CommonEvent.fireAnalyticsEvent(
            this,
            Event.EVENT_REFERRAL_LINKING_ATTEMPTED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.DEEP_LINK,
            "",
            viewModel.lvUserDetailsResponse,
            properties,
        )
    }

    /**
     * The dialog is requested first, because showErrorBottomSheet skips it once isFinishing is
     * true and the next call finishes this activity.
     */
    private fun showErrorAndMoveToMainUserFeedScreen(message: String) {
        showErrorBottomSheet(message)
        startUserFeedActivityAfterHandlingDeepLink( false)
    }
}
