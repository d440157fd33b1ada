package com.bralatro.timesprimeandroid.offerDetails

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.databinding.OfferDetailFragmentBinding
import com.bralatro.timesprimeandroid.offerDetails.adapter.OfferDetailAdapter
import com.bralatro.timesprimeandroid.savingsLedgerV2.NewSavingsDetailActivity
import com.bralatro.timesprimeandroid.startSubscriptionPaymentFlow
import com.bralatro.timesprimeandroid.stories.StoriesActivity
import com.bralatro.timesprimeandroid.topPicks.TopPicksActivity
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.userfeed.XclusivePresenter
import com.bralatro.timesprimeandroid.userfeed.benefits.BenefitsSearchActivity
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.showCustomToast
import com.bralatro.timesprimeandroid.views.ODPCouponDialog
import com.bralatro.timesprimeandroid.views.ODPSavingsDialog
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import org.apache.commons.lang3.StringUtils

@AndroidEntryPoint
class OfferDetailsFragment : Hilt_OfferDetailsFragment(), View.OnClickListener,
    OfferDetailAdapter.OfferDetailClickListener,
    AppBarLayout.OnOffsetChangedListener, ODPCouponDialog.CouponDialogListener,
    XclusivePresenter.OfferStatusCallback {

    private var offerDetailFragmentCallbacks: OfferDetailsActions? = null

    private var savingsDialog: ODPSavingsDialog? = null

    private var couponDialog: ODPCouponDialog? = null

    lateinit var binding: OfferDetailFragmentBinding


    private fun greyedOutGeneratedCTA() {
        logging.Logger.error("cta set to disabled generate coupon")
        // A non-empty "preGenerationCTA" from the offer overrides every default label. Card type
        // is checked before link type, so an offer flagged as both gets the voucher label.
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
        // Half alpha plus no clicks marks the CTA as disabled; initData restores 1f and clickable.
        binding.ctaBtn.alpha = 0.5f
        binding.ctaBtn.isClickable = false
    }

    private fun handleGenerateAndRedeemAPIFailure(
        message: String?,
        fallbackMessage: String = getString(R.string.failed_generate_coupon)
    ) {
        // A toast needs an attached activity. When detached this returns before the CTA loading is
        // stopped.
        if (!isAdded || activity == null) return
        stopCtaLoading()
        activity?.let {
            showCustomToast(
                it,
                message ?: fallbackMessage,
                false
            )
        }
        // Coupon dialog loading is cleared only while the dialog is on screen.
        if (couponDialog != null && couponDialog?.isShowing == true) {
            couponDialog?.dismissLoading()
        }
    }

    private fun hideNav() {
        if (activity != null && isAdded) {
            // parentActivity is matched against class-name strings, and the cast assumes the host
            // really is that activity.
            if (viewModel.parentActivity == "UserFeedActivity") {
                (activity as UserFeedActivity).hideBottomNav()
                com.bralatro.timesprimeandroid.userfeed.UserFeedActivity.setSecondaryDetailFragmentOpened(
                    true
                )
            } else if (viewModel.parentActivity == "StoriesActivity") {
                (activity as StoriesActivity).pauseMediaInBG()
                (activity as StoriesActivity).setSecondaryDetailFragmentOpened(true)
            }
        }
    }

    private fun hideToolbarWithAnim() {
        activity?.let {
            if (binding.toolbarV.visibility == View.VISIBLE) {

                val anim: Animation = AnimationUtils.loadAnimation(
                    it,
                    R.anim.view_close_from_bottom_up
                )
                binding.toolbarV.startAnimation(anim)
                // The toolbar is hidden only after 300 ms so the close animation can play first;
                // the back control is then shown in its place.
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
        // View state is reset before the view model reloads, so nothing from an earlier offer
        // stays on screen. The savings card is INVISIBLE rather than GONE, so it keeps its layout
        // space.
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
        viewModel.initData()
    }

    private fun openCouponsDrawer() {
        //analytics event
        sendEventOnClick("coupon_drawer_clicked")
        showCouponDialog(false)
    }

    private fun openDeepLinkUrl() {
        // The redirection is recorded even when the deep link is blank and nothing opens.
        viewModel.recordRedirection(actvityViewModel.lvUserDetailsResponse)
        if (StringUtils.isNotBlank(viewModel.deepLink)) {
            // Any parse or launch exception, such as no app handling the URI, is only logged; the
            // user sees no message.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.deepLink))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } catch (e: Exception) {
                Logger.error("Exception $e")
            }
        }
    }

    private fun openSavingsDialog() {
        val event = getString(R.string.ct_total_savings)

        sendEventOnClick(event)

        if (activity != null && isVisible) {
            // A new dialog is built only when none is showing, so repeated taps never stack
            // dialogs, and a dismissed one is rebuilt with the current offer and user data.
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

    private fun outOfStockCTA() {
       showSubHeaderCta(viewModel.offersDTO?.extraInfoMap?.get("oosStatusMessage"))

        // Falls back to the out-of-stock string when "oosCTA" is absent; the text is null if the
        // activity is gone.
        binding.ctaBtn.text =
            viewModel.offersDTO?.extraInfoMap?.get("oosCTA") ?: activity?.resources?.getString(
                R.string.out_of_stock
            )
        binding.ctaBtn.alpha = 0.5f
        binding.ctaBtn.isClickable = false
    }

    private fun paymentFlow() {
        //Payment initiated event
        appsflyerPaymentInitiatedEvent(actvityViewModel.lvUserDetailsResponse)

        //pay cta event
        val map = HashMap<String, Any>()
        // Membership offers report the membership source. The same value goes to analytics and to
        // the payment call.
        var source = getString(R.string.ct_offer_odp)
        if (viewModel.offersDTO?.isMembership == true) {
            source = getString(R.string.ct_membership_odp)
        }
        map[getString(R.string.ct_source)] = source
        map[EventKeys.SOURCE_PAGE] = getString(R.string.offer_detail_screen)
        // The CTA label is captured as shown at tap time.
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
        val map1 = HashMap<String, Any>()
        map1[getString(R.string.event_category)] = getString(R.string.buy_now_clicked)
        map1[getString(R.string.event_action)] = binding.ctaBtn.text.toString()
        map1[getString(R.string.event_label)] = getString(R.string.sticky)
        map1[getString(R.string.page_title)] = "offerDetailScreen"
        map1[EventKeys.SOURCE_PAGE] = getString(R.string.offer_detail_screen)
        CommonEvent.fireFirebaseEvent(
            activity,
            Event.EVENT_PAY_CTA_CLICKED.newName ?: "",
            map1,
            actvityViewModel.lvUserDetailsResponse
        )

        if (activity != null && isAdded) {
            // Coupon code and variant come from the user's plan CTA and are null when user details
            // are not loaded.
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
            // The payment route is picked by host activity name. Unknown hosts use the callbacks
            // when set, otherwise the subscription flow with an empty promo code in place of a
            // null one.
            when (viewModel.parentActivity) {
                "TopPicksActivity" -> (activity as TopPicksActivity?)?.openPayments(
                    offerData,
                    getString(R.string.offer_detail_screen),
                    source
                )

                "UserFeedActivity" -> (activity as UserFeedActivity?)?.openPayments(
                    offerData,
                    getString(R.string.offer_detail_screen),
                    source = source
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
                    offerData, getString(R.string.offer_detail_screen), source = source
                ) else startSubscriptionPaymentFlow(
                    actvityViewModel.lvUserDetailsResponse,
                    binding.ctaBtn.text.toString(),
                    offerData.promoCode ?: "",
                    getString(R.string.offer_detail_screen),
                    source,
                    "",
                    variantName = offerData.variantName,
                    false,
                    source,
                    pageTemplate = PageTemplate.OFFER_DETAIL_PAGE
                )
            }
        }
    }

}
