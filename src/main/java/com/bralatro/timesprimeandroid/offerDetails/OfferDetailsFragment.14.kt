package com.bralatro.timesprimeandroid.offerDetails

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.databinding.OfferDetailFragmentBinding
import com.bralatro.timesprimeandroid.deeplink.DeepLinkHandlerActivity
import com.bralatro.timesprimeandroid.models.Coupon
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.offerDetails.adapter.OfferDetailAdapter
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.userfeed.XclusivePresenter
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.showCustomToast
import com.bralatro.timesprimeandroid.views.ODPCouponDialog
import com.bralatro.timesprimeandroid.views.ODPSavingsDialog
import java.util.ArrayList
import java.util.HashMap
import org.apache.commons.lang3.StringUtils

@Suppress("DEPRECATION")
class OfferDetailsFragment : BaseFragment2(), View.OnClickListener,
    OfferDetailAdapter.OfferDetailClickListener, AppBarLayout.b_2,
    ODPCouponDialog.CouponDialogListener, XclusivePresenter.OfferStatusCallback {
    val viewModel by viewModels<OfferDetailViewModel>()
    /**
     * This model is scoped to the host activity, so user details stored here are shared with other
     * fragments of that activity.
     */
    val actvityViewModel by activityViewModels<HomeFeedViewModel>()
    lateinit var binding: OfferDetailFragmentBinding
    private var couponDialog: ODPCouponDialog? = null
    private var savingsDialog: ODPSavingsDialog? = null
    private var offerDetailAdapter: OfferDetailAdapter? = null
    var offerDetailFragmentCallbacks: OfferDetailsActions? = null
    var transitionName: String? = null
    private var isReload = false

    // Lite offers open the offer listing flow; any other offer reloads this page.
    override fun onSimilarClick(
        offersDTO: OffersDTO,
        isEventCase: Boolean
    ) {
        logging.Logger.error("click onSimilarClick")
        viewModel.stopTimer()
        isReload = true
        // The new offer is stored even on the lite path, so the fallback below reads
        // linkedOfferDetails from the clicked offer.
        viewModel.offersDTO = offersDTO
        if (offersDTO.type == "OFFER_LITE") {
            // getString needs an attached fragment and throws otherwise, so the lite flow is
            // skipped when detached.
            if (activity != null && isAdded) {
                // This is a global value, and it is set before any branch so each OLP flow picks
                // up the similar-offers source.
                BralaTroConstants.OLP_SOURCE =
                    getString(R.string.ct_detail_similar_offers)
                if (activity is UserFeedActivity) {
                    (activity as UserFeedActivity).startOlpDetailNormalFlow(offersDTO.name)
                } else if (activity is DeepLinkHandlerActivity) {
                    (activity as DeepLinkHandlerActivity).startOlpDetailNormalFlow(offersDTO.name)
                } else {
                    startOLPOfferFLow(
                        viewModel.offersDTO?.linkedOfferDetails?.offerName,
                        actvityViewModel.lvUserDetailsResponse, false, BralaTroConstants.OLP_SOURCE, ""
                    )
                }
            }
        } else {
            // The origin has to be set before initData so the reloaded page is attributed to the
            // section that was tapped.
            if (isEventCase) {
                viewModel.originSource = getString(R.string.ct_detail_suggested_events)
            } else {
                viewModel.originSource = getString(R.string.ct_detail_similar_offers)
            }
            initData()
            setHeaderData()
            scrollToTop()
        }
    }

    override fun onStop() {
        super.onStop()
        // Dismissing the dialogs does not clear the fields, so isCouponDialogNull stays false
        // afterwards unless onDoneClicked was set.
        couponDialog?.dismiss()
        savingsDialog?.dismiss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back, R.id.fl_back -> {
                sendEventOnClick(EventKeys.BACK_BTN_CLICKED)
                this.activity?.finish()
            }
            R.id.fl_share -> {
                sendEventOnClick(EventKeys.SHARE_BTN_CLICKED)
                // With one argument this is true only when shareMessage is present and not blank.
                // A stored message replaces the built text entirely.
                val sharingMsg = if (StringUtils.isNoneBlank(
                        viewModel.offersDTO?.extraInfoMap?.get("shareMessage")
                    )
                ) {
                    viewModel.offersDTO?.extraInfoMap?.get("shareMessage").toString()
                } else {
                    // Elvis binds tighter than the comparison, so a null maxSavings counts as 0.0.
                    // For example, 499.9 is truncated by toInt() and reads "worth ₹499".
                    if (viewModel.offersDTO?.isMembership == true && viewModel.offersDTO?.maxSavings ?: 0.0 > 0.0) {
                        "Hey! ${viewModel.offersDTO?.header} worth ₹" + viewModel.offersDTO?.maxSavings?.toInt() + " on Acme Rewards!"
                    } else {
                        "Hey! ${viewModel.offersDTO?.header} on Acme Rewards!"
                    }
                }
                var shareText =
                    "$sharingMsg https://links.example/APP_LINK_ID?pid=android&type=offer"
                // The title is appended only for a non-blank name. A name "X" ends the link with
                // "&type=offer&title=X".
                if (StringUtils.isNotBlank(viewModel.offersDTO?.name)) {
                    shareText += ("&title=" + viewModel.offersDTO?.name)
                }
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                // The chooser launch can throw when nothing can handle the send. The toast is
                // skipped if the fragment is already detached.
                try {
                    startActivity(Intent.createChooser(shareIntent, "SHARE VIA"))
                } catch (e: Exception) {
                    activity?.let {
                        showCustomToast(
                            it,
                            "Oops! Something went wrong",
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * This mirrors the fl_share branch of onClick, so message or link changes must be made in both
     * places.
     */
    override fun onShare() {
        sendEventOnClick(EventKeys.SHARE_BTN_CLICKED)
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
        if (StringUtils.isNotBlank(viewModel.offersDTO?.name)) {
            shareText += ("&title=" + viewModel.offersDTO?.name)
        }
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        try {
            startActivity(Intent.createChooser(shareIntent, "SHARE VIA"))
        } catch (e: Exception) {
            activity?.let {
                showCustomToast(
                    it,
                    "Oops! Something went wrong",
                    false
                )
            }
        }
    }

    override fun onItemSelected(benefitInfo: String?) {
        viewModel.stopTimer()
        offerDetailFragmentCallbacks?.onBenefitSelected(viewModel.offersDTO, benefitInfo)
    }

    override fun onArticleOrEventPlannerClick(
        isArticle: Boolean
    ) {
        viewModel.stopTimer()
        if (activity != null && isAdded) {
            if (isArticle) {
                offerDetailFragmentCallbacks?.onArticleSelected(viewModel.offersDTO)
            } else {
                offerDetailFragmentCallbacks?.onEventPlannerSelected(viewModel.offersDTO)
            }
        }
    }

    override fun onSubscriptionPaymentResult(userDetailsResponse: GetUserDetailsResponse?) {
        if (userDetailsResponse != null) {
            setUserDetailsResponse(userDetailsResponse)
        }
    }

    override fun onTPXOfferStatusChanged() {
        logging.Logger.error("benefits fragment onTPXOfferStatusChanged")
        // Updates are stopped before the closest ending time is recomputed from the changed
        // status.
        XclusivePresenter.getInstance().stopUpdate()
        XclusivePresenter.getInstance().checkClosestEndingTime()
        // Suggested events are reloaded only for Xclusive pages that have remaining events and are
        // not hiding the section.
        if ((viewModel.isXclusiveEvent || viewModel.isXclusiveOffer)
            && !viewModel.updatedXclusiveMinusCurrentAndMissed.isEmpty() && !viewModel.hideSuggestedEvent()) {
            offerDetailAdapter?.reloadSuggestedEvents()
        }
    }

    /**
     * Failures are ignored, and the previously stored user details stay in use.
     */
    override fun onUserDetailAPIFailure(errorMessage: String) {}
    override fun onUserDetailAPIResult(
        getUserDetailsResponse: GetUserDetailsResponse,
        isForceRefresh: Boolean
    ) {
        setUserDetailsResponse(getUserDetailsResponse)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader starts hidden, and setUserDetailsResponse shows it again only when the page
        // needs reloading.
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

    override val isListEmpty: Boolean
        get() = viewModel.getItems().size > 0

    override fun reopenAfterGenerated() {
        showCouponDialog(false)
    }
    /**
     * True when no dialog was ever created or the user has pressed done.
     */
    override val isCouponDialogNull: Boolean
        get() = couponDialog == null || couponDialog?.onDoneClicked == true


    fun setUserDetailsResponse(userDetailsResponse: GetUserDetailsResponse) {
        actvityViewModel.lvUserDetailsResponse = userDetailsResponse
        // Without reloadPage the response is only stored and the page is not rebuilt.
        if(viewModel.reloadPage) {
            binding.progressL.progressCl.visibility = View.VISIBLE
            dataHandling()
        }
    }

    override fun showLinkGenerateToast() {
        activity?.let { showCustomToast(it, getString(R.string.link_generated), true) }
    }

    override fun updateCouponList(generatedCoupons: ArrayList<Coupon>?) {
        viewModel.generatedCouponList = generatedCoupons
        // The active count is derived from the list assigned just above, so it must run after that
        // assignment.
        viewModel.findActiveCount()
        showHideCTAsOnHeader(true)
        updateGeneratedCouponCta()
    }

    override fun updateSubscriptionDate(startDate: Long) {
        sendEventOnClick(getString(R.string.Subscription_date_change_clicked))
        viewModel.updateSubscription(startDate)
    }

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

    companion object {
        val TAG: String = OfferDetailsFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(
            offerDTO: OffersDTO?,
            userDetailsResponse: GetUserDetailsResponse?,
            listener: OfferDetailsActions
        ): OfferDetailsFragment {
            val offerDetailsFragment = OfferDetailsFragment()
            val bundle = Bundle()
            bundle.putParcelable("OFFER_DTO", offerDTO)
            bundle.putString(
                "SOURCE_ORIGIN",
                BralaTroApplication.context?.getString(R.string.listing_recommendedOffers)
            )
            bundle.putParcelable("GET_USER_DETAILS_RESPONSE", userDetailsResponse)
            offerDetailsFragment.arguments = bundle
            // The listener lives only on this instance and not in the arguments, so a fragment the
            // system recreates from its Bundle has a null callback, and every
            // offerDetailFragmentCallbacks?. call then does nothing.
            offerDetailsFragment.offerDetailFragmentCallbacks = listener
            return offerDetailsFragment
        }
    }
}
