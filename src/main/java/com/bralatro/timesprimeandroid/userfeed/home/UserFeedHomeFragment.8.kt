package com.bralatro.timesprimeandroid.userfeed.home

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.o_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.FeedCallback
import app.callbacks.ArchiveClickListener
import app.callbacks.HomeFeedListener
import app.callbacks.FeedEventListener
import app.callbacks.OffersListener
import app.callbacks.ActivityLifecycleListener
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.PaymentOfferType
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.databinding.FragmentUserFeedHomeBinding
import com.bralatro.timesprimeandroid.databinding.StoryBannerLayoutBinding
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureStartListener
import com.bralatro.timesprimeandroid.presentation.storyBanner.StoryBannerViewHolder
import com.bralatro.timesprimeandroid.referral.ReferralApplyCodeView
import com.bralatro.timesprimeandroid.referral.ReferralWidgetListener
import com.bralatro.timesprimeandroid.tpWallet.GemsWidgetListener
import com.bralatro.timesprimeandroid.userfeed.SourcePageType
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.userfeed.home.adapter.PaymentOffersAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.RecentlyViewedAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.RefereeViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.adapter.SubscriptionManagementViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.adapter.HomeFeedAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.ReferralWidgetViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.MelvoNiaViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.ExclusiveRewardsVH
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.FeedbackQuestionnaireViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.UserFeedHomeCTPromotionsViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.UserFeedHomeOffersViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.SavingsViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PromoBannerViewHolder
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.CommonEventListener
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.views.ApplyCodeBottomSheet
import com.bralatro.timesprimeandroid.views.BackInterceptEditText

import java.util.ArrayList

import org.apache.commons.lang3.StringUtils

