/*
 * Renders a signed-in user's profile tab (picture, name, contact details, savings card, option
 * list and app version) from the lvUserDetailsResponse field of the activity-scoped
 * HomeFeedViewModel. That field is shared state: LiveData observers, activity results and referral
 * callbacks overwrite it, then call setUserDetailsResponse, which re-runs viewHandling to redraw
 * everything. Applying a gift or referral code goes through a bottom sheet, then
 * ReferralApplyCodePresenter.validateCode, then the ReferralViewListener callbacks here. Those can
 * end in paymentFlow, which builds a PromoCode and hands it to the hosting UserFeedActivity.
 * Result launchers are registered at construction, the presenter in onCreate, and all view work
 * runs only after onCreateView has set the binding.
 */
package com.bralatro.timesprimeandroid.userfeed.profile

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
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
import com.bralatro.timesprimeandroid.constants.Theme
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.data.model.ReferralMetaData
import com.bralatro.timesprimeandroid.data.model.UpdatedUserDetailModel
import com.bralatro.timesprimeandroid.databinding.FragmentUserProfileBinding
import com.bralatro.timesprimeandroid.editProfile.ProfileEditActivity
import com.bralatro.timesprimeandroid.helpFeedback.HelpFeedbackActivity
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.CodeDetailResponse
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.ReferralCampaignResponse
import com.bralatro.timesprimeandroid.presentation.settings.UserSettingsActivity
import com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionActivity
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.UserProfileViewModel
import com.bralatro.timesprimeandroid.referral.ReferralApplyCodePresenter
import com.bralatro.timesprimeandroid.referral.ReferralViewListener
import com.bralatro.timesprimeandroid.savingsLedgerV2.NewSavingsActivity
import com.bralatro.timesprimeandroid.userfeed.SourcePageType
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.NetworkUtils
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.views.ApplyCodeBottomSheet
import logging.Logger
import org.apache.commons.lang3.StringUtils
import app.data.resource.Resource
import java.util.Locale

