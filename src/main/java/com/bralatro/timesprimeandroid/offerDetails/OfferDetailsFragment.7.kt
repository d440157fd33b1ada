package com.bralatro.timesprimeandroid.offerDetails

import android.view.View
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.databinding.OfferDetailFragmentBinding
import com.bralatro.timesprimeandroid.deeplink.DeepLinkHandlerActivity
import com.bralatro.timesprimeandroid.offerDetails.adapter.OfferDetailAdapter
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.userfeed.XclusivePresenter
import com.bralatro.timesprimeandroid.userfeed.benefits.BenefitsSearchActivity
import com.bralatro.timesprimeandroid.views.ODPCouponDialog

class OfferDetailsFragment : Hilt_OfferDetailsFragment(),
    XclusivePresenter.OfferStatusCallback,
    ODPCouponDialog.CouponDialogListener,
    OfferDetailAdapter.OfferDetailClickListener,
    View.OnClickListener,
    AppBarLayout.OnOffsetChangedListener {

    lateinit var binding: OfferDetailFragmentBinding

    private fun linkedOfferClicked(view: View?) {
        // The click event is sent before the attached check, so it is recorded even when
        // navigation is then skipped.
        sendEventOnOLPClick(viewModel.getOffersDTO()?.linkedOfferDetails)
        if (activity == null || !isAdded) return

        // Shared static source, set before any branch; a null offer name yields "odp_null" through
        // string concatenation.
        BralaTroConstants.OLP_SOURCE = "odp_" + viewModel.getOffersDTO()?.name

        if (activity != null) {
            // Each known host activity opens the linked offer its own way; any other host falls
            // back to startOLPOfferFLow with the shared source.
            if (activity is UserFeedActivity) {
                (activity as UserFeedActivity).startOfferDetailLiteForOdp(
                    viewModel.getOffersDTO()?.linkedOfferDetails?.offerName
                )
            } else if (activity is BenefitsSearchActivity) {
                (activity as BenefitsSearchActivity).startOfferDetailLite(
                    viewModel.getOffersDTO()?.linkedOfferDetails?.offerName
                )
            } else if (activity is DeepLinkHandlerActivity) {
                (activity as DeepLinkHandlerActivity).startOfferDetailLiteForOdp(
                    viewModel.getOffersDTO()?.linkedOfferDetails?.offerName
                )
            } else {
                startOLPOfferFLow(
                    viewModel.getOffersDTO()?.linkedOfferDetails?.offerName,
                    actvityViewModel.lvUserDetailsResponse, true,
                    BralaTroConstants.OLP_SOURCE, ""
                )
            }
        }
    }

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
            // The callback is registered only for Xclusive events or offers.
            if (viewModel.isXclusiveEvent() || viewModel.isXclusiveOffer()) XclusivePresenter.getInstance().setTPXclusiveCallback(
                this
            )
        }
    }

    private fun setLoadingGif() {
        val buttonProgressIv = binding.buttonProgressIv
        context?.let {
            // Glide bound to the application context follows the app lifecycle, so the load is not
            // cancelled with this fragment.
            it.applicationContext?.let { ctx ->
                Glide
                    .with(ctx)
                    .load(R.drawable.three_dot_loading) // Load the GIF
                    .listener(ImageLoadListener()) // Optional: Add a listener
                    .into(buttonProgressIv)
            }
        }
    }

    private fun setMysteryOffer() {
        // Shown only once a claim response exists; the text may still be null.
        viewModel.claimOfferResponse?.let {
            binding.mysteryOfferLayout.visibility = View.VISIBLE
            binding.mysteryOdpTv.text = it.details?.mysteryOfferText
        }
    }

}
