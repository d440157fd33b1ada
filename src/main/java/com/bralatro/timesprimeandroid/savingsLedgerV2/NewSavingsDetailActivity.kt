/*
 * Shows the savings breakdown for one partner offering. It reads the partner savings DTO, order id
 * and user details from the launching intent, draws the header from that DTO, then asks the view
 * model for details while a shimmer runs. Results arrive through LiveData: an API error shows the
 * error panel, and success fills the list, the question/answer box and the offer button. The
 * payment launcher and the user-details observer both end in updateUserDetailsFromServer, which
 * stores the new details, sets RESULT_OK for the caller and reloads savings unless the update came
 * from a payment. onCreate must run its steps in order, because later steps read the view fields
 * and the intent data set by earlier ones.
 */
package com.bralatro.timesprimeandroid.savingsLedgerV2

import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.CollectionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.ShimmerFrameLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.databinding.ActivitySavingsDetailNewBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.PartnerSavingsDtoV2
import com.bralatro.timesprimeandroid.models.SavingsDetailResponseV2
import com.bralatro.timesprimeandroid.models.UsageTransaction
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.offerDetails.OfferDetailsFragment
import com.bralatro.timesprimeandroid.presentation.saving.NewSavingDetailViewModel
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.NpsBottomSheetHelper
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.loadUrl
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import org.apache.commons.lang3.StringUtils
import app.rating.RatingTimerListener
import app.data.resource.Resource

/**
 * The activity is the click listener for the back view, the error retry button, the
 * question/answer box and the offer button, and it forwards NPS feedback answers to the view
 * model.
 */
