package com.bralatro.timesprimeandroid.offerDetails

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.TPXArchive
import com.bralatro.timesprimeandroid.databinding.OfferDetailFragmentBinding
import com.bralatro.timesprimeandroid.models.Coupon
import com.bralatro.timesprimeandroid.offerDetails.adapter.OfferDetailAdapter
import com.bralatro.timesprimeandroid.presentation.slike.SlikePlayerActivity
import com.bralatro.timesprimeandroid.presentation.unusedOffer.UnusedOfferViewModel
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.OfferDetailViewModel
import com.bralatro.timesprimeandroid.savingsLedgerV2.NewSavingsDetailActivity
import com.bralatro.timesprimeandroid.stories.StoriesActivity
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.userfeed.XclusivePresenter
import com.bralatro.timesprimeandroid.userfeed.benefits.BenefitsSearchActivity
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.showCustomToast
import com.bralatro.timesprimeandroid.views.ODPCouponDialog
import logging.Logger
import app.data.resource.Resource
import kotlin.math.abs
import org.apache.commons.lang3.StringUtils

class OfferDetailsFragment constructor() : Hilt_OfferDetailsFragment(), View.OnClickListener, OfferDetailAdapter.OfferDetailClickListener, AppBarLayout.OnOffsetChangedListener, ODPCouponDialog.CouponDialogListener, XclusivePresenter.XclusivePresenterListener {
    lateinit var binding: OfferDetailFragmentBinding

    private var couponDialog: ODPCouponDialog? = null
    var offerDetailFragmentCallbacks: OfferDetailsActions? = null
    val viewModel: OfferDetailViewModel by viewModels()
    val actvityViewModel: HomeFeedViewModel by activityViewModels()
    val unusedOfferViewModel: UnusedOfferViewModel by activityViewModels()
    var transitionName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getParcelableData()
        val inflater = TransitionInflater.from(requireContext())

        // getParcelableData() runs first so transitionName is already set; slide transitions apply
        // only when no shared-element name was passed.
        if (StringUtils.isBlank(viewModel.transitionName)) {
            enterTransition = inflater.inflateTransition(R.transition.fragment_slide_up)
            exitTransition = inflater.inflateTransition(R.transition.fragment_slide_up)
        }

        Logger.debug(TAG, " OfferDetailFrag onCreate  $this")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OfferDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun viewHandling() {
        prepareSharedElementTransition()
        setHeaderHeight()
        hideNav()
        setHeaderData()
        initData()
        setListeners()
        firebaseScreenView(requireActivity(), "offerDetailScreen", viewModel.getOffersDTO()?.name, actvityViewModel.lvUserDetailsResponse)

    }

    override fun onODP2OfferResult(result: ActivityResult) {
    }