class UserFeedHomeFragment : BaseUserFeedHomeFragment(), View.OnClickListener,
    UserFeedHomeOffersViewHolder.OfferClickListener, SavingsViewHolder.SavingsClickListener,
    PromoBannerViewHolder.BannerClickListener, RefereeViewHolder.ReferralActionListener,
    RecentlyViewedAdapter.RecentOfferClickListener, PaymentOffersAdapter.PaymentOfferClickListener,
    OffersListener, ReferralApplyCodeView,
    BackInterceptEditText.KeyboardBackListener, ExclusiveRewardsVH.ExclusiveRewardsCallback,
    UserFeedHomeCTPromotionsViewHolder.CTBannerClickListener, FeedCallback, ArchiveClickListener,
    MelvoNiaViewHolder.MelvoNiaCallback, HomeFeedListener,
    FeedbackQuestionnaireViewHolder.FeedbackQuestionnaireListener, FutureStartListener,
    o_2,
    ReferralWidgetViewHolder.ReferralClickListener, FeedEventListener,
    RecyclerView.g_2, CommonEventListener,
    SubscriptionManagementViewHolder.SubscriptionActionListener, AppBarLayout.b_2,
    ReferralWidgetListener, GemsWidgetListener {

    private var applyCodeBottomSheetDialog: ApplyCodeBottomSheet? = null
    private lateinit var binding: FragmentUserFeedHomeBinding
    private var holderStoryBanner: StoryBannerViewHolder? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: HomeFeedAdapter? = null
    private var storyBannerLifeCycleComponent = TimerLifeCycleComponent()

    interface HomeFragmentListener {
        fun onAppInboxIconClicked()
    }

    companion object {
        val TAG: String = UserFeedHomeFragment::class.java.simpleName

        /**
         * The listener is stored on the instance, not in the fragment arguments.
         */
        fun newInstance(listener: HomeFragmentListener): UserFeedHomeFragment {
            val fragment = UserFeedHomeFragment()
            fragment.listener = listener
            return fragment
        }
    }

    /**
     * Rebuilds the story banner from the matching viewport. With two or fewer banners, or no
     * matching viewport, it does nothing, and any banner already shown stays as it was.
     */
    private fun setupStoryBanner(viewports: ArrayList<Viewports>) {
        val viewPort = getStoryBannerFromViewPort(viewports)
        // At least three banners are needed. A viewport with exactly 2 banners is skipped.
        if (viewPort != null && viewPort.banners != null && viewPort.banners!!.size > 2) {
            // The old holder is stopped before it is dropped, so its timer cannot keep running
            // after its view has been removed.
            holderStoryBanner?.onStop()
            holderStoryBanner = null
            // Clearing the frame first means a rebuild never leaves two banners stacked in it.
            binding.frameStoryBanner.removeAllViews()
            binding.frameStoryBanner.visibility = View.VISIBLE
            // The layout is inflated with attachToRoot false and then added by hand below, so it
            // is added to the frame exactly once.
            val bannerBinding =
                StoryBannerLayoutBinding.inflate(layoutInflater, binding.frameStoryBanner, false)
            // The same storyBannerLifeCycleComponent is handed to every new holder, so it outlives
            // each rebuild.
            holderStoryBanner =
                StoryBannerViewHolder(
                    bannerBinding,
                    requireContext(),
                    this,
                    storyBannerLifeCycleComponent
                )
            binding.frameStoryBanner.addView(holderStoryBanner?.itemView)
            holderStoryBanner?.bind(viewPort)
            // The impression is reported at position 0 because the banner sits in the frame, not
            // in the list.
            fireGrxWidgetImpressionEvent(0, viewPort.id, Event.EVENT_STORY_BANNER)
            expandAppBar()
        }
    }

    private fun shadowHandling() {
        // The bar is flat only while item 0 is fully visible. Once the list scrolls, it gets a 12f
        // elevation shadow.
        if (layoutManager?.findFirstCompletelyVisibleItemPosition() == 0) {
            ViewCompat.setElevation(binding.appBar, 0f)
        } else {
            ViewCompat.setElevation(
                binding.appBar,
                12f
            )
        }
    }

    private fun showShimmer() {
        binding.shimmerViewContainer.startShimmer()
        binding.shimmerViewContainer.visibility = View.VISIBLE
    }

    internal fun showLoading() {
        // INVISIBLE rather than GONE keeps the layout space, so the shimmer shows over an
        // unchanged layout.
        binding.errorL.visibility = View.INVISIBLE
        binding.parentLayout.visibility = View.INVISIBLE
        logging.Logger.error("showShimmer 2")
        showShimmer()
    }

    private fun showMainView() {
        logging.Logger.error("hideShimmer 1")
        hideShimmer()
        binding.errorL.visibility = View.INVISIBLE
        binding.parentLayout.visibility = View.VISIBLE
    }

    private fun showReferralBottomSheet() {
        logging.Logger.error("showReferralBottomSheet")
        if (activity != null) {
            applyCodeBottomSheetDialog = ApplyCodeBottomSheet(requireActivity(),
                activityViewModel.lvUserDetailsResponse,
                object : ApplyCodeBottomSheet.OnApplyClickListener {
                    override fun applyClicked(code: String?) {
                        logging.Logger.error("apply with code $code")
                        // Blank or null codes send no event and are not applied.
                        if (StringUtils.isNotBlank(code)) {
                            // The analytics event carries the code as typed. Only the value passed
                            // to applyReferral is trimmed.
                            val propertiesMap: MutableMap<String, Any?> = java.util.HashMap()
                            propertiesMap[getString(R.string.ct_source)] =
                                getString(R.string.ct_home_tab)
                            propertiesMap[getString(R.string.code)] = code
                            CommonEvent.fireAnalyticsEvent(
                                activity,
                                Event.EVENT_PROMO_APPLY_BUTTON_CLICKED,
                                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                                PageTemplate.USER_FEED,
                                getString(R.string.ct_home_tab),
                                activityViewModel.lvUserDetailsResponse,
                                propertiesMap
                            )
                            // Characters up to and including ' ' are stripped from both ends, so "
                            // AB12\n" becomes "AB12".
                            code?.trim { it <= ' ' }?.let { applyReferral(it) }
                        }
                    }
                })
            applyCodeBottomSheetDialog?.show()
        }
    }

    private fun showReferralCampaignFinishedDialog() {
        // The dialog needs an attached activity because AlertDialog.Builder uses it as the window
        // context.
        if (activity != null && isAdded) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(getString(R.string.sorry))
                .setMessage(getString(R.string.campaign_expired))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok)) { _, _ ->
                    setCampaignResponse(null) }

            builder.create().show()
        }
    }

    private fun showRetryView(type: String) {
        logging.Logger.error("hideShimmer 2")
        hideShimmer()
        hidePayCta()
        binding.parentLayout.visibility = View.INVISIBLE
        UiUtils.getInstance()
            .setErrorResources(
                type,
                binding.layoutErrorContainer.errorIv, binding.layoutErrorContainer.errorTv,
                binding.layoutErrorContainer.errorSubTv
            )
        // Both the tag and the retry button start a reload. setOnClickListener replaces any
        // earlier listener, so repeated calls do not stack reloads.
        binding.erTagCl.setOnClickListener {
            logging.Logger.error("showLoading 2")
            this.showLoading()
            logging.Logger.error("setFunctionality 3")
            fetchAPIResponseForHomePage()
        }
        binding.layoutErrorContainer.retryB.setOnClickListener {
            logging.Logger.debug(TAG,"errorL  click")
            showLoading()
            fetchAPIResponseForHomePage()
        }
        binding.errorL.visibility = View.VISIBLE
    }

    private fun startOfferDetail(
        offersDTO: OffersDTO, originSource: String,
        campaignId: String? = StringUtils.EMPTY,
        campaignName: String? = StringUtils.EMPTY
    ) {
        val bundle = Bundle()
        bundle.putParcelable(
            "OFFER_DTO",
            offersDTO
        )
        bundle.putString(
            "SOURCE_ORIGIN",
            originSource
        )
        bundle.putString(
            "SOURCE_PAGE",
            SourcePageType.USER_FEED_HOME_PAGE.value
        )
        bundle.putParcelableArrayList(
            "TPX_OFFERS",
            getTPXOffersList()
        )
        // Campaign extras are added only when non-empty, so receivers must treat a missing key as
        // no campaign. The key strings must stay as spelled to match what is read.
        when {
            !campaignId.isNullOrEmpty() -> {
                bundle.putString(
                    "CAMPAING_ID",
                    campaignId
                )
            }
          }

        when {
            !campaignName.isNullOrEmpty() -> {
                bundle.putString(
                    "CAMPAING_NAME",
                    campaignName
                )
            }
           }

        // OLP_SOURCE is set before dispatch, so every offer type below sees the new source,
        // including the default branch.
        BralaTroConstants.OLP_SOURCE = originSource
        when (offersDTO.type) {
            // Payment and lite offers are opened by name. The bundle built above is used only by
            // the detail branches.
            PaymentOfferType.PAYMENT_OFFER.type -> {
                BralaTroConstants.OLP_SOURCE = originSource
                (activity as UserFeedActivity?)?.startPaymentOfferFlow(offersDTO.name)
            }
            PaymentOfferType.OFFER_LITE.type -> {
                BralaTroConstants.OLP_SOURCE = originSource
                (activity as UserFeedActivity?)?.startOlpDetailFromMissingOutWidget(
                    offersDTO.name,
                    campaignId, campaignName
                )
            }
            PaymentOfferType.OFFER_DETAIL.type,
            PaymentOfferType.SUBSCRIPTION.type, PaymentOfferType.PAYMENT.type -> {
                (activity as UserFeedActivity?)?.openOfferDetailFragment(bundle)
            }
            PaymentOfferType.MYSTERY.type -> {
                // requireActivity throws if the fragment is detached. A host that does not
                // implement ActivityLifecycleListener silently ignores mystery offers.
                if (requireActivity() is ActivityLifecycleListener) {
                    (requireActivity() as ActivityLifecycleListener).openMysteryOffer()
                }
            }
            else -> {
                (activity as UserFeedActivity?)?.openOfferDetailFragment(bundle)
            }
        }
    }

    /**
     * This bundle has no SOURCE_PAGE or campaign extras, and OLP_SOURCE is left unchanged here.
     */
    private fun startOfferDetailForFeedbackQuestionnaire(offersDTO: OffersDTO, originSource: String) {
        val bundle = Bundle()
        bundle.putParcelable(
            "OFFER_DTO",
            offersDTO
        )
        bundle.putString(
            "SOURCE_ORIGIN",
            originSource
        )
        bundle.putParcelableArrayList(
            "TPX_OFFERS",
            getTPXOffersList()
        )
        if (activity != null) {
            (activity as UserFeedActivity?)?.openOfferDetailFragment(bundle)
        }
    }

}
