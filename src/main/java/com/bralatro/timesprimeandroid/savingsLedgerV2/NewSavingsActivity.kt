/*
 * Shows the user's savings ledger and lets them switch between a current and a previous savings
 * block, open a partner's detail screen, or start payment. On create it reads user details and a
 * source origin from the launching intent, fires view events, shows a shimmer and asks the
 * presenter for the ledger. The presenter then calls back: `updateSavingsLedger` stores the
 * response and renders it, `updateUserDetailsFromServer` replaces the user details and reloads,
 * and the two error callbacks show an error layout. `selectedSwitchPosition` is the shared state
 * that picks which block is rendered and which order id goes to the detail screen. Results from
 * the payment and detail screens refresh the user details and pass them back to the caller with
 * `RESULT_OK`.
 */
package com.bralatro.timesprimeandroid.savingsLedgerV2

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.VariantCheckCallback
import app.rating.RatingTimerListener
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventPropertyKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.data.model.BlackListedVariantSlot
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.databinding.ActivitySavingsNewBinding
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.PartnerSavingsDtoV2
import com.bralatro.timesprimeandroid.models.SavingsDtoV2
import com.bralatro.timesprimeandroid.models.SavingsLedgerResponseV2
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.NetworkUtils
import com.bralatro.timesprimeandroid.utils.NpsBottomSheetHelper
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.showCustomToast
import com.bralatro.timesprimeandroid.views.CustomViewDialog
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.HashMap
import org.apache.commons.lang3.StringUtils

