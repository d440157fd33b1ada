/*
 * Shows a vertical list of company offers in a RecyclerView and passes benefit and banner clicks
 * on to listeners supplied by the host. It also tracks which hero banner item is active, meaning a
 * row whose tag is a PromotionBannerViewHolder or VideoViewHolder. The host must call
 * setOfferList, setPrimeProfile and setBottomPadding before the view is created, because
 * setListAdapter copies them into a new adapter only during onCreateView. When scrolling settles,
 * on resume and when the fragment is shown, the active position is worked out and that child is
 * activated, after the previous one is deactivated. Pausing, hiding or detaching a child resets
 * the tracked position to -1.
 */
package com.bralatro.timesprimeandroid.userfeed.benefits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bralatro.timesprimeandroid.BaseFragment
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.databinding.FragmentBenefitsListBinding
import com.bralatro.timesprimeandroid.models.bannerviewport.Banners
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.models.userfeed.offer.CompanyOffers
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PromotionBannerViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.VideoViewHolder
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.utils.ViewLayoutUtils

import benefitlisting.BenefitListingPresenter
import benefitlisting.BenefitListingView

import java.util.concurrent.CopyOnWriteArrayList

import logging.Logger

class BenefitListingFragment : BaseFragment<BenefitListingPresenter, BenefitListingView>(),
    BenefitListingView, BenefitsListingAdapter.BenefitClickListener,
    RecyclerView.OnChildAttachStateChangeListener, HeroBannerListener {
    private val TAG = "BENEFIT_LIST_FRAG"
    private var bottomPadding: Int = 0
    private var offerListRV: RecyclerView? = null
    private lateinit var binding: FragmentBenefitsListBinding
    private var benefitClick: BenefitsListingAdapter.BenefitClickListener? = null
    private var dynamicBannerActions: BenefitsListingAdapter.BannerListener?=null
    private var listingAdapter: BenefitsListingAdapter? = null
    /**
     * Buffers offers until the adapter exists. setOfferList copies items into this list instead of
     * replacing it, so calls made after the view is created do not reach the adapter's
     * companyOffers.
     */
    private var filteredList: CopyOnWriteArrayList<CompanyOffers>? = CopyOnWriteArrayList()
    private var activeChildWithHeroBanner : View? = null
    /**
     * -1 means no banner is focused. Matching this value lets handleActiveChildViewForHeroBanner
     * skip re-activating the same position.
     */
    private var focusedHeroBannerItempPosition: Int = -1
    private var primeProfile: Int = 0



    /**
     * viewHandling must run before setListAdapter, because it assigns offerListRV. Without it, the
     * adapter would be built but silently never attached. The view is inflated from the
     * layoutInflater property, not the inflater parameter.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    )= FragmentBenefitsListBinding.inflate(layoutInflater,container,false).apply {
        binding = this
      viewHandling()
      setListAdapter()
        Logger.error("BenefitListingFragment onCreateView")

    }.root

    private fun clearAdapterItemsOnDestroyView() {
        // The adapter receives the focused hero banner view, which may be null, so it can release
        // it before the fragment's references are cleared.
        listingAdapter?.onViewDestroyed(activeChildWithHeroBanner)
        activeChildWithHeroBanner = null
        focusedHeroBannerItempPosition = -1
    }

    private fun setListAdapter() {
        if (isAdded) {
            // The fragment acts as all three listeners. primeProfile is copied only here, so a
            // later setPrimeProfile call does not update an existing adapter.
            listingAdapter = BenefitsListingAdapter(this, this, this).apply {
                primeProfile = this@BenefitListingFragment.primeProfile
            }
            Logger.debug(TAG, "TEST_LIST_OFFER setListAdapter() add offer list to listingAdapter?.companyOffers")
            listingAdapter?.companyOffers?.clear()
            listingAdapter?.companyOffers?.addAll(filteredList ?: CopyOnWriteArrayList())
            offerListRV?.adapter = listingAdapter

            // bottomPadding stays 0 unless setBottomPadding was called first.
            offerListRV?.setPadding(0, 0, 0, bottomPadding)
        }
    }

    private fun viewHandling() {
        offerListRV = binding.benefitsRv
        offerListRV?.addOnChildAttachStateChangeListener(this)
        // Re-evaluate the focused hero banner each time scrolling settles
        offerListRV?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if(newState==RecyclerView.SCROLL_STATE_IDLE) {
                    // canScrollVertically(1) returns false once the bottom is reached, so the
                    // utility is told it is at the end of the list.
                    if (!recyclerView.canScrollVertically(1)) {
                        handleActiveChildViewForHeroBanner(true)
                    }
                    else
                        handleActiveChildViewForHeroBanner(false)
                }
            }
        })
    }

    private fun handleActiveChildViewForHeroBanner(isEndOfList:Boolean) {
        offerListRV?.let {
            // requireActivity throws IllegalStateException when the fragment is detached. That
            // case is reported to Crashlytics instead of crashing.
            try {
                val position = ViewLayoutUtils.getCurrentActivePositionInRecyclerView(
                    requireActivity(),
                    isEndOfList, it,listingAdapter?.itemCount?:0
                )
                if(position==-1|| position==focusedHeroBannerItempPosition)
                    return
                if (it.layoutManager is LinearLayoutManager) {
                    // Adapter positions are converted to child indexes. For example, position 7
                    // with the first visible item at 5 gives child 2.
                    val activeChild = it.getChildAt(position-(it.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
                    // Non-banner rows neither move the focus nor record their position.
                    if (activeChild != null && (activeChild.tag is PromotionBannerViewHolder || activeChild.tag is VideoViewHolder)) {
                        focusedHeroBannerItempPosition = position
                        handleActiveViewForBanner(activeChild)
                    }
                }
            }catch (e: IllegalStateException){
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    override fun setFocusedViewWithHeroBanner(view: View?) {
        activeChildWithHeroBanner = view
    }

    override fun isAlreadyOtherHeroBannerFocused(view: View?): Boolean {
        // Returns true only when a different view holds focus. A null argument returns true while
        // any view is focused.
        return activeChildWithHeroBanner != null && activeChildWithHeroBanner !=view
    }

    private fun handleActiveViewForBanner(activeChild:View)
    {
        // The old banner is deactivated before the new one is activated, so at most one is active
        // through this path.
        handleLastActiveHeroBanner()
        listingAdapter?.onChildViewActiveInWindow(activeChild)

    }

    private fun handleLastActiveHeroBanner()
    {
        activeChildWithHeroBanner?.let {
            listingAdapter?.onChildViewNotActiveInWindow(it)
        }
        activeChildWithHeroBanner=null

    }

    override fun getViewInterface() = this
    override fun getPresenter() = BenefitListingPresenter()

    fun setOfferList(filteredList: CopyOnWriteArrayList<CompanyOffers>) {
        Logger.debug(TAG, "TEST_LIST_OFFER setOfferList() add offer list to filteredList")
        this.filteredList?.clear()
        this.filteredList?.addAll(filteredList)
    }

    fun setBenefitClick(benefitClick: BenefitsListingAdapter.BenefitClickListener) {
        this.benefitClick = benefitClick
    }

    fun setHeroBannerClick(dynamicBannerActions: BenefitsListingAdapter.BannerListener) {
        this.dynamicBannerActions = dynamicBannerActions
    }

    override fun onBenefitClick(offersDTO: OffersDTO,transitionV: View) {
        benefitClick?.onBenefitClick(offersDTO,transitionV)
    }

    fun setBottomPadding(bottomPadding: Int?) {
        // A null value falls back to 116.
        this.bottomPadding = bottomPadding ?: 116
    }

    override fun bannerClicked(viewport: Viewports?, banner: Banners?,bannerPosition: Int) {
        dynamicBannerActions?.bannerClicked(viewport, banner,bannerPosition)
    }

    override fun bannerVisited(viewport: Viewports?, banner: Banners?,bannerPosition: Int) {
        dynamicBannerActions?.bannerVisited(viewport, banner,bannerPosition)
    }

    fun handleShowHideFragment(isVisibleToUser:Boolean) {
        if(isVisibleToUser){
            handleActiveChildViewForHeroBanner(false)
        }else{
            focusedHeroBannerItempPosition=-1
            handleLastActiveHeroBanner()
        }
    }
    fun setPrimeProfile(userPrimeProfile: Int) {
        this.primeProfile=userPrimeProfile
    }

    override fun onChildViewAttachedToWindow(view: View) {
    }


    override fun onChildViewDetachedFromWindow(view: View) {
        // Any detach clears the focused position, so the next evaluation can re-activate even the
        // same position.
        focusedHeroBannerItempPosition = -1
        listingAdapter?.onChildViewNotActiveInWindow(view)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cleanup runs in onDestroy, not onDestroyView, after super.onDestroy.
        clearAdapterItemsOnDestroyView()
    }

    override fun onPause() {
        super.onPause()
        focusedHeroBannerItempPosition = -1
        handleLastActiveHeroBanner()
    }

    override fun onResume() {
        super.onResume()
        handleActiveChildViewForHeroBanner(false)
    }

}
