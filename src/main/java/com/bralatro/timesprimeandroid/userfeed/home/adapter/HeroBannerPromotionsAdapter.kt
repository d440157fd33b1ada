/*
 * Supplies the pages of a hero banner ViewPager, inflating one image page per banner and attaching
 * click and long-press handling to it. The host reports page changes through onPageSelected. It
 * first saves the resume point of a video page being left, then either plays the newly selected
 * video through VideoManager or, for other media, arms a one-shot Timer. That Timer posts a
 * runnable to the main thread to advance the pager, wrapping from the last page to the first. The
 * timer, the queued runnable, the video state and adapterNotActive are shared by the selection,
 * touch and lifecycle paths (onAdapterViewActive, onChildViewNotActiveInWindow, onViewDestroyed).
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.models.bannerviewport.Banners
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PromotionBannerViewHolder
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.loadUrlAsGif
import com.bralatro.timesprimeandroid.views.CustomAnimationViewPager
import com.bralatro.timesprimeandroid.views.VideoManager
import logging.Logger
import java.util.Timer
import java.util.TimerTask

/**
 * Also acts as the VideoManager callback, so a finished video and a tap on a playing video feed
 * back into paging and banner clicks.
 */
class HeroBannerPromotionsAdapter(
        private val context: Context,
        private val banners: ArrayList<Banners>?,
        private val bannerCallback: HeroBannerListener,
        private val viewPager: ViewPager?,
        private val viewHolder: PromotionBannerViewHolder?,
        private val childFragmentManager: FragmentManager?,
        private val viewportObj: Viewports?
) : PagerAdapter(), VideoManager.VideoManagerCallback {

    private val TAG = "HERO_BANNER_ADAPTER"
    private val inflater: LayoutInflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
    private val videoPlayerViewManager: VideoManager = VideoManager(context, this@HeroBannerPromotionsAdapter)
    /**
     * Starts true so that the first onAdapterViewActive call re-dispatches the current page
     * selection.
     */
    private var adapterNotActive = true
    /**
     * One-shot timer. It is replaced on every schedule and cancelled and nulled on page change, on
     * deactivation and on destroy.
     */
    var timer: Timer? = null
    private var isLongPressed: Boolean = false
    /**
     * Bound to the main looper because TimerTask.run executes on the Timer's own background
     * thread, and the pager must be moved on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Passes the pager's current item at run time, so the next page is computed from where the
     * pager is when the delay ends. It is nulled in onViewDestroyed so that later timer ticks post
     * nothing.
     */
    var moveToNextPageRunnable: Runnable? = Runnable {
        viewPager?.let {
            Logger.debug(TAG, "Runnable update ${it.currentItem}")
            scrollToNextItem(it.currentItem)
        }
    }

    /**
     * Pages are keyed by their own root view, since instantiateItem returns the view it added.
     */
    override fun isViewFromObject(view: View, objetc: Any): Boolean {
        Logger.debug(TAG, "isViewFromObject = : ${(view == objetc)}")
        return view == objetc
    }

    /**
     * Nothing is persisted, and restoreState ignores what it receives.
     */
    override fun saveState(): Parcelable? {
        Logger.debug(TAG, "saveState")
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        Logger.debug(TAG, "restoreState")
    }

    /**
     * Expects banners to be non-null whenever the pager asks for the count.
     */
    override fun getCount(): Int {
        Logger.debug(TAG, "PromotionAdapter : getCount size : ${banners!!.size}")
        return banners.size
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        Logger.debug(TAG, "PromotionAdapter : destroyItem position : $position")
        collection.removeView(view as View)
    }

    /**
     * Every media type currently gets an image page, and only GIF switches the loader. Video
     * playback is started later, from handleCurrentItemOnPageSelection, into the selected page's
     * view.
     */
    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        Logger.debug(TAG, "PromotionAdapter : instantiateItem Cur position : $position")
        lateinit var viewBanner: View
        banners?.let {
            if (position < it.size) {
                val bannerObj = it[position] ?: return@let
                val promotionType = bannerObj.mediaType ?: ""
                when {
                    promotionType == Banners.PromoType.IMAGE.toString() -> viewBanner = getImageView(view, position, bannerObj, false)
                    promotionType == Banners.PromoType.VIDEO.toString() -> viewBanner = getImageView(view, position, bannerObj, false)
                    promotionType == Banners.PromoType.GIF.toString() -> viewBanner = getImageView(view, position, bannerObj, true)
                    else -> viewBanner = getImageView(view, position, bannerObj, false)
                }
                // Replaces the tag getImageView set, so position 2 ends up tagged "BANNER_2".
                viewBanner.tag = (TAG_VIEW_PREFIX + position.toString())
                view.addView(viewBanner)
            }
        }
        return viewBanner
    }

    /**
     * Inflated with attachToRoot false because instantiateItem adds the view itself. The click
     * listener is set only when showCta is true, and it reports a 1-based position, e.g. page 0 is
     * reported as 1.
     */
    private fun getImageView(view: ViewGroup, position: Int, bannerObj: Banners, isGif: Boolean): View {
        Logger.debug(TAG, "Get Image View")
        val itemView = inflater.inflate(R.layout.promotion_sliding_image, view, false)
        val imageView = itemView.findViewById<View>(R.id.image) as ImageView
        if (isGif) {
            imageView.loadUrlAsGif(bannerObj.imageUrl)
        } else {
            imageView.loadUrl(bannerObj.imageUrl)
        }
        if (bannerObj.showCta == true) {
            imageView.setOnClickListener {
                Logger.debug(TAG, "onTouchEvent OnClick() isLongPressed : $isLongPressed")
                bannerCallback.bannerClicked(viewportObj, bannerObj, position + 1)
            }
        }
        this@HeroBannerPromotionsAdapter.setListenerForStopScrollOnLongPress(imageView)
        itemView.tag = "ANIMATED_VIEWPAGER_POSITION" + position
        return itemView
    }

    /**
     * Reports visits with the same 1-based position as clicks.
     */
    private fun handleBannerVisitCallback(position: Int, bannerObj: Banners) {
        bannerCallback.bannerVisited(viewportObj, bannerObj, position + 1)
    }

    /**
     * Reports the visit first. Playback or auto-scroll starts only if no other hero banner already
     * holds focus. Otherwise the adapter is marked inactive so a later onAdapterViewActive replays
     * the selection. Auto-scroll needs autoScroll true and more than one banner, because a single
     * page would just reselect itself.
     */
    private fun handleCurrentItemOnPageSelection(currentItemPosition: Int, currentView: View?, banners: ArrayList<Banners>) {
        if (currentItemPosition < banners.size) {
            banners.get(currentItemPosition)?.let { bannerObj ->
                handleBannerVisitCallback(currentItemPosition, bannerObj)
                if (!bannerCallback.isAlreadyOtherHeroBannerFocused(viewHolder?.itemView)) {
                    bannerCallback.setFocusedViewWithHeroBanner(viewHolder?.itemView)
                    if (Banners.PromoType.VIDEO.toString() == bannerObj.mediaType) {
                        videoPlayerViewManager.playResumeVideo(currentView, currentItemPosition, bannerObj.resumePosition, bannerObj.videoUrl, childFragmentManager)
                    } else {
                        viewportObj?.autoScroll?.takeIf { it == true }?.let {
                            if (banners.size > 1) {
                                scheduleTimerForAutoScroll()
                            }
                        }
                    }
                } else {
                    adapterNotActive = true
                }
            }
        }
    }

    /**
     * Runs only for a valid previous index that differs from the new one. The -2 passed from
     * onChildViewNotActiveInWindow never matches an index, so that call reduces to the range
     * check. A video stopped within the last 10 position units restarts from 0 next time. For
     * example, with duration 30000 a position of 29995 (at least 29990) stores 0, while 15000 is
     * stored as-is.
     */
    private fun handlePreviousItemOnPageSelection(lastPosition: Int, currentPosition: Int, banners: ArrayList<Banners>) {
        if (lastPosition >= 0 && lastPosition < banners.size && lastPosition != currentPosition) {
            banners.get(lastPosition)?.let {
                if (Banners.PromoType.VIDEO.toString() == it.mediaType) {
                    val totalDuration = videoPlayerViewManager.getVideoDuration()
                    val currentPos = videoPlayerViewManager.getCurrentVideoPosition()
                    if (currentPos > 0L && totalDuration > 0L && currentPos >= (totalDuration - 10)) {
                        it.resumePosition = 0L
                    } else {
                        it.resumePosition = currentPos
                    }
                    videoPlayerViewManager.stopVideo()
                }
            }
        }
    }

    /**
     * Nulling the runnable after removing it means any already-scheduled TimerTask finds nothing
     * to post.
     */
    fun onViewDestroyed() {
        Logger.debug(TAG, "onViewDestroyed")
        adapterNotActive = true
        timer?.cancel()
        timer = null
        moveToNextPageRunnable?.let { handler.removeCallbacks(it) }
        moveToNextPageRunnable = null
        videoPlayerViewManager.stopVideo()
    }

    /**
     * Treats the current page as the one being left, so its video position is saved and playback
     * stops. The runnable is not removed from the handler here, so a post that is already queued
     * can still run.
     */
    fun onChildViewNotActiveInWindow() {
        Logger.debug(TAG, "onParentViewDetached")
        adapterNotActive = true
        timer?.cancel()
        timer = null
        viewPager?.let { vp -> banners?.let { sliderArray -> handlePreviousItemOnPageSelection(vp.currentItem, -2, sliderArray) } }
    }

    /**
     * Works only when the pager is a CustomAnimationViewPager. It re-dispatches selection of the
     * current item to the pager's listener, then clears the flag so repeated calls do nothing
     * until something marks the adapter inactive again.
     */
    fun onAdapterViewActive() {
        Logger.debug(TAG, "onParentViewAttached , videoDetached : $adapterNotActive")
        if (adapterNotActive) {
            viewPager?.let { pager ->
                if (pager is CustomAnimationViewPager) {
                    pager.onPageChangeListener?.onPageSelected(pager.currentItem)
                }
            }
            adapterNotActive = false
        }
    }

    /**
     * Only an UP or CANCEL that ends a long press restarts auto-scroll, under the same autoScroll
     * and more-than-one-banner conditions as page selection.
     */
    private fun onTouchEvent(event: MotionEvent) {
        Logger.debug(TAG, "onTouchEvent event : $event")
        val action = event.action
        when (action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Logger.debug(TAG, "onTouchEvent ACTION_UP isLongPressed : $isLongPressed")
                if (isLongPressed) {
                    isLongPressed = false
                    viewportObj?.autoScroll?.takeIf { it == true }?.let {
                        banners?.let {
                            if (it.size > 1) {
                                scheduleTimerForAutoScroll()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * scrollToNextItem advances only if the pager still shows the finished video's page.
     */
    override fun onVideoFinished(position: Int) {
        scrollToNextItem(position)
    }

    /**
     * Resolves the banner from the pager's current item and forwards the click only when showCta
     * is true.
     */
    override fun onBannerClicked() {
        viewPager?.let { vp ->
            banners?.let { sliderArray ->
                sliderArray.get(vp.currentItem)?.takeIf { it.showCta == true }?.let { bannerObj ->
                    bannerCallback.bannerClicked(viewportObj, bannerObj, vp.currentItem + 1)
                }
            }
        }
    }

    /**
     * The pending timer is cancelled first, so a delay armed on the old page cannot advance the
     * new one. The previous page is handled before the current one, so the old video stops before
     * the new one starts.
     */
    fun onPageSelected(lastPosition: Int, currentPosition: Int, currentView: View?) {
        timer?.cancel()
        timer = null
        Logger.debug(TAG, "onPageSelected Cur position : $lastPosition New position : $currentPosition")

        banners?.let { sliderArray ->
            handlePreviousItemOnPageSelection(lastPosition, currentPosition, sliderArray)
            handleCurrentItemOnPageSelection(currentPosition, currentView, sliderArray)
        }
    }

    /**
     * Uses the viewport's value only when it is positive. Null or 0 falls back to the default,
     * while 5000 gives a 5000 ms Timer delay, with any fraction truncated by toLong.
     */
    private fun getScrollDuration(): Long {
        var duration: Number = BralaTroConstants.DEFAULT_AUTO_SCROLL_DURATION
        viewportObj?.let {
            it.autoScrollDuration?.takeIf { it > 0 }?.let {
                duration = it
            }
        }
        return duration.toLong()
    }

    /**
     * Creates a fresh Timer on each call and overwrites the field, so callers cancel the old one
     * first where they need to.
     */
    private fun scheduleTimerForAutoScroll() {
        Logger.debug(TAG, "Schedule timer")
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                Logger.debug(TAG, "onTimerFinished")
                moveToNextPageRunnable?.let {
                    handler.post(it)
                }
            }
        }, getScrollDuration())
    }

    /**
     * With 4 banners, position 1 goes to 2 and position 3 wraps to 0. With an empty list the bound
     * check skips the move. With one banner it reselects page 0.
     */
    private fun scrollToNextItem(position: Int) {
        viewPager?.let {
            if (it.currentItem == position) {
                var nextPosition = position + 1
                if (position == ((banners?.size ?: 0) - 1)) {
                    nextPosition = 0
                }
                if (nextPosition < (banners?.size ?: 0)) {
                    it.setCurrentItem(nextPosition, true)
                }
            }
        }
    }

    /**
     * Returning true consumes the long press, so the banner's click listener does not also fire on
     * release. The queued runnable is removed only when a timer exists.
     */
    private fun setListenerForStopScrollOnLongPress(view: View) {
        view.setOnLongClickListener {
            Logger.debug(TAG, "onTouchEvent onLongClick")
            isLongPressed = true
            timer?.let {
                it.cancel()
                moveToNextPageRunnable?.let {
                    handler.removeCallbacks(it)
                }
            }
            return@setOnLongClickListener true
        }
        // Returns false so the view's normal click and long-click detection still receives the
        // events.
        view.setOnTouchListener { view, event ->
            onTouchEvent(event)
            return@setOnTouchListener false
        }
    }

    companion object {
        /**
         * Prefix for the tags that instantiateItem puts on each page.
         */
        val TAG_VIEW_PREFIX = "BANNER_"
    }
}