@AndroidEntryPoint
class NewSavingsDetailActivity : Hilt_NewSavingsDetailActivity(true), View.OnClickListener,
    RatingTimerListener, NpsBottomSheetHelper.FeedbackViewListener {

    /**
     * The view model's userDetailsResponse is the shared copy of the user's details. It is set
     * from the intent and replaced after each user-details update, and analytics, offer detail
     * navigation and payments all read it.
     */
    val viewModel: NewSavingDetailViewModel by viewModels()
    /**
     * Created in onCreate, so it is non-null once primaryQuestionnaire can emit.
     */
    private var npsBottomSheetHelper: NpsBottomSheetHelper? = null
    /**
     * Set only by startOdp1Flow; while it is null or detached, user-detail updates are not passed
     * to a fragment.
     */
    private var offerDetailFragment: OfferDetailsFragment? = null
    /**
     * Flattened rows given to the adapter. setList clears and refills them only when a response
     * has at least one usage period.
     */
    private val usageTransactions = ArrayList<UsageTransaction>()
    private lateinit var binding: ActivitySavingsDetailNewBinding
    /**
     * View references copied from the binding by inflateViews; every use goes through ?. so calls
     * made before inflation do nothing.
     */
    private var  logo: ImageView? = null
    private var  lastUpdatedTV: TextView? = null
    var  chevron: ImageView? = null
    private var  shimmerFrameLayout: ShimmerFrameLayout? = null
    private var  headerIV: ImageView? = null
    private var  savingOfferHeader: TextView? = null
    private var  savingAmount: TextView? = null
    private var  savingDetailRV: RecyclerView? = null
    private var  buttonRL: RelativeLayout? = null
    private var  quesAnsBox: ConstraintLayout? = null
    private var  question: TextView? = null
    private var  ques: TextView? = null
    private var  answer: TextView? = null
    private var  shadow: View? = null
    private var  viewButton: Button? = null
    private var  backView: View? = null
    /**
     * Comes from the PARTNER_SAVINGS_DTO extra; supplies the offering type for the request and the
     * header shown before the network data arrives.
     */
    private var  partnerSavingsDto: PartnerSavingsDtoV2? = null
    private var  orderId: String? = null
    /**
     * Replaced on every successful response and read when the offer button is clicked.
     */
    private var  redirectionUrl: String? = null
    /**
     * false means the full question and the answer are visible with chevron_down; true means only
     * the one-line question is visible with chevron_up.
     */
    var  isAnsHidden = false
    /**
     * Empty until getSavingDetails copies offeringTypeName from the DTO; used as the analytics
     * name and the screen-view label.
     */
    var  offerTypeName: String = StringUtils.EMPTY
    private var  errorButton: Button? = null
    private var  errorLayout: LinearLayout? = null
    /**
     * Set by getUserDetails and cleared after a successful update, so the error button retries the
     * user-details fetch if that was the last request, and the savings load otherwise.
     */
    var isUserDetailsApiRequired: Boolean = false
    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity is started; openPayments launches the subscription flow with it.
     */
    var  paymentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        // result codes returned by the subscription payment flow
        if (result.resultCode == 154 || result.resultCode == 155) {
            // Starts as an empty response, so the update still runs when the result carries no
            // user details extra.
            var getUserDetailsResponse = GetUserDetailsResponse()
            val data = result.data
            if (data != null && data.hasExtra("GET_USER_DETAILS_RESPONSE")) {
                getUserDetailsResponse = data.getParcelableExtra<GetUserDetailsResponse>("GET_USER_DETAILS_RESPONSE")!!
            }
            // Passing true marks the update as post-payment, so the savings screen is not
            // reloaded.
            updateUserDetailsFromServer(true, getUserDetailsResponse)
            // Only the first of the two codes also fires the payment-completed event, using the
            // revenue map held by the DataUtils singleton.
            if (result.resultCode == 154) {
                Logger.error("Revenue map post payment " + DataUtils.getInstance().revenueMap)
                CommonEvent.appsflyerPaymentCompletedEvent(
                    getUserDetailsResponse,
                    DataUtils.getInstance().revenueMap,
                    this
                )
            }
        }
    }

    /**
     * Toggles between the expanded and collapsed states described on isAnsHidden; each tap on the
     * box flips the flag.
     */
    private fun animateQuesAnsBox() {
        if (isAnsHidden) {
            question?.visibility = View.VISIBLE
            answer?.visibility = View.VISIBLE
            ques?.visibility = View.GONE
            chevron?.setImageResource(R.drawable.chevron_down)
            isAnsHidden = false
        } else {
            question?.visibility = View.GONE
            answer?.visibility = View.GONE
            ques?.visibility = View.VISIBLE
            chevron?.setImageResource(R.drawable.chevron_up)
            isAnsHidden = true
        }
    }

    /**
     * Builds the page-viewed properties under keys read from string resources. The last coupon
     * status is always "NA", and cta is the response's offerCta, which may be null.
     */
    private fun detailViewedEvent(cta: String?) {
        val map = HashMap<String, Any?>()
        map[getString(R.string.category)] = getString(R.string.saving)
        map[getString(R.string.name_key)] = offerTypeName
        map[getString(R.string.ct_source_origin)] = getString(R.string.saving_list)
        map[getString(R.string.last_coupon_status)] = "NA"
        map[getString(R.string.cta)] = cta
        CommonEvent.fireAnalyticsEvent(this, Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED, PageTemplate.SAVINGS_SCREEN,
            getString(R.string.saving_list), viewModel.userDetailsResponse, map
        )
    }

    /**
     * With no DTO, the offering type is sent as null and offerTypeName keeps its current value.
     * The order id from the intent is sent either way.
     */
    private fun getSavingDetails() {
        var offeringType: String? = null
        if (partnerSavingsDto != null) {
            offeringType = partnerSavingsDto!!.offeringType
            offerTypeName = partnerSavingsDto!!.offeringTypeName.toString()
        }
        viewModel.getSavingDetails(
            offeringType,
            offerTypeName,
            orderId
        )
    }

    /**
     * Only errors and successes change the screen; loading and other states are ignored because
     * setFunctionality shows the shimmer itself.
     */
    private fun getSavingDetailsObserver() {
        viewModel.lvSavingResponse.observe(this) {
            when (it) {
                is Resource.ApiError -> errorFetchingSavingDetails()
                is Resource.Success -> updateSavingDetails(it.data)
                else -> {}
            }
        }
    }

    /**
     * Applies an update only when both the wrapper and its user details are non-null; the
     * wrapper's postPayment flag decides whether savings reload.
     */
    private fun getUpdatedUserDetailObserver() {
        viewModel.updatedUserDetailResponse.observe(this) {
            when (it) {
                is Resource.Success -> {
                    val updatedUserDetailModel = it.data
                    if (updatedUserDetailModel != null) {
                        val isPostPayment: Boolean = updatedUserDetailModel.postPayment
                        val userDetailsResponse: GetUserDetailsResponse? = updatedUserDetailModel.getUserDetailsResponse
                        if (userDetailsResponse != null) {
                            updateUserDetailsFromServer(isPostPayment, userDetailsResponse)
                        }
                    }
                }

                else -> {}
            }
        }
        // Any emission here shows the error view, whatever value it carries.
        viewModel.lvUserDetailResponse.observe(this) {
            showErrorFetchingUserDetails()
        }
    }

    /**
     * The header's viewSavingDetails is made INVISIBLE, so it keeps its space in the layout while
     * staying hidden.
     */
    private fun inflateViews() {
        var layout = binding.layoutCardHeader
        layout.viewSavingDetails.visibility = View.INVISIBLE
        logo = layout.logo
        headerIV = binding.headerIv
        savingOfferHeader = layout.title
        lastUpdatedTV = layout.lastUpdateDate
        savingAmount = layout.savingAmount
        savingDetailRV = binding.savingCards
        quesAnsBox = binding.quesAnsBox
        question = binding.question
        ques = binding.questionOnly
        answer = binding.answer
        shadow = binding.shadowView
        buttonRL = binding.buttonRl
        viewButton = binding.viewOffer
        backView = binding.backView
        shimmerFrameLayout = binding.shimmerViewContainer
        errorLayout = binding.errorLl
        errorButton = binding.errorButton
        chevron = binding.chevron
    }

    /**
     * Resets the question/answer box to expanded before the intent extras are read.
     */
    private fun initializeData() {
        chevron?.setImageResource(R.drawable.chevron_down)
        answer?.visibility = View.VISIBLE
        question?.visibility = View.VISIBLE
        ques?.visibility = View.GONE
        isAnsHidden = false
        val intent = intent
        if (intent != null) {
            // Overwrites the view model's user details with the intent extra, which may be null if
            // the caller did not send one.
            viewModel.userDetailsResponse = intent.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
            partnerSavingsDto =
                intent.getParcelableExtra("PARTNER_SAVINGS_DTO")
            orderId = intent.getStringExtra("ORDER_ID")
        }
        // A FROM_VALUE_PROP extra dims the offer button to half opacity and makes it unclickable;
        // onClick also refuses the offer path when this extra is present.
        if (intent != null && intent.hasExtra("FROM_VALUE_PROP")) {
            binding.viewOffer.alpha = 0.5F
            binding.viewOffer.isClickable = false
        }
    }

    private fun isOfferDetailFragmentAdded(): Boolean {
        return ((offerDetailFragment != null) && offerDetailFragment!!.isAdded)
    }

    private fun npsQuestionnaireObserver() {
        viewModel.primaryQuestionnaire.observe(this) {
            // Shows the question whose key is currentQuestionId, then registers this activity so
            // the answer comes back through onRespond.
            npsBottomSheetHelper?.showNpsBottomsheet(it, it.questions?.get(it.currentQuestionId), viewModel.userDetailsResponse)
            npsBottomSheetHelper?.setFeedbackViewListener(this)
        }
    }

    /**
     * A true value is only logged; no sheet is shown here.
     */
    private fun npsThankBottomSheetObserver() {
        viewModel.showThankBottomSheet.observe(this) {
            if (it) {
                Logger.debug("FAILED_ATTEMPTS $it")
            }
        }
    }

    /**
     * Uses the OFFER_DTO from the bundle when present, adds the current user details, and hands
     * both to the shared offer detail flow with noResultActionCommonLauncher.
     */
    private fun openOfferDetailFragment(bundle: Bundle?) {
        var offerDTO: OffersDTO? = null
        if (bundle!!.containsKey("OFFER_DTO")) {
            offerDTO = bundle.getParcelable("OFFER_DTO")
        }
        bundle.putParcelable("GET_USER_DETAILS_RESPONSE", viewModel.userDetailsResponse)
        RedirectionAppFlowsUtil.startODPFlow(
            this, noResultActionCommonLauncher,
            viewModel.userDetailsResponse, offerDTO, bundle
        )
    }

    /**
     * Starts one load cycle: shimmer on, request sent, screen view logged. Called from onCreate,
     * from the error button, and after a user-details update that is not post-payment.
     */
    private fun setFunctionality() {
        showLoading()
        getSavingDetails()
        firebaseScreenView("savingDetailScreen", offerTypeName, viewModel.userDetailsResponse)
    }

    /**
     * Draws the header from the intent DTO before any network data arrives; a later success
     * replaces the date and amount through updateLastSavings.
     */
    private fun setHeaderView() {
        if (partnerSavingsDto != null) {
            logo?.layout(0, 0, 0, 0)
            logo?.let { loadUrl(it, partnerSavingsDto!!.logo) }
            if (partnerSavingsDto!!.contextImageUrl != null) {
                setImage(partnerSavingsDto!!.contextImageUrl!!)
            }
            if (StringUtils.isNotBlank(partnerSavingsDto!!.title)) {
                savingOfferHeader?.visibility = View.VISIBLE
                savingOfferHeader?.text = partnerSavingsDto?.title
            } else {
                savingOfferHeader?.visibility = View.GONE
            }
            updateLastSavings(
                partnerSavingsDto!!.getDate(),
                partnerSavingsDto!!.savings?.toString()
            )
        }
    }

    /**
     * Loads IMAGE_URL plus the image path into the header and resizes the view to the screen width
     * while keeping the image's aspect ratio. For example, a 540×300 image on a 1080-pixel-wide
     * screen gives 300 * 1080 / 540 = 600 pixels of height.
     */
    private fun setImage(image: String) {
        if (headerIV != null) {
            Glide.with(applicationContext)
                .load(IMAGE_URL + image) // image url
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any, target: Target<Drawable>,
                        dataSource: DataSource, isFirstResource: Boolean
                    ): Boolean {
                        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                        val heightOfRes = resource.intrinsicHeight
                        val widthOfRes = resource.intrinsicWidth
                        val newHeight = heightOfRes * screenWidth / widthOfRes
                        Logger.error("height of res = $heightOfRes width = $widthOfRes")
                        Logger.error("new height  =  $newHeight")
                        headerIV?.layoutParams?.height = newHeight
                        // Returning false lets Glide go on and place the drawable in the view
                        // after the height change.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?, model: Any?,
                        target: Target<Drawable>, isFirstResource: Boolean,
                    ): Boolean {
                        return false
                    }
                }).into(headerIV!!)
        }
    }

    /**
     * Flattens the per-period usage groups into one list of rows and marks each row's position for
     * the adapter. For example, with period A holding two transactions and period B holding one,
     * A's first row gets isFirstItemInGroup. B's single row gets isFirstItemInGroup, isLastGroup
     * and lastItemInLastGroup. Null periods and null transactions are skipped.
     */
    private fun setList(responseV2: SavingsDetailResponseV2?) {
        if (!CollectionUtils.isEmpty(responseV2?.usagePerPeriod)) {
            usageTransactions.clear()
            for (usageDTOIndex in responseV2!!.usagePerPeriod!!.indices) {
                val usageDTO = responseV2.usagePerPeriod!![usageDTOIndex]
                if (usageDTO != null && !CollectionUtils.isEmpty(usageDTO.usageTransactions)) {
                    for (i in 0 until usageDTO.usageTransactions.size) {
                        if (usageDTO.usageTransactions[i] != null) {
                            val usageTransaction = usageDTO.usageTransactions[i]
                            // Every transaction in the final period gets isLastGroup, not only its
                            // last row.
                            if (usageDTOIndex == responseV2.usagePerPeriod!!.size - 1) {
                                usageTransaction.isLastGroup = true
                            }
                            // Each row carries its period's label, set on the transaction object
                            // taken from the response.
                            usageTransaction.monthlyGroup = usageDTO.monthYearGroup
                            if (i == 0) {
                                usageTransaction.isFirstItemInGroup = true
                            }
                            if (usageDTOIndex == responseV2.usagePerPeriod!!.size - 1 && i == usageDTO.usageTransactions.size - 1) {
                                usageTransaction.setLastItemInLastGroup(true)
                            }
                            usageTransactions.add(usageTransaction)
                        }
                    }
                }
            }
            Logger.error("usageTransactions list = $usageTransactions")
        }
    }

    /**
     * The offer button is not registered here; updateSavingDetails registers it only when an offer
     * is available and has a redirection URL.
     */
    private fun setListeners() {
        backView?.setOnClickListener(this)
        errorButton?.setOnClickListener(this)
        quesAnsBox?.setOnClickListener(this)
    }

    /**
     * Error state: shows the retry panel, stops the shimmer and hides the button row, shadow and
     * question/answer box.
     */
    private fun showErrorView() {
        Logger.error("saving detail showErrorView")
        errorLayout?.visibility = View.VISIBLE
        shimmerFrameLayout?.visibility = View.INVISIBLE
        shimmerFrameLayout?.stopShimmer()
        buttonRL?.visibility = View.INVISIBLE
        shadow?.visibility = View.INVISIBLE
        quesAnsBox?.visibility = View.INVISIBLE
    }

    /**
     * Loading state: uses GONE for the error panel, so the shimmer takes its place.
     */
    private fun showLoading() {
        Logger.error("saving detail showLoading")
        shimmerFrameLayout?.visibility = View.VISIBLE
        shimmerFrameLayout?.startShimmer()
        buttonRL?.visibility = View.INVISIBLE
        quesAnsBox?.visibility = View.INVISIBLE
        errorLayout?.visibility = View.GONE
    }

    /**
     * Shows the button row and the question/answer box; updateSavingDetails may hide either one
     * again based on the response.
     */
    private fun showMainView() {
        Logger.error("saving detail showMainView")
        shimmerFrameLayout?.visibility = View.INVISIBLE
        shimmerFrameLayout?.stopShimmer()
        buttonRL?.visibility = View.VISIBLE
        quesAnsBox?.visibility = View.VISIBLE
        errorLayout?.visibility = View.GONE
    }

    /**
     * Adds the offer details fragment into R.id.container on the back stack, tagged with the
     * class's simple name. The reference is kept so later user-detail updates can be pushed into
     * it.
     */
    private fun startOdp1Flow(bundle: Bundle?) {
        offerDetailFragment = OfferDetailsFragment()
        bundle!!.putParcelable("GET_USER_DETAILS_RESPONSE", viewModel.userDetailsResponse)
        offerDetailFragment!!.arguments = bundle
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.container, offerDetailFragment!!,
                OfferDetailsFragment::class.java.simpleName
            )
            .addToBackStack(OfferDetailsFragment::class.java.simpleName)
            .commit()
    }

    /**
     * Builds an OffersDTO from the link's values. viewType is set only when it is not blank, so
     * the DTO's default stays otherwise. The fixed extras tell the offer screen its parent, its
     * animation and its deeplink source.
     */
    private fun startOfferDetail(offerName: String?, viewType: String?, journeyType: String? = null) {
        val offerDTO = OffersDTO()
        offerDTO.name = offerName
        offerDTO.journeyType = journeyType
        if (StringUtils.isNotBlank(viewType)) {
            offerDTO.viewType = viewType
        }
        val bundle = Bundle()
        bundle.putParcelable("OFFER_DTO", offerDTO)
        bundle.putString("ANIMATION_FROM", "DEFAULT")
        bundle.putString(
            "PARENT_ACTIVITY",
            "NewSavingsDetailActivity"
        )
        bundle.putString(
            "SOURCE_ORIGIN", getString(
                R.string.ct_deeplink
            )
        )
        openOfferDetailFragment(bundle)
    }

    /**
     * Blank values leave the current text as it is, so the DTO's header values stay when the
     * response has no date or total. For example, savings "250" is shown as the rupee symbol
     * followed by 250.
     */
    private fun updateLastSavings(lastUpdatedDate: String?, savings: String?) {
        if (StringUtils.isNotBlank(lastUpdatedDate)) {
            lastUpdatedTV?.text = "Last updated on $lastUpdatedDate"
        }
        if (StringUtils.isNotBlank(savings)) {
            savingAmount?.text = getString(R.string.rupee_symbol) + savings
        }
    }

    /**
     * If the activity is finishing or destroyed, only the error view is shown. Otherwise the
     * details are stored and returned to the caller with RESULT_OK, after DataUtils parses them.
     * The retry flag is cleared, an attached offer fragment gets the new details, and savings
     * reload unless this follows a payment.
     */
    private fun updateUserDetailsFromServer(isPostPayment: Boolean, userDetailsResponse: GetUserDetailsResponse) {
        if (isFinishing || isDestroyed) {
            showErrorView()
        } else {
            viewModel.userDetailsResponse = userDetailsResponse
            val resultIntent = Intent()
            resultIntent.putExtra(
                "GET_USER_DETAILS_RESPONSE",
                DataUtils.getInstance().setParsedUserInUserDetailsResponse(userDetailsResponse)
            )
            setResult(RESULT_OK, resultIntent)
            isUserDetailsApiRequired = false
            Logger.error("NewSavingsDetailActivity updateUserDetailsFromServer set result OK")
            if (isOfferDetailFragmentAdded()) {
                offerDetailFragment!!.setUserDetailsResponse(userDetailsResponse)
            }
            if (!isPostPayment) {
                setFunctionality()
            }
        }
    }

    /**
     * Turns the response's redirection link into in-app navigation. Page type, journey type, name,
     * content and view type come from query parameters, and the name falls back to a second
     * parameter key when blank.
     */
    private fun viewOfferClicked(redirectionURL: String?) {
        if (StringUtils.isNotBlank(redirectionURL)) {
            val uri = Uri.parse(redirectionURL)
            if (uri != null && uri.authority != null) {
                val authority = uri.authority
                var pageType = uri.getQueryParameter(getString(R.string.appsflyer_page_type))
                val journeyType = uri.getQueryParameter(BralaTroConstants.JOURNEY_TYPE)
                var pageName = uri.getQueryParameter("name")
                if (StringUtils.isBlank(pageName)) {
                    pageName = uri.getQueryParameter(getString(R.string.appsflyer_page_name))
                }
                val pageContent = uri.getQueryParameter(getString(R.string.appsflyer_page_content))
                val viewType = uri.getQueryParameter(getString(R.string.appsflyer_page_viewtype))
                Logger.error(
                    "banner clicked using query params ::: server = $authority" + "  type = " + pageType + "  name =  " + pageName + "  viewType = " + viewType + "  content = " + pageContent
                )
                // A first path segment accepted by KtxUtils.isValidPathType overrides the page
                // type, and a non-blank second segment overrides the name. For example, a path of
                // /offers/foo gives type "offers" and name "foo".
                val pathSegments = uri.pathSegments
                if (pathSegments != null && pathSegments.size > 0) {
                    if (KtxUtils.isValidPathType(pathSegments[0])) {
                        pageType = pathSegments[0]
                        if (pathSegments.size > 1 && StringUtils.isNotBlank(pathSegments[1])) {
                            pageName = pathSegments[1]
                        }
                        Logger.error(
                            "banner clicked updated using path params ::: server = $authority" + "  type = " + pageType + "  name =  " + pageName + "  viewType = " + viewType + "  content = " + pageContent
                        )
                    }
                }
                // Navigation happens only when the host contains one of the three accepted host
                // strings and a page type was found.
                if ((!StringUtils.isBlank(authority) && (authority != null && authority.contains("memberapp.example") || authority != null && authority.contains(
                        "memberapp.onelink.example"
                    )) || authority != null && authority.contains("www.memberapp.example")) &&
                    pageType != null
                ) {
                    // Matching ignores case, so "Offers" and "offer" both open the offer detail,
                    // but only when a name is present; other page types are only logged.
                    when (pageType.lowercase()) {
                        "offers", "memberships", "membership", "offer" -> {
                            Logger.error("handleIntent offers")
                            if (StringUtils.isNotBlank(pageName)) {
                                Logger.error("offers detail page")
                                startOfferDetail(pageName, viewType, journeyType)
                            }
                        }
                        else -> Logger.error("handleIntent default")
                    }
                }
            }
        }
    }

    /**
     * Does nothing once the activity is finishing or destroyed, so no views are touched after
     * teardown.
     */
    fun errorFetchingSavingDetails() {
        if (isFinishing || isDestroyed) return else showErrorView()
    }

    /**
     * The flag is set before the request, so if the fetch fails the error button repeats this call
     * instead of reloading savings.
     */
    fun getUserDetails(postPayment: Boolean) {
        isUserDetailsApiRequired = true
        viewModel.getUserDetailsFromServer(postPayment)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Logger.error("rating check savingDetail back pressed")
    }

    /**
     * The offer path needs a non-blank redirection URL and no FROM_VALUE_PROP extra. The error
     * button repeats whichever request failed, and the box toggles between collapsed and expanded.
     */
    override fun onClick(view: View) {
        @IdRes val id = view.id
        if (id == R.id.view_offer && StringUtils.isNotBlank(redirectionUrl) && intent != null && !intent.hasExtra(
                "FROM_VALUE_PROP")
        ) {
            viewOfferClicked(redirectionUrl)
        } else if (id == R.id.back_view) {
            finish()
        } else if (id == R.id.error_button) {
            if (isUserDetailsApiRequired) {
                getUserDetails(false)
            } else {
                setFunctionality()
            }
        } else if (id == R.id.ques_ans_box) {
            animateQuesAnsBox()
        }
    }

    /**
     * Observers are attached before any load starts. inflateViews must run before setListeners and
     * initializeData, which use the view fields. initializeData must run before setHeaderView and
     * setFunctionality, which read the DTO and order id it sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySavingsDetailNewBinding.inflate(layoutInflater)
        setStatusBarColor()
        setContentView(binding.root)
        npsBottomSheetHelper = NpsBottomSheetHelper(this)

        getSavingDetailsObserver()
        getUpdatedUserDetailObserver()

        inflateViews()
        setListeners()

        initializeData()
        setHeaderView()
        setFunctionality()
        npsQuestionnaireObserver()
        npsThankBottomSheetObserver()
    }

    /**
     * Logs the button data and passes it on to inAppButtonClicked.
     */
    override fun onInAppButtonClick(map: HashMap<String, String>) {
        Logger.error("NewSavingsDetail activity onInAppButtonClick hashMap = $map")
        inAppButtonClicked(map)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRatingTimerFinish() {
        Logger.error("rating check savingDetail timer onFinish")
    }

    /**
     * Only the answer goes to the view model for sending.
     */
    override fun onRespond(feedbackAnswer: FeedbackAnswer, questionnaire: Questionnaire) {
        viewModel.sendAnswer(feedbackAnswer)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        Logger.error("rating check savingDetail onStart")
    }

    /**
     * Returns early once the activity is finishing or destroyed. Otherwise it starts the
     * subscription flow with paymentLauncher, so its result reaches the callback declared with
     * that field.
     */
    fun openPayments(promoCode: PromoCode?, screenName: String?, sourcePage: String? = null) {
        if (isFinishing || isDestroyed) return else RedirectionAppFlowsUtil.startSubscriptionsFlow(
            this, paymentLauncher, viewModel.userDetailsResponse,
            promoCode, screenName, false, null, sourcePage,
            null
        )
    }

    fun showErrorFetchingUserDetails() {
        if (isFinishing || isDestroyed) return else showErrorView()
    }

    /**
     * Applies a successful response. The main view is shown, the response's date and total replace
     * the header values, the list is rebuilt, the redirection URL is stored for the offer button,
     * and the page view is logged with the offer CTA.
     */
    fun updateSavingDetails(response: SavingsDetailResponseV2?) {
        if (isFinishing || isDestroyed) return
        showMainView()
        updateLastSavings(
            response?.lastUpdated,
            response?.totalSavings?.toString()
        )
        setList(response)

        redirectionUrl = response?.redirectionUrl
        detailViewedEvent(response?.offerCta)

        // A new layout manager and adapter are created on each success, and the fall-down layout
        // animation is scheduled so rows animate in on the next layout.
        if (!CollectionUtils.isEmpty(usageTransactions)) {
            savingDetailRV?.visibility = View.VISIBLE
            val mLayoutManager = LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL,
                false
            )
            savingDetailRV?.layoutManager = mLayoutManager
            val savingsDetailsAdapter = NewSavingDetailsAdapter(
                this,
                usageTransactions
            )
            savingDetailRV?.adapter = savingsDetailsAdapter
            val controller = AnimationUtils.loadLayoutAnimation(
                savingDetailRV?.context,
                R.anim.layout_animation_fall_down
            )
            savingDetailRV?.layoutAnimation = controller
            savingDetailRV?.scheduleLayoutAnimation()
        } else {
            savingDetailRV?.visibility = View.INVISIBLE
        }
        // The box appears when either the question or the answer is present; a missing part is
        // made INVISIBLE, so it keeps its space. The shadow is shown only when the box is hidden.
        val metaData = response?.metaData
        if (metaData != null && (StringUtils.isNotBlank(metaData.question) || StringUtils.isNotBlank(
                metaData.answer
            ))
        ) {
            isAnsHidden = false
            if (StringUtils.isNotBlank(metaData.question)) {
                question?.text = metaData.question
                ques?.text = metaData.question
                question?.visibility = View.VISIBLE
            } else {
                question?.visibility = View.INVISIBLE
            }
            if (StringUtils.isNotBlank(metaData.answer)) {
                answer?.text = metaData.answer
                answer?.visibility = View.VISIBLE
            } else {
                answer?.visibility = View.INVISIBLE
            }
            quesAnsBox?.visibility = View.VISIBLE
            shadow?.visibility = View.GONE
        } else {
            quesAnsBox?.visibility = View.GONE
            shadow?.visibility = View.VISIBLE
        }
        // With a CTA, an available offer that has a URL gets the blue tint and becomes clickable.
        // An available offer without a URL hides the whole row. An offer that is not available
        // gets the grey tint and no listener is set here. Without a CTA the row and shadow are
        // hidden.
        if (StringUtils.isNotBlank(response?.offerCta)) {
            buttonRL?.visibility = View.VISIBLE
            if (response != null && response.isOfferAvailable) {
                if (StringUtils.isNotBlank(response.redirectionUrl)) {
                    viewButton?.backgroundTintList =
                        resources.getColorStateList(R.color.blue_background)
                    viewButton?.setOnClickListener(this)
                } else {
                    buttonRL?.visibility = View.GONE
                    shadow?.visibility = View.GONE
                }
            } else {
                viewButton?.backgroundTintList =
                    resources.getColorStateList(R.color.tertiary_text_color)
            }
            viewButton?.text = response?.offerCta
        } else {
            buttonRL?.visibility = View.GONE
            shadow?.visibility = View.GONE
        }
    }
}
