package com.bralatro.timesprimeandroid.userfeed.home

import android.graphics.PorterDuff
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.o_2
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ArchiveClickListener
import app.callbacks.FeedCallback
import app.callbacks.FeedEventListener
import app.callbacks.HomeFeedListener
import app.callbacks.OffersListener
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.LoginSourceType
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.databinding.FragmentUserFeedHomeBinding
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureStartListener
import com.bralatro.timesprimeandroid.referral.ReferralApplyCodeView
import com.bralatro.timesprimeandroid.referral.ReferralWidgetListener
import com.bralatro.timesprimeandroid.tpWallet.GemsWidgetListener
import com.bralatro.timesprimeandroid.userfeed.home.adapter.PaymentOffersAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.RecentlyViewedAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.RefereeViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.adapter.ReferralWidgetViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.adapter.SubscriptionManagementViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.adapter.UserFeedHomeAdapter
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.MelvoNiaViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.ExclusiveRewardsVH
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.FeedbackQuestionnaireViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PromoBannerViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.SavingsViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.UserFeedHomeCTPromotionsViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.UserFeedHomeOffersViewHolder
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.DeviceUtils
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.views.BackInterceptEditText

class UserFeedHomeFragment : BaseUserFeedHomeFragment(), View.OnClickListener,
    UserFeedHomeOffersViewHolder.OfferClickListener, SavingsViewHolder.SavingsClickListener,
    PromoBannerViewHolder.BannerClickListener, RefereeViewHolder.ReferralActionListener,
    RecentlyViewedAdapter.RecentOfferClickListener, PaymentOffersAdapter.PaymentOfferClickListener,
    OffersListener, ReferralApplyCodeView, BackInterceptEditText.KeyboardBackListener,
    ExclusiveRewardsVH.ExclusiveRewardsCallback,
    UserFeedHomeCTPromotionsViewHolder.CTBannerClickListener, FeedCallback, ArchiveClickListener,
    MelvoNiaViewHolder.MelvoNiaCallback, HomeFeedListener,
    FeedbackQuestionnaireViewHolder.FeedbackQuestionnaireListener, FutureStartListener, o_2,
    ReferralWidgetViewHolder.ReferralClickListener, FeedEventListener,
    RecyclerView.OnChildAttachStateChangeListener,
    HeroBannerListener, SubscriptionManagementViewHolder.SubscriptionActionListener,
    AppBarLayout.b_2, ReferralWidgetListener, GemsWidgetListener {
    private lateinit var binding: FragmentUserFeedHomeBinding

    var adapter: UserFeedHomeAdapter? = null
    var density: Double = 1.0

    interface HomeFragmentListener {
        fun onAppInboxIconClicked()
    }

    private fun setCityNameOnToolbar() {
        // A logged-out user sees a "select city" prompt that starts the login flow instead of
        // location selection.
        if (!DataUtils.getInstance().isUserLoggedIn) {
            binding.aroundYou.visibility = View.VISIBLE
            binding.clCityName.clContainer.visibility = View.VISIBLE
            binding.clCityName.cityName.text = getString(R.string.select_city)
            binding.clCityName.ivDrop.visibility = View.VISIBLE
            binding.clCityName.clContainer.setOnClickListener {
                activity?.let {
                    RedirectionAppFlowsUtil.startLoginFlow(it, loginSourceType = LoginSourceType.LOGIN)
                }
            }

            return
        }

        val city = activityViewModel.lvUserDetailsResponse?.userDetailsResponse?.parsedUser?.city
        // An empty city is handled the same as a missing one.
        if (!city.isNullOrEmpty()) {
            binding.clCityName.cityName.text = city
            binding.clCityName.cityName.visibility = View.VISIBLE
            binding.clCityName.ivDrop.visibility = View.GONE
            binding.aroundYou.visibility = View.VISIBLE
            // Once a city is known, the click handler is removed, so tapping the city name does
            // nothing.
            binding.clCityName.clContainer.setOnClickListener(null)
        } else {
            binding.clCityName.cityName.text = getString(R.string.select_city)
            binding.clCityName.ivDrop.visibility = View.VISIBLE
            binding.aroundYou.visibility = View.VISIBLE
            binding.clCityName.clContainer.setOnClickListener {
                openLocationSelectionFlow()
            }
        }
    }

    private fun setClevertTapEnabledLiveDataObserver() {
        // The observer is bound to the activity's lifecycle rather than the fragment's view, so it
        // keeps receiving updates until the activity is destroyed. requireActivity() throws if the
        // fragment is not attached.
        activityViewModel.isCleverTapEnabledLiveData.observe(
            requireActivity(),
            Observer { isEnabled ->
                if (isEnabled == true) {
                    binding.appInbox.visibility = View.VISIBLE
                    binding.appInboxBg.visibility = View.VISIBLE
                } else {
                    binding.appInbox.visibility = View.GONE
                    binding.appInboxBg.visibility = View.GONE
                }
            })

    }

    private fun setErrorView() {

    }

    private fun setFloatingCta() {
        // Without a CTA model, the floating CTA's visibility, tint, image and click handler are
        // all left untouched.
        activityViewModel.floatingCtaModel ?: return
        if (activityViewModel.isUserEligibleForFloatingCta) {
            binding.floatingCta.visibility = View.VISIBLE
        } else {
            binding.floatingCta.visibility = View.GONE
        }
        // parseColor takes a string such as "#RRGGBB" or "#AARRGGBB". SRC_ATOP tints the existing
        // background shape, so its outline is kept and only its colour changes.
        binding.floatingCta.background.setColorFilter(
            android.graphics.Color.parseColor(activityViewModel.floatingCtaModel?.solidColor),
            PorterDuff.Mode.SRC_ATOP
        )
        // The GIF takes priority over the static image. Its URL is the base URL, then the display
        // density, then "/" and the GIF name.
        if (!activityViewModel.floatingCtaModel?.gif.isNullOrEmpty()) {
            Glide.with(this).asGif()
                .load("${UrlConstants.APP_IMAGE_LOAD_URL}${
                    DeviceUtils.getDisplayDensity(context)
                }/${activityViewModel.floatingCtaModel?.gif}")
                .into(binding.floatingIV)
        } else {
            binding.floatingIV.loadUrl(activityViewModel.floatingCtaModel?.image)
        }

        binding.floatingCta.setOnClickListener {
            // The flag is set before the visibility value is published, so anything reacting to
            // that value can already read it.
            activityViewModel.clickFromFloatingCta = true
            activityViewModel.floatingCtaVisibilityObserver.value = true
        }
    }

    private fun setListeners() {
        if (activity != null && isAdded) {
            // Density stays at its default of 1.0 when the fragment is detached. It becomes 0.0 if
            // the display metrics cannot be reached.
            density = activity?.resources?.displayMetrics?.density?.toDouble() ?: 0.0
        }
        binding.parentLayout.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                shadowHandling()
                erTagHandling()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // A direction of 1 checks downward scrolling, so true is passed only when
                        // the list has reached its bottom.
                        if (!recyclerView.canScrollVertically(1)) {
                            // not able to scroll down
                            handleActiveChildViewForHeroBanner(true)
                        } else {
                            handleActiveChildViewForHeroBanner(false)
                        }
                        // The floating CTA shows while the list is dragged or settling and hides
                        // once scrolling comes to rest.
                        activityViewModel.hideFloatingCta()
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING ->
                        activityViewModel.showFloatingCta()
                }
            }
        })

        binding.searchBg.setOnClickListener(this)
        binding.erTagCl.setOnClickListener(this)
        binding.appInbox.setOnClickListener(this)
        // This fragment receives attach and detach events for every row of the feed list.
        binding.parentLayout.addOnChildAttachStateChangeListener(this)
    }

    private fun setSourceOrigin() {
        viewModel.sourceOrigin = activityViewModel.sourceOrigin
    }

    companion object {
        fun getTAG() = TAG
        fun newInstance(listener: HomeFragmentListener): UserFeedHomeFragment =
            UserFeedHomeFragment().apply {
                this.listener = listener
            }
    }
}
