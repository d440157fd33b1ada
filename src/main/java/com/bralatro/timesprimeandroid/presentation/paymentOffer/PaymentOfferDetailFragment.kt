/*
 * Renders a payment offer landing page and runs its purchase. Arguments supply the offer name,
 * user details and ids, and PaymentOfferViewModel loads the offer details and the user's CTA: the
 * details draw the video and image list, and the CTA draws the button and gems strip. A CTA tap or
 * the bottom sheet's pay callback branches by action and offer type into detail screens, login,
 * subscription payment, ticket slot and user detail fragments, a web form, or order creation. Paid
 * orders go through the Juspay SDK, then a redirect call and status polling, whose terminal result
 * opens a gratification activity that decides where the user lands.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.callbacks.GalleryListener
import app.data.resource.Resource
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventPropertyKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.constants.LoginSourceType
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.constants.PaymentOfferType
import com.bralatro.timesprimeandroid.constants.PaymentStatus
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.LandingPageDetails
import com.bralatro.timesprimeandroid.data.model.OLPFile
import com.bralatro.timesprimeandroid.data.model.PaymentOfferOtherDetails
import com.bralatro.timesprimeandroid.data.model.PaymentOfferResponse
import com.bralatro.timesprimeandroid.data.model.PollingResponse
import com.bralatro.timesprimeandroid.data.model.TicketingFormInfo
import com.bralatro.timesprimeandroid.data.model.TicketingSlot
import com.bralatro.timesprimeandroid.databinding.FragmentODPLightBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.offerDetails.GalleryActivity
import com.bralatro.timesprimeandroid.offerDetails.OfferDetailsFragment
import com.bralatro.timesprimeandroid.offerDetails.adapter.LiteImageAdapter
import com.bralatro.timesprimeandroid.presentation.bundleOffer.OlpBundleSuccessFragment
import com.bralatro.timesprimeandroid.presentation.gratification.MicroPaymentGratificationActivity
import com.bralatro.timesprimeandroid.presentation.payment.juspay.HyperServicesHolder
import com.bralatro.timesprimeandroid.presentation.paymentSummary.PaymentSummaryFragment
import com.bralatro.timesprimeandroid.presentation.unusedOffer.SwipePagingController
import com.bralatro.timesprimeandroid.startSubscriptionPaymentFlow
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.DeviceUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.setOnClickListener
import com.bralatro.timesprimeandroid.views.WebViewFragment
import `in`.juspay.hypersdk.core.MerchantViewType
import `in`.juspay.hypersdk.data.JuspayResponseHandler
import `in`.juspay.hypersdk.ui.HyperPaymentsCallback
import `in`.slike.player.v3.SlikePlayer2
import `in`.slike.player.v3core.Config
import `in`.slike.player.v3core.ConfigLoader
import `in`.slike.player.v3core.IMediaStatus
import `in`.slike.player.v3core.K
import `in`.slike.player.v3core.Status
import `in`.slike.player.v3core.configs.MediaConfig
import `in`.slike.player.v3core.ui.RenderingObjects
import `in`.slike.player.v3core.utils.Pair
import `in`.slike.player.v3core.utils.SAException
import logging.Logger
import org.apache.commons.lang3.StringUtils
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

/**
 * Acts as the listener for the gallery, the video player and each child screen (ticket slot, user
 * detail, booking detail, bundle success), so every child calls back into this fragment. The
 * fragment in turn forwards cross, back, submit and visibility events to its own Listener.
 */
