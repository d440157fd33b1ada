package com.bralatro.timesprimeandroid.offerDetails.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.bralatro.timesprimeandroid.constants.PaymentOfferType
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.error.InvalidVariantActivity
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.offerDetails.viewmodels.OfferRedirectionSharedViewModel
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import logging.Logger

abstract class OfferRedirectionBaseFragment : Hilt_OfferRedirectionBaseFragment() {
    val offerRedirectionSharedViewModel: OfferRedirectionSharedViewModel by activityViewModels()

    /**
     * Registered at field initialisation because the Activity Result API only accepts registration
     * before the fragment is created. Moving this into a later callback throws. Subclasses may
     * override it, but the override must also register at that point.
     */
    open val odpFlowLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onODP2OfferResult(
                result
            )
        }

    /**
     * Payment offers get their own launcher so the shared handler can be told to call
     * onPaymentOfferResult instead of onOlpOfferResult.
     */
    private val paymentOfferResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            handleResultForPaymentAndOLPOffer(result, true)
        }

    private val olpOfferResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            handleResultForPaymentAndOLPOffer(result)
        }

    /**
     * get user details api call
     */
    fun getUserDetailsApiCall(isForceRefresh: Boolean = false) {
        offerRedirectionSharedViewModel.getUserDetails(isForceRefresh)
    }

    /**
     * On Payment Offer Result
     */
    open fun onPaymentOfferResult(result: ActivityResult) {}
    /**
     * On ODP Result
     */
    abstract fun onODP2OfferResult(result: ActivityResult)

    /**
     * On OLP Result
     */
    abstract fun onOlpOfferResult(result: ActivityResult)

    /**
     * On User Details API Result
     */
    abstract fun onUserDetailAPIResult(
        getUserDetailsResponse: GetUserDetailsResponse,
        isForceRefresh: Boolean
    )

    /**
     * On User Details API Failure
     */
    abstract fun onUserDetailAPIFailure(errorMessage: String)

    /**
     * Handle Result For OLP/Payment Offer
     */
    private fun handleResultForPaymentAndOLPOffer(
        result: ActivityResult, isPaymentOffer: Boolean = false,
    ) {
        // An OFFERING_NAME extra in the result means the launched flow asks to continue into an
        // offer detail page for that offering. Any other result, including a cancelled one with no
        // data, takes the else branch.
        if (result.data != null && result.data?.hasExtra(BralaTroConstants.OFFERING_NAME) == true) {
            Logger.debug(
                "OfferRedirectionBaseFragment",
                "odpLiteLauncher offering name ${result.data?.getStringExtra(BralaTroConstants.OFFERING_NAME)}"
            )
            // Uses the user details cached by the start method that launched this flow, not a
            // fresh response. Nothing is sent if none was cached.
            offerRedirectionSharedViewModel.getUserDetailsResponse?.let {
                sendLocalBroadcastForUserDetailUpdate(it)
            }
            // The subclass callback runs before the detail page is launched, so it sees the result
            // while this fragment is still in front.
            if (isPaymentOffer)
                onPaymentOfferResult(result)
            else
                onOlpOfferResult(result)

            val offeringName = result.data?.getStringExtra(BralaTroConstants.OFFERING_NAME)
            val journeyType = result.data?.extras?.getString(BralaTroConstants.JOURNEY_TYPE)
            startOfferDetailOnOlpResult(offeringName, journeyType)
        } else {
            // This flag is set by startOLPOfferFLow. startPaymentOfferFlow resets it to false.
            if (offerRedirectionSharedViewModel.sendBroadCastIfOfferNotInResult) {
                offerRedirectionSharedViewModel.getUserDetailsResponse?.let {
                    sendLocalBroadcastForUserDetailUpdate(it)
                }
            }
        }
    }

    /**
     * Set Observers For Invalid Variant, Get User Details Response and Error
     */
    private fun setObserver() {
        // Observers are bound to viewLifecycleOwner, so they are dropped with the view and
        // re-added by onViewCreated. A newly attached LiveData observer receives the latest value,
        // so these callbacks can run again when the view is recreated.
        offerRedirectionSharedViewModel.invalidVariantInfoResponse.observe(
            viewLifecycleOwner,
            Observer { resource ->
                resource.data?.let { invalidVariantInfo ->
                    invalidVariantFlow(invalidVariantInfo)
                }
            },
        )
        offerRedirectionSharedViewModel.userDetailResponseLiveData.observe(
            viewLifecycleOwner,
            Observer { resource ->
                resource.data?.let {
                    // postPayment is passed on as the isForceRefresh argument.
                    onUserDetailAPIResult(
                        it.getUserDetailsResponse,
                        it.postPayment
                    )
                    // The user-details broadcast is sent only for responses marked postPayment.
                    // Other responses reach only the subclass callback.
                    if (it.postPayment)
                        sendLocalBroadcastForUserDetailUpdate(
                            it.getUserDetailsResponse
                        )
                }
            },
        )
        offerRedirectionSharedViewModel.failureCallbackUserDetails.observe(
            viewLifecycleOwner,
            Observer { error -> onUserDetailAPIFailure(error) },
        )
    }

    /**
     * Start Offer Detail Part on Olp Result
     */
    private fun startOfferDetailOnOlpResult(offerName: String?, journeyType: String? = null) {
        Logger.debug(
            "OfferRedirectionBaseFragment",
            "startOfferDetail() ....  userfeed name = $offerName"
        )
        // Only name and journeyType are carried over from the result. Other OffersDTO fields keep
        // their defaults.
        val offersDTO = OffersDTO()
        offersDTO.name = offerName
        offersDTO.journeyType = journeyType
        // Reuses the source fields stored by the earlier start call. startODPFlow writes them back
        // unchanged.
        startODPFlow(
            offersDTO,
            offerRedirectionSharedViewModel.getUserDetailsResponse,
            offerRedirectionSharedViewModel.sourceOrigin,
            parentActivityName = offerRedirectionSharedViewModel.parentActivityName,
            sourcePage = offerRedirectionSharedViewModel.sourcePage,
        )
    }

    /**
     * This method is used to start ODP flow
     * @param offersDTO: Offers details
     * @param getUserDetailsResponse: user details
     * @param sourceOrigin: entry point to ODP Flow
     * @param animFrom: animation source
     * @param parentActivityName: parent activity name
     * @param bundle: extras passed to the ODP flow
     * @param sourcePage: current page from where we are calling OFFER Flow
     * @param orderId: order id, if any
     * @param subscriptionId: subscription id, if any
     */
    fun startODPFlow(
        offersDTO: OffersDTO,
        getUserDetailsResponse: GetUserDetailsResponse?,
        sourceOrigin: String? = "",
        animFrom: String = "DEFAULT",
        parentActivityName: String? = "",
        bundle: Bundle = Bundle(),
        sourcePage: String? = null,
        orderId: String? = null,
        subscriptionId: String? = null,
    ) {
        Logger.debug(
            "OfferRedirectionBaseFragment",
            " startODPFlow() offersDTO : $offersDTO  sourceOrigin : $sourceOrigin parentActivityName $parentActivityName",
        )
        // The launch context is kept in the activity-scoped view model, so the result handlers can
        // rebuild the next launch after the started activity returns.
        offerRedirectionSharedViewModel.getUserDetailsResponse = getUserDetailsResponse
        offerRedirectionSharedViewModel.sourceOrigin = sourceOrigin
        offerRedirectionSharedViewModel.sourcePage = sourcePage
        offerRedirectionSharedViewModel.parentActivityName = parentActivityName
        RedirectionAppFlowsUtil.startODPFlow(
            requireActivity(),
            odpFlowLauncher,
            getUserDetailsResponse,
            offersDTO,
            bundle,
            sourcePage,
            sourceOrigin,
            animFrom,
            parentActivityName,
            orderId = orderId,
            subscriptionId = subscriptionId,
        )
    }

    /**
     * This method is used to start the OLP (offer lite) flow
     * @param offerName: name of the offer
     * @param getUserDetailsResponse: user details
     * @param sendBroadCastIfOfferNotInResult: Boolean value to send local broadcast for user details if the result has no offer.
     * @param sourcePage: current page from where we are calling OFFER Flow
     * @param sourceOrigin: entry point to ODP Flow
     * @param orderId: order id, if any
     * @param subscriptionId: subscription id, if any
     */
    fun startOLPOfferFLow(
        offerName: String?,
        getUserDetailsResponse: GetUserDetailsResponse?,
        sendBroadCastIfOfferNotInResult: Boolean,
        sourceOrigin: String? = "",
        parentActivityName: String = "",
        sourcePage: String? = null,
        orderId: String? = null,
        subscriptionId: String? = null,
    ) {
        offerRedirectionSharedViewModel.getUserDetailsResponse = getUserDetailsResponse
        offerRedirectionSharedViewModel.sourceOrigin = sourceOrigin
        offerRedirectionSharedViewModel.sourcePage = sourcePage
        offerRedirectionSharedViewModel.parentActivityName = parentActivityName
        // Read back by handleResultForPaymentAndOLPOffer when the result carries no offering name.
        offerRedirectionSharedViewModel.sendBroadCastIfOfferNotInResult =
            sendBroadCastIfOfferNotInResult
        RedirectionAppFlowsUtil.startOdpLiteFlow(
            requireActivity(),
            olpOfferResultLauncher,
            offerName,
            getUserDetailsResponse,
            sourceOrigin,
            sourcePage,
            orderId,
            subscriptionId,
        )
    }

    /**
     * This method is used to handle the offer flow
     * @param sourceOrigin: entry point to ODP Flow
     * @param ctaDetails: CTA details
     * @param campaignId: campaign id
     * @param getUserDetailsResponse: get User details
     * @param sendBroadCastIfOfferNotInResult: Boolean value to send local broadcast for user details if the result has no offer
     * @param tPXOffersList: List of offers that needs to be passed to offers flow
     * @param sourcePage: current page from where we are calling OFFER Flow
     * @param orderId: order id, if any
     * @param subscriptionId: subscription id, if any
     */
    fun startOfferFlow(
        sourceOrigin: String,
        ctaDetails: CtaDetails?,
        campaignId: String? = "",
        campaignName: String? = "",
        getUserDetailsResponse: GetUserDetailsResponse?,
        sendBroadCastIfOfferNotInResult: Boolean = false,
        tPXOffersList: ArrayList<OffersDTO> = ArrayList(),
        sourcePage: String? = null,
        orderId: String? = null,
        subscriptionId: String? = null,
    ) {
        // A null ctaDetails or a null data only logs, and no flow is started.
        ctaDetails?.data?.let {
            val offersDTO = OffersDTO()
            offersDTO.name = it.offerName
            offersDTO.type = it.type
            offersDTO.journeyType = it.journeyType
            offersDTO.subOfferType = it.subOfferType
            startOfferFlow(
                offersDTO,
                sourceOrigin,
                campaignId,
                campaignName,
                getUserDetailsResponse,
                sendBroadCastIfOfferNotInResult,
                tPXOffersList,
                sourcePage,
                orderId,
                subscriptionId,
            )
        } ?: run {
            Logger.debug("OfferRedirectionBaseFragment", "startOfferFlow() ")
        }
    }

    /**
     * This method is used to start payment offer.
     * @param offerName: name of the offer
     * @param getUserDetailsResponse: get user details
     * @param sourcePage: current page from where we are calling OFFER Flow
     * @param sourceOrigin: entry point to ODP Flow
     * @param orderId: order id, if any
     * @param subscriptionId: subscription id, if any
     */
    fun startPaymentOfferFlow(
        offerName: String?,
        getUserDetailsResponse: GetUserDetailsResponse?,
        sourceOrigin: String? = "",
        sourcePage: String? = null,
        orderId: String? = null,
        subscriptionId: String? = null,
    ) {
        // Unlike the other start methods, this one does nothing when the fragment has no activity,
        // rather than throwing.
        activity?.let {
            offerRedirectionSharedViewModel.getUserDetailsResponse = getUserDetailsResponse
            offerRedirectionSharedViewModel.sourceOrigin = sourceOrigin
            offerRedirectionSharedViewModel.sourcePage = sourcePage
            offerRedirectionSharedViewModel.parentActivityName = ""
            offerRedirectionSharedViewModel.sendBroadCastIfOfferNotInResult = false
            RedirectionAppFlowsUtil.startPaymentOfferFlow(
                it,
                paymentOfferResultLauncher,
                offerName,
                getUserDetailsResponse,
                sourceOrigin,
                sourcePage,
                orderId,
                subscriptionId,
            )
        }
    }

    /**
     * This method is used to handle the offer flow
     * @param offersDTO: Offers details
     * @param sourceOrigin: entry point to ODP Flow
     * @param campaignId: campaign id
     * @param getUserDetailsResponse: get User details
     * @param sendBroadCastIfOfferNotInResult: Boolean value to send local broadcast for user details if the result has no offer
     * @param tPXOffersList: List of offers that needs to be passed to offers flow
     * @param sourcePage: current page from where we are calling OFFER Flow
     * @param orderId: order id, if any
     * @param subscriptionId: subscription id, if any
     */
    private fun startOfferFlow(
        offersDTO: OffersDTO,
        sourceOrigin: String,
        campaignId: String? = "",
        campaignName: String? = "",
        getUserDetailsResponse: GetUserDetailsResponse?,
        sendBroadCastIfOfferNotInResult: Boolean = false,
        tPXOffersList: ArrayList<OffersDTO> = ArrayList(),
        sourcePage: String? = null,
        orderId: String? = null,
        subscriptionId: String? = null,
    ) {
        // This bundle reaches only the ODP branches. The payment and offer-lite flows take their
        // values as separate arguments and never see it.
        val bundle = Bundle()
        bundle.putParcelable("OFFER_DTO", offersDTO)
        bundle.putString("SOURCE_ORIGIN", sourceOrigin)
        bundle.putParcelableArrayList("TPX_OFFERS", tPXOffersList)
        // Null or empty campaign values are left out of the bundle rather than stored as empty
        // strings.
        if (!campaignId.isNullOrEmpty()) {
            bundle.putString("CAMPAING_ID", campaignId)
        }

        if (!campaignName.isNullOrEmpty()) {
            bundle.putString("CAMPAING_NAME", campaignName)
        }

        // Written to shared static state before dispatch, so it is updated for every type,
        // including MYSTERY, which starts nothing.
        BralaTroConstants.OLP_SOURCE = sourceOrigin
        val type = offersDTO.type
        when {
            // Payment offers do not receive sendBroadCastIfOfferNotInResult.
            type == PaymentOfferType.PAYMENT_OFFER.type -> {
                startPaymentOfferFlow(
                    offersDTO.name,
                    getUserDetailsResponse,
                    sourceOrigin,
                    sourcePage = sourcePage,
                    orderId,
                    subscriptionId,
                )
            }

            type == PaymentOfferType.OFFER_LITE.type -> {
                startOLPOfferFLow(
                    offersDTO.name,
                    getUserDetailsResponse,
                    sendBroadCastIfOfferNotInResult,
                    sourceOrigin,
                    sourcePage = sourcePage,
                    orderId = orderId,
                    subscriptionId = subscriptionId,
                )
            }

            // These types lead to the same call as the else branch. They are listed so the MYSTERY
            // case below cannot swallow them.
            type == PaymentOfferType.OFFER_DETAIL.type || type == PaymentOfferType.SUBSCRIPTION.type || type == PaymentOfferType.PAYMENT.type -> startODPFlow(
                offersDTO,
                getUserDetailsResponse,
                sourceOrigin,
                bundle = bundle,
                sourcePage = sourcePage,
                orderId = orderId,
                subscriptionId = subscriptionId,
            )

            // MYSTERY offers start no flow here.
            type == PaymentOfferType.MYSTERY.type -> {}
            else -> {
                // Any unrecognised or null type falls back to the offer detail flow.
                startODPFlow(
                    offersDTO,
                    getUserDetailsResponse,
                    sourceOrigin,
                    bundle = bundle,
                    sourcePage = sourcePage,
                    orderId = orderId,
                    subscriptionId = subscriptionId,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setObserver needs viewLifecycleOwner, which is available only from this point on.
        setObserver()
    }

    /**
     * Invalid Variant Flow
     */
    fun invalidVariantFlow(invalidVariantInfo: InvalidVariantInfo?) {
        // Starting an activity from a finishing or destroyed host is skipped. The activity check
        // comes first so requireActivity() cannot throw.
        if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
            val intent = Intent(activity, InvalidVariantActivity::class.java)
            intent.putExtra("INVALID_VARIANT_DATA", invalidVariantInfo)
            // The new activity is started before finishAffinity(), so the app is not left with an
            // empty task. finishAffinity() closes this activity and those below it in the task
            // that share its affinity.
            requireActivity().startActivity(intent)
            requireActivity().finishAffinity()
        }
    }


}
