package com.bralatro.timesprimeandroid.presentation.storyBanner

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.databinding.StoryBannerLayoutBinding
import com.bralatro.timesprimeandroid.databinding.StoryBannerOfferTileItemLayoutBinding
import com.bralatro.timesprimeandroid.models.bannerviewport.Banners
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.userfeed.home.HomeLifecycleListener
import com.bralatro.timesprimeandroid.userfeed.home.TimerLifeCycleComponent
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.views.CountDownTimerWithPause

import logging.Logger

/**
 * Holds one story-style banner carousel: a ViewPager2 of banners, a TabLayout of logo tiles kept
 * in sync with it, a single-segment progress view and a pausable timer that advances pages. It
 * reacts both to screen lifecycle events from timerLifeCycleComponent and to playback requests
 * from the pager adapter.
 */
class StoryBannerViewHolder(
    val binding: StoryBannerLayoutBinding,
    context: Context,
    private val callback: HeroBannerListener? = null,
    private val timerLifeCycleComponent: TimerLifeCycleComponent?
) : BaseViewHolder(binding.root, context), StoryBannerViewPagerAdapter.StoryPlaybackListener,
    HomeLifecycleListener {
    /**
     * Rebuilt for every selected page and set to null by clearTimer, so pause and resume calls on
     * a missing timer do nothing.
     */
    private var autoScrollTimer: CountDownTimerWithPause? = null
    private var adapter: StoryBannerViewPagerAdapter? = null
    /**
     * Replaced on every bind, even when the new list is null or empty, and read by the runnable,
     * the timer and the page callback to find sizes and per-banner durations.
     */
    internal var filteredBanners: ArrayList<Banners>? = null
    var moveToNextPageRunnable: Runnable? = null
    /**
     * Defaults to true; while false, page selections still report visits but do not restart the
     * timer or the progress view.
     */
    private var isAppBarExpanded: Boolean = true
    /**
     * The mediator and the callback are kept so a later bind can detach and unregister them before
     * new ones are attached; otherwise two of each would drive the same views.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Swaps the tile background and plays a scale animation on selection changes; tabs without a
     * custom view or without the logo layout are skipped silently.
     */
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            val tabView = tab?.customView ?: return
            val background = tabView.findViewById<ConstraintLayout>(R.id.offer_logo_cl) ?: return
            val // Load the animation
                    animation = AnimationUtils.loadAnimation(context, R.anim.scale_in_tv)
            background.startAnimation(animation)

            // To make the end state persist
            animation.fillAfter = true

            background.setBackground(
                ContextCompat.getDrawable(
                    BralaTroApplication.context,
                    R.drawable.story_banner_higilighted_tile_bg
                )
            )
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val tabView = tab?.customView ?: return
            val background = tabView.findViewById<ConstraintLayout>(R.id.offer_logo_cl) ?: return
            val // Load the animation
                    animation = AnimationUtils.loadAnimation(context, R.anim.scale_out_tv)
            background.startAnimation(animation)

            // To make the end state persist
            animation.fillAfter = true
            background.setBackground(
                ContextCompat.getDrawable(
                    BralaTroApplication.context,
                    R.drawable.story_banner_tile_bg
                )
            )

        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

    }

    /**
     * The listener is added once per holder, not per bind, and registering with the lifecycle
     * component is what routes onResume, onStop and onDestroy here.
     */
    init {
        binding.tlCategories.addOnTabSelectedListener(onTabSelectedListener)
        timerLifeCycleComponent?.registerActionHandler(this)
        // Advances one page from the current item; does nothing when filteredBanners is null.
        moveToNextPageRunnable = Runnable {
            val viewPagerBanners = binding.viewPager
            filteredBanners?.let {
                moveToNextStoryBanner(it.size, viewPagerBanners.currentItem)
            }
        }
    }

    /**
     * Guards onResume so repeated resumes do not restart the progress and timer; only onStop
     * clears it.
     */
    private var isStoryResumedState = false

    private fun clearTimer() {
        autoScrollTimer?.cancel()
        autoScrollTimer = null
    }

    /**
     * Positions at or past the adapter's banner count are ignored, so no visit is reported for
     * them.
     */
    private fun handleBannerChangeForCallback(position: Int, viewport: Viewports) {
        Logger.debug(TAG, "handleBannerChangeForCallback() position : $position")
        adapter?.let { adapter ->
            adapter.banners?.let { banners->
                if (position < banners.size) {
                    val bannerObj = banners[position]
                    handleBannerVisitCallback(viewport, position, bannerObj)
                }
            }
        }
    }

    private fun handleBannerVisitCallback(viewport: Viewports, position: Int, bannerObj: Banners) {
        Logger.debug(TAG, "onItemVisible() position : $position bannerId : ${bannerObj.id}")
        // The reported position is one-based: page 0 is sent as 1.
        callback?.bannerVisited(viewport, bannerObj, position + 1)
    }

    /**
     * The TabLayout's first child is the strip holding the tab views; each tab gets -30 px left
     * and right margins so neighbouring tiles overlap, and requestLayout applies the change.
     */
    private fun setTabsMargin(){
         for (i in 0 until binding.tlCategories.tabCount) {
            val tabViewGroup = binding.tlCategories.getChildAt(0) as ViewGroup
            val tabView = tabViewGroup.getChildAt(i)
            val layoutParams = tabView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(-30, 0, -30, 0)
            tabView.requestLayout()
        }
    }

    /**
     * When viewports is null or has no banners, only filteredBanners changes and the previous
     * adapter, tabs and callback stay in place.
     */
    fun bind(viewports: Viewports?) {
         val banners = viewports?.getNonNullableBannerList()
         filteredBanners = banners

        if (viewports != null && !banners.isNullOrEmpty() && banners.size>0) {

            tabLayoutMediator?.detach()
            pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
            val adapter = StoryBannerViewPagerAdapter(viewports, banners, callback,this)
            this.adapter = adapter
            binding.viewPager.adapter = adapter
            // Swiping is turned off, so pages change only through the timer, moveToNextStoryBanner
            // or tab selection through the mediator.
            binding.viewPager.isUserInputEnabled = false
            // The progress view has a single segment that is restarted for each page rather than
            // one segment per banner.
            binding.storiesPv.setStoriesCount(1)
            // The configurator runs once per tab when attach is called, inflating a tile into the
            // tab's view without adding it to a parent.
            tabLayoutMediator = TabLayoutMediator(binding.tlCategories, binding.viewPager) { tab, position ->
                val viewBinding = StoryBannerOfferTileItemLayoutBinding.inflate(
                    LayoutInflater.from(context), tab.view, false
                )
                tab.customView = viewBinding.root

                viewBinding.tvBannerTitle.text = this.adapter?.getItemTitle(position) ?: ""
                // A banner without an icon keeps its title but skips the image load.
                val imageUrl = this.adapter?.getItemIcon(position) ?: return@TabLayoutMediator

                context.resources.getDimension(R.dimen.dimen_6)

                viewBinding.ivBanner.loadUrl(imageUrl)

            }
            tabLayoutMediator?.attach()

            // Must follow attach, because the tab views exist only after the mediator has created
            // the tabs.
            setTabsMargin()

            val pageCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                // Each selection reports a visit, then restarts the timer and the progress view
                // with that banner's progressBarDuration, falling back to
                // DEFAULT_AUTO_SCROLL_DURATION when it is missing.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    handleBannerChangeForCallback(position, viewports)
                    if (isAppBarExpanded) {
                        checkAndScheduleTimer(position)
                        binding.storiesPv.setMinProgressForAll()
                        binding.storiesPv.setStoryDuration(
                            filteredBanners?.get(position)?.displayDetail?.progressBarDuration
                                ?: BralaTroConstants.DEFAULT_AUTO_SCROLL_DURATION
                        )
                        binding.storiesPv.startStories(0)
                    }
                }
            }
            pageChangeCallback = pageCallback
            binding.viewPager.registerOnPageChangeCallback(pageCallback)
        }
    }

    /**
     * Any earlier timer is cancelled first, so only one timer at a time can advance the pager.
     */
    fun checkAndScheduleTimer(position: Int) {
        clearTimer()

        // getOrNull makes an out-of-range position fall back to the default duration instead of
        // throwing.
        val autoScrollDuration =
            filteredBanners?.getOrNull(position)?.displayDetail?.progressBarDuration
                ?: BralaTroConstants.DEFAULT_AUTO_SCROLL_DURATION

        autoScrollTimer =
            object :
                CountDownTimerWithPause(autoScrollDuration, 1000, true) {
                // Advances from whatever page is current when the timer ends; an empty list is
                // skipped, which keeps the modulo below from dividing by zero.
                override fun onFinish() {
                    Logger.debug("TOm", "Timer 2 Finished")
                    val viewPagerBanners = binding.viewPager
                    filteredBanners?.takeIf { it.isNotEmpty() }?.let {
                        moveToNextStoryBanner(
                            it.size,
                            viewPagerBanners.currentItem
                        )
                    }
                }

                override fun onTick(millisUntilFinished: Long) {

                }
            }
        autoScrollTimer?.create()
    }

    /**
     * Wraps to the first page after the last, for example size 3 at position 2 gives (2 + 1) % 3 =
     * 0; bannersSize must be above zero or the modulo throws.
     */
    fun moveToNextStoryBanner(bannersSize: Int, bannerPosition: Int) {
        val nextPos = (bannerPosition + 1) % bannersSize
        binding.viewPager.setCurrentItem(nextPos)
    }

    companion object {
        private const val TAG = "StoryBannerViewHolder"
    }

    /**
     * Only the timer is released here; the listeners and the adapter remain attached to the views.
     */
    override fun onDestroy() {
        clearTimer()
    }

    override fun onPause() {

    }

    /**
     * Restarts the timer and progress for the page already shown, reading its duration the same
     * way page selection does.
     */
    override fun onResume() {
        Logger.debug("Tom","aaaaa ON_RESUME_CALLED")
        if(isStoryResumedState){
            return
        }
        checkAndScheduleTimer(binding.viewPager.currentItem)
        binding.storiesPv.setMinProgressForAll()
        binding.storiesPv.setStoryDuration(
            filteredBanners?.getOrNull(binding.viewPager.currentItem)?.displayDetail?.progressBarDuration
                ?: BralaTroConstants.DEFAULT_AUTO_SCROLL_DURATION
        )
        binding.storiesPv.startStories(0)
        isStoryResumedState = true
    }

    override fun onStart() {

    }

    /**
     * Resets progress and drops the timer, and clears the resumed flag so the next onResume starts
     * playback again.
     */
    override fun onStop() {
        Logger.debug("Tom","aaaaa ON_PAUSE_CALLED")

        binding.storiesPv.setMinProgressForAll()
        clearTimer()
        isStoryResumedState = false
    }

    /**
     * Called through the adapter's playback listener; the progress view and the timer are paused
     * together so they stay in step.
     */
    override fun pauseStory() {
        binding.storiesPv.pause()
        autoScrollTimer?.pause()
    }

    override fun resumeStory() {
        binding.storiesPv.resume()
        autoScrollTimer?.resume()
    }

    /**
     * Takes effect on the next page selection only; a timer that is already running is left alone.
     */
    fun setAppBarState(isExpanded: Boolean) {
        isAppBarExpanded = isExpanded
    }


}
