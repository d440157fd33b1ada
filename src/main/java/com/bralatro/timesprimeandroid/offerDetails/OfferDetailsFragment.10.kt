package com.bralatro.timesprimeandroid.offerDetails

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.h_2
import com.bumptech.glide.load.resource.bitmap.u_2
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.databinding.OfferDetailFragmentBinding
import com.bralatro.timesprimeandroid.models.GenerateCodePopUpDetails
import com.bralatro.timesprimeandroid.offerDetails.adapter.OfferDetailAdapter
import com.bralatro.timesprimeandroid.userfeed.XclusivePresenter
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.DeviceUtils
import com.bralatro.timesprimeandroid.views.FragmentContainerBottomSheet
import com.bralatro.timesprimeandroid.views.ODPCouponDialog
import com.bralatro.timesprimeandroid.views.ODPSavingsDialog
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import org.apache.commons.lang3.StringUtils

/**
 * Offer details screen. Holds its coupon and savings dialogs so that later events can update or
 * dismiss them instead of opening duplicates.
 */
@AndroidEntryPoint
class OfferDetailsFragment : Hilt_OfferDetailsFragment(), View.OnClickListener,
    OfferDetailAdapter.OfferDetailClickListener, AppBarLayout.b_2, ODPCouponDialog.CouponDialogListener,
    XclusivePresenter.OfferStatusCallback {

    internal lateinit var binding: OfferDetailFragmentBinding
    /**
     * Kept after showing so a newly generated coupon can be added to an open dialog, and so
     * showLoading can dismiss it.
     */
    private var couponDialog: ODPCouponDialog? = null
    private var savingsDialog: ODPSavingsDialog? = null

    // function to show the coupons dialog
    private fun showCouponDialog(generatedJustNow: Boolean) {
        firebaseScreenView(
            requireActivity(), "couponDrawerClicked", "",
            actvityViewModel.lvUserDetailsResponse
        )

        // Skips the dialog when the fragment is detached or not visible. requireActivity() throws
        // once detached.
        if (activity != null && isVisible) {
            // While the dialog is open, the new coupon is appended to it rather than stacking a
            // second dialog on top.
            if (couponDialog != null && couponDialog!!.isShowing) {
                couponDialog!!.addGeneratedCouponToTheList(viewModel.couponModel)
            } else {
                // Otherwise a new dialog replaces the stored reference, and it is configured fully
                // before show().
                couponDialog = ODPCouponDialog(
                    requireActivity(),
                    requireActivity(),
                    viewModel.couponModel,
                    generatedJustNow,
                    this,
                    viewModel.offersDTO,
                    viewModel.isUnlimitedCouponOffer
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
            // INVISIBLE rather than GONE, so the button keeps its layout space while the flip view
            // sits in front.
            binding.ctaBtn.visibility = View.INVISIBLE
            // An offer-specific "postGenerationCTA" text takes precedence. The sub-offer CTA text
            // is used only when that key is absent.
            var myCta: String? = viewModel.offersDTO?.extraInfoMap?.get("postGenerationCTA")
            if (myCta == null) {
                myCta = viewModel.subOfferCTA?.ctaText
            }

            binding.flipBackBtn.text = myCta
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
                .apply(RequestOptions().transforms(h_2(), u_2(30)))
                .into(binding.activatedCtaImage)
            binding.flipText.text = "ACTIVATED"
            setAndAnimate()
        } else {
            binding.easyFlipViewLayout.visibility = View.GONE
            binding.ctaBtn.visibility = View.VISIBLE

            Logger.error("cta coupon: updateCTA  " + viewModel.subOfferCTA?.ctaText)
        }
    }

    private fun showGenerateCodeErrorBottomSheetPopUp(
        generateCodePopUpDetails: GenerateCodePopUpDetails
    ) {
        // The bottom sheet receives these values under these keys. The tag names the sheet in
        // childFragmentManager, which ties it to this fragment's lifecycle.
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

    private fun showGeneratedCouponInThisSession() {
        // Coupons are shown immediately only for offers that don't hide them. The true flag marks
        // the coupon as generated just now.
        if (!viewModel.hideCoupon) {
            Logger.error("showGeneratedCoupon not hideCoupon type")
            showCouponDialog(true)
        }
    }

    private fun showHeaderAnim() {
        val animation: Animation = AnimationUtils.loadAnimation(
            context,
            R.anim.slide_bottom_anim
        )
        binding.headerCl.startAnimation(animation)
        // The header becomes VISIBLE only once the slide finishes.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                binding.headerCl.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    private fun showHideCTAsOnHeader(showCoupons: Boolean) {
        // A null saving counts as 0, so the savings card shows only for a positive amount.
        val showSavings = (viewModel.savings ?: 0L) > 0L
        // The whole button row is removed only when neither card has anything to show.
        if (!showSavings && !showCoupons) {
            binding.buttonLl.visibility = View.GONE
        } else {
            binding.buttonLl.visibility = View.VISIBLE
        }
        if (showSavings) {
            binding.savingCard.visibility = View.VISIBLE
            binding.savingNoTv.text = viewModel.savings?.toInt()?.toString()
        } else {
            // INVISIBLE keeps the savings slot's space so the coupons card does not shift. The
            // coupons card uses GONE.
            binding.savingCard.visibility = View.INVISIBLE
        }
        // show hide coupons
        if (showCoupons) {
            binding.couponsCard.visibility = View.VISIBLE
            if (viewModel.activeCouponsCount > 0) {
                // With 3 active coupons, for example, this reads "3 active".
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
            // A null tint removes the tint applied when the label was shown.
            ViewCompat.setBackgroundTintList(
                binding.tpGemsLayout,
                null
            )
        }
    }

    // show loading
    private fun showLoading() {
        binding.errorL.visibility = View.GONE
        // Any open dialog is closed so it does not stay up over the reload.
        if (couponDialog != null) {
            couponDialog!!.dismiss()
        }
        if (savingsDialog != null) {
            savingsDialog!!.dismiss()
        }
        // Handler() binds to the calling thread's Looper, so this must run on a Looper thread such
        // as main. The CTA refresh runs 300 ms later.
        Handler().postDelayed({ updateCTA() }, 300)
        binding.progressL.progressCl.visibility = View.VISIBLE
    }

    private fun showNextAvailableSubHeaderCta(setPreGeneration: Boolean) {
        if (setPreGeneration) {
            showSubHeaderCta(
                viewModel.offersDTO?.extraInfoMap?.get("preGenerationStatusMessage")
            )
        }
        // A null canGenerateCoupon counts as not generatable. This call runs after the
        // pre-generation message, so when both apply the next-available date is set last.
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

}
