package com.bralatro.timesprimeandroid.offerDetails

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.databinding.OfferDetailFragmentBinding
import com.bralatro.timesprimeandroid.offerDetails.adapter.OfferDetailAdapter
import com.bralatro.timesprimeandroid.models.userfeed.offer.SubOffer
import com.bralatro.timesprimeandroid.userfeed.XclusivePresenter
import com.bralatro.timesprimeandroid.views.ODPCouponDialog
import logging.Logger
import org.apache.commons.lang3.StringUtils
import utils.CollectionUtils

class OfferDetailsFragment :
    Hilt_OfferDetailsFragment(),
    View.OnClickListener,
    OfferDetailAdapter.OfferDetailClickListener,
    AppBarLayout.OnOffsetChangedListener,
    ODPCouponDialog.CouponDialogListener,
    XclusivePresenter.OfferStatusCallback {

    private lateinit var binding: OfferDetailFragmentBinding


    /**
     * Out of stock overrides any membership status, so it is checked first and returns. A null
     * userStatus hides the button, and the success toast appears only in the fallback branch when
     * gratifyUser is true.
     */
    private fun updateActivationCTA(gratifyUser: Boolean) {
        if (viewModel.isOutOfStock) {
            outOfStockCTA()
            return
        }
        if (viewModel.membershipStatus?.userStatus != null) {
            when (viewModel.membershipStatus?.userStatus) {
                // Pre-generation state
                2 -> {
                    // The server-provided extraInfoMap text wins. The membership cta is used when
                    // offersDTO, the map or the key is missing.
                    binding.ctaBtn.text = viewModel.offersDTO?.extraInfoMap?.get("preGenerationCTA") ?: viewModel.membershipStatus?.cta
                    showSubHeaderCta(viewModel.offersDTO?.extraInfoMap?.get("preGenerationStatusMessage"))
                }

                // Pending state
                3 -> {
                    binding.ctaBtn.text = viewModel.offersDTO?.extraInfoMap?.get("inProcessCTA") ?: viewModel.membershipStatus?.cta
                    // The pending state disables and dims the button. Nothing in this method turns
                    // it back on, so a later state has to restore it.
                    binding.ctaBtn.isEnabled = false
                    binding.ctaBtn.alpha = 0.5f
                    showSubHeaderCta(viewModel.offersDTO?.extraInfoMap?.get("pendingStatusMessage"))
                }

                else -> {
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
     * A non-empty ctaUpdatedText always beats the subOfferCTA text. A claimed cashback dims the
     * button and blocks clicks but still lets the text below be set.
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

    private fun updateCTATopLabelOnRedeemRewardSuccess() {
        // Both the type and the action type must match, ignoring case. A null type or actionType
        // makes the check false.
        if (SubOffer.SubOfferType.REFERRAL_REWARD.toString().equals(viewModel.offersDTO?.subOffer?.type, ignoreCase = true) &&
            OfferActionType.REDEEM_REWARD.type.equals(viewModel.subOfferCTA?.actionType, ignoreCase = true)
        ) {
            setCtaTopLabel(viewModel.generateCoupons?.rewardRedeemedDisplayText)
        }
    }

    /**
     * The when branches are tried in order and the first true one wins, so canGenerateCoupon
     * outranks hideCoupon, consumed or expired, disabled and generated. An empty or null
     * couponList shows out of stock or a greyed-out button.
     */
    private fun updateGeneratedCouponCta() {
        if (!CollectionUtils.isEmpty(viewModel.couponList)) {
            when {
                viewModel.canGenerateCoupon == true -> {
                    Logger.error("cta set to generate/activate")
                    if (viewModel.isOutOfStock) {
                        outOfStockCTA()
                    } else {
                        showSubHeaderCta(viewModel.offersDTO?.extraInfoMap?.get("preGenerationStatusMessage"))
                        // Gems and referral reward offers keep whatever text the button already
                        // has. Only the sub-header changes for them here.
                        if (!SubOffer.SubOfferType.GEMS_REWARD.toString().equals(viewModel.offersDTO?.subOffer?.type, ignoreCase = true) &&
                            !SubOffer.SubOfferType.REFERRAL_REWARD.toString().equals(viewModel.offersDTO?.subOffer?.type, ignoreCase = true)
                        ) {
                            // Label priority is a non-empty preGenerationCTA, then hideCoupon,
                            // card, link, and finally the plain coupon text.
                            // StringUtils.isNotEmpty treats null as empty.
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
                    // The button stays visible with the exhausted message but is dimmed and
                    // ignores clicks.
                    binding.ctaBtn.alpha = 0.5f
                    binding.ctaBtn.isClickable = false
                }
                viewModel.isDisabledGenerateCoupon -> {
                    // Show greyed out CTA... Next coupon available message...
                    greyedOutGeneratedCTA()
                    showNextAvailableSubHeaderCta(true)
                }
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

    private fun updateOdpObserver() {
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed. The
        // user details are read once from the current LiveData value, and nothing is applied if
        // that value is still null.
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
}
