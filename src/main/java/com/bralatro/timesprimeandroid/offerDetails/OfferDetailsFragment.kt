/*
 * Runs the offer detail page: it reads the offer and its context from the fragment arguments,
 * sizes and loads the header image, and then asks OfferDetailViewModel for the full offer details.
 * When the response arrives it builds an OfferDetailAdapter and decides which call-to-action to
 * show with ctaHandling, which branches on the sub-offer action type and then on the coupon type.
 * CTA clicks go through ctaClicked to the login, referral, reward, cashback, payment or coupon
 * flows. Their results come back through LiveData observers registered in onViewCreated, which
 * update the CTA, the header counters and the open coupon dialog. Offer and coupon state lives in
 * the fragment-scoped viewModel, while user details live in the activity-scoped HomeFeedViewModel,
 * so other screens of the same activity see the writes made here. Observers must be registered
 * before viewHandling starts the request, and getParcelableData must run in onCreate before
 * anything reads the offer.
 */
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
import android.animation.Animator
import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.data.model.QuestionModel
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.data.model.TPXArchive
import com.bralatro.timesprimeandroid.deeplink.DeepLinkHandlerActivity
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.Coupon
import com.bralatro.timesprimeandroid.models.GenerateCodePopUpDetails
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.OfferDetailResponse
import com.bralatro.timesprimeandroid.models.SlikeEventResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.LinkedOfferDetails
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.offerDetails.util.OfferEntryPoint
import com.bralatro.timesprimeandroid.presentation.slike.SlikePlayerActivity
import com.bralatro.timesprimeandroid.savingsLedgerV2.NewSavingsDetailActivity
import com.bralatro.timesprimeandroid.startSubscriptionPaymentFlow
import com.bralatro.timesprimeandroid.stories.StoriesActivity
import com.bralatro.timesprimeandroid.topPicks.TopPicksActivity
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.userfeed.benefits.BenefitsSearchActivity
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.DeviceUtils
import com.bralatro.timesprimeandroid.utils.NetworkUtils
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.showCustomToast
import com.bralatro.timesprimeandroid.views.FragmentContainerBottomSheet
import com.bralatro.timesprimeandroid.views.OdpFeedbackView
import com.bralatro.timesprimeandroid.views.ReferralDialog
import com.bralatro.timesprimeandroid.views.WebViewActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.abs
import org.apache.commons.lang3.StringUtils.isNotBlank
import com.google.android.gms.common.util.CollectionUtils

/**
 * Offer detail screen: picks which CTA to show for the loaded offer, fires the page-viewed
 * analytics, and hosts the feedback questionnaire and the card flip. Holds its coupon and savings
 * dialogs so that later events can update or dismiss them instead of opening duplicates.
 */
