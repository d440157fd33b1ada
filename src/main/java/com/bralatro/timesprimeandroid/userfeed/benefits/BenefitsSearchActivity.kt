/*
 * Hosts a benefits search screen: onCreate reads a deep-link tag, user details and an offer list
 * from the launching intent, adds BenefitsSearchNewFragment to fragment_container and starts
 * observing a questionnaire from the view model. The latest user details live in
 * userDetailsResponse. That field is updated by the local refresh broadcast, getUserDetails and
 * the payment result callback. Several of these paths also send it back to the caller through
 * setResult under GET_USER_DETAILS_RESPONSE. Offer details open through startOfferDetail, then
 * openOfferDetailFragment, then RedirectionAppFlowsUtil.startODPFlow. The refresh receiver is
 * registered in onCreate and must be unregistered in onDestroy.
 */
package com.bralatro.timesprimeandroid.userfeed.benefits

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.callbacks.UserDetailsListener
import app.callbacks.VariantCheckCallback
import com.bralatro.timesprimeandroid.ParentBaseActivity
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.BlackListedVariantSlot
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.error.InvalidVariantActivity
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.offerDetails.OdpLiteActivity
import com.bralatro.timesprimeandroid.offerDetails.OfferDetailsFragment
import com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketingOfferActivity
import com.bralatro.timesprimeandroid.userfeed.benefitnew.BenefitsSearchNewFragment
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.NpsBottomSheetHelper
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import dagger.hilt.android.AndroidEntryPoint
import benefitlisting.BenefitListingPresenter
import benefitlisting.BenefitListingView
import logging.Logger

/**
 * The activity serves as its own BenefitListingView, so the presenter it builds talks back to this
 * same instance.
 */
