package com.bralatro.timesprimeandroid.offerDetails

import android.os.Handler
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.OfferDetailFragmentBinding
import com.bralatro.timesprimeandroid.models.OfferDetailResponse
import com.bralatro.timesprimeandroid.models.SlikeEventResponse
import com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel
import com.bralatro.timesprimeandroid.offerDetails.adapter.OfferDetailAdapter
import com.bralatro.timesprimeandroid.offerDetails.util.OfferCouponType
import com.bralatro.timesprimeandroid.offerDetails.util.OfferEntryPoint
import com.bralatro.timesprimeandroid.userfeed.XclusivePresenter
import com.bralatro.timesprimeandroid.utils.NetworkUtils
import com.bralatro.timesprimeandroid.utils.showCustomToast
import com.bralatro.timesprimeandroid.views.ODPCouponDialog
import com.bralatro.timesprimeandroid.views.ReferralDialog
import com.bralatro.timesprimeandroid.views.WebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import app.data.resource.Resource

@AndroidEntryPoint
class OfferDetailsFragment : Hilt_OfferDetailsFragment(), View.OnClickListener,
    OfferDetailAdapter.OfferDetailClickListener,
    AppBarLayout.OnOffsetChangedListener, ODPCouponDialog.CouponDialogListener,
    XclusivePresenter.OfferStatusCallback {

    private lateinit var binding: OfferDetailFragmentBinding
    private var couponDialog: ODPCouponDialog? = null
    private var isReload: Boolean = false
    private var odpResponseReceived: Boolean = false
    private var offerDetailAdapter: OfferDetailAdapter? = null

    /**
     * The view model belongs to this fragment's grandparent, so sibling fragments in the ODP2 flow
     * share it; requireParentFragment throws if this fragment is not nested two levels deep.
     */
    private val odpFlowSharedViewModel: ODP2SharedViewModel by viewModels(ownerProducer = { this.requireParentFragment().requireParentFragment() })

    private fun generateCouponClicked(throughDialog: Boolean) {
        // A null canGenerateCoupon counts as false.
        if (viewModel.canGenerateCoupon == true) {
            Logger.error("coupon: generated coupon canGenerateCoupon")
            // Only the ODP button shows the CTA spinner; a request from the dialog does not start
            // it.
            if (!throughDialog) startCtaLoading()
            viewModel.generateCoupon(actvityViewModel.lvUserDetailsResponse)
            if (throughDialog) sendEventOnOfferRedeem("coupon drawer", OfferCouponType.GENERATED.type)
            else sendEventOnOfferRedeem("ODP", OfferCouponType.GENERATED.type)
        } else if (viewModel.hideCoupon) {
            Logger.error("coupon: generated coupon hideCoupon or hideCoupon")
            viewModel.offersDTO?.let {
                it.extraInfoMap.let { map ->
                    val isDigital = map?.get("isDigitalEvent")
                    // A missing flag gives a null string, and equals on null returns false, so
                    // only "true" takes the event-URL path. That path returns early and skips the
                    // deep link.
                    if (isDigital.equals("true")) {
                        startCtaLoading()
                        viewModel.getEventUrl(actvityViewModel.lvUserDetailsResponse)
                        return
                    }
                }
            }
            openDeepLinkUrl()
        } else {
            Logger.error("coupon: generated coupon couponDrawer")
            // If the coupon can be neither generated nor hidden and none was generated, the click
            // does nothing.
            if (viewModel.isCouponGenerated == true) {
                Logger.error("coupon: generated coupon open couponDrawer")
                openCouponsDrawer()
            }
        }
    }

    private fun getEventUrlObserver() {
        // These observers use the activity as lifecycle owner, so callbacks can arrive while this
        // fragment is detached or its view is gone.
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

    private fun getGeneratedCouponObserver() {
        viewModel.lvGeneratedCouponsResponse.observe(
            requireActivity(), Observer(
                { resource ->
                    when (resource) {
                        is Resource.Success<*> -> {

                            // A success whose isSuccess is false or null changes nothing, so any
                            // CTA loading stays on.
                            if (resource.data?.isSuccess == true) {
                                getGeneratedCouponSuccess()

                            }


                        }

                        is Resource.ApiError -> {
                            val popupDetails = resource.errorResponse?.popupDetails
                            if (popupDetails != null) {
                                // The popup is shown before the attached check; only the loading
                                // reset is guarded.
                                showGenerateCodeErrorBottomSheetPopUp(popupDetails)
                                if (isAdded && activity != null) {
                                    stopCtaLoading()
                                    // couponDialog is a mutable property, so it cannot be
                                    // smart-cast after the null check.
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

    private fun getGeneratedCouponSuccess(ctaUpdatedText: String? = null, isCashbackClaimed: Boolean = false) {
        if (activity != null && isAdded) {
            scrollToTop()
            stopCtaLoading()
            binding.ctaBtn.isClickable = true
            updateCTA(ctaUpdatedText, isCashbackClaimed)
            // A claimed cashback only hides the top label and skips the coupon UI updates and the
            // screen event.
            if (!isCashbackClaimed) {
                updateCTATopLabelOnRedeemRewardSuccess()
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
            // User details are refreshed after both the coupon and cashback paths.
            getUserDetails()
            switchKeyPointsAndHIW()
        }
    }

    private fun getMembershipActivationFailure(message: String?) {
        if (activity != null && isAdded) {
            stopCtaLoading()
            Logger.error("coupon: membershipActivationFailure message =  $message")
            activity?.let {
                showCustomToast(
                    it,
                    message
                        ?: getString(R.string.failed_generate_coupon),
                    false
                )
            }
        }
    }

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

    private fun getOfferDetailObserver() {
        // This observer is bound to the view lifecycle, so it stops when the view is destroyed,
        // unlike the activity-scoped observers above.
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
                            // The GIF plays only when the arguments carried
                            // CLAIM_MYSTERY_RESPONSE.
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

    private fun getOfferDetailsFailure() {
        hideNav()
        // The response is marked received even when the fragment is hidden and no retry view is
        // shown.
        odpResponseReceived = true
        if (activity != null && isAdded && isVisible) {
            // No connection gives the INTERNET_LOST retry view. Any other API error gives OOPS.
            if (!NetworkUtils.isConnected(activity?.applicationContext)) {
                showRetryView("INTERNET_LOST")
            } else {
                showRetryView("OOPS")
            }
        }
    }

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
                    // On a reload the list is replaced without the entrance animations.
                    if (!isReload) {
                        slideTopAnimView(activity, binding.offerDetailRv)
                        showHeaderAnim()
                    }
                    ctaHandling()
                }
            }
            // This runs even when the fragment has detached during the delay.
            setSettingsForTPX()
        }, 400L)
    }

    // Reads the offer and its context from the fragment arguments
    private fun getParcelableData() {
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
                actvityViewModel.lvUserDetailsResponse = arguments.getParcelable("GET_USER_DETAILS_RESPONSE")
            }
            // If TPX_OFFERS is missing or holds a null list, the offers come from the
            // XclusivePresenter singleton instead.
            if (arguments.containsKey("TPX_OFFERS")
                && arguments.getParcelableArrayList<Parcelable>("TPX_OFFERS") != null
            ) {
                viewModel.tpxOffers = arguments.getParcelableArrayList("TPX_OFFERS")!!
            } else {
                viewModel.tpxOffers = XclusivePresenter.getInstance().getTPXOffers()
            }
            if (arguments.containsKey("CLAIM_MYSTERY_RESPONSE")) {
                viewModel.claimOfferResponse = arguments.getParcelable("CLAIM_MYSTERY_RESPONSE")
            }
            // Unlike the other keys, an absent SOURCE_PAGE overwrites sourcePage with null rather
            // than keeping its earlier value.
            odpFlowSharedViewModel.sourcePage = arguments.getString("SOURCE_PAGE", null)
            // Any value other than the reward-catalog entry point, including a missing one, maps
            // to DEFAULT.
            val entryPoint = arguments.getString("offerEntryPoint", OfferEntryPoint.DEFAULT.entryPointValue)
            if (entryPoint == OfferEntryPoint.REWARD_CATALOG.entryPointValue) {
                viewModel.offerEntryPoint = OfferEntryPoint.REWARD_CATALOG
            } else {
                viewModel.offerEntryPoint = OfferEntryPoint.DEFAULT
            }
        }
    }

    private fun getSlikeEventUrlFailure(responseMessage: String?) {
        stopCtaLoading()
        // The observer always passes a fallback text, so an API error from it always shows the
        // dialog.
        if (responseMessage != null) {
            ReferralDialog(requireContext(), responseMessage).show()
        }
    }

    private fun getSlikeEventUrlSuccess(slikeEventResponse: SlikeEventResponse?) {
        stopCtaLoading()
        // With no event URL, loading stops and nothing else is shown.
        slikeEventResponse?.data?.eventURL?.let { eventURL ->
            WebViewActivity.openActivity(requireActivity(), eventURL)
        }
    }

}