    override fun onOlpOfferResult(result: ActivityResult) {
        // An OLP offer result always closes this screen.
        requireActivity().onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy();
        Logger.debug("TpBaseActivity", " OfferDetailFrag onDestroy $this ");
        // Cleared so the fragment stops holding the callbacks after destruction.
        offerDetailFragmentCallbacks = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug("TpBaseActivity", "OfferDetailFrag onDestroyView  .......  $this ")
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {

        val totalScrollRange = appBarLayout.totalScrollRange
        if (totalScrollRange != 0) {
            // verticalOffset runs from 0 (fully expanded) to -totalScrollRange (collapsed), so
            // ratio fades from 1 to 0; e.g. range 600, offset -150 gives 450/600 = 0.75. The zero
            // check avoids dividing by zero when nothing can scroll.
            val ratio = (totalScrollRange + verticalOffset).toFloat() / totalScrollRange
            binding.offerIv.alpha = (ratio)
            binding.backCl.alpha = (ratio)
        }
        // rem is never positive here: range 600, offset -150 gives 150 - 600 = -450, and it
        // reaches 0 only when fully collapsed.
        var rem = abs(verticalOffset) - totalScrollRange
        Logger.error("rem $rem")
        // The threshold for showing the toolbar depends on which bottom sections are visible
        val minusValue = if (binding.buttonLl.visibility == View.VISIBLE) {
            if (binding.couponLayout.visibility == View.VISIBLE) -930 else -670
        } else {
            -480
        }
        // With rem moving towards 0 on collapse, the toolbar appears once rem passes the
        // section-dependent threshold.
        if (rem > minusValue) {
            showToolbarWithAnim()
            binding.headerCl.visibility = View.INVISIBLE
        } else {
            hideToolbarWithAnim()
            binding.headerCl.visibility = View.VISIBLE
        }
        // This runs after the threshold branch, so headerCl ends visible only when rem is -100 or
        // lower, whatever that branch set.
        if (rem > -100) {
            binding.headerCl.visibility = View.INVISIBLE
        } else {
            binding.headerCl.visibility = View.VISIBLE
        }
    }

    private fun updateSubscriptionDateObserver() {
        // Observed with the activity as owner, so updates keep arriving for as long as the
        // activity lives, not just this fragment.
        viewModel.lvCreateSubscription.observe(requireActivity()) {
            when (it) {
                is Resource.Success -> {
                    couponDialog?.hideLoadingOpaque()
                    activity?.let { activity ->
                        showCustomToast(activity, it.data?.message ?: "Offer redeem date updated for user", true)                    }
                }

                is Resource.ApiError -> {
                    couponDialog?.hideLoadingOpaque()
                    activity?.let { activity ->
                        showCustomToast(activity, it.errorResponse?.errorMessage ?: "Oops! Something went wrong", false)
                    }
                }

                is Resource.Loading -> {
                    // Loading shows the dialog's loader; every other state hides it before
                    // toasting, falling back to a fixed message when the response has none.
                    couponDialog?.showLoadingOpaque()
                }

                is Resource.ErrorMessage -> {
                    couponDialog?.hideLoadingOpaque()
                    activity?.let { activity ->
                        showCustomToast(activity, it.data?.message ?: "Oops! Something went wrong", true)
                    }
                }
            }
        }
    }

    override fun couponCrossClicked(coupon: Coupon?) {
        Logger.error("coupon: cross clicked")
        // A null coupon still reaches the view model, with a null code and state.
        viewModel.updateCouponState(couponCode = coupon?.couponCode, redeem = false, couponState = coupon?.couponState)
    }

    override fun couponTickClicked(coupon: Coupon?) {
        Logger.error("coupon: tick clicked $coupon")
        viewModel.updateCouponState(couponCode = coupon?.couponCode, redeem = true, couponState = coupon?.couponState)
    }

    override fun linkTypeCouponClicked(deepLink: String?) {
        // Blank or null links are ignored; a link no app can open is only logged.
        if (StringUtils.isNotBlank(deepLink)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                // NEW_TASK lets the target open as its own task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                startActivity(intent)
            } catch (exception: Exception) {
                Logger.error("Exception $exception")
            }
        }
    }

    override fun copyClicked(couponCode: String?) {
        Logger.error("copyClicked $couponCode")
        // The toast and analytics event fire even for a blank code; only the copy itself needs a
        // non-blank value, and null is sent as "".
        activity?.let { activity ->
            showCustomToast(activity, getString(R.string.code_copied_to_clipboard), true)
        }
        val origin = getString(R.string.coupon_drawer_origin)
        sendEventOnCouponClick(origin, couponCode ?: "")
        if (StringUtils.isNotBlank(couponCode)) {
            copyText(couponCode ?: "")
        }
    }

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

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back_iv, R.id.back_iv -> {
                activity?.onBackPressed()
            }
            R.id.ctaBtn -> {
                ctaClicked()
            }

            // Tapping any face of the flip card behaves like the CTA button.
            R.id.easyFlipViewLayout, R.id.flipFrontLayout, R.id.flipBackLayout -> {
                ctaClicked()
            }

            R.id.couponCard -> {
                val origin = "ODP"
                sendEventOnCouponClick(origin, viewModel.getConstantCouponCode() ?: "")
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
                val hashMap = HashMap<String, Any>()
                hashMap[getString(R.string.ct_source_origin)] = getString(R.string.ct_offer_odp)
                CommonEvent.fireClevertapEvent(activity, getString(R.string.ct_play_btn), hashMap, actvityViewModel.lvUserDetailsResponse)
                val list = ArrayList<TPXArchive>()
                // The player gets a single-item list started at index 0; the video entry is null
                // when extraInfoMap has no "slikeVideo".
                list.add(TPXArchive("", "", "", "", viewModel.getOffersDTO()?.extraInfoMap?.get("slikeVideo"), ""))
                activity?.let {
                    SlikePlayerActivity.openActivity(it, list, 0, actvityViewModel.lvUserDetailsResponse, getString(R.string.ct_offer_odp))
                }
            }
        }
    }

    fun getUserDetails() {
        // Does nothing while detached. Known host activities refresh their own user details;
        // otherwise the callbacks take over, and a direct API call is the last resort.
        if (activity != null) {
            if (activity is UserFeedActivity) {
                val newAccountActivity = activity as UserFeedActivity
                newAccountActivity.getUserDetails(false)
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
}