@AndroidEntryPoint
class BenefitsSearchActivity :
    Hilt_BenefitsSearchActivity<BenefitListingPresenter, BenefitListingView>(),
    BenefitListingView, NpsBottomSheetHelper.FeedbackViewListener {
    /**
     * Stays null until onCreate builds it, so the observer code checks for null before each use.
     */
    private var npsBottomSheetHelper: NpsBottomSheetHelper? = null
    /**
     * Code that pushes new user details into this fragment first checks that it is non-null and
     * still added.
     */
    var offerDetailFragment: OfferDetailsFragment? = null
    /**
     * Comes from the TPX_OFFERS intent extra and stays null when that extra is absent. It is
     * forwarded unchanged into every offer-detail bundle.
     */
    var tpxOffers: ArrayList<OffersDTO>? = null

    /**
     * Null when the launching intent carries no user details. Later refreshes replace it, so
     * anything launched afterwards gets the newest value.
     */
    private var userDetailsResponse: GetUserDetailsResponse? = null

    private val viewModel: BenefitsSearchViewModel by viewModels()

    /**
     * Returns a new BenefitListingPresenter instance each time it is called.
     */
    override fun getPresenter(): BenefitListingPresenter {
        return BenefitListingPresenter()
    }

    override fun getView(): BenefitListingView {
        return this
    }

    private val odp2Launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        setContentView(R.layout.activity_beneifts_search)
        registerRefreshScreenReceiver()
        npsBottomSheetHelper = NpsBottomSheetHelper(this)

        // A present but null DEEP_LINK_TAG extra falls back to an empty string.
        if (intent != null && intent.hasExtra("DEEP_LINK_TAG")) {
            tag = intent.getStringExtra("DEEP_LINK_TAG") ?: ""
        }
        if (intent != null && intent.hasExtra("GET_USER_DETAILS_RESPONSE")) {
            userDetailsResponse =
                intent.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
        }
        if (intent != null && intent.hasExtra("TPX_OFFERS")) {
            tpxOffers = intent.getParcelableArrayListExtra("TPX_OFFERS")
        }
        // The search fragment receives only the user details, not the tag or tpxOffers.
        val fragment = BenefitsSearchNewFragment.newInstance()
        val bundle = Bundle()
        bundle.putParcelable("GET_USER_DETAILS_RESPONSE", userDetailsResponse)
        fragment.setArguments(bundle)
        // On recreation the FragmentManager restores the fragment by itself, so adding it again
        // here would stack a second copy in the same container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container, fragment,
                    BenefitsSearchNewFragment::class.java.simpleName
                )
                .commit()
        }
        // Registered after npsBottomSheetHelper is created, so the observer can find the helper on
        // its first emission.
        npsQuestionnaireObserver()
    }

    /**
     * Kotlin property initializers run during construction, so this is already an empty string
     * before onCreate assigns it.
     */
    var tag = ""
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate. Skipping it would leave the receiver registered
        // with the application-wide LocalBroadcastManager after the activity is gone.
        unregisterRefreshScreenReceiver()
    }

    /**
     * Only the answer goes to the view model; the questionnaire argument is not used.
     */
    override fun onRespond(data: FeedbackAnswer, questionnaire: Questionnaire) {
        viewModel.sendAnswer(data)
    }

    /**
     * On each emission it shows the bottom sheet for the question stored under currentQuestionId.
     * It then makes this activity the listener, so answers reach onRespond.
     */
    private fun npsQuestionnaireObserver() {
        val toShowQuestionnaire = viewModel.primaryQuestionnaire
        toShowQuestionnaire
            .observe(this) { primaryQuestionnaire: Questionnaire? ->
                if (npsBottomSheetHelper != null) {
                    npsBottomSheetHelper!!.showNpsBottomsheet(
                        primaryQuestionnaire!!,
                        primaryQuestionnaire.questions?.get(primaryQuestionnaire.currentQuestionId),
                        userDetailsResponse
                    )
                }
                if (npsBottomSheetHelper != null) {
                    npsBottomSheetHelper!!.setFeedbackViewListener(this)
                }
            }
    }

    /**
     * Asks the presenter for fresh user details. On success it stores them, then runs the
     * blacklist check, which either exits to InvalidVariantActivity or returns the details to the
     * caller and to any attached offer-detail fragment.
     */
    fun getUserDetails() {
        presenter!!.callGetUserDetailsApi(object : UserDetailsListener {
            override fun onSuccess(userDetailsResponse: GetUserDetailsResponse) {
                // The callback can arrive after the activity is closing; returning here avoids
                // starting activities or setting results on a dead screen.
                if (isFinishing || isDestroyed) {
                    return
                }
                this@BenefitsSearchActivity.userDetailsResponse = userDetailsResponse
                isBlacklistedVariant(object : VariantCheckCallback {
                    override fun isInvalidVariant(response: InvalidVariantInfo?) {
                        val intent =
                            Intent(this@BenefitsSearchActivity, InvalidVariantActivity::class.java)
                        intent.putExtra("INVALID_VARIANT_DATA", response)
                        startActivity(intent)
                        // finishAffinity closes this activity and the ones below it in the task
                        // that share its affinity, so the user cannot navigate back past the
                        // invalid-variant screen.
                        finishAffinity()
                    }

                    override fun isValidVariant() {
                        val refreshIntent =
                            Intent()
                        refreshIntent.putExtra(
                            "GET_USER_DETAILS_RESPONSE",
                            userDetailsResponse
                        )
                        setResult(Activity.RESULT_OK, refreshIntent)
                        if (offerDetailFragment != null && offerDetailFragment!!.isAdded) {
                            offerDetailFragment!!.setUserDetailsResponse(
                                userDetailsResponse
                            )
                        }
                    }
                })
            }

            // On failure it only logs; userDetailsResponse keeps its previous value.
            override fun getUserDetailsFailure(responseMessage: String?) {
                Logger.error("responseMessage $responseMessage")
            }
        })
    }

    /**
     * If the lite screen returns no OFFERING_NAME, the caller's result is just refreshed with
     * current user details. Otherwise the current screen is popped first and the full offer detail
     * opens for the named offering, with JOURNEY_TYPE when present.
     */
    var odpLiteLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        if (result!!.data == null || !result.data!!
                .hasExtra(BralaTroConstants.OFFERING_NAME)
        ) {
            val refreshIntent = Intent()
            refreshIntent.putExtra(
                "GET_USER_DETAILS_RESPONSE",
                userDetailsResponse
            )
            setResult(Activity.RESULT_OK, refreshIntent)
        } else {
            Logger.error("odpLiteLauncher offering name " + result.data!!.getStringExtra(BralaTroConstants.OFFERING_NAME))
            // This back step is the only difference from odpLiteLauncherNormal, which opens the
            // detail without leaving the current screen.
            onBackPressed()
            startOfferDetail(
                result.data!!.getStringExtra(BralaTroConstants.OFFERING_NAME),
                if (result.data!!.extras != null) result.data!!.extras!!.getString(
                    BralaTroConstants.JOURNEY_TYPE,
                    null
                ) else null
            )
        }
    }

    private fun registerRefreshScreenReceiver() {
        Logger.debug("UserFeedActivity", "refreshScreenReceiver Register $this")
        val intentFilter =
            IntentFilter("ACTION_REFRESH_PAGE")
        // LocalBroadcastManager delivers only in-process broadcasts, here only those with action
        // ACTION_REFRESH_PAGE.
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(refreshScreenReceiver, intentFilter)
    }

    private fun unregisterRefreshScreenReceiver() {
        Logger.debug("UserFeedActivity", "refreshScreenReceiver Unregister $this")
        LocalBroadcastManager
            .getInstance(applicationContext).unregisterReceiver(refreshScreenReceiver)
    }

    private val refreshScreenReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.debug(ParentBaseActivity.TAG, "refreshScreenReceiver onReceive() $this")
            val userDetailsResponse = intent.getParcelableExtra<GetUserDetailsResponse>(
                "GET_USER_DETAILS_RESPONSE"
            )
            // A broadcast without details, or with a null value, leaves the stored details
            // untouched.
            if (userDetailsResponse != null) {
                this@BenefitsSearchActivity.userDetailsResponse = userDetailsResponse
            }
            // A force-refresh broadcast that carries no user details is only logged; nothing on
            // screen is reloaded.
            if (!intent.hasExtra("GET_USER_DETAILS_RESPONSE")
                && (intent.hasExtra("REFRESH_FORCE_SCREEN"))
            ) {
                Logger.debug(
                    "TpBaseActivity",
                    "refreshScreenReceiver  with REFRESH_FORCE_SCREEN  "
                )
            }
        }
    }

    /**
     * Adds user details and tpxOffers to the caller's bundle, which changes that bundle for the
     * caller too. It then hands OFFER_DTO (null if absent) to startODPFlow with
     * noResultActionCommonLauncher.
     */
    fun openOfferDetailFragment(bundle: Bundle) {
        val offerDTO =
            if (bundle.containsKey("OFFER_DTO")) bundle.getParcelable<OffersDTO>("OFFER_DTO") else null
        bundle.putParcelable("GET_USER_DETAILS_RESPONSE", userDetailsResponse)
        bundle.putParcelableArrayList("TPX_OFFERS", tpxOffers)
        RedirectionAppFlowsUtil.startODPFlow(
            this, noResultActionCommonLauncher, userDetailsResponse,
            offerDTO,
            bundle
        )
    }

    /**
     * Builds an OffersDTO holding only a name and a journey type. For example, a result with
     * OFFERING_NAME set and no JOURNEY_TYPE yields journeyType null. openOfferDetailFragment
     * writes the same user details and offers into the bundle again.
     */
    private fun startOfferDetail(offeringName: String?, journeyType: String? = null) {
        val offerDTO = OffersDTO()
        offerDTO.name = offeringName
        offerDTO.journeyType = journeyType
        val bundle = Bundle()
        bundle.putParcelable("OFFER_DTO", offerDTO)
        bundle.putString("PARENT_ACTIVITY", "BenefitsSearchActivity")
        bundle.putParcelable(
            "GET_USER_DETAILS_RESPONSE",
            userDetailsResponse
        )
        bundle.putParcelableArrayList("TPX_OFFERS", tpxOffers)
        openOfferDetailFragment(bundle)
    }

    private fun startOdp1Fragment(bundle: Bundle) {
        if (offerDetailFragment != null && offerDetailFragment!!.isAdded) {
            return
        }
        offerDetailFragment = OfferDetailsFragment()
        bundle.putString("PARENT_ACTIVITY", "BenefitsSearchActivity")
        bundle.putParcelable(
            "GET_USER_DETAILS_RESPONSE",
            userDetailsResponse
        )
        bundle.putParcelableArrayList("TPX_OFFERS", tpxOffers)
        offerDetailFragment!!.setArguments(bundle)
        supportFragmentManager.beginTransaction()
            .add(
                R.id.fragment_container, offerDetailFragment!!,
                OfferDetailsFragment::class.java.simpleName
            )
            .addToBackStack(OfferDetailsFragment::class.java.simpleName)
            .commit()
    }

    // Result codes 154 (payment completed) and 155 come back from the payment flow
    var paymentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == 154
            || result.resultCode == 155
        ) {
            // Starts as an empty object, so the caller still gets a non-null value when the
            // payment result carries no user details. If the extra is present but reads as null,
            // the value becomes null.
            var userDetailsResponse: GetUserDetailsResponse? = GetUserDetailsResponse()
            if (result.data != null && result.data!!.hasExtra("GET_USER_DETAILS_RESPONSE")) {
                userDetailsResponse = result
                    .data!!.getParcelableExtra(
                        "GET_USER_DETAILS_RESPONSE"
                    )
            }
            val refreshIntent = Intent()
            refreshIntent.putExtra(
                "GET_USER_DETAILS_RESPONSE",
                userDetailsResponse
            )
            // Runs before the fragment update, so the caller receives the payment outcome even
            // when no offer-detail fragment is attached.
            setResult(Activity.RESULT_OK, refreshIntent)
            if (offerDetailFragment != null && offerDetailFragment!!.isAdded) {
                if (userDetailsResponse != null) {
                    offerDetailFragment!!.setUserDetailsResponse(userDetailsResponse)
                }
            }
            // Only result code 154 fires the payment-completed event, using the revenue map held
            // by the DataUtils singleton.
            if (result.resultCode == 154) {
                Logger.error("Revenue map post payment " + DataUtils.getInstance().revenueMap)
                appsflyerPaymentCompletedEvent(userDetailsResponse, DataUtils.getInstance().revenueMap)
            }
            // The stored field is overwritten even with an empty or null value, so later screens
            // launched from here receive whatever the payment flow returned.
            this@BenefitsSearchActivity.userDetailsResponse = userDetailsResponse
        }
    }

    fun openPayments(promoCode: PromoCode?, screenName: String?, sourcePage: String? = null) {
        // A closing activity must not launch the flow, because its result would have no live
        // screen to land on.
        if (isFinishing || isDestroyed) return
        // Passing paymentLauncher routes the flow's result back to the paymentLauncher callback,
        // which updates the stored user details.
        RedirectionAppFlowsUtil.startSubscriptionsFlow(
            this,
            paymentLauncher,
            userDetailsResponse,
            promoCode,
            screenName,
            false,
            null,
            sourcePage,
            null
        )
    }

    /**
     * Same handling as odpLiteLauncher, but the current screen stays open underneath the offer
     * detail.
     */
    var odpLiteLauncherNormal = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        if (result!!.data == null || !result.data!!
                .hasExtra(BralaTroConstants.OFFERING_NAME)
        ) {
            val refreshIntent = Intent()
            refreshIntent.putExtra(
                "GET_USER_DETAILS_RESPONSE",
                userDetailsResponse
            )
            setResult(Activity.RESULT_OK, refreshIntent)
        } else {
            Logger.error("odpLiteLauncher offering name " + result.data!!.getStringExtra(BralaTroConstants.OFFERING_NAME))
            startOfferDetail(
                result.data!!.getStringExtra(BralaTroConstants.OFFERING_NAME),
                if (result.data!!.extras != null) result.data!!.extras!!.getString(
                    BralaTroConstants.JOURNEY_TYPE,
                    null
                ) else null
            )
        }
    }

    fun startOfferDetailLiteNormal(offeringName: String?) {
        OdpLiteActivity.openActivity(
            this,
            odpLiteLauncherNormal,
            offeringName,
            userDetailsResponse
        )
    }

    /**
     * Shares odpLiteLauncherNormal, so an offering name returned by the ticketing screen opens the
     * detail the same way as from the lite screen.
     */
    fun startPaymentOfferFlow(offeringName: String?) {
        TicketingOfferActivity.openActivity(
            this,
            odpLiteLauncherNormal,
            offeringName,
            userDetailsResponse
        )
    }

    /**
     * Uses odpLiteLauncher, so the current screen is popped before the returned offering's detail
     * opens.
     */
    fun startOfferDetailLite(offeringName: String?) {
        OdpLiteActivity.openActivity(
            this,
            odpLiteLauncher,
            offeringName,
            userDetailsResponse
        )
    }

    fun tagNotFound() {
        // Result code 1 equals Activity.RESULT_FIRST_USER, which lets the caller tell this case
        // apart from RESULT_OK or a cancel.
        setResult(1, Intent())
        finish()
    }

    private fun isBlacklistedVariant(callback: VariantCheckCallback) {
        // Defaults to an empty map, so with no cached slot every variant counts as valid.
        var variantSlot = BlackListedVariantSlot(HashMap())
        if (PreferencesManager.getInstance().getObject(
                "BLACKLISTED_VARIANT_SLOT_RESPONSE",
                BlackListedVariantSlot::class.java
            ) != null
        ) {
            variantSlot = (PreferencesManager.getInstance().getObject(
                "BLACKLISTED_VARIANT_SLOT_RESPONSE",
                BlackListedVariantSlot::class.java
            ) as BlackListedVariantSlot)
        }
        // A cached slot whose map is null is also treated as empty.
        val blackListedVariants: HashMap<String, InvalidVariantInfo> =
            if (variantSlot.blackListedVariants != null) variantSlot.blackListedVariants!! else HashMap()
        // The id is compared as a string. For example, a variantId of 7 is looked up as the key
        // "7". A missing user detail yields null, which matches only if the map holds a null key.
        val variantId: String? = userDetailsResponse?.userDetailsResponse?.statusDTO?.variantId?.toString()
        if (blackListedVariants.keys.contains(variantId)) {
            callback.isInvalidVariant(blackListedVariants[variantId])
        } else {
            callback.isValidVariant()
        }
    }

    // Clears focus and hides the keyboard when touching outside the focused EditText
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val r = Rect()
                v.getGlobalVisibleRect(r)
                // Raw coordinates are screen-based, matching the global rectangle from
                // getGlobalVisibleRect.
                if (!r.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0)
                }
            }
        }
        // The event always continues to normal dispatch, so a tap that hides the keyboard still
        // reaches the view that was touched.
        return super.dispatchTouchEvent(ev)
    }
}
