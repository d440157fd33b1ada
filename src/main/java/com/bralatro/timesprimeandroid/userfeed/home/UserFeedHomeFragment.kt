package com.bralatro.timesprimeandroid.userfeed.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.o_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ArchiveClickListener
import app.callbacks.FeedCallback
import app.callbacks.FeedEventListener
import app.callbacks.HomeFeedListener
import app.callbacks.OffersListener
import app.callbacks.WidgetEventListener
import collections.CollectionUtils
import com.facebook.FacebookSdk
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.databinding.FragmentUserFeedHomeBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.PaymentOffer
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureStartListener
import com.bralatro.timesprimeandroid.presentation.storyBanner.StoryBannerViewHolder
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.UserFeedHomeViewModel
import com.bralatro.timesprimeandroid.referral.ReferralApplyCodePresenter
import com.bralatro.timesprimeandroid.referral.ReferralApplyCodeView
import com.bralatro.timesprimeandroid.referral.ReferralWidgetListener
import com.bralatro.timesprimeandroid.tpWallet.GemsWidgetListener
import com.bralatro.timesprimeandroid.userfeed.home.adapter.HomeFeedAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.PaymentOffersAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.RecentlyViewedAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.RefereeViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.adapter.ReferralWidgetViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.adapter.SubscriptionManagementViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.MelvoNiaViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.ExclusiveRewardsVH
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.FeedbackQuestionnaireViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PromoBannerViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.SavingsViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.UserFeedHomeCTPromotionsViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.UserFeedHomeOffersViewHolder
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.utils.NetworkUtils
import com.bralatro.timesprimeandroid.views.ApplyCodeBottomSheet
import com.bralatro.timesprimeandroid.views.BackInterceptEditText
import com.bralatro.timesprimeandroid.views.ErTagAnimator
import com.bralatro.timesprimeandroid.views.FeedbackTextBottomSheet
import com.bralatro.timesprimeandroid.views.NpsThankYouBottomSheet
import logging.Logger

