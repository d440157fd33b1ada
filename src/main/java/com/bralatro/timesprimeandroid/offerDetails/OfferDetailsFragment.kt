package com.bralatro.timesprimeandroid.offerDetails

import android.animation.AnimatorSet
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.data.resource.Resource
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.LoginSourceType
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.databinding.OfferDetailFragmentBinding
import com.bralatro.timesprimeandroid.models.userfeed.offer.SubOffer
import com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel
import com.bralatro.timesprimeandroid.offerDetails.adapter.OfferDetailAdapter
import com.bralatro.timesprimeandroid.offerDetails.util.OfferCouponType
import com.bralatro.timesprimeandroid.presentation.unusedOffer.UnusedOfferViewModel
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.OfferDetailViewModel
import com.bralatro.timesprimeandroid.userfeed.XclusivePresenter
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.views.FeedbackTextOdpBottomSheet
import com.bralatro.timesprimeandroid.views.ODPCouponDialog
import com.bralatro.timesprimeandroid.views.ODPSavingsDialog
import logging.Logger
import org.apache.commons.lang3.StringUtils

class OfferDetailsFragment : HomeFeedBaseFragment(), View.OnClickListener ,
    OfferDetailAdapter.OfferDetailClickListener, AppBarLayout.OnOffsetChangedListener,
    ODPCouponDialog.CouponDialogListener, XclusivePresenter.XclusivePresenterListener {
    lateinit var binding: OfferDetailFragmentBinding
    private var offerDetailFragmentCallbacks: OfferDetailsActions? = null
    val viewModel: OfferDetailViewModel by viewModels()
    val actvityViewModel: HomeFeedViewModel by activityViewModels()
    private val unusedOfferViewModel: UnusedOfferViewModel by activityViewModels()
    private val odpFlowSharedViewModel: ODP2SharedViewModel by activityViewModels()
    private var offerDetailAdapter: OfferDetailAdapter? = null
    private var transitionName: String? = null
    private var mIsBackVisible = false
    private var mCardFrontLayout: View? = null
    private var mCardBackLayout: View? = null
    private var mSetLeftIn: AnimatorSet? = null
    private var mSetRightOut: AnimatorSet? = null
    private var isReload: Boolean = false
    private var shareFeedbackBottomSheet: FeedbackTextOdpBottomSheet? = null
    private var eventSentForWidgetClick = false
    private var savingsDialog: ODPSavingsDialog? = null
    private var couponDialog: ODPCouponDialog? = null
    private var odpResponseReceived = false
    internal var isThankWidgetShown = false

    companion object {
        private const val TAG = "OfferDetailsFragment"
    }

    private fun ctaClicked() {
        ctaClickedEvent()
        Logger.debug(
            TAG,
            "ctaClicked() paymentRequired : " + viewModel.subOfferCTA?.paymentRequired + " couponType : " + viewModel.couponType + " subOffer.actionType : " + viewModel.subOfferCTA?.actionType
        )
        // With no CTA object the click only fires the analytics event and the debug log above; the
        // coupon-type branches below are never reached, even if a coupon type is set.
        if (viewModel.subOfferCTA == null) {
            return
        }
        // Branch order sets priority: login, then referral, redeem reward, cashback, review order
        // or payment, and coupon type last. Action types match ignoring case.
        if (OfferActionType.LOGIN.type.equals(
                viewModel.subOfferCTA?.actionType,
                ignoreCase = true
            )) {
            activity?.let {
                val ctaDetails = viewModel.subOfferCTA?.data?.let { data ->
                    CtaDetails(
                        OfferActionType.LOGIN.type,
                        data, null, "", null,
                        null, null, null
                    )
                }
                // When the CTA has no data, ctaDetails is null and the login source is looked up
                // from an empty string.
                val loginSource: String = LoginSourceType.Companion.getLoginSourceForApi(
                    ctaDetails?.takeIf { it.data != null }?.data?.loginSource ?: ""
                )
                RedirectionAppFlowsUtil.startLoginFlow(it, null, loginSource, false, false, ctaDetails)
            }
        } else if (SubOffer.SubOfferType.REFERRAL_REWARD.toString()
                .equals(viewModel.offersDTO?.subOffer?.type, ignoreCase = true)
            && OfferActionType.REFER_NOW.type.equals(
                viewModel.subOfferCTA?.actionType,
                ignoreCase = true
            )
        ) {
            Logger.debug(TAG, "Start Referral share flow if referral type coupon")
            RedirectionAppFlowsUtil.triggerReferralShareFlow(
                requireActivity(),
                actvityViewModel.lvUserDetailsResponse,
                IMAGE_URL,
                PageTemplate.OFFER_DETAIL_PAGE
            )
        } else if (OfferActionType.REDEEM_REWARD.type.equals(
                viewModel.subOfferCTA?.actionType,
                ignoreCase = true
            )
        ) {
            Logger.debug(TAG, "Start Redeem Reward flow")
            generateCouponClicked(false)
        } else if (OfferActionType.CLAIM_CASHBACK.type.equals(
                viewModel.subOfferCTA?.actionType,
                ignoreCase = true
            )
        ) {
            // Without an offer id the cashback claim is skipped silently.
            val offerId: Int? = viewModel.offersDTO?.id
            offerId?.let {
                viewModel.claimCashback(it)
            }
        } else if (OfferActionType.REVIEW_ORDER.type.equals(
                viewModel.subOfferCTA?.actionType,
                ignoreCase = true
            ) || null != viewModel.subOfferCTA && viewModel.subOfferCTA!!.paymentRequired
        ) {
            paymentFlow()
        } else if (StringUtils.isNotBlank(viewModel.couponType)) {

            // Coupon types are compared exactly, with case, unlike the action types above; a
            // non-blank type that matches none of them does nothing.
            if (viewModel.couponType == OfferCouponType.NO_COUPON.type) {

                Logger.error("coupon: no coupon clicked")
                openDeepLinkUrl()
                sendEventOnOfferRedeem( "ODP", OfferCouponType.NO_COUPON.type)

            } else if (viewModel.couponType == OfferCouponType.CONSTANT.type) {
                constantCouponClicked()

            } else if(viewModel.couponType == OfferCouponType.GENERATED.type) {

                Logger.error("coupon: generated coupon clicked")
                generateCouponClicked(false)

            } else if(viewModel.couponType == OfferCouponType.ACTIVATION.type) {

                Logger.error("coupon: activation coupon clicked")
                activateMembershipClicked()
                // This screen view is logged for every activation click, including the status 3
                // and null-status cases where activateMembershipClicked does nothing.
                firebaseScreenView(
                    requireActivity(),
                    getString(R.string.event_avail_now),
                    viewModel.offersDTO?.name,
                    actvityViewModel.lvUserDetailsResponse
                )
            }
        }
    }

    private fun ctaClickedEvent() {
        val eventMap = hashMapOf<String, Any?>()
        eventMap[getString(R.string.name_key)] = viewModel.offersDTO?.name
        eventMap[getString(R.string.cta)] = binding.ctaBtn.text.toString()
        CommonEvent.fireClevertapEvent(
            requireContext(),
            getString(R.string.ct_offer_detail_cta_clicked), eventMap, actvityViewModel.lvUserDetailsResponse
        )
    }

    private fun ctaCouponTypeHandling() {
        // The generic CTA is set first so each coupon type below can override it; a null or
        // unknown type keeps it unchanged.
        updateCTA()
        if (viewModel.couponType != null) {
            Logger.error("coupon: type = " + viewModel.couponType)
            when (viewModel.couponType) {
                OfferCouponType.NO_COUPON.type -> {
                    Logger.error("coupon: NO_COUPON")
                    if (viewModel.isOutOfStock) {
                        outOfStockCTA()
                    } else {
                        showActivateCta()
                    }
                }
                OfferCouponType.CONSTANT.type -> {
                    checkConstantCouponStatus()
                }
                OfferCouponType.GENERATED.type -> {
                    updateGeneratedCouponCta()
                }
                OfferCouponType.ACTIVATION.type -> {
                    Logger.error("coupon: activation coupon")
                    updateActivationCTA(false)
                }
            }
        }
    }

    private fun copyText(textCopy:String){
        activity?.let {
            // A blank text leaves the clipboard unchanged. A failure from setPrimaryClip is only
            // logged, so the caller is never told whether the copy worked.
            if(StringUtils.isNotBlank(textCopy)){
                val clipboard = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("COPY_DATA", textCopy)
                try {
                    clipboard.setPrimaryClip(clip)
                } catch( e:Exception){
                    Logger.error("remote exception while copying text in clip board")
                }
            }
        }
    }

    private fun copyIVClicked() {
        // Copying applies only to constant coupons that have a non-blank code.
        if (StringUtils.isNotBlank(viewModel.couponType)
            && viewModel.couponType == OfferCouponType.CONSTANT.type
            && StringUtils.isNotBlank(viewModel.constantCouponCode)
        ) {
            copyText(viewModel.constantCouponCode?:"")
        }
    }

    private fun constantCouponClicked() {
        Logger.error("coupon: constantCouponClicked activated = " + viewModel.isConstantCouponActivated)

        // A null activation flag counts as not activated and takes the generate path.
        if (viewModel.isConstantCouponActivated == true) {
            openDeepLinkUrl()
        } else {
            viewModel.constantCouponGenerated(actvityViewModel.lvUserDetailsResponse)
            updateCTA()
            showConstantCoupon()
            enableDisableCTA()
            sendEventOnOfferRedeem( "ODP", OfferCouponType.CONSTANT.type)
        }
    }

    private fun activateMembershipClicked() {
        // Status 2 starts activation, status 3 only logs, and any other non-null status opens the
        // deep link. A null status does nothing.
        if (viewModel.membershipStatus?.userStatus != null) {
            when (viewModel.membershipStatus?.userStatus) {
                3 -> {
                    Logger.error("coupon: activation coupon clicked status 3")
                }
                2 -> {
                    startCtaLoading()
                    Logger.error("coupon: activation coupon clicked status 2")
                    viewModel.activateMembership(actvityViewModel.lvUserDetailsResponse)
                    sendEventOnOfferRedeem( "ODP", OfferCouponType.ACTIVATION.type)
                }
                else -> {
                    Logger.error("coupon: activation coupon clicked status 4")
                    openDeepLinkUrl()
                }
            }
        }
    }


    private fun claimCashbackObserver() {
        // The activity is the lifecycle owner, so this observer can fire while the fragment is
        // detached. That is why views are touched only after the isAdded check.
        viewModel.lvClaimCashbackResponse.observe(requireActivity()) { response ->
            if (response is Resource.Success) {
                // A Success whose success flag is not true changes nothing, and the CTA stays as
                // it was.
                if (response.data?.success == true) {
                    getGeneratedCouponSuccess(response.data?.ctaText, true)
                }
            } else if (response is Resource.ApiError) {
                // When the server sends popup details they are shown and loading stops. Otherwise
                // the generic failure handler gets the server message, with the fixed fallback
                // text.
                response.errorResponse?.popupDetails?.let { generateCodePopUpDetails ->
                    showGenerateCodeErrorBottomSheetPopUp(
                        generateCodePopUpDetails
                    )
                    if (isAdded && activity != null) {
                        stopCtaLoading()
                        if (couponDialog?.isShowing == true) {
                            couponDialog?.dismissLoading()
                        }
                    }
                } ?: run {
                    handleGenerateAndRedeemAPIFailure(
                        response.errorResponse?.errorMessage,
                        "Oops! Something went wrong"
                    )
                }
            } else if (response is Resource.ErrorMessage) {
            } else if (response is Resource.Loading) {
                startCtaLoading()
            }
        }
    }

    private fun checkConstantCouponStatus(){

        // Out of stock wins over an activated coupon, so a used coupon is hidden once stock runs
        // out.
        if (viewModel.isOutOfStock) {
            outOfStockCTA()
        } else if (viewModel.isConstantCouponActivated == true) {
            showConstantCoupon()
            enableDisableCTA()
        } else {
            Logger.error("cta constant coupon set to generate coupon")
            // Text for the coupon before it is generated comes from extraInfoMap. The CTA label
            // falls back to the generate-coupon string when "preGenerationCTA" is missing.
            showSubHeaderCta(viewModel.offersDTO?.extraInfoMap?.get("preGenerationStatusMessage"))
            binding.ctaBtn.text = viewModel.offersDTO?.extraInfoMap?.get("preGenerationCTA") ?: getString(R.string.generate_coupon)
        }
    }
}
