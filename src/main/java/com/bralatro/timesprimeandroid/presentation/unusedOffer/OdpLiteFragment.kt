/*
 * Shows a light offer landing screen with an optional video, an image list, a gems banner and one
 * call-to-action button, and runs the purchase of that offer through the Juspay payment SDK and
 * server polling. Arguments are copied into the view model in onCreate. onViewCreated then either
 * posts the bundled offer or fetches it and registers every LiveData observer, and the observers
 * do most of the work. Payment moves through create order, SDK init, order details, SDK process, a
 * redirect call, polling and finally a gratification activity whose result code picks the exit
 * path. The flags payClicked, callProceed, isSdkInit and isVideoStarted are shared between the
 * observers, the bottom sheet, the lifecycle callbacks and the video player, so each step depends
 * on what the earlier steps set.
 */
package com.bralatro.timesprimeandroid.presentation.unusedOffer

import android.app.Activity.RESULT_OK
import android.content.res.ColorStateList
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels

import app.callbacks.OfferActionListener
import app.data.resource.Resource

import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.analytics.EventPropertyKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.constants.LoginSourceType
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.constants.PaymentStatus
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.GemsModel
import com.bralatro.timesprimeandroid.data.model.LandingPageDetails
import com.bralatro.timesprimeandroid.data.model.OLPFile
import com.bralatro.timesprimeandroid.data.model.OfferLiteResponse
import com.bralatro.timesprimeandroid.data.model.OtherDetails
import com.bralatro.timesprimeandroid.data.model.PollingResponse
import com.bralatro.timesprimeandroid.databinding.FragmentODPLightBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.offerDetails.GalleryActivity
import com.bralatro.timesprimeandroid.offerDetails.OfferDetailLiteBottomSheet
import com.bralatro.timesprimeandroid.offerDetails.OfferDetailLiteViewModel
import com.bralatro.timesprimeandroid.offerDetails.adapter.LiteImageAdapter
import com.bralatro.timesprimeandroid.presentation.gratification.MicroPaymentGratificationActivity
import com.bralatro.timesprimeandroid.presentation.payment.juspay.HyperServicesHolder
import com.bralatro.timesprimeandroid.startSubscriptionPaymentFlow
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DeviceUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.loadUrl

import `in`.juspay.hypersdk.core.MerchantViewType
import `in`.juspay.hypersdk.data.JuspayResponseHandler
import `in`.juspay.hypersdk.ui.HyperPaymentsCallback
import `in`.slike.player.v3.SlikePlayer2
import `in`.slike.player.v3core.ConfigLoader
import `in`.slike.player.v3core.IMediaStatus
import `in`.slike.player.v3core.K
import `in`.slike.player.v3core.Status
import `in`.slike.player.v3core.configs.MediaConfig
import `in`.slike.player.v3core.ui.RenderingObjects
import `in`.slike.player.v3core.utils.Pair

import logging.Logger

import org.apache.commons.lang3.StringUtils
import org.json.JSONObject

/**
 * Acts as the bottom sheet's OfferActionListener (pay, gallery and slot callbacks) and as the
 * player's IMediaStatus, so the shared player reports its state changes to onStatus here.
 */
class OdpLiteFragment : HiltFragmentBase(), OfferActionListener, IMediaStatus {

    var isJusPayEarlyLoadingEnabled = false
    /**
     * Assigned in onCreateView; because it is lateinit, any access before that point throws
     * instead of returning null.
     */
    private lateinit var binding: FragmentODPLightBinding
    /**
     * Null until the first showOfferLiteDetails call. It is shown again by redirectionalFlow and
     * by the back-pressed case of process_result, and dismissed whenever the order or order-detail
     * step responds.
     */
    var detailDialog: OfferDetailLiteBottomSheet? = null
    /**
     * Becomes true once the payment has moved past the sheet (an order error or any order-detail
     * emission). While it is true, the sheet's dismiss listener and onResume do not resume the
     * video. It is reset to false only when the user backs out of the SDK screen.
     */
    private var payClicked: Boolean = false
    /**
     * Rebuilt on every doPlayVideo call, so it only ever describes the most recently requested
     * media.
     */
    private var mediaConfig: MediaConfig? = null
    /**
     * Holds the first video from the last bound offer so that onResume can replay it from
     * resumePoint.
     */
    private var mvideo: OLPFile? = null

