/*
 * Builds a paging image carousel inside a container supplied by the caller and runs it for its
 * whole life. An ImageViewPagerHolderBuilder collects the options, and build() passes it to the
 * private constructor. The init block copies those options, inflates and attaches the layout,
 * registers this object as the page listener and installs an adapter. The pager is chosen once by
 * shouldUseViewPagerOne: ViewPager when true, ViewPager2 otherwise. Auto-scroll runs as a chain: a
 * one-shot Timer posts moveToNextPageRunnable to the main thread, the runnable advances one page,
 * and the resulting onPageSelected schedules the next Timer. The host should forward onPause,
 * onResume and onDestroy so the timer stops and restarts with the screen.
 */
package com.bralatro.timesprimeandroid.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.databinding.LayoutImageViewPagerBinding
import com.bralatro.timesprimeandroid.utils.gone
import com.bralatro.timesprimeandroid.utils.visible
import logging.Logger
import java.util.Timer
import java.util.TimerTask

/**
 * Implements both pager listener types so one object can watch whichever pager is active. The
 * onPageSelected override below serves both types. The other ViewPager.OnPageChangeListener
 * methods are met by the same-signature open methods inherited from
 * ViewPager2.OnPageChangeCallback.
 */
class ImageViewPagerHolder private constructor(builder: ImageViewPagerHolderBuilder) :
    ViewPager2.OnPageChangeCallback(),
    ViewPager.OnPageChangeListener,
    ImagePagerAdapter.PagerInstantiatedListener {

    private val TAG = "ImagerViewPagerHolder"

    private lateinit var inflater: LayoutInflater
    /**
     * Assigned in setUpViewPager during init, so every public member can read it once construction
     * finishes.
     */
    private lateinit var binding: LayoutImageViewPagerBinding

    /**
     * Holds only the pending countdown. Each schedule creates a new Timer with its own thread,
     * after first cancelling the previous Timer.
     */
    private var autoScrollTimer: Timer? = null

    private var viewPagerOneAdapter: ImagePagerAdapter? = null
    private var viewPagerTwoAdapter: ImageViewPagerAdapter? = null

    /**
     * Fixed before setUpViewPager runs. Most methods branch on it, so the other pager and its
     * adapter field stay unused.
     */
    private var shouldUseViewPagerOne: Boolean = false

    /**
     * Tied to the main looper because Timer callbacks run on the timer's background thread, while
     * pager changes must run on the UI thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Nullable so that onDestroy can drop it; a timer tick that fires afterwards finds null and
     * posts nothing. It passes the pager's own current item, so the equality check in
     * scrollToNextItem always holds for this caller.
     */
    var moveToNextPageRunnable: Runnable? = Runnable {
        if (shouldUseViewPagerOne) {
            val binding: LayoutImageViewPagerBinding = binding
            val viewPager: ViewPager = binding.viewPagerOne
            Logger.debug(TAG, "Runnable update " + viewPager.currentItem)
            scrollToNextItem(viewPager.currentItem)
        } else {
            val binding: LayoutImageViewPagerBinding = binding
            val viewPager: ViewPager2 = binding.viewPagerTwo
            Logger.debug(TAG, "Runnable update " + viewPager.currentItem)
            scrollToNextItem(viewPager.currentItem)
        }
    }
    private val context: Context
    private val container: ViewGroup
    private val imageItemList: ArrayList<ImageItem>

    private val imageViewPagerCallback: ImageViewPagerCallback?
    private val isAutoScrollEnabled: Boolean
    /**
     * Receives the builder's isPagerSwipeEnabled value and is applied only as ViewPager2's
     * isUserInputEnabled.
     */
    private val isPagerSwipeDisabled: Boolean
    private val isIndicatorEnabled: Boolean
    private val indicatorType: IndicatorType
    private val autoScrollDurationInMs: Long

    private val imageBgDrawable: Drawable?

    private val imageScaleType: ImageView.ScaleType

    private val cornerRadius: Int

    private val roundCornerType: RoundedCornerImageView.ImageRoundCornerType

    private val viewPagerImageViewType: ImageViewPagerAdapter.ViewPagerImageViewType

    /**
     * Restarts the auto-scroll countdown. It cancels any pending timer and then, if auto-scroll is
     * enabled, schedules one run after autoScrollDurationInMs; schedule with only a delay does not
     * repeat. It is called on each page selection, on adapter instantiation and in onResume, so a
     * manual swipe resets the full delay. For example, with 3000 ms, a swipe at 2500 ms moves the
     * next automatic step to 3000 ms after the swipe.
     */
    private fun checkAndScheduleTimer() {
        Logger.debug(TAG, "checkAndScheduleTimer() called isAutoScrollEnabled : isAutoScrollEnabled")
        clearTimer()
        if (isAutoScrollEnabled) {
            Timer().also { autoScrollTimer = it }.schedule(object : TimerTask() {
                override fun run() {
                    Logger.debug(TAG, "autoScrollTimer : onTimeTick")
                    moveToNextPageRunnable?.let { handler.post(it) }
                }
            }, autoScrollDurationInMs)
        }
    }

    /**
     * Cancelling a null or finished timer does nothing, so this can run in any state, and clearing
     * the field lets the next schedule start fresh.
     */
    private fun clearTimer() {
        Logger.debug(TAG, "clearTimer() called")
        autoScrollTimer?.cancel()
        autoScrollTimer = null
    }

    /**
     * Set the page changed callback to listen for the swipe event independently of any other ViewPager API used.
     * All the pages changes and its state will be routed to this callback.
     */
    private fun registerPageChangeListenerCallback() {
        Logger.debug(TAG, "registerPageChangeListenerCallback() called")
        // ViewPager takes an added listener, while ViewPager2 takes a registered callback;
        // onDestroy undoes whichever of the two was made here.
        if (shouldUseViewPagerOne) {
            val binding: LayoutImageViewPagerBinding = binding
            val viewPager: HeightWrappingViewPager = binding.viewPagerOne
            viewPager.addOnPageChangeListener(this)
        } else {
            val binding: LayoutImageViewPagerBinding = binding
            val viewPager: ViewPager2 = binding.viewPagerTwo
            viewPager.registerOnPageChangeCallback(this)
        }
    }

    /**
     * Scroll to next page of view pager, if reached last item, then scroll to first item.
     *
     * @param currentPosition current position of view pager
     */
    private fun scrollToNextItem(currentPosition: Int) {
        Logger.debug(TAG, "scrollToNextItem() called, currentPosition : $currentPosition")
        if (shouldUseViewPagerOne) {
            val binding: LayoutImageViewPagerBinding = binding
            val viewPager: ViewPager = binding.viewPagerOne
            // Moves only if the pager still shows the page the caller saw, so a caller that passes
            // a stale position causes no scroll.
            if (viewPager.currentItem == currentPosition) {
                //  Start scrolling from beginning once reached end
                val newPosition: Int = if (currentPosition == imageItemList.size - 1) 0 else currentPosition + 1

                //  Scroll to next item
                Logger.debug(TAG, "scrollToNextItem() , newPosition : $newPosition")
                // newPosition wraps around. With 4 images, position 3 gives 0 and position 1 gives
                // 2. With an empty list, size - 1 is -1, so position 0 gives 1, which fails this
                // bound, and nothing scrolls.
                if (newPosition < imageItemList.size) {
                    viewPager.setCurrentItem(newPosition, true)
                }
            }
        } else {
            val binding: LayoutImageViewPagerBinding = binding
            val viewPager: ViewPager2 = binding.viewPagerTwo
            if (viewPager.currentItem == currentPosition) {
                //  Start scrolling from beginning once reached end
                val newPosition: Int = if (currentPosition == imageItemList.size - 1) 0 else currentPosition + 1

                //  Scroll to next item
                Logger.debug(TAG, "scrollToNextItem() , newPosition : $newPosition")
                // Same wrap and bound as the ViewPager branch. A smooth setCurrentItem that
                // changes the page raises onPageSelected, which schedules the next tick.
                if (newPosition < imageItemList.size) {
                    viewPager.setCurrentItem(newPosition, true)
                }
            }
        }
    }

    /**
     * Set the adapter and the indicator of the view pager in use.
     */
    private fun setAdapter() {
        Logger.debug(TAG, "setAdapter() called")
        // Only the ViewPager adapter receives this holder as PagerInstantiatedListener, so
        // onPagerAdapterInstantiated serves only that branch. The ViewPager2 adapter instead
        // receives the callback, the background, the corner settings and the image view type
        // directly.
        if (shouldUseViewPagerOne) {
            val binding: LayoutImageViewPagerBinding = binding
            val viewPager: HeightWrappingViewPager = binding.viewPagerOne
            viewPagerOneAdapter = ImagePagerAdapter(
                context, viewPager, imageScaleType, imageItemList,
                this,
            )
            binding.viewPagerOne.adapter = viewPagerOneAdapter
        } else {
            val borderRadius: Int = cornerRadius
            viewPagerTwoAdapter =
                ImageViewPagerAdapter(
                    imageItemList, imageViewPagerCallback, imageScaleType,
                    imageBgDrawable, borderRadius, roundCornerType, viewPagerImageViewType
                )
            binding.viewPagerTwo.adapter = viewPagerTwoAdapter
        }

        //  Initialize indicator
        if (isIndicatorEnabled) {
            // Binds only the indicator that belongs to the active pager and hides the other, so at
            // most one indicator is visible.
            if (shouldUseViewPagerOne) {
                binding.indicator1.setViewPager(binding.viewPagerOne)
                binding.indicator1.visible()
                binding.indicator2.gone()
            } else {
                binding.indicator2.setViewPager(binding.viewPagerTwo)
                binding.indicator2.visible()
                binding.indicator1.gone()
            }
        } else {
            binding.indicator2.gone()
            binding.indicator1.gone()
        }
    }

    /**
     * Inflate the layout and set up the view pager in use.
     */
    private fun setUpViewPager() {
        Logger.debug(TAG, "setUpViewPager() called ")
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with attachToRoot false and then calling addView below attaches the root
        // exactly once.
        binding = LayoutImageViewPagerBinding.inflate(inflater, container, false)
        // Only the active pager is made visible; this step does not touch the other pager.
        if (shouldUseViewPagerOne) {
            binding.viewPagerOne.visible()
        } else {
            binding.viewPagerTwo.visible()
        }

        container.addView(binding.root)
        if (shouldUseViewPagerOne.not()) {
            binding.viewPagerTwo.isUserInputEnabled = isPagerSwipeDisabled
        }

        // Register the page change listener and set the adapter.
        registerPageChangeListenerCallback()
        // Listener registration comes before setAdapter, so page events raised while the adapter
        // is installed already reach this holder.
        setAdapter()
    }

    /**
     * Reads the live item of the active pager. The binding is always inflated by the time this is
     * readable, because init has already run.
     */
    val currentPosition: Int
        get() {
            return if (shouldUseViewPagerOne) {
                binding.viewPagerOne.currentItem
            } else {
                binding.viewPagerTwo.currentItem
            }
        }

    /**
     * Call this once, when the host goes away. Removing pending posts and nulling the runnable
     * stops auto-scroll even if a tick is already queued. After this, onResume can still schedule
     * a timer, but its tick posts nothing.
     */
    fun onDestroy() {
        Logger.debug(TAG, "onDestroy() called")
        moveToNextPageRunnable?.let { handler.removeCallbacks(it) }
        moveToNextPageRunnable = null

        //  Unregister the page change callback.
        if (shouldUseViewPagerOne.not()) {
            // Mirrors registerPageChangeListenerCallback for the same pager, so listeners are
            // removed from the pager they were added to.
            binding.viewPagerTwo.unregisterOnPageChangeCallback(this)
        } else {
            binding.viewPagerOne.removeOnPageChangeListener(this)
        }
        clearTimer()
    }

    /**
     * Serves both pager types, since each declares onPageSelected(Int). Rescheduling here keeps
     * auto-scroll going. It also runs after user swipes and setSelection, and each of those
     * restarts the delay.
     */
    override fun onPageSelected(position: Int) {
        Logger.debug(TAG, "onPageSelected() called, Position : $position")
        super.onPageSelected(position)
        checkAndScheduleTimer()
        imageViewPagerCallback?.onPageSelected(position)
    }

    /**
     * Called by ImagePagerAdapter through PagerInstantiatedListener. It starts the first countdown
     * and reports page 0 to the callback as the initial selection.
     */
    override fun onPagerAdapterInstantiated() {
        checkAndScheduleTimer()
        imageViewPagerCallback?.onPageSelected(0)
    }

    /**
     * Stops only the timer; the runnable and the listeners stay in place, so onResume restarts the
     * full delay from zero.
     */
    fun onPause() {
        Logger.debug(TAG, "onPause() called")
        clearTimer()
    }

    fun onResume() {
        Logger.debug(TAG, "onResume() called")
        checkAndScheduleTimer()
    }

    /**
     * Does nothing for positions outside 0 to size - 1; with 5 images, for example, both 5 and -1
     * are ignored. The move is smooth and, when it changes the page, restarts the timer through
     * onPageSelected.
     */
    fun setSelection(position: Int) {
        if (position >= 0 && position < imageItemList.size) {
            val adapter = if (shouldUseViewPagerOne) viewPagerOneAdapter else viewPagerTwoAdapter
            if (adapter != null) {
                if (shouldUseViewPagerOne) {
                    binding.viewPagerOne.setCurrentItem(position, true)
                } else {
                    binding.viewPagerTwo.setCurrentItem(position, true)
                }
            }
        }
    }

    /**
     * ImageItem with ImageName parameters needs to be implemented by the model while sending it as a parameter.
     */
    interface ImageItem {
        /**
         * The only thing the holder requires of each list element; the list itself is passed
         * unchanged to whichever adapter is in use.
         */
        val imageName: String?
    }

    /**
     * Image viewPager callback.
     */
    interface ImageViewPagerCallback {
        /**
         * Passed to the ViewPager2 adapter in setAdapter. This holder calls onPageSelected on each
         * selection and on adapter instantiation.
         */
        fun onPageClicked(position: Int)
        fun onPageSelected(position: Int)
    }

    enum class IndicatorType {
        DOT
    }

    /**
     * Collects options through fluent setters that each return this. Its properties are readable
     * but privately settable. init reads them once, so setter calls made after build() do not
     * change a built holder.
     */
    class ImageViewPagerHolderBuilder constructor(
        val context: Context,
        val container: ViewGroup,
        val imageItemList: ArrayList<ImageItem>,
    ) {
        var imageViewPagerCallback: ImageViewPagerCallback? = null
            private set

        var isAutoScrollEnabled: Boolean = false
            private set

        /**
         * The default false selects ViewPager2.
         */
        var shouldUseViewPagerOne: Boolean = false
            private set

        var isIndicatorEnabled: Boolean = true
            private set

        var indicatorType: IndicatorType = IndicatorType.DOT
            private set

        /**
         * Takes effect only when auto-scroll is enabled; it is the delay between automatic page
         * moves.
         */
        var autoScrollDurationInMs: Long = BralaTroConstants.DEFAULT_AUTO_SCROLL_DURATION
            private set

        /**
         * The default true leaves swiping on; the value is applied only to ViewPager2.
         */
        var isPagerSwipeEnabled: Boolean = true
            private set

        var imageBgDrawable: Drawable? = null
            private set

        var imageScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_XY
            private set

        var cornerRadius: Int = 0
            private set

        /**
         * Without a call to setImageRoundedCorners, the corner type stays CORNER_NONE with radius
         * 0. Calling it without a type gives CORNER_ALL.
         */
        var roundCornerType: RoundedCornerImageView.ImageRoundCornerType = RoundedCornerImageView.ImageRoundCornerType.CORNER_NONE
            private set

        /**
         * Passed only to the ViewPager2 adapter.
         */
        var viewPagerImageViewType: ImageViewPagerAdapter.ViewPagerImageViewType = ImageViewPagerAdapter.ViewPagerImageViewType.ROUNDED
            private set

        /**
         * Set the callback for page clicks and page selection.
         */
        fun setImageViewPagerCallback(imageViewPagerCallback: ImageViewPagerCallback): ImageViewPagerHolderBuilder {
            this.imageViewPagerCallback = imageViewPagerCallback
            return this
        }

        /**
         * Enable auto scroll for view pager.
         *
         * By default, auto scroll will be disabled.
         *
         * @param autoScrollDurationInMs Auto scroll duration in milliseconds.
         */
        fun setAutoScrollEnabled(
            isAutoScrollEnabled: Boolean,
            autoScrollDurationInMs: Long = BralaTroConstants.DEFAULT_AUTO_SCROLL_DURATION,
        ): ImageViewPagerHolderBuilder {
            this.isAutoScrollEnabled = isAutoScrollEnabled
            this.autoScrollDurationInMs = autoScrollDurationInMs
            return this
        }

        fun setShouldUseViewPagerOne(shouldUseViewPagerOne: Boolean): ImageViewPagerHolderBuilder {
            this.shouldUseViewPagerOne = shouldUseViewPagerOne
            return this
        }

        /**
         * Enable or disable the page indicator.
         */
        fun setIndicatorEnabled(
            isIndicatorEnabled: Boolean,
            indicatorType: IndicatorType = IndicatorType.DOT,
        ): ImageViewPagerHolderBuilder {
            this.isIndicatorEnabled = isIndicatorEnabled
            this.indicatorType = indicatorType
            return this
        }

        fun setPagerSwipeEnabled(isPagerSwipeEnabled: Boolean): ImageViewPagerHolderBuilder {
            this.isPagerSwipeEnabled = isPagerSwipeEnabled
            return this
        }

        /**
         * Set the background drawable of the images.
         */
        fun setImageBgDrawable(imageBgDrawable: Drawable?): ImageViewPagerHolderBuilder {
            this.imageBgDrawable = imageBgDrawable
            return this
        }

        /**
         * Set ImageView scale type.
         * By default, FIT_XY will be selected.
         */
        fun setImageScaleType(imageScaleType: ImageView.ScaleType): ImageViewPagerHolderBuilder {
            this.imageScaleType = imageScaleType
            return this
        }

        /**
         * Set ImageView rounded corner.
         * By default, CORNER_ALL will be used as the corner type.
         *
         * @param cornerRadius : Corner radius
         */
        fun setImageRoundedCorners(
            cornerRadius: Int,
            roundCornerType: RoundedCornerImageView.ImageRoundCornerType = RoundedCornerImageView.ImageRoundCornerType.CORNER_ALL,
        ): ImageViewPagerHolderBuilder {
            this.cornerRadius = cornerRadius
            this.roundCornerType = roundCornerType
            return this
        }

        fun setViewPagerImageViewType(viewPagerImageViewType: ImageViewPagerAdapter.ViewPagerImageViewType): ImageViewPagerHolderBuilder {
            this.viewPagerImageViewType = viewPagerImageViewType
            return this
        }

        /**
         * Each call constructs a new holder, which inflates another layout and adds it to the
         * container, so calling build twice shows two carousels.
         */
        fun build(): ImageViewPagerHolder {
            return ImageViewPagerHolder(this)
        }

    }

    /**
     * Runs after all the property initializers above it, so TAG, handler and
     * moveToNextPageRunnable already exist. Each option must be assigned before setUpViewPager,
     * which reads them.
     */
    init {
        context = builder.context
        container = builder.container
        imageItemList = builder.imageItemList
        imageViewPagerCallback = builder.imageViewPagerCallback
        isAutoScrollEnabled = builder.isAutoScrollEnabled
        isPagerSwipeDisabled = builder.isPagerSwipeEnabled
        isIndicatorEnabled = builder.isIndicatorEnabled
        indicatorType = builder.indicatorType
        autoScrollDurationInMs = builder.autoScrollDurationInMs

        imageBgDrawable = builder.imageBgDrawable

        imageScaleType = builder.imageScaleType

        cornerRadius = builder.cornerRadius
        roundCornerType = builder.roundCornerType

        viewPagerImageViewType = builder.viewPagerImageViewType

        // Assigned before setUpViewPager because visibility, listener registration, adapter choice
        // and indicator binding all branch on it.
        shouldUseViewPagerOne = builder.shouldUseViewPagerOne
        Logger.debug(
            TAG, "init{} called, imageItemList : $imageItemList , isAutoScrollEnabled : $isAutoScrollEnabled " +
                ", imageViewPagerCallback : $imageViewPagerCallback " +
                ", autoScrollDurationInMs : $autoScrollDurationInMs"
        )

        // Initialize the view pager.
        setUpViewPager()
    }
}