@AndroidEntryPoint
class OfferDetailsFragment : Hilt_OfferDetailsFragment(), View.OnClickListener ,
    OfferDetailAdapter.OfferDetailClickListener, AppBarLayout.OnOffsetChangedListener,
    ODPCouponDialog.CouponDialogListener, XclusivePresenter.OfferStatusCallback {
    /**
     * Assigned in onCreateView; every view update below goes through it, including the bodies of
     * delayed Handler posts, so these only work while the view exists.
     */
    lateinit var binding: OfferDetailFragmentBinding
    /**
     * Set only by newInstance and cleared in onDestroy. paymentFlow and getUserDetails use it as a
     * fallback when the host is none of the known activities, and the benefit, article and
     * event-planner handlers call it with ?., so those calls do nothing when it is null.
     */
    var offerDetailFragmentCallbacks: OfferDetailsActions? = null
    /**
     * Fragment-scoped store for the offer, its sub-offer CTA, coupon type and coupon lists; most
     * branching in this class reads its fields rather than local state.
     */
    val viewModel: OfferDetailViewModel by viewModels()
    /**
     * Activity-scoped, so lvUserDetailsResponse is shared with the host activity and its other
     * fragments. getParcelableData and setUserDetailsResponse both overwrite it, and nearly every
     * analytics call and view-model request here passes it along.
     */
    val actvityViewModel: HomeFeedViewModel by activityViewModels()
    /**
     * Shared with the activity; its lvUpdateOdp flag drives a page reload through
     * updateOdpObserver.
     */
    val unusedOfferViewModel: UnusedOfferViewModel by activityViewModels()
    /**
     * Shared with the activity; its sourcePage is written from the arguments in getParcelableData
     * and read by both events in detailViewedEvent.
     */
    private val odpFlowSharedViewModel: ODP2SharedViewModel by activityViewModels()
    /**
     * Stays null until the delayed block in getOfferDetailsSuccess builds it, so
     * switchKeyPointsAndHIW and onTPXOfferStatusChanged do nothing before the first successful
     * load.
     */
    private var offerDetailAdapter: OfferDetailAdapter? = null
    var transitionName: String? = null
    /**
     * True while the back face of the flip card is shown; only flipCard changes it.
     */
    private var mIsBackVisible = false
    /**
     * This view and the three below are filled in setUpFlipBtn during onViewCreated, before
     * showFlipCta can schedule a flip.
     */
    private var mCardFrontLayout: View? = null
    private var mCardBackLayout: View? = null
    private var mSetLeftIn: AnimatorSet? = null
    private var mSetRightOut: AnimatorSet? = null
    /**
     * Set to true by onSimilarClick and never set back here, so every later successful load skips
     * the list slide-in and header animations.
     */
    private var isReload: Boolean = false
    /**
     * Holds the most recent text-feedback sheet opened from the questionnaire; each tap on the
     * text option replaces it with a new sheet.
     */
    private var shareFeedbackBottomSheet: FeedbackTextOdpBottomSheet? = null
    /**
     * Shared by the three questionnaire callbacks so that the widget-click event fires at most
     * once per fragment instance, whichever path the user takes first.
     */
    private var eventSentForWidgetClick = false
    /**
     * Kept so openSavingsDialog can skip creating a second dialog while one is showing; onStop and
     * showLoading dismiss it but leave the reference in place.
     */
    private var savingsDialog: ODPSavingsDialog? = null
    /**
     * Kept so that later events can add coupons to a showing dialog, stop its loading state or
     * dismiss it. A dismissed dialog stays referenced, and showCouponDialog replaces it once
     * isShowing is false.
     */
    private var couponDialog: ODPCouponDialog? = null
    /**
     * Set by both getOfferDetailsSuccess and getOfferDetailsFailure. The check posted by
     * setBackgroundColors shows the full-page loader only if neither has run within 400 ms, so
     * fast responses never flash the loader.
     */
    private var odpResponseReceived = false
    /**
     * Set when the questionnaire reaches its termination view; feedbackAnswerFailedObserver then
     * leaves the already shown message alone.
     */
    var isThankWidgetShown = false

    companion object {
        val TAG: String = OfferDetailsFragment::class.java.simpleName

        /**
         * Builds the fragment with its arguments under the same keys getParcelableData reads. The
         * origin is fixed to the recommended-offers label, and the listener is stored on the
         * instance because it cannot go into the Bundle.
         */
        @JvmStatic
        fun newInstance(
            offerDTO: OffersDTO?,
            userDetailsResponse: GetUserDetailsResponse?,
            listener: OfferDetailsActions
        ): OfferDetailsFragment {
            val offerDetailsFragment = OfferDetailsFragment()
            val bundle = Bundle()
            bundle.putParcelable("OFFER_DTO", offerDTO)
            // If the application context is null, the origin is stored as null; getParcelableData
            // then sets originSource to null and the analytics maps fall back to an empty string.
            bundle.putString(
                "SOURCE_ORIGIN",
                BralaTroApplication.context?.getString(R.string.listing_recommendedOffers)
            )
            bundle.putParcelable("GET_USER_DETAILS_RESPONSE", userDetailsResponse)
            offerDetailsFragment.arguments = bundle
            offerDetailsFragment.offerDetailFragmentCallbacks = listener
            return offerDetailsFragment
        }
    }

    /**
     * Routes a CTA tap to one flow, and the first matching check wins. For example, an action type
     * of REDEEM_REWARD goes to generateCouponClicked even if paymentRequired is true, because the
     * payment check comes later. Coupon-type handling runs only when no action-type rule matched
     * and no payment is required.
     */
    private fun ctaClicked() {
        // The click event is sent before the null check, so a tap is recorded even when no
        // sub-offer CTA exists and nothing else happens.
        ctaClickedEvent()
        Logger.debug(
            TAG,
            "ctaClicked() paymentRequired : " + viewModel.subOfferCTA?.paymentRequired + " couponType : " + viewModel.couponType + " subOffer.actionType : " + viewModel.subOfferCTA?.actionType
        )
        if (viewModel.subOfferCTA == null) {
            return
        }
        if (OfferActionType.LOGIN.type.equals(
                viewModel.subOfferCTA?.actionType,
                ignoreCase = true
            )) {
            activity?.let {
                // When the CTA has no data, ctaDetails is null, the login-source lookup receives
                // an empty string and the login flow starts without CTA details.
                val ctaDetails = viewModel.subOfferCTA?.data?.let { data ->
                    CtaDetails(
                        OfferActionType.LOGIN.type,
                        data, null, "", null,
                        null, null, null
                    )
                }
                val loginSource: LoginSourceType = LoginSourceType.Companion.getLoginSourceForApi(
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
            // Referral sharing needs both the REFERRAL_REWARD sub-offer type and the REFER_NOW
            // action; REFER_NOW on any other sub-offer type falls through to the later checks.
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
            // Redeeming a reward reuses coupon generation with throughDialog false, so the CTA
            // loader starts and the redeem event is tagged with the ODP source.
            generateCouponClicked(false)
        } else if (OfferActionType.CLAIM_CASHBACK.type.equals(
                viewModel.subOfferCTA?.actionType,
                ignoreCase = true
            )
        ) {
            // Cashback is claimed only when the offer has an id; the result comes back through
            // claimCashbackObserver, which starts the CTA loader on Loading.
            val offerId: Int? = viewModel.offersDTO?.id
            offerId?.let {
                viewModel.claimCashback(it)
            }
        } else if (OfferActionType.REVIEW_ORDER.type.equals(
                viewModel.subOfferCTA?.actionType,
                ignoreCase = true
            ) || null != viewModel.subOfferCTA && viewModel.subOfferCTA!!.paymentRequired
        ) {
            // Reached for REVIEW_ORDER or for any CTA flagged paymentRequired, matching the two
            // cases where ctaHandling shows the pay CTA.
            paymentFlow()
        } else if (StringUtils.isNotBlank(viewModel.couponType)) {

            // A non-blank coupon type that matches none of the four known types falls through
            // every branch, so the tap has no effect beyond the click event.
            if (viewModel.couponType == OfferCouponType.NO_COUPON.type) {

                Logger.error("coupon: no coupon clicked")
                // Without a coupon, the tap only redirects to the offer's deep link and records a
                // redemption with the ODP source.
                openDeepLinkUrl()
                sendEventOnOfferRedeem( "ODP", OfferCouponType.NO_COUPON.type)

            } else if (viewModel.couponType == OfferCouponType.CONSTANT.type) {
                constantCouponClicked()

            } else if(viewModel.couponType == OfferCouponType.GENERATED.type) {

                Logger.error("coupon: generated coupon clicked")
                generateCouponClicked(false)

            } else if(viewModel.couponType == OfferCouponType.ACTIVATION.type) {

                Logger.error("coupon: activation coupon clicked")
                // The screen-view event after this call fires for every activation tap, whichever
                // membership status branch activateMembershipClicked takes.
                activateMembershipClicked()
                firebaseScreenView(
                    requireActivity(),
                    getString(R.string.event_avail_now),
                    viewModel.offersDTO?.name,
                    actvityViewModel.lvUserDetailsResponse
                )
            }
        }
    }

    /**
     * The CTA label is read from the button itself, so the event carries whatever text the
     * CTA-update methods last set, including a greyed-out or out-of-stock label.
     */
    private fun ctaClickedEvent() {
        val eventMap = hashMapOf<String, Any?>()
        eventMap[getString(R.string.name_key)] = viewModel.offersDTO?.name
        eventMap[getString(R.string.cta)] = binding.ctaBtn.text.toString()
        CommonEvent.fireClevertapEvent(
            requireContext(),
            getString(R.string.ct_offer_detail_cta_clicked), eventMap, actvityViewModel.lvUserDetailsResponse
        )
    }

    /**
     * updateCTA runs first and sets the post-generation text and sub-header. The per-type branch
     * then replaces them for states such as out of stock or pre-generation. A null or unknown
     * coupon type leaves updateCTA's result as it is.
     */
    private fun ctaCouponTypeHandling() {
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

    /**
     * Does nothing when the fragment is detached or the text is blank; a clipboard failure is
     * logged and swallowed, so callers cannot tell whether the copy worked.
     */
    private fun copyText(textCopy:String){
        activity?.let {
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

    /**
     * Copies only a constant-type coupon with a non-blank code; any other coupon type or a blank
     * code copies nothing.
     */
    private fun copyIVClicked() {
        if (StringUtils.isNotBlank(viewModel.couponType)
            && viewModel.couponType == OfferCouponType.CONSTANT.type
            && StringUtils.isNotBlank(viewModel.constantCouponCode)
        ) {
            copyText(viewModel.constantCouponCode?:"")
        }
    }

    /**
     * Handles a constant coupon in two steps. The first tap, while not yet activated, has the view
     * model record the coupon, reveals the code and refreshes the CTA. A later tap, once
     * isConstantCouponActivated is true, opens the deep link instead.
     */
    private fun constantCouponClicked() {
        Logger.error("coupon: constantCouponClicked activated = " + viewModel.isConstantCouponActivated)

        if (viewModel.isConstantCouponActivated == true) {
            openDeepLinkUrl()
        } else {
            // Runs before updateCTA, showConstantCoupon and enableDisableCTA, which then read the
            // view model state this call updates.
            viewModel.constantCouponGenerated(actvityViewModel.lvUserDetailsResponse)
            updateCTA()
            showConstantCoupon()
            enableDisableCTA()
            sendEventOnOfferRedeem( "ODP", OfferCouponType.CONSTANT.type)
        }
    }

    /**
     * Branches on the membership status codes labelled in updateActivationCTA. Pending (3) only
     * logs. Pre-generation (2) starts the loader and requests activation, with the result handled
     * by getMembershipActivationObserver. Any other code opens the deep link. A null status does
     * nothing.
     */
    private fun activateMembershipClicked() {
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


    /**
     * Success with success true reuses the coupon success path with the server's CTA text and
     * isCashbackClaimed true, which greys the CTA out. An ApiError shows the popup bottom sheet
     * when popup details exist and a toast otherwise. Loading starts the CTA loader, and
     * ErrorMessage is ignored.
     */
    private fun claimCashbackObserver() {
        // Views are touched only after the isAdded check.
        viewModel.lvClaimCashbackResponse.observe(viewLifecycleOwner) { response ->
            if (response is Resource.Success) {
                if (response.data?.success == true) {
                    // For example, a ctaText from the server becomes the button label through
                    // updateCTA, and the top label is hidden instead of updated, because
                    // isCashbackClaimed is true.
                    getGeneratedCouponSuccess(response.data?.ctaText, true)
                }
            } else if (response is Resource.ApiError) {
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
                    // Reached only when the error carries no popup details; the server's
                    // errorMessage wins over the fixed fallback text.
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

    /**
     * Three states, checked in order: out of stock disables the CTA; already activated shows the
     * code and gates the CTA on a valid URL; otherwise the pre-generation message and label from
     * extraInfoMap are used, with the generate-coupon string as the fallback label.
     */
    private fun checkConstantCouponStatus(){

        if (viewModel.isOutOfStock) {
            outOfStockCTA()
        } else if (viewModel.isConstantCouponActivated == true) {
            showConstantCoupon()
            enableDisableCTA()
        } else {
            Logger.error("cta constant coupon set to generate coupon")
            showSubHeaderCta(viewModel.offersDTO?.extraInfoMap?.get("preGenerationStatusMessage"))
            binding.ctaBtn.text = viewModel.offersDTO?.extraInfoMap?.get("preGenerationCTA") ?: getString(R.string.generate_coupon)
        }
    }

    /**
     * Decides the whole CTA area once offer details have loaded. It runs from the delayed block in
     * getOfferDetailsSuccess, so the isAdded guard skips it when the fragment was removed during
     * the 400 ms delay.
     */
    private fun ctaHandling() {
        if (!isAdded) return

        // The brand tint and the gems strip are applied even when no sub-offer CTA exists and the
        // CTA layout is then hidden.
        setCompanyColorCta()
        setGemsInfoView()

        if (viewModel.subOfferCTA != null) {

            // The layout is shown before the branches below pick the label, and each later
            // updateCTA call with a visible CTA replays the slide-up animation.
            displayCTAButton(true)
            logging.Logger.debug(
                TAG,
                "ctaHandling() viewModel.subOfferCTA?.actionType : ${viewModel.subOfferCTA?.actionType}"
            )

            // Refer And Earn Flow
            if (SubOffer.SubOfferType.REFERRAL_REWARD.toString()
                    .equals(viewModel.offersDTO?.subOffer?.type, ignoreCase = true) &&
                OfferActionType.REFER_NOW.type.equals(viewModel.subOfferCTA?.actionType, ignoreCase = true)
            ) {
                showCouponAndSavingsOnHeader()
                // The five reward combinations return early, so setLinkedOffer and
                // detailViewedEvent do not run for them. Referral rewards also show the text above
                // the CTA, while gems rewards rely on the strip set by setGemsInfoView.
                setCTATextFromSubOfferCta(true)
                return
            } else if (SubOffer.SubOfferType.REFERRAL_REWARD.toString()
                    .equals(viewModel.offersDTO?.subOffer?.type, ignoreCase = true) &&
                OfferActionType.REDEEM_REWARD.type.equals(viewModel.subOfferCTA?.actionType, ignoreCase = true)
            ) {
                showCouponAndSavingsOnHeader()
                setCTATextFromSubOfferCta(true)
                return
            } else if (SubOffer.SubOfferType.REFERRAL_REWARD.toString()
                    .equals(viewModel.offersDTO?.subOffer?.type, ignoreCase = true) &&
                OfferActionType.CLAIM_CASHBACK.type.equals(viewModel.subOfferCTA?.actionType, ignoreCase = true)
            ) {
                showCouponAndSavingsOnHeader()
                setCTATextFromSubOfferCta(true)
                return
            }
            // Gems Reward Flow
            else if (SubOffer.SubOfferType.GEMS_REWARD.toString()
                    .equals(viewModel.offersDTO?.subOffer?.type, ignoreCase = true) &&
                OfferActionType.REDEEM_REWARD.type.equals(viewModel.subOfferCTA?.actionType, ignoreCase = true)
            ) {
                showCouponAndSavingsOnHeader()
                setCTATextFromSubOfferCta(false)
                return
            } else if (SubOffer.SubOfferType.GEMS_REWARD.toString()
                    .equals(viewModel.offersDTO?.subOffer?.type, ignoreCase = true) &&
                OfferActionType.CLAIM_CASHBACK.type.equals(viewModel.subOfferCTA?.actionType, ignoreCase = true)
            ) {
                showCouponAndSavingsOnHeader()
                setCTATextFromSubOfferCta(false)
                return
            }

            // REVIEW_ORDER and paymentRequired both lead to the pay CTA with coupons hidden on the
            // header; only the savings card can still appear, through showHideCTAsOnHeader.
            if (OfferActionType.REVIEW_ORDER.type.equals(viewModel.subOfferCTA?.actionType, ignoreCase = true)) {
                Logger.error("coupon: show pay cta")
                displayPayCTA()
                showHideCTAsOnHeader(false)
            } else if (viewModel.subOfferCTA != null && viewModel.subOfferCTA!!.paymentRequired) {
                Logger.error("coupon: show pay cta")
                displayPayCTA()
                showHideCTAsOnHeader(false)
            } else {
                Logger.error("coupon: don't pay cta")

                // Non-payment offers set the header cards before the coupon-type CTA, since the
                // coupon count and active count shown there do not depend on the CTA state.
                showCouponAndSavingsOnHeader()
                ctaCouponTypeHandling()
            }

            // Runs only in the non-reward paths above, after the CTA label is final.
            setLinkedOffer()

        } else {
            Logger.error("coupon: subOfferCta is null. hide button")
            displayCTAButton(false)
        }

        // Runs last so that the page-viewed event captures the final CTA text; it also runs when
        // the CTA is hidden.
        detailViewedEvent()
    }

    /**
     * Starts the offer-detail request with the current shared user details; the result arrives
     * through getOfferDetailObserver. setHeaderData calls it after the header image settles, and
     * setUserDetailsResponse calls it when the view model asks for a reload.
     */
    private fun dataHandling() {
        logging.Logger.error("dataHandling actvityViewModel.lvUserDetailsResponse " + actvityViewModel.lvUserDetailsResponse)
        logging.Logger.error("lvOfferDetailResponse " + viewModel.lvOfferDetailResponse.value.toString())
        viewModel.getOfferDetails(actvityViewModel.lvUserDetailsResponse)
    }

    /**
     * Sends two events for one view: a page-viewed event with category, CTA, campaign and profile
     * fields, and an OfferViewed event with location, platform and date. Both add the shared
     * source page only when it is set.
     */
    private fun detailViewedEvent() {
        val properties = HashMap<String, Any?>()

        var offerTitle = getString(R.string.offer)

        // The exclusive-offer check comes first, so an offer that passes both checks is reported
        // as an exclusive offer; any other offer keeps the generic offer label.
        if (viewModel.isXclusiveOffer()) {
            offerTitle = getString(R.string.ct_xclsuive_offer)
        } else if (viewModel.isXclusiveEvent()) {
            offerTitle = getString(R.string.ct_xclsuive_event)
        }
        // OfferViewed
        properties[getString(R.string.category)] = offerTitle
        properties[getString(R.string.name_key)] = viewModel.offersDTO?.name ?: ""
        properties[getString(R.string.ct_source_origin)] = viewModel.originSource ?: ""
        odpFlowSharedViewModel.sourcePage?.let {
            properties[EventKeys.SOURCE_PAGE] = it
        }

        properties[getString(R.string.last_coupon_status)] = viewModel.lastCouponStatus
        properties[getString(R.string.cta)] = binding.ctaBtn.text?.toString() ?: ""

        properties[getString(R.string.campaign_id)] = viewModel.campaignId ?: ""
        properties[getString(R.string.campaign_name)] = viewModel.campaignName ?: ""
        properties[getString(R.string.event_variant_id)] =
            viewModel.getUserSubscriptionVariant(actvityViewModel.lvUserDetailsResponse)
        properties[getString(R.string.event_prime_profile)] =
            viewModel.getUserPrimeProfile(actvityViewModel.lvUserDetailsResponse)

        // The gems fields are added only when the loaded response carries gems details; the
        // prompt-viewed key is stored with its own name as the value.
        viewModel.lvOfferDetailResponse.value?.data?.gemsDetail?.let {
            properties[EventKeys.TP_GEMS_PROMPT_VIEWED] = EventKeys.TP_GEMS_PROMPT_VIEWED
            properties[EventKeys.TP_GEMS_PROMPT_VALUE] =
                viewModel.lvOfferDetailResponse.value?.data?.gemsDetail?.gems
        }

        CommonEvent.fireAnalyticsEvent(
            activity,
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            PageTemplate.OFFER_DETAIL_PAGE,
            viewModel.originSource ?: "",
            actvityViewModel.lvUserDetailsResponse,
            properties
        )

        val props = HashMap<String, Any?>()
        props[getString(R.string.ct_offer_name)] = viewModel.offersDTO?.name ?: ""
        props[getString(R.string.ct_offer_category)] = viewModel.offersDTO?.category ?: ""
        props[getString(R.string.ct_user_location)] =
            viewModel.getUserLocation(actvityViewModel.lvUserDetailsResponse)
        props[getString(R.string.ct_platform)] = "android"
        props[getString(R.string.ct_view_date)] = viewModel.date
        props[getString(R.string.ct_source_origin)] = viewModel.originSource ?: ""

        odpFlowSharedViewModel.sourcePage?.let {
            props[EventKeys.SOURCE_PAGE] = it
        }

        appsflyerEvent(
            "OfferViewed",
            actvityViewModel.lvUserDetailsResponse, props
        )
    }

    /**
     * A null or false argument hides the layout without animation. True starts the slide-up
     * animation on every call, even if the layout is already visible.
     */
    private fun displayCTAButton(show: Boolean?) {
        if (show == true) {
            val animation = AnimationUtils.loadAnimation(
                activity?.applicationContext,
                R.anim.view_open_from_bottom_up
            )
            binding.ctaLayout.startAnimation(animation)
            binding.ctaLayout.visibility = View.VISIBLE
        } else {
            binding.ctaLayout.visibility = View.GONE
        }
    }

    /**
     * A REVIEW_ORDER CTA with its own text uses that text. Every other pay case, including
     * paymentRequired, takes its label from DataUtils based on the user details.
     */
    private fun displayPayCTA() {
        if (OfferActionType.REVIEW_ORDER.type.equals(viewModel.subOfferCTA?.actionType, ignoreCase = true) &&
            !TextUtils.isEmpty(viewModel.subOfferCTA?.ctaText)) {
            binding.ctaBtn.text = viewModel.subOfferCTA?.ctaText
            binding.ctaBtn.visibility = View.VISIBLE
        }
        else {
            DataUtils.getInstance()
                .setCTAText(binding.ctaBtn, actvityViewModel.lvUserDetailsResponse)
        }
    }

    /**
     * A valid redirect URL gives a full-opacity, clickable CTA; otherwise the CTA is faded to half
     * opacity and made unclickable.
     */
    private fun enableDisableCTA() {
        logging.Logger.error("enableDisableCTA " + viewModel.isValidURL)
        if (viewModel.isValidURL) {
            binding.ctaBtn.isClickable = true
            binding.ctaBtn.alpha = 1f
        } else {
            binding.ctaBtn.isClickable = false
            binding.ctaBtn.alpha = .5f
        }
    }

    /**
     * When the shared failed-attempts flag turns true, the questionnaire is ended with a fixed
     * thank-you message, unless the flow already showed its own termination view.
     */
    private fun feedbackAnswerFailedObserver() {
        actvityViewModel.failedAttemptsLv.observe(
            viewLifecycleOwner,
            Observer { feedBackFailed ->
                if (feedBackFailed) {
                    if (!isThankWidgetShown) {
                        binding.quesrionnaireContainer.setTerminationView("Thanks for your valuable feedback")
                    }
                }
            }
        )

        actvityViewModel.retryAttemptsLv.observe(
            viewLifecycleOwner,
            Observer { }
        )
    }

    /**
     * Only a Success carrying a questionnaire sets up the widget; other states are ignored.
     * getOfferDetailObserver may also set it up from the offer response, and whichever arrives
     * later replaces the listener.
     */
    private fun feedbackQuestionnaireObserver() {
        actvityViewModel.feedbackQuestionnaireOdp.observe(
            requireActivity(),
            Observer { feedbackQuestionnaire ->
                if (feedbackQuestionnaire is Resource.Success) {
                    val questionnaire = feedbackQuestionnaire.data
                    if (questionnaire != null) {
                        setupFeedbackQuestionnaire(questionnaire)
                    }
                }
            }
        )
    }

    /**
     * mSetRightOut animates the face currently shown and mSetLeftIn brings in the other face, then the
     * flag flips. If the animators are null, only the flag changes.
     */
    private fun flipCard() {
        // The if expression's value becomes the new flag, so two calls bring the front face back;
        // the animators only swap their targets between the two faces.
        mIsBackVisible = if (!mIsBackVisible) {
            mSetRightOut?.setTarget(mCardFrontLayout)
            mSetLeftIn?.setTarget(mCardBackLayout)
            mSetRightOut?.start()
            mSetLeftIn?.start()
            true
        } else {

            mSetRightOut?.setTarget(mCardBackLayout)
            mSetLeftIn?.setTarget(mCardFrontLayout)
            mSetRightOut?.start()
            mSetLeftIn?.start()
            false
        }
    }

    /**
     * Three outcomes, checked in order. When a coupon can be generated, it is requested and the
     * redeem event is tagged by origin, with the drawer or the ODP page as source. hideCoupon
     * offers go to the event URL or the deep link. Otherwise the drawer opens only if a coupon was
     * already generated, and if not, the tap does nothing.
     */
    private fun generateCouponClicked(throughDialog: Boolean) {
        if (viewModel.canGenerateCoupon == true) {
            Logger.error("coupon: generated coupon canGenerateCoupon")
            // Only a tap on the page itself shows the CTA loader; a tap from the coupon drawer
            // leaves the page CTA unchanged.
            if (!throughDialog) startCtaLoading()
            viewModel.generateCoupon(actvityViewModel.lvUserDetailsResponse)
            if (throughDialog) sendEventOnOfferRedeem("coupon drawer", OfferCouponType.GENERATED.type)
            else sendEventOnOfferRedeem("ODP", OfferCouponType.GENERATED.type)
        } else if (viewModel.hideCoupon) {
            Logger.error("coupon: generated coupon hideCoupon or hideCoupon")
            viewModel.offersDTO?.let {
                // The digital-event flag must be exactly the lowercase string "true"; a missing
                // map or key compares as not equal and falls through to the deep link.
                it.extraInfoMap.let { map ->
                    val isDigital = map?.get("isDigitalEvent")
                    if (isDigital.equals("true")) {
                        startCtaLoading()
                        viewModel.getEventUrl(actvityViewModel.lvUserDetailsResponse)
                        // Returns so that the deep link is not opened as well; the event URL
                        // result is handled by getEventUrlObserver.
                        return
                    }
                }
            }
            openDeepLinkUrl()
        } else {
            Logger.error("coupon: generated coupon couponDrawer")
            if (viewModel.isCouponGenerated == true) {
                Logger.error("coupon: generated coupon open couponDrawer")
                openCouponsDrawer()
            }
        }
    }

    /**
     * Success stops the loader and opens a web view only if the response carries an event URL. An
     * ApiError shows a dialog with the server message or a fixed fallback. Loading is ignored
     * because generateCouponClicked already started the loader.
     */
    private fun getEventUrlObserver() {
        viewModel.lvSlikeEventResponse.observe(
            requireActivity(), Observer(
                { resource ->
                    when (resource) {
                        is Resource.Success<*> -> {
                            getSlikeEventUrlSuccess(resource.data as? SlikeEventResponse)
                        }

                        is Resource.ApiError -> {
                            getSlikeEventUrlFailure(
                                resource.errorResponse?.responseMessage
                                    ?: "Oops! Something went wrong"
                            )
                        }

                        is Resource.Loading -> Unit
                        is Resource.ErrorMessage -> Unit
                    }
                })
        )
    }

    /**
     * Success with isSuccess true runs the shared success path. An ApiError shows the popup bottom
     * sheet when popup details exist, or a toast using the failed-coupon string as fallback. Other
     * states are ignored, since the tap itself started the loader.
     */
    private fun getGeneratedCouponObserver() {
        viewModel.lvGeneratedCouponsResponse.observe(
            viewLifecycleOwner, Observer(
                { resource ->
                    when (resource) {
                        is Resource.Success -> {

                            if (resource.data?.isSuccess == true) {
                                getGeneratedCouponSuccess()

                            }


                        }

                        is Resource.ApiError -> {
                            val popupDetails = resource.errorResponse?.popupDetails
                            if (popupDetails != null) {
                                showGenerateCodeErrorBottomSheetPopUp(popupDetails)
                                if (isAdded && activity != null) {
                                    stopCtaLoading()
                                    if (couponDialog != null && couponDialog!!.isShowing) {
                                        couponDialog?.dismissLoading()
                                    }
                                }
                            } else {
                                handleGenerateAndRedeemAPIFailure(
                                    resource.errorResponse?.errorMessage,
                                    getString(R.string.failed_generate_coupon)
                                )
                            }
                        }

                        is Resource.ErrorMessage -> Unit
                        is Resource.Loading -> Unit
                    }
                })
        )
    }

    /**
     * Shared by coupon generation and cashback claims. Both paths scroll up, stop the loader and
     * apply any server CTA text; then only generation updates the top label, the CTA, the drawer
     * and the header, while a cashback claim just hides the top label. Both finish by refreshing
     * user details and swapping the adapter sections.
     */
    private fun getGeneratedCouponSuccess(ctaUpdatedText: String? = null, isCashbackClaimed: Boolean = false) {
        if (activity != null && isAdded) {
            scrollToTop()
            stopCtaLoading()
            // Made clickable before updateCTA, so a cashback claim, which greys the CTA out inside
            // updateCTA, still ends up unclickable.
            binding.ctaBtn.isClickable = true
            updateCTA(ctaUpdatedText, isCashbackClaimed)
            if (!isCashbackClaimed) {
                updateCTATopLabelOnRedeemRewardSuccess()
                // Runs after updateCTA and can replace its label, for example with the open-drawer
                // text once a coupon exists.
                updateGeneratedCouponCta()
                showGeneratedCouponInThisSession()
                showCouponCTAOnHeader()
                firebaseScreenView(
                    requireActivity(),
                    getString(R.string.event_generate_coupon),
                    viewModel.offersDTO?.name,
                    actvityViewModel.lvUserDetailsResponse
                )
            } else {
                showHideCtaTopLabel(false)
            }
            // The refreshed user details come back through the host or setUserDetailsResponse,
            // which reloads the page only when the view model's reloadPage is set.
            getUserDetails()
            switchKeyPointsAndHIW()
        }
    }

    /**
     * Stops the loader started by activateMembershipClicked and shows the server message, or the
     * generic failure string when there is none.
     */
    private fun getMembershipActivationFailure(message: String?) {
        if (activity != null && isAdded) {
            stopCtaLoading()
            Logger.error("coupon: membershipActivationFailure message =  $message")
            activity?.let {
                showCustomToast(
                    message
                        ?: getString(R.string.failed_generate_coupon),
                    false
                )
            }
        }
    }

    /**
     * Only Success and ApiError are handled; Loading needs nothing here because
     * activateMembershipClicked already started the loader.
     */
    private fun getMembershipActivationObserver() {
        viewModel.lvMembershipActivationResponse.observe(
            requireActivity(), Observer(
                { resource ->
                    when (resource) {
                        is Resource.Success<*> -> {
                            getMembershipActivationSuccess()
                        }

                        is Resource.ApiError -> {
                            getMembershipActivationFailure(
                                resource.errorResponse?.errorMessage
                            )
                        }

                        is Resource.ErrorMessage -> Unit
                        is Resource.Loading -> Unit
                    }
                })
        )
    }

    /**
     * Refreshes the activation CTA with gratifyUser true, so the else branch of
     * updateActivationCTA shows the success toast; coupons are hidden on the header, and user
     * details are refreshed.
     */
    private fun getMembershipActivationSuccess() {
        if (isAdded && activity != null) {
            binding.ctaBtn.isClickable = true
            stopCtaLoading()
            updateActivationCTA(true)
            showHideCTAsOnHeader(false)
            Logger.error("coupon: membershipActivationSuccess")
            getUserDetails()
        }
    }

    /**
     * On success it renders the page, sets up the questionnaire from the response or hides its
     * container, and plays confetti when the page was opened with a mystery-offer claim. An
     * ApiError shows the retry view.
     */
    private fun getOfferDetailObserver() {
        viewModel.lvOfferDetailResponse.observe(
            viewLifecycleOwner, Observer(
                { resource ->
                    when (resource) {
                        is Resource.Success<*> -> {
                            getOfferDetailsSuccess(resource.data as? OfferDetailResponse)
                            (resource.data as? OfferDetailResponse)?.questionnaire?.let {
                                setupFeedbackQuestionnaire(
                                    it
                                )
                            } ?: run {
                                binding.quesrionnaireContainer.visibility = View.GONE
                            }
                            // claimOfferResponse stays set for the fragment's life, so the
                            // confetti plays again on every later successful load, including
                            // retries and similar-offer reloads.
                            if (viewModel.claimOfferResponse != null) {
                                runGIF()
                            }
                        }

                        is Resource.ApiError -> {
                            getOfferDetailsFailure()
                        }

                        is Resource.ErrorMessage -> Unit
                        is Resource.Loading -> Unit
                    }
                })
        )
    }

    /**
     * Shows an internet-lost error when there is no connection and a generic error otherwise, but
     * only while the fragment is visible; the response flag is set either way, so the delayed
     * loader check stays hidden.
     */
    private fun getOfferDetailsFailure() {
        hideNav()
        odpResponseReceived = true
        if (activity != null && isAdded && isVisible) {
            if (!NetworkUtils.isConnected(activity?.applicationContext)) {
                showRetryView("INTERNET_LOST")
            } else {
                showRetryView("OOPS")
            }
        }
    }

    /**
     * The loader is hidden at once, but the header, adapter and CTA are built 400 ms later, and
     * only if the fragment is still added and its activity is not finishing.
     */
    private fun getOfferDetailsSuccess(offerDetailResponse: OfferDetailResponse?) {
        hideNav()
        odpResponseReceived = true
        binding.progressL.progressCl.visibility = View.GONE
        // Renders the offer details after a short delay, once the loader is hidden
        Handler().postDelayed({
            if (activity != null && isAdded) {
                val hostActivity = activity
                if (hostActivity != null && !hostActivity.isFinishing) {
                    setOtherDetailsOnHeader()
                    offerDetailAdapter = OfferDetailAdapter(
                        offerDetailResponse,
                        this,
                        viewModel.updatedXclusiveMinusCurrentAndMissed
                    )
                    binding.offerDetailRv.adapter = offerDetailAdapter
                    // Entry animations play only on the first load; onSimilarClick sets isReload
                    // so that reloads replace the content without sliding.
                    if (!isReload) {
                        slideTopAnimView(activity, binding.offerDetailRv)
                        showHeaderAnim()
                    }
                    ctaHandling()
                }
            }
            setSettingsForTPX()
        }, 400L)
    }

    // Reads the offer and its context from the fragment arguments
    private fun getParcelableData() {
        // Each key is read only when present, so missing keys leave the view-model fields
        // untouched, except for the source page and the entry point below, which are always
        // written.
        arguments?.let { arguments ->
            if (arguments.containsKey("OFFER_DTO")) {
                viewModel.offersDTO = arguments.getParcelable("OFFER_DTO")
            }
            if (arguments.containsKey("PARENT_ACTIVITY")) {
                viewModel.parentActivity = arguments.getString("PARENT_ACTIVITY")
            }
            if (arguments.containsKey("TRANSITION_NAME")) {
                viewModel.transitionName = arguments.getString("TRANSITION_NAME")
            }
            if (arguments.containsKey("SOURCE_ORIGIN")) {
                viewModel.originSource = arguments.getString("SOURCE_ORIGIN")
            }
            if (arguments.containsKey("CAMPAING_ID")) {
                viewModel.campaignId = arguments.getString("CAMPAING_ID")
            }
            if (arguments.containsKey("CAMPAING_NAME")) {
                viewModel.campaignName = arguments.getString("CAMPAING_NAME")
            }
            if (arguments.containsKey("GET_USER_DETAILS_RESPONSE")) {
                // Overwrites the activity-scoped user details, which every other observer of that
                // view model then sees.
                actvityViewModel.lvUserDetailsResponse = arguments.getParcelable("GET_USER_DETAILS_RESPONSE")
            }
            if (arguments.containsKey("TPX_OFFERS")
                && arguments.getParcelableArrayList<Parcelable>("TPX_OFFERS") != null
            ) {
                viewModel.tpxOffers = arguments.getParcelableArrayList("TPX_OFFERS")!!
            } else {
                // Without a TPX_OFFERS list in the arguments, the current list from the
                // XclusivePresenter singleton is used.
                viewModel.tpxOffers = XclusivePresenter.getInstance().getTPXOffers()
            }
            if (arguments.containsKey("CLAIM_MYSTERY_RESPONSE")) {
                viewModel.claimOfferResponse = arguments.getParcelable("CLAIM_MYSTERY_RESPONSE")
            }
            // Written unconditionally, so opening without SOURCE_PAGE clears any source page an
            // earlier screen left in the shared view model.
            odpFlowSharedViewModel.sourcePage = arguments.getString("SOURCE_PAGE", null)
            // Any value other than the reward-catalog one, including a missing key, selects
            // DEFAULT.
            val entryPoint = arguments.getString("offerEntryPoint", OfferEntryPoint.DEFAULT.entryPointValue)
            if (entryPoint == OfferEntryPoint.REWARD_CATALOG.entryPointValue) {
                viewModel.offerEntryPoint = OfferEntryPoint.REWARD_CATALOG
            } else {
                viewModel.offerEntryPoint = OfferEntryPoint.DEFAULT
            }
        }
    }

    /**
     * Stops the loader started for the digital event; a null message shows nothing.
     */
    private fun getSlikeEventUrlFailure(responseMessage: String?) {
        stopCtaLoading()
        if (responseMessage != null) {
            ReferralDialog(requireContext(), responseMessage).show()
        }
    }

    /**
     * Stops the loader; a response without an event URL ends silently.
     */
    private fun getSlikeEventUrlSuccess(slikeEventResponse: SlikeEventResponse?) {
        stopCtaLoading()
        slikeEventResponse?.data?.eventURL?.let { eventURL ->
            WebViewActivity.openActivity(requireActivity(), eventURL)
        }
    }

    /**
     * Label precedence: a non-empty preGenerationCTA, then the voucher label for card coupons, the
     * link label for link coupons, and finally the generic generate-coupon label. The CTA is then
     * faded and made unclickable.
     */
    private fun greyedOutGeneratedCTA() {
        logging.Logger.error("cta set to disabled generate coupon")
        if (StringUtils.isNotEmpty(viewModel.offersDTO?.extraInfoMap?.get("preGenerationCTA")))
            binding.ctaBtn.text = viewModel.offersDTO?.extraInfoMap?.get("preGenerationCTA")
        else if (viewModel.isCardTypeCoupon) {
            binding.ctaBtn.text =
                getString(R.string.generate_voucher)
        } else if (viewModel.isLinkTypeCoupon) {
            binding.ctaBtn.text =
                getString(R.string.generate_link)
        } else {
            binding.ctaBtn.text =
                getString(R.string.generate_coupon)
        }
        binding.ctaBtn.alpha = 0.5f
        binding.ctaBtn.isClickable = false
    }

    /**
     * Used for generate, redeem and cashback errors. It stops the CTA loader, shows the message or
     * the fallback, and clears the loading state of a coupon dialog that is still open.
     */
    private fun handleGenerateAndRedeemAPIFailure(
        message: String?,
        fallbackMessage: String = getString(R.string.failed_generate_coupon)
    ) {
        if (!isAdded || activity == null) return
        stopCtaLoading()
        activity?.let {
            showCustomToast(
                message ?: fallbackMessage,
                false
            )
        }
        if (couponDialog != null && couponDialog?.isShowing == true) {
            couponDialog?.dismissLoading()
        }
    }

    /**
     * Depends on the PARENT_ACTIVITY argument matching the host; a feed host hides its bottom
     * navigation and marks a secondary detail as open, a stories host pauses media, and any other
     * value leaves the host untouched.
     */
    private fun hideNav() {
        if (activity != null && isAdded) {
            if (viewModel.parentActivity == "UserFeedActivity") {
                (activity as UserFeedActivity).hideBottomNav()
                com.bralatro.timesprimeandroid.userfeed.UserFeedActivity.setSecondaryDetailFragmentOpened(
                    true
                )
            } else if (viewModel.parentActivity == "StoriesActivity") {
                (activity as StoriesActivity).pauseMediaInBG()
                (activity as StoriesActivity).secondaryDetailFragmentOpened = true
            }
        }
    }

    /**
     * Acts only when the toolbar is visible. The fade-out starts at once, and after 300 ms the
     * toolbar becomes invisible and unclickable while the floating back button returns.
     */
    private fun hideToolbarWithAnim() {
        activity?.let {
            if (binding.toolbarV.visibility == View.VISIBLE) {

                val anim: Animation = AnimationUtils.loadAnimation(
                    it,
                    R.anim.view_close_from_bottom_up
                )
                binding.toolbarV.startAnimation(anim)
                Handler().postDelayed({
                    binding.toolbarV.visibility = View.INVISIBLE
                    binding.toolbarV.isClickable = false
                    binding.toolbarV.isFocusable = false
                    binding.backCl.visibility = View.VISIBLE

                }, 300)
            }
        }


    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // Resets the header cards, coupon views and CTA to their pre-load state; it runs on the
        // first view and again before a similar-offer reload, so stale counts from the previous
        // offer are not shown.
        binding.couponsCard.visibility = View.GONE
        binding.savingCard.visibility = View.INVISIBLE
        binding.subHeaderTV.visibility = View.GONE
        binding.ctaBtn.alpha = 1f
        binding.ctaBtn.isClickable = true
        binding.ctaLayout.visibility = View.GONE
        binding.couponLayout.visibility = View.GONE
        binding.couponExpiry.visibility = View.GONE
        binding.number.text = ""
        binding.total.text = ""
        // The view model resets its own state here too, before setHeaderData's request result can
        // repopulate it.
        viewModel.initData()
    }

    /**
     * Opens the drawer with generatedJustNow false, so the dialog opens as a plain list rather
     * than as the result of a new coupon.
     */
    private fun openCouponsDrawer() {
        //analytics event
        sendEventOnClick("coupon_drawer_clicked")
        showCouponDialog(false)
    }

    /**
     * The redirection is recorded before the blank check, so it is logged even when there is no
     * deep link to open. Failures to start an activity for the URI are logged and dropped.
     */
    private fun openDeepLinkUrl() {
        viewModel.recordRedirection(actvityViewModel.lvUserDetailsResponse)
        if (StringUtils.isNotBlank(viewModel.deepLink)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.deepLink))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } catch (e: Exception) {
                Logger.error("Exception $e")
            }
        }
    }

    /**
     * The click event is sent even when the fragment is not visible. A dialog is built only when
     * none exists or the previous one is no longer showing, so repeated taps do not stack dialogs.
     */
    private fun openSavingsDialog() {
        val event = getString(R.string.ct_total_savings)

        sendEventOnClick(event)

        if (activity != null && isVisible) {
            if (savingsDialog == null || savingsDialog?.isShowing == false) {
                //create and show dialog if it isn't showing
                savingsDialog = ODPSavingsDialog(
                    requireContext(),
                    requireActivity(), viewModel.offersDTO, actvityViewModel.lvUserDetailsResponse
                )
                savingsDialog?.show()
            }
        }
    }

    /**
     * Uses the offer's out-of-stock message and label from extraInfoMap, falling back to the
     * out-of-stock string, and disables the CTA.
     */
    private fun outOfStockCTA() {
       showSubHeaderCta(viewModel.offersDTO?.extraInfoMap?.get("oosStatusMessage"))

        binding.ctaBtn.text =
            viewModel.offersDTO?.extraInfoMap?.get("oosCTA") ?: activity?.resources?.getString(
                R.string.out_of_stock
            )
        binding.ctaBtn.alpha = 0.5f
        binding.ctaBtn.isClickable = false
    }

    /**
     * Sends three events, then hands a PromoCode built from the user's plan CTA to the host's
     * payment flow. The source label is the membership label for membership offers and the offer
     * label otherwise; it is reused as the event source and the payment source.
     */
    private fun paymentFlow() {
        //Payment initiated event
        appsflyerPaymentInitiatedEvent(actvityViewModel.lvUserDetailsResponse)

        //pay cta event
        val map = HashMap<String, Any?>()
        var source = getString(R.string.ct_offer_odp)
        if (viewModel.offersDTO?.isMembership == true) {
            source = getString(R.string.ct_membership_odp)
        }
        map[getString(R.string.ct_source)] = source
        map[EventKeys.SOURCE_PAGE] = getString(R.string.offer_detail_screen)
        map[getString(R.string.ct_cta_text)] = binding.ctaBtn.text.toString()
        CommonEvent.fireAnalyticsEvent(
            activity,
            Event.EVENT_PAY_CTA_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.OFFER_DETAIL_PAGE,
            source,
            actvityViewModel.lvUserDetailsResponse,
            map
        )

        //firebase event
        val firebaseEventMap = HashMap<String, Any?>()
        firebaseEventMap[getString(R.string.event_category)] = getString(R.string.buy_now_clicked)
        firebaseEventMap[getString(R.string.event_action)] = binding.ctaBtn.text.toString()
        firebaseEventMap[getString(R.string.event_label)] = getString(R.string.sticky)
        firebaseEventMap[getString(R.string.page_title)] = "offerDetailScreen"
        firebaseEventMap[EventKeys.SOURCE_PAGE] = getString(R.string.offer_detail_screen)
        CommonEvent.fireFirebaseEvent(
            activity,
            Event.EVENT_PAY_CTA_CLICKED.newName ?: "",
            firebaseEventMap,
            actvityViewModel.lvUserDetailsResponse
        )

        // The events above fire even when detached; navigation happens only while attached.
        if (activity != null && isAdded) {
            val offerData = PromoCode(
                false,
                actvityViewModel.lvUserDetailsResponse?.planCTA?.cta?.data?.couponCode,
                "",
                actvityViewModel.lvUserDetailsResponse?.planCTA?.cta?.data?.variantName,
                "",
                "",
                "",
                "",
                ""
            )
            // Routing depends on the PARENT_ACTIVITY string matching the real host type, because
            // each branch casts activity to that class. Unknown hosts use the callbacks when set
            // and otherwise start the subscription payment flow directly.
            when (viewModel.parentActivity) {
                "TopPicksActivity" -> (activity as TopPicksActivity?)?.openPayments(
                    offerData,
                    getString(R.string.offer_detail_screen),
                    source
                )

                "UserFeedActivity" -> (activity as UserFeedActivity?)?.openPayments(
                    offerData,
                    getString(R.string.offer_detail_screen),
                    sourcePage = source
                )

                "BenefitsSearchActivity" -> (activity as BenefitsSearchActivity?)?.openPayments(
                    offerData,
                    getString(R.string.offer_detail_screen), source
                )

                "NewSavingsDetailActivity" -> (activity as NewSavingsDetailActivity?)?.openPayments(
                    offerData,
                    getString(R.string.offer_detail_screen),
                    source
                )

                "StoriesActivity" -> (activity as StoriesActivity?)?.openPayments(
                    offerData,
                    getString(R.string.offer_detail_screen),
                    source
                )

                else -> if (offerDetailFragmentCallbacks != null) offerDetailFragmentCallbacks!!.openPayments(
                    offerData, getString(R.string.offer_detail_screen), sourcePage = source
                ) else startSubscriptionPaymentFlow(
                    actvityViewModel.lvUserDetailsResponse,
                    binding.ctaBtn.text.toString(),
                    offerData.promoCode ?: "",
                    getString(R.string.offer_detail_screen),
                    source,
                    "",
                    variantNameStr = offerData.variantName,
                    false,
                    source,
                    pageTemplate = PageTemplate.OFFER_DETAIL_PAGE
                )
            }
        }
    }

    /**
     * Postpones the enter transition only when there is a shared-element name. setHeaderData
     * applies the same blank check and resumes it from both Glide callbacks, so every postpone is
     * matched by a start.
     */
    private fun prepareSharedElementTransition() {
        Logger.error("viewModel?.transitionName " + viewModel?.transitionName)
        if (StringUtils.isNotBlank(viewModel?.transitionName)) {
            postponeEnterTransition()
            val transition = TransitionInflater.from(context).inflateTransition(R.transition.image_shared_element_transition)
            sharedElementEnterTransition = transition
            sharedElementReturnTransition = transition
        }
    }

    /**
     * Shows the confetti view and plays it; a listener is added on each call, and it hides the
     * view one second after the animation ends.
     */
    private fun runGIF() {
        binding.confettiLav.visibility = View.VISIBLE
        binding.confettiLav.playAnimation()
        binding.confettiLav.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                Logger.error("onAnimationStart")
            }

            override fun onAnimationEnd(animation: Animator) {
                Logger.error("onAnimationEnd")
                Handler().postDelayed({
                    binding.confettiLav.visibility = View.GONE
                },1000)
            }

            override fun onAnimationCancel(animation: Animator) {
                Logger.error("onAnimationCancel")
            }

            override fun onAnimationRepeat(animation: Animator) {
                Logger.error("onAnimationRepeat")
            }
        })


    }

    /**
     * Hides the appreciation text, scrolls the list to its first item and expands the app bar, so
     * the header and CTA are in view after a coupon is generated or a new offer is loaded.
     */
    private fun scrollToTop() {
        binding.weAppreciateTv.visibility = View.GONE
        binding.offerDetailRv.smoothScrollToPosition(0)
        binding.appBar.setExpanded(true)
    }

    /**
     * Common click payload for the given event name; a missing offer id is sent as 0, a missing
     * name or category as an empty string, and the source is always ODP.
     */
    private fun sendEventOnClick(name: String) {
        val eventParams: HashMap<String, Any?> = HashMap()
        eventParams[getString(R.string.event_offer_name)] =
            viewModel?.offersDTO?.name ?: ""
        eventParams[getString(R.string.event_offer_id)] = viewModel?.offersDTO?.id ?: 0
        eventParams[getString(R.string.event_prime_profile)] =
            viewModel?.getUserPrimeProfile(actvityViewModel?.lvUserDetailsResponse)
        eventParams[getString(R.string.event_variant_id)] =
            viewModel.getUserSubscriptionVariant(actvityViewModel?.lvUserDetailsResponse)
        eventParams[getString(R.string.category)] = viewModel?.offersDTO?.category ?: ""
        eventParams[getString(R.string.ct_source)] = "ODP"
        CommonEvent.fireClevertapEvent(
            activity,
            name,
            eventParams,
            actvityViewModel?.lvUserDetailsResponse
        )
    }

    /**
     * Sends the coupon-copy event with the caller's origin and code; callers pass an empty code
     * when none is known.
     */
    private fun sendEventOnCouponClick(origin : String, couponCode : String) {
        val params = HashMap<String, Any?>()
        params[getString(R.string.event_offer_name)] = viewModel?.offersDTO?.name ?: ""
        params[getString(R.string.event_offer_id)] = viewModel?.offersDTO?.id ?: 0
        params[getString(R.string.event_prime_profile)] = viewModel?.getUserPrimeProfile(actvityViewModel?.lvUserDetailsResponse)
        params[getString(R.string.event_variant_id)] = viewModel?.getUserSubscriptionVariant(actvityViewModel?.lvUserDetailsResponse)
        params[getString(R.string.category)] = viewModel?.offersDTO?.category ?: ""
        params[getString(R.string.copy_coupon)] = couponCode
        params[getString(R.string.ct_source)] = origin
        CommonEvent.fireAnalyticsEvent(activity,Event.EVENT_COUPON_COPY_CLICKED, AnalyticsManager.AnalyticsEventType.CLICK_EVENT,PageTemplate.OFFER_DETAIL_PAGE,origin,actvityViewModel?.lvUserDetailsResponse,params)

    }

    /**
     * Missing label, offer name or linked-offer name are sent as the literal text NULL rather than
     * omitted.
     */
    private fun sendEventOnOLPClick(linkedOfferDetails: LinkedOfferDetails?) {
        val eventParams: HashMap<String, Any?> = HashMap()
        eventParams[getString(R.string.ct_cta_text)] = linkedOfferDetails?.label ?: "NULL"
        eventParams[getString(R.string.main_odp)] = viewModel?.offersDTO?.name ?: "NULL"
        eventParams[getString(R.string.redirect_odp)] = linkedOfferDetails?.offerName ?: "NULL"


        CommonEvent.fireClevertapEvent(
            activity,
            getString(R.string.olp_cta_clicked),
            eventParams,
            actvityViewModel?.lvUserDetailsResponse
        )
    }

    private fun sendEventOnOLPShown(linkedOfferDetails: LinkedOfferDetails?) {
        val eventParams: HashMap<String, Any?> = HashMap()
        eventParams[getString(R.string.ct_cta_text)] = linkedOfferDetails?.label ?: "NULL"
        eventParams[getString(R.string.main_odp)] = viewModel?.offersDTO?.name ?: "NULL"
        eventParams[getString(R.string.redirect_odp)] = linkedOfferDetails?.offerName ?: "NULL"

        CommonEvent.fireClevertapEvent(
            activity,
            getString(R.string.olp_cta_viewed),
            eventParams,
            actvityViewModel?.lvUserDetailsResponse
        )
    }

    /**
     * Sends the same redeem payload through CommonEvent and appsflyerEvent; it is called just
     * before the coupon request completes. The gems field is added only when the loaded response
     * has gems details.
     */
    private fun sendEventOnOfferRedeem(source: String, type: String) {
        val eventParams: HashMap<String, Any?> = HashMap()
        eventParams[getString(R.string.event_offer_name)] =
                viewModel?.offersDTO?.name ?: ""
        eventParams[getString(R.string.event_offer_id)] =
                viewModel?.offersDTO?.id ?: 0
        eventParams[getString(R.string.ct_offer_category)] =
                viewModel?.offersDTO?.category ?: ""
        eventParams[getString(R.string.ct_user_location)] =viewModel?.getUserLocation(actvityViewModel?.lvUserDetailsResponse)
        eventParams[getString(R.string.event_prime_profile)] = viewModel?.getUserPrimeProfile(actvityViewModel?.lvUserDetailsResponse)
        eventParams[getString(R.string.event_variant_id)] = viewModel?.getUserSubscriptionVariant(actvityViewModel?.lvUserDetailsResponse)
        eventParams[getString(R.string.category)] =
                viewModel?.offersDTO?.category ?: ""

        eventParams[getString(R.string.ct_source)] = source
        eventParams[getString(R.string.campaign_id)] =
                viewModel?.campaignId ?: ""
        eventParams[getString(R.string.campaign_name)] =
                viewModel?.campaignName ?:""
        eventParams[getString(R.string.ct_type)] = type

        eventParams[getString(R.string.ct_redeem_date)] = viewModel?.date
        if (viewModel?.lvOfferDetailResponse?.value?.data?.gemsDetail != null){
            eventParams[EventKeys.TP_GEMS_EARNED] = viewModel?.lvOfferDetailResponse?.value?.data?.gemsDetail?.gems
        }

        if(type == OfferCouponType.GENERATED.type){

            // Counts the coupon being generated, so for example two coupons already in the list
            // give coupon number 3, and a null list gives 1.
            val couponNumber = 1 + (viewModel.generatedCouponList?.size ?: 0)
            eventParams[getString(R.string.ct_coupon_number)] = couponNumber

        }
        CommonEvent.fireClevertapEvent(
            activity,
            getString(R.string.ct_offer_redeemed),
            eventParams,
            actvityViewModel?.lvUserDetailsResponse
        )

        appsflyerEvent(
            getString(R.string.ct_offer_redeemed),
            actvityViewModel?.lvUserDetailsResponse,
            eventParams
        )

    }

    /**
     * Flips the card once, three seconds after the activation view appears; any exception while
     * posting is ignored.
     */
    private fun setAndAnimate() {
        try {
            Handler(Looper.getMainLooper()).postDelayed({
                flipCard()
            }, 3000)
        } catch (e: Exception) {
        }

    }

    /**
     * Paints the page, app bar, toolbar and cards in the brand colour before the details arrive,
     * and builds the header gradient from a fully transparent copy to the opaque colour. A missing
     * or unparsable colour gives white.
     */
    private fun setBackgroundColors() {
        val color = try {
            Color.parseColor(viewModel.offersDTO?.companyColor ?: "#FFFFFF")
        } catch (e: Exception) {
            Color.parseColor("#FFFFFF")

        }

        binding.parentCl.setBackgroundColor(color)
        binding.appBar.setBackgroundColor(color)
        binding.toolbarV.setBackgroundColor(color)

        //card colours
        binding.savingsCard.setCardBackgroundColor(color)
        binding.couponCardLayout.setCardBackgroundColor(color)

        // Inserting 00 after the # adds a zero alpha channel: for example "#1A73E8" becomes
        // "#001A73E8", the same colour with full transparency, so the gradient fades from clear at
        // the top to the brand colour at the bottom.
        val changeColor: String? = viewModel.offersDTO?.companyColor?.replace("#", "#00")
        val transparentColor = try {

            Color.parseColor(changeColor ?: "#FFFFFF")
        } catch (e: Exception) {
            Color.parseColor("#FFFFFF")
        }

        val gd = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                transparentColor, color)
        )
        gd.cornerRadius = 0f
        binding.gradientV.background = gd

        // Shows the full-page loader only if no response has arrived 400 ms after the colours are
        // set.
        Handler().postDelayed({
            if (!odpResponseReceived) {
                binding.progressL.progressCl.visibility = View.VISIBLE
            }
        }, 400)
    }

    /**
     * Passing an empty string hides the sub-header and restores the smaller padding below the
     * linked-offer strip, then sets the CTA label from the sub-offer. The top label is updated
     * only when requested.
     */
    private fun setCTATextFromSubOfferCta(isSetTextAboveCta:Boolean = false) {
        showSubHeaderCta("")
        binding.ctaBtn.text = viewModel.subOfferCTA?.ctaText
        if(isSetTextAboveCta){
            setCtaTopLabel(viewModel.subOfferCTA?.textAboveCta)
        }
    }

    /**
     * Tints the CTA layout with the view model's company colour; any parse failure is logged and
     * the tint stays unchanged.
     */
    private fun setCompanyColorCta(){
        try {
            val color = Color.parseColor(viewModel.companyColor)
            binding.ctaLayout.backgroundTintList = ColorStateList.valueOf(color)
        } catch (e: java.lang.Exception) {
            Logger.error("bg image fatal ex e = $e")
        }

    }

    /**
     * A null or empty label hides the top label and the gems layout; a non-empty one shows it with
     * the fixed tint.
     */
    private fun setCtaTopLabel(label: String?) {
        if (label != null) {
            binding.tvLabelCtaTop.text = label
            showHideCtaTopLabel(!TextUtils.isEmpty(label))
        } else {
            binding.tvLabelCtaTop.text = ""
            showHideCtaTopLabel(false)
        }
    }

    /**
     * Acts only when the loaded response has gems details. It shows the icon, the count, and the
     * gems text or the sub-offer's text above the CTA. With no gems details, the strip keeps its
     * previous visibility.
     */
    private fun setGemsInfoView() {
        val result = viewModel.lvOfferDetailResponse.value
        result?.data?.gemsDetail?.let { gemsDetail ->
            binding.icGems.loadUrl(gemsDetail.icon)
            binding.tvTitle.text = gemsDetail.gems.toString()
            binding.tvGemsTitle.text = gemsDetail.text ?: viewModel.subOfferCTA?.textAboveCta
            val colorStateList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.tp_cta_bg_color_4
                )
            )
            ViewCompat.setBackgroundTintList(binding.tpGemsLayout, colorStateList)
            binding.gemsLayout.visibility = View.VISIBLE
            binding.llGemsTitle.visibility = View.VISIBLE
        }
    }

    private fun setHeaderData() {
        // Two paths. With a shared-element name, the image loads through Glide, and both success
        // and failure resume the postponed transition, apply colours and only then request
        // details. Without one, the image loads directly and the request starts at once. Either
        // way imageBeforeAPI records which image was requested.
        Logger.error("setHeaderData viewModel.transitionName ${viewModel.transitionName}")
        if (org.apache.commons.lang3.StringUtils.isNotBlank(viewModel.transitionName)) {
            binding.offerIv.transitionName = viewModel.transitionName
            if (viewModel.isXclusiveEvent() || viewModel.isXclusiveOffer()) {

                // Exclusive offers and events use the xclusiveODPImage entry from extraInfoMap
                // instead of the cover image.
                viewModel.imageBeforeAPI = viewModel.offersDTO?.extraInfoMap?.get("xclusiveODPImage")
                activity?.applicationContext?.let {
                    Glide.with(it).load(IMAGE_URL + viewModel.offersDTO?.extraInfoMap?.get("xclusiveODPImage"))
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // A failed image load still continues the page, so the transition
                                // is never left postponed and details are still requested.
                                startPostponedEnterTransition()
                                setBackgroundColors()
                                dataHandling()
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // imageLoaded is set only on success, which lets setSettingsForTPX
                                // skip reloading the same image after the details arrive.
                                viewModel.imageLoaded = true
                                startPostponedEnterTransition()
                                setBackgroundColors()
                                dataHandling()
                                return false
                            }
                        }).into(binding.offerIv)
                }
                // Exclusive headers replace the name and sub-header with the value row from
                // showOfferValueText; the sub-header is made invisible rather than gone, so its
                // space is kept.
                binding.offerNameTv.visibility = View.GONE
                binding.offerSubHeaderTv.visibility = View.INVISIBLE
                showOfferValueText(viewModel.offersDTO?.extraInfoMap)
            } else {
                viewModel.imageBeforeAPI = viewModel.offersDTO?.coverImageUrl
                activity?.applicationContext?.let {
                    Glide.with(it).load(IMAGE_URL + viewModel.offersDTO?.coverImageUrl)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                startPostponedEnterTransition()
                                setBackgroundColors()
                                dataHandling()
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                viewModel.imageLoaded = true
                                startPostponedEnterTransition()
                                setBackgroundColors()
                                dataHandling()
                                return false
                            }
                        }).into(binding.offerIv)
                }
            }
        } else {
            if (viewModel.isXclusiveEvent() || viewModel.isXclusiveOffer()) {
                viewModel.imageBeforeAPI = viewModel.offersDTO?.extraInfoMap?.get("xclusiveODPImage")

                binding.offerIv.loadUrl(viewModel.offersDTO?.extraInfoMap?.get("xclusiveODPImage") ?: "")
            } else {
                viewModel.imageBeforeAPI = viewModel.offersDTO?.coverImageUrl

                binding.offerIv.loadUrl(viewModel.offersDTO?.coverImageUrl ?: "")
            }
            setBackgroundColors()
            dataHandling()
        }
    }

    private fun setHeaderHeight() {
        // Exclusive offers let the image size itself. Others get a fixed box: for example, a 2400
        // px tall screen gives a height of 1008 px and a width of 1612 px, and the header content
        // is padded down by the same height.
        if (viewModel.isXclusiveEvent() || viewModel.isXclusiveOffer()) {
            binding.offerIv.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.offerIv.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            val scaleFactor = 0.42
            val height = (Resources.getSystem().displayMetrics.heightPixels * scaleFactor).toInt()
            val width = (height * 1.6).toInt()
            binding.offerIv.layoutParams?.height = height
            binding.offerIv.layoutParams?.width = width
            binding.headerCl.setPadding(0, height, 0, 0)
        }
    }

    /**
     * Shows the linked-offer strip only when a linked offer with a non-blank label exists, and
     * sends the shown event each time this runs.
     */
    private fun setLinkedOffer() {
        if (viewModel.offersDTO?.linkedOfferDetails != null && org.apache.commons.lang3.StringUtils.isNotBlank(
                viewModel.offersDTO?.linkedOfferDetails?.label
            )
        ) {
            binding.odpLiteCl.visibility = View.VISIBLE
            binding.odpLiteTv.text = viewModel.offersDTO?.linkedOfferDetails?.label
            binding.odpLiteCl.setOnClickListener { linkedOfferClicked(it) }

            sendEventOnOLPShown(viewModel.offersDTO?.linkedOfferDetails ?: null)

        } else {
            binding.odpLiteCl.visibility = View.GONE
        }
    }

    /**
     * The click event is sent before the attach check. The global OLP source is set from the
     * current offer name, and the linked offer is opened through the host's own method when the
     * host is a known activity, otherwise through startOLPOfferFLow.
     */
    private fun linkedOfferClicked(view: View?) {
        sendEventOnOLPClick(viewModel.offersDTO?.linkedOfferDetails)
        if (activity == null || !isAdded) return

        BralaTroConstants.OLP_SOURCE = "odp_" + viewModel.offersDTO?.name

        if (activity != null) {
            if (activity is UserFeedActivity) {
                (activity as UserFeedActivity).startOfferDetailLiteForOdp(
                    viewModel.offersDTO?.linkedOfferDetails?.offerName
                )
            } else if (activity is BenefitsSearchActivity) {
                (activity as BenefitsSearchActivity).startOfferDetailLite(
                    viewModel.offersDTO?.linkedOfferDetails?.offerName
                )
            } else if (activity is DeepLinkHandlerActivity) {
                (activity as DeepLinkHandlerActivity).startOfferDetailLiteForOdp(
                    viewModel.offersDTO?.linkedOfferDetails?.offerName
                )
            } else {
                startOLPOfferFLow(
                    viewModel.offersDTO?.linkedOfferDetails?.offerName,
                    actvityViewModel.lvUserDetailsResponse, true,
                    BralaTroConstants.OLP_SOURCE, ""
                )
            }
        }
    }

    /**
     * Every tappable view routes to onClick; the flip card and both its faces behave like the CTA
     * button. Exclusive offers and events also register this fragment with the XclusivePresenter
     * singleton for status changes.
     */
    private fun setListeners() {
        binding?.let {
            it.backIv.setOnClickListener(this)
            it.toolbarBackIv.setOnClickListener(this)
            it.ctaBtn.setOnClickListener(this)
            it.couponCard.setOnClickListener(this)
            it.savingCard.setOnClickListener(this)
            it.couponsCard.setOnClickListener(this)
            it.playBtn.setOnClickListener(this)
            it.easyFlipViewLayout.setOnClickListener(this)
            it.flipFrontLayout.setOnClickListener(this)
            it.flipBackLayout.setOnClickListener(this)
            if (viewModel.isXclusiveEvent() || viewModel.isXclusiveOffer()) XclusivePresenter.getInstance().setTPXclusiveCallback(
                this
            )
        }
    }

    /**
     * Loads the three-dot GIF into the CTA progress view each time loading starts; nothing is
     * loaded while the fragment has no context.
     */
    private fun setLoadingGif() {
        val buttonProgressIv = binding.buttonProgressIv
        context?.let {
            it.applicationContext?.let { ctx ->
                Glide
                    .with(ctx)
                    .load(R.drawable.three_dot_loading) // Load the GIF
                    .listener(ImageLoadListener()) // Optional: Add a listener
                    .into(buttonProgressIv)
            }
        }
    }

    /**
     * Shows the mystery-offer banner only when the arguments carried a claim response.
     */
    private fun setMysteryOffer() {
        viewModel.claimOfferResponse?.let {
            binding.mysteryOfferLayout.visibility = View.VISIBLE
            binding.mysteryOdpTv.text = it.details?.mysteryOfferText
        }
    }

    // Applies the offer's brand colour, logo, names and coupon card styling to the header.
    private fun setOtherDetailsOnHeader() {
        // Repeats the brand colouring from setBackgroundColors with the loaded offer data, then
        // sets the name, header, coupon card icon and label, and theme-dependent text colours. It
        // also registers the app-bar offset listener, so the collapsing toolbar behaviour starts
        // only after details have loaded.
        var primaryColor: Int
        try {
            primaryColor = Color.parseColor(viewModel.offersDTO?.companyColor
                ?: "#FFFFFF");
        } catch (e: Exception) {
            primaryColor = Color.parseColor("#FFFFFF");
        }
        binding.parentCl.setBackgroundColor(primaryColor)
        binding.appBar.setBackgroundColor(primaryColor)
        binding.toolbarV.setBackgroundColor(primaryColor)

        // Same colour with a zero alpha channel, used as the gradient's top
        var secondaryColor: Int
        try {
            secondaryColor = Color.parseColor(
                viewModel.offersDTO?.companyColor?.replace(
                    "#", "#00"
                ) ?: "#FFFFFF"
            );
        } catch (e: Exception) {
            secondaryColor = Color.parseColor("#FFFFFF")
        }

        var primaryToSecondaryColor = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(secondaryColor, primaryColor)
        )
        var cornerRadius = 0f;
        primaryToSecondaryColor.cornerRadius = cornerRadius
        binding.gradientV.background = primaryToSecondaryColor
        binding.backIv.setVisibility(View.VISIBLE)
        binding.backIv.setClickable(true)
        binding.backIv.setFocusable(true)
        setBoxImageFromURL(binding.offerLogoIv, viewModel.offersDTO?.logoUrl)

        // A non-empty displayName wins for both the header name and the toolbar name; otherwise a
        // non-blank company name is used, and if neither is set both keep their previous text.
        if (StringUtils.isNotEmpty(
                viewModel.offersDTO?.extraInfoMap?.get(
                    "displayName"
                )
            ).or(false)
        ) {
            binding.offerNameTv.text =
                viewModel.offersDTO?.extraInfoMap?.get("displayName")
            binding.toolbarOfferNameTv.text =
                viewModel.offersDTO?.extraInfoMap?.get("displayName")
        } else if (StringUtils.isNotBlank(viewModel.offersDTO?.companyName)) {
            binding.offerNameTv.text = viewModel.offersDTO?.companyName
            binding.toolbarOfferNameTv.text = viewModel.offersDTO?.companyName
        }
        binding.offerHeaderTv.text = viewModel.offersDTO?.header
        binding.savingsCard.setCardBackgroundColor(primaryColor)
        binding.couponCardLayout.setCardBackgroundColor(primaryColor)
        // The coupon card's icon and label follow the coupon kind: card coupons are vouchers, link
        // coupons are links, and anything else is coupons.
        if (viewModel.isCardTypeCoupon) {
            binding.couponIv.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_odp_coupon
                )
            )
            binding.couponsTV.text = getString(R.string.my_vouchers)
        } else if (viewModel.isLinkTypeCoupon) {
            binding.couponIv.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_link
                )
            )
            binding.couponsTV.text = getString(R.string.my_links)
        } else {
            binding.couponIv.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_coupon
                )
            )
            binding.couponsTV.text = getString(R.string.my_coupons)
        }

        // The light theme applies only when lightTheme is exactly the lowercase string "true"; any
        // other value, or none, uses white text and light dividers.
        if (viewModel.offersDTO?.extraInfoMap?.get("lightTheme").equals(
            "true"
        )) {
            binding.offerNameTv.setTextColor(Color.parseColor("#333333"))
            binding.offerHeaderTv.setTextColor(Color.parseColor("#333333"))
            binding.offerSubHeaderTv.setTextColor(Color.parseColor("#333333"))
            binding.offerTv1.setTextColor(Color.parseColor("#333333"))
            binding.offerTv1.setTextColor(Color.parseColor("#333333"))
            binding.offerTv3.setTextColor(Color.parseColor("#333333"))
            binding.offerTv2.setTextColor(Color.parseColor("#000000"))
            binding.couponsTV.setTextColor(Color.parseColor("#333333"))
            binding.couponNoTv.setTextColor(Color.parseColor("#333333"))
            binding.savingsTV.setTextColor(Color.parseColor("#333333"))
            binding.savingNoTv.setTextColor(Color.parseColor("#333333"))
            binding.couponIv.setColorFilter(Color.parseColor("#333333"));
            binding.savingIv.setColorFilter(Color.parseColor("#333333"));
            binding.activeCouponTv.setTextColor(Color.parseColor("#333333"))
            binding.couponDividerV.setBackgroundColor(Color.parseColor("#1A000000"));
            binding.savingDividerV.setBackgroundColor(Color.parseColor("#1A000000"));

            binding.activeCouponTv.setBackgroundResource(R.drawable.active_coupon_light_bg)
            binding.couponCl.setBackgroundResource(R.drawable.odp_cta_light_bg)
            binding.savingsCl.setBackgroundResource(R.drawable.odp_cta_light_bg)
        } else {
            binding.offerNameTv.setTextColor(Color.parseColor("#FFFFFF"))
            binding.offerHeaderTv.setTextColor(Color.parseColor("#FFFFFF"))
            binding.offerSubHeaderTv.setTextColor(Color.parseColor("#FFFFFF"))
            binding.offerTv1.setTextColor(Color.parseColor("#ffffff"))
            binding.offerTv3.setTextColor(Color.parseColor("#ffffff"))
            binding.offerTv2.setTextColor(Color.parseColor("#ffffff"))
            binding.savingsTV.setTextColor(Color.parseColor("#FFFFFF"))
            binding.savingNoTv.setTextColor(Color.parseColor("#FFFFFF"))
            binding.couponsTV.setTextColor(Color.parseColor("#FFFFFF"))
            binding.couponNoTv.setTextColor(Color.parseColor("#FFFFFF"))
            binding.couponIv.setColorFilter(Color.parseColor("#FFFFFF"));
            binding.savingIv.setColorFilter(Color.parseColor("#FFFFFF"));
            binding.activeCouponTv.setTextColor(Color.parseColor("#FFFFFF"))
            binding.couponDividerV.setBackgroundColor(Color.parseColor("#33ffffff"));
            binding.savingDividerV.setBackgroundColor(Color.parseColor("#33ffffff"));
            binding.activeCouponTv.setBackgroundResource(R.drawable.active_coupon_bg)
            binding.couponCl.setBackgroundResource(R.drawable.odp_cta_bg)
            binding.savingsCl.setBackgroundResource(R.drawable.odp_cta_bg)
        }
        binding.appBar.addOnOffsetChangedListener(this)
        binding.weAppreciateTv.visibility = View.VISIBLE
    }

    /**
     * Shows the constant code under the CTA and swaps the adapter's key points and how-it-works
     * sections, the same swap done after a coupon is generated.
     */
    private fun showConstantCoupon() {
        Logger.error("coupon: showConstantCoupon")
        binding.couponLayout.visibility = View.VISIBLE
        binding.coupon.text = viewModel.constantCouponCode
        switchKeyPointsAndHIW()
    }

    /**
     * Only a generated-type offer can show the coupons card, and only when it has at least one
     * generated coupon and coupons are not hidden. Every other type passes false, so
     * showHideCTAsOnHeader decides on savings alone.
     */
    private fun showCouponAndSavingsOnHeader() {
        var showCoupon = false
        if (viewModel.couponType != null) {
            Logger.error("coupon: type = ${viewModel.couponType}")
            when (viewModel.couponType) {
                OfferCouponType.GENERATED.type -> {
                    showCoupon =
                            if (viewModel.generatedCouponList != null && viewModel.generatedCouponList!!.size > 0) true else false
                    showCoupon = if (!viewModel.hideCoupon) showCoupon else false
                }
                OfferCouponType.CONSTANT.type,
                OfferCouponType.NO_COUPON.type -> {
                }
                OfferCouponType.ACTIVATION.type -> {
                    Logger.error("coupon: activation coupon")
                }
            }
        }
        showHideCTAsOnHeader(showCoupon)
    }

    /**
     * Applies the same rule as the generated-type case above, used after a new coupon arrives.
     */
    private fun showCouponCTAOnHeader() {
        val showCoupon =
                if (viewModel.generatedCouponList != null && viewModel.generatedCouponList!!.size > 0) true else false
        showHideCTAsOnHeader(if (!viewModel.hideCoupon) showCoupon else false)
    }

    private fun setSettingsForTPX() {
        // hideLogoODP is compared case-insensitively with "true"; a missing value becomes the
        // string "null" and leaves the logo visible.
        val hideLogo: String? = viewModel.offersDTO?.extraInfoMap?.get("hideLogoODP")
        if (hideLogo.toString().equals("true", ignoreCase = true)) {
            binding.offerLogoIv.visibility = View.INVISIBLE
        }
        if (viewModel.isXclusiveEvent() || viewModel.isXclusiveOffer()) {
            setBoxImageFromURL(binding.offerLogoIv, viewModel.offersDTO?.logoUrl)
            Logger.error("before ${viewModel.imageBeforeAPI} after ${viewModel.offersDTO?.extraInfoMap?.get("xclusiveODPImage")}")
            // Reloads the exclusive image only if the earlier load failed or the loaded offer now
            // names a different image. For example, the same image that loaded before the request
            // is not fetched again.
            if (!(viewModel.imageLoaded && viewModel.imageBeforeAPI == viewModel.offersDTO?.extraInfoMap?.get(
                            "xclusiveODPImage"
                    ))
            ) {
                setHeaderHeight()
                binding.offerIv.loadUrl(
                        viewModel.offersDTO?.extraInfoMap?.get("xclusiveODPImage")
                                ?: ""
                )
            }
            binding.offerNameTv.visibility = View.GONE
            showOfferValueText(viewModel.offersDTO?.extraInfoMap)
        } else {
            if (!(viewModel.imageLoaded && viewModel.imageBeforeAPI == viewModel.offersDTO?.coverImageUrl)) {
                binding.offerIv.loadUrl(viewModel.offersDTO?.coverImageUrl ?: "")
            }
            if (viewModel.offersDTO?.subHeader != null && viewModel.offersDTO?.subHeader!!.isNotEmpty()) {
                binding.offerSubHeaderTv.visibility = View.VISIBLE
                binding.offerSubHeaderTv.text = viewModel.offersDTO?.subHeader
            }
            binding.offerValueCl.visibility = View.GONE
        }

        // set the play button on banner if video is present
        val videoUrl = viewModel.offersDTO?.extraInfoMap?.get("slikeVideo")
        // The play button appears only when the offer names a non-blank video; a tap hands that
        // value to the player in onClick.
        if (StringUtils.isNotBlank(videoUrl)) {
            binding.playBtn.visibility = View.VISIBLE
        } else {
            binding.playBtn.visibility = View.INVISIBLE
        }
    }

    /**
     * Loads the out and in animators and pushes both faces' camera distance back so the 3D flip is
     * not clipped; for example, a density of 3 gives 8000 × 3 = 24000.
     */
    private fun setUpFlipBtn(view: View) {
        mCardFrontLayout = view.findViewById(com.bralatro.timesprimeandroid.R.id.flipFrontLayout)
        mCardBackLayout = view.findViewById(com.bralatro.timesprimeandroid.R.id.flipBackLayout)
        mSetRightOut = AnimatorInflater.loadAnimator(
                requireContext(),
                com.bralatro.timesprimeandroid.R.animator.out_animation
        ) as AnimatorSet
        mSetLeftIn = AnimatorInflater.loadAnimator(
                requireContext(),
                com.bralatro.timesprimeandroid.R.animator.in_animation
        ) as AnimatorSet
        val scale = resources.displayMetrics.density
        val cameraDist = 8000 * scale
        if (mCardFrontLayout != null) {
            mCardFrontLayout!!.cameraDistance = cameraDist
        }
        if (mCardBackLayout != null) {
            mCardBackLayout!!.cameraDistance = cameraDist
        }
    }

    private fun setupFeedbackQuestionnaire(response: Questionnaire) {
        // Shows the widget and wires the three answer paths: a direct answer, a text answer
        // through a bottom sheet, and a skip. The direct and skip paths send the answer and update
        // the shared questionnaire at once; the text path does so only when the sheet's option is
        // chosen.
        binding.quesrionnaireContainer.visibility = View.VISIBLE
        binding.quesrionnaireContainer.setQuestionaire(response)
        binding.quesrionnaireContainer.setFeedbackViewListener(object : OdpFeedbackView.FeedbackListener {
            override fun onClick(
                    view: View,
                    data: FeedbackAnswer,
                    questionnaire: Questionnaire
            ) {
                // Like the text and skip paths, this path sends the event once and sets the flag.
                if (!eventSentForWidgetClick) {
                    eventSentForWidgetClick = true
                    widgetClickEvent(context?.getString(R.string.ODP_feedback_widget))
                }
                // The answer is sent first and the local questionnaire is updated afterwards, both
                // through the activity-scoped view model.
                actvityViewModel.sendAnswers(actvityViewModel.lvUserDetailsResponse, data)
                actvityViewModel.setUpdatedQuestionnaire(data)
            }

            override fun setThankWidgetShow() {
                isThankWidgetShown = true
            }

            override fun showShareFeedbackBottomView(
                    view: View,
                    data: FeedbackAnswer,
                    question: QuestionModel,
                    questionnaire: Questionnaire
            ) {

                // Only the text-feedback and skip views are handled; any other view id does
                // nothing.
                when (view.id) {
                    R.id.textView2 -> {
                        if (!eventSentForWidgetClick) {
                            eventSentForWidgetClick = true
                            widgetClickEvent(context?.getString(R.string.ODP_feedback_widget))
                        }

                        shareFeedbackBottomSheet = FeedbackTextOdpBottomSheet(requireActivity(), object : FeedbackTextOdpBottomSheet.OptionsItemClickListener { override fun onOptionsItemClicked(feedbackAnswer: FeedbackAnswer) {
                            // submit the written feedback and move on to the next question
                            actvityViewModel.sendAnswers(actvityViewModel.lvUserDetailsResponse, data)
                            actvityViewModel.setUpdatedQuestionnaire(data)
                            // A next question id of "-1" ends the questionnaire with the
                            // question's terminating message or a fixed thank-you text and marks
                            // the thank widget as shown.
                            if (question.nextQuestionId == "-1") {
                                isThankWidgetShown = true
                                binding.quesrionnaireContainer.setTerminationView(
                                        question.terminatingMessage ?: "Thanks for your valuable feedback")
                            } else {
                                // Otherwise the widget moves to the question that the
                                // questionnaire's nextQuestionnaireId maps to in its question map.
                                binding.quesrionnaireContainer.setQuestion(questionnaire.questions?.get(questionnaire.nextQuestionnaireId), questionnaire)
                            }
                        } }, false, data, question)
                        shareFeedbackBottomSheet?.show()

                    }
                    R.id.skipTv -> {
                        if (!eventSentForWidgetClick) {
                            eventSentForWidgetClick = true
                            widgetClickEvent(context?.getString(R.string.ODP_feedback_widget))
                        }

                        actvityViewModel.sendAnswers(actvityViewModel.lvUserDetailsResponse, data)
                        actvityViewModel.setUpdatedQuestionnaire(data)

                        // Same ending rule as the text path, applied right after the skip answer
                        // is sent.
                        if (question.nextQuestionId == "-1") {
                            isThankWidgetShown = true
                            binding.quesrionnaireContainer.setTerminationView(
                                    question.terminatingMessage ?: "Thanks for your valuable feedback")
                        } else {
                            binding.quesrionnaireContainer.setQuestion(questionnaire.questions?.get(questionnaire.nextQuestionnaireId), questionnaire)
                        }
                    }
                }
            }
        })
    }

    /**
     * Enables the CTA based on the URL check, then shows the flip animation only the first time
     * this offer is seen for the current order. Offer names already animated are kept in
     * preferences, and that list is replaced when the order id differs from the stored one.
     */
    private fun showActivateCta() {
        enableDisableCTA()

        val lstOrderId = actvityViewModel.lvUserDetailsResponse?.userDetailsResponse?.statusDTO?.orderId?:""
        val lastOrderId = PreferencesManager.getInstance().getString("currentOrderId", "")

        // For example, on the same order, an offer missing from the list is added and animated;
        // opening it again finds it and shows the plain CTA.
        if (lastOrderId == lstOrderId) {
            val autoActivatedOffers =
                    PreferencesManager.getInstance().getViewedAutoActivatedOffers("autoActivatedOffers")

            if (!autoActivatedOffers.contains(viewModel.lvOfferDetailResponse.value?.data?.offerDetail?.name?:"")) {
                autoActivatedOffers.add(viewModel.lvOfferDetailResponse.value?.data?.offerDetail?.name)
                PreferencesManager.getInstance()
                        .setViewedAutoActivatedOffers("autoActivatedOffers", autoActivatedOffers)
                showFlipCta(true)
            } else {
                showFlipCta(false)
            }
        } else {
            // On a new order, a fresh list holding only this offer replaces the stored one, so
            // earlier orders' offers can animate again.
            PreferencesManager.getInstance().setString(lstOrderId, "currentOrderId")
            val autoActivatedOffers: ArrayList<String> = arrayListOf()
            if (viewModel.lvOfferDetailResponse.value?.data?.offerDetail?.name != null) {
                autoActivatedOffers.add(viewModel.lvOfferDetailResponse.value?.data?.offerDetail?.name!!)

                PreferencesManager.getInstance()
                        .setViewedAutoActivatedOffers("autoActivatedOffers", autoActivatedOffers)

                showFlipCta(true)
            } else {
                showFlipCta(false)
            }

        }
    }

    // function to show the coupons dialog
    private fun showCouponDialog(generatedJustNow: Boolean) {
        // The drawer screen-view event fires on every call, including when coupons are only
        // appended to a dialog that is already open.
        firebaseScreenView(
            requireActivity(), "couponDrawerClicked", "",
            actvityViewModel.lvUserDetailsResponse
        )

        if (activity != null && isVisible) {
            // A showing dialog only receives the latest coupon model, which avoids a second dialog
            // over the first. Otherwise a new dialog is built with the subscription and gems
            // details and the redeemed-reward text.
            if (couponDialog != null && couponDialog!!.isShowing) {
                couponDialog!!.addGeneratedCouponToTheList(viewModel.couponModel)
            } else {
                couponDialog = ODPCouponDialog(
                    requireActivity(),
                    requireActivity(),
                    viewModel.couponModel,
                    generatedJustNow,
                    this,
                    viewModel.offersDTO,
                    viewModel.isUnlimitedCouponOffer()
                )
                couponDialog!!.subscriptionDetailData(viewModel.subscriptionDetailModel)
                couponDialog!!.setGemsDetailModel(
                    viewModel.gemsDetailModel, viewModel.lvOfferDetailResponse.value?.data?.gemsDetail,
                    viewModel.generateCoupons?.rewardRedeemedDisplayText
                )
                couponDialog!!.show()
            }
        }
    }

    private fun showFlipCta(showAnimation: Boolean) {
        // The sub-header is built from the user's subscription end date; with showAnimation, the
        // CTA button is replaced by the flip card, whose back face uses postGenerationCTA or the
        // sub-offer text.
        showSubHeaderCta(
            ("Expires on " +
                    actvityViewModel.lvUserDetailsResponse?.userDetailsResponse?.statusDTO
                        ?.let {
                            DataUtils.getInstance().getDate(
                                it.endDate
                            )
                        })
        )
        if (showAnimation) {
            binding.easyFlipViewLayout.visibility = View.VISIBLE
            binding.ctaBtn.visibility = View.INVISIBLE
            var myCta: String? = viewModel.offersDTO?.extraInfoMap?.get("postGenerationCTA")
            if (myCta == null) {
                myCta = viewModel.subOfferCTA?.ctaText
            }

            binding.flipBackBtn.text = myCta
            // The two GIFs and the CTA image are loaded from a density-specific folder under the
            // app image URL; the image gets center-crop and 30 px rounded corners.
            Glide.with(this).asGif()
                .load(
                    UrlConstants.APP_IMAGE_LOAD_URL + DeviceUtils.getDisplayDensity(
                        context
                    ) + "/icon1.gif"
                )
                .into(binding.leftGif)
            Glide.with(this).asGif()
                .load(
                    UrlConstants.APP_IMAGE_LOAD_URL + DeviceUtils.getDisplayDensity(
                        context
                    ) + "/icon2.gif"
                )
                .into(binding.imageView)
            Glide.with(this)
                .load(
                    UrlConstants.APP_IMAGE_LOAD_URL + DeviceUtils.getDisplayDensity(
                        context
                    ) + "/ctaodp.png"
                )
                .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(30)))
                .into(binding.activatedCtaImage)
            binding.flipText.text = "ACTIVATED"
            // The flip runs once, three seconds later, through setAndAnimate.
            setAndAnimate()
        } else {
            // Without the animation, the normal CTA button returns and the flip card is removed
            // from layout.
            binding.easyFlipViewLayout.visibility = View.GONE
            binding.ctaBtn.visibility = View.VISIBLE

            Logger.error("cta coupon: updateCTA  " + viewModel.subOfferCTA?.ctaText)
        }
    }

    private fun showGenerateCodeErrorBottomSheetPopUp(
        generateCodePopUpDetails: GenerateCodePopUpDetails
    ) {
        // Passes the popup details, offer name and user details to the bottom sheet; it is shown
        // with the child fragment manager, so it belongs to this fragment.
        val args = Bundle()
        args.putParcelable("popUpDetails", generateCodePopUpDetails)
        args.putString("offerName", viewModel.offersDTO?.name)
        args.putParcelable("getUserDetails", actvityViewModel.lvUserDetailsResponse)
        FragmentContainerBottomSheet.newInstance(
            FragmentContainerBottomSheet.BottomSheetFragmentType.REDEEM_ERROR_POP_UP_FRAGMENT,
            args
        ).show(
            childFragmentManager,
            "RedeemErrorPopUpFragment"
        )
    }

    /**
     * Opens the drawer with generatedJustNow true unless coupons are hidden for this offer, in
     * which case no drawer appears after generation.
     */
    private fun showGeneratedCouponInThisSession() {
        if (!viewModel.hideCoupon) {
            Logger.error("showGeneratedCoupon not hideCoupon type")
            showCouponDialog(true)
        }
    }

    /**
     * The header becomes visible only when the slide animation ends, so it does not show in its
     * final place before sliding in.
     */
    private fun showHeaderAnim() {
        val animation: Animation = AnimationUtils.loadAnimation(
            context,
            R.anim.slide_bottom_anim
        )
        binding.headerCl.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                binding.headerCl.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    private fun showHideCTAsOnHeader(showCoupons: Boolean) {
        // The savings card shows only for savings above 0, and the row is removed only when both
        // cards are hidden. For example, savings of 250 with showCoupons false shows "250", hides
        // the coupons card and keeps the row.
        val showSavings = (viewModel.savings ?: 0L) > 0L
        if (!showSavings && !showCoupons) {
            binding.buttonLl.visibility = View.GONE
        } else {
            binding.buttonLl.visibility = View.VISIBLE
        }
        if (showSavings) {
            binding.savingCard.visibility = View.VISIBLE
            binding.savingNoTv.text = viewModel.savings?.toInt()?.toString()
        } else {
            // INVISIBLE, not GONE, so the coupons card keeps its position when savings are hidden.
            binding.savingCard.visibility = View.INVISIBLE
        }
        // show hide coupons
        if (showCoupons) {
            binding.couponsCard.visibility = View.VISIBLE
            // The active badge appears only for a positive count, for example "2 active"; the
            // coupon number text is shown only when non-blank.
            if (viewModel.activeCouponsCount > 0) {
                binding.activeCouponTv.text = viewModel.activeCouponsCount.toString() + " active"
                binding.activeCouponTv.visibility = View.VISIBLE
            } else {
                binding.activeCouponTv.visibility = View.GONE
            }
            if (StringUtils.isNotBlank(viewModel.couponNoText)) {
                binding.couponNoTv.text = viewModel.couponNoText
                binding.couponNoTv.visibility = View.VISIBLE
            } else {
                binding.couponNoTv.visibility = View.INVISIBLE
            }
        } else {
            binding.couponsCard.visibility = View.GONE
        }
    }

    /**
     * Showing the label reuses the gems layout but hides its gems title, so the label and the gems
     * count cannot both show there. Hiding it removes the whole gems layout and clears the tint.
     */
    private fun showHideCtaTopLabel(isShow: Boolean) {
        if (isShow) {
            binding.gemsLayout.visibility = View.VISIBLE
            binding.llGemsTitle.visibility = View.GONE
            binding.tvLabelCtaTop.visibility = View.VISIBLE
            val color = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.tp_cta_bg_color_4
                )
            )
            ViewCompat.setBackgroundTintList(
                binding.tpGemsLayout,
                color
            )
        } else {
            binding.tvLabelCtaTop.visibility = View.GONE
            binding.gemsLayout.visibility = View.GONE
            ViewCompat.setBackgroundTintList(
                binding.tpGemsLayout,
                null
            )
        }
    }

    // show loading
    private fun showLoading() {
        // Used by the retry button: it hides the error, dismisses both dialogs and shows the
        // loader, then refreshes the CTA 300 ms later.
        binding.errorL.visibility = View.GONE
        if (couponDialog != null) {
            couponDialog!!.dismiss()
        }
        if (savingsDialog != null) {
            savingsDialog!!.dismiss()
        }
        Handler().postDelayed({ updateCTA() }, 300)
        binding.progressL.progressCl.visibility = View.VISIBLE
    }

    private fun showNextAvailableSubHeaderCta(setPreGeneration: Boolean) {
        // The next-available message is set after the pre-generation one, so it replaces it when
        // both apply. For example, with canGenerateCoupon not true and a next date present, only
        // the next-coupon text remains.
        if (setPreGeneration) {
            showSubHeaderCta(
                viewModel.offersDTO?.extraInfoMap?.get("preGenerationStatusMessage")
            )
        }
        // Comparing against Boolean.TRUE treats a null canGenerateCoupon the same as false.
        if (java.lang.Boolean.TRUE != viewModel.canGenerateCoupon && StringUtils.isNotBlank(
                viewModel.nextAvailableDate
            )
        ) {
            showSubHeaderCta(
                "Next coupon will be available on " +
                        viewModel.nextAvailableDate
            )
        }
    }

    /**
     * Picks one value row, in order: an exclusive date (with duration when present), then selling
     * and discounted prices, then the offer's sub-header. With none of these, the row is hidden.
     */
    private fun showOfferValueText(extraInfoMap: HashMap<String, String>?) {
        binding.offerValueCl.visibility = View.VISIBLE
        if (isNotBlank(extraInfoMap?.get("xclusiveDate"))) {
            binding.offerValueCl.visibility =
                View.VISIBLE
            // Icons and the strike-through background follow the same exact-"true" lightTheme
            // check as setOtherDetailsOnHeader.
            if (viewModel.offersDTO?.extraInfoMap?.get("lightTheme").equals("true")) {
                binding.offerIconIv.setImageResource(R.drawable.ic_clock_black)
            } else {
                binding.offerIconIv.setImageResource(R.drawable.ic_clock_white)
            }
            binding.offerTv1.visibility = View.GONE
            binding.offerTv2.visibility = View.GONE
            binding.offerTv3.visibility = View.VISIBLE
            var dateTv = extraInfoMap?.get("xclusiveDate")
            if (isNotBlank(extraInfoMap?.get(
                    "xclusiveDuration"
                ))) {
                // The date, the bullet string and the duration are joined with single spaces into
                // one label.
                dateTv += " " + context?.getString(R.string.bullet_format) + " "+extraInfoMap?.get(
                    "xclusiveDuration"
                )
            }
            binding.offerTv3.text = dateTv
        } else if (isNotBlank(extraInfoMap?.get("xclusiveSellingPrice")) || isNotBlank(extraInfoMap?.get(
                "xclusiveDiscountedPrice"
            ))
        ) {
            binding.offerValueCl.visibility = View.VISIBLE
            if (viewModel.offersDTO?.extraInfoMap?.get("lightTheme").equals("true")) {
                binding.offerIconIv.setImageResource(R.drawable.ic_rupee_black)
            } else {
                binding.offerIconIv.setImageResource(R.drawable.ic_rupee_white)
            }
            binding.offerTv1.visibility = View.VISIBLE
            // The selling price is shown struck through beside the discounted price; each appears
            // only when its own value is non-blank.
            if (isNotBlank(extraInfoMap?.get("xclusiveSellingPrice"))) {
                binding.offerTv2.visibility = View.VISIBLE
                binding.offerTv2.text = extraInfoMap?.get("xclusiveSellingPrice")
                if (viewModel.offersDTO?.extraInfoMap?.get("lightTheme").equals("true")) {
                    binding.offerTv2.setBackgroundResource(R.drawable.pay_btn_strike_through_black)
                } else {
                    binding.offerTv2.setBackgroundResource(R.drawable.pay_button_strike_through)
                }
            }
            if (isNotBlank(
                    extraInfoMap?.get(
                        "xclusiveDiscountedPrice"
                    )
                )
            ) {
                binding.offerTv3.visibility = View.VISIBLE
                binding.offerTv3.text =
                    extraInfoMap?.get("xclusiveDiscountedPrice")
            }
        } else {
            if (viewModel.offersDTO?.subHeader != null
                && viewModel.offersDTO?.subHeader!!.isNotEmpty()
            ) {
                binding.offerIconIv.visibility = View.GONE
                binding.offerValueCl.visibility = View.GONE
                binding.offerTv2.visibility = View.GONE
                binding.offerTv3.visibility = View.GONE
                binding.offerSubHeaderTv.visibility = View.VISIBLE
                binding.offerSubHeaderTv.text = viewModel.offersDTO?.subHeader
            } else {
                binding.offerValueCl.visibility = View.GONE
            }
        }
    }

    /**
     * Fills the error view for the given type and wires retry to show the loader and request the
     * details again with the current user.
     */
    private fun showRetryView(type: String) {

        binding.progressL.progressCl.visibility = View.GONE

        UiUtils.getInstance().setErrorResources(type,
            binding.layoutErrorContainer.errorIv,
            binding.layoutErrorContainer.errorTv,
            binding.layoutErrorContainer.errorSubTv)

        binding.layoutErrorContainer.retryB.setOnClickListener {
            showLoading()
            viewModel.getOfferDetails(actvityViewModel.lvUserDetailsResponse)
        }
        binding.errorL.visibility = View.VISIBLE
    }

    private fun showSubHeaderCta(text: String?) {
        // The bottom padding under the linked-offer strip grows when the sub-header is visible;
        // without a context, the fallback values are used as raw pixels.
        if (isNotBlank(text)) {
            binding.subHeaderTV.text = text
            binding.subHeaderTV.visibility = View.VISIBLE
            binding.odpLiteCl.setPadding(0,
                context?.run { resources?.getDimension(R.dimen.dimen_15)?.toInt() } ?: 15, 0,
                context?.run { resources?.getDimension(R.dimen.dimen_40)?.toInt() } ?: 40)
        } else {
            binding.subHeaderTV.visibility = View.GONE
            binding.odpLiteCl.setPadding(0,
                context?.run { resources?.getDimension(R.dimen.dimen_15)?.toInt() } ?: 15, 0,
                context?.run { resources?.getDimension(R.dimen.dimen_20)?.toInt() } ?: 20)
        }
    }

    /**
     * Returns when detached. It acts only while the toolbar is invisible: the slide-in starts at
     * once, and after 300 ms the toolbar becomes visible and clickable while the floating back
     * button hides.
     */
    private fun showToolbarWithAnim() {
        (activity ?: return).also { context ->
            if (binding.toolbarV.visibility == View.INVISIBLE) {
                val toolbarAnim = AnimationUtils.loadAnimation(context, R.anim.slide_from_up)
                binding.toolbarV.startAnimation(toolbarAnim)
                Handler().postDelayed({
                    binding.toolbarV.visibility = View.VISIBLE
                    binding.backCl.visibility = View.INVISIBLE
                    binding.toolbarV.isClickable = true
                    binding.toolbarV.isFocusable = true
                }, 300)

            }
        }
    }

    /**
     * Blocks taps, darkens the label and shows the GIF while a request runs; stopCtaLoading
     * reverses all three.
     */
    private fun startCtaLoading() {
        binding.ctaBtn.isClickable = false
        binding.ctaBtn.setTextColor(Color.parseColor("#000000"))
        setLoadingGif()
        binding.buttonProgressIv.visibility = View.VISIBLE
    }

    private fun stopCtaLoading() {
        // Always restores clickability, so a caller that needs a disabled CTA must disable it
        // again afterwards, as getGeneratedCouponSuccess does through updateGeneratedCouponCta.
        binding.ctaBtn.isClickable = true
        binding.ctaBtn.setTextColor(Color.parseColor("#FFFFFF"))
        binding.buttonProgressIv.visibility = View.GONE
    }

    /**
     * A no-op until the adapter has been built.
     */
    private fun switchKeyPointsAndHIW() {
        offerDetailAdapter?.interchangeKeyPointsAndHIW()
    }

    private fun updateActivationCTA(gratifyUser: Boolean) {
        // Out of stock overrides every status; a null membership status hides the CTA.
        if (viewModel.isOutOfStock) {
            outOfStockCTA()
            return
        }
        if (viewModel.membershipStatus?.userStatus != null) {
            when (viewModel.membershipStatus?.userStatus) {
                // Pre-generation state
                2 -> {
                    // Pre-generation uses preGenerationCTA when present and the status's own CTA
                    // text otherwise.
                    binding.ctaBtn.text = viewModel.offersDTO?.extraInfoMap?.get("preGenerationCTA") ?: viewModel.membershipStatus?.cta
                    showSubHeaderCta(viewModel.offersDTO?.extraInfoMap?.get("preGenerationStatusMessage"))
                }

                // Pending state
                3 -> {
                    binding.ctaBtn.text = viewModel.offersDTO?.extraInfoMap?.get("inProcessCTA") ?: viewModel.membershipStatus?.cta
                    // Pending disables the button through isEnabled, which stopCtaLoading does not
                    // reset, unlike isClickable.
                    binding.ctaBtn.isEnabled = false
                    binding.ctaBtn.alpha = 0.5f
                    showSubHeaderCta(viewModel.offersDTO?.extraInfoMap?.get("pendingStatusMessage"))
                }

                else -> {
                    // Any other status shows the post-generation CTA; the success toast appears
                    // only when called from a successful activation.
                    updateCTA()
                    if (gratifyUser) {
                        Toast.makeText(activity?.applicationContext, "Activated Successfully!", Toast.LENGTH_LONG).show()
                    }
                }
            }
        } else {
            displayCTAButton(false)
        }
    }

    /**
     * Precedence: explicit text from the caller, then the sub-offer CTA when showCTA is true,
     * which uses postGenerationCTA and its status message; otherwise the CTA is hidden. A claimed
     * cashback additionally greys the button.
     */
    private fun updateCTA(ctaUpdatedText: String? = null, isCashbackClaimed: Boolean = false) {
        if (isCashbackClaimed) {
            binding.ctaBtn.isClickable = false
            binding.ctaBtn.alpha = 0.5f
        }
        if (!TextUtils.isEmpty(ctaUpdatedText)) {
            binding.ctaBtn.text = ctaUpdatedText
        } else if (viewModel.subOfferCTA != null) {
            if (viewModel.subOfferCTA?.showCTA == true) {
                displayCTAButton(true)
                binding.ctaBtn.text = viewModel.offersDTO?.extraInfoMap?.get("postGenerationCTA") ?: viewModel.subOfferCTA?.ctaText
                Logger.error("cta coupon: updateCTA  ${viewModel.subOfferCTA?.ctaText}")
                showSubHeaderCta(viewModel.offersDTO?.extraInfoMap?.get("postGenerationStatusMessage"))
            } else {
                Logger.error("coupon: display text visibility gone")
                displayCTAButton(false)
            }
        } else {
            Logger.error("coupon: visibility gone")
            displayCTAButton(false)
        }
    }

    /**
     * Only a referral reward being redeemed updates the top label, using the redeemed text from
     * the generate response.
     */
    private fun updateCTATopLabelOnRedeemRewardSuccess() {
        if (SubOffer.SubOfferType.REFERRAL_REWARD.toString().equals(viewModel.offersDTO?.subOffer?.type, ignoreCase = true) &&
            OfferActionType.REDEEM_REWARD.type.equals(viewModel.subOfferCTA?.actionType, ignoreCase = true)
        ) {
            setCtaTopLabel(viewModel.generateCoupons?.rewardRedeemedDisplayText)
        }
    }

    private fun updateGeneratedCouponCta() {
        // With coupons present, the first matching state wins: can generate, hidden coupons, all
        // consumed or expired, disabled, already generated, and finally out of stock or greyed
        // out. With no coupons, only out of stock or greyed out apply.
        if (!CollectionUtils.isEmpty(viewModel.couponList)) {
            when {
                viewModel.canGenerateCoupon == true -> {
                    Logger.error("cta set to generate/activate")
                    if (viewModel.isOutOfStock) {
                        outOfStockCTA()
                    } else {
                        showSubHeaderCta(viewModel.offersDTO?.extraInfoMap?.get("preGenerationStatusMessage"))
                        // Gems and referral rewards keep the label already set from the sub-offer;
                        // other offers use preGenerationCTA, then activate for hidden coupons,
                        // then the voucher, link or coupon label.
                        if (!SubOffer.SubOfferType.GEMS_REWARD.toString().equals(viewModel.offersDTO?.subOffer?.type, ignoreCase = true) &&
                            !SubOffer.SubOfferType.REFERRAL_REWARD.toString().equals(viewModel.offersDTO?.subOffer?.type, ignoreCase = true)
                        ) {
                            binding.ctaBtn.text = if (StringUtils.isNotEmpty(viewModel.offersDTO?.extraInfoMap?.get("preGenerationCTA"))) {
                                viewModel.offersDTO?.extraInfoMap?.get("preGenerationCTA")
                            } else if (viewModel.hideCoupon) {
                                getString(R.string.activate_offer)
                            } else if (viewModel.isCardTypeCoupon) {
                                getString(R.string.generate_voucher)
                            } else if (viewModel.isLinkTypeCoupon) {
                                getString(R.string.generate_link)
                            } else {
                                getString(R.string.generate_coupon)
                            }
                        }
                    }
                }

                viewModel.hideCoupon -> {
                    Logger.error("cta updateCta as hide coupon")
                    updateCTA()
                    enableDisableCTA()
                }

                // Consumed or expired coupons show a no-more label and a used-all message matching
                // the coupon kind, and disable the CTA.
                viewModel.allCouponsConsumedExpired() -> {
                    // All coupons consumed or expired. Show No More coupons available CTA...
                    Logger.error("cta No coupon available ")
                    if (viewModel.isCardTypeCoupon) {
                        binding.ctaBtn.text = activity?.resources?.getString(R.string.no_vouchers)
                        showSubHeaderCta("You have used all your vouchers")
                    } else if (viewModel.isLinkTypeCoupon) {
                        binding.ctaBtn.text = activity?.resources?.getString(R.string.no_links)
                        showSubHeaderCta("You have used all your links")
                    } else {
                        binding.ctaBtn.text = activity?.resources?.getString(R.string.no_coupons)
                        showSubHeaderCta("You have used all your coupons")
                    }
                    binding.ctaBtn.alpha = 0.5f
                    binding.ctaBtn.isClickable = false
                }
                viewModel.isDisabledGenerateCoupon() -> {
                    // Show greyed out CTA... Next coupon available message...
                    greyedOutGeneratedCTA()
                    showNextAvailableSubHeaderCta(true)
                }
                // An already generated coupon turns the CTA into an open-drawer label, and the
                // next-available message replaces the sub-header only when generation is blocked.
                viewModel.isCouponGenerated == true -> {
                    Logger.error("cta Open Coupon Drawer")

                    if (viewModel.isCardTypeCoupon) {
                        binding.ctaBtn.text = activity?.resources?.getString(R.string.open_voucher)
                    } else if (viewModel.isLinkTypeCoupon) {
                        binding.ctaBtn.text = activity?.resources?.getString(R.string.open_links)
                    } else {
                        binding.ctaBtn.text = activity?.resources?.getString(R.string.open_coupon_drawer)
                    }
                    showNextAvailableSubHeaderCta(false)
                }

                else -> {   /*Out of stock, otherwise greyed out CTA*/
                    if (viewModel.isOutOfStock) {
                        outOfStockCTA()
                    } else {
                        greyedOutGeneratedCTA()
                        showNextAvailableSubHeaderCta(true)
                    }
                }
            }
        } else {
            if (viewModel.isOutOfStock) {
                outOfStockCTA()
            } else {
                /*Show greyed out CTA*/
                greyedOutGeneratedCTA()
                showNextAvailableSubHeaderCta(true)
            }
        }
    }

    /**
     * When the shared flag is true and user details exist, those details are applied, which
     * reloads the page if the view model asks for it.
     */
    private fun updateOdpObserver() {
        unusedOfferViewModel.lvUpdateOdp.observe(viewLifecycleOwner, Observer { isUpdateAvailable ->
            if (isUpdateAvailable) {
                Logger.debug("UPDATE_ODP", "IS_UPDATE_AVAILABLE $isUpdateAvailable")
                val userDetailsResponse = unusedOfferViewModel.lvUserDetailsResponse.value
                if (userDetailsResponse != null) {
                    setUserDetailsResponse(userDetailsResponse)
                }
            }
        })
    }

    /**
     * getParcelableData must run first because it fills transitionName, which decides whether the
     * plain slide transitions are used or the shared-element transition set later in
     * prepareSharedElementTransition.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getParcelableData()
        val inflater = TransitionInflater.from(requireContext())

        if (StringUtils.isBlank(viewModel.transitionName)) {
            enterTransition = inflater.inflateTransition(R.transition.fragment_slide_up)
            exitTransition = inflater.inflateTransition(R.transition.fragment_slide_up)
        }

        Logger.debug(TAG, " OfferDetailFrag onCreate  $this")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching; the binding stays usable until the view is destroyed.
        binding = OfferDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: the transition is postponed and the header sized before setHeaderData starts
     * the image load and, through it, the details request. initData runs after that call but only
     * resets views, and the asynchronous response repopulates them.
     */
    private fun viewHandling() {
        prepareSharedElementTransition()
        setHeaderHeight()
        hideNav()
        setHeaderData()
        initData()
        setListeners()
        firebaseScreenView(requireActivity(), "offerDetailScreen", viewModel.offersDTO?.name, actvityViewModel.lvUserDetailsResponse)

    }

    override fun onODP2OfferResult(result: ActivityResult) {
    }

    /**
     * Leaves this page when the linked-offer flow returns, whatever its result.
     */
    override fun onOlpOfferResult(result: ActivityResult) {
        requireActivity().onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy();
        Logger.debug("TpBaseActivity", " OfferDetailFrag onDestroy $this ");
        // Drops the host callbacks so that no later call reaches a host that may be gone.
        offerDetailFragmentCallbacks = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug("TpBaseActivity", "OfferDetailFrag onDestroyView  .......  $this ")
    }

    /**
     * Fades the image and back button with the collapse: for example, a scroll range of 600 and an
     * offset of -150 give an alpha of 0.75.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {

        val totalScrollRange = appBarLayout.totalScrollRange
        if (totalScrollRange != 0) {
            val ratio = (totalScrollRange + verticalOffset).toFloat() / totalScrollRange
            binding.offerIv.alpha = (ratio)
            binding.backCl.alpha = (ratio)
        }
        // rem runs from minus the scroll range when fully expanded up to 0 when fully collapsed,
        // and the toolbar appears once it passes the threshold. For example, with a range of 1000
        // and only the button row visible, an offset of -500 gives -500 above -670, so the toolbar
        // shows.
        var rem = abs(verticalOffset) - totalScrollRange
        Logger.error("rem $rem")
        // The threshold for showing the toolbar depends on which bottom sections are visible
        val minusValue = if (binding.buttonLl.visibility == View.VISIBLE) {
            if (binding.couponLayout.visibility == View.VISIBLE) -930 else -670
        } else {
            -480
        }
        if (rem > minusValue) {
            showToolbarWithAnim()
            binding.headerCl.visibility = View.INVISIBLE
        } else {
            hideToolbarWithAnim()
            binding.headerCl.visibility = View.VISIBLE
        }
        // This second check decides the header's final visibility: it hides only within 100 px of
        // full collapse. In the example above, the header stays visible under the toolbar.
        if (rem > -100) {
            binding.headerCl.visibility = View.INVISIBLE
        } else {
            binding.headerCl.visibility = View.VISIBLE
        }
    }

    private fun updateSubscriptionDateObserver() {
        // Observed with the view as owner, so updates stop with this fragment's view.
        viewModel.lvCreateSubscription.observe(viewLifecycleOwner) {
            // Toggles the coupon dialog's opaque loader and shows a toast for the outcome; each
            // branch uses a fixed fallback text when the response has no message.
            when (it) {
                is Resource.Success -> {
                    couponDialog?.hideLoadingOpaque()
                    activity?.let { activity ->
                        showCustomToast(it.data?.message ?: "Offer redeem date updated for user", true)                    }
                }

                is Resource.ApiError -> {
                    couponDialog?.hideLoadingOpaque()
                    activity?.let { activity ->
                        showCustomToast(it.errorResponse?.errorMessage ?: "Oops! Something went wrong", false)
                    }
                }

                is Resource.Loading -> {
                    couponDialog?.showLoadingOpaque()
                }

                is Resource.ErrorMessage -> {
                    couponDialog?.hideLoadingOpaque()
                    activity?.let { activity ->
                        showCustomToast(it.data?.message ?: "Oops! Something went wrong", true)
                    }
                }
            }
        }
    }

    /**
     * Marks the coupon as not used; this and the tick handler differ only in the used flag sent to
     * the view model.
     */
    override fun couponCrossClicked(coupon: Coupon?) {
        Logger.error("coupon: cross clicked")
        viewModel.updateCouponState(coupon = coupon?.couponCode, used = false, couponState = coupon?.couponState)
    }

    override fun couponTickClicked(coupon: Coupon?) {
        Logger.error("coupon: tick clicked $coupon")
        viewModel.updateCouponState(coupon = coupon?.couponCode, used = true, couponState = coupon?.couponState)
    }

    /**
     * Opens the coupon's link as its own task; a blank link does nothing, and start failures are
     * logged.
     */
    override fun linkTypeCouponClicked(deepLink: String?) {
        if (StringUtils.isNotBlank(deepLink)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                startActivity(intent)
            } catch (exception: Exception) {
                Logger.error("Exception $exception")
            }
        }
    }

    /**
     * The toast and the copy event are shown and sent before the code is checked; only a non-blank
     * code reaches the clipboard.
     */
    override fun copyClicked(couponCode: String?) {
        Logger.error("copyClicked $couponCode")
        activity?.let { activity ->
            showCustomToast(getString(R.string.code_copied_to_clipboard), true)
        }
        val origin = getString(R.string.coupon_drawer_origin)
        sendEventOnCouponClick(origin, couponCode ?: "")
        if (StringUtils.isNotBlank(couponCode)) {
            copyText(couponCode ?: "")
        }
    }

    /**
     * Generation started from the drawer skips the page loader and tags the event with the drawer
     * source.
     */
    override fun dialogGenerateCoupon() {
        generateCouponClicked(true)
    }

    override fun dialogDismissed() {
        val ctCouponDrawerCross = getString(R.string.ct_coupon_drawer_cross)
        sendEventOnClick(ctCouponDrawerCross)
    }

    override fun dialogCtaClicked() {
        openDeepLinkUrl()
    }

    /**
     * Back buttons use the activity's back handling; the CTA and all three flip views share
     * ctaClicked. The coupon card shows its toast before copyIVClicked checks the coupon type and
     * code.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back_iv, R.id.back_iv -> {
                activity?.onBackPressed()
            }
            R.id.ctaBtn -> {
                ctaClicked()
            }

            R.id.easyFlipViewLayout, R.id.flipFrontLayout, R.id.flipBackLayout -> {
                ctaClicked()
            }

            R.id.couponCard -> {
                val origin = "ODP"
                sendEventOnCouponClick(origin, viewModel.constantCouponCode ?: "")
                Toast.makeText(activity, getString(R.string.code_copied_to_clipboard), Toast.LENGTH_SHORT).show()
                copyIVClicked()
            }

            R.id.savingCard -> {
                openSavingsDialog()
            }

            R.id.couponsCard -> {
                openCouponsDrawer()
            }
            R.id.play_btn -> {
                val hashMap = HashMap<String, Any?>()
                hashMap[getString(R.string.ct_source_origin)] = getString(R.string.ct_offer_odp)
                CommonEvent.fireClevertapEvent(activity, getString(R.string.ct_play_btn), hashMap, actvityViewModel.lvUserDetailsResponse)
                // The player receives a one-item list holding only the offer's video entry and
                // starts at index 0.
                val list = ArrayList<TPXArchive>()
                list.add(TPXArchive("", "", "", "", viewModel.offersDTO?.extraInfoMap?.get("slikeVideo"), ""))
                activity?.let {
                    SlikePlayerActivity.openActivity(it, list, 0, actvityViewModel.lvUserDetailsResponse, getString(R.string.ct_offer_odp))
                }
            }
        }
    }

    /**
     * Asks the host to refresh user details through its own method; unknown hosts use the
     * callbacks when set and otherwise call the user-details API directly, whose result reaches
     * onUserDetailAPIResult.
     */
    fun getUserDetails() {
        if (activity != null) {
            if (activity is UserFeedActivity) {
                val newAccountActivity = activity as UserFeedActivity
                newAccountActivity.getUserDetail()
            } else if (activity is NewSavingsDetailActivity) {
                val newSavingActivity = activity as NewSavingsDetailActivity
                newSavingActivity.getUserDetails(false)
            } else if (activity is BenefitsSearchActivity) {
                val newSavingActivity = activity as BenefitsSearchActivity
                newSavingActivity.getUserDetails()
            } else if (activity is StoriesActivity) {
                val newSavingActivity = activity as StoriesActivity
                newSavingActivity.getUserDetails()
            } else {
                if (offerDetailFragmentCallbacks != null) {
                    offerDetailFragmentCallbacks?.getUserDetail()
                } else {
                    getUserDetailsApiCall(true)
                }
            }
        }
    }

    // Lite offers open the offer listing flow; any other offer reloads this page.
    override fun onSimilarClick(
        offersDTO: OffersDTO,
        isEventCase: Boolean
    ) {
        // Stops the view model's timer before switching offers, and marks the next load as a
        // reload so entry animations are skipped.
        logging.Logger.error("click onSimilarClick")
        viewModel.stopTimer()
        isReload = true
        // The new offer is stored even on the lite path.
        viewModel.offersDTO = offersDTO
        // Lite offers open the listing flow through the host when it is the feed or deep-link
        // activity, otherwise through startOLPOfferFLow; this page is not reloaded.
        if (offersDTO.type == "OFFER_LITE") {
            if (activity != null && isAdded) {
                BralaTroConstants.OLP_SOURCE =
                    getString(R.string.ct_detail_similar_offers)
                if (activity is UserFeedActivity) {
                    (activity as UserFeedActivity).startOlpDetailNormalFlow(offersDTO.name)
                } else if (activity is DeepLinkHandlerActivity) {
                    (activity as DeepLinkHandlerActivity).startOlpDetailNormalFlow(offersDTO.name)
                } else {
                    startOLPOfferFLow(
                        offersDTO.name,
                        actvityViewModel.lvUserDetailsResponse, false, BralaTroConstants.OLP_SOURCE, ""
                    )
                }
            }
        } else {
            // The origin label tells the analytics whether the new offer came from suggested
            // events or similar offers.
            if (isEventCase) {
                viewModel.originSource = getString(R.string.ct_detail_suggested_events)
            } else {
                viewModel.originSource = getString(R.string.ct_detail_similar_offers)
            }
            // Resets the views, reloads the header and details for the new offer, and scrolls to
            // the top.
            initData()
            setHeaderData()
            scrollToTop()
        }
    }

    override fun onStop() {
        // After this, showCouponDialog and openSavingsDialog find the old dialogs not showing and
        // build new ones.
        super.onStop()
        // Dismissing the dialogs does not clear the fields.
        couponDialog?.dismiss()
        savingsDialog?.dismiss()
    }

    override fun onShare() {
        sendEventOnClick(EventKeys.SHARE_BTN_CLICKED)
        // A non-blank shareMessage is used as is. Otherwise a membership offer with positive
        // maxSavings states the amount truncated to whole rupees, for example 499.9 becoming 499,
        // and any other offer uses only its header.
        val sharingMsg = if (StringUtils.isNoneBlank(viewModel.offersDTO?.extraInfoMap?.get("shareMessage"))) {
            viewModel.offersDTO?.extraInfoMap?.get("shareMessage").toString()
        } else {
            if (viewModel.offersDTO?.isMembership == true && viewModel.offersDTO?.maxSavings ?: 0.0 > 0.0) {
                "Hey! ${viewModel.offersDTO?.header} worth ₹" + viewModel.offersDTO?.maxSavings?.toInt() + " on Acme Rewards!"
            } else {
                "Hey! ${viewModel.offersDTO?.header} on Acme Rewards!"
            }
        }
        var shareText =
            "$sharingMsg https://links.example/APP_LINK_ID?pid=android&type=offer"
        // The offer name is added as a title parameter only when it is non-blank.
        if (StringUtils.isNotBlank(viewModel.offersDTO?.name)) {
            shareText += ("&title=" + viewModel.offersDTO?.name)
        }
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        // A failure to start the chooser is shown as a generic error toast.
        try {
            startActivity(Intent.createChooser(shareIntent, "SHARE VIA"))
        } catch (e: Exception) {
            activity?.let {
                showCustomToast(
                    "Oops! Something went wrong",
                    false
                )
            }
        }
    }

    /**
     * Stops the timer and hands the offer and the chosen benefit to the host through the
     * callbacks.
     */
    fun onItemSelected(benefitInfo: String?) {
        viewModel.stopTimer()
        offerDetailFragmentCallbacks?.onBenefitSelected(viewModel.offersDTO, benefitInfo)
    }

    fun onArticleOrEventPlannerClick(
        isArticle: Boolean
    ) {
        // Stops the timer even when detached; the host is called only while attached.
        viewModel.stopTimer()
        if (activity != null && isAdded) {
            if (isArticle) {
                offerDetailFragmentCallbacks?.onArticleSelected(viewModel.offersDTO)
            } else {
                offerDetailFragmentCallbacks?.onEventPlannerSelected(viewModel.offersDTO)
            }
        }
    }

    /**
     * A null result is ignored; otherwise the new user details are applied and may reload the
     * page.
     */
    override fun onSubscriptionPaymentResult(userDetailsResponse: GetUserDetailsResponse?) {
        if (userDetailsResponse != null) {
            setUserDetailsResponse(userDetailsResponse)
        }
    }

    /**
     * Restarts the presenter's timing, then refreshes suggested events only for exclusive offers
     * that have suggestions that are not hidden.
     */
    override fun onTPXOfferStatusChanged() {
        logging.Logger.error("benefits fragment onTPXOfferStatusChanged")
        XclusivePresenter.getInstance().stopUpdate()
        XclusivePresenter.getInstance().checkClosestEndingTime()
        if ((viewModel.isXclusiveEvent() || viewModel.isXclusiveOffer())
            && !viewModel.updatedXclusiveMinusCurrentAndMissed.isEmpty() && !viewModel.hideSuggestedEvent()) {
            offerDetailAdapter?.reloadSuggestedEvents()
        }
    }

    override fun onUserDetailAPIFailure(errorMessage: String) {}

    /**
     * Every result is applied the same way, whether or not the refresh was forced.
     */
    override fun onUserDetailAPIResult(
        getUserDetailsResponse: GetUserDetailsResponse,
        isForceRefresh: Boolean
    ) {
        setUserDetailsResponse(getUserDetailsResponse)
    }

    /**
     * Observers are registered before viewHandling starts the request, so no response is missed.
     * The flip views are prepared before any showFlipCta can schedule a flip, and the loader
     * starts hidden until setBackgroundColors' delayed check shows it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.progressL.progressCl.visibility = View.GONE
        setUpFlipBtn(view)
        getOfferDetailObserver()
        getGeneratedCouponObserver()
        claimCashbackObserver()
        getEventUrlObserver()
        getMembershipActivationObserver()
        viewHandling()
        feedbackQuestionnaireObserver()
        feedbackAnswerFailedObserver()
        setMysteryOffer()
        updateOdpObserver()
        updateSubscriptionDateObserver()
    }

    /**
     * Reopens the drawer as a plain list after a coupon was generated.
     */
    override fun reopenAfterGenerated() {
        showCouponDialog(false)
    }

    /**
     * Stores the user details in the shared view model, then reloads with the loader showing only
     * when the view model's reloadPage is set.
     */
    fun setUserDetailsResponse(userDetailsResponse: GetUserDetailsResponse) {
        actvityViewModel.lvUserDetailsResponse = userDetailsResponse
        if(viewModel.reloadPage) {
            binding.progressL.progressCl.visibility = View.VISIBLE
            dataHandling()
        }
    }

    override fun showLinkGenerateToast() {
        activity?.let { showCustomToast(getString(R.string.link_generated), true) }
    }

    /**
     * Called from the coupon dialog with its updated list. The active count is recomputed, the
     * header is asked to show coupons, and the CTA is rebuilt from the new list.
     */
    override fun updateCouponList(generatedCoupons: ArrayList<Coupon>?) {
        viewModel.generatedCouponList = generatedCoupons
        viewModel.findActiveCount()
        showHideCTAsOnHeader(true)
        updateGeneratedCouponCta()
    }

    /**
     * Records the date-change click, then asks the view model to update the subscription; its
     * result is reported by updateSubscriptionDateObserver.
     */
    override fun updateSubscriptionDate(startDate: Long) {
        sendEventOnClick(getString(R.string.Subscription_date_change_clicked))
        viewModel.updateSubscription(startDate)
    }

    /**
     * Sends the widget click with the widget name as its only property.
     */
    fun widgetClickEvent(widgetName: String?) {
        val properties = HashMap<String, Any?>()
        properties[getString(R.string.widget_name)] = widgetName
        CommonEvent.fireClevertapEvent(
            requireContext(),
            getString(R.string.widget_clicked),
            properties,
            actvityViewModel.lvUserDetailsResponse
        )
    }

    /** Glide listener for the loading GIF; lets Glide handle both outcomes itself. */
    private class ImageLoadListener : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
    }
}
