/*
 * Shows a pop-up for a reward redemption error, built from fragment arguments: header, subheader,
 * icon or logo, a call-to-action, a footer and an optional how-it-works list. onCreateView
 * inflates the binding and reads the arguments, and onViewCreated then fills the views, so setUpUI
 * depends on that order. The call-to-action either starts the referral share flow or opens the
 * user feed on its gems page, depending on the CTA's action type. Filling the view also calls
 * firebaseScreenView and sends a page-viewed event through AnalyticsManager.
 */
package com.bralatro.timesprimeandroid.referral.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.referralReward.HowItWorksListItem
import com.bralatro.timesprimeandroid.data.model.referralReward.HowItWorksModel
import com.bralatro.timesprimeandroid.databinding.FragmentRedeemErrorPopUpBinding
import com.bralatro.timesprimeandroid.models.GenerateCodePopUpDetails
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.referral.adapter.HowItWorksItemAdapter
import com.bralatro.timesprimeandroid.utils.loadAnimationFromFileName
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import logging.Logger

class RedeemErrorPopUpFragment : Hilt_RedeemErrorPopUpFragment() {

    companion object {

        const val KEY_OFFER_NAME = "offerName"
        const val KEY_POP_UP_DETAILS = "popUpDetails"
        const val TAG_FRAGMENT_TRANSACTION = "RedeemErrorPopUpFragment"

        /**
         * The bundle becomes the arguments as given; a null bundle leaves every field below at its
         * default.
         */
        fun newInstance(bundle: Bundle? = null): RedeemErrorPopUpFragment {
            val fragment = RedeemErrorPopUpFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: FragmentRedeemErrorPopUpBinding

    // Variables
    private var generateCodePopUpDetails: GenerateCodePopUpDetails? = null
    /**
     * Read from the "getUserDetails" key, which has no constant. It may stay null and is passed
     * as-is to the redirection and analytics calls.
     */
    private var getUserDetailsResponse: GetUserDetailsResponse? = null
    private val TAG: String = "RedeemErrorPopUpFragment"

    /**
     * Empty unless the arguments carry KEY_OFFER_NAME; it is only sent with the screen-view call.
     */
    private var offerName: String = ""

    /**
     * Each value is read only when its key is present, so a missing key keeps the default. If
     * KEY_OFFER_NAME maps to null, getString still returns "" as the default, so offerName never
     * becomes null.
     */
    private fun getDataFromIntent() {
        Logger.debug(TAG, "getDataFromIntent() arguments : $arguments")
        arguments?.let { bundle ->
            if (bundle.containsKey(KEY_OFFER_NAME)) {
                offerName = bundle.getString(KEY_OFFER_NAME, "")
            }
            if (bundle.containsKey(KEY_POP_UP_DETAILS)) {
                generateCodePopUpDetails = bundle.getParcelable(KEY_POP_UP_DETAILS)
            }
            if (bundle.containsKey("getUserDetails")) {
                getUserDetailsResponse = bundle.getParcelable("getUserDetails")
            }
        }

    }

    private fun handleCtaClick(ctaDetails: CtaDetails) {
        when (ctaDetails.actionType) {
            OfferActionType.REFER_NOW.type -> {
                // Passes the same page template and event constant that setUpView uses for the
                // page-view event.
                RedirectionAppFlowsUtil.triggerReferralShareFlow(
                    requireActivity(),
                    this.getUserDetailsResponse,
                    IMAGE_URL,
                    PageTemplate.GENERATE_CODE_ERROR_POPUP,
                    EventConstant.REDEEM_REWARD_ERROR_POPUP,
                )
            }

            OfferActionType.EARN_GEMS.type -> {
                // 1 selects the gems page of the user feed
                RedirectionAppFlowsUtil.startUserFeedActivityWithSpecifiedNavPage(
                    requireActivity(),
                    1,
                    this.getUserDetailsResponse
                )
            }
        }
    }

    /**
     * A null model hides the card. Otherwise the items are copied into a new list; null listItems
     * gives an empty list, but the card and header still show.
     */
    private fun setAdapterHowItWorks(howItWorksModel: HowItWorksModel?) {
        howItWorksModel?.let { model ->
            binding.cardHowItWorks.visibility = View.VISIBLE
            binding.tvHowItWorksHeader.text = model.header
            val listHowItWorks: ArrayList<HowItWorksListItem> = ArrayList()
            model.listItems?.let { listHowItWorks.addAll(it) }
            val adapter = HowItWorksItemAdapter(requireContext(), listHowItWorks, true)
            binding.rvHowItWorks.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            binding.rvHowItWorks.adapter = adapter
        } ?: run {
            binding.cardHowItWorks.visibility = View.GONE
        }
    }

    /**
     * Does nothing when no pop-up details arrived, so the layout keeps its own defaults. It needs
     * binding inflated and getDataFromIntent already run.
     */
    private fun setUpUI() {
        generateCodePopUpDetails?.let { popUpDetails ->
            binding.tvTitle.text = popUpDetails.header.orEmpty()
            binding.tvSubtitle.text = popUpDetails.subHeader.orEmpty()

            // With both icon and logo, the icon plays as an animation in icGems and the logo loads
            // beside it. With only an icon, it loads as an image into ivIcon instead. With only a
            // logo or neither, all three views are hidden.
            if (!TextUtils.isEmpty(popUpDetails.icon) && !TextUtils.isEmpty(popUpDetails.logo)) {
                popUpDetails.icon?.let { binding.icGems.loadAnimationFromFileName(it) }
                binding.icGems.visibility = View.VISIBLE
                binding.ivLogo.loadUrl(popUpDetails.logo)
                binding.ivLogo.visibility = View.VISIBLE
            } else if (!TextUtils.isEmpty(popUpDetails.icon) && TextUtils.isEmpty(popUpDetails.logo)) {
                binding.ivIcon.loadUrl(popUpDetails.icon)
                binding.ivIcon.visibility = View.VISIBLE
            } else {
                binding.icGems.visibility = View.GONE
                binding.ivLogo.visibility = View.GONE
                binding.ivIcon.visibility = View.GONE
            }

            // Without a CTA the button keeps its layout text and gets no click listener.
            popUpDetails.cta?.let { ctaDetails ->
                binding.tvCta.text = ctaDetails.label
                // The listener captures this ctaDetails, so a tap always acts on the CTA present
                // when the UI was set up.
                binding.tvCta.setOnClickListener {
                    handleCtaClick(ctaDetails)
                }
            }

            // An empty or null footer hides the text view rather than showing blank space.
            if (!TextUtils.isEmpty(popUpDetails.footer)) {
                binding.tvFooter.text = popUpDetails.footer
                binding.tvFooter.visibility = View.VISIBLE
            } else {
                binding.tvFooter.visibility = View.GONE
            }

            // Only a non-null model reaches setAdapterHowItWorks here. Its GONE branch is never
            // hit from this call, so with no model the card keeps its layout visibility.
            popUpDetails.howToEarnGems?.let { howItWorksModel ->
                setAdapterHowItWorks(howItWorksModel)
            }
        }
    }

    /**
     * Views are filled before the events are sent. Each run of onViewCreated sends them again, for
     * example after the view is recreated.
     */
    private fun setUpView() {
        setUpUI()
        firebaseScreenView(
            requireActivity(),
            EventConstant.REDEEM_REWARD_ERROR_POPUP,
            offerName,
            getUserDetailsResponse
        )

        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            getUserDetailsResponse,
            EventConstant.REDEEM_REWARD_ERROR_POPUP,
            pageTemplate = PageTemplate.GENERATE_CODE_ERROR_POPUP
        )
    }

    /**
     * Inflates with the fragment's own layoutInflater rather than the inflater parameter. Reading
     * arguments here sets the fields before onViewCreated calls setUpView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentRedeemErrorPopUpBinding.inflate(layoutInflater, container, false)
        getDataFromIntent()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug(TAG, "onViewCreated() called")
        setUpView()
    }
}
