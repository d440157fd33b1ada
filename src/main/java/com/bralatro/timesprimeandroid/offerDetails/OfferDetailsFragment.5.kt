package com.bralatro.timesprimeandroid.offerDetails

import android.animation.Animator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.transition.TransitionInflater
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.databinding.OfferDetailFragmentBinding
import com.bralatro.timesprimeandroid.models.userfeed.offer.LinkedOfferDetails
import com.bralatro.timesprimeandroid.offerDetails.adapter.OfferDetailAdapter
import com.bralatro.timesprimeandroid.offerDetails.util.OfferCouponType
import com.bralatro.timesprimeandroid.userfeed.XclusivePresenter
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.views.ODPCouponDialog
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import org.apache.commons.lang3.StringUtils

@AndroidEntryPoint
class OfferDetailsFragment : Hilt_OfferDetailsFragment(), View.OnClickListener, OfferDetailAdapter.OfferDetailClickListener
    , AppBarLayout.b_2, ODPCouponDialog.CouponDialogListener, XclusivePresenter.OfferStatusCallback {

    lateinit var binding : OfferDetailFragmentBinding
    private var odpResponseReceived = false
    private fun prepareSharedElementTransition() {
        Logger.error("viewModel?.transitionName " + viewModel?.transitionName)
        // isNotBlank is false for null, so the enter transition is postponed only when a shared
        // element name is present.
        if (StringUtils.isNotBlank(viewModel?.transitionName)) {
            postponeEnterTransition()
            val transition = TransitionInflater.from(context).inflateTransition(R.transition.image_shared_element_transition)
            sharedElementEnterTransition = transition
            sharedElementReturnTransition = transition
        }
    }


    private fun runGIF() {
        binding.confettiLav.visibility = View.VISIBLE
        binding.confettiLav.playAnimation()
        binding.confettiLav.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                Logger.error("onAnimationStart")
            }

            override fun onAnimationEnd(p0: Animator) {
                Logger.error("onAnimationEnd")
                // The confetti stays visible for one more second after the animation ends, then is
                // removed from layout.
                Handler().postDelayed({
                    binding.confettiLav.visibility = View.GONE
                },1000)
            }

            override fun onAnimationCancel(p0: Animator) {
                Logger.error("onAnimationCancel")
            }

            override fun onAnimationRepeat(p0: Animator) {
                Logger.error("onAnimationRepeat")
            }
        })


    }

    private fun scrollToTop() {
        // The appreciation text is hidden before scrolling back to the first item, and the app bar
        // is expanded so the header shows in full.
        binding.weAppreciateTv.visibility = View.GONE
        binding.offerDetailRv.smoothScrollToPosition(0)
        binding.appBar.setExpanded(true)
    }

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
        // Clicks from this screen always report "ODP" as the source. Coupon copies report the
        // origin passed in instead.
        eventParams[getString(R.string.ct_source)] = "ODP"
        CommonEvent.fireClevertapEvent(
            activity,
            name,
            eventParams,
            actvityViewModel?.lvUserDetailsResponse
        )
    }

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

    private fun sendEventOnOLPClick(linkedOfferDetails: LinkedOfferDetails?) {
        val eventParams: HashMap<String, Any?> = HashMap()
        // OLP events send the literal "NULL" for missing values, while the other events here send
        // "" or 0.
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
        // The gems key is added only when gems details exist, so events without them omit it
        // rather than sending null.
        if (viewModel?.lvOfferDetailResponse?.value?.data?.gemsDetail != null){
            eventParams[EventKeys.TP_GEMS_EARNED] = viewModel?.lvOfferDetailResponse?.value?.data?.gemsDetail?.gems
        }

        if(type == OfferCouponType.GENERATED.type){

            // The number counts this coupon as well as those generated before it: with two already
            // in the list, this one is reported as 3. A null list counts as zero, giving 1.
            val couponNumber = 1 + (viewModel.generatedCouponList?.size ?: 0)
            eventParams[getString(R.string.ct_coupon_number)] = couponNumber

        }
        // The same parameters go to both the CleverTap and AppsFlyer redeem events.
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

    private fun setAndAnimate() {
        try {
            // The card flip runs 3000 ms later on the main thread.
            Handler(Looper.getMainLooper()).postDelayed({
                flipCard()
            }, 3000)
        } catch (e: Exception) {
        }

    }

    private fun setBackgroundColors() {
        val color = try {
            // A missing company colour and one that fails to parse both resolve to white.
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

        // Inserting "00" after the "#" keeps the hue but sets alpha to zero, e.g. "#1A2B3C"
        // becomes "#001A2B3C". A colour that already carries alpha ("#FF1A2B3C") grows to ten hex
        // digits, fails to parse and falls back to white.
        val changeColor: String? = viewModel.offersDTO?.companyColor?.replace("#", "#00")
        val transparentColor = try {

            Color.parseColor(changeColor ?: "#FFFFFF")
        } catch (e: Exception) {
            Color.parseColor("#FFFFFF")
        }

        // TOP_BOTTOM runs from the transparent variant to the solid colour, so the view fades into
        // the page background below it.
        val gd = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                transparentColor, color)
        )
        gd.cornerRadius = 0f
        binding.gradientV.background = gd

        // The loader appears only if the offer detail response has not arrived within 400 ms, so
        // fast loads never flash the progress layout.
        Handler().postDelayed({
            if (!odpResponseReceived) {
                binding.progressL.progressCl.visibility = View.VISIBLE
            }
        }, 400)
    }

    private fun setCTATextFromSubOfferCta(isSetTextAboveCta:Boolean = false) {
        // The sub-header CTA is cleared before the button takes the sub-offer text.
        showSubHeaderCta("")
        binding.ctaBtn.text = viewModel.subOfferCTA?.ctaText
        // The label above the CTA is changed only on request; otherwise any existing label stays
        // as it is.
        if(isSetTextAboveCta){
            setCtaTopLabel(viewModel.subOfferCTA?.textAboveCta)
        }
    }

    private fun setCompanyColorCta(){
        try {
            // On a parse failure the CTA keeps whatever tint it already had.
            val color = Color.parseColor(viewModel.companyColor)
            binding.ctaLayout.backgroundTintList = ColorStateList.valueOf(color)
        } catch (e: java.lang.Exception) {
            Logger.error("bg image fatal ex e = $e")
        }

    }
}
