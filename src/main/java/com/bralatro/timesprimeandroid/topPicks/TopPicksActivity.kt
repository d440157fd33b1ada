/*
 * Shows a scrollable list of offers passed in through the launching intent and relays results from
 * the screens it opens back to its caller. onCreate inflates the binding first, since initScreen
 * and setUpList both write to it. It then wires the toolbar, the list and the NPS observer.
 * Tapping an item opens UnusedOfferActivity through unusedOfferLauncher, and a RESULT_OK from
 * there becomes this activity's own result. paymentLauncher receives the subscription flow's
 * outcome, returns refreshed user details to the caller and keeps them in userDetailsResponse for
 * later calls. Questionnaires emitted by the view model appear in a bottom sheet, and answers go
 * back to the view model through onRespond.
 */
package com.bralatro.timesprimeandroid.topPicks

import benefitlisting.BenefitListingPresenter
import benefitlisting.BenefitListingView
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.data.model.UserFeedSlotData
import com.bralatro.timesprimeandroid.databinding.ActivityTopPicksBinding
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.offerDetails.OfferDetailsFragment
import com.bralatro.timesprimeandroid.presentation.unusedOffer.UnusedOfferActivity
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.NpsBottomSheetHelper
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import org.apache.commons.lang3.StringUtils

@AndroidEntryPoint
class TopPicksActivity : Hilt_TopPicksActivity<BenefitListingPresenter?, BenefitListingView>(),
    AppBarLayout.OnOffsetChangedListener, BenefitListingView, NpsBottomSheetHelper.FeedbackViewListener {

    /**
     * Assigned in onCreate before initScreen and setUpList run; reading it earlier throws because
     * it is lateinit.
     */
    private lateinit var binding: ActivityTopPicksBinding
    /**
     * Set in setUpList from the TOP_PICKS extra when present; this list backs the adapter and is
     * handed to UnusedOfferActivity on a tap.
     */
    var topPicks: ArrayList<OffersDTO?>? = null
    /**
     * Read from the intent, replaced after a payment result, and passed to analytics, the NPS
     * sheet and the subscription flow.
     */
    var userDetailsResponse: GetUserDetailsResponse? = null
    private lateinit var topPicksAdapter: OffersAdapter
    /**
     * elapsedRealtime of the last accepted list tap, used for the one-second tap guard in
     * setUpList.
     */
    private var mLastClickTime: Long = 0
    private var npsBottomSheetHelper: NpsBottomSheetHelper? = null
    val viewModel: TopPicksViewModel by viewModels()

    override fun getPresenter(): BenefitListingPresenter {
        return BenefitListingPresenter()
    }

    override fun getView(): BenefitListingView {
        return this
    }

    companion object {

        /**
         * Launching through the caller's launcher lets the caller receive this activity's result.
         * The extra keys must match the ones setUpList reads.
         */
        fun openActivity(
            activity: Activity,
            topPicks: java.util.ArrayList<OffersDTO?>,
            userDetailsResponse: GetUserDetailsResponse?,
            unusedOfferLauncher: ActivityResultLauncher<Intent?>
        ) {
            val intent = Intent(activity, TopPicksActivity::class.java)
            intent.putExtra("TOP_PICKS", topPicks)
            intent.putExtra("GET_USER_DETAILS_RESPONSE", userDetailsResponse)
            unusedOfferLauncher.launch(intent)
        }
    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the result API requires. Only RESULT_OK is passed on; any other code leaves this activity's
     * result untouched.
     */
    var unusedOfferLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        binding = ActivityTopPicksBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Created before npsQuestionnaireObserver so that the observer's null check finds a
        // helper.
        npsBottomSheetHelper = NpsBottomSheetHelper(this)
        initScreen()
        setUpList()
        npsQuestionnaireObserver()
    }


    private fun initScreen() {
        supportActionBar?.hide()
        // The default object is kept when no cached slot response exists, so the header check
        // below always has an object to read.
        var userFeedSlotData = UserFeedSlotData()
        val preferencesManager = PreferencesManager.getInstance()
        if (preferencesManager.getObject(
                "USER_FEED_SLOT_RESPONSE",
                UserFeedSlotData::class.java
            ) != null
        ) userFeedSlotData =
            preferencesManager.getObject(
                "USER_FEED_SLOT_RESPONSE",
                UserFeedSlotData::class.java
            ) as UserFeedSlotData
        // A blank header such as "  " fails isNotBlank, so the title falls back to the top_picks
        // string.
        if (StringUtils.isNotBlank(userFeedSlotData.benefitActionHeader)) binding.toolbarTitle.setText(
            userFeedSlotData.benefitActionHeader
        ) else binding.toolbarTitle.setText(resources.getString(R.string.top_picks))
        binding.backView.setOnClickListener { view: View? -> onBackPressed() }
    }

    private fun npsQuestionnaireObserver() {
        // Every emitted questionnaire shows the sheet with the question keyed by
        // currentQuestionId; when questions is null, a null question is passed.
        viewModel.primaryQuestionnaire.observe(
            this
        ) { questionnaire: Questionnaire ->
            if (npsBottomSheetHelper != null) {
                npsBottomSheetHelper!!.showNpsBottomsheet(
                    questionnaire,
                    questionnaire.questions?.get(questionnaire.currentQuestionId),
                    userDetailsResponse
                )
            }
            npsBottomSheetHelper?.setFeedbackViewListener(this)
        }
    }

    /**
     * Only the answer is forwarded; the questionnaire argument is not used here.
     */
    override fun onRespond(
        data: FeedbackAnswer,
        questionnaire: Questionnaire
    ) {
        viewModel.sendAnswer(data)
    }

    private var offerDetailFragment: OfferDetailsFragment? = null
    var paymentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult()
    ) { result: ActivityResult ->
        // 154 and 155 are the result codes of the subscription flow; 154 means the payment completed
        if ((result.resultCode == 154) || (result.resultCode == 155)) {
            // Starts as an empty response, so the caller still gets a details extra when the
            // result carries none.
            var getUserDetailsResponse: GetUserDetailsResponse? = GetUserDetailsResponse()
            if (result.data != null && result.data!!.hasExtra("GET_USER_DETAILS_RESPONSE")) getUserDetailsResponse =
                result.data?.getParcelableExtra<GetUserDetailsResponse?>("GET_USER_DETAILS_RESPONSE")
            val mainIntent = Intent()
            mainIntent.putExtra("GET_USER_DETAILS_RESPONSE", getUserDetailsResponse)
            setResult(RESULT_OK, mainIntent)
            // The fragment is updated only while it is attached, so a detached fragment is never
            // given the new details.
            if (offerDetailFragment != null && offerDetailFragment!!.isAdded && getUserDetailsResponse != null) offerDetailFragment?.setUserDetailsResponse(
                getUserDetailsResponse
            )
            if (result.resultCode == 154) {
                Logger.error("Revenue map post payment " + DataUtils.getInstance().revenueMap)
                appsflyerPaymentCompletedEvent(
                    getUserDetailsResponse,
                    DataUtils.getInstance().revenueMap
                )
            }
            // Stored so that a later openPayments call or analytics event uses the details
            // returned by the payment flow.
            userDetailsResponse = getUserDetailsResponse
        }
    }

    fun openPayments(promoCode: PromoCode?, screenName: String?, sourcePage: String? = null) {
        // Skipped while the activity is finishing or destroyed, so the flow never starts from a
        // dead screen.
        if (!isFinishing && !isDestroyed) RedirectionAppFlowsUtil.startSubscriptionsFlow(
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
     * Sends a page-viewed analytics event with the recommended-offers listing as its source
     * origin.
     */
    private fun sentOfferClickedEvent() {
        val properties = HashMap<String, Any?>()
        properties[getString(R.string.source_origin)] =
            getString(R.string.listing_recommendedOffers)
        CommonEvent.fireAnalyticsEvent(
            this,
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            PageTemplate.TOP_PICKS,
            getString(R.string.listing_recommendedOffers),
            userDetailsResponse, properties
        )
    }

    private fun setUpList() {
        topPicks = ArrayList<OffersDTO?>()
        // Without the extra, the list stays empty and the adapter shows no rows.
        if (intent != null && intent.hasExtra("TOP_PICKS")) topPicks =
            intent.getParcelableArrayListExtra<OffersDTO?>("TOP_PICKS")
        if (intent != null && intent.hasExtra("GET_USER_DETAILS_RESPONSE")) userDetailsResponse =
            intent?.getParcelableExtra<GetUserDetailsResponse?>("GET_USER_DETAILS_RESPONSE")
        binding.recyclerview.setLayoutManager(LinearLayoutManager(this))
        topPicksAdapter =
            OffersAdapter(R.layout.top_pick_layout, topPicks as MutableList<OffersDTO>?)
        // Taps on null items are ignored. Example: a tap at 5000 ms is accepted, one at 5600 ms is
        // dropped (600 < 1000), and one at 6100 ms is accepted (1100 since the last accepted tap).
        // The whole list and the tapped position go to UnusedOfferActivity.
        topPicksAdapter.setOnItemClickListener(OnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (adapter.getItem(position) as OffersDTO? == null) return@OnItemClickListener
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@OnItemClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            if (topPicks != null) UnusedOfferActivity.openActivity(
                this,
                topPicks as ArrayList<OffersDTO>,
                userDetailsResponse,
                position,
                unusedOfferLauncher
            )
        })
        binding.recyclerview.setAdapter(topPicksAdapter)
    }

    fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * Required by AppBarLayout.OnOffsetChangedListener; collapsing the bar triggers no action
     * here.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
    }
}