class PaymentOfferDetailFragment : HiltPaymentOfferDetailFragment(), GalleryListener,
    IMediaStatus, TicketSlotFragment.TicketSlotListener, TicketUserDetailFragment.TicketUserDetailListener,
    TicketingBookingDetailFragment.Listener, OlpBundleSuccessFragment.OfferListener {
    /**
     * Filled from the arguments in getParcelableData. setupApiCalls and showRetryView read its
     * variantId. A later login or subscription result updates viewModel.lvUserDetailsResponse but
     * leaves this field as it came in.
     */
    var userDetailResponse: GetUserDetailsResponse? = null
    private lateinit var binding: FragmentODPLightBinding
    /**
     * Set once the user has entered a purchase step: Juspay order details arrived, the web form
     * opened or the ticket slot screen opened. While it is true, the bottom-sheet dismiss listener
     * pauses the video instead of resuming it. onResume and a Juspay backpress clear it.
     */
    private var payClicked = false
    private var mediaConfig: MediaConfig? = null
    /**
     * Set only by newInstance. Every use goes through a safe call, so when it is null the event is
     * dropped.
     */
    private var listener: Listener? = null
    private var isJusPayEarlyLoadingEnabled = false
    /**
     * Created by initializeHyperServicesHolder during setupApiCalls. In onDestroy it is reset
     * against the activity and then nulled. All calls on it are safe calls, so they are skipped
     * once it is null.
     */
    private var hyperInstanceHolder: HyperServicesHolder? = null
    /**
     * True once the SDK counts as initiated, either because the holder already was at creation or
     * because initJustPaySDK ran. The create-order observer uses it to choose between fetching
     * Juspay order details at once and first initialising the backend.
     */
    private var isSdkInit = false
    /**
     * Records that an order is waiting on SDK initialisation. The init observer then fetches that
     * order's details and clears the flag. On an init failure, the retry view appears only while
     * this flag is set.
     */
    private var callProceed = false
    /**
     * True after playback was started by autoplay or by the play button, and false once the player
     * reports state 15. It gates play and pause on scroll, on dialog dismiss, and in onPause and
     * onResume.
     */
    private var isVideoStarted = false
    /**
     * The offer-details bottom sheet. It is kept so later purchase steps can dismiss it and a
     * backpress out of the Juspay screen can show it again.
     */
    var detailDialog: PaymentOfferBottomSheet? = null
    /**
     * Player position saved in onPause. playVideo from onResume and setVideo both start from it,
     * so playback continues where it stopped.
     */
    private var resumePoint: Long = 0
    /**
     * Starts from the video's volumeEnabled and is toggled by the volume button.
     * volumeClicked(true) unmutes the player, so true means sound on. It is reapplied when the
     * player reports state 6.
     */
    private var volumeEnabled = false
    /**
     * Held so startOdp1Flow can skip adding a second copy while one is still added.
     */
    private var offerDetailFragment: OfferDetailsFragment? = null
    /**
     * First video file of the landing page, picked in setupVideoView. onResume uses it to restart
     * playback.
     */
    private var mvideo: OLPFile? = null

    /**
     * Fragment-scoped state: offer details, CTA, order, Juspay and polling responses, plus the
     * flags that steer redirects and polling.
     */
    val viewModel: PaymentOfferViewModel by viewModels()
    /**
     * Activity-scoped, so it is shared with the child screens. It carries order creation, ticket
     * form details, user details, the selected slot and the child-finished signal.
     */
    val sharedViewModel: PaymentOfferSharedViewModel by activityViewModels()

    /**
     * Edge flags for the scroll listener. Each flag is cleared by the opposite transition. Play or
     * pause runs only when the flag was clear, so each fires once per transition and not on every
     * scroll event.
     */
    private var videoHasAppeared = true
    private var videoHasDisappeared = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read before any view or observer exists, so the offer name and user
        // details are already in both view models when setupApiCalls runs.
        getParcelableData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentODPLightBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before setupApiCalls starts the requests whose results they
        // handle.
        setupObservers()
        setupApiCalls()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the Juspay holder from the activity before dropping the reference.
        // requireActivity is usable here because onDestroy runs before the fragment detaches.
        hyperInstanceHolder?.resetActivity(requireActivity())
        hyperInstanceHolder = null
        // The player is a process-wide singleton, so it is stopped explicitly when this page goes
        // away.
        SlikePlayer2.get().stop()
    }

    /**
     * Runs on every successful details response, so the video setup, the image adapter and the
     * cross and share listeners are rebuilt each time the details load.
     */
    private fun bindAPIData(data: PaymentOfferResponse?) {
        setupVideoView(data?.landingPageDetails)
        binding.odpLiteRv.adapter = LiteImageAdapter(data?.landingPageDetails)
        binding.crossIv.setOnClickListener {
            Logger.error("crossIv click")
            // The cross button finishes the whole host activity, not just this fragment.
            requireActivity().finish()
        }
        binding.shareIv.setOnClickListener {
            onShare()
        }
    }

    /**
     * Replaces the waiting text after 15 seconds, but only if the fragment is still added and the
     * waiting overlay is still visible. Each call posts its own delayed task, and none is
     * cancelled, so repeated calls each run their check.
     */
    private fun changeLoadingTextAfter15Secs() {
        Handler().postDelayed({
            if (isAdded && binding.waiting.isVisible) {
                binding.layoutWaiting.waitingTv.text = getString(R.string.still_processing)
            }
        }, 15000)
    }

    /**
     * Turns one poll result into a screen. A terminal response stops the scheduler and opens the
     * gratification activity as success (or the gems success flow first when gems details exist),
     * failure, or pending for any other status. A non-terminal or null response opens pending only
     * when pollOnce is set; otherwise nothing happens and polling goes on.
     */
    private fun checkPollingStatus(pollingResponse: PollingResponse?) {
        if (pollingResponse?.terminalStatus == true) {
            viewModel.stopPollingScheduler()
            if (pollingResponse.status == "SUCCESS") {
                // With gems details the gems success screen is shown first.
                // gemsSuccessScreenResultLauncher starts the success gratification once that
                // screen returns RESULT_OK.
                if (pollingResponse.tpGemsDetail != null) {
                    activity?.let {
                        RedirectionAppFlowsUtil.startAfterPurchaseSuccessGemsFlow(
                            it,
                            gemsSuccessScreenResultLauncher, pollingResponse.tpGemsDetail, false
                        )
                    }
                } else {
                    startPaymentGratificationFlow(pollingResponse)
                }
            } else if (pollingResponse.status == "FAILED") {
                viewModel.gratifyEvent(
                    "FAILURE",
                    viewModel.offerName,
                    viewModel.slotSelected.value?.footer?.payablePrice
                )
                // Every gratification screen reports back through gratificationLauncher, whose
                // result code picks the next step.
                MicroPaymentGratificationActivity.openActivity(
                    requireActivity(),
                    gratificationLauncher,
                    PaymentStatus.PAYMENT_FAILURE,
                    pollingResponse,
                    viewModel.lvUserDetailsResponse,
                    viewModel.lvPaymentOfferDetailResponse.value?.data?.targetOfferName,
                    viewModel.createOrderResponse.value?.data?.orderId
                )
            } else {
                viewModel.gratifyEvent(
                    "PENDING",
                    viewModel.offerName,
                    viewModel.slotSelected.value?.footer?.payablePrice
                )
                //open pending
                MicroPaymentGratificationActivity.openActivity(
                    requireActivity(),
                    gratificationLauncher,
                    PaymentStatus.PAYMENT_PENDING,
                    pollingResponse,
                    viewModel.lvUserDetailsResponse,
                    viewModel.lvPaymentOfferDetailResponse.value?.data?.targetOfferName,
                    viewModel.createOrderResponse.value?.data?.orderId
                )
            }
        } else if (viewModel.pollOnce) {
            // Reached with pollOnce set, meaning the SDK reported a non-backpress error. Pending
            // is shown after this single non-terminal or missing poll; the scheduler is not
            // stopped in this branch.
            viewModel.gratifyEvent(
                "PENDING",
                viewModel.offerName,
                viewModel.slotSelected.value?.footer?.payablePrice
            )
            MicroPaymentGratificationActivity.openActivity(
                requireActivity(),
                gratificationLauncher,
                PaymentStatus.PAYMENT_PENDING,
                pollingResponse,
                viewModel.lvUserDetailsResponse,
                viewModel.lvPaymentOfferDetailResponse.value?.data?.targetOfferName,
                viewModel.createOrderResponse.value?.data?.orderId
            )
        }
    }

    /**
     * Order creation goes through the shared view model. The result comes back through
     * observeCreateOrder, which copies it into viewModel.createOrderResponse.
     */
    private fun createOrder() {
        Logger.debug("CREATE_ORDER_API")
        sharedViewModel.createOrder(
            viewModel.lvPaymentOfferDetailResponse.value?.data,
            viewModel.offerName
        )
    }

    /**
     * Fires the CTA-clicked analytics event. The offer name is stored under two keys: a string
     * resource key and EventPropertyKeys.OFFER_NAME.
     */
    private fun detailCtaClickedEvent(details: PaymentOfferOtherDetails?) {
        val analyticsMap = HashMap<String, Any?>()
        analyticsMap[getString(R.string.olp_name)] = viewModel.offerName
        analyticsMap[getString(R.string.ct_cta_text)] = details?.cta
        analyticsMap[getString(R.string.ct_source_origin)] = BralaTroConstants.OLP_SOURCE
        analyticsMap[EventPropertyKeys.OFFER_NAME.keyName] = viewModel.offerName
        CommonEvent.fireAnalyticsEvent(
            activity,
            Event.EVENT_LIGHT_ODP_CTA_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT, PageTemplate.PAYMENT_OFFER_OLP,
            BralaTroConstants.OLP_SOURCE, viewModel.lvUserDetailsResponse, analyticsMap
        )
    }


    /**
     * Stops whatever the shared player is playing, then starts the video named by the file. It
     * renders into olpSlikePlayerV with resumePoint as the second value of the position pair.
     * Player state changes arrive in onStatus because this fragment is passed as the status
     * listener. The config is kept in mediaConfig.
     */
    private fun doPlayVideo(video: OLPFile?, resumePoint: Long = 0) {
        mediaConfig = MediaConfig().apply {
            slikeID = video?.name
        }
        val renderingObjects = RenderingObjects(binding.olpSlikePlayerV.id, binding.olpSlikePlayerV)
        SlikePlayer2.get().stop()
        SlikePlayer2.get().playMedia(
            mediaConfig, renderingObjects, Pair(0,resumePoint), this@PaymentOfferDetailFragment
        )
        Logger.debug("PLAY do playvideo")
        Logger.debug(TAG, " offer detail doPlayVideo ...  video?.name  " + video?.name + "   ")
    }

    /**
     * Builds the callback passed to processSDK. Only onEvent carries logic; the merchant view and
     * web view client hooks return null.
     */
    private fun generateHyperPaymentsCallback(): HyperPaymentsCallback {
        return object : HyperPaymentsCallback {
            override fun onStartWaitingDialogCreated(view: View?) {
            }

            override fun onEvent(data: JSONObject?, handler: JuspayResponseHandler?) {
                Logger.error("onEvent data $data")
                // Every raw event is stored on the view model, whichever branch handles it below.
                viewModel.juspayData = data
                try {
                    // optString yields an empty string for a missing key. A payload without an
                    // event name therefore reaches the else branch of the when and only stops the
                    // timer.
                    val event: String? = data?.optString("event")
                    if (data != null && event != null) {
                        when (event) {
                            "log_stream" -> {
                                // Only log_stream events with the label payment_instrument_group
                                // are used: their value.pig_name becomes the payment mode for the
                                // payment-mode analytics event. A missing payload or value falls
                                // back to an empty JSON object, so the lookups yield empty
                                // strings.
                                val innerPayload: JSONObject = data.optJSONObject("payload")
                                    ?: JSONObject()
                                Logger.error("innerPayload $innerPayload")
                                val label = innerPayload.optString("label")
                                Logger.error("label $label")
                                if (label == "payment_instrument_group") {
                                    val value = innerPayload.optJSONObject("value") ?: JSONObject()
                                    Logger.error("value $value")
                                    val pigName = value.optString("pig_name")
                                    Logger.error("pig_name $pigName")
                                    viewModel.paymentMode = pigName
                                    viewModel.paymentModeEvent(
                                        viewModel.offerName,
                                        viewModel.slotSelected.value?.footer?.payablePrice
                                    )
                                }
                            }
                            "hide_loader" -> {
                                // The SDK's own screen is ready, so the timeout timer is
                                // cancelled, the opaque loader is dropped and the payment-screen
                                // event is logged.
                                viewModel.stopTimer()
                                Logger.debug("HIDE_LOADING")
                                hideLoadingOpaque()
                                viewModel.paymentScreenEvent(
                                    viewModel.offerName,
                                    viewModel.slotSelected.value?.footer?.payablePrice
                                )
                            }
                            "process_result" -> {
                                // Every branch calls redirectJuspay. The flags set just before it
                                // tell observeRedirectJuspay whether to retry and poll, and tell
                                // checkPollingStatus whether one non-terminal poll should already
                                // show pending. With error=true and status backpressed, no polling
                                // follows and the sheet returns. With error=true and any other
                                // status, pollOnce is set. With error=false, polling runs until a
                                // terminal status.
                                viewModel.stopTimer()
                                val error = data.optBoolean("error")
                                val innerPayload: JSONObject = data.optJSONObject("payload")
                                    ?: JSONObject()
                                val pStatus: String = innerPayload.optString("status")
                                if (error) {
                                    if (pStatus == "backpressed") {
                                        Logger.error("backpressed $data")
                                        viewModel.redirectRetry = false
                                        viewModel.redirectFailureCounter = 0
                                        viewModel.pollOnce = false
                                        viewModel.redirectJuspay()
                                        // The user backed out of the SDK. Showing the sheet again
                                        // and clearing payClicked lets the video resume when the
                                        // sheet is dismissed.
                                        detailDialog?.show()
                                        payClicked = false
                                    } else {
                                        viewModel.redirectRetry = true
                                        viewModel.redirectFailureCounter = 0
                                        viewModel.pollOnce = true
                                        // Covers the page with the waiting overlay while the
                                        // redirect and polling run. Its text changes if it is
                                        // still up after 15 seconds.
                                        showLoadingHideUI(getString(R.string.processing))
                                        changeLoadingTextAfter15Secs()
                                        viewModel.redirectJuspay()
                                    }
                                } else {
                                    viewModel.redirectRetry = true
                                    viewModel.redirectFailureCounter = 0
                                    viewModel.pollOnce = false
                                    showLoadingHideUI(getString(R.string.processing))
                                    changeLoadingTextAfter15Secs()
                                    viewModel.redirectJuspay()
                                }

                            }
                            "initiate_result" -> {
                                // initiate_result is only logged. isSdkInit was already set when
                                // initiateSDK was called.
                                Logger.error("initiate_result $data")

                            }
                            else -> {
                                // Any other event name, including an empty one, cancels the
                                // timeout timer.
                                viewModel.stopTimer()
                            }
                        }
                    } else {
                        viewModel.stopTimer()
                    }
                } catch (e: Exception) {
                    // A failure while handling an event cancels the timer and hides the opaque
                    // loader.
                    Logger.error("onEvent $e")
                    viewModel.stopTimer()
                    hideLoadingOpaque()
                }
            }

            override fun getMerchantView(viewGroup: ViewGroup, mViewType: MerchantViewType): View? {
                return null
            }

            override fun createJuspaySafeWebViewClient(): WebViewClient? {
                return null
            }
        }
    }

    private fun getOfferDetailsFailure(error: String) {
        showRetryView(error)
    }

    /**
     * Copies each argument that is present into the view models. The offer name goes to both view
     * models; Bundle.getString returns the "" default when the value was stored as null. ORDER_ID
     * and SUBSCRIPTION_ID are read every time and stay null when absent.
     */
    private fun getParcelableData() {
        arguments?.let { bundle ->
            if (bundle.containsKey(BralaTroConstants.OFFERING_NAME)) {
                bundle.getString(BralaTroConstants.OFFERING_NAME, "").also {
                    viewModel.offerName = it
                    sharedViewModel.setOfferName(it)
                }
            }
            if (bundle.containsKey("GET_USER_DETAILS_RESPONSE")) {
                userDetailResponse = bundle.getParcelable("GET_USER_DETAILS_RESPONSE")
                viewModel.lvUserDetailsResponse = userDetailResponse
                sharedViewModel.setUserDetailsResponse(userDetailResponse)
            }
            viewModel.orderId = bundle.getString("ORDER_ID", null)
            viewModel.subscriptionId = bundle.getString("SUBSCRIPTION_ID", null)
        }
    }

    private fun getTicketSlotWebFormDetails() {
        sharedViewModel.getTicketSlotFormDetails()
    }

    /**
     * Hides the CTA-area error view; it is separate from the page-level errorL.
     */
    private fun hideCtaRetryView() {
        binding.ctaErrorL.visibility = View.GONE
    }

    /**
     * Hides the opaque loader. The waiting overlay with text is a separate view, hidden by
     * hideLoadingUnHideUI.
     */
    private fun hideLoadingOpaque() {
        binding.loading.visibility = View.GONE
    }

    private fun hideLoadingUnHideUI() {
        binding.waiting.visibility = View.GONE
    }

    private fun hideRetryView() {
        binding.errorL.visibility = View.GONE
    }

    /**
     * The SDK is marked initialised as soon as initiateSDK returns, without waiting for the SDK's
     * initiate_result event, which onEvent only logs.
     */
    private fun initJustPaySDK(juspayInitPayload: JSONObject) {
        hyperInstanceHolder?.initiateSDK(juspayInitPayload)
        Logger.debug(TAG, " initJustPaySDK hyperInstanceHolder isInitiated >>> ${hyperInstanceHolder?.isInitiated()}")
        isSdkInit = true
    }

    /**
     * A holder that is already initiated needs nothing more. Otherwise the SDK is prefetched and
     * the backend init payload is requested. That response lands in observerInitJuspayBackend,
     * which calls initJustPaySDK.
     */
    private fun initializeHyperServicesHolder() {
        hyperInstanceHolder = HyperServicesHolder(requireActivity(), null)
        when {
            hyperInstanceHolder!!.isInitiated() -> {
                isSdkInit = true
            }
            else -> {
                HyperServicesHolder.preFetchJusPay()
                viewModel.initJustPayBackend()
            }
        }
    }

    /**
     * When a child screen reports it finished (true), the page error view is cleared, swipe paging
     * is re-enabled and the cached ticket form response is set to null, so the web view is not
     * opened again from a stale success. The flag is reset to null 200 ms later so the same true
     * value is not handled twice; null and false are ignored.
     */
    private fun observeChildFragmentLiveDataCallback() {
        sharedViewModel.getChildFragmentFinishedCallbackLiveData().observe(viewLifecycleOwner) { childFragmentFinishedCallback ->
            Logger.debug(TAG, "childFragmentFinishedCallbackLiveData  : $childFragmentFinishedCallback")
            if(childFragmentFinishedCallback != null) {
                if(childFragmentFinishedCallback) {
                    hideRetryView()
                    setEnableSwipePaging(true)
                    sharedViewModel.setTicketSlotFormDetailsResponseLiveData(null)
                    Handler(Looper.getMainLooper()).postDelayed({
                        sharedViewModel.setChildFragmentFinishedCallbackLiveData(null)
                    }, 200)
                }
            }
        }
    }

    private fun observeCreateOrder() {
        // The shared LiveData is a hand-off from whichever screen created the order. Each non-null
        // value is copied into viewModel.createOrderResponse, and the shared value is cleared 200
        // ms later so the same response is not handled again.
        sharedViewModel.getCreateOrderResponseSharedLiveData().observe(viewLifecycleOwner) { createOrderResponse ->
         Logger.debug(TAG, "createOrderResponseShared Live data observe() : $createOrderResponse")
            if(createOrderResponse != null) {
                viewModel.setCreateOrderResponse(createOrderResponse)
                Handler(Looper.getMainLooper()).postDelayed({
                    sharedViewModel.setCreateOrderResponseSharedLiveData(null)
                }, 200)
            }
        }

        // Success with pgPaymentRequired goes to Juspay: order details come at once if the SDK is
        // initialised, otherwise callProceed defers them until backend init succeeds. Success
        // without pgPaymentRequired leaves nothing to pay through the gateway, so the waiting
        // overlay is shown and order status polling starts.
        viewModel.createOrderResponse.observe(viewLifecycleOwner) {
            Logger.debug(TAG, "createOrderResponse Live data observe() $it")
            it?.let {
                if (it is Resource.Success) {
                    Logger.error("createOrderResponse Success")
                    if (it.data?.pgPaymentRequired == true) {
                        if (isSdkInit) {
                            viewModel.getOrderDetailJuspay()
                        } else {
                            callProceed = true
                            viewModel.initJustPayBackend()
                        }
                    } else {
                        hideLoadingOpaque()
                        showLoadingHideUI(getString(R.string.processing))
                        changeLoadingTextAfter15Secs()
                        viewModel.startPolling()
                    }
                } else if (it is Resource.ApiError) {
                    Logger.error("createOrderResponse Error")
                    detailDialog?.dismiss()
                    hideLoadingOpaque()
                    // Error code TP-1001 gets a modal dialog whose only button leaves the screen.
                    // Every other error shows the inline error view, whose retry re-requests the
                    // order through the shared view model and whose cross just hides it.
                    if(it.errorResponse?.systemErrorCode == "TP-1001")  {
                        showErrorAlertDialog(it.errorResponse?.userMessage ?: "Oops! Something went wrong")
                    }else {
                        binding.errorL.visibility = View.VISIBLE
                        binding.errorSubTv.text = it.errorResponse?.userMessage ?: "Oops! Something went wrong"
                        binding.retryB.setOnClickListener {
                            binding.errorL.visibility = View.GONE
                            sharedViewModel.createOrder(
                                viewModel.lvPaymentOfferDetailResponse.value?.data,
                                viewModel.offerName
                            )
                        }
                        binding.errorCrossIv.visibility = View.VISIBLE
                        binding.errorCrossIv.setOnClickListener {
                            binding.errorL.visibility = View.GONE
                        }
                    }
                } else if (it is Resource.Loading) {
                    showLoadingOpaque()
                }
            }
        }
    }

    private fun observeOfferLiteResponse() {
        // Success binds the page and publishes the details to the shared view model. API and
        // message errors hide both loaders and show the retry view. Loading shows only the opaque
        // loader.
        viewModel.lvPaymentOfferDetailResponse.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    Logger.debug("DEEP_LINK : OLP_DETAIL_SUCCESS")
                    hideLoadingOpaque()
                    hideLoadingUnHideUI()
                    hideRetryView()
                    bindAPIData(data = it.data)
                    sharedViewModel.setPaymentOfferDetailResponse(it.data)
                }
                is Resource.ApiError -> {
                    hideLoadingOpaque()
                    hideLoadingUnHideUI()
                    getOfferDetailsFailure(
                        error = it.errorResponse?.userMessage
                            ?: "Oops! Something went wrong"
                    )
                }
                is Resource.ErrorMessage -> {
                    hideLoadingOpaque()
                    hideLoadingUnHideUI()
                    getOfferDetailsFailure(error = it.errorString.toString())
                }
                is Resource.Loading -> {
                    showLoadingOpaque()
                }
            }
        }
    }

    private fun observePollingConfigResponse() {
        // Only logs the polling config result; no UI reacts to it here.
        viewModel.pollingConfigResponse.observe(viewLifecycleOwner) {
            Logger.error("pollingConfigResponse ${it.data}")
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

    private fun observePollingResponse() {
        // Both polling streams store the response's CTA action in viewModel.action before
        // branching, so gratificationLauncher later routes by the action of the latest poll. An
        // API error on a scheduled poll calls checkPollingStatus(null), which opens pending only
        // when pollOnce is set.
        viewModel.pollingResponse.observe(viewLifecycleOwner) {
            Logger.error("pollingResponse ${it.data}")
            viewModel.action = it.data?.userDisplayMessage?.cta?.action
            when (it) {
                is Resource.Success -> {
                    Logger.error("pollingResponse Success")
                    checkPollingStatus(it.data)
                }
                is Resource.ApiError -> {
                    Logger.error("pollingResponse Error")
                    checkPollingStatus(pollingResponse = null)
                }
                is Resource.Loading -> {

                }
                else -> {}
            }
        }
        // A successful single poll stops the scheduler first and then applies the same decision
        // rules. Its errors are only logged.
        viewModel.singlePollingResponse.observe(viewLifecycleOwner) {
            Logger.error("singlePollingResponse ${it.data}")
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

    private fun observeRedirectJuspay() {
        // Acts only when redirectRetry is set. Success starts polling. Each API error increments
        // the counter, retries the redirect while the counter is below 3, and starts polling every
        // time. Example: failures move the counter 0→1 (retry), 1→2 (retry), 2→3 (no retry), and
        // polling is started on all three.
        viewModel.redirectJuspayResponse.observe(viewLifecycleOwner) {
            Logger.error("redirectJuspayResponse ${it.data}")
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
                        viewModel.redirectFailureCounter++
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

    private fun observeTicketSlotFormDetailsResponse() {
        // Success opens the web form. Null values, set after a child finishes, are ignored.
        // TP-1001 errors show the leave-screen dialog; other errors show the inline error, whose
        // retry re-requests the form details.
        sharedViewModel.ticketSlotFormDetailsResponse.observe(viewLifecycleOwner) {
            Logger.debug(TAG, "WebViewFragment ticketSlotFormDetailsResponse : ${it?.data}")
            if(it != null) {
                when (it) {
                    is Resource.Success -> {
                        hideLoadingOpaque()
                        Logger.debug(TAG, "ticketSlotFormDetailsResponse Success, Open Web view now ")
                        openWebViewFragment()
                    }
                    is Resource.ApiError -> {
                        Logger.debug(TAG, "ticketSlotFormDetailsResponse Error")
                        hideLoadingOpaque()
                        if(it.errorResponse?.systemErrorCode == "TP-1001")  {
                            showErrorAlertDialog(it.errorResponse?.userMessage ?: "Oops! Something went wrong")
                        }else {
                            binding.errorL.visibility = View.VISIBLE
                            binding.errorSubTv.text = it.errorResponse?.userMessage ?: "Oops! Something went wrong"
                            binding.retryB.setOnClickListener {
                                binding.errorL.visibility = View.GONE
                                sharedViewModel.getTicketSlotFormDetails()
                            }
                            binding.errorCrossIv.visibility = View.VISIBLE
                            binding.errorCrossIv.setOnClickListener {
                                binding.errorL.visibility = View.GONE
                            }
                        }
                    }
                    is Resource.Loading -> {
                        showLoadingOpaque()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun observeTimerCallback() {
        // Emits when the view model's timeout timer runs out; the SDK event handlers stop that
        // timer on most events. Each emission shows a generic error toast and finishes the
        // activity.
        viewModel.timerCallback.observe(viewLifecycleOwner)
        {
            Logger.debug("Timer observer started after 30 sec")
            Toast.makeText(
                activity, "Oops! Something went wrong", Toast
                    .LENGTH_SHORT
            ).show()
            openUserFeed()
        }
    }

    private fun observerInitJuspayBackend() {
        // Success initialises the SDK with the payload built from the response. If an order is
        // waiting (callProceed), it then shows the loader and fetches that order's Juspay details.
        // Failure dismisses the sheet; the retry view appears only while an order is waiting, and
        // its cross clears callProceed.
        viewModel.initJuspayResponse.observe(viewLifecycleOwner) {
            Logger.error("initJuspayResponse ${it.data}")
            when (it) {
                is Resource.Success -> {
                    Logger.error("initJuspayResponse Success")
                    it.data?.let {
                        Logger.error("viewModel.getJuspayInitPayload(it) ${KtxUtils.getJuspayInitPayload(it)}")
                        initJustPaySDK(KtxUtils.getJuspayInitPayload(it))
                        if (callProceed) {
                            showLoadingOpaque()
                            viewModel.getOrderDetailJuspay()
                            callProceed = false
                        }
                    }
                }
                is Resource.ApiError -> {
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

    private fun observerOrderDetailJuspay() {
        // Any emission, including Loading, marks payClicked and dismisses the sheet. Success hands
        // the built process payload to the SDK. Errors show the inline error view, with a retry of
        // the order-details call.
        viewModel.getOrderDetailJuspayResponse.observe(viewLifecycleOwner) {
            Logger.error("getOrderDetailJuspayResponse  ${it.data}")
            payClicked = true
            detailDialog?.dismiss()
            when (it) {
                is Resource.Success -> {
                    Logger.error("getOrderDetailJuspayResponse Success")
                    it.data?.let {
                        processPaymentThroughJuspaySDK(KtxUtils.getJuspayProcessPayload(it))
                    }
                }
                is Resource.ApiError -> {
                    Logger.error("getOrderDetailJuspayResponse Error")
                    hideLoadingOpaque()
                    binding.errorL.visibility = View.VISIBLE
                    binding.errorSubTv.text =
                        it.errorResponse?.userMessage ?: "Oops! Something went wrong"
                    binding.retryB.setOnClickListener {
                        binding.errorL.visibility = View.GONE
                        viewModel.getOrderDetailJuspay()
                    }
                    binding.errorCrossIv?.setOnClickListener {
                        binding.errorL.visibility = View.GONE
                    }

                }
                is Resource.Loading -> {

                }
                else -> {}
            }
        }

    }

    private fun observerPaymetOfferCta() {
        // Success re-enables the button and stores the gems model in the shared view model. It
        // then logs the viewed event, fills the gems strip, sets the button label from HTML and
        // reattaches the click listener. API errors pause the video and show the CTA error view.
        // ErrorMessage changes nothing. Loading disables the button and shows its spinner.
        viewModel.lvPaymentOfferCta.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    stopCtaLoading()
                    it.data.also {
                        sharedViewModel.setGemsModel(it?.tpGemsDetail)
                        viewModel.olpViewedEvent(sharedViewModel.getGemsModel())
                        setGemsInfoView()
                        binding.odpLiteB.text = Html.fromHtml(it?.cta?.label, Html.FROM_HTML_MODE_LEGACY)
                        setupCta()
                        setupCtaClickListener()
                    }
                }
                is Resource.ApiError -> {
                    Logger.debug("DEEP_LINK : CTA_FAILED")
                    SlikePlayer2.get().pause()
                    paymetOfferCtaFailed(
                        error = it.errorResponse?.userMessage
                            ?: "Oops! Something went wrong"
                    )
                }
                is Resource.ErrorMessage -> {

                }
                is Resource.Loading -> {
                    startCtaLoading()
                }
            }
        }

    }

    /**
     * Only bundle offers open another offer. A DTO with the name and journey type is passed to the
     * ODP flow, both directly and inside a bundle that also carries the user details. For any
     * other offer type the call does nothing.
     */
    private fun openOfferDetailFragment(offerName: String?, journeyType: String? = null) {
        if (viewModel.paymentOfferType == PaymentOfferType.BUNDLE_OFFER.type) {
            val offersDTO = OffersDTO().apply {
                name = offerName
                this.journeyType = journeyType
            }
            val odpBundle = Bundle().apply {
                putParcelable("OFFER_DTO", offersDTO)
                putString("PARENT_ACTIVITY", "PaymentOfferActivity")
                putParcelable("GET_USER_DETAILS_RESPONSE", userDetailResponse)
            }
            activity?.let {
                RedirectionAppFlowsUtil.startODPFlow(
                    it,
                    noResultActionCommonLauncher, viewModel.lvUserDetailsResponse, offersDTO, odpBundle
                )
            }
        }
    }
    /**
     * Child screens are added with the parent fragment manager into the paymentFragment container
     * of this layout, on the back stack under their class name, so back removes them one at a
     * time.
     */
    private fun openPaymentSummaryFragment() {
        val paymentSummaryFragment =
            PaymentSummaryFragment.newInstance()
        val transaction = parentFragmentManager.beginTransaction()
        transaction.add(
            binding.paymentFragment.id, paymentSummaryFragment,
            PaymentSummaryFragment::class.java.simpleName
        )
        transaction.addToBackStack(PaymentSummaryFragment::class.java.simpleName)
        transaction.commit()
    }

    private fun openUserFeed() {
        // Leaving the page means finishing the host activity.
        activity?.finish()
    }
    /**
     * Unlike the other child screens, the web form replaces the container's content. Swipe paging
     * stays off until the child-finished signal turns it back on. The URL comes from DataUtils
     * under the key ticketingWebForm, with a built-in default.
     */
    private fun openWebViewFragment() {
        payClicked = true
        detailDialog?.dismiss()
        setEnableSwipePaging(false)
        Logger.debug(TAG,"openWebViewFragment() Called ")
        val webViewFragment =
            WebViewFragment.newInstance(
                DataUtils.getApiUrl(
                    "ticketingWebForm",
                    "https://www.offers.example/ticketing"
                ), WebViewFragment.WebActionType.PAYMENT_WEB_VIEW
            )
        val transaction = parentFragmentManager.beginTransaction()
        transaction.replace(
            binding.paymentFragment.id, webViewFragment,
            WebViewFragment::class.java.simpleName
        )
        transaction.addToBackStack(WebViewFragment::class.java.simpleName)
        transaction.commit()
    }

    /**
     * Shows the CTA error view with the message. Its retry hides the view and re-requests the CTA,
     * whose Loading state then shows the button spinner.
     */
    private fun paymetOfferCtaFailed(error: String) {
        UiUtils.getInstance().setErrorResources(
            "OOPS",
            binding.ctaErrorIv,
            binding.ctaErrorTv,
            binding.ctaErrorSubTv
        )
        binding.ctaErrorSubTv.text = error
        binding.ctaRetryB.setOnClickListener {
            hideCtaRetryView()
            viewModel.getPaymentOfferCtaForUser()
        }
        binding.ctaErrorL.visibility = View.VISIBLE
    }

    /**
     * Autoplay path. It sets resize mode 1, skips ads and turns autoplay on, then initialises the
     * player. doPlayVideo runs in the init callback, which ignores its config and error arguments.
     * Mute is not set here; it follows volumeEnabled when the player reports state 6.
     */
    private fun playVideo(video: OLPFile?, resumePoint: Long = 0) {
        volumeEnabled = video?.volumeEnabled ?: false
        Logger.debug("volumeEnabled $volumeEnabled")
        ConfigLoader.get().getPlayerConfig().setResizeMode(1)
        ConfigLoader.get().getPolicyEnforceConfig()
            .skipAds(true)
        ConfigLoader.get().getPlayerConfig().setAutoPlay(true)
        ConfigLoader.get().init(
            "SLIKE_API_KEY_PLACEHOLDER", false, false, "5.5.2"
        ) { _: Config?, _: SAException? ->
            doPlayVideo(video, resumePoint)
            Logger.debug("mediaConfig " + mediaConfig?.poster)
        }
    }

    /**
     * Play-button path. Autoplay is off, and the init callback calls play() on the media that
     * setVideo already loaded instead of loading it again. volumeClicked then sets the icon and
     * the player mute state from volumeEnabled right away.
     */
    private fun playVideoNow(video: OLPFile?) {
        volumeEnabled = video?.volumeEnabled ?: false
        Logger.error("volumeEnabled $volumeEnabled")
        ConfigLoader.get().getPlayerConfig().setResizeMode(1)
        ConfigLoader.get().getPolicyEnforceConfig()
            .skipAds(true)
        ConfigLoader.get().getPlayerConfig().setAutoPlay(false)
        ConfigLoader.get().getPlayerConfig().isMute = volumeEnabled
        ConfigLoader.get().init(
            "SLIKE_API_KEY_PLACEHOLDER", false, false, "5.5.2"
        ) { config: Config?, exception: SAException? ->
            mediaConfig = MediaConfig().apply {
                slikeID = video?.name
            }
            val renderingObjects = RenderingObjects(binding.olpSlikePlayerV.id, binding.olpSlikePlayerV)
            SlikePlayer2.get().play()
            Logger.error("mediaConfig $renderingObjects")
        }
        if (volumeEnabled) {
            volumeClicked(true)
        } else {
            volumeClicked(false)
        }
    }

    /**
     * The timeout timer starts before the payload reaches the SDK; onEvent stops it once the SDK
     * reports.
     */
    private fun processPaymentThroughJuspaySDK(processPayload: JSONObject) {
        viewModel.start15SecTimer()
        Logger.debug("Timer started")
        hyperInstanceHolder?.processSDK(
            processPayload, generateHyperPaymentsCallback()
        )
    }

    /**
     * Routes by the action from the latest poll. HOME_PAGE, null and any unknown action leave the
     * activity. PAYMENT_OFFER_PAGE clears all overlays and reloads the CTA. After a successful
     * payment it also opens the post-purchase screen for the offer type: bundle success, booking
     * detail, or payment summary for products.
     */
    private fun redirectionalFlow(action: String?, isPaymentSuccess: Boolean = false) {

        when (action) {
            "HOME_PAGE" -> {
                openUserFeed()
            }
            "PAYMENT_OFFER_PAGE" -> {
                hideLoadingUnHideUI()
                hideLoadingOpaque()
                hideRetryView()
                viewModel.getPaymentOfferCtaForUser()
                if (isPaymentSuccess) {
                    when (viewModel.paymentOfferType) {
                        PaymentOfferType.BUNDLE_OFFER.type -> {
                            showBundleOfferDetail()
                        }
                        PaymentOfferType.TICKETING.type -> {
                            showBookingDetail()
                        }
                        PaymentOfferType.PRODUCT.type -> {
                            openPaymentSummaryFragment()
                        }
                    }
                }
            }
            else -> {
                openUserFeed()
            }
        }
    }

    /**
     * Only a host activity that implements SwipePagingController is told; for any other host the
     * call does nothing.
     */
    private fun setEnableSwipePaging(isEnableSwipePaging: Boolean) {
        if (activity is SwipePagingController) {
            (activity as SwipePagingController).setEnableSwipePaging(isEnableSwipePaging)
        }
    }

    /**
     * Fills and shows the gems strip only when the CTA response carried gems details. With none,
     * the strip keeps whatever visibility it had.
     */
    private fun setGemsInfoView() {
        sharedViewModel.getGemsModel()?.let {
            binding.icGems.loadUrl(it.icon)
            binding.tvTitle.text = it.gems.toString()
            binding.tvGemsTitle.text = it.text
            val colorStateList = ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), R.color.tp_cta_bg_color_4)
            )
            ViewCompat.setBackgroundTintList(binding.tpGemsLayout, colorStateList)
            binding.gemsLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Non-autoplay path. Autoplay is off, and the init callback loads the video at resumePoint
     * through doPlayVideo, so playVideoNow can later start it with play(). The mute icon and
     * player mute state follow volumeEnabled immediately.
     */
    private fun setVideo(video: OLPFile?) {
        volumeEnabled = video?.volumeEnabled ?: false
        Logger.error("volumeEnabled $volumeEnabled")
        ConfigLoader.get().getPlayerConfig().setResizeMode(1)
        ConfigLoader.get().getPolicyEnforceConfig()
            .skipAds(true)
        ConfigLoader.get().getPlayerConfig().setAutoPlay(false)
        ConfigLoader.get().getPlayerConfig().isMute = volumeEnabled
        ConfigLoader.get().init(
            "SLIKE_API_KEY_PLACEHOLDER", false, false, "5.5.2"
        ) { _: Config?, _: SAException? ->
            Logger.debug(
                "setVideo offer detail   RenderingObjects setVideo    ...  video?.name  " + video?.name + "   id " + binding.olpSlikePlayerV.getId()
            )
            doPlayVideo(video, resumePoint)
            Logger.debug("setVideo $video")
        }
        if (volumeEnabled) {
            volumeClicked(true)
        } else {
            volumeClicked(false)
        }
    }

    /**
     * Requests the offer details for the argument user's variant and the CTA, sets up the Juspay
     * holder, and fetches the polling config. Each result is handled by the observers registered
     * just before.
     */
    private fun setupApiCalls() {
        val variantId =
            userDetailResponse?.userDetailsResponse?.statusDTO?.variantId
        viewModel.getPaymentOfferDetails(variantId)
        viewModel.getPaymentOfferCtaForUser()
        initializeHyperServicesHolder()
        viewModel.pollingConfig()
    }

    /**
     * Only SOLD_OUT changes the background. Any other action leaves the current background in
     * place, including a sold-out one set earlier.
     */
    private fun setupCta() {
        if (viewModel.lvPaymentOfferCta.value?.data?.cta?.action == "SOLD_OUT") {
            binding.odpLiteB.background = context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.sold_out_12_radius
                )
            }
        }
    }

    /**
     * Reads the action from the latest CTA response at click time. The three VIEW_* actions act
     * only after the details loaded successfully. VIEW_ORDER_DETAILS opens the payment summary for
     * products and the bundle success screen for any other type.
     */
    private fun setupCtaClickListener() {
        // Clicks are debounced by 2 seconds
        binding.odpLiteB.setOnClickListener(2000L) {
            if (viewModel.lvPaymentOfferCta.value?.data?.cta?.action == "SOLD_OUT") {
                // Sold out: nothing to do
            } else if (viewModel.lvPaymentOfferCta.value?.data?.cta?.action == "VIEW_BOOKING_DETAILS") {
                if (viewModel.paymentOfferResponseSuccess) {
                    showBookingDetail()
                }
            } else if (viewModel.lvPaymentOfferCta.value?.data?.cta?.action == "VIEW_OFFER_DETAILS") {
                if (viewModel.paymentOfferResponseSuccess) {
                    showPaymentOfferDetails(viewModel.lvPaymentOfferDetailResponse.value?.data)
                }
            } else if (viewModel.lvPaymentOfferCta.value?.data?.cta?.action == "VIEW_ORDER_DETAILS") {
                if (viewModel.paymentOfferResponseSuccess) {
                    if (viewModel.paymentOfferType == PaymentOfferType.PRODUCT.type) {
                        openPaymentSummaryFragment()
                    } else {
                        showBundleOfferDetail()
                    }
                }
            } else if (viewModel.lvPaymentOfferCta.value?.data?.cta?.action == OfferActionType.REVIEW_ORDER.type) {
                // Review order hands off to the subscription flow with the button's current text
                // and the CTA's variant name, empty when absent.
                startSubscriptionPaymentFlow(
                    viewModel.lvUserDetailsResponse,
                    binding.odpLiteB.text.toString(),
                    "",
                    "paymentOfferScreen",
                    getString(R.string.payment_offer_screen),
                    "",
                    viewModel.lvPaymentOfferCta.value?.data?.cta?.data?.variantName
                        ?: "",
                    false,
                    "paymentOfferScreen",
                    false,
                    PageTemplate.PAYMENT_OFFER_OLP
                )
            } else if (viewModel.lvPaymentOfferCta.value?.data?.cta?.action == OfferActionType.LOGIN.type) {
                activity?.let {
                    // The login flow gets CtaDetails copied from the CTA. The login source comes
                    // from its data and is an empty string when missing.
                    val ctaDetails = viewModel.lvPaymentOfferCta.value?.data?.cta?.let { cta ->
                        CtaDetails(actionType = cta.action, data = cta.data, label = cta.label)
                    }
                    RedirectionAppFlowsUtil.startLoginFlow(
                        it, null,
                        LoginSourceType.getLoginSourceForApi(
                            ctaDetails?.data?.loginSource ?: ""
                        ), false,false,
                        ctaDetails
                    )
                }
            }
        }
    }

    private fun setupObservers() {
        observerPaymetOfferCta()
        observeOfferLiteResponse()
        observeCreateOrder()
        observeTicketSlotFormDetailsResponse()
        observeChildFragmentLiveDataCallback()
        observerInitJuspayBackend()
        observerOrderDetailJuspay()
        observeTimerCallback()
        observeRedirectJuspay()
        observePollingConfigResponse()
        observePollingResponse()
    }

    /**
     * Uses only the first video file, and only when its name is not blank. A resolution "w:h" sets
     * the container height to screen width × h/w; for example, "16:9" on a 1080 px wide screen
     * gives 1080 × 0.5625 = 607 px after toInt.
     */
    private fun setupVideoView(landingPageDetails: LandingPageDetails?) {
        Logger.error("setupVideoView")
        if (StringUtils.isNotBlank(landingPageDetails?.videoFiles?.firstOrNull()?.name)) {
            binding.videoParentCl.visibility = View.VISIBLE
            mvideo = landingPageDetails?.videoFiles?.get(0)
            Logger.error("first video $mvideo")
            if (StringUtils.isNotBlank(mvideo?.resolution)) {
                val resolutionList = mvideo?.resolution?.split(":")
                Logger.error("ODP Lite video resolution $resolutionList")
                val screenWidth = DeviceUtils.getDeviceWidth()
                val width = resolutionList?.get(0)?.toFloat() ?: 1f
                val height = resolutionList?.get(1)?.toFloat() ?: 0f
                val ratio = height / width
                Logger.error("ODP Lite video screenWidth $screenWidth")
                Logger.error("ODP Lite video ratio $ratio")
                binding.videoParentCl.layoutParams.height = ((screenWidth * ratio).toInt())
            }
            binding.restartBtn.visibility = View.INVISIBLE
            Logger.error("video?.autoPlay ${mvideo?.autoplay}")
            // Autoplay hides the play button and starts at once. Otherwise the media is prepared
            // and the play button starts it.
            if (mvideo?.autoplay == true) {
                binding.playBtn.visibility = View.INVISIBLE
                playVideo(mvideo)
                isVideoStarted = true
            } else {
                binding.playBtn.visibility = View.VISIBLE
                setVideo(mvideo)

                // Captures the current file for the click listener, so a later change to mvideo
                // does not affect this button.
                val video = mvideo
                binding.playBtn.setOnClickListener {
                    binding.playBtn.visibility = View.INVISIBLE
                    playVideoNow(video)
                    isVideoStarted = true
                }
            }
            binding.volumeBtn.setOnClickListener {
                // The field is updated from the branch result after volumeClicked has applied the
                // new state to the icon and the player.
                volumeEnabled = if (volumeEnabled) {
                    volumeClicked(false)
                    false
                } else {
                    volumeClicked(true)
                    true
                }
            }
            // The restart button is shown only after state 15 in onStatus; pressing it hides the
            // button again and restarts the same media.
            binding.restartBtn.setOnClickListener {
                binding.restartBtn.visibility = View.INVISIBLE
                SlikePlayer2.get().restart()
            }

            // getLocalVisibleRect refills scrollBounds with the visible part of the video
            // container on each scroll. It returns false when the container is off screen. A
            // visible height equal to the container height means fully visible; anything less
            // counts as partly visible.
            val scrollBounds = Rect()
            binding.videoParentCl.getHitRect(scrollBounds);
            binding.parentNsv.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                if (binding.videoParentCl.getLocalVisibleRect(scrollBounds)) {
                    if (binding.videoParentCl.getLocalVisibleRect(scrollBounds) && scrollBounds.height() >= binding
                            .videoParentCl.height
                    ) {
                        Logger.error("ODPLITE VIDEO Fully APPEARS")
                    } else {
                        Logger.error("ODPLITE VIDEO APPEARS videoHasAppeared? - $videoHasAppeared")
                        videoHasDisappeared = false
                        if (!videoHasAppeared) {
                            if (isVideoStarted) {
                                SlikePlayer2.get().play()
                            }
                            videoHasAppeared = true
                        }
                    }
                } else {
                    Logger.error("ODPLITE VIDEO Fully DISAPPEARED videoHasDisappeared? - $videoHasDisappeared")
                    videoHasAppeared = false
                    if (!videoHasDisappeared) {
                        if (isVideoStarted) {
                            SlikePlayer2.get().pause()
                        }
                        videoHasDisappeared = true
                    }
                }
            }
        } else {
            binding.videoParentCl.visibility = View.GONE
        }
    }

    /**
     * The booking screen gets the gems detail from the latest poll and the order and subscription
     * ids from the arguments. This fragment is its listener.
     */
    private fun showBookingDetail() {
        val ticketBookingDetailFragment =
            TicketingBookingDetailFragment.newInstance(
                viewModel.offerName, viewModel.pollingResponse.value?.data?.tpGemsDetail,
                this, viewModel.orderId, viewModel.subscriptionId
            )
        val transaction = parentFragmentManager.beginTransaction()
        transaction.add(
            binding.paymentFragment.id, ticketBookingDetailFragment,
            TicketingBookingDetailFragment::class.java.simpleName
        )
        transaction.addToBackStack(TicketingBookingDetailFragment::class.java.simpleName)
        transaction.commit()
    }

    private fun showBundleOfferDetail() {
        // Pauses the video before the bundle success screen covers the page.
        SlikePlayer2.get().pause()
        val bundleOfferBookingSuccessFragment =
            OlpBundleSuccessFragment.newInstance(
                viewModel.offerName, viewModel.pollingResponse.value?.data?.tpGemsDetail,
                this
            )
        val transaction = parentFragmentManager.beginTransaction()
        transaction.add(
            binding.paymentFragment.id, bundleOfferBookingSuccessFragment,
            OlpBundleSuccessFragment::class.java.simpleName
        )
        transaction.addToBackStack(OlpBundleSuccessFragment::class.java.simpleName)
        transaction.commit()
    }

    /**
     * A non-cancelable dialog themed by IS_DARK_THEME, whose only button finishes the activity. It
     * is skipped when the activity is already finishing or destroyed.
     */
    private fun showErrorAlertDialog(message: String?) {
        val style =
            if (BralaTroConstants.IS_DARK_THEME) R.style.AlertDialogDark else R.style.AlertDialogLight
        if(!requireActivity().isFinishing && !requireActivity().isDestroyed) {
            AlertDialog.Builder(requireActivity(), style)
                .setMessage(
                    message
                        ?: "Oops! Something went wrong"
                )
                .setPositiveButton(
                    R.string.yes
                ) { _: DialogInterface?, _: Int ->
                    openUserFeed()
                }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Full waiting overlay with the polling image and the given text. It stays until
     * hideLoadingUnHideUI runs.
     */
    private fun showLoadingHideUI(text: String) {
        binding.layoutWaiting.progressIv.loadUrl(Images.POLLING.toString())
        binding.layoutWaiting.waitingTv.text = text
        binding.waiting.visibility = View.VISIBLE
    }

    private fun showLoadingOpaque() {
        binding.loading.visibility = View.VISIBLE
    }

    /**
     * A second call while the sheet is showing is ignored. Otherwise a new sheet is built with the
     * details, a viewed event is logged, and the sheet gets the CTA's gems detail. The video
     * pauses while the sheet is open unless payment already started. On dismiss the video resumes
     * only if it was started and no payment began; once payment began it is paused.
     */
    private fun showPaymentOfferDetails(data: PaymentOfferResponse?) {
        if (detailDialog?.isShowing == true) {
            return
        }
        viewModel.detailViewedEvent(data?.details)
        detailDialog =
            PaymentOfferBottomSheet(
                requireContext(), data?.details, this
            )
        detailDialog?.setGemsDetailModel(viewModel.lvPaymentOfferCta.value?.data?.tpGemsDetail)
        detailDialog?.setOnDismissListener {
            if (binding.videoParentCl.visibility == View.VISIBLE && isVideoStarted && !payClicked) {
                SlikePlayer2.get().play()
            } else if (payClicked) {
                SlikePlayer2.get().pause()
            }
        }
        detailDialog?.show()
        if (binding.videoParentCl.visibility == View.VISIBLE && !payClicked) {
            SlikePlayer2.get().pause()
        }
    }

    /**
     * Replaces the page with the error view. Its retry re-requests the details, and the view stays
     * up until a success response hides it.
     */
    private fun showRetryView(type: String) {
        UiUtils.getInstance().setErrorResources(
            "OOPS",
            binding.errorIv,
            binding.errorTv,
            binding.errorSubTv
        )
        binding.errorSubTv.text = type
        binding.retryB.setOnClickListener {
            viewModel.getPaymentOfferDetails(
                userDetailResponse?.userDetailsResponse?.statusDTO?.variantId
            )
        }
        binding.errorL.visibility = View.VISIBLE
    }

    /**
     * Disables the button, turns its text black and shows the loading GIF; stopCtaLoading reverses
     * each of these steps.
     */
    private fun startCtaLoading() {
        binding.odpLiteB.isClickable = false
        binding.odpLiteB.setTextColor(Color.parseColor("#000000"))
        KtxUtils.setLoadingGif(binding.buttonProgressIv, context)
        binding.buttonProgressIv.visibility = View.VISIBLE
    }

    /**
     * Skips adding when a previous OfferDetailsFragment is still added. The bundle becomes its
     * arguments.
     */
    private fun startOdp1Flow(bundle: Bundle) {
        if (offerDetailFragment?.isAdded == true) {
            return
        }
        offerDetailFragment = OfferDetailsFragment()
        offerDetailFragment!!.arguments = bundle
        parentFragmentManager.beginTransaction()
            .add(binding.paymentFragment.id, offerDetailFragment!!, OfferDetailsFragment::class.java.simpleName)
            .addToBackStack(OfferDetailsFragment::class.java.simpleName)
            .commit()
    }

    /**
     * Shows the opaque loader before the order request, so the user sees progress before the
     * Loading state arrives.
     */
    private fun startPaymentFlow() {
        showLoadingOpaque()
        createOrder()
    }

    /**
     * Logs the success event with the offer name and the selected slot's payable price, then opens
     * the success gratification screen with the created order's id.
     */
    private fun startPaymentGratificationFlow(pollingResponse: PollingResponse) {
        viewModel.gratifyEvent(
            "SUCCESS",
            viewModel.offerName,
            viewModel.slotSelected.value?.footer?.payablePrice
        )
        MicroPaymentGratificationActivity.openActivity(
            requireActivity(),
            gratificationLauncher,
            PaymentStatus.PAYMENT_SUCCESS,
            pollingResponse,
            viewModel.lvUserDetailsResponse,
            viewModel.lvPaymentOfferDetailResponse.value?.data?.targetOfferName,
            viewModel.createOrderResponse.value?.data?.orderId
        )
    }

    private fun startTicketingFlow() {
        // Marks payment as started and closes the sheet before the slot screen is added. Its
        // submit returns through onSlotSelectionSumbitClick.
        payClicked = true
        detailDialog?.dismiss()
        val ticketSlotFormFragment =
            TicketSlotFragment.newInstance(
                viewModel.offerName, this
            )
        val transaction = parentFragmentManager.beginTransaction()
        transaction.add(
            binding.paymentFragment.id, ticketSlotFormFragment,
            TicketSlotFragment::class.java.simpleName
        )
        transaction.addToBackStack(TicketSlotFragment::class.java.simpleName)
        transaction.commit()
    }

    private fun stopCtaLoading() {
        binding.odpLiteB.isClickable = true
        binding.odpLiteB.setTextColor(Color.parseColor("#FFFFFF"))
        binding.buttonProgressIv.visibility = View.GONE
    }

    /**
     * The parameter shadows the field; only the icon and the player are changed here, and callers
     * update the field themselves.
     */
    private fun volumeClicked(volumeEnabled: Boolean) {
        Logger.error("volumeClicked volumeEnabled $volumeEnabled")
        if (volumeEnabled) {
            binding.volumeBtn.setImageResource(R.drawable.ic_unmute)
            SlikePlayer2.get().mute(false)
        } else {
            binding.volumeBtn.setImageResource(R.drawable.ic_mute)
            SlikePlayer2.get().mute(true)
        }
    }

    override fun galleryClicked(position: Int, contents: ArrayList<String>) {
        // Passes position + 1; a tap on index 0 opens the gallery with 1.
        GalleryActivity.openActivity(requireActivity(), position + 1, contents)
    }

    override fun onBackBtnClicked() {
        listener?.onBackBtnClicked()
    }

    override fun onBackpressed(): Boolean {
        // The Juspay holder gets the back press first. With no holder the result is false.
        return hyperInstanceHolder?.handleBackPress() ?: false
    }

    override fun onOfferItemClicked(offerName: String?, journeyType: String?) {
        // Reached from the bundle success screen. The video is paused before another offer opens.
        SlikePlayer2.get().pause()
        openOfferDetailFragment(offerName, journeyType)
    }

    override fun onOlpBundleCrossBtnClicked() {
        listener?.onCrossBtnClicked()
    }

    override fun onOlpBundleViewedEvent() {

    }

    override fun onPause() {
        super.onPause()
        // Saves the position only when the video is shown and was started, so onResume resumes
        // from it.
        if (binding.videoParentCl.visibility == View.VISIBLE && isVideoStarted) {
            SlikePlayer2.get().pause()
            resumePoint = SlikePlayer2.get().getPosition()
        }
    }

    /**
     * Called by the user detail screen. The entered details go to both view models, the listener
     * is told, and order creation starts.
     */
    override fun onProceedPaymentClicked(
        userName: String,
        email: String,
        mobile: String
    ) {
        viewModel.userName = userName
        viewModel.userEmail = email
        viewModel.userMobile = mobile

        sharedViewModel.setUserDetails(userName, email, mobile)
        listener?.onSubmitBtnClicked()
        startPaymentFlow()
    }

    override fun onResume() {
        super.onResume()
        // payClicked is reset before the check below, so resuming depends only on isVideoStarted
        // and whether the sheet is showing.
        payClicked = false
        if (binding.videoParentCl.visibility == View.VISIBLE) {
            if (detailDialog?.isShowing == true) {
                return
            }
            if (isVideoStarted && !payClicked) {
                // Playback is re-initialised 100 ms later from resumePoint through the autoplay
                // path.
                Handler(Looper.getMainLooper()).postDelayed({
                    playVideo(mvideo, resumePoint)
                }, 100)
            }
        }
    }

    /**
     * Share text is the details' share message plus a link. The offer name is appended with spaces
     * replaced by %20; for example, "Gold Pass" becomes "&title=Gold%20Pass". If no chooser can
     * start, a generic toast is shown.
     */
    fun onShare() {
        var shareMessage = viewModel.lvPaymentOfferDetailResponse.value?.data?.userShareMessage ?: ""
        shareMessage += " https://share.offers.example/6hfI?pid=android&type=paymentOffer"
        if (StringUtils.isNotBlank(viewModel.offerName)) {
            shareMessage += "&title=" + viewModel.offerName?.replace(" ", "%20")
        }
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        sendIntent.type = "text/plain"

        try {
            startActivity(Intent.createChooser(sendIntent, "SHARE VIA"))
        } catch (e: Exception) {
            val message =
                "Oops! Something went wrong"
            showCustomToast(message, false)
        }
    }

    /**
     * A null slot is ignored. Otherwise the slot is saved in both view models, and the user detail
     * screen gets the parsed user, the form info and the payable price label, or "PAY" when the
     * price is missing.
     */
    override fun onSlotSelectionSumbitClick(
        slotSelected: TicketingSlot?,
        formInfo: TicketingFormInfo?
    ) {
        slotSelected?.let {
            sharedViewModel.userDetailViewedEvent()
            viewModel.setSelectedSlot(it)
            sharedViewModel.setSelectedSlot(it)

            val ticketUserDetailFragment =
                TicketUserDetailFragment.newInstance(
                    viewModel.lvUserDetailsResponse?.userDetailsResponse?.parsedUser,
                    formInfo, it.footer?.payablePrice ?: "PAY", this
                )
            val transaction = parentFragmentManager.beginTransaction()
            transaction.add(
                binding.paymentFragment.id, ticketUserDetailFragment,
                TicketUserDetailFragment::class.java.simpleName
            )
            transaction.addToBackStack(TicketUserDetailFragment::class.java.simpleName)
            transaction.commit()
        }
    }

    /**
     * Reacts to three player states: 6 reapplies the mute state from volumeEnabled, 15 shows
     * restart, hides play and clears isVideoStarted, and 20 is only logged.
     */
    override fun onStatus(state: Int, status: Status?) {
        Logger.error(
            "odp lite video status: " + K.getPlayerStateName(state) + '(' + status?.id + ") (" + status?.position + ':' + status?.duration + ')'
        )
        when (state) {
            6 -> {
                if (volumeEnabled) {
                    volumeClicked(true)
                } else {
                    volumeClicked(false)
                }
            }
            15 -> {
                binding.restartBtn.visibility = View.VISIBLE
                binding.playBtn.visibility = View.INVISIBLE
                isVideoStarted = false
            }
            20 -> {
                Logger.error("status $status")
            }
        }
    }

    /**
     * A null result is ignored. Otherwise the new user details go to both view models and the CTA
     * is reloaded for that user.
     */
    override fun onSubscriptionPaymentResult(userDetailsResponse: GetUserDetailsResponse?) {
        userDetailsResponse?.let {
            viewModel.lvUserDetailsResponse = it
            sharedViewModel.setUserDetailsResponse(it)
            viewModel.getPaymentOfferCtaForUser()
        }
    }

    override fun onTicketBookingCrossBtnClicked() {
        listener?.onCrossBtnClicked()
    }

    override fun onTicketDetailViewedEvent() {
        sharedViewModel.ticketDetailViewedEvent()
    }

    override fun onTicketSlotCrossBtnClicked() {
        listener?.onCrossBtnClicked()
    }

    override fun onTicketUserDetailCrossBtnClicked() {
        listener?.onCrossBtnClicked()
    }

    /**
     * Callback from the details sheet. Bundle offers pay only when the detail CTA action is
     * INITIATE_PAYMENT. Products fetch the web form details, whose success opens the web view.
     * Every other type starts the ticket slot flow.
     */
    override fun payClicked(details: PaymentOfferOtherDetails?) {
        detailCtaClickedEvent(details)
        when (viewModel.paymentOfferType) {
            PaymentOfferType.BUNDLE_OFFER.type -> {
                if (details?.cta?.action == "INITIATE_PAYMENT") {
                    startPaymentFlow()
                }
            }
            PaymentOfferType.PRODUCT.type -> {
                getTicketSlotWebFormDetails()
            }
            else -> {
                startTicketingFlow()
            }
        }
    }

    override fun slotSelectionScreenViewed() {
        sharedViewModel.slotSelectionScreenViewed()
    }

    override fun ticketSlotFragmentVisible(isVisible: Boolean) {
        // Inverted: while the slot screen is visible the host is told this page is not, and the
        // other way round.
        if (isVisible) {
            listener?.paymentOfferDetailFragmentVisible(false)
        } else {
            listener?.paymentOfferDetailFragmentVisible(true)
        }
    }

    /**
     * Callbacks to the host of this page: back, close, submitted user details, and page visibility
     * while the slot screen is shown.
     */
    interface Listener {
        fun onBackBtnClicked()
        fun onCrossBtnClicked()
        fun onSubmitBtnClicked()
        fun paymentOfferDetailFragmentVisible(isVisible: Boolean)
    }

    companion object {
        val TAG = "PaymentOfferDetailFragment"

        /**
         * Offer name, user details and ids go into the arguments, which getParcelableData reads in
         * onCreate. The listener is set only on the instance.
         */
        fun newInstance(
            offerName: String?,
            userDetailsResponse: GetUserDetailsResponse?,
            listener: Listener,
            orderId: String? = null,
            subscriptionId: String? = null
        ): PaymentOfferDetailFragment {
            val paymentOfferDetailFragment =
                PaymentOfferDetailFragment()
            val bundle = Bundle()
            bundle.putString(
                BralaTroConstants.OFFERING_NAME,
                offerName
            )
            bundle.putParcelable(
                "GET_USER_DETAILS_RESPONSE",
                userDetailsResponse
            )
            bundle.putString("ORDER_ID", orderId)
            bundle.putString("SUBSCRIPTION_ID", subscriptionId)
            paymentOfferDetailFragment.arguments = bundle
            paymentOfferDetailFragment.listener = listener
            return paymentOfferDetailFragment
        }
    }

    /**
     * On RESULT_OK it opens the success gratification with the latest poll response, and returns
     * early when there is none.
     */
    private var gemsSuccessScreenResultLauncher = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val resultCode = result.resultCode
        if (resultCode == Activity.RESULT_OK) {
            Logger.debug("Alex", "SUCCESS_RESULT_FROM_GEMS")
            startPaymentGratificationFlow(viewModel.pollingResponse.value?.data ?: return@registerForActivityResult)
        }
    }

    /**
     * Result code 154 hides the loader and routes with the payment marked successful. Code 155
     * routes by the latest action. Code 156 shows the fetching overlay, then routes. Any other
     * code finishes the activity.
     */
    private var gratificationLauncher = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        Logger.error("result $result")
        when (result.resultCode) {
            154 -> {
                hideLoadingOpaque()
                redirectionalFlow(viewModel.action, true)
            }
            155 -> {
                redirectionalFlow(viewModel.action)
            }
            156 -> {
                showLoadingHideUI(getString(R.string.fetching_details))
                redirectionalFlow(viewModel.action)
            }
            else -> {
                openUserFeed()
            }
        }
    }


    private val odp2Launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Result is not used
    }
}