    /**
     * Opened from checkPollingStatus when a successful purchase carries gems details. Only
     * RESULT_OK moves on to the success gratification screen. Any other result leaves the screen
     * as it is.
     */
    private val gemsSuccessScreenResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                Logger.debug("Noa", "SUCCESS_RESULT_FROM_GEMS")
                // Reads only the repeated-polling LiveData, not singlePollingResponse. If that
                // holds no data, nothing is opened.
                viewModel.pollingResponse.value?.data?.let {
                    startPaymentGratificationFlow(it)
                }
            }
        }

    /**
     * Receives the gratification activity's result and routes on its raw result code. Code 154
     * hands the target offer back to the caller. Codes 155 and 156 follow the CTA action that
     * polling last stored, and 156 first shows the waiting overlay. Every other code finishes the
     * activity.
     */
    private val gratificationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // There are no request codes
            Logger.error("result " + result)
            when (result.resultCode) {
                154 -> {
                    hideLoadingOpaque()
                    // Uses the offer value that is current when the result arrives, not the value
                    // from when the payment started.
                    openOfferDetail(
                        viewModel.offerLiteResponseLiveData.value?.data?.targetOfferName,
                        viewModel.offerLiteResponseLiveData.value?.data?.journeyType
                    )
                }
                155 -> {
                    // viewModel.action is written by both polling observers on every emission, so
                    // it reflects the latest response and may be null.
                    redirectionalFlow(viewModel.action)
                }
                156 -> {
                    val msg = getString(R.string.fetching_details)
                    showLoadingHideUI(msg)
                    redirectionalFlow(viewModel.action)
                }
                else -> {
                    openUserFeed()
                }
            }
        }

    companion object {
        val TAG: String = "OdpLiteFragment"

        /**
         * Variant that carries an already loaded offer, which lets onViewCreated skip the network
         * fetch. A null olpData is still written under its key, and onViewCreated then falls back
         * to fetching.
         */
        fun newInstance(
            offerName: String?,
            userDetailsResponse: GetUserDetailsResponse?,
            olpData: OfferLiteResponse?,
            orderId: String? = null,
            subscriptionId: String? = null,
        ): OdpLiteFragment {
            val fragment = OdpLiteFragment()
            val bundle = Bundle()
            bundle.putString(BralaTroConstants.OFFERING_NAME, offerName)
            bundle.putParcelable("GET_USER_DETAILS_RESPONSE", userDetailsResponse)
            bundle.putParcelable("OFFER_LITE_RESPONSE", olpData)
            bundle.putString("ORDER_ID", orderId)
            bundle.putString("SUBSCRIPTION_ID", subscriptionId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Variant without offer data, so onViewCreated always fetches. The campaign values are
         * stored only when they are non-empty, which leaves the view model's campaign fields
         * untouched otherwise.
         */
        fun newInstance(
            offerName: String?,
            userDetailsResponse: GetUserDetailsResponse?,
            campaignId: String? = "",
            campaignName: String? = "",
            orderId: String? = null,
            subscriptionId: String? = null,
        ): OdpLiteFragment {
            val fragment = OdpLiteFragment()
            val bundle = Bundle()
            bundle.putString(BralaTroConstants.OFFERING_NAME, offerName)
            bundle.putParcelable("GET_USER_DETAILS_RESPONSE", userDetailsResponse)
            bundle.putString("ORDER_ID", orderId)
            bundle.putString("SUBSCRIPTION_ID", subscriptionId)

            // These key spellings must match the ones read in getParcelableData, or the campaign
            // values are silently dropped.
            if (!campaignId.isNullOrEmpty()) bundle.putString("CAMPAING_ID", campaignId)
            if (!campaignName.isNullOrEmpty()) bundle.putString(
                "CAMPAING_NAME", campaignName
            )
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to this fragment. Besides the LiveData, it carries the mutable cross-step state
     * (action, redirectRetry, redirectFailureCounter, pollOnce, paymentMode, juspayData) that the
     * observers and the SDK callback read and write.
     */
    val viewModel: OfferDetailLiteViewModel by viewModels()
    /**
     * Set in initializeHyperServicesHolder and cleared in onDestroy. Every SDK call goes through a
     * safe call, so a null holder turns those calls into no-ops.
     */
    private var hyperInstanceHolder: HyperServicesHolder? = null
    /**
     * Becomes true when playback starts through autoplay or the play button, and false when
     * onStatus sees state 15. The scroll listener, onResume, onPause and the sheet's dismiss
     * listener only touch the player while it is true.
     */
    private var isVideoStarted: Boolean = false
    /**
     * This flag and the next one make the scroll listener act on transitions only. Both start
     * true, so play fires only after a full disappearance has been seen, and pause fires only
     * after a partial appearance has cleared videoHasDisappeared.
     */
    private var videoHasAppeared = true
    private var videoHasDisappeared = true

    /**
     * Copies the launch arguments into the view model. It runs from onCreate, so the values exist
     * before onViewCreated fetches or binds anything. The first four keys are copied only when
     * present, so existing view model values survive when a key is absent.
     */
    private fun getParcelableData() {
        arguments?.let { bundle ->
            if (bundle.containsKey(BralaTroConstants.OFFERING_NAME)) {
                viewModel.offerName = bundle.getString(BralaTroConstants.OFFERING_NAME)
            }
            if (bundle.containsKey("GET_USER_DETAILS_RESPONSE")) {
                viewModel.lvUserDetailsResponse =
                    bundle.getParcelable<GetUserDetailsResponse>("GET_USER_DETAILS_RESPONSE")
            }
            if (bundle.containsKey("CAMPAING_ID")) {
                viewModel.campaignId = bundle.getString("CAMPAING_ID")
            }
            if (bundle.containsKey("CAMPAING_NAME")) {
                viewModel.campaignName =
                    bundle.getString("CAMPAING_NAME")
            }

            // The order and subscription ids are always assigned, and become null whenever the key
            // is absent.
            viewModel.orderId = bundle.getString("ORDER_ID", null)
            viewModel.subscriptionId = bundle.getString("SUBSCRIPTION_ID", null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getParcelableData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentODPLightBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bundled offer is used only when the name key exists and the parcel is non-null;
        // otherwise the offer is fetched. With null arguments, nothing is posted and nothing is
        // fetched. LiveData replays its latest value to observers registered later, so posting
        // here before observeOfferLiteResponse still reaches that observer.
        arguments?.let {
            if (it.containsKey(BralaTroConstants.OFFERING_NAME)) {
                val data = it.getParcelable<OfferLiteResponse>("OFFER_LITE_RESPONSE")
                if (data != null) {
                    viewModel.offerLiteResponseLiveData.postValue(Resource.Success(data))
                } else {
                    viewModel.getOfferDetails()
                }
            } else {
                viewModel.getOfferDetails()
            }
        }

        // Can trigger initJustPayBackend before observerInitJuspayBackend is registered a few
        // lines later. The observer still receives the stored result because LiveData delivers its
        // latest value on registration.
        initializeHyperServicesHolder()
        // The polling config result is only logged by observePollingConfigResponse and drives
        // nothing on this screen.
        viewModel.pollingConfig()
        observeOfferLiteResponse()
        observeCreateOrder()
        observerInitJuspayBackend()
        observerOrderDetailJuspay()
        observeTimerCallback()
        observeRedirectJuspay()
        observePollingConfigResponse()
        observePollingResponse()
        screenViewedEvent()
    }

    private fun screenViewedEvent() {
        firebaseScreenView(
            activity, "offerDetailLiteScreen", null, viewModel.lvUserDetailsResponse
        )
    }

    /**
     * Records the click first, then branches on the CTA action. A missing offer or missing CTA
     * details falls back to the view-details path. REVIEW_ORDER starts the subscription payment
     * with the button text and variant name, and LOGIN starts the login flow. Any other action
     * does nothing beyond the recorded event.
     */
    private fun handleCtaClick(data: OfferLiteResponse?) {
        olpButtonClicked(data)
        val ctaDetails = data?.landingPageDetails?.ctaDetails
        if (data == null || ctaDetails == null) {
            handleClickForViewOfferDetailsAction(data)
            return
        }
        val action = ctaDetails.action
        if (action == OfferActionType.REVIEW_ORDER.type) {
            startSubscriptionPaymentFlow(
                viewModel.lvUserDetailsResponse,
                binding.odpLiteB.text.toString(),
                "",
                "offerDetailLiteScreen",
                getString(R.string.offer_lite_screen), "",
                data.landingPageDetails?.ctaDetails?.data?.variantName ?: "",
                source = "offerDetailLiteScreen",
                paymentFlowSource = PageTemplate.ODP_LITE
            )
        } else if (action == OfferActionType.VIEW_OFFER_DETAILS.type) {
            handleClickForViewOfferDetailsAction(data)
        } else if (action == OfferActionType.LOGIN.type) {
            activity?.let {
                // Copies the landing-page CTA into a new CtaDetails so that the login flow
                // receives the action, data and label.
                val details = data.landingPageDetails?.ctaDetails?.let { cta ->
                    CtaDetails(actionType = cta.action, data = cta.data, label = cta.label)
                }
                // An empty string is passed to the source mapping when the CTA data has no login
                // source.
                val loginSource = details?.data?.loginSource ?: ""
                RedirectionAppFlowsUtil.startLoginFlow(
                    it,
                    loginSourceType = LoginSourceType.getLoginSourceForApi(loginSource),
                    ctaDetails = details
                )
            }
        }
    }

    /**
     * An offer already bought sends its target offer back to the caller and finishes. Otherwise,
     * including when data is null, the bottom sheet opens, and for a null offer it receives null
     * details.
     */
    private fun handleClickForViewOfferDetailsAction(data: OfferLiteResponse?) {
        if (data?.purchased == true) {
            openOfferDetail(data.targetOfferName, data.journeyType)
        } else {
            showOfferLiteDetails(data)
        }
    }

    /**
     * Binds a holder to the current activity. If the SDK is already initiated, only isSdkInit is
     * set, so a later order goes straight to order details. Otherwise the SDK is prefetched and an
     * init payload is requested from the backend, and observerInitJuspayBackend consumes that
     * payload.
     */
    private fun initializeHyperServicesHolder() {
        HyperServicesHolder(requireActivity(), null).apply {
            hyperInstanceHolder = this
            if (isInitiated()) {
                isSdkInit = true
            } else {
                HyperServicesHolder.preFetchJusPay()
                viewModel.initJustPayBackend()
            }
        }
    }

    /**
     * Detaches the holder from this activity and stops the shared player instance from
     * SlikePlayer2.get(), which this screen drives throughout.
     */
    override fun onDestroy() {
        super.onDestroy()
        hyperInstanceHolder?.resetActivity(requireActivity())
        hyperInstanceHolder = null
        SlikePlayer2.get().stop()
    }

    /**
     * Returns early while a sheet is already showing, so the viewed event is recorded once per
     * opening. A closed sheet is replaced by a fresh one each time.
     */
    private fun showOfferLiteDetails(data: OfferLiteResponse?) {
        if (detailDialog != null && detailDialog?.isShowing == true) return
        detailViewedEvent()
        detailDialog = OfferDetailLiteBottomSheet(requireContext(), data?.details, this)
        // On dismiss, playback resumes only if the video is visible, started and no payment is
        // under way. Once payment has begun, the video is kept paused.
        detailDialog?.setOnDismissListener {
            if (binding.videoParentCl.visibility == View.VISIBLE && isVideoStarted && !payClicked) {
                SlikePlayer2.get().play()
            } else if (payClicked) {
                SlikePlayer2.get().pause()
            }
        }
        detailDialog?.show()
        // Pauses playback behind the open sheet, unless payment is already under way.
        if (binding.videoParentCl.visibility == View.VISIBLE && !payClicked) {
            SlikePlayer2.get().pause()
        }
    }

    override fun selectedSlotClicked() {}

    /**
     * Called from the bottom sheet. It records the CTA event and then starts the order.
     */
    override fun payClicked(details: OtherDetails?) {
        detailCtaClickedEvent(details)
        startPaymentFlow()
    }

    /**
     * Sends the same property map to two analytics paths, a page-viewed event and a named event.
     */
    private fun detailViewedEvent() {
        val eventData = HashMap<String, Any?>()
        eventData[getString(R.string.olp_name)] = viewModel.offerName
        eventData[getString(R.string.ct_source_origin)] = BralaTroConstants.OLP_SOURCE
        eventData[getString(R.string.campaign_id)] = viewModel.campaignId
        eventData[getString(R.string.campaign_name)] = viewModel.campaignName

        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            viewModel.lvUserDetailsResponse,
            BralaTroConstants.OLP_SOURCE,
            eventData as HashMap<String, Any>,
            PageTemplate.LIGHT_ODP_VIEWED
        )
        CommonEvent.fireClevertapEvent(
            activity,
            Event.EVENT_LIGHT_ODP_VIEWED.oldName,
            eventData,
            viewModel.lvUserDetailsResponse
        )
    }

    private fun detailCtaClickedEvent(details: OtherDetails?) {
        val eventData = HashMap<String, Any?>()
        eventData[getString(R.string.olp_name)] = viewModel.offerName
        eventData[getString(R.string.ct_cta_text)] = details?.cta
        eventData[getString(R.string.ct_source_origin)] = BralaTroConstants.OLP_SOURCE
        eventData[EventPropertyKeys.OFFER_NAME.keyName] = viewModel.offerName

        CommonEvent.fireAnalyticsEvent(
            activity,
            Event.EVENT_LIGHT_ODP_CTA_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.ODP_LITE,
            BralaTroConstants.OLP_SOURCE,
            viewModel.lvUserDetailsResponse,
            eventData
        )
    }

    /**
     * The opaque loader stays up until an observer hides it: on an order error, a non-gateway
     * order, an order-detail error, the SDK's hide_loader event or an exception in the callback.
     */
    private fun startPaymentFlow() {
        showLoadingOpaque()
        createOrder()
    }

    private fun showLoadingOpaque() {
        binding.loading.visibility = View.VISIBLE
    }

    private fun hideLoadingOpaque() {
        binding.loading.visibility = View.GONE
    }

    /**
     * Each Success rebinds the whole screen through bindAPIData, including after a retry or after
     * onSubscriptionPaymentResult refetches.
     */
    private fun observeOfferLiteResponse() {
        viewModel.offerLiteResponseLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    hideLoadingOpaque()
                    hideRetryView()
                    bindAPIData(it.data)
                }
                is Resource.ApiError -> {
                    hideLoadingOpaque()
                    // Falls back to a fixed message when the API error carries no user message.
                    val msg = it.errorResponse?.userMessage ?: "Oops! Something went wrong"
                    getOfferDetailsFailure(msg)
                }
                is Resource.ErrorMessage -> {
                    hideLoadingOpaque()
                    getOfferDetailsFailure(it.errorString.toString())
                }
                is Resource.Loading -> {
                    showLoadingOpaque()
                }
            }
        }
    }

    /**
     * A gateway payment goes to order details if the SDK is ready. If not, callProceed is set so
     * that the init observer continues to order details once init succeeds. A false or null
     * pgPaymentRequired skips the SDK and polls the order status directly.
     */
    private fun observeCreateOrder() {
        viewModel.createOrderResponse.observe(viewLifecycleOwner) {
            Logger.error("createOrderResponse " + it.data)
            when (it) {
                is Resource.Success -> {
                    Logger.error("createOrderResponse Success")
                    if (it.data?.pgPaymentRequired == true) {
                        if (isSdkInit) viewModel.getOrderDetailJuspay()
                        else {
                            callProceed = true
                            viewModel.initJustPayBackend()
                        }
                    } else {
                        hideLoadingOpaque()
                        val msg = getString(R.string.processing)
                        showLoadingHideUI(msg)
                        changeLoadingTextAfter15Secs()
                        viewModel.startPolling()
                    }
                }
                is Resource.ApiError -> {
                    Logger.error("createOrderResponse Error")
                    // Set before dismissing the sheet so that its dismiss listener does not resume
                    // the video.
                    payClicked = true
                    detailDialog?.dismiss()
                    hideLoadingOpaque()
                    val response = it.errorResponse
                    // This one system error code opens a blocking dialog that finishes the
                    // activity. Every other error shows the shared inline error layout with a
                    // retry button that places a new order with the current product details.
                    val isSpecific: Boolean = response?.systemErrorCode == "TP-1001"
                    if (isSpecific) {
                        showErrorAlertDialog(
                            response?.userMessage ?: "Oops! Something went wrong"
                        )
                    } else {
                        binding.errorL.visibility = View.VISIBLE
                        binding.errorSubTv.text = response?.userMessage ?: "Oops! Something went wrong"
                        // The error layout, retry button and cross button are shared with three
                        // other error paths, so whichever path set them last decides what retry
                        // does.
                        binding.retryB.setOnClickListener {
                            binding.errorL.visibility = View.GONE
                            val productDetails =
                                viewModel.offerLiteResponseLiveData.value?.data?.productDetails
                            viewModel.createOrder(productDetails)
                        }
                        binding.errorCrossIv.setOnClickListener {
                            binding.errorL.visibility = View.GONE
                        }
                    }
                }
                is Resource.Loading -> {

                }
                else -> {}
            }
        }
    }

    /**
     * After 15 000 ms, the waiting text changes only if the fragment is still added and the
     * waiting overlay is still visible. Otherwise the delayed task does nothing.
     */
    private fun changeLoadingTextAfter15Secs() {
        Handler().postDelayed({
            if (isAdded && binding.waiting.visibility == View.VISIBLE) {
                binding.layoutWaiting.waitingTv.text =
                    getString(R.string.still_processing)
            }
        }, 15 * 1000L)
    }

    /**
     * On success, the SDK is initiated with the payload built from the response. If an order was
     * waiting on init (callProceed), the flow continues to order details and the flag is cleared.
     */
    private fun observerInitJuspayBackend() {
        viewModel.initJuspayResponse.observe(viewLifecycleOwner) {
            Logger.error("initJuspayResponse " + it.data)
            when (it) {
                is Resource.Success -> {
                    Logger.error("initJuspayResponse Success")
                    it.data?.let {
                        Logger.error("viewModel.getJuspayInitPayload(it) " + KtxUtils.getJuspayInitPayload(it))
                        initJustPaySDK(KtxUtils.getJuspayInitPayload(it))
                        if (callProceed) {
                            showLoadingOpaque()
                            viewModel.getOrderDetailJuspay()
                            callProceed = false
                        }
                    }
                }
                is Resource.ApiError -> {
                    // Dismisses the sheet on every init error. The retry layout appears only when
                    // an order is waiting on init. Retry asks for init again. The cross clears
                    // callProceed, so a later successful init will not continue the order.
                    detailDialog?.dismiss()
                    if (callProceed) {
                        binding.errorL.visibility = View.VISIBLE
                        binding.retryB.setOnClickListener {
                            binding.errorL.visibility = View.GONE
                            viewModel.initJustPayBackend()
                        }

                        binding.errorCrossIv.setOnClickListener {
                            binding.errorL.visibility = View.GONE
                            callProceed = false
                        }
                    }
                    Logger.error("initJuspayResponse Error")
                }
                is Resource.Loading -> {

                }
                else -> {}
            }
        }
    }

    /**
     * Every emission, including Loading, marks payment as under way and dismisses the sheet before
     * the state is examined.
     */
    private fun observerOrderDetailJuspay() {
        viewModel.getOrderDetailJuspayResponse.observe(viewLifecycleOwner) {
            Logger.error("getOrderDetailJuspayResponse  " + it.data)
            payClicked = true
            detailDialog?.dismiss()
            when (it) {
                is Resource.Success -> {
                    Logger.error("getOrderDetailJuspayResponse Success")
                    it.data?.let {
                        // Turns the order details into the SDK process payload and opens the SDK
                        // payment screen.
                        processPaymentThroughJuspaySDK(KtxUtils.getJuspayProcessPayload(it))
                    }
                }
                is Resource.ApiError -> {
                    Logger.error("getOrderDetailJuspayResponse Error")
                    hideLoadingOpaque()
                    binding.errorL.visibility = View.VISIBLE
                    binding.errorSubTv.text = it.errorResponse?.userMessage
                        ?: "Oops! Something went wrong"
                    // Retry requests the same order details again. It does not create a new order.
                    binding.retryB.setOnClickListener {
                        binding.errorL.visibility = View.GONE
                        viewModel.getOrderDetailJuspay()
                    }
                    binding.errorCrossIv.apply {
                        setOnClickListener {
                            binding.errorL.visibility = View.GONE
                        }
                    }
                }
                is Resource.Loading -> {

                }
                else -> {}
            }
        }
    }

    /**
     * True while an order is waiting for the SDK to finish init. It is set in observeCreateOrder
     * and cleared by the init observer, either after continuing or when the user closes the error
     * layout.
     */
    private var callProceed = false
    /**
     * Set once initiateSDK has been called or the holder reports the SDK as initiated. createOrder
     * uses it to decide whether init is needed first.
     */
    private var isSdkInit = false

    /**
     * Uses the offer's current productDetails, which are null when no offer has loaded yet.
     */
    private fun createOrder() {
        Logger.debug("CREATE_ORDER_API")
        val productDetails = viewModel.offerLiteResponseLiveData.value?.data?.productDetails
        viewModel.createOrder(productDetails)
    }

    /**
     * Starts the view model timer before handing control to the SDK. The callback stops the timer
     * on each event it handles. If the timer fires first, observeTimerCallback shows a toast and
     * finishes the activity.
     */
    private fun processPaymentThroughJuspaySDK(processPayload: JSONObject) {
        viewModel.start15SecTimer()
        Logger.debug(TAG, "processPaymentThroughJuspaySDK2")
        hyperInstanceHolder?.processSDK(processPayload, generateHyperPaymentsCallback())
    }

    /**
     * Only onEvent does any work. The other callbacks return null or nothing.
     */
    private fun generateHyperPaymentsCallback(): HyperPaymentsCallback {
        return object : HyperPaymentsCallback {
            override fun onStartWaitingDialogCreated(view: View?) {}
            override fun createJuspaySafeWebViewClient(): WebViewClient? {
                return null
            }

            override fun getMerchantView(
                viewGroup: ViewGroup,
                mViewType: MerchantViewType,
            ): View? {
                return null
            }

            override fun onEvent(
                data: JSONObject?,
                handler: JuspayResponseHandler?,
            ) {
                Logger.debug(TAG, "onEvent generateHyperPaymentsCallback ......  " + data)
                // Stores the raw payload of every event in the view model before the payload is
                // parsed.
                viewModel.juspayData = data
                try {
                    // optString yields an empty string for a missing key, and a null payload gives
                    // a null event. Both fall to the else branch, which only stops the timer.
                    val event = data?.optString("event")
                    when (event) {
                        "hide_loader" -> {
                            viewModel.stopTimer()
                            Logger.debug("HIDE_LOADING")
                            hideLoadingOpaque()
                            viewModel.paymentScreenEvent(
                                viewModel.offerLiteResponseLiveData.value?.data?.targetOfferName,
                                viewModel.offerLiteResponseLiveData.value?.data?.details?.payableAmount
                            )
                        }
                        "initiate_result" -> {
                            Logger.error("initiate_result " + data)
                        }
                        "log_stream" -> {
                            Logger.error("log_stream")
                            val innerPayload = data?.optJSONObject("payload") ?: JSONObject()
                            Logger.error("innerPayload " + innerPayload)
                            val label = innerPayload.optString("label")
                            Logger.error("label " + label)
                            // Only log entries labelled as the payment instrument group update
                            // paymentMode. A missing pig_name yields an empty string.
                            if (label == "payment_instrument_group") {
                                val value = innerPayload.optJSONObject("value") ?: JSONObject()
                                Logger.error("value " + value)
                                val pig_name = value.optString("pig_name")
                                Logger.error("pig_name " + pig_name)
                                viewModel.paymentMode = pig_name
                                viewModel.paymentModeEvent(
                                    viewModel.offerLiteResponseLiveData.value?.data?.targetOfferName,
                                    viewModel.offerLiteResponseLiveData.value?.data?.details?.payableAmount
                                )
                            }
                        }
                        "process_result" -> {
                            Logger.error("process_result")
                            viewModel.stopTimer()
                            // optBoolean defaults to false, so an event without an error flag
                            // counts as a success.
                            val isError = data?.optBoolean("error") ?: false
                            val status =
                                (data?.optJSONObject("payload") ?: JSONObject()).optString("status")
                            if (!isError) {
                                viewModel.redirectRetry = true
                                viewModel.redirectFailureCounter = 0
                                viewModel.pollOnce = false
                                val msg = getString(R.string.processing)
                                showLoadingHideUI(msg)
                                changeLoadingTextAfter15Secs()
                                viewModel.redirectJuspay()
                            } else {
                                if (status == "backpressed") {
                                    Logger.error("backpressed " + data)
                                    viewModel.redirectRetry = false
                                    viewModel.redirectFailureCounter = 0
                                    viewModel.pollOnce = false
                                    viewModel.redirectJuspay()
                                    detailDialog?.show()
                                    payClicked = false
                                } else {
                                    viewModel.redirectRetry = true
                                    viewModel.redirectFailureCounter = 0
                                    viewModel.pollOnce = true
                                    val msg = getString(R.string.processing)
                                    showLoadingHideUI(msg)
                                    changeLoadingTextAfter15Secs()
                                    viewModel.redirectJuspay()
                                }
                            }
                        }
                        else -> {
                            viewModel.stopTimer()
                        }
                    }

                } catch (e: Exception) {
                    Logger.error("onEvent " + e)
                    viewModel.stopTimer()
                    hideLoadingOpaque()
                }
            }


        }
    }

    /**
     * The title parameter is added only when the offer name is not blank. Only spaces are replaced
     * by %20, and other characters pass through unchanged.
     */
    fun onShare() {
        var link = "https://links.example/share?pid=android&type=liteoffer"
        var uriString: String
        if (StringUtils.isNotBlank(viewModel.offerName)) {
            uriString =
                "$link&title=${viewModel.offerName?.replace(" ", "%20")}"
        } else {
            uriString = link
        }
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, uriString)
        // A failure to open the chooser is caught and shown as a toast.
        try {
            startActivity(
                Intent.createChooser(
                    sendIntent, "SHARE VIA"
                )
            )
        } catch (e: java.lang.Exception) {
            showCustomToast("Oops! Something went wrong", false)
        }
    }

    /**
     * Any emission from the payment timer means the SDK never reported back in time. The user gets
     * a toast and the activity finishes.
     */
    private fun observeTimerCallback() {
        viewModel.timerCallback.observe(viewLifecycleOwner) {
            Logger.debug("Timer observer started after 30 sec")
            Toast.makeText(
                activity,
                "Oops! Something went wrong",
                Toast.LENGTH_SHORT
            ).show()
            openUserFeed()
        }
    }

    override fun galleryClicked(position: Int, contents: ArrayList<String>) {
        // GalleryActivity receives a one-based position; for example, tapping item 0 passes 1.
        GalleryActivity.openActivity(requireActivity(), position + 1, contents)
    }

    /**
     * Runs on every successful offer load, so the adapter, button text and click listeners are
     * replaced each time. setupVideoView also sets up the player again, and with autoplay it
     * starts playback again.
     */
    private fun bindAPIData(data: OfferLiteResponse?) {

        olpViewedEvent(data?.gemsModel)

        setupVideoView(data?.landingPageDetails)

        setGemsInfoView(data?.gemsModel)

        binding.odpLiteRv.adapter = LiteImageAdapter(data?.landingPageDetails)
        binding.odpLiteB.text = getCtaTextOfferLite(data)

        binding.odpLiteB.setOnClickListener {
            handleCtaClick(data)
        }

        binding.crossIv.setOnClickListener {
            Logger.error("crossIv click")
            requireActivity().finish()
        }

        binding.shareIv.setOnClickListener {
            onShare()
        }

    }

    /**
     * The gems banner is only ever shown here. A null gemsModel leaves the layout as it already
     * was.
     */
    private fun setGemsInfoView(gemsModel: GemsModel?) {
        if (gemsModel != null) {
            binding.icGems.loadUrl(gemsModel.icon)
            binding.tvTitle.text = gemsModel.gems.toString()
            binding.tvGemsTitle.text = gemsModel.text
            val tint = ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), R.color.tp_cta_bg_color_4)
            )
            ViewCompat.setBackgroundTintList(binding.tpGemsLayout, tint)
            binding.gemsLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Only the first video file is used, and only when its name is not blank; otherwise the video
     * area is removed from layout.
     */
    private fun setupVideoView(landingPageDetails: LandingPageDetails?) {
        Logger.error("setupVideoView")
        if (StringUtils.isNotBlank(landingPageDetails?.videoFiles?.firstOrNull()?.name)) {
            binding.videoParentCl.visibility = View.VISIBLE
            val video = landingPageDetails?.videoFiles?.get(0)
            mvideo = video
            Logger.error("first video " + video)
            if (StringUtils.isNotBlank(video?.resolution)) {
                // The resolution is read as width:height, and the container height becomes screen
                // width times height over width. For example, "16:9" on a 1080 px wide screen
                // gives a ratio of 0.5625 and a height of 607 px.
                val split = video?.resolution?.split(":")
                Logger.error("ODP Lite video resolution " + split)
                val screenWidth = DeviceUtils.getDeviceWidth()
                val videoWidth = split?.get(0)?.toFloat() ?: 1f
                val videoHeight = split?.get(1)?.toFloat() ?: 0f
                val ratio = videoHeight / videoWidth
                Logger.error("ODP Lite video screenWidth " + screenWidth)
                Logger.error("ODP Lite video ratio " + ratio)
                //video parent height
                binding.videoParentCl.layoutParams.height = (screenWidth * ratio).toInt()
            }
            // The restart button stays hidden until onStatus reports state 15.
            binding.restartBtn.visibility = View.INVISIBLE
            Logger.error("video?.autoPlay " + video?.autoplay)
            // Autoplay starts playback at position 0 right away. Otherwise the player is prepared
            // without autoplay behind a play button, and tapping that button starts playback.
            if (video?.autoplay == true) {
                binding.playBtn.visibility = View.INVISIBLE
                playVideo(video, 0)
                isVideoStarted = true
            } else {
                binding.playBtn.visibility = View.VISIBLE
                setVideo(video)
                binding.playBtn.setOnClickListener {
                    binding.playBtn.visibility = View.INVISIBLE
                    playVideoNow(video)
                    isVideoStarted = true
                }
            }
            // The inverted flag is passed first and then stored, so each tap flips between sound
            // on and muted.
            binding.volumeBtn.setOnClickListener {
                volumeClicked(!volumeEnabled)
                volumeEnabled = !volumeEnabled
            }

            binding.restartBtn.setOnClickListener {
                binding.restartBtn.visibility = View.INVISIBLE
                SlikePlayer2.get().restart()
            }

            // The rect is reused on every scroll event; getLocalVisibleRect overwrites it with the
            // currently visible part of the container.
            val scrollBounds = Rect()
            binding.videoParentCl.getHitRect(scrollBounds)
            // A fully visible video changes nothing. A partly visible video plays once after
            // having been fully hidden. A fully hidden video pauses once after having been partly
            // visible. Play and pause happen only while isVideoStarted is true.
            binding.parentNsv.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (binding.videoParentCl.getLocalVisibleRect(scrollBounds)) {
                    if (binding.videoParentCl.getLocalVisibleRect(scrollBounds) && scrollBounds.height() >= binding.videoParentCl.height) {
                        Logger.error("ODPLITE VIDEO Fully APPEARS")
                        return@OnScrollChangeListener
                    } else {
                        Logger.error("ODPLITE VIDEO APPEARS videoHasAppeared? - $videoHasAppeared")
                        videoHasDisappeared = false
                        if (!videoHasAppeared) {
                            if (isVideoStarted) SlikePlayer2.get().play()
                            videoHasAppeared = true
                        }
                    }
                } else {
                    Logger.error("ODPLITE VIDEO Fully DISAPPEARED videoHasDisappeared? - $videoHasDisappeared")
                    videoHasAppeared = false
                    if (!videoHasDisappeared) {
                        if (isVideoStarted) SlikePlayer2.get().pause()
                        videoHasDisappeared = true
                    }
                }
            })
        } else {
            binding.videoParentCl.visibility = View.GONE
        }
    }

    /**
     * True means sound on: volumeClicked(true) unmutes the player and shows the unmute icon.
     */
    private var volumeEnabled = false
    /**
     * The parameter shadows the field, and this method never writes the field, so callers update
     * the field themselves.
     */
    private fun volumeClicked(volumeEnabled: Boolean) {
        Logger.error("volumeClicked volumeEnabled " + volumeEnabled)
        if (volumeEnabled) {
            binding.volumeBtn.setImageResource(R.drawable.ic_unmute)
            SlikePlayer2.get().mute(false)
        } else {
            binding.volumeBtn.setImageResource(R.drawable.ic_mute)
            SlikePlayer2.get().mute(true)
        }
    }

    /**
     * Prepares the player with autoplay off, starting at position 0 once the config loader's init
     * callback runs. The volume icon and mute state are applied at once, without waiting for that
     * callback.
     */
    private fun setVideo(video: OLPFile?) {
        volumeEnabled = video?.volumeEnabled == true
        Logger.error("volumeEnabled " + volumeEnabled)
        ConfigLoader.get().playerConfig.resizeMode = 1
        ConfigLoader.get().policyEnforceConfig.skipAds(true)
        ConfigLoader.get().playerConfig.isAutoPlay = false
        ConfigLoader.get().playerConfig.isMute = volumeEnabled
        ConfigLoader.get().init("SLIKE_API_KEY", false, false, "5.5.2") { _, _ ->
            doPlayVideo(video, 0)
        }
        if (volumeEnabled) volumeClicked(true)
        else volumeClicked(false)
    }

    /**
     * Used for autoplay and for resuming from onResume. It sets autoplay and seeks to resumePoint,
     * but does not change the mute setting or icon itself. onStatus applies them when it sees
     * state 6.
     */
    private fun playVideo(video: OLPFile?, resumePoint: Long = 0) {
        volumeEnabled = video?.volumeEnabled == true
        Logger.error("volumeEnabled " + volumeEnabled)
        ConfigLoader.get().playerConfig.resizeMode = 1
        ConfigLoader.get().policyEnforceConfig.skipAds(true)
        ConfigLoader.get().playerConfig.isAutoPlay = true
        ConfigLoader.get().init("SLIKE_API_KEY", false, false, "5.5.2") { _, _ ->
            doPlayVideo(video, resumePoint)
            Logger.debug("playVideo  mediaConfig " + mediaConfig?.poster)
        }
    }

    private fun playVideoNow(video: OLPFile?) {
        volumeEnabled = video?.volumeEnabled == true
        Logger.error("volumeEnabled " + volumeEnabled)
        ConfigLoader.get().playerConfig.resizeMode = 1
        ConfigLoader.get().policyEnforceConfig.skipAds(true)
        ConfigLoader.get().playerConfig.isAutoPlay = false
        ConfigLoader.get().playerConfig.isMute = volumeEnabled
        ConfigLoader.get().init("SLIKE_API_KEY", false, false, "5.5.2") { _, _ ->
            doPlayVideo(video)
        }
        if (volumeEnabled) volumeClicked(true)
        else volumeClicked(false)
    }

    /**
     * Stops whatever the shared player is doing and loads the video by its name into this
     * fragment's player view. The second value of the pair is the resume position, and status
     * callbacks come back to this fragment.
     */
    private fun doPlayVideo(video: OLPFile?, resumePoint: Long = 0) {
        mediaConfig = MediaConfig()
        mediaConfig?.slikeID = video?.name
        var renderingObjects = RenderingObjects(binding.olpSlikePlayerV.id, binding.olpSlikePlayerV)
        SlikePlayer2.get().stop()
        SlikePlayer2.get().playMedia(mediaConfig, renderingObjects, Pair(0, resumePoint), this@OdpLiteFragment)
        Logger.debug("OLP RenderingObjects " + " playVideo 1111 ... video?.name  " + (video?.name) + "  " + binding.olpSlikePlayerV.id + "    ")
    }

    /**
     * Written in onPause from the player's position and used by onResume to continue from the same
     * point.
     */
    private var resumePoint: Long = 0

    /**
     * Replays from the saved position after a 100 ms delay, but only if the video is visible, no
     * sheet is open, playback had started and no payment is under way.
     */
    override fun onResume() {
        super.onResume()
        Logger.debug(TAG, "onResume resumePoint " + resumePoint + "     isVideoStarted   " + isVideoStarted)
        if (binding.videoParentCl.visibility == View.VISIBLE) {
            if (detailDialog != null && detailDialog?.isShowing == true) return
            if (isVideoStarted && !payClicked) {
                Handler(Looper.getMainLooper()).postDelayed({
                    playVideo(mvideo, resumePoint)
                }, 100L)
            }
        }
    }

    /**
     * Saves the position only when playback had started, so resumePoint keeps its previous value
     * otherwise.
     */
    override fun onPause() {
        super.onPause()
        if (binding.videoParentCl.visibility == View.VISIBLE) {
            if (isVideoStarted) {
                SlikePlayer2.get().pause()
                resumePoint = SlikePlayer2.get().position
            }
        }
    }

    /**
     * The landing page's plain cta text, when present, wins over the CTA details label. If both
     * are absent, the result is an empty string.
     */
    private fun getCtaTextOfferLite(offerLiteResponse: OfferLiteResponse?): String {
        var ctaText: String = offerLiteResponse?.landingPageDetails?.ctaDetails?.label ?: ""
        offerLiteResponse?.landingPageDetails?.cta?.let {
            ctaText = it
        }
        return ctaText
    }

    private fun olpButtonClicked(offerLiteResponse: OfferLiteResponse?) {
        var eventMap = HashMap<String, Any?>()
        eventMap[getString(R.string.olp_name)] =
            viewModel.offerName
        eventMap[getString(R.string.ct_cta_text)] =
            getCtaTextOfferLite(offerLiteResponse)
        eventMap[getString(R.string.ct_source_origin)] =
            BralaTroConstants.OLP_SOURCE
        eventMap[getString(R.string.Purchased)] = (offerLiteResponse?.purchased)
        CommonEvent.fireClevertapEvent(
            activity,
            getString(R.string.olp_button_clicked),
            eventMap,
            viewModel.lvUserDetailsResponse
        )
    }

    /**
     * Gems properties are added only when the offer carries a gems model, and the prompt-viewed
     * key is stored as its own value.
     */
    private fun olpViewedEvent(gemsModel: GemsModel?) {
        val eventData = HashMap<String, Any?>()
        eventData[getString(R.string.olp_name)] = viewModel.offerName
        eventData[getString(R.string.ct_source_origin)] = BralaTroConstants.OLP_SOURCE
        gemsModel?.let {
            eventData[EventKeys.TP_GEMS_PROMPT_VIEWED] = EventKeys.TP_GEMS_PROMPT_VIEWED
            eventData[EventKeys.TP_GEMS_PROMPT_VALUE] = it.gems
        }

        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            viewModel.lvUserDetailsResponse,
            BralaTroConstants.OLP_SOURCE,
            eventData as HashMap<String, Any>,
            pageTemplate = PageTemplate.ODP_LITE,
            offerName = viewModel.offerName ?: ""
        )
    }

    private fun getOfferDetailsFailure(errorMsg: String?) {
        showRetryView(errorMsg)
    }

    /**
     * Fills the shared error layout for an offer load failure. Its retry button refetches the
     * offer, which replaces any retry action set by the payment observers.
     */
    private fun showRetryView(msg: String?) {
        UiUtils.getInstance()
            .setErrorResources(
                "OOPS", binding.errorIv, binding.errorTv, binding.errorSubTv
            )
        binding.errorSubTv.text = msg
        binding.retryB.setOnClickListener {
            viewModel.getOfferDetails()
        }
        binding.errorL.visibility = View.VISIBLE
    }

    private fun hideRetryView() {
        binding.errorL.visibility = View.GONE
    }

    /**
     * Hands the target offer name and journey type back to the hosting activity as RESULT_OK and
     * finishes it, so the caller decides where to go next.
     */
    private fun openOfferDetail(targetOfferName: String?, journeyType: String? = null) {
        Logger.error("openOfferDetail targetOfferName " + targetOfferName)
        val intent = Intent()
        intent.putExtra(BralaTroConstants.OFFERING_NAME, targetOfferName)
        intent.putExtra(BralaTroConstants.JOURNEY_TYPE, journeyType)
        requireActivity().setResult(RESULT_OK, intent)
        requireActivity().finish()
    }

    /**
     * Returns whatever the payment holder reports for the back press, or false when there is no
     * holder.
     */
    override fun onBackpressed(): Boolean {
        return hyperInstanceHolder?.handleBackPress() ?: false
    }

    private fun initJustPaySDK(juspayInitPayload: JSONObject) {
        hyperInstanceHolder?.initiateSDK(juspayInitPayload)
        // The flag is set as soon as initiation is requested, without waiting for the SDK's
        // initiate_result event.
        isSdkInit = true
    }

    /**
     * A null response is ignored. Otherwise the user details are replaced and the offer is fetched
     * again, which rebinds the screen on success.
     */
    override fun onSubscriptionPaymentResult(userDetailsResponse: GetUserDetailsResponse?) {
        userDetailsResponse?.let {
            viewModel.lvUserDetailsResponse = it
            viewModel.getOfferDetails()
        }
    }

    /**
     * Only finishes the hosting activity.
     */
    private fun openUserFeed() {
        activity?.finish()
    }

    private fun showErrorAlertDialog(message: String?) {
        val theme = if (BralaTroConstants.IS_DARK_THEME) R.style.AlertDialogDark else R.style.AlertDialogLight
        // The dialog is skipped while the activity is finishing or destroyed. It cannot be
        // cancelled, so its button is the only way out, and that button finishes the activity.
        if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
            AlertDialog.Builder(requireActivity(), theme)
                .setMessage(message ?: "Oops! Something went wrong")
                .setPositiveButton(R.string.yes) { _, _ ->
                    openUserFeed()
                }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Acts only when redirectRetry is true, so after a back press the redirect result is ignored.
     * On success, polling starts.
     */
    private fun observeRedirectJuspay() {
        viewModel.redirectJuspayResponse.observe(viewLifecycleOwner) {
            Logger.error("redirectJuspayResponse " + it.data)
            when (it) {
                is Resource.Success -> {
                    Logger.error("redirectJuspayResponse Success")
                    if (viewModel.redirectRetry) {
                        viewModel.startPolling()
                    }
                }
                is Resource.ApiError -> {
                    Logger.error("redirectJuspayResponse Error")
                    if (viewModel.redirectRetry) {
                        // Each error starts polling and retries the redirect while the counter
                        // stays below 3. From 0, the first error gives 1 and the second gives 2,
                        // and both retry. The third gives 3 and only polls, so the redirect is
                        // called at most three times per payment attempt.
                        viewModel.redirectFailureCounter += 1
                        if (viewModel.redirectFailureCounter < 3) {
                            viewModel.redirectJuspay()
                        }
                        viewModel.startPolling()
                    }
                }
                is Resource.Loading -> {

                }
                else -> {}
            }
        }
    }

    private fun observePollingConfigResponse() {
        viewModel.pollingConfigResponse.observe(viewLifecycleOwner) {
            Logger.error("pollingConfigResponse " + it.data)
            when (it) {
                is Resource.Success -> {
                    Logger.error("pollingConfigResponse Success")
                }
                is Resource.ApiError -> {
                    Logger.error("pollingConfigResponse Error")
                }
                is Resource.Loading -> {

                }
                else -> {}
            }
        }
    }

    /**
     * The CTA action is stored from every emission, so an error or missing data sets it to null,
     * which redirectionalFlow treats like a home redirect. An API error counts as a non-terminal
     * result.
     */
    private fun observePollingResponse() {
        viewModel.pollingResponse.observe(viewLifecycleOwner) {
            Logger.error("pollingResponse " + it.data)
            viewModel.action = it.data?.userDisplayMessage?.cta?.action
            when (it) {
                is Resource.Success -> {
                    Logger.error("pollingResponse Success")
                    checkPollingStatus(it.data)
                }
                is Resource.ApiError -> {
                    Logger.error("pollingResponse Error")
                    checkPollingStatus(null)
                }
                is Resource.Loading -> {

                }
                else -> {}
            }
        }

        // A successful single poll also stops the repeating scheduler before the status is
        // checked. Errors here are only logged.
        viewModel.singlePollingResponse.observe(viewLifecycleOwner) {
            Logger.error("singlePollingResponse " + it.data)
            viewModel.action = it.data?.userDisplayMessage?.cta?.action
            when (it) {
                is Resource.Success -> {
                    Logger.error("singlePollingResponse Success")
                    viewModel.stopPollingScheduler()
                    checkPollingStatus(it.data)
                }
                is Resource.ApiError -> {
                    Logger.error("singlePollingResponse Error")
                }
                is Resource.Loading -> {

                }
                else -> {}
            }
        }
    }

    /**
     * A terminal status stops polling. SUCCESS goes to the gems screen when gems details exist, or
     * straight to success gratification. FAILED opens the failure screen, and any other terminal
     * status opens the pending screen. A non-terminal or null result opens the pending screen only
     * in one-time polling mode; otherwise it waits for the next poll.
     */
    private fun checkPollingStatus(data: PollingResponse?) {
        if (data?.terminalStatus == true) {
            viewModel.stopPollingScheduler()
            if (data.status == "SUCCESS") {
                if (data.tpGemsDetail != null) {
                    activity?.apply {
                        RedirectionAppFlowsUtil.startAfterPurchaseSuccessGemsFlow(
                            activity = this,
                            launcher = gemsSuccessScreenResultLauncher,
                            data.tpGemsDetail,
                            backPressedAllowed = false
                        )
                    }
                } else {
                    startPaymentGratificationFlow(data)
                }
            } else if (data.status == "FAILED") {
                viewModel.gratifyEvent(
                    "FAILURE",
                    viewModel.offerLiteResponseLiveData.value?.data?.targetOfferName,
                    viewModel.offerLiteResponseLiveData.value?.data?.details?.payableAmount
                )
                //FAILED
                MicroPaymentGratificationActivity.openActivity(
                    requireActivity(),
                    gratificationLauncher,
                    PaymentStatus.PAYMENT_FAILURE,
                    data,
                    viewModel.lvUserDetailsResponse,
                    viewModel.offerLiteResponseLiveData.value?.data?.targetOfferName,
                    viewModel.createOrderResponse.value?.data?.orderId
                )
            } else {
                //PENDING
                viewModel.gratifyEvent(
                    "PENDING",
                    viewModel.offerLiteResponseLiveData.value?.data?.targetOfferName,
                    viewModel.offerLiteResponseLiveData.value?.data?.details?.payableAmount
                )
                MicroPaymentGratificationActivity.openActivity(
                    requireActivity(),
                    gratificationLauncher,
                    PaymentStatus.PAYMENT_PENDING,
                    data,
                    viewModel.lvUserDetailsResponse,
                    viewModel.offerLiteResponseLiveData.value?.data?.targetOfferName,
                    viewModel.createOrderResponse.value?.data?.orderId
                )
            }
        } else {
            if (viewModel.pollOnce) {
                //ie one time polling
                viewModel.gratifyEvent(
                    "PENDING",
                    viewModel.offerLiteResponseLiveData.value?.data?.targetOfferName,
                    viewModel.offerLiteResponseLiveData.value?.data?.details?.payableAmount
                )
                //PENDING
                MicroPaymentGratificationActivity.openActivity(
                    requireActivity(),
                    gratificationLauncher,
                    PaymentStatus.PAYMENT_PENDING,
                    data,
                    viewModel.lvUserDetailsResponse,
                    viewModel.offerLiteResponseLiveData.value?.data?.targetOfferName,
                    viewModel.createOrderResponse.value?.data?.orderId
                )
            }

        }
    }

    /**
     * Records the success event and opens the success screen, passing the order id from the
     * create-order response.
     */
    private fun startPaymentGratificationFlow(data: PollingResponse) {
        viewModel.gratifyEvent(
            "SUCCESS",
            viewModel.offerLiteResponseLiveData.value?.data?.targetOfferName,
            viewModel.offerLiteResponseLiveData.value?.data?.details?.payableAmount
        )

        MicroPaymentGratificationActivity.openActivity(
            requireActivity(),
            gratificationLauncher,
            PaymentStatus.PAYMENT_SUCCESS,
            data,
            viewModel.lvUserDetailsResponse,
            viewModel.offerLiteResponseLiveData.value?.data?.targetOfferName,
            viewModel.createOrderResponse.value?.data?.orderId
        )
    }

    /**
     * Only PRODUCT_PAGE keeps the user here, by hiding the waiting overlay and reopening the
     * sheet. HOME_PAGE, null and any other action finish the activity.
     */
    private fun redirectionalFlow(action: String?) {
        if (action == "HOME_PAGE") {
            openUserFeed()
        } else if (action == "PRODUCT_PAGE") {
            Logger.debug("SHOW_PRODUCT_PAGE")
            binding.waiting.visibility = View.GONE
            detailDialog?.show()
        } else {
            openUserFeed()
        }
    }

    private fun showLoadingHideUI(msg: String) {
        // Loads the waiting image and sets the message before making the overlay visible.
        binding.layoutWaiting.progressIv.loadUrl(Images.POLLING.toString())
        binding.layoutWaiting.waitingTv.text = msg
        binding.waiting.visibility = View.VISIBLE

    }

    private fun hideLoadingUnHideUI() {
        binding.waiting.visibility = View.GONE
    }

    /**
     * Only three player states are acted on, and the rest are just logged. State 6 applies the
     * stored volume setting. State 15 shows the restart button, hides play and clears
     * isVideoStarted, so the scroll listener, onResume and onPause stop driving the player. State
     * 20 logs the status.
     */
    override fun onStatus(state: Int, status: Status?) {
        Logger.error("odp lite video status: ${K.getPlayerStateName(state)}(${status?.id}) (${status?.position}:${status?.duration})")
        when (state) {
            6 -> {
                if (volumeEnabled) volumeClicked(true)
                else volumeClicked(false)
            }

            15 -> {
                binding.restartBtn.visibility = View.VISIBLE
                binding.playBtn.visibility = View.INVISIBLE
                isVideoStarted = false
            }

            20 -> {
                Logger.error("status " + status)
            }
        }
    }

}