@AndroidEntryPoint
class NewSavingsActivity : Hilt_NewSavingsActivity<NewSavingsPresenter, SavingsLedgerView>(),
    SavingsLedgerView, View.OnClickListener, RatingTimerListener,
    NpsBottomSheetHelper.FeedbackViewListener {
    //Variables
    var currentText: String? = null
    /**
     * 0 selects `currentSavings` and 1 selects `previousSavings`. `updateSavingsScreen` renders
     * nothing new for any other value, and the adapter click uses it to pick between the two order
     * ids.
     */
    var selectedSwitchPosition = 0
    /**
     * Set by `getUserDetails` and cleared by `updateUserDetailsFromServer`. The retry button reads
     * it to choose between refetching user details and only reloading the ledger.
     */
    private var isUserDetailsApiRequired = false
    var previousText: String? = null
    /**
     * Copied from the latest response by `updateOrderId`. If a later response lacks a block, the
     * value from an earlier response is kept.
     */
    private var recentOrderId: String? = null
    private var previousOrderId: String? = null
    /**
     * The last ledger delivered by the presenter. It stays null until the first success, and every
     * render helper checks it before use.
     */
    private var response: SavingsLedgerResponseV2? = null
    private var npsBottomSheetHelper: NpsBottomSheetHelper? = null
    private lateinit var binding: ActivitySavingsNewBinding



    //OnActivity Launchers
    var paymentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 154
                || result.resultCode == 155
            ) {
                // Only result codes 154 and 155 are handled. A missing extra, or an extra that
                // reads back as null, falls back to an empty `GetUserDetailsResponse`, so the
                // calls below always receive an object.
                var userDetailsResponse = GetUserDetailsResponse()

                result.data?.let {
                    if (it.hasExtra("GET_USER_DETAILS_RESPONSE")) {
                        userDetailsResponse = it.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
                            ?: GetUserDetailsResponse()
                    }
                }
                // This also sets `RESULT_OK` with these details and reruns `setFunctionality`, so
                // the CTA and ledger reload after payment.
                updateUserDetailsFromServer(userDetailsResponse, true)
                Logger.error("Revenue map post payment " + DataUtils.getInstance().revenueMap)
                appsflyerPaymentCompletedEvent(
                    userDetailsResponse,
                    DataUtils.getInstance().revenueMap
                )
                // For code 154 the result is set again with the same details. When the activity
                // was opened with `FROM_VALUE_PROP`, it instead forwards 154 to its caller and
                // closes.
                if (result.resultCode == 154) {
                    val intent = Intent()
                    intent.putExtra(
                        "GET_USER_DETAILS_RESPONSE",
                        userDetailsResponse
                    )
                    setResult(RESULT_OK, intent)
                    // The qualifier is needed because the local `intent` declared above shadows
                    // the activity's own intent inside this lambda.
                    if (this@NewSavingsActivity.intent?.hasExtra("FROM_VALUE_PROP") == true){
                        setResult(154, intent)
                        finish()
                    }

                }
            }
        }

    /**
     * Shared by both presenter error callbacks. It does nothing once the activity is finishing or
     * destroyed, so views are not touched after teardown. With no connectivity it shows
     * `INTERNET_LOST`; otherwise it shows `OOPS`.
     */
    private fun failureHandling() {
        if (!isFinishing && !isDestroyed) {
            var type = "OOPS"
            if (!NetworkUtils.isConnected(applicationContext)) {
                type = "INTERNET_LOST"
            }
            showErrorLayout(type)
        }
    }

    /**
     * Must run before `setFunctionality`, because the CTA, the payment flow and the events read
     * `presenter.userDetailsResponse` and `viewModel.sourceOrigin`. The list-viewed event fires
     * here, so it carries the details copied just above. The default switch labels set here are
     * replaced by server text in `updateSwitchText` when that text is non-blank.
     */
    private fun initializeData() {
        if (intent?.hasExtra("GET_USER_DETAILS_RESPONSE") == true) {
            presenter?.userDetailsResponse = intent?.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
        }
        if (intent?.hasExtra("SOURCE_ORIGIN") == true) {
            viewModel?.sourceOrigin = intent?.getStringExtra("SOURCE_ORIGIN") ?: ""
        }
        sendListViewedEvent()
        currentText = getString(R.string.current)
        previousText = getString(R.string.previous)
    }

    /**
     * Reads a cached `BlackListedVariantSlot` from preferences, falling back to an empty map. It
     * then reports through the callback whether the user's variant id is a key in that map,
     * passing the matching `InvalidVariantInfo` when it is. A null callback means nothing is
     * reported.
     */
    private fun isBlackListedVariant(
        userDetailsResponse: GetUserDetailsResponse?,
        callback: VariantCheckCallback?
    ) {
        var blackListedVariantSlot = BlackListedVariantSlot(hashMapOf())
        val preferencesManager = PreferencesManager.getInstance()
        // The first read only checks that a value is stored; the second read fetches it for the
        // cast.
        if (preferencesManager.getObject(
                "BLACKLISTED_VARIANT_SLOT_RESPONSE", BlackListedVariantSlot::class.java
            ) != null
        ) {
            blackListedVariantSlot = preferencesManager.getObject(
                "BLACKLISTED_VARIANT_SLOT_RESPONSE", BlackListedVariantSlot::class.java
            ) as BlackListedVariantSlot
        }

        val blackListedVariants: HashMap<String, InvalidVariantInfo> =
            blackListedVariantSlot.blackListedVariants ?: hashMapOf()

        // The numeric variant id is compared as a string because the map is keyed by strings.
        val variantId =
            userDetailsResponse?.userDetailsResponse?.statusDTO?.variantId?.toString() ?: ""
        callback?.let {
            if (blackListedVariants.containsKey(variantId)) {
                callback.isInvalidVariant(blackListedVariants[variantId])
            } else {
                callback.isValidVariant()
            }
        }

    }


    /*-----------------------NPS QUESTIONNAIRE FEATURE--------------------------------- */

    private fun npsQuestionnaireObserver() {
        // Each emission shows the bottom sheet with the question stored under `currentQuestionId`;
        // if `questions` is null, the question passed is null. The listener is registered again
        // each time, so `onRespond` receives the answer.
        viewModel?.primaryQuestionnaire?.observe(this) { questionnaire ->
            npsBottomSheetHelper?.let {

                it.showNpsBottomsheet(
                    questionnaire,
                    questionnaire.questions?.get(questionnaire.currentQuestionId),
                    this.presenter?.userDetailsResponse
                )

            }
            npsBottomSheetHelper?.setFeedbackViewListener(this)
        }
    }

    /**
     * Only the answer is forwarded to the view model; the questionnaire argument is not used.
     */
    override fun onRespond(data: FeedbackAnswer, questionnaire: Questionnaire) {
        viewModel?.sendAnswer(data)
    }


    private fun paymentFlow() {
        // Payment opens only when the plan CTA's action type is `REVIEW_ORDER`. Any other type, or
        // missing user details, shows a toast instead.
        val type =
            presenter?.userDetailsResponse?.planCTA?.cta?.actionType
        if (type == OfferActionType.REVIEW_ORDER.type) {
            appsflyerPaymentInitiatedEvent(presenter?.userDetailsResponse)
            val map = HashMap<String, Any>()
            map[getString(R.string.ct_source)] = getString(R.string.ct_savings_list)
            map[getString(R.string.ct_cta_text)] = binding.payButton.text.toString()

            // Both click events fire before payments open, and both record the pay button's
            // current label.
            CommonEvent.fireAnalyticsEvent(
                this,
                Event.EVENT_PAY_CTA_CLICKED,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.SAVINGS_SCREEN,
                viewModel.sourceOrigin,
                presenter?.userDetailsResponse,
                map
            )

            val clickedBundle = HashMap<String, Any>()
            clickedBundle[getString(R.string.event_category)] = getString(R.string.buy_now_clicked)
            clickedBundle[getString(R.string.event_action)] = binding.payButton.text.toString()
            clickedBundle[getString(R.string.event_label)] = getString(R.string.sticky)
            clickedBundle[getString(R.string.page_title)] = "savingLedgerScreen"
            val clickEvent =
                Event.EVENT_PAY_CTA_CLICKED
            CommonEvent.fireFirebaseEvent(
                this,
                clickEvent.newName ?: "",
                clickedBundle,
                presenter?.userDetailsResponse
            )

            // The coupon code and variant name come from the CTA data and may be null. The rest of
            // the `PromoCode` fields are passed as fixed values.
            var couponCode: String? = null
            if (presenter?.userDetailsResponse?.planCTA?.cta?.data?.couponCode != null) {
                couponCode = presenter?.userDetailsResponse?.planCTA?.cta?.data?.couponCode
            }
            val variantName: String? = presenter?.userDetailsResponse?.planCTA?.cta?.data?.variantName
            val promoCode =
                PromoCode(false, couponCode, "", variantName, "", "", "", "", "")
            // `openPayments` launches through `paymentLauncher`, so the outcome comes back to the
            // launcher lambda above.
            openPayments(promoCode, getString(R.string.savings_screen))
        } else {
            showCustomToast(this, "Oops! Something went wrong", false)
        }
    }

    private fun savingsLedger() {
        presenter?.getSavingsLedger()
    }

    private fun screenViewedEvent() {
        firebaseScreenView("savingLedgerScreen", "", presenter?.userDetailsResponse)

        val bundle = HashMap<String, Any>()
        // `sourceOrigin` is already set by `initializeData`, which `onCreate` runs before this.
        bundle[EventPropertyKeys.SOURCE_ORIGIN.keyName] = viewModel.sourceOrigin

        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            presenter?.userDetailsResponse, viewModel.sourceOrigin, bundle, PageTemplate.SAVINGS_SCREEN
        )

    }

    private fun sendFilterEvent(filter: String?) {
        val ctBundle = HashMap<String, Any?>()
        ctBundle[getString(R.string.category)] = getString(R.string.saving)
        // `filter` is the label of the block the user just picked, either the default text or the
        // server's CTA text.
        ctBundle[getString(R.string.value)] = filter

        val eventName = getString(R.string.ct_filter_applied)
        CommonEvent.fireClevertapEvent(this, eventName, ctBundle, presenter?.userDetailsResponse)
    }

    private fun sendListViewedEvent() {
        val ctBundle = HashMap<String, Any>()
        ctBundle[getString(R.string.category)] = getString(R.string.saving)

        if (intent?.hasExtra("SOURCE_ORIGIN") == true) {
            ctBundle[getString(R.string.ct_source_origin)] = intent?.getStringExtra("SOURCE_ORIGIN") ?: ""
        }

        val eventName = getString(R.string.ct_list_viewed)
        CommonEvent.fireClevertapEvent(this, eventName, ctBundle, presenter?.userDetailsResponse)

    }

    /**
     * The pay bar and its shadow appear only when the presenter reports eligibility. A null
     * presenter or result counts as not eligible, because the check compares against `true`.
     */
    private fun setCtaText() {
        Logger.error("setCtaText " + presenter?.isEligibleForPayment())
        if (true == presenter?.isEligibleForPayment()) {
            DataUtils.getInstance().setCTAText(binding.payButton, presenter?.userDetailsResponse)
            DataUtils.getInstance().setGemsDetailOnPayCta(
                presenter?.userDetailsResponse?.planCTA?.tpGemsDetail,
                binding.tvTitle,
                binding.icGems,
                binding.tvGemsTitle,
                binding.gemsLayout
            )
            binding.buttonCl.visibility = View.VISIBLE
            binding.shadowView.visibility = View.VISIBLE
        } else {
            binding.buttonCl.visibility = View.GONE
            binding.shadowView.visibility = View.GONE
        }
    }

    /**
     * The order is: update the CTA, show the shimmer, then request the ledger. The ledger reply
     * later swaps the shimmer for the main view. This runs on create, after any user-details
     * update, and on retry.
     */
    private fun setFunctionality() {
        setCtaText()
        startShimmer()
        savingsLedger()
    }

    private fun setListeners() {
        binding.switchView.setOnClickListener(this)
        binding.payButton.setOnClickListener(this)
        binding.backView.setOnClickListener(this)
    }

    /**
     * A null or empty list shows the empty-state layout. `savingCards` is made `INVISIBLE` rather
     * than `GONE`, so it keeps its space. Each call builds a new layout manager and adapter from
     * the given list.
     */
    private fun setSavingsList(partnerSavings: ArrayList<PartnerSavingsDtoV2?>?) {

        if (partnerSavings == null || partnerSavings.isEmpty()) {
            binding.savingCards.visibility = View.INVISIBLE
            binding.noSavingsLayout.visibility = View.VISIBLE
        } else {
            val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.noSavingsLayout.visibility = View.GONE
            binding.savingCards.visibility = View.VISIBLE
            binding.savingCards.layoutManager = layoutManager

            val savingsAdapter = NewSavingsAdapter (this, partnerSavings) {
                // A tap opens the detail screen only for cards whose `showUsage` is true; other
                // taps are ignored.
                if (it?.showUsage == true) {
                    val intent = Intent(this, NewSavingsDetailActivity::class.java)

                    if (this.intent?.hasExtra("FROM_VALUE_PROP") == true) {
                        intent.putExtra("FROM_VALUE_PROP",
                            this.intent?.getBooleanExtra("FROM_VALUE_PROP", false) ?: false)
                    }

                    intent.putExtra("GET_USER_DETAILS_RESPONSE", presenter?.userDetailsResponse)
                    intent.putExtra("PARTNER_SAVINGS_DTO", it)

                    // Position 0 sends the current block's order id, and any other position sends
                    // the previous one.
                    if (selectedSwitchPosition == 0) {
                        intent.putExtra("ORDER_ID", recentOrderId)
                    } else {
                        intent.putExtra("ORDER_ID", previousOrderId)
                    }
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    // Request code 136 is the one `onActivityResult` checks before refreshing user
                    // details.
                    startActivityForResult(intent, 136)
                }

            }
            binding.savingCards.setAdapter(savingsAdapter)

            // The fall-down animation replays every time the list is re-rendered, including on
            // each switch between blocks.
            val animation = AnimationUtils.loadLayoutAnimation(
                binding.savingCards.context,
                R.anim.layout_animation_fall_down
            )
            binding.savingCards.setLayoutAnimation(animation)
            binding.savingCards.scheduleLayoutAnimation()

        }
    }

    /**
     * Hides both the main view and the shimmer, then shows the error layout for the given type.
     * The retry listener is replaced on each call. Retry refetches user details if the last
     * request was for them; otherwise it reruns the whole ledger load.
     */
    private fun showErrorLayout(type: String?) {
        binding.mainView.visibility = View.GONE
        UiUtils.getInstance().setErrorResources(type,
            binding.layoutErrorContainer.errorIv,
            binding.layoutErrorContainer.errorTv,
            binding.layoutErrorContainer.errorSubTv)
        binding.errorL.visibility = View.VISIBLE
        binding.shimmerViewContainer.stopShimmer()
        binding.shimmerViewContainer.visibility = View.GONE
        binding.layoutErrorContainer.retryB.setOnClickListener {
            startShimmer()
            if (isUserDetailsApiRequired) {
                getUserDetails(false)
            } else {
                setFunctionality()
            }
        }
    }

    private fun showMainView() {
        binding.mainView.visibility = View.VISIBLE
        binding.errorL.visibility = View.GONE
        binding.shimmerViewContainer.stopShimmer()
        binding.shimmerViewContainer.visibility = View.GONE
    }

    private fun showSwitchSubscriptionDialog() {
        // The dialog receives the full response and the current position. Each choice sets the
        // position and label, re-renders the chosen block, and sends a filter event with that
        // label.
        val switchOptionsDialog: Dialog = CustomViewDialog(
            this,
            response,
            selectedSwitchPosition,
            object : CustomViewDialog.OnSwitchClickListener {
                override fun currentPlanClicked() {
                    selectedSwitchPosition = 0
                    binding.switchTv.text = currentText
                    updateSavingsScreen()
                    sendFilterEvent(currentText)
                }

                override fun previousPlanClicked() {
                    selectedSwitchPosition = 1
                    binding.switchTv.text = previousText
                    updateSavingsScreen()
                    sendFilterEvent(previousText)
                }
            })

        // Copies the dialog window's attributes, then makes the window full width, wrapped in
        // height and pinned to the top.
        val wmlp = WindowManager.LayoutParams()
        val window = switchOptionsDialog.window
        wmlp.copyFrom(window?.attributes)
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wmlp.gravity = Gravity.TOP
        switchOptionsDialog.window?.attributes = wmlp

        switchOptionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        switchOptionsDialog.setCanceledOnTouchOutside(true)
        switchOptionsDialog.show()
    }

    private fun startShimmer() {
        binding.mainView.visibility = View.GONE
        binding.errorL.visibility = View.GONE
        binding.shimmerViewContainer.visibility = View.VISIBLE
        binding.shimmerViewContainer.startShimmer()
    }

    /**
     * Each order id is updated only when its block exists in the response, so a missing block
     * leaves the earlier id in place.
     */
    private fun updateOrderId() {
        if (response != null) {
            if (response?.previousSavings != null) {
                previousOrderId = response?.previousSavings?.orderId
            }
            if (response?.currentSavings != null) {
                recentOrderId = response?.currentSavings?.orderId
            }
        }
    }

    /**
     * Renders the block chosen by `selectedSwitchPosition`; a null response or a missing block
     * leaves the screen as it was. For duration, a start of `A` and an end of `B` gives `A to B`;
     * only one of them gives that value alone; neither gives null. The savings amount is grouped
     * in threes, so 1234567 becomes `1,234,567` after the rupee prefix string.
     */
    private fun updateSavingsScreen() {

        if (response != null) {

            val savingsDetail: SavingsDtoV2? = when (selectedSwitchPosition) {
                0 -> {
                    response!!.currentSavings
                }
                1 -> {
                    response!!.previousSavings
                }
                else -> {
                    null
                }
            }

            if (savingsDetail != null) {
                binding.subscriptionPlan.text = savingsDetail.duration

                if (StringUtils.isNotBlank(savingsDetail.subscriptionStatusText)) {
                    binding.subscriptionStatusHeader.visibility = View.VISIBLE
                    binding.subscriptionStatusHeader.text = savingsDetail.subscriptionStatusText
                } else {
                    binding.subscriptionStatusHeader.visibility = View.GONE
                }

                var duration: String? = null

                if (!StringUtils.isBlank(savingsDetail.startDate)) {
                    duration = savingsDetail.startDate
                    if (!StringUtils.isBlank(savingsDetail.endDate)) {
                        duration += " to ${savingsDetail.endDate}"
                    }
                } else if (!StringUtils.isBlank(savingsDetail.endDate)) {
                    duration = savingsDetail.endDate
                }
                binding.subscriptionDuration.text = duration

                val formatter: NumberFormat = DecimalFormat("#,###,###")
                val formattedSavings: String =
                    getString(R.string.rs_2) + formatter.format(savingsDetail.savings)
                binding.savings.text = formattedSavings

                val partnerSavings = savingsDetail.partnerSavings

                setSavingsList(partnerSavings)
            }
        }
    }

    /**
     * Replaces a default label only when the matching block exists and its `ctaText` is not blank.
     */
    private fun updateSwitchText() {
        if (response != null) {
            if (response?.currentSavings != null) {
                if (StringUtils.isNotBlank(response?.currentSavings?.ctaText)) {
                    currentText = response?.currentSavings?.ctaText
                }
            }
            if (response?.previousSavings != null) {
                if (StringUtils.isNotBlank(response?.previousSavings?.ctaText)) {
                    previousText = response?.previousSavings?.ctaText
                }
            }
        }
    }

    /**
     * With both blocks present, the switch is clickable, shows its arrow and starts on the current
     * block. With one block, the switch is locked to that block and the arrow is hidden. With
     * neither block, or no response, the error layout replaces the main view. This runs on every
     * ledger load, so a reload resets the choice to the current block whenever both exist.
     */
    private fun updateSwitchViewUI() {
        if (response != null) {
            if (response?.currentSavings != null && response?.previousSavings != null) {
                selectedSwitchPosition = 0
                binding.switchTv.text = currentText
                binding.switchView.isClickable = true
                binding.switchIv.visibility = View.VISIBLE
            } else if (response?.currentSavings != null) {
                selectedSwitchPosition = 0
                binding.switchTv.text = currentText
                binding.switchIv.visibility = View.GONE
                binding.switchView.isClickable = false
            } else if (response?.previousSavings != null) {
                selectedSwitchPosition = 1
                binding.switchTv.text = previousText
                binding.switchIv.visibility = View.GONE
                binding.switchView.isClickable = false
            } else {
                showErrorLayout("OOPS")
            }
        } else {
            showErrorLayout("OOPS")
        }
    }

    override fun errorFetchingSavingsLedger() {
        failureHandling()
    }

    /**
     * Returns a new `NewSavingsPresenter` on every call.
     */
    override fun getPresenter(): NewSavingsPresenter {
        return NewSavingsPresenter()
    }

    /**
     * Setting the flag first means a failure of this request makes the retry button request user
     * details again.
     */
    fun getUserDetails(postPayment: Boolean) {
        isUserDetailsApiRequired = true
        presenter?.getDetailsFromServer(postPayment)
    }

    override fun getView(): SavingsLedgerView {
        return this
    }

    val viewModel : NewSavingsViewModel by viewModels()

    /**
     * Only the detail screen's request 136 with `RESULT_OK` is handled. Its user details, or an
     * empty object when they are absent, go through the same refresh path as the payment result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.error("onActivityResult requestCode $requestCode")
        if (requestCode == 136 && resultCode == RESULT_OK) {
            Logger.error("SavingsActivity onActivityResult userDetails changed from savings detail")

            var userDetailsResponse = GetUserDetailsResponse()

            data?.let {
                if (it.hasExtra("GET_USER_DETAILS_RESPONSE")) {
                    userDetailsResponse = it.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
                        ?: GetUserDetailsResponse()
                }
            }
            updateUserDetailsFromServer(userDetailsResponse, true)
        }
    }

    /**
     * The `current` and `previous` cases change only the position and label; they do not re-render
     * the block.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.switch_view -> {
                showSwitchSubscriptionDialog()
            }
            R.id.pay_button -> {
                paymentFlow()
            }
            R.id.back_view -> {
                finish()
            }
            R.id.current -> {
                selectedSwitchPosition = 0
                binding.switchTv.text = currentText
            }
            R.id.previous -> {
                selectedSwitchPosition = 1
                binding.switchTv.text = previousText
            }
        }
    }

    /**
     * The binding must be inflated before listeners are set. `initializeData` must run before
     * `setFunctionality` so the presenter has user details when the CTA is built and the ledger is
     * requested. The NPS helper is created before its observer can fire.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        binding = ActivitySavingsNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        npsBottomSheetHelper = NpsBottomSheetHelper(this)
        setListeners()
        initializeData()
        setFunctionality()
        npsQuestionnaireObserver()
        screenViewedEvent()
    }

    override fun onInAppButtonClick(hashMap: HashMap<String, String?>) {
        Logger.error("NewSavings activity onInAppButtonClick hashMap = $hashMap")
        inAppButtonClicked(hashMap)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRatingTimerFinish() {
        Logger.error("rating check timer onFinish savings")
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Skipped when the activity is finishing or destroyed. The screen name is passed in two
     * argument positions.
     */
    fun openPayments(promoCode: PromoCode?, screenName: String?) {
        if (!isFinishing && !isDestroyed) {
            RedirectionAppFlowsUtil.startSubscriptionsFlow(this, paymentLauncher, presenter?.userDetailsResponse, promoCode, screenName, false, null, screenName, null)
        }
    }

    override fun showErrorFetchingUserDetails() {
        failureHandling()
    }

    /**
     * Ignored after teardown. The order matters: order ids and switch labels are read from the
     * response before `updateSwitchViewUI` sets the position and label. `updateSavingsScreen` then
     * reads that position. The main view is shown first, so `updateSwitchViewUI` can still replace
     * it with the error layout when both blocks are missing.
     */
    override fun updateSavingsLedger(response: SavingsLedgerResponseV2?) {
        if (!isFinishing && !isDestroyed) {
            this.response = response
            showMainView()
            updateOrderId()
            updateSwitchText()
            updateSwitchViewUI()
            updateSavingsScreen()
        }
    }

    /**
     * Stores the new details and clears the retry flag. It sets `RESULT_OK` with the details, so
     * the caller receives them even if the user just presses back. It then reruns
     * `setFunctionality`, which shows the shimmer again and reloads the CTA and the ledger.
     */
    override fun updateUserDetailsFromServer(
        userDetailsResponse: GetUserDetailsResponse?,
        postPayment: Boolean
    ) {
        Logger.error("NewSavingsActivity userDetailsResponse $userDetailsResponse")
        if (!isFinishing && !isDestroyed) {
            presenter?.userDetailsResponse = userDetailsResponse
            isUserDetailsApiRequired = false
            val intent = Intent()
            intent.putExtra("GET_USER_DETAILS_RESPONSE", presenter?.userDetailsResponse)
            setResult(RESULT_OK, intent)
            Logger.error("NewSavingsActivity updateUserDetailsFromServer set result OK")
            setFunctionality()
        }
    }
}
