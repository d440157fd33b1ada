package com.bralatro.timesprimeandroid.offerDetails

import android.animation.AnimatorSet
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.databinding.OfferDetailFragmentBinding
import com.bralatro.timesprimeandroid.models.userfeed.offer.SubOffer
import com.bralatro.timesprimeandroid.offerDetails.adapter.OfferDetailsAdapter
import com.bralatro.timesprimeandroid.userfeed.XclusivePresenter
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.views.ODPCouponDialog
import logging.Logger
import app.data.resource.Resource
import java.util.HashMap

/**
 * Offer detail screen: picks which CTA to show for the loaded offer, fires the page-viewed
 * analytics, and hosts the feedback questionnaire and the card flip.
 */
class OfferDetailsFragment() : BaseFragment(), View.OnClickListener, OfferDetailsAdapter.OfferDetailClickListener,
    AppBarLayout.OnOffsetChangedListener,
    ODPCouponDialog.CouponDialogListener, XclusivePresenter.XclusivePresenterListener {
    private lateinit var binding: OfferDetailFragmentBinding

    /**
     * While true, a failed feedback answer does not overwrite the questionnaire with the
     * termination message.
     */
    private var isThankWidgetShown = false

    private var rightOut: AnimatorSet? = null
    private var leftIn: AnimatorSet? = null
    private var backDefault: View? = null
    private var frontDefault: View? = null
    /**
     * Tracks which face of the flip card is showing, so the next flipCard() call knows which way
     * to turn.
     */
    private var isBackVisible = false

    companion object {
        private val TAG: String = OfferDetailsFragment::class.java.simpleName
    }


    private fun ctaHandling() {
        // Resources and views are used below, which needs the fragment to be attached.
        if (!isAdded) return

        setCompanyColorCta()
        setGemsInfoView()

        // A null sub-offer CTA hides the whole CTA bar, but the page-viewed event still fires.
        if (viewModel.getSubOfferCTA() != null) {

            displayCTAButton(true)
            logging.Logger.debug(
                TAG,
                "ctaHandling() viewModel.subOfferCTA?.actionType : ${viewModel.getSubOfferCTA()?.actionType}"
            )

            // Refer And Earn Flow
            if (SubOffer.SubOfferType.REFERRAL_REWARD.toString()
                    .equals(viewModel.getOffersDTO()?.subOffer?.type, ignoreCase = true) &&
                OfferActionType.REFER_NOW.type.equals(viewModel.getSubOfferCTA()?.actionType, ignoreCase = true)
            ) {
                // The reward flows return early, so setLinkedOffer() and detailViewedEvent() do
                // not run for them. Referral rewards pass true here and gems rewards pass false.
                showCouponAndSavingsOnHeader()
                setCTATextFromSubOfferCta(true)
                return
            } else if (SubOffer.SubOfferType.REFERRAL_REWARD.toString()
                    .equals(viewModel.getOffersDTO()?.subOffer?.type, ignoreCase = true) &&
                OfferActionType.REDEEM_REWARD.type.equals(viewModel.getSubOfferCTA()?.actionType, ignoreCase = true)
            ) {
                showCouponAndSavingsOnHeader()
                setCTATextFromSubOfferCta(true)
                return
            } else if (SubOffer.SubOfferType.REFERRAL_REWARD.toString()
                    .equals(viewModel.getOffersDTO()?.subOffer?.type, ignoreCase = true) &&
                OfferActionType.CLAIM_CASHBACK.type.equals(viewModel.getSubOfferCTA()?.actionType, ignoreCase = true)
            ) {
                showCouponAndSavingsOnHeader()
                setCTATextFromSubOfferCta(true)
                return
            }
            // Gems Reward Flow
            else if (SubOffer.SubOfferType.GEMS_REWARD.toString()
                    .equals(viewModel.getOffersDTO()?.subOffer?.type, ignoreCase = true) &&
                OfferActionType.REDEEM_REWARD.type.equals(viewModel.getSubOfferCTA()?.actionType, ignoreCase = true)
            ) {
                showCouponAndSavingsOnHeader()
                setCTATextFromSubOfferCta(false)
                return
            } else if (SubOffer.SubOfferType.GEMS_REWARD.toString()
                    .equals(viewModel.getOffersDTO()?.subOffer?.type, ignoreCase = true) &&
                OfferActionType.CLAIM_CASHBACK.type.equals(viewModel.getSubOfferCTA()?.actionType, ignoreCase = true)
            ) {
                showCouponAndSavingsOnHeader()
                setCTATextFromSubOfferCta(false)
                return
            }

            // A REVIEW_ORDER action, or any CTA that needs payment, shows the pay button and hides
            // the header CTAs. Anything else is treated as a coupon flow.
            if (OfferActionType.REVIEW_ORDER.type.equals(viewModel.getSubOfferCTA()?.actionType, ignoreCase = true)) {
                Logger.error("coupon: show pay cta")
                displayPayCTA()
                showHideCTAsOnHeader(false)
            } else if (viewModel.getSubOfferCTA() != null && viewModel.getSubOfferCTA()!!.getPaymentRequired()) {
                Logger.error("coupon: show pay cta")
                displayPayCTA()
                showHideCTAsOnHeader(false)
            } else {
                Logger.error("coupon: don't pay cta")

                showCouponAndSavingsOnHeader()
                ctaCouponTypeHandling()
            }

            setLinkedOffer()

        } else {
            Logger.error("coupon: subOfferCta is null. hide button")
            displayCTAButton(false)
        }

        // This must run after the CTA text is set, because the event records the button's current
        // text.
        detailViewedEvent()
    }


    private fun dataHandling() {
        logging.Logger.error("dataHandling actvityViewModel.lvUserDetailsResponse " + actvityViewModel.getLvUserDetailsResponse())
        logging.Logger.error("lvOfferDetailResponse " + viewModel.getLvOfferDetailResponse().value.toString())
        viewModel.getOfferDetails(actvityViewModel.getLvUserDetailsResponse())
    }

    /**
     * Fires the offer-viewed analytics. The category falls back to the generic offer label unless
     * the offer is an Xclusive offer or event, and an offer takes precedence over an event.
     */
    private fun detailViewedEvent() {
        val properties = HashMap<String, Any?>()

        var offerTitle = getString(R.string.offer)

        if (viewModel.isXclusiveOffer) {
            offerTitle = getString(R.string.ct_xclsuive_offer)
        } else if (viewModel.isXclusiveEvent) {
            offerTitle = getString(R.string.ct_xclsuive_event)
        }
        // OfferViewed
        properties[getString(R.string.category)] = offerTitle
        properties[getString(R.string.name_key)] = viewModel.getOffersDTO()?.name ?: ""
        properties[getString(R.string.ct_source_origin)] = viewModel.originSource ?: ""
        odpFlowSharedViewModel.sourcePage?.let {
            properties[EventKeys.SOURCE_PAGE] = it
        }

        properties[getString(R.string.last_coupon_status)] = viewModel.lastCouponStatus
        // Reads the label set earlier by the CTA handling, so this is the text the user actually
        // sees.
        properties[getString(R.string.cta)] = binding.ctaBtn.text?.toString() ?: ""

        properties[getString(R.string.campaign_id)] = viewModel.campaignId ?: ""
        properties[getString(R.string.campaign_name)] = viewModel.campaignName ?: ""
        properties[getString(R.string.event_variant_id)] =
            viewModel.getUserSubscriptionVariant(actvityViewModel.getLvUserDetailsResponse())
        properties[getString(R.string.event_prime_profile)] =
            viewModel.getUserPrimeProfile(actvityViewModel.getLvUserDetailsResponse())

        viewModel.getLvOfferDetailResponse().value?.data?.gemsDetail?.let {
            // The key is stored as its own value, acting as a flag that the gems prompt was
            // present on the page.
            properties[EventKeys.TP_GEMS_PROMPT_VIEWED] = EventKeys.TP_GEMS_PROMPT_VIEWED
            properties[EventKeys.TP_GEMS_PROMPT_VALUE] =
                viewModel.getLvOfferDetailResponse().value?.data?.gemsDetail?.gems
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

        val props = HashMap<String, Any>()
        props[getString(R.string.ct_offer_name)] = viewModel.getOffersDTO()?.name ?: ""
        props[getString(R.string.ct_offer_category)] = viewModel.getOffersDTO()?.category ?: ""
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
            actvityViewModel.lvUserDetailsResponse, properties
        )
    }


    /**
     * A null or false value hides the bar. Showing it plays the slide-up animation before making
     * it visible.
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

    private fun displayPayCTA() {
        // The server's text is used only for REVIEW_ORDER with non-empty ctaText. Otherwise
        // DataUtils chooses the label from the user details.
        if (OfferActionType.REVIEW_ORDER.type.equals(viewModel.getSubOfferCTA()?.actionType, ignoreCase = true) &&
            !TextUtils.isEmpty(viewModel.getSubOfferCTA()?.ctaText)) {
            binding.ctaBtn.text = viewModel.getSubOfferCTA()?.ctaText
            binding.ctaBtn.visibility = View.VISIBLE
        }
        else {
            DataUtils.getInstance()
                .setCTAText(binding.ctaBtn, actvityViewModel.getLvUserDetailsResponse())
        }
    }

    private fun enableDisableCTA() {
        logging.Logger.error("enableDisableCTA " + viewModel.isValidURL)
        // An invalid URL dims the button to half opacity and makes it unclickable, so it looks and
        // acts disabled.
        if (viewModel.isValidURL) {
            binding.ctaBtn.isClickable = true
            binding.ctaBtn.alpha = 1f
        } else {
            binding.ctaBtn.isClickable = false
            binding.ctaBtn.alpha = .5f
        }
    }

    private fun feedbackAnswerFailedObserver() {
        actvityViewModel.getFailedAttemptsLv().observe(
            requireActivity(),
            Observer { feedBackFailed ->
                if (feedBackFailed) {
                    if (!isThankWidgetShown) {
                        binding.quesrionnaireContainer.setTerminationView("Thanks for your valuable feedback")
                    }
                }
            }
        )

        actvityViewModel.getRetryAttemptsLv().observe(
            requireActivity(),
            Observer { }
        )
    }

    /**
     * Only a successful result with non-null data builds the questionnaire. Loading and error
     * states are ignored.
     */
    private fun feedbackQuestionnaireObserver() {
        actvityViewModel.getFeedbackQuestionnaireOdp().observe(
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
     * rightOut animates the face currently shown and leftIn brings in the other face, then the
     * flag flips. If the animators are null, only the flag changes.
     */
    private fun flipCard() {
        isBackVisible = if (!isBackVisible) {
            rightOut?.setTarget(frontDefault)
            leftIn?.setTarget(backDefault)
            rightOut?.start()
            leftIn?.start()
            true
        } else {

            rightOut?.setTarget(backDefault)
            leftIn?.setTarget(frontDefault)
            rightOut?.start()
            leftIn?.start()
            false
        }
    }




}