/**
* A [Fragment] using an MVVM presentation pattern [UserProfileViewModel]
* to display User Profile !
*/
class UserProfileFragment : BaseUserProfileFragment(), UserProfileAdapter.ProfileOptionClickListener,
    ReferralViewListener, View.OnClickListener {
    /**
     * Assigned in onCreateView and read by every render and click method, so those methods may
     * only run while the view exists; the observers below are bound to viewLifecycleOwner, so they
     * cannot call in after the view is destroyed.
     */
    private lateinit var binding: FragmentUserProfileBinding

    /**
     * Passed to RedirectionAppFlowsUtil.startReferralFlow in referralClick; its result callback is
     * empty, so whatever the referral screen returns has no effect here.
     */
    private lateinit var referralLauncher: ActivityResultLauncher<Intent>
    /**
     * Used by settingsClick to open UserSettingsActivity; the result is handled by the callback
     * registered for it in the init block.
     */
    private lateinit var settingsLauncher: ActivityResultLauncher<Intent>

    /**
     * Fragment-scoped model holding referralCampaignResponse and the text, image and version
     * helpers that the render methods call.
     */
    val viewModel: UserProfileViewModel by viewModels()
    /**
     * Shared with the host activity; its lvUserDetailsResponse is the single source every render
     * and analytics call reads, and many paths in this class overwrite it.
     */
    val activityViewModel: HomeFeedViewModel by activityViewModels()

    /**
     * Created in onCreate with this fragment as its view, so validation and linking results come
     * back through the ReferralViewListener overrides below.
     */
    private var referralPresenter: ReferralApplyCodePresenter? = null
    /**
     * Kept so that referralValidationFailed can show an error inside the open sheet and later
     * callbacks can dismiss it; each showReferralBottomSheet call replaces it with a new sheet.
     */
    private var referralBottomSheetDialog: ApplyCodeBottomSheet? = null

    /**
     * Registering in init runs during construction, which meets the Activity Result API rule that
     * launchers be registered before the fragment is created; registering later, for example
     * inside a click handler, throws IllegalStateException.
     */
    init {
        referralLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

        // Result code 146 restarts UserFeedActivity with the current details and
        // profile-completion flag, then closes the current one; RESULT_OK only copies back updated
        // details. Any other code is ignored.
        settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 146) {
                // The result can arrive after the fragment has left its activity; the check also
                // protects the later cast of activity to UserFeedActivity and the activity?.finish
                // call.
                if(isAdded) {
                    val intent = Intent(activity, UserFeedActivity::class.java)
                    intent.putExtra("GET_USER_DETAILS_RESPONSE", activityViewModel.lvUserDetailsResponse)
                    intent.putExtra(
                        "IS_PROFILE_COMPLETION_SHOWN",
                        (activity as UserFeedActivity).isProfileCompletionShown()
                    )
                    intent.putExtra("APP_INDEX_URL", "https://www.memberclub.example/profile");
                    startActivity(intent)
                    // Finishing after startActivity leaves the freshly started UserFeedActivity as
                    // the only copy, instead of stacking a new one on top of the old.
                    activity?.finish()
                }
            } else if (result.resultCode == Activity.RESULT_OK) {
                // The details are replaced only when the extra is present, otherwise the old ones
                // stay; nothing is redrawn here, so the screen keeps showing old values until the
                // next setUserDetailsResponse.
                if (result.data != null && result.data!!.hasExtra("GET_USER_DETAILS_RESPONSE")) {
                    activityViewModel.lvUserDetailsResponse = result.data?.getParcelableExtra<GetUserDetailsResponse>("GET_USER_DETAILS_RESPONSE")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        referralPresenter = ReferralApplyCodePresenter()
        referralPresenter?.setView(this)

        // Runs before any view exists and touches only the view models, which is why it is safe
        // this early in the lifecycle.
        getParcelableData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.error("fragment_user_profile onCreateView")
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself; attaching here as well would fail when the view is added a second
        // time.
        binding = FragmentUserProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Draws once from the details already in the shared model, then registers observers; LiveData
     * hands an observer its current value at registration, so an existing value triggers an
     * immediate second render.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewHandling()

        updateCityObserver()
        // Called after the city observer is registered, so any value this posts to lvCityUpdated
        // reaches setUserDetailsResponse.
        activityViewModel.updateLocation()

        userDetailUpdated()

        // Runs on every view creation, so returning to this tab from the back stack fires the
        // screen-view events again.
        screenViewedEvent()
    }

    /**
     * The presenter answers through referralValidationSuccess, referralValidationFailed or
     * gcValidationSuccess.
     */
    private fun applyReferral(referralCode: String) {
        this.referralPresenter?.validateCode(referralCode)
    }

    /**
     * Picks the error kind by connectivity: "INTERNET_LOST" with no network, otherwise "OOPS". The
     * SDK's application context is used, so no attached activity is needed to make the check.
     */
    private fun errorHandling() {
        if (!NetworkUtils.isConnected(FacebookSdk.getApplicationContext())) {
            showRetryView("INTERNET_LOST")
        } else {
            showRetryView("OOPS")
        }
    }

    /**
     * Copies the referral campaign response from the arguments into the fragment model only when
     * the key is present; without it the model keeps its current value. The log may print null
     * this early.
     */
    private fun getParcelableData() {
        val arguments = arguments
        if (arguments != null && arguments.containsKey("REFERRAL_CAMPAIGN_RESPONSE")) {
            viewModel.referralCampaignResponse =
                arguments.getParcelable<ReferralCampaignResponse>("REFERRAL_CAMPAIGN_RESPONSE")
        }

        Logger.error("UserProfileFragment setUserDetailsResponse " + activityViewModel.lvUserDetailsResponse)
    }

    private fun hideLoadingOpaque() {
        binding.loading.visibility = View.GONE
    }

    private fun hidePayCta() {
        activityViewModel.showHidePayCta(false)
    }

    /**
     * The null check means calling it before any sheet was created does nothing.
     */
    private fun hideReferralBottomSheet() {
        if (referralBottomSheetDialog != null) referralBottomSheetDialog?.dismiss()
    }

    /**
     * Fires three analytics events, then builds a PromoCode and opens payments through the host
     * activity. A cached code detail plus a non-blank referralCode gives a filled, applied code;
     * any other case gives an empty one marked false.
     */
    private fun paymentFlow(referralCode: String?) {
        appsflyerPaymentInitiatedEvent(activityViewModel.lvUserDetailsResponse)

        val clevertapEvent = HashMap<String, Any?>()
        clevertapEvent[getString(R.string.ct_source)] = getString(R.string.ct_profile_tab)
        clevertapEvent[getString(R.string.ct_cta_text)] = activityViewModel.payCtaTextForEvent
        CommonEvent.fireAnalyticsEvent(
            activity,
            Event.EVENT_PAY_CTA_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.PROFILE_PAGE,
            getString(R.string.ct_profile_tab),
            activityViewModel.lvUserDetailsResponse,
            clevertapEvent
        )

        val eventTags = HashMap<String, Any?>()
        eventTags[getString(R.string.event_category)] = getString(R.string.buy_now_clicked)
        eventTags[getString(R.string.event_action)] = activityViewModel.payCtaTextForEvent
        eventTags[getString(R.string.event_label)] = getString(R.string.sticky)
        eventTags[getString(R.string.page_title)] = "profileScreen"
        CommonEvent.fireFirebaseEvent(
            activity,
            Event.EVENT_PAY_CTA_CLICKED.newName ?: "",
            eventTags,
            activityViewModel.lvUserDetailsResponse
        )

        // Read from the process-wide DataUtils singleton rather than passed in, so it holds
        // whatever code detail was last stored there, which may come from an earlier validation.
        val codeDetailResponse = DataUtils.getInstance().codeDetailResponse
        var promoCode: PromoCode
        // A null or blank referralCode always takes the else branch, even with cached code detail.
        // For example, getUserDetailsSuccess with a null promoCode opens payments with no code
        // applied.
        if (codeDetailResponse != null && StringUtils.isNotBlank(referralCode)) {
            var plansId = ""
            // Only the first subscription variant is used; a null or empty list leaves the plan id
            // empty.
            if (codeDetailResponse.subscriptionVariants != null && !codeDetailResponse.subscriptionVariants.isEmpty()) {
                plansId = codeDetailResponse.subscriptionVariants[0]
            }
            promoCode =
                PromoCode(true, referralCode, codeDetailResponse.type, plansId, "", "", "", "", "")

            // The screen is set to "login" on every applied code, although the flow starts from
            // the profile tab.
            promoCode.screen = "login"

            val instance = PreferencesManager.getInstance()
            // Falls back to a freshly built ReferralMetaData when nothing is cached. The header
            // and subheader below use its v3 success texts only when they are not blank, and
            // otherwise fall back to the fixed default strings.
            var refereeMetaData = ReferralMetaData()
            if (instance.getObject(
                    "REFERRAL_SLOT_RESPONSE",
                    ReferralMetaData::class.java
                ) != null
            ) {
                // The header gets "#refereeAmount" replaced by the rs_2 string followed by the
                // discount converted with toInt, so a discount of 200 gives "Flat " plus that
                // string plus "200 Off". A null discount replaces the placeholder with an empty
                // string.
                refereeMetaData = instance.getObject(
                    "REFERRAL_SLOT_RESPONSE",
                    ReferralMetaData::class.java
                ) as ReferralMetaData
            }

            // The placeholder is replaced in the configured header as well as in the default one
            promoCode.header =
                (if (StringUtils.isNotBlank(if (refereeMetaData?.v3 != null) refereeMetaData?.v3?.successHeader else null))
                    checkNotNull(refereeMetaData?.v3?.successHeader)
                else
                    "Yay! You got\nFlat #refereeAmount Off")
                        .replace(
                            "#refereeAmount",
                            if (codeDetailResponse.discount != null) activity?.getString(R.string.rs_2) + codeDetailResponse.discount!!
                                .toInt() else ""
                        )
            // "#referrarName" is replaced by the code owner's name from the code detail, or by an
            // empty string when the name is null, leaving the line starting with " gifted you".
            promoCode.subHeader =
                (if (StringUtils.isNotBlank(if (refereeMetaData?.v3 != null) refereeMetaData?.v3?.successSubHeader else null))
                    checkNotNull(refereeMetaData?.v3?.successSubHeader)
                else
                    "#referrarName gifted you a discount on\nMember Club membership")
                        .replace(
                            "#referrarName",
                            codeDetailResponse.name ?: ""
                        )
        } else {
            // Flag false with every text field empty signals to openPayments that no code is
            // applied.
            promoCode = PromoCode(false, "", "", "", "", "", "", "", "")
        }

        Logger.error("PromoCode $promoCode")

        // The cast assumes the host is UserFeedActivity; the nullable cast still throws
        // ClassCastException if the fragment is hosted by any other activity.
        if (activity != null && isAdded) {
            val userFeedActivity = activity as UserFeedActivity?
            userFeedActivity?.openPayments(
                promoCode,
                getString(R.string.ct_profile_tab),
                sourcePage = SourcePageType.PROFILE_PAGE.value
            )
        }
    }

    /**
     * Reports this screen to two analytics paths, passing the shared details and, for the
     * page-viewed event, the source origin stored in the shared model.
     */
    private fun screenViewedEvent() {
        firebaseScreenView(
            activity,
            "profileScreen",
            null,
            activityViewModel.lvUserDetailsResponse
        )

        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED, AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            activityViewModel.lvUserDetailsResponse,
            activityViewModel.sourceOrigin,
            pageTemplate = PageTemplate.PROFILE_PAGE
        )
    }

    /**
     * The type tells the two linking paths apart: gcValidationSuccess passes ct_gc_applied and
     * referralValidationSuccess passes ct_user_feed_page.
     */
    private fun sendCtEventLinkingAttempted(type: String) {
        val clevertapEvent = HashMap<String, Any?>()
        clevertapEvent[getString(R.string.ct_type)] = type

        CommonEvent.fireAnalyticsEvent(
            activity,
            Event.EVENT_REFERRAL_LINKING_ATTEMPTED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.PROFILE_PAGE,
            getString(R.string.ct_profile_tab),
            activityViewModel.lvUserDetailsResponse,
            clevertapEvent
        )
    }

    private fun setAppVersion() {
        if (activity != null && isAdded) {
            // The let yields null text when the application context is missing, but the guard
            // above already requires an attached activity.
            binding.appVersionTv.text = activity?.applicationContext?.let { viewModel.getAppVersion(it) }
        }
    }

    /**
     * A primeProfile of exactly 0 hides the header background and left circle only in the light
     * theme, and view6 in both themes. A null or other value hides nothing, and this method never
     * makes these views visible again.
     */
    private fun setHeaderForPPZero() {
        if (activityViewModel.lvUserDetailsResponse != null) {
            if (activityViewModel.lvUserDetailsResponse?.userDetailsResponse?.primeProfile != null &&
                activityViewModel.lvUserDetailsResponse?.userDetailsResponse?.primeProfile == 0
            ) {
                if (!BralaTroConstants.IS_DARK_THEME) {
                    binding.profileHeaderV.visibility = View.INVISIBLE
                    binding.leftCircleV.visibility = View.INVISIBLE
                }

                binding.view6.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The version label becomes clickable, opening the environment picker, only when isEnvDynamic
     * returns the string "true"; the other listeners are set on every render and simply replace
     * the previous ones.
     */
    private fun setListeners() {
        if (activity != null && isAdded) {
            if (viewModel.isEnvDynamic(activity?.applicationContext) == "true") {
                binding.appVersionTv.setOnClickListener(this)
            }
        }

        binding.savingsV.savingsCv.setOnClickListener(this)
        binding.savingsV.subscriptionTypeTv.setOnClickListener(this)
        binding.userNameTv.setOnClickListener(this)
        binding.editIv.setOnClickListener(this)
        binding.emailTv.setOnClickListener(this)
        binding.mobileTv.setOnClickListener(this)
    }

    /**
     * A new adapter is built on every render, so the option list always reflects the current
     * details; click callbacks reach the ProfileOptionClickListener overrides in this class.
     */
    private fun setProfileOptions() {
        val profileOptionsAdapter = UserProfileAdapter(this, null)
        profileOptionsAdapter.profileList =
            KtxUtils.getProfileOptions(
                requireContext(),
                activityViewModel.lvUserDetailsResponse
            )
        binding.profileRv.adapter = profileOptionsAdapter
    }

    /**
     * When showSavings is false, the savings card and left circle are removed and the header is
     * shortened to dimen_134. When true, the card is filled, and a primeProfile of exactly 1 hides
     * the subscription labels and divider.
     */
    private fun setSavingsComponent() {
        val canBeUsed = viewModel.showSavings(activityViewModel.lvUserDetailsResponse)
        if (canBeUsed) {
            if (StringUtils.isNotBlank(viewModel.getSavingsImage())) {
                binding.savingsV.savingsIv.loadUrl(viewModel.getSavingsImage())
            }
            binding.savingsV.savingsHeaderTv
                .setText(viewModel.getSavingsHeader(activityViewModel.lvUserDetailsResponse))
            binding.savingsV.savingsAmountTv
                .setText(viewModel.getSavingsAmount(activityViewModel.lvUserDetailsResponse))

            if (activityViewModel.lvUserDetailsResponse != null &&
                activityViewModel.lvUserDetailsResponse?.userDetailsResponse != null &&
                activityViewModel.lvUserDetailsResponse?.userDetailsResponse?.primeProfile != null &&
                activityViewModel.lvUserDetailsResponse?.userDetailsResponse?.primeProfile == 1
            ) {
                binding.savingsV.dividerV.visibility = View.INVISIBLE
                binding.savingsV.subscriptionTypeTv.visibility = View.GONE
                binding.savingsV.subscriptionTypeFullTv.visibility = View.GONE
                binding.savingsV.subscriptionStatusTv.visibility = View.GONE
            } else {
                // The short and full labels get the same text; the full one stays hidden until
                // onClick shows it for a truncated short label.
                binding.savingsV.subscriptionTypeTv
                    .setText(viewModel.getSubscriptionTypeText(activityViewModel.lvUserDetailsResponse))
                binding.savingsV.subscriptionTypeFullTv
                    .setText(viewModel.getSubscriptionTypeText(activityViewModel.lvUserDetailsResponse))
                binding.savingsV.subscriptionStatusTv
                    .setText(viewModel.getSubscriptionStatusText(activityViewModel.lvUserDetailsResponse))

                // Read after getSubscriptionStatusText has run and treated as a colour resource id
                // after toInt; null leaves the label's current colour.
                val colorRes = viewModel.statusColor
                if (colorRes != null) {
                    binding.savingsV.subscriptionStatusTv
                        .setTextColor(ContextCompat.getColor(requireContext(), colorRes.toInt()))
                }
            }
        } else {
            binding.leftCircleV.visibility = View.GONE
            binding.savingsV.savingsCv.visibility = View.GONE

            val layoutParams = binding.profileHeaderV.layoutParams
            layoutParams?.height = resources.getDimensionPixelSize(R.dimen.dimen_134)
        }
    }

    /**
     * A blank picture URL shows the bundled ic_profile drawable; otherwise Glide loads and
     * circle-crops the image. Name, email and mobile are always refreshed from the shared details.
     */
    private fun setUserProfileDetails() {
        if (StringUtils.isNotBlank(viewModel.getUserProfilePicture())) {
            if (activity != null && isAdded) {
                val applicationContext = activity?.applicationContext
                if (applicationContext != null) {
                    // Glide.with on the application context ties the request to the application's
                    // lifecycle, so the load is not cancelled when this fragment stops.
                    Glide.with(applicationContext)
                        .load(viewModel.getUserProfilePicture())
                        .apply(RequestOptions.circleCropTransform())
                        .listener(ProfilePictureListener())
                        .into(binding.profilePictureIv)
                }
            }
        } else {
            binding.profilePictureIv.setImageResource(R.drawable.ic_profile)
        }

        binding.userNameTv.setText(
            viewModel.getUserName(
                activityViewModel.lvUserDetailsResponse
            )
        )
        binding.emailTv.setText(
            viewModel.getUserEmail(
                activityViewModel.lvUserDetailsResponse
            )
        )
        binding.mobileTv.setText(
            viewModel.getUserMobile(
                activityViewModel.lvUserDetailsResponse
            )
        )
    }

    /**
     * Offers nine items: indexes 0 to 7 pick environments in the same order as the array, and
     * index 8 toggles the SDK theme. When the current theme matches neither known value, item 8
     * has an empty label and tapping it changes nothing.
     */
    private fun showEnvironmentSelection() {
        if (activity != null && isAdded) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle("Current Environment - " + DataUtils.getInstance().environment + "\nSelect from :")

            val currentSdkColor = DataUtils.getInstance().sdkColor
            val sdkColor = if (currentSdkColor == Theme.TIMES_PRIME.toString()) {
                "Change from Member Club to News Daily"
            } else if (currentSdkColor == Theme.TOI.toString()) {
                "Change from News Daily to Member Club"
            } else ""

            val animals = arrayOf<CharSequence>(Environment.PRODUCTION.toString(),
                Environment.STAGING.toString(),
                Environment.QA1.toString(),
                Environment.QA2.toString(),
                Environment.DEV.toString(),
                Environment.PRE_PROD.toString(),
                Environment.DEV2.toString(),
                Environment.DEV3.toString(),
                sdkColor
                )

            // which is the tapped item's index in animals, so the when branches must stay in step
            // with the array order.
            builder.setItems(animals) { _, which ->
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
                        if (currentSdkColor == Theme.TIMES_PRIME.toString()) {
                            DataUtils.getInstance().setSDKColor(Theme.TOI)
                        } else if (currentSdkColor == Theme.TOI.toString()) {
                            DataUtils.getInstance().setSDKColor(Theme.TIMES_PRIME)
                        }
                    }
                }

                // The cached server config is removed after any choice, including a theme item
                // that changed nothing, and the user is asked to restart for the change to apply.
                PreferencesManager.getInstance()
                    .removeObject("SERVER_CONFIG_SLOT_RESPONSE")
                Logger.error("New Environment " + DataUtils.getInstance().environment)

                Toast.makeText(
                    activity?.applicationContext,
                    "YOLO! Now restart the App!",
                    Toast.LENGTH_LONG
                )
                    .show()
                // Refreshes the version label, which may depend on the environment just chosen.
                setAppVersion()
            }

            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Used by the retry button and by referralValidationSuccess; it hides the error layout and
     * shows the loading overlay.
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
     * Called from referralLinkingFailed to return from the loading overlay to normal content.
     */
    private fun showMainView() {
        Logger.error("hideShimmer 1")
        hideLoadingOpaque()
        binding.errorL.visibility = View.INVISIBLE
    }

    /**
     * Builds a new sheet on each call and stores it for later dismissal or error display. Blank
     * codes are ignored; others fire an analytics event and are trimmed, then validated.
     */
    private fun showReferralBottomSheet() {
        Logger.error("showReferralBottomSheet")
        if (activity != null) {
            referralBottomSheetDialog =
                ApplyCodeBottomSheet(requireActivity(),
                    this.activityViewModel.lvUserDetailsResponse,
                    object : ApplyCodeBottomSheet.OnApplyClickListener {
                        override fun applyClicked(code: String?) {
                            Logger.error("applyReferral with code $code")
                            if (StringUtils.isNotBlank(code)) {
                                val cleverTapEvent = HashMap<String, Any?>()
                                cleverTapEvent[getString(R.string.ct_source)] =
                                    getString(R.string.ct_profile_tab)
                                cleverTapEvent[getString(R.string.code)] = code
                                CommonEvent.fireAnalyticsEvent(
                                    activity,
                                    Event.EVENT_PROMO_APPLY_BUTTON_CLICKED,
                                    AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                                    PageTemplate.PROFILE_PAGE,
                                    getString(R.string.ct_profile_tab),
                                    activityViewModel.lvUserDetailsResponse,
                                    cleverTapEvent
                                )

                                // The isNotBlank check already excludes null, but the compiler
                                // cannot infer that through the library call, so the explicit
                                // check allows the smart cast.
                                if (code != null) {
                                    // trim with it <= ' ' strips leading and trailing spaces and
                                    // control characters, so " AB12\n" is validated as "AB12".
                                    applyReferral(code.trim { it <= ' ' })
                                }
                            }
                        }
                    })
            referralBottomSheetDialog?.show()
        }
    }

    /**
     * Hides the loader and pay CTA, then sets image and texts for the given error kind. Retry
     * shows the loader and refetches details with both flags true; its listener is replaced on
     * every call.
     */
    private fun showRetryView(type: String) {
        Logger.error("hideShimmer 2")
        hideLoadingOpaque()
        hidePayCta()

        UiUtils.getInstance()
            .setErrorResources(
                type,
                binding.layoutErrorContainer.errorIv, binding.layoutErrorContainer.errorTv,
                binding.layoutErrorContainer.errorSubTv
            )

        binding.layoutErrorContainer.retryB.setOnClickListener {
            Logger.error("showLoading 2")
            showLoading()
            Logger.error("setFunctionality 3")
            activityViewModel.getUserDetailsFromServer(true, true)
        }
        binding.errorL.visibility = View.VISIBLE
    }

    /**
     * Returns true only when the last laid-out line of the short subscription label was truncated.
     * Before the first layout the layout is null and the result is false; for two lines with 5
     * hidden characters on the second, getEllipsisCount(1) is 5.
     */
    private fun subscriptionStatusIsEllipsized(): Boolean {
        val layout = binding.savingsV.subscriptionTypeTv.layout
        if (layout != null) {
            val lines = layout.lineCount
            if (lines > 0) {
                val ellipsisCount = layout.getEllipsisCount(lines - 1)
                if (ellipsisCount > 0) {
                    return true
                }
            }
        }
        return false
    }

    private fun updateCityObserver() {
        // Each city update replaces the shared details and redraws the whole screen.
        activityViewModel.lvCityUpdated.observe(viewLifecycleOwner,
            Observer { response: GetUserDetailsResponse? -> this.setUserDetailsResponse(response) })
    }

    /**
     * A resource without data, such as one that carries no details, passes null on, and
     * setUserDetailsResponse then overwrites the shared details with null before redrawing.
     */
    private fun userDetailUpdated() {
        activityViewModel.updatedUserDetailResponse.observe(viewLifecycleOwner,
            Observer<Resource<UpdatedUserDetailModel>> {
                Logger.debug(
                    "USER_DETAIL_UPDATED" +
                        it.data?.getUserDetailsResponse?.userDetailsResponse?.parsedUser?.city
                )

                setUserDetailsResponse(it.data?.getUserDetailsResponse)
            })
    }

    /**
     * Order matters: setHeaderForPPZero runs last, so its INVISIBLE setting for leftCircleV
     * replaces the GONE that setSavingsComponent may have set, and the listeners are attached
     * after the views are filled.
     */
    private fun viewHandling() {
        setUserProfileDetails()
        setSavingsComponent()
        setProfileOptions()
        setAppVersion()
        setListeners()
        setHeaderForPPZero()
    }

    /**
     * The gift-card path skips referral linking: after the analytics event it closes the sheet and
     * goes straight to paymentFlow with the validated code.
     */
    override fun gcValidationSuccess(promoCode: String, codeDetail: CodeDetailResponse?) {
        if (activity != null && isAdded) {
            val cleverTapType = HashMap<String, Any?>()
            cleverTapType[getString(R.string.ct_source)] = getString(R.string.ct_profile_tab)
            cleverTapType[getString(R.string.amount)] = codeDetail?.discount
            cleverTapType[getString(R.string.code)] = promoCode
            cleverTapType[getString(R.string.code_type)] = codeDetail?.type

            CommonEvent.fireAnalyticsEvent(
                activity,
                Event.EVENT_REFERRAL_APPLIED_SUCCESSFUL,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.PROFILE_PAGE,
                getString(R.string.ct_profile_tab),
                activityViewModel.lvUserDetailsResponse,
                cleverTapType
            )

            hideReferralBottomSheet()

            sendCtEventLinkingAttempted(getString(R.string.ct_gc_applied))
            paymentFlow(promoCode)
        }
    }

    /**
     * Shows the retry view, whose error kind depends on the current connectivity, not on
     * errorString.
     */
    override fun getUserDetailsFailed(errorString: String) {
        hideLoadingOpaque()
        errorHandling()
    }

    /**
     * The details are stored before paymentFlow so its analytics carry the new values; a null
     * promoCode still opens payments, with an empty PromoCode, and the screen is then redrawn.
     */
    override fun getUserDetailsSuccess(promoCode: String?, userDetailsResponse: GetUserDetailsResponse?) {
        hideLoadingOpaque()

        activityViewModel.lvUserDetailsResponse = userDetailsResponse

        paymentFlow(promoCode)
        setUserDetailsResponse(userDetailsResponse)
    }

    /**
     * Acts only when the referee status, compared in upper case with Locale.ROOT, equals
     * "CAN_BE_REFERRED", so "can_be_referred" qualifies; a missing or other status does nothing
     * and fires no event.
     */
    override fun haveGiftClick() {
        Logger.error("applyCodeGrabNowClicked")

        val refereeResponse =
            KtxUtils.referralResponse(activityViewModel.lvUserDetailsResponse)

        if (refereeResponse != null && !StringUtils.isBlank(refereeResponse.refereeStatus)) {
            val canBeReferred =
                refereeResponse.refereeStatus?.uppercase(Locale.ROOT) == "CAN_BE_REFERRED"

            if (canBeReferred) {
                val cleverTapEvent = HashMap<String, Any?>()
                cleverTapEvent[getString(R.string.ct_source)] = getString(R.string.ct_profile_tab)
                cleverTapEvent[getString(R.string.ct_cta)] = "refer now"
                CommonEvent.fireAnalyticsEvent(
                    activity,
                    Event.EVENT_APPLY_PROMO_CLICKED,
                    AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                    PageTemplate.PROFILE_PAGE,
                    getString(R.string.ct_profile_tab),
                    activityViewModel.lvUserDetailsResponse,
                    cleverTapEvent
                )

                showReferralBottomSheet()
            }
        }
    }

    /**
     * The analytics event fires before the attachment check, so it is sent even when the screen
     * cannot be opened.
     */
    override fun helpClick() {
        CommonEvent.fireClevertapEvent(
            activity,
            getString(R.string.ct_help),
            null,
            activityViewModel.lvUserDetailsResponse
        )

        if (activity != null && isAdded) {
            val intent = Intent(
                activity,
                HelpFeedbackActivity::class.java
            )
            intent.putExtra("GET_USER_DETAILS_RESPONSE", activityViewModel.lvUserDetailsResponse)
            startActivity(intent)
        }
    }

    /**
     * Handles the requests started with startActivityForResult in onClick. Results for other
     * codes, or results other than RESULT_OK, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.error(
            "UserProfileFragment onActivityResult " +
                "requestCode = " + requestCode + "   resultCode = " + resultCode + "  data = " + data
        )

        // 124: profile edit, 131: savings details, 142: apply code
        if (requestCode == 124 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("GET_USER_DETAILS_RESPONSE")) {
                activityViewModel.lvUserDetailsResponse =
                    data.getParcelableExtra<GetUserDetailsResponse>("GET_USER_DETAILS_RESPONSE")
            }

            // Set on every OK result, even without the extra; the synchronous setValue goes to the
            // city observer, which redraws the screen once its view is active.
            activityViewModel.lvCityUpdated.setValue(activityViewModel.lvUserDetailsResponse)
        } else if (requestCode == 131 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("GET_USER_DETAILS_RESPONSE")) {
                activityViewModel.lvUserDetailsResponse = data.getParcelableExtra<GetUserDetailsResponse>(
                    "GET_USER_DETAILS_RESPONSE"
                )

                // postValue delivers asynchronously on the main thread, so the redraw by the
                // userDetailUpdated observer happens after this method returns.
                val updatedUserDetailModel = UpdatedUserDetailModel(true, activityViewModel.lvUserDetailsResponse!!)
                Logger.debug("USER_DETAIL_UPDATED_PROFILE" + updatedUserDetailModel.getUserDetailsResponse)
                activityViewModel.updatedUserDetailResponse.postValue(Resource.Success(updatedUserDetailModel))
            }
        } else if (requestCode == 142 && resultCode == Activity.RESULT_OK) {
            // An OK result on this request clears the fragment model's campaign response.
            viewModel.referralCampaignResponse = null
        }
    }

    /**
     * Dispatches by view identity; views that are not matched, such as the version label before
     * its listener is set, do nothing.
     */
    override fun onClick(view: View) {
        if (view == binding.savingsV.subscriptionTypeTv) {
            if (StringUtils.isNotBlank(viewModel.getSubscriptionTypeText(activityViewModel.lvUserDetailsResponse)) &&
                subscriptionStatusIsEllipsized()
            ) {
                binding.savingsV.subscriptionTypeFullTv.visibility = View.VISIBLE

                // Shows the full label for 3000 ms and then hides it again; the Handler is bound
                // to the main thread's looper, where click callbacks run.
                val handler = Handler()
                handler.postDelayed({ binding.savingsV.subscriptionTypeFullTv.visibility = View.GONE }, 3000)
            }
        } else if (view == binding.savingsV.savingsCv) {
            if (activity != null && isAdded) {
                val intent = Intent(
                    activity,
                    NewSavingsActivity::class.java
                )
                intent.putExtra(
                    "GET_USER_DETAILS_RESPONSE",
                    activityViewModel.lvUserDetailsResponse
                )
                intent.putExtra("SOURCE_ORIGIN", getString(R.string.ct_profile_savings))
                // The result arrives in onActivityResult under request 131 and is republished
                // through updatedUserDetailResponse.
                startActivityForResult(intent, 131)
            }
        } else if (view == binding.userNameTv
            || view == binding.editIv
            || view == binding.mobileTv
            || view == binding.emailTv
        ) {
            if (activity != null && isAdded) {
                CommonEvent.fireClevertapEvent(
                    activity,
                    getString(R.string.ct_edit_profile),
                    null,
                    activityViewModel.lvUserDetailsResponse
                )

                val intent = Intent(
                    activity,
                    ProfileEditActivity::class.java
                )
                intent.putExtra("GET_USER_DETAILS_RESPONSE", activityViewModel.lvUserDetailsResponse)
                // The result arrives in onActivityResult under request 124 and is republished
                // through lvCityUpdated.
                startActivityForResult(intent, 124)
            }
        } else if (view == binding.appVersionTv) {
            // Reachable only when setListeners attached this listener to the version label.
            showEnvironmentSelection()
        }
    }

    /**
     * Opens the store page through the market scheme. When no app handles it, startActivity throws
     * ActivityNotFoundException, which is caught and only logged.
     */
    override fun ratingPromptClick() {
        CommonEvent.fireClevertapEvent(
            activity,
            getString(R.string.ct_rate_us),
            null,
            activityViewModel.lvUserDetailsResponse
        )

        if (activity != null && isAdded) {
            val uri = Uri.parse("market://details?id=" + activity?.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            try {
                activity?.startActivity(goToMarket)
            } catch (e: Exception) {
                Logger.error("Exception $e")
            }
        }
    }

    /**
     * The analytics event fires even when detached; the flow is started with referralLauncher,
     * whose result is ignored.
     */
    override fun referralClick() {
        val cleverTapType = HashMap<String, Any?>()
        cleverTapType[getString(R.string.ct_source)] = getString(R.string.ct_profile_tab)
        cleverTapType[getString(R.string.ct_type)] = "referrer"

        CommonEvent.fireClevertapEvent(
            activity,
            getString(R.string.ct_refer_info),
            cleverTapType,
            activityViewModel.lvUserDetailsResponse
        )

        if (activity != null && isAdded) {
            activity?.let {
                RedirectionAppFlowsUtil.startReferralFlow(
                    it, referralLauncher, activityViewModel.lvUserDetailsResponse
                )
            }
        }
    }

    /**
     * Leaves the loading state that referralValidationSuccess entered and reports the presenter's
     * link error; when that error is null the toast falls back to a fixed message. The !! relies
     * on the presenter created in onCreate.
     */
    override fun referralLinkingFailed() {
        hideLoadingOpaque()
        showMainView()

        val cleverTapType = HashMap<String, Any?>()
        cleverTapType[getString(R.string.type)] = getString(R.string.profile)
        cleverTapType[getString(R.string.location)] = getString(R.string.profile)
        cleverTapType[getString(R.string.message)] = referralPresenter!!.linkError
        CommonEvent.fireAnalyticsEvent(
            activity,
            Event.EVENT_REFERRAL_LINKING_UNSUCCESSFUL,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.PROFILE_PAGE,
            getString(R.string.ct_profile_tab),
            activityViewModel.lvUserDetailsResponse,
            cleverTapType
        )

        showCustomToast(
            referralPresenter?.linkError ?:
            "Oops! we were unable to apply code, please try again", false
        )
    }

    /**
     * Only fires an analytics event; the screen is refreshed elsewhere, by the
     * getUserDetailsSuccess or getUserDetailsFailed callbacks.
     */
    override fun referralLinkingSuccess(referralCode: String?) {
        val cleverTapEvent = HashMap<String, Any?>()
        cleverTapEvent[getString(R.string.ct_referral_code)] = referralCode
        cleverTapEvent[getString(R.string.type)] = getString(R.string.ct_profile_tab)
        CommonEvent.fireAnalyticsEvent(
            activity,
            Event.EVENT_REFERRAL_LINKING_SUCCESSFUL,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.PROFILE_PAGE,
            getString(R.string.ct_profile_tab),
            activityViewModel.lvUserDetailsResponse,
            cleverTapEvent
        )
    }

    /**
     * The error is shown inside the sheet only while it is on screen; otherwise the failure
     * produces only the analytics event.
     */
    override fun referralValidationFailed(errorString: String, referralCode: String) {
        val cleverTapType = HashMap<String, Any?>()
        cleverTapType[getString(R.string.ct_source)] = getString(R.string.ct_profile_tab)
        cleverTapType[getString(R.string.code)] = referralCode
        CommonEvent.fireAnalyticsEvent(
            activity,
            Event.EVENT_REFERRAL_APPLIED_UNSUCCESSFUL,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.PROFILE_PAGE,
            getString(R.string.ct_profile_tab),
            activityViewModel.lvUserDetailsResponse,
            cleverTapType
        )

        if (referralBottomSheetDialog != null && referralBottomSheetDialog!!.isShowing) {
            referralBottomSheetDialog?.showError(errorString)
        }
    }

    /**
     * Enters the loading state and closes the sheet; nothing here hides the loader, which the
     * later callbacks referralLinkingFailed, getUserDetailsSuccess and getUserDetailsFailed do.
     */
    override fun referralValidationSuccess(promoCode: String, codeDetail: CodeDetailResponse?) {
        val cleverTapEvent = HashMap<String, Any?>()
        cleverTapEvent[getString(R.string.ct_source)] = getString(R.string.ct_profile_tab)
        cleverTapEvent[getString(R.string.amount)] = codeDetail?.discount
        cleverTapEvent[getString(R.string.code)] = promoCode
        cleverTapEvent[getString(R.string.code_type)] = codeDetail?.type
        CommonEvent.fireAnalyticsEvent(
            activity,
            Event.EVENT_REFERRAL_APPLIED_SUCCESSFUL,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.PROFILE_PAGE,
            getString(R.string.ct_profile_tab),
            activityViewModel.lvUserDetailsResponse,
            cleverTapEvent
        )

        showLoading()
        hideReferralBottomSheet()
        sendCtEventLinkingAttempted(getString(R.string.ct_user_feed_page))
    }

    /**
     * The common redraw path for the observers and getUserDetailsSuccess: it stores the details,
     * rebuilds every section and shows the pay CTA again, which showRetryView hides.
     */
    fun setUserDetailsResponse(userDetailsResponse: GetUserDetailsResponse?) {
        activityViewModel.lvUserDetailsResponse = userDetailsResponse
        viewHandling()
        activityViewModel.showHidePayCta(true)

        Logger.error("UserProfileFragment setUserDetailsResponse " + activityViewModel.lvUserDetailsResponse)
    }

    override fun settingsClick() {
        CommonEvent.fireAnalyticsEvent(
            activity,
            Event.EVENT_SETTINGS_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.PROFILE_PAGE,
            getString(R.string.ct_profile_tab),
            activityViewModel.lvUserDetailsResponse
        )

        // Launching through settingsLauncher routes the result to the init-block callback, where
        // code 146 restarts the feed activity.
        if (activity != null) {
            UserSettingsActivity.openActivity(
                requireActivity(), settingsLauncher,
                activityViewModel.lvUserDetailsResponse
            )
        }
    }

    /**
     * Sends a click event and a screen-view event for the transaction screen, then opens it only
     * if the fragment is still attached to an activity.
     */
    override fun transactionHistoryClick() {
        CommonEvent.fireAnalyticsEvent(
            activity,
            Event.EVENT_MY_TRANSACTION_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.PROFILE_PAGE,
            getString(R.string.ct_profile_tab),
            activityViewModel.lvUserDetailsResponse
        )

        firebaseScreenView(
            activity,
            "transactionDetailScreen",
            "",
            activityViewModel.lvUserDetailsResponse
        )

        if (activity != null) {
            TransactionActivity.openActivity(requireActivity(), activityViewModel.lvUserDetailsResponse)
        }
    }

    /** Glide listener for the profile picture; lets Glide handle both outcomes itself. */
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
}