class UserFeedHomeFragment : BaseUserFeedHomeFragment(),
    View.OnClickListener,
    UserFeedHomeOffersViewHolder.OfferClickListener,
    SavingsViewHolder.SavingsClickListener, PromoBannerViewHolder.BannerClickListener,
    RefereeViewHolder.ReferralActionListener, RecentlyViewedAdapter.RecentOfferClickListener,
    PaymentOffersAdapter.PaymentOfferClickListener,
    OffersListener, ReferralApplyCodeView, BackInterceptEditText.KeyboardBackListener,
    ExclusiveRewardsVH.ExclusiveRewardsCallback,
    UserFeedHomeCTPromotionsViewHolder.CTBannerClickListener,
    FeedCallback,
    ArchiveClickListener, MelvoNiaViewHolder.MelvoNiaCallback,
    HomeFeedListener, FeedbackQuestionnaireViewHolder.FeedbackQuestionnaireListener,
    FutureStartListener, o_2,
    ReferralWidgetViewHolder.ReferralClickListener,
    FeedEventListener,
    RecyclerView.g_2 ,HeroBannerListener,SubscriptionManagementViewHolder.SubscriptionActionListener,
    AppBarLayout.b_2,
    ReferralWidgetListener,GemsWidgetListener{

    interface AppInboxListener {
        fun onAppInboxIconClicked()
    }

    companion object {
        val TAG: String = "UserFeedHomeFragment"

        /**
         * The listener is held only in a field, not in the arguments bundle, so a fragment the
         * system recreates has no listener.
         */
        fun newInstance(listener: AppInboxListener): UserFeedHomeFragment {
            val fragment = UserFeedHomeFragment()
            fragment.listener = listener
            return fragment
        }
    }

    private var adapter: HomeFeedAdapter? = null
    private lateinit var binding: FragmentUserFeedHomeBinding

    private var gifAlreadyLoaded: Boolean = false
    private var paymentOffersList: ArrayList<PaymentOffer>? = ArrayList()

    private var layoutManager: LinearLayoutManager? = null
    private var calculateScroll = false

    var thankFeedbackBottomSheet: NpsThankYouBottomSheet? = null
    private var shareFeedbackBottomSheet: FeedbackTextBottomSheet? = null
    private var holderStoryBanner: StoryBannerViewHolder? = null

    val viewModel: UserFeedHomeViewModel by viewModels()

    val activityViewModel : HomeFeedViewModel by activityViewModels()
    private var scrollValue = 0
    private var activeChildWithHeroBanner : View? = null
    private var focusedHeroBannerItempPosition : Int = -1

    private var appBarExpanded: Boolean = false
    private var interactions: WidgetEventListener? = null

    private var applyCodeBottomSheetDialog: ApplyCodeBottomSheet? = null
    private var scrollValueInDp: Double = 0.0
    private var density: Double = 1.0

    private var listener: AppInboxListener? = null
    private var referralPresenter: ReferralApplyCodePresenter? = null


    /**
     * Both timer components are created with the fragment and bound to its lifecycle, not the
     * view's.
     */
    private var timerLifeCycleComponent = TimerLifeCycleComponent().also {
        it.registerLifecycle(lifecycle)
    }

    private var storyBannerLifeCycleComponent = TimerLifeCycleComponent().also {
        it.registerLifecycle(lifecycle)
    }
    private val handler: Handler = Handler()

    // replays the ER tag animation every 3 seconds
    private val runnable: Runnable = object : Runnable {
        // The runnable reposts itself after each run, so it loops until removeCallbacks is called
        // on the same handler.
        override fun run() {
            val erTagAnimator = ErTagAnimator()
            erTagAnimator.prepare(binding.erTagIv)
            erTagAnimator.animate()
            handler.postDelayed(this, 3000L)
        }
    }

    /**
     * registerForActivityResult must run before the fragment is created; field initialisers meet
     * that requirement.
     */
    private var futureLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onFutureResult(result)
        }

    private var savingActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSavingActivityResult(result)
        }

    private var cityUpdateScreenLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The response is applied only on RESULT_OK with the extra present and non-null.
                // Otherwise the city state is left untouched.
                if (result.data?.hasExtra("GET_USER_DETAILS_RESPONSE") == true) {
                    val userDetailsResponse: GetUserDetailsResponse? =
                        result.data?.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
                    Logger.d(TAG, "cityUpdateScreenLauncher() set updated user details ")
                    if (userDetailsResponse != null) {
                        // The stored response is set first, so observers of lvCityUpdated that
                        // read lvUserDetailsResponse see the new value.
                        activityViewModel.lvUserDetailsResponse = userDetailsResponse
                        activityViewModel.lvCityUpdated.value = activityViewModel.lvUserDetailsResponse
                    }
                }
            }
        }

    /**
     * The result of the reward catalogue screen is ignored.
     */
    private var rewardCatalogLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult -> }


    /**
     * Resets the hero banner state: no active child and position -1, meaning no banner item is
     * focused.
     */
    private fun clearAdapterItemsOnDestroyView() {
        adapter?.onViewDestroyed(activeChildWithHeroBanner)
        activeChildWithHeroBanner = null
        focusedHeroBannerItempPosition = -1
    }


    private fun expandAppBar() {
        // The app bar expands only while a story banner holder is present.
        if (holderStoryBanner != null) {
            binding.appBar.setExpanded(true)
        }
    }

    private fun cityUpdated() {
        makeUserFeedRequest(false)
        setCityNameOnToolbar()
    }

    private fun checkStoriesAvailability() {
        val tempStoryDataArrayList = activityViewModel.tempStoryDataArrayList
        // Null or empty stories are not posted. postValue allows this to be called from any
        // thread.
        if (tempStoryDataArrayList != null && tempStoryDataArrayList.isNotEmpty()) {
            activityViewModel.storyDataArrayList.postValue(activityViewModel.tempStoryDataArrayList)
        }
    }


    private fun feedbackAnswerFailedObserver() {
        // The observers use the activity as lifecycle owner, so they outlive this fragment's view.
        // Each call registers another pair.
        activityViewModel.failedAttemptsLv.observe(requireActivity()) {
            if (it) {
                //no need to keep the questionnaire widget on the feed anymore.
                adapter?.removeQuestionnaireFromFeed()
            }
        }

        activityViewModel.retryAttemptsLv.observe(requireActivity()) { }

    }


    private fun checkPermissionAndFetchLocation() {
        // Location is fetched only for a logged-in user who has granted coarse location.
        if (DataUtils.getInstance().isUserLoggedIn && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            getLocation()
        }
    }

    private fun errorHandling() {
        // Skipped when the fragment is detached, since the retry view cannot be shown then.
        if (activity != null && isAdded) {
            // Offline shows "INTERNET_LOST"; any other failure while connected shows "OOPS".
            if (!NetworkUtils.isConnected(FacebookSdk.getApplicationContext())) {
                showRetryView("INTERNET_LOST")
            } else {
                showRetryView("OOPS")
            }
        }
    }

    private fun addReferralPaymentBanner() {
        if (DataUtils.getInstance().isReferralPaymentBanner(activityViewModel.lvUserDetailsResponse)) {
            // The list is recreated if it was nulled, so the banner always has a list to go into.
            if (paymentOffersList == null) {
                paymentOffersList = ArrayList()
            }
            val paymentOffer = PaymentOffer()
            paymentOffer.name = "REFERRAL_PAYMENT_BANNER_ADDED_MANUALLY"
            //adds Referral Rewards on at index.
            paymentOffersList?.add(0, paymentOffer)
        }
    }

    private fun apiFailure() {
        // The retry view is shown before the failure flag is posted to observers.
        errorHandling()
        activityViewModel.lvUserFeedResponseFailureObserver.value = true
    }

    private fun applyReferral(referralText: String) {
        referralPresenter?.validateCode(referralText)
    }

    private fun archivesRequest() {
        viewModel.getTPXArchives()
    }

    // scrolling needs tracking only while the payment offers row is off screen
    private fun calculateScrollRequirement() {
        // The visible range is read one second after the call, not when it is made. Handler() uses
        // the calling thread's looper.
        Handler().postDelayed({
            if (layoutManager != null) {
                // A null adapter counts as position 0 and passes this check; only a negative
                // position skips the update.
                if ((adapter?.getPaymentOffersPosition() ?: 0) >= 0) {
                    val paymentOffersPosition = adapter?.getPaymentOffersPosition()
                    val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
                    val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
                    Logger.e("calculateScrollRequirement first = $firstVisibleItemPosition  last = $lastVisibleItemPosition  payment position  =  $paymentOffersPosition")
                    // If the payment offers row is in the visible range, tracking stops. For
                    // example, with first = 2, last = 5 and the row at 4 it is false; at 7 it is
                    // true. A null position also gives true.
                    calculateScroll = if (paymentOffersPosition != null &&
                        paymentOffersPosition in firstVisibleItemPosition..lastVisibleItemPosition
                    ) {
                        Logger.e("calculateScrollRequirement set calculateScroll = false")
                        false
                    } else {
                        Logger.e("calculateScrollRequirement set calculateScroll = true")
                        true
                    }
                }
            }
        }, 1000L)
    }

    private fun checkERTagAnim() {
        if (binding.erTagCl.visibility == View.VISIBLE) {
            // Clears any queued run first so that only one loop of the runnable is ever pending
            // after this call.
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, 1000L)
        }
    }

    // the ER tag shows only while the exclusive rewards row is off screen
    private fun erTagHandling() {
        // As in calculateScrollRequirement, a null adapter counts as position 0 and passes.
        // Rewards must be non-empty and the user eligible for payment.
        if ((adapter?.exclusiveRewardsPosition() ?: 0) >= 0
            && !CollectionUtils.isEmpty(DataUtils.getInstance().exclusiveRewards)
            && activityViewModel.isEligibleForPayment()
        ) {
            val exclusiveRewardsPosition = adapter?.exclusiveRewardsPosition()
            val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
            val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
            // With a null position the tag is shown and the animation is queued.
            if (exclusiveRewardsPosition != null &&
                exclusiveRewardsPosition in firstVisibleItemPosition..lastVisibleItemPosition
            ) {
                binding.erTagCl.visibility = View.GONE
            } else {
                binding.erTagCl.visibility = View.VISIBLE
                handler.postDelayed(runnable, 1000L)
            }
        }
    }

}
