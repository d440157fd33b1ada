/*
 * Plays a full-screen sequence of stories handed in through the launching intent, rendering each
 * one as a video, an image or a text card with up to three call-to-action buttons. onCreate reads
 * the extras, then viewHandling picks the starting story, sets up the segmented progress view and
 * renders it. After that the shared counter index is moved by taps on the left and right halves
 * and by the progress view's onNext/onPrev callbacks, and viewTypeWiseHandling re-renders after
 * each move. Video plays through the Slike player, whose onStatus callbacks start or pause the
 * progress bar, while onPause/onResume save and restore the video position. CTA links on the
 * listed hosts are parsed into deep links that open another screen or finish with a result code,
 * other hosts open in a browser, and analytics events are fired on view, navigation, CTA click and
 * close.
 */
package com.bralatro.timesprimeandroid.stories

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleObserver
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.LoginSourceType
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.BlackListedVariantSlot
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.data.model.TPXArchive
import com.bralatro.timesprimeandroid.data.response.ReadStoriesResponse
import com.bralatro.timesprimeandroid.databinding.ActivityStoriesBinding
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.CodeDetailResponse
import com.bralatro.timesprimeandroid.models.DeeplinkType
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.StoryData
import com.bralatro.timesprimeandroid.models.story.CtaList
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.offerDetails.OfferDetailsFragment
import com.bralatro.timesprimeandroid.presentation.mysteryOffer.MysteryOfferActivity
import com.bralatro.timesprimeandroid.presentation.slike.SlikePlayerActivity
import com.bralatro.timesprimeandroid.presentation.tpxarchives.TPXArchiveListingActivity
import com.bralatro.timesprimeandroid.referral.ReferralAndRewardFlowActivity
import com.bralatro.timesprimeandroid.savingsLedgerV2.NewSavingsActivity
import com.bralatro.timesprimeandroid.userfeed.benefits.BenefitsSearchActivity
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.DeeplinkUtil
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.LiveDataUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.StoryUtils
import com.bralatro.timesprimeandroid.views.ErrorBottomSheet
import benefitlisting.BenefitListingPresenter
import benefitlisting.BenefitListingView
import app.callbacks.UserDetailsListener
import app.callbacks.VariantCheckCallback
import com.google.android.gms.common.util.CollectionUtils
import dagger.hilt.android.AndroidEntryPoint
import `in`.slike.player.v3.SlikePlayer2
import `in`.slike.player.v3core.ConfigLoader
import `in`.slike.player.v3core.IMediaStatus
import `in`.slike.player.v3core.K
import `in`.slike.player.v3core.Status
import `in`.slike.player.v3core.configs.MediaConfig
import `in`.slike.player.v3core.ui.RenderingObjects
import `in`.slike.player.v3core.utils.Pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.apache.commons.lang3.StringUtils
import java.util.Locale

/**
 * Hilt-injected activity that is also the progress view's listener (onNext, onPrev, onComplete)
 * and the Slike player's status listener (onStatus), so both components drive story changes
 * through callbacks into this class.
 */
@AndroidEntryPoint
class StoriesActivity : Hilt_StoriesActivity<BenefitListingPresenter, BenefitListingView>(),
    BenefitListingView,
    StoriesProgressView.StoriesProgressListener, IMediaStatus, LifecycleObserver {
    /**
     * Set in onCreate before any other method runs; every view access below assumes onCreate has
     * completed.
     */
    private lateinit var binding: ActivityStoriesBinding
    /**
     * Null when the STORIES_DATA extra is missing; every size check below then falls back to 0, so
     * nothing is rendered and the progress view gets zero segments.
     */
    private var storyList: ArrayList<StoryData>? = null
    /**
     * Taken from the intent, then replaced by a successful getUserDetails call or by the payment
     * result. It is attached to every analytics event and forwarded to the flows opened from deep
     * links.
     */
    private var userDetailsResponse: GetUserDetailsResponse? = null

    /**
     * Index of the story on screen, starting at mCanvasIndex or the first unread story. It can
     * reach storyList.size after advancing past the last story, and viewTypeWiseHandling and
     * startStoryProgress treat that value as out of range and do nothing.
     */
    private var counter = 0
    /**
     * Segment length in milliseconds for image and text stories, and for a video whose player
     * reports state 9; a video that loads replaces it with the player's reported duration.
     */
    private var defaultStoryTime: Long = 5000
    /**
     * True while the current story is a video. It gates onStatus, pausing and resuming the player
     * on long press, and the video branch of playMediaInFG/pauseMediaInBG. It is cleared whenever
     * the story changes and set again only by the video render branch.
     */
    private var videoRunning = false
    /**
     * Reset to false at the start of each render and set true once the image load finishes or
     * fails, a text story is shown, or a fresh video reports state 42.
     */
    private var mediaLoaded = false
    /**
     * Set by the long-click listeners so the ACTION_UP handler knows it must resume. A plain tap
     * leaves it false, so lifting the finger after a tap does not resume anything.
     */
    private var longPressed = false
    /**
     * Latest playback position reported by onStatus for the current video; pauseMediaInBG copies
     * it into videoPositionOnBG.
     */
    private var videoPosition: Long = 0
    /**
     * Position saved when the activity is paused. When it is above zero, the next state 42 seeks
     * there and resumes the bar instead of restarting it. It is reset to 0 whenever a video story
     * is rendered or the counter moves in onNext/onPrev.
     */
    private var videoPositionOnBG: Long = 0
    private var mediaConfig: MediaConfig? = null
    /**
     * Delayed video restart launched by playMediaInFG. It is cancelled in onPause and before a new
     * one is launched, so at most one restart is pending.
     */
    private var resumeJob: Job? = null
    /**
     * Set the first time the progress view is started and not cleared anywhere in this class.
     * pauseMediaInBG and playMediaInFG do nothing while it is false, so the first onResume after
     * onCreate leaves the player and the bar alone.
     */
    private var progressStarted = false
    /**
     * Current story id as text, or "" when the id is null; used in analytics and as the "stories_"
     * source origin in startOfferDetail.
     */
    private var currentCampaignID: String = ""
    /**
     * "video", "image" or "text", set by the render branch; "" until the first story is rendered,
     * so an early close event reports an empty media type.
     */
    private var mediaType: String = ""
    /**
     * Maps each story's messageId to whether it has been shown in this session.
     * fillAllUnseenStories seeds every key with false and rendering flips it to true. Stories with
     * a null messageId all share the "" key and so count once.
     */
    private var readStoryMap = HashMap<String, Boolean>()
    /**
     * Fragment added by startOdp1Flow. That method checks it so the fragment is not added twice,
     * and the payment result pushes new user details into it while it is attached.
     */
    var offerDetailFragment: OfferDetailsFragment? = null

    /**
     * When true, a back press takes the default path and resumes story media instead of closing
     * the stories; onBackPressed resets it to false.
     */
    var secondaryDetailFragmentOpened = false;

    /**
     * Story index requested by the caller through M_CANVAS_INDEX; -1 means no request, so the
     * first unread story is chosen instead.
     */
    private var mCanvasIndex = -1

    /**
     * dataHandling must run before viewHandling, because choosing the start index and sizing the
     * progress view both read storyList and mCanvasIndex, which are loaded there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dataHandling()
        viewHandling()
    }

    /**
     * Close button: fires the story-cross event with the current story, its media type and how
     * many stories were shown, then finishes. crossClick repeats this logic for the back key.
     */
    private fun crossHandling() {
        binding.storyCrossIv.setOnClickListener { v: View? ->
            val storyCeverTap = HashMap<String, Any?>()
            storyCeverTap[getString(R.string.ct_type)] = "story"
            storyCeverTap[getString(R.string.ct_story_name)] = currentCampaignID
            storyCeverTap[getString(R.string.ct_media_type)] = mediaType
            storyCeverTap[getString(R.string.ct_story_no)] = getReadStoryCount()
            CommonEvent.fireClevertapEvent(
                this,
                getString(R.string.ct_story_cross),
                storyCeverTap,
                userDetailsResponse
            )
            finish()
        }
    }

    /**
     * Counts the true entries of readStoryMap, so one story with a null messageId counts once. For
     * example, {a=true, b=false, c=true} gives "2".
     */
    private fun getReadStoryCount(): String {
        var readStory = 0
        for ((_, value) in readStoryMap) {
            if (value) readStory++
        }
        return readStory.toString()
    }

    private fun dataHandling() {
        // Unchecked cast of the serializable extra; a missing extra yields null, and the rest of
        // the class treats that as an empty list.
        storyList = intent?.getSerializableExtra("STORIES_DATA") as ArrayList<StoryData>?
        userDetailsResponse = intent?.getParcelableExtra("GET_USER_DETAILS_RESPONSE") as GetUserDetailsResponse?
        mCanvasIndex = intent?.getIntExtra("M_CANVAS_INDEX", -1) ?: -1
        // Seeds every story as unseen so the count sent with the close event reflects only what
        // this session has shown.
        fillAllUnseenStories()
        // Sent after the extras are read so the screen-view events carry the user details from the
        // intent.
        sendEvents()
    }

    /**
     * Sets counter before progressBarHandling passes it to setupStories. A requested mCanvasIndex
     * wins and is used as given, without a bounds check. Otherwise the first story whose isRead is
     * exactly false is chosen, and a null isRead is not treated as unread. If no story matches,
     * counter stays 0. Example: isRead [true, null, false] gives counter 2.
     */
    private fun fetchFirstUnReadStory() {
        var i = -1
        if (mCanvasIndex != -1) {
            counter = mCanvasIndex
        } else {
            for (data in storyList ?: ArrayList()) {
                ++i
                if (data.isRead == false) {
                    counter = i
                    // Returning here also skips the two log lines below, which therefore appear
                    // only when mCanvasIndex was used or no unread story was found.
                    return
                }
            }
        }
        Logger.error("mCanvasStory mCanvasIndex $mCanvasIndex")
        Logger.error("mCanvasStory counter $counter")
    }

    private fun fillAllUnseenStories() {
        // A null messageId maps to the "" key, so several such stories collapse into one entry.
        for (data in storyList ?: ArrayList()) {
            readStoryMap[data.messageId ?: ""] = false
        }
    }

    /**
     * Left half goes back, right half goes forward, a long press on either half pauses the bar and
     * the video, and lifting the finger after a long press resumes them.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun gestureHandling() {
        binding.clickVLeft.setOnClickListener { v: View? ->
            Logger.error("storyData reverse")
            // On the first story a tap on the left does nothing, and no analytics event is sent.
            if (counter == 0) return@setOnClickListener
            val storyCleverTap = HashMap<String, Any?>()
            storyCleverTap[getString(R.string.ct_story_name)] = currentCampaignID
            storyCleverTap[getString(R.string.ct_media_type)] = mediaType
            storyCleverTap[getString(R.string.ct_click_type)] = "previous"
            // The elapsed time comes from the progress view's getDurationPast and is sent as text.
            storyCleverTap[getString(R.string.ct_time)] = binding.storiesPv.getDurationPast().toString()
            CommonEvent.fireClevertapEvent(
                this@StoriesActivity,
                getString(R.string.ct_story_next),
                storyCleverTap,
                userDetailsResponse
            )
            // Stopping the player and clearing videoRunning before the move means onStatus ignores
            // any late callbacks from the old video until the next video render sets the flag
            // again.
            SlikePlayer2.get().stop()
            videoRunning = false
            // reverse(false) only moves the bar back. The counter is decremented here directly,
            // because onPrev acts only when it is given true.
            binding.storiesPv.reverse(false)
            if (counter > 0) {
                counter--
                viewTypeWiseHandling()
            }
        }
        binding.clickVRight.setOnClickListener { v: View? ->
            Logger.error("storyData skip counter $counter")
            // On the last story the activity is finished, but the code below still runs, firing
            // the analytics event and skipping.
            if (counter == (storyList?.size ?: 0) - 1) {
                Logger.error("storyData skip counter $counter")
                finish()
            }
            val storyCleverTap = HashMap<String, Any?>()
            storyCleverTap[getString(R.string.ct_story_name)] = currentCampaignID
            storyCleverTap[getString(R.string.ct_media_type)] = mediaType
            storyCleverTap[getString(R.string.ct_click_type)] = "next"
            storyCleverTap[getString(R.string.ct_time)] = binding.storiesPv.getDurationPast().toString()
            CommonEvent.fireClevertapEvent(
                this@StoriesActivity,
                getString(R.string.ct_story_next),
                storyCleverTap,
                userDetailsResponse
            )
            SlikePlayer2.get().stop()
            videoRunning = false
            // skip(false) moves the bar forward while the counter is advanced here. On the last
            // story counter goes from size-1 to size, and rendering then does nothing because of
            // its range check.
            binding.storiesPv.skip(false)
            if (counter < (storyList?.size ?: 0)) {
                counter++
                viewTypeWiseHandling()
            }
        }
        binding.clickVLeft.setOnLongClickListener { v: View? ->
            Logger.error("storyData setOnLongClickListener")
            Logger.error("storyData stopStoryProgress 1")
            // Returning true consumes the long click, so Android does not also deliver a click
            // when the finger lifts, and the story does not change after a hold.
            longPressed = true
            stopStoryProgress()
            if (videoRunning) {
                SlikePlayer2.get().pause()
            }
            true
        }
        binding.clickVRight.setOnLongClickListener { v: View? ->
            Logger.error("storyData setOnLongClickListener")
            Logger.error("storyData stopStoryProgress 2")
            longPressed = true
            stopStoryProgress()
            if (videoRunning) {
                SlikePlayer2.get().pause()
            }
            true
        }
        // Returns false so the view's own click and long-click handling still runs. The listener
        // only watches ACTION_UP to resume the bar and the player after a long press.
        binding.clickVRight.setOnTouchListener { v: View, event: MotionEvent ->
            if (event.action
                == MotionEvent.ACTION_DOWN
            ) {
                Logger.error("storyData ACTION_DOWN")
            } else if (event.action
                == MotionEvent.ACTION_UP
            ) {
                Logger.error("storyData ACTION_UP")
                if (longPressed) {
                    Logger.error("storyData resumeStoryProgress 1")
                    longPressed = false
                    binding.storiesPv.resume()
                    if (videoRunning) SlikePlayer2.get().play()
                }
            }
            false
        }
        // Same resume-after-long-press handling as the right half, kept per view because each view
        // has its own touch listener.
        binding.clickVLeft.setOnTouchListener { v: View, event: MotionEvent ->
            if (event.action
                == MotionEvent.ACTION_DOWN
            ) {
                Logger.error("storyData ACTION_DOWN")
            } else if (event.action
                == MotionEvent.ACTION_UP
            ) {
                Logger.error("storyData ACTION_UP")
                if (longPressed) {
                    Logger.error("storyData resumeStoryProgress 2")
                    longPressed = false
                    binding.storiesPv.resume()
                    if (videoRunning) SlikePlayer2.get().play()
                }
            }
            false
        }
    }

    /**
     * Order matters: counter must be chosen before the progress view is set up at that index and
     * before the first render, and the gesture listeners are attached after the first story is on
     * screen.
     */
    private fun viewHandling() {
        fetchFirstUnReadStory()
        progressBarHandling()
        viewTypeWiseHandling()
        crossHandling()
        gestureHandling()
    }

    private fun stopStoryProgress() {
        // Pauses only the bar; callers that also need the video paused call SlikePlayer2
        // themselves.
        binding.storiesPv.pause()
    }

    /**
     * Does nothing when counter is out of range, so advancing past the last story never restarts
     * the bar. Otherwise it marks progressStarted and starts the bar at the current segment.
     */
    private fun startStoryProgress() {
        if (counter < (storyList?.size ?: 0)) {
            progressStarted = true
            Logger.error("storyData startStories from $counter")
            binding.storiesPv.startStories(counter)
        }
    }

    /**
     * Segment count, listener and default duration are set before setupStories(counter) prepares
     * the bar at the chosen start index; a null list gives zero segments.
     */
    private fun progressBarHandling() {
        binding.storiesPv.setStoriesCount(storyList?.size ?: 0) // <- set stories
        binding.storiesPv.setStoriesListener(this) // <- set listener
        binding.storiesPv.setStoryDuration(defaultStoryTime) // <- set a story duration
        binding.storiesPv.setupStories(counter)
    }

    /**
     * Renders storyList[counter]. It records the story as read, then sets the background, icon and
     * title, and picks a layout: video if bgVideo is non-blank, else image if bgImage is
     * non-blank, else text. The bar starts immediately for text, from the Glide callback for
     * images, and from onStatus for video. Finally it binds up to three CTA buttons and fires a
     * story-viewed event. An out-of-range counter renders nothing.
     */
    private fun viewTypeWiseHandling() {
        Logger.debug(TAG, "storyData viewTypeWiseHandling $counter}")
        if (counter < (storyList?.size ?: 0)) {
            val storyData = storyList?.get(counter)
            if (storyData != null) {
                Logger.debug(TAG, "storyData skip no " + counter + " is storyData  " + storyData.toString())


                mediaLoaded = false
                currentCampaignID = storyData.id?.toString() ?: ""

                val itemM = storyData.id
                if (itemM != null) {
                    val mItem = itemM
                    // The persisted read-story data is read from preferences. The id is passed to
                    // StoryUtils.updateReadStoryIdList when nothing is saved, when the saved list
                    // is null or empty, or when the id is not yet in it. An id already present is
                    // skipped, so going back to a story does not re-add it through this path.
                    val previousSavedReadStoriesData =
                        PreferencesManager.getInstance()
                            .getObject("USER_UNREAD_STORY_DATA", ReadStoriesResponse::class.java) as ReadStoriesResponse?
                    if (previousSavedReadStoriesData != null) {

                        if (previousSavedReadStoriesData.readStories == null || previousSavedReadStoriesData.readStories?.isEmpty() == true) {
                            StoryUtils.updateReadStoryIdList(mItem)
                        } else {
                            if (previousSavedReadStoriesData.readStories?.contains(mItem) == false) {
                                Logger.debug(
                                    TAG,
                                    "   adding item " + mItem + " to list  and previousSavedReadStoriesData " + previousSavedReadStoriesData + "  markReadStoryIdList  " + LiveDataUtils.markReadStoryIdList.value + "}"
                                )
                                StoryUtils.updateReadStoryIdList(mItem)
                            } else {
                                Logger.debug(
                                    TAG,
                                    ">>>> already marked ready story  " + LiveDataUtils.markReadStoryIdList.value + "}"
                                )

                            }
                        }

                    } else {
                        StoryUtils.updateReadStoryIdList(mItem)
                    }
                }



                // Session-only read flag used by getReadStoryCount, separate from the persisted
                // list above.
                readStoryMap[storyData.messageId ?: ""] = true
                // The spinner stays visible until the media is ready or has failed; the text
                // branch hides it at once.
                binding.progressBar.visibility = View.VISIBLE
                // Color.parseColor throws on strings it cannot parse. The exception is reported to
                // Crashlytics and the background keeps its previous colour, as it also does when
                // bgColor is blank.
                try {
                    if (StringUtils.isNotBlank(storyData.bgColor)) {
                        binding.parentCl.setBackgroundColor(Color.parseColor(storyData.bgColor ?: "#000000"))
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance()
                        .recordException(Throwable("WARNING-FBCrashlytics : Exception in parsing color ::  " + e.message))
                }
                if (StringUtils.isNotBlank(storyData.icon)) {
                    setImageFromURL(binding.storyIconIv, storyData.icon)
                    binding.storyIconIv.visibility = View.VISIBLE
                } else {
                    binding.storyIconIv.visibility = View.GONE
                }
                binding.storyTitleTv.setText(storyData.title)
                // Kept as a string because it goes straight into the analytics map as the
                // cta-present value.
                var IS_CTA_PRESENT = "false"
                if (StringUtils.isNotBlank(storyData.bgVideo)) {
                    // video handling
                    Logger.debug(
                        TAG,
                        "storyData Video view  ..... bgVideo " + storyData.bgVideo
                    )
                    mediaType = "video"
                    // Clearing both positions makes the coming state 42 start the bar from the
                    // video's own duration instead of seeking to a position left over from another
                    // story.
                    videoPosition = 0
                    videoPositionOnBG = 0
                    videoRunning = true
                    binding.storyIv.visibility = View.GONE
                    binding.bigHeaderTv.visibility = View.GONE
                    binding.storiesVideoV.visibility = View.VISIBLE

                    // Registered again on every video render and in playMediaInFG;
                    // LifecycleRegistry ignores an observer that is already added.
                    lifecycle.addObserver(this)

                    // for setting resize mode
                    if (storyData.orientation != null) {
                        if ("portrait".equals(storyData.orientation, ignoreCase = true)) {
                            ConfigLoader.get().playerConfig.resizeMode = 2
                        } else if ("landscape".equals(storyData.orientation, ignoreCase = true)) {
                            ConfigLoader.get().playerConfig.resizeMode = 1
                        } else {
                            ConfigLoader.get().playerConfig.resizeMode = 4
                        }
                    } else {
                        ConfigLoader.get().playerConfig.resizeMode = 4
                    }

                    // Ads are skipped before init. The init callback builds a MediaConfig with the
                    // story's bgVideo as the Slike id and plays it into storiesVideoV from the (0,
                    // 0L) start pair, with this activity as the status listener. The bar is not
                    // started here but when onStatus reports state 42.
                    ConfigLoader.get().policyEnforceConfig.skipAds(true)
                    ConfigLoader.get()
                        .init("YOUR_SLIKE_API_KEY", false, false, "5.5.2") { config, exception ->
                            mediaConfig = MediaConfig()
                            mediaConfig!!.slikeID = storyData.bgVideo
                            val renderingObjects =
                                RenderingObjects(R.id.stories_video_v, binding.storiesVideoV)
                            SlikePlayer2.get().playMedia(
                                mediaConfig,
                                renderingObjects,
                                Pair<Int, Long>(0, 0L),
                                this@StoriesActivity
                            )
                        }


                    binding.storyHeaderTv.visibility = View.VISIBLE
                    // Header and subheader are shown over video and image stories; the subheader
                    // is hidden when blank.
                    binding.storyHeaderTv.setText(storyData.header)
                    if (StringUtils.isNotBlank(storyData.subHeader)) {
                        binding.storySubHeaderTv.setText(storyData.subHeader)
                        binding.storySubHeaderTv.visibility = View.VISIBLE
                    } else {
                        binding.storySubHeaderTv.visibility = View.GONE
                    }
                    // CTA layout: when no label is filled, both containers are hidden. When only
                    // the first label is filled and both header and subheader are blank, the
                    // centred single button is used; otherwise the scrolling row is shown.
                    // Example: header "", subHeader "", labels ["Go", "", ""] shows centerCtaTv1.
                    if (StringUtils.isBlank(getCTAItem(0, storyData)?.label) && StringUtils.isBlank(
                            getCTAItem(1, storyData)?.label
                        ) && StringUtils.isBlank(getCTAItem(2, storyData)?.label)
                    ) {
                        binding.storyLinkHsv.visibility = View.GONE
                        binding.centerCtaTv1.visibility = View.GONE
                        IS_CTA_PRESENT = "false"
                    } else {
                        IS_CTA_PRESENT = "true"
                        if (StringUtils.isBlank(storyData.header) && StringUtils.isBlank(storyData.subHeader) && StringUtils.isNotBlank(
                                getCTAItem(0, storyData)?.label
                            ) && StringUtils.isBlank(getCTAItem(1, storyData)?.label) && StringUtils.isBlank(
                                getCTAItem(2, storyData)?.label
                            )
                        ) {
                            binding.centerCtaTv1.visibility = View.VISIBLE
                            binding.storyLinkHsv.visibility = View.GONE
                        } else {
                            binding.centerCtaTv1.visibility = View.GONE
                            binding.storyLinkHsv.visibility = View.VISIBLE
                        }
                    }
                } else if (StringUtils.isNotBlank(storyData.bgImage)) {
                    // Image branch: the bar waits for Glide, so the story's segment does not run
                    // while the image is still downloading.
                    Logger.error("storyData Image view..... bgImage " + storyData.bgImage)
                    Logger.error(
                        "storyData Image view..... IMAGE_URL + storyData?.bgImage :  " + IMAGE_URL + storyData.bgImage
                    )

                    mediaType = "image"
                    videoRunning = false
                    // Restores the default duration, since a previous video story may have set the
                    // bar to the video's length.
                    binding.storiesPv.setStoryDuration(defaultStoryTime)
                    binding.storiesVideoV.visibility = View.GONE
                    binding.bigHeaderTv.visibility = View.GONE
                    binding.storyIv.visibility = View.VISIBLE
                    // Both Glide outcomes mark the media loaded, hide the spinner and start the
                    // bar, so a broken image does not stall the sequence; a failure also shows a
                    // toast. Returning false lets Glide carry on with its usual handling of the
                    // target.
                    Glide.with(binding.storyIv)
                        .load(IMAGE_URL + storyData.bgImage)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                mediaLoaded = true
                                KtxUtils.showCustomToast("Unable to load!", false, this@StoriesActivity)
                                binding.progressBar.visibility = View.GONE
                                startStoryProgress()
                                Logger.error("storyData resumeStoryProgress 3")
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                mediaLoaded = true
                                binding.progressBar.visibility = View.GONE
                                startStoryProgress()
                                Logger.error("storyData resumeStoryProgress 4")
                                return false
                            }
                        })
                        .into(binding.storyIv)
                    binding.storyHeaderTv.visibility = View.VISIBLE
                    binding.storyHeaderTv.setText(storyData.header)
                    if (StringUtils.isNotBlank(storyData.subHeader)) {
                        binding.storySubHeaderTv.setText(storyData.subHeader)
                        binding.storySubHeaderTv.visibility = View.VISIBLE
                    } else {
                        binding.storySubHeaderTv.visibility = View.GONE
                    }
                    if (StringUtils.isBlank(getCTAItem(0, storyData)?.label) && StringUtils.isBlank(
                            getCTAItem(1, storyData)?.label
                        ) && StringUtils.isBlank(getCTAItem(2, storyData)?.label)
                    ) {
                        binding.storyLinkHsv.visibility = View.GONE
                        binding.centerCtaTv1.visibility = View.GONE
                        IS_CTA_PRESENT = "false"
                    } else {
                        IS_CTA_PRESENT = "true"
                        if (StringUtils.isBlank(storyData.header) && StringUtils.isBlank(storyData.subHeader) && StringUtils.isNotBlank(
                                getCTAItem(0, storyData)?.label
                            ) && StringUtils.isBlank(getCTAItem(1, storyData)?.label) && StringUtils.isBlank(
                                getCTAItem(2, storyData)?.label
                            )
                        ) {
                            binding.centerCtaTv1.visibility = View.VISIBLE
                            binding.storyLinkHsv.visibility = View.GONE
                        } else {
                            binding.centerCtaTv1.visibility = View.GONE
                            binding.storyLinkHsv.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // Text branch: the header moves into the large bigHeaderTv, the small header
                    // and subheader are hidden, and the bar starts at once with the default
                    // duration.
                    Logger.error("storyData storyData Header view..... $storyData")
                    mediaType = "text"
                    videoRunning = false
                    mediaLoaded = true
                    binding.storiesPv.setStoryDuration(defaultStoryTime)
                    startStoryProgress()
                    Logger.error("storyData resumeStoryProgress 5")
                    binding.storiesVideoV.visibility = View.GONE
                    binding.storyIv.visibility = View.GONE
                    binding.storyHeaderTv.visibility = View.GONE
                    binding.storySubHeaderTv.visibility = View.GONE
                    binding.bigHeaderTv.text = storyData.header
                    binding.bigHeaderTv.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    if (StringUtils.isBlank(getCTAItem(0, storyData)?.label) && StringUtils.isBlank(
                            getCTAItem(1, storyData)?.label
                        ) && StringUtils.isBlank(getCTAItem(2, storyData)?.label)
                    ) {
                        binding.storyLinkHsv.visibility = View.GONE
                        binding.centerCtaTv1.visibility = View.GONE
                        IS_CTA_PRESENT = "false"
                    } else {
                        IS_CTA_PRESENT = "true"
                        // Unlike the video and image branches, the centred button is chosen here
                        // whenever only the first label is filled, without checking the header or
                        // subheader.
                        if (StringUtils.isNotBlank(getCTAItem(0, storyData)?.label) && StringUtils.isBlank(
                                getCTAItem(1, storyData)?.label
                            ) && StringUtils.isBlank(getCTAItem(2, storyData)?.label)
                        ) {
                            binding.centerCtaTv1.visibility = View.VISIBLE
                            binding.storyLinkHsv.visibility = View.GONE
                        } else {
                            binding.centerCtaTv1.visibility = View.GONE
                            binding.storyLinkHsv.visibility = View.VISIBLE
                        }
                    }
                }
                // The first CTA is bound both to centerCtaTv1 here and to ctaTv1 below, with the
                // same label, icon and link; the visibility chosen above decides which one the
                // user sees.
                if (StringUtils.isNotBlank(getCTAItem(0, storyData)?.label)) {
                    binding.centerCtaTv1.text = getCTAItem(0, storyData)?.label
                    val iconPresent = StringUtils.isNotBlank(getCTAItem(0, storyData)?.image)
                    var IS_ICON_PRESENT = "false"
                    if (iconPresent) {
                        IS_ICON_PRESENT = "true"
                        // The icon is fetched as a bitmap with the application context into a
                        // SimpleTarget. When it arrives it becomes the left compound drawable,
                        // with dimen_8 left and dimen_16 right padding. Without an icon, drawables
                        // are cleared and both sides get dimen_16 padding.
                        Glide.with(
                            applicationContext
                        )
                            .asBitmap()
                            .load(IMAGE_URL + getCTAItem(0, storyData)?.image)
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    Logger.error("onResourceReady")
                                    val icon = BitmapDrawable(resources, resource)
                                    binding.centerCtaTv1.setCompoundDrawablesWithIntrinsicBounds(
                                        icon,
                                        null,
                                        null,
                                        null
                                    )
                                    binding.centerCtaTv1
                                        .setPadding(
                                            (resources.getDimension(R.dimen.dimen_8)
                                                .toInt()),
                                            0,
                                            (resources.getDimension(R.dimen.dimen_16)
                                                .toInt()),
                                            0
                                        )
                                }
                            })
                    } else {
                        IS_ICON_PRESENT = "false"
                        binding.centerCtaTv1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        binding.centerCtaTv1.setPadding(
                            (resources.getDimension(R.dimen.dimen_16)
                                .toInt()),
                            0,
                            (resources.getDimension(R.dimen.dimen_16)
                                .toInt()),
                            0
                        )
                    }
                    val linkText = getCTAItem(0, storyData)?.link
                    // The listener captures this val copy, so the click event reports the icon
                    // flag decided during this render.
                    val fIS_ICON_PRESENT = IS_ICON_PRESENT
                    // The link is routed through actionOnCTAClick first, then the click event is
                    // fired with CTA number "1" and the button's current text.
                    binding.centerCtaTv1.setOnClickListener { v: View? ->
                        actionOnCTAClick(linkText)
                        val storyCeverTap = HashMap<String, Any?>()
                        storyCeverTap[getString(R.string.ct_type)] = "story"
                        storyCeverTap[getString(R.string.ct_story_name)] =
                            storyData.id.toString() + ""
                        storyCeverTap[getString(R.string.ct_media_type)] = mediaType
                        storyCeverTap[getString(R.string.ct_cta_number)] = "1"
                        storyCeverTap[getString(R.string.ct_cta_text)] =
                            binding.centerCtaTv1.text ?: ""
                        storyCeverTap[getString(R.string.ct_icon_present)] = fIS_ICON_PRESENT
                        storyCeverTap[getString(R.string.ct_cta_val)] = linkText ?: ""
                        CommonEvent.fireClevertapEvent(
                            this@StoriesActivity,
                            getString(R.string.ct_story_clicked_2),
                            storyCeverTap,
                            userDetailsResponse
                        )
                    }
                }
                if (StringUtils.isNotBlank(getCTAItem(0, storyData)?.label)) {
                    binding.ctaTv1.visibility = View.VISIBLE
                    binding.ctaTv1.text = getCTAItem(0, storyData)?.label
                    // ctaTv1 gets the same icon and padding handling as centerCtaTv1 above, loaded
                    // separately into its own target.
                    val iconPresent = StringUtils.isNotBlank(getCTAItem(0, storyData)?.image)
                    var IS_ICON_PRESENT = "false"
                    if (iconPresent) {
                        IS_ICON_PRESENT = "true"
                        Glide.with(
                            applicationContext
                        )
                            .asBitmap()
                            .load(IMAGE_URL + getCTAItem(0, storyData)?.image)
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    Logger.error("onResourceReady")
                                    val icon = BitmapDrawable(resources, resource)
                                    binding.ctaTv1.setCompoundDrawablesWithIntrinsicBounds(
                                        icon,
                                        null,
                                        null,
                                        null
                                    )
                                    binding.ctaTv1
                                        .setPadding(
                                            (resources.getDimension(R.dimen.dimen_8)
                                                .toInt()),
                                            0,
                                            (resources.getDimension(R.dimen.dimen_16)
                                                .toInt()),
                                            0
                                        )
                                }
                            })
                    } else {
                        IS_ICON_PRESENT = "false"
                        binding.ctaTv1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        binding.ctaTv1.setPadding(
                            (resources.getDimension(R.dimen.dimen_16)
                                .toInt()),
                            0,
                            (resources.getDimension(R.dimen.dimen_16)
                                .toInt()),
                            0
                        )
                    }
                    val linkText = getCTAItem(0, storyData)?.link
                    val fIS_ICON_PRESENT = IS_ICON_PRESENT
                    binding.ctaTv1.setOnClickListener { v: View? ->
                        actionOnCTAClick(linkText)
                        val storyCeverTap = HashMap<String, Any?>()
                        storyCeverTap[getString(R.string.ct_type)] = "story"
                        storyCeverTap[getString(R.string.ct_story_name)] =
                            storyData.id.toString() + ""
                        storyCeverTap[getString(R.string.ct_media_type)] = mediaType
                        storyCeverTap[getString(R.string.ct_cta_number)] = "1"
                        storyCeverTap[getString(R.string.ct_cta_text)] =
                            binding.ctaTv1.text ?: ""
                        storyCeverTap[getString(R.string.ct_icon_present)] = fIS_ICON_PRESENT
                        storyCeverTap[getString(R.string.ct_cta_val)] = linkText ?: ""
                        CommonEvent.fireClevertapEvent(
                            this@StoriesActivity,
                            getString(R.string.ct_story_clicked_2),
                            storyCeverTap,
                            userDetailsResponse
                        )
                    }
                } else {
                    binding.ctaTv1.visibility = View.GONE
                }
                // Second CTA: shown only when its label is filled, and reported as CTA number "2".
                if (StringUtils.isNotBlank(getCTAItem(1, storyData)?.label)) {
                    binding.ctaTv2.visibility = View.VISIBLE
                    binding.ctaTv2.text = getCTAItem(1, storyData)?.label
                    val iconPresent = StringUtils.isNotBlank(getCTAItem(1, storyData)?.image)
                    var IS_ICON_PRESENT = "false"
                    if (iconPresent) {
                        IS_ICON_PRESENT = "true"
                        Glide.with(
                            applicationContext
                        )
                            .asBitmap()
                            .load(IMAGE_URL + getCTAItem(1, storyData)?.image)
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    Logger.error("onResourceReady")
                                    val icon = BitmapDrawable(resources, resource)
                                    binding.ctaTv2.setCompoundDrawablesWithIntrinsicBounds(
                                        icon,
                                        null,
                                        null,
                                        null
                                    )
                                    binding.ctaTv2
                                        .setPadding(
                                            (resources.getDimension(R.dimen.dimen_8)
                                                .toInt()),
                                            0,
                                            (resources.getDimension(R.dimen.dimen_16)
                                                .toInt()),
                                            0
                                        )
                                }
                            })
                    } else {
                        IS_ICON_PRESENT = "false"
                        binding.ctaTv2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        binding.ctaTv2.setPadding(
                            (resources.getDimension(R.dimen.dimen_16)
                                .toInt()),
                            0,
                            (resources.getDimension(R.dimen.dimen_16)
                                .toInt()),
                            0
                        )
                    }
                    val fIS_ICON_PRESENT = IS_ICON_PRESENT
                    // The click listener is attached only when the second CTA has a non-null link;
                    // the link is passed to actionOnCTAClick and sent in the event as given.
                    getCTAItem(1, storyData)?.link?.let { linkText ->
                        binding.ctaTv2.setOnClickListener { v: View? ->
                            actionOnCTAClick(linkText)
                            val storyCeverTap = HashMap<String, Any?>()
                            storyCeverTap[getString(R.string.ct_type)] = "story"
                            storyCeverTap[getString(R.string.ct_story_name)] =
                                storyData.id.toString() + ""
                            storyCeverTap[getString(R.string.ct_media_type)] = mediaType
                            storyCeverTap[getString(R.string.ct_cta_number)] = "2"
                            storyCeverTap[getString(R.string.ct_cta_text)] =
                                binding.ctaTv2.text ?: ""
                            storyCeverTap[getString(R.string.ct_icon_present)] = fIS_ICON_PRESENT
                            storyCeverTap[getString(R.string.ct_cta_val)] = linkText
                            CommonEvent.fireClevertapEvent(
                                this@StoriesActivity,
                                getString(R.string.ct_story_clicked_2),
                                storyCeverTap,
                                userDetailsResponse
                            )
                        }
                    }
                } else {
                    binding.ctaTv2.visibility = View.GONE
                }
                // Third CTA: same handling as the second, reported as CTA number "3".
                if (StringUtils.isNotBlank(getCTAItem(2, storyData)?.label)) {
                    binding.ctaTv3.visibility = View.VISIBLE
                    binding.ctaTv3.text = getCTAItem(2, storyData)?.label
                    val iconPresent = StringUtils.isNotBlank(getCTAItem(2, storyData)?.image)
                    var IS_ICON_PRESENT = "false"
                    if (iconPresent) {
                        IS_ICON_PRESENT = "true"
                        Glide.with(
                            applicationContext
                        )
                            .asBitmap()
                            .load(IMAGE_URL + getCTAItem(2, storyData)?.image)
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    Logger.error("onResourceReady")
                                    val icon = BitmapDrawable(resources, resource)
                                    binding.ctaTv3.setCompoundDrawablesWithIntrinsicBounds(
                                        icon,
                                        null,
                                        null,
                                        null
                                    )
                                    binding.ctaTv3
                                        .setPadding(
                                            (resources.getDimension(R.dimen.dimen_8)
                                                .toInt()),
                                            0,
                                            (resources.getDimension(R.dimen.dimen_16)
                                                .toInt()),
                                            0
                                        )
                                }
                            })
                    } else {
                        IS_ICON_PRESENT = "false"
                        binding.ctaTv3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        binding.ctaTv3.setPadding(
                            (resources.getDimension(R.dimen.dimen_16)
                                .toInt()),
                            0,
                            (resources.getDimension(R.dimen.dimen_16)
                                .toInt()),
                            0
                        )
                    }
                    val fIS_ICON_PRESENT = IS_ICON_PRESENT
                    getCTAItem(2, storyData)?.link?.let { linkText ->
                        binding.ctaTv3.setOnClickListener { v: View? ->
                            actionOnCTAClick(linkText)
                            val storyCeverTap = HashMap<String, Any?>()
                            storyCeverTap[getString(R.string.ct_type)] = "story"
                            storyCeverTap[getString(R.string.ct_story_name)] =
                                storyData.id.toString() + ""
                            storyCeverTap[getString(R.string.ct_media_type)] = mediaType
                            storyCeverTap[getString(R.string.ct_cta_number)] = "3"
                            storyCeverTap[getString(R.string.ct_cta_text)] =
                                binding.ctaTv3.text ?: ""
                            storyCeverTap[getString(R.string.ct_icon_present)] = fIS_ICON_PRESENT
                            storyCeverTap[getString(R.string.ct_cta_val)] = linkText
                            CommonEvent.fireClevertapEvent(
                                this@StoriesActivity,
                                getString(R.string.ct_story_clicked_2),
                                storyCeverTap,
                                userDetailsResponse
                            )
                        }
                    }
                } else {
                    binding.ctaTv3.visibility = View.GONE
                }
                // Fired on every render, including when the user comes back to a story, with the
                // media type and whether any CTA label was filled.
                val storyCeverTap = HashMap<String, Any?>()
                storyCeverTap[getString(R.string.ct_type)] = "story"
                storyCeverTap[getString(R.string.ct_story_name)] = storyData.id.toString() + ""
                storyCeverTap[getString(R.string.ct_cta_present)] = IS_CTA_PRESENT
                storyCeverTap[getString(R.string.ct_media_type)] = mediaType
                CommonEvent.fireClevertapEvent(
                    this,
                    getString(R.string.ct_story_viewed),
                    storyCeverTap,
                    userDetailsResponse
                )
            }
        }
    }

    /**
     * Bounds-safe lookup: a negative position, a null list or a position past the end gives null.
     * For example, a two-item list with pos 2 gives null. All CTA checks go through it, so a
     * missing entry reads as a blank label.
     */
    private fun getCTAItem(pos: Int, data: StoryData): CtaList? {
        return if (pos >= 0 && data.ctaList != null && data.ctaList!!.size > pos)
            data.ctaList?.get(pos)
        else null
    }

    /**
     * Blank links, and URIs without an authority, do nothing. Hosts containing one of the three
     * listed substrings become in-app deep links through handleAppsFlyerIntent, a blank host stays
     * in the app, and any other host opens in an external browser.
     */
    private fun actionOnCTAClick(redirectionURL: String?) {
        Logger.error("redirectionURL $redirectionURL")

        if (StringUtils.isNotBlank(redirectionURL)) {
            val uri = Uri.parse(redirectionURL)
            Logger.error("uri $uri")
            if (uri != null && uri.authority != null) {
                val host = uri.authority
                Logger
                    .error("host $host")
                if (!StringUtils.isBlank(host) && (host != null && host.contains("member-club.example")
                            || host != null && host.contains("member-club.onelink.example"))
                    || host != null && host.contains("www.member-club.example")
                ) {
                    Logger.error("host is member club")
                    handleAppsFlyerIntent(uri, redirectionURL)
                } else if (StringUtils.isBlank(host)) {
                    Logger.error("do nothing, keep inside app")
                } else {
                    Logger.error("host is not member club")
                    openLinkInBrowser(uri)
                }
            }
        }
    }

    /**
     * Builds deep-link parameters from the URI: type and name come from query parameters, with
     * name falling back to a second key. When the first path segment passes isValidPathType, the
     * path overrides them. Example: /offers/abc gives type "offers" and name "abc";
     * /categories/x/y gives type "categories" and name "y", while /categories/x keeps the
     * query-derived name.
     */
    private fun handleAppsFlyerIntent(appLinkData: Uri?, redirectionURL: String?) {
        if (appLinkData != null) {
            var type = appLinkData.getQueryParameter(getString(R.string.appsflyer_page_type))
            var name = appLinkData.getQueryParameter("name")
            val journeyType = appLinkData.getQueryParameter(BralaTroConstants.JOURNEY_TYPE)
            if (StringUtils.isBlank(name)) {
                name = appLinkData.getQueryParameter(getString(R.string.appsflyer_page_name))
            }
            val tag = appLinkData.getQueryParameter("tag")
            val promo = appLinkData.getQueryParameter(getString(R.string.appsflyer_page_promo))
            val viewType = appLinkData.getQueryParameter(getString(R.string.appsflyer_page_viewtype))
            val path = appLinkData.pathSegments
            Logger.error(
                "APPSFLYER handleIntent app indexing paths = " + path
            )
            if (!CollectionUtils.isEmpty(path) && StringUtils.isNotBlank(path[0]) && isValidPathType(
                    path[0]
                )
            ) {
                type = path[0]
                if (path.size > 1) {
                    if (StringUtils.isNotBlank(type) && "categories".equals(
                            type,
                            ignoreCase = true
                        )
                    ) {
                        if (path.size > 2) {
                            name = path[2]
                        }
                    } else {
                        name = path[1]
                    }
                }
            }

            Logger.error(
                "APPSFLYER handleIntent appsflyer type = " + type + "  name =  " + name + "  promo = " + promo + " viewType  = " + viewType + " tag = " + tag
            )
            // isPromoClick is passed as true, so types that handleDeepLinking does not recognise
            // fall back to opening the URI in a browser.
            handleDeepLinking(type, name, promo, viewType, tag, true, appLinkData, journeyType, redirectionURL)
        }
    }

    /**
     * Refreshes user details through the presenter. A response arriving after the activity began
     * finishing or was destroyed is dropped. Otherwise it is stored and the variant check below is
     * run.
     */
    fun getUserDetails() {
        presenter.callGetUserDetailsApi(object : UserDetailsListener {
            override fun onSuccess(response: GetUserDetailsResponse) {
                if (!isFinishing && !isDestroyed) {
                    userDetailsResponse = response
                    isBlacklistedVariant(object : VariantCheckCallback {
                        override fun isInvalidVariant(invalidVariantInfo: InvalidVariantInfo?) {
                        }

                        override fun isValidVariant() {
                        }
                    })
                }
            }

            override fun getUserDetailsFailure(errorMessage: String?) {
                Logger.error(
                    "responseMessage $errorMessage"
                )
            }

        })
    }

    /**
     * Reads the saved blacklisted-variant map from preferences, falling back to an empty map when
     * nothing is stored. If the user's variantId, taken from the status DTO and turned into text,
     * is one of its keys, isInvalidVariant gets that key's info; otherwise isValidVariant is
     * called.
     */
    private fun isBlacklistedVariant(variantCheckCallback: VariantCheckCallback) {
        val preferenceManager = PreferencesManager.getInstance()
        var blackListedVariantSlot = BlackListedVariantSlot(HashMap())

        if (preferenceManager.getObject(
                "BLACKLISTED_VARIANT_SLOT_RESPONSE",
                BlackListedVariantSlot::class.java
            ) != null
        ) {
            blackListedVariantSlot = preferenceManager.getObject(
                "BLACKLISTED_VARIANT_SLOT_RESPONSE",
                BlackListedVariantSlot::class.java
            ) as BlackListedVariantSlot
        }
        val blackListedVariants: Map<String, InvalidVariantInfo?> = blackListedVariantSlot.blackListedVariants ?: HashMap()

        val variantId: String? = userDetailsResponse?.userDetailsResponse?.statusDTO?.variantId?.toString()

        val variantSet: Set<String> = blackListedVariants.keys
        if (variantSet.contains(variantId)) {
            variantCheckCallback.isInvalidVariant(blackListedVariants[variantId])
        } else {
            variantCheckCallback.isValidVariant()
        }
    }

    /**
     * Opens the URI with ACTION_VIEW in a new task. Any exception, such as no app being able to
     * handle the URI, is only logged, and the stories keep playing.
     */
    private fun openLinkInBrowser(uri: Uri?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e1: Exception) {
            Logger.error("Exception in opening uri in browser = $e1")
        }
    }

    /**
     * Does nothing once the activity is finishing or destroyed. Otherwise it starts the
     * subscription flow, whose result arrives in paymentLauncher.
     */
    fun openPayments(promoCode: PromoCode?, screenName: String?, sourcePage: String? = null) {
        if (!isFinishing && !isDestroyed) {
            RedirectionAppFlowsUtil.startSubscriptionsFlow(
                this,
                paymentLauncher,
                userDetailsResponse,
                promoCode,
                screenName,
                false,
                null,
                sourcePage,
                null
            )
        }
    }

    /**
     * Progress-view callback. Only a true updateUI moves the story here: the player is stopped,
     * both positions are cleared and the next story is rendered. On the last story counter becomes
     * storyList.size and rendering does nothing, leaving onComplete to close the screen.
     */
    override fun onNext(updateUI: Boolean) {
        Logger.error("storyData onNext updateUI - $updateUI counter - $counter")
        if (updateUI) {
            if (counter < (storyList?.size ?: 0)) {
                SlikePlayer2.get().stop()
                videoRunning = false
                videoPosition = 0
                videoPositionOnBG = 0
                counter++
                viewTypeWiseHandling()
            }
        }
    }

    /**
     * Mirror of onNext for going back; nothing happens on the first story or when updateUI is
     * false.
     */
    override fun onPrev(updateUI: Boolean) {
        Logger.error("storyData onPrev updateUI - $updateUI counter $counter")
        if (updateUI) {
            if (counter > 0) {
                SlikePlayer2.get().stop()
                videoRunning = false
                videoPosition = 0
                videoPositionOnBG = 0
                counter--
                viewTypeWiseHandling()
            }
        }
    }

    override fun onComplete() {
        Logger.error("storyData onComplete")

        // We need to finish the activity, to bring user to the original
        // activity where he was, to do that, call finish()
        finish()
    }

    /**
     * The player comes from SlikePlayer2.get() rather than being owned by this activity, so it is
     * stopped here explicitly, along with tearing down the progress view.
     */
    override fun onDestroy() {
        super.onDestroy()
        SlikePlayer2.get().stop()
        binding.storiesPv.destroy()
    }

    /**
     * Status callbacks are ignored for state -10 and whenever the current story is not a video, so
     * late events from a stopped video cannot start or pause the bar of an image or text story.
     * Each handled event records the position before the state is matched.
     */
    override fun onStatus(state: Int, status: Status?) {
        Logger.error(
            "storyData status: " + K.getPlayerStateName(state) + '(' + status?.id + ") (" + status?.position + ':' + status?.duration + ')'
        )
        Logger.error("storyData videoRunning $videoRunning")
        if (state != -10 && videoRunning) {

            videoPosition = status?.position ?: 0L
            when (state) {
                // Pauses the bar and shows the spinner, so the segment does not run on while the
                // player is in this state.
                8 -> {
                    Logger.error("storyData stopStoryProgress 7")
                    stopStoryProgress()
                    binding.progressBar.visibility = View.VISIBLE
                }

                42 -> {
                    Logger.error("MEDIA_RENDERED videoPosition $videoPosition")
                    // After a background pause the saved position is restored. For example,
                    // pausing at 12000 stores videoPositionOnBG = 12000; the restart plays from
                    // the start, and this branch seeks to 12000 and resumes the bar rather than
                    // starting a new segment.
                    if (videoPositionOnBG > 0) {
                        SlikePlayer2.get().seekTo(videoPositionOnBG)
                        binding.storiesPv.resume()
                    } else {
                        Logger.error("storyData video duration " + SlikePlayer2.get().getDuration())
                        // For a fresh video the segment length becomes the player's reported
                        // duration, so the bar ends together with the video.
                        binding.storiesPv.setStoryDuration(SlikePlayer2.get().getDuration())
                        Logger.error("storyData resumeStoryProgress 6")
                        mediaLoaded = true
                        startStoryProgress()
                    }
                }

                // Falls back to the default duration and starts the bar anyway, so a failed video
                // still advances after the usual time.
                9 -> {
                    KtxUtils.showCustomToast("Unable to load!", false, this)
                    binding.progressBar.visibility = View.GONE
                    binding.storiesPv.setStoryDuration(defaultStoryTime)
                    startStoryProgress()
                }

                6 -> binding.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * With a secondary detail screen open, the default back handling runs and story media resumes;
     * otherwise back behaves like the close button.
     */
    override fun onBackPressed() {
        if(secondaryDetailFragmentOpened){
            super.onBackPressed()
            playMediaInFG()
            secondaryDetailFragmentOpened = false;
        } else {
            crossClick()
        }
    }

    /**
     * Same event and finish as the close-button listener, used by the back key.
     */
    private fun crossClick() {
        val storyCeverTap = HashMap<String, Any?>()
        storyCeverTap[getString(R.string.ct_type)] = "story"
        storyCeverTap[getString(R.string.ct_story_name)] = currentCampaignID
        storyCeverTap[getString(R.string.ct_media_type)] = mediaType
        storyCeverTap[getString(R.string.ct_story_no)] = getReadStoryCount()
        CommonEvent.fireClevertapEvent(
            this,
            getString(R.string.ct_story_cross),
            storyCeverTap,
            userDetailsResponse
        )
        finish()
    }

    companion object Launcher {
        val TAG: String = "StoriesActivity"
    }

    /**
     * The pending restart is cancelled first, so leaving within its one-second delay does not
     * restart the video in the background.
     */
    override fun onPause() {
        super.onPause()
        Logger.error("onPause")
        resumeJob?.cancel()
        pauseMediaInBG()
    }

    /**
     * On the first resume after onCreate, progressStarted is still false, so this only has an
     * effect after the bar has been started once.
     */
    override fun onResume() {
        super.onResume()
        Logger.error("onResume")
        playMediaInFG()
    }

    /**
     * Resumes media only after the bar has been started. A video is rebuilt rather than resumed:
     * after a one-second delay the player is stopped and the current story's video is played again
     * from the start, and onStatus state 42 then seeks to videoPositionOnBG. Non-video stories,
     * including images, just resume the bar.
     */
    private fun playMediaInFG() {
        Logger.error("playMediaInFG " + progressStarted + " & " + videoRunning)
        if (progressStarted) {
            if (videoRunning) {
                resumeJob?.cancel()
                // Runs on the main dispatcher in a scope not tied to the lifecycle; onPause and
                // any later call to this method cancel it through resumeJob.
                resumeJob = CoroutineScope(Dispatchers.Main).launch {
                    delay(1000)
                    binding.storiesVideoV.visibility = View.VISIBLE
                    SlikePlayer2.get().stop()
                    val data = storyList?.get(counter)
                    lifecycle.addObserver(this@StoriesActivity)
                    // Repeats the orientation-to-resize-mode mapping from the video render branch,
                    // because the global player config may have been changed by other playback in
                    // the meantime.
                    if (data?.orientation != null) {
                        if ("portrait".equals(data?.orientation, ignoreCase = true)) {
                            ConfigLoader.get().playerConfig.resizeMode = 2
                        } else if ("landscape".equals(data?.orientation, ignoreCase = true)) {
                            ConfigLoader.get().playerConfig.resizeMode = 1
                        } else {
                            ConfigLoader.get().playerConfig.resizeMode = 4
                        }
                    } else {
                        ConfigLoader.get().playerConfig.resizeMode = 4
                    }

                    ConfigLoader.get().policyEnforceConfig.skipAds(true)
                    ConfigLoader.get()
                        .init("YOUR_SLIKE_API_KEY", false, false, "5.5.2") { config, exception ->
                            mediaConfig = MediaConfig()
                            mediaConfig?.slikeID = data?.bgVideo
                            val renderingObjects =
                                RenderingObjects(R.id.stories_video_v, binding.storiesVideoV)
                            Logger.error("playMedia " + videoPosition)
                            SlikePlayer2.get().playMedia(
                                mediaConfig,
                                renderingObjects,
                                Pair<Int, Long>(0, 0L),
                                this@StoriesActivity
                            )
                        }
                }
            } else {
                // Resume progress immediately (in case of text story)
                binding.storiesPv.resume()
                Logger.error("storyData resumeStoryProgress 7")
            }
        }
    }

    /**
     * Does nothing before the bar has started. Otherwise it pauses the bar and, for a video, saves
     * the last reported position into videoPositionOnBG before pausing the player, so
     * playMediaInFG and onStatus can restore it.
     */
    fun pauseMediaInBG() {
        if (progressStarted) {
            Logger.error("storyData stopStoryProgress 8")
            stopStoryProgress()
            if (videoRunning) {
                Logger.error("videoPosition $videoPosition")
                videoPositionOnBG = videoPosition
                SlikePlayer2.get().pause()
            }
        }
    }

    /**
     * Fires a Firebase screen view and a CDP page-viewed event with the stories page template once
     * per creation, using the user details from the intent.
     */
    private fun sendEvents() {
        firebaseScreenView(
            "storiesScreen", "",
            userDetailsResponse
        )
        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            userDetailsResponse,
            "",
            pageTemplate = PageTemplate.STORIES_PAGE
        )
    }

    /**
     * Skipped once the activity is finishing or destroyed, since a sheet cannot be shown on a
     * dying window.
     */
    private fun showErrorBottomSheet(error: String) {
        if (!isDestroyed && !isFinishing) {
            ErrorBottomSheet(this, error).show()
        }
    }

    /**
     * Returns a new BenefitListingPresenter on each call.
     */
    override fun getPresenter(): BenefitListingPresenter {
        return BenefitListingPresenter()
    }

    override fun getView(): BenefitListingView {
        return this
    }

    /**
     * Routes a parsed deep link. Types the user's login state does not allow go to login first. A
     * real promo either starts payment or is handed back to the caller, and otherwise the
     * lowercased page type picks a screen, a flow or a result code. Many branches finish this
     * activity with setResult so the caller performs the navigation; unmatched or blank types open
     * the URI in a browser when isPromoClick is set.
     */
    private fun handleDeepLinking(
        pageType: String?,
        id: String?,
        promo: String?,
        viewType: String?,
        tag: String?,
        isPromoClick: Boolean,
        appLinkData: Uri?,
        journeyType: String? = null,
        redirectionURL: String?
    ) {
        Logger.error(
            "APPSFLYER handleIntent handleDeepLinking type = " + pageType + "  name = " + id + "  promo = " + promo + "  tag " + tag
        )
        // A page type not valid for the current login status opens the login flow with the
        // original URL, clearing the task and finishing this activity, and nothing else is
        // handled.
        if (pageType != null && !DeeplinkUtil.isDeeplinkTypeValidForLoginStatus(pageType)
        ) {
            RedirectionAppFlowsUtil.startLoginFlow(
                activity = this,
                indexUrl = redirectionURL,
                loginSourceType = LoginSourceType.LOGIN,
                isClearActivityStack = true,
                isFinishCallingActivity = true
            )
            return
        }

        // The literal string "null" is treated the same as no promo.
        if (StringUtils.isNotBlank(promo) && "null" != promo) {
            Logger.error("stories activity handleDeepLinking promo = $promo")
            if (StringUtils.isNotBlank(pageType) && (pageType.equals(
                    DeeplinkType.PAYMENT.value,
                    ignoreCase = true
                ) || pageType.equals(DeeplinkType.PURCHASE.value, ignoreCase = true) || pageType.equals(
                    DeeplinkType.TIMES_PRIME.value, ignoreCase = true
                ))
            ) {
                // Payment-type links with a promo build a code detail of type "GC", so paymentFlow
                // turns the promo into an applied PromoCode.
                val codeDetailResponse = CodeDetailResponse()
                codeDetailResponse.type = "GC"
                paymentFlow(codeDetailResponse, promo)
            } else {
                // Other page types with a promo hand the promo back to the caller under result
                // code 151 and close the stories.
                val intent = Intent()
                intent.putExtra("PROMO", promo)
                setResult(151, intent)
                finish()
            }
        } else if (StringUtils.isNotBlank(pageType)) {
            // The type is lowercased with the default locale before being matched against the
            // literal names and the DeeplinkType values.
            when (pageType?.lowercase(Locale.getDefault())) {
                "membership", "offers", "offer", "memberships", "categories" -> {
                    // For offer-like types, an id opens that offer's detail flow after stopping
                    // the video, a tag opens benefit search, and otherwise the caller is asked
                    // through result code 149.
                    if (StringUtils.isNotBlank(id)) {
                        Logger.error("handleIntent handleDeepLinking offers detail page")
                        stopVideoState()
                        startOfferDetail(id, viewType, journeyType)
                    } else if (StringUtils.isNotBlank(tag)) {
                        val intent = Intent(this, BenefitsSearchActivity::class.java)
                        intent.putExtra("GET_USER_DETAILS_RESPONSE", userDetailsResponse)
                        intent.putExtra("DEEP_LINK_TAG", tag)
                        // Started with request code 140; this activity does not override
                        // onActivityResult, so the returned result is not handled here.
                        startActivityForResult(intent, 140)
                    } else {
                        Logger.error("handleIntent handleDeepLinking open offers listing page")
                        val intent = Intent()
                        setResult(149, intent)
                        finish()
                    }
                }
                "profile" -> {
                    val intent = Intent()
                    setResult(153, intent)
                    finish()
                }

                DeeplinkType.CREDIT_SCORE.value -> {
                    RedirectionAppFlowsUtil.startCreditReportFlow(
                        activity = this,
                        userDetailsResponse = userDetailsResponse,
                        sourceOrigin = getString(R.string.ct_deeplink),
                        launcher = noResultActionCommonLauncher,
                    )
                }

                DeeplinkType.CREDIT_CARD.value -> {
                    RedirectionAppFlowsUtil.startCreditCardFlow(
                        activity = this,
                        launcher = noResultActionCommonLauncher,
                        userDetailsResponse = userDetailsResponse,
                        sourceOrigin = EventConstant.DEEPLINK,
                        sourcePage = EventConstant.DEEPLINK,
                    )
                }

                DeeplinkType.REWARD_CATALOG.value -> {
                    RedirectionAppFlowsUtil.openGemsAndReferralRewardCatalogFlow(
                        activity = this,
                        rewardCatalogLauncher = noResultActionCommonLauncher,
                        getUserDetailsResponse = userDetailsResponse,
                        rewardSource = ReferralAndRewardFlowActivity.RewardSource.GEMS,
                        sourceOrigin = EventConstant.DEEPLINK,
                    )
                }

                DeeplinkType.EXTERNAL_SUBSCRIPTION_MANAGEMENT.value -> {
                    RedirectionAppFlowsUtil.openManageExternalSubscriptionFlow(
                        activity = this,
                        launcher = noResultActionCommonLauncher,
                        userDetailsResponse = userDetailsResponse,
                        sourceOrigin = EventConstant.DEEPLINK,
                        pageTemplate = PageTemplate.STORIES_PAGE,
                    )
                }

                DeeplinkType.SUBSCRIPTION_MANAGEMENT.value -> {
                    RedirectionAppFlowsUtil.startSubscriptionManagementFlow(
                        activity = this,
                        smLauncher = noResultActionCommonLauncher,
                        getUserDetailsResponse = userDetailsResponse,
                        sourceOrigin = EventConstant.DEEPLINK,
                    )
                }

                DeeplinkType.PURCHASE.value, DeeplinkType.PAYMENT.value -> {
                    Logger.error("handleIntent handleDeepLinking try to open payment page")
                    paymentFlow(null, "")
                }

                // TIMES_PRIME starts payment only when the id is "payments" (any case); any other
                // id does nothing.
                DeeplinkType.TIMES_PRIME.value -> if (StringUtils.isNotBlank(id) && "payments".equals(
                        id,
                        ignoreCase = true
                    )
                ) {
                    paymentFlow(null, "")
                }

                "savings" -> {
                    Logger.error("handleIntent handleDeepLinking try to open Saving Ledger")
                    // free profiles (primeProfile 0) have no savings ledger
                    if (userDetailsResponse?.userDetailsResponse?.primeProfile != 0) {
                        val savingLedgerIntent = Intent(this, NewSavingsActivity::class.java)
                        savingLedgerIntent.putExtra(
                            "GET_USER_DETAILS_RESPONSE",
                            userDetailsResponse
                        )
                        savingLedgerIntent.putExtra(
                            "SOURCE_ORIGIN",
                            getString(R.string.ct_deeplink)
                        )
                        startActivity(savingLedgerIntent)
                    }
                }

                DeeplinkType.REFERRAL_CAMPAIGN.value -> {
                    Logger.error("handleIntent handleDeepLinking try to open referrercampaign")
                    val intent = Intent()
                    setResult(157, intent)
                    finish()
                }

                DeeplinkType.REFERRER_INFO.value -> {
                    // The referral flow opens only when the referral data says the user can refer;
                    // otherwise the link is ignored.
                    if (userDetailsResponse != null && userDetailsResponse?.referralCodeResponse != null && userDetailsResponse?.referralCodeResponse?.canReffer == true) {
                        RedirectionAppFlowsUtil.startReferralFlow(
                            activity = this,
                            referralScreenLauncher = noResultActionCommonLauncher,
                            getUserDetailsResponse = userDetailsResponse,
                            sourceOrigin = EventConstant.DEEPLINK,
                        )
                    }
                }

                "recommendedoffers" -> {
                    val intent = Intent()
                    setResult(150, intent)
                    finish()
                }

                "digital-event" -> {
                    // The id is returned to the caller under the PROMO extra with result code 152.
                    Logger.error("slike event link")
                    val intent = Intent()
                    intent.putExtra("PROMO", id)
                    setResult(152, intent)
                    finish()
                }

                "mysteryoffer" -> {
                    val intent = Intent(this, MysteryOfferActivity::class.java)
                    intent.putExtra("GET_USER_DETAILS_RESPONSE", userDetailsResponse)
                    startActivity(intent)
                }

                "tpx_archives" -> {
                    Logger.error("tpx archives")
                    // The video is stopped before leaving. An id plays that single archive entry,
                    // built with the id in its fifth field and the other fields empty; without an
                    // id the archive listing opens with an empty list.
                    stopVideoState()
                    if (StringUtils.isNotBlank(id)) {
                        val archiveList = ArrayList<TPXArchive>()
                        archiveList.add(TPXArchive("", "", "", "", id, ""))
                        SlikePlayerActivity.openActivity(
                            activity = this,
                            tpxArchiveArrayList = archiveList,
                            currentPosition = 0,
                            userDetailsResponse = userDetailsResponse,
                            sourceOrigin = getString(R.string.ct_deeplink)
                        )
                    } else {
                        TPXArchiveListingActivity.openActivity(
                            activity = this,
                            tpxArchiveArrayList = ArrayList(),
                            userDetailsResponse = userDetailsResponse,
                            origin = getString(R.string.ct_deeplink)
                        )
                    }
                }

                "liteoffer" -> {
                    Logger.error("deeplink liteoffer $id")
                    // Sets the shared static OLP_SOURCE before finishing, so the caller reads
                    // "appInbox" when it handles result 159 with the offering name.
                    BralaTroConstants.OLP_SOURCE = "appInbox"
                    val intent = Intent()
                    intent.putExtra(BralaTroConstants.OFFERING_NAME, id)
                    setResult(159, intent)
                    finish()
                }

                DeeplinkType.PAYMENT_OFFER.value -> {
                    // Same as liteoffer, but with result code 160.
                    BralaTroConstants.OLP_SOURCE = "appInbox"
                    val intent = Intent()
                    intent.putExtra(BralaTroConstants.OFFERING_NAME, id)
                    setResult(160, intent)
                    finish()
                }

                else -> {
                    // An unrecognised type opens the original URI in a browser when the link came
                    // from a CTA.
                    Logger.error("handleIntent handleDeepLinking default case")
                    if (isPromoClick) {
                        openLinkInBrowser(appLinkData)
                    }
                }
            }
        } else {
            // A blank page type with no promo also falls back to the browser for CTA-originated
            // links.
            Logger.error("Appsflyer handleIntent handleDeepLinking deafult case : do nothing")
            if (isPromoClick) {
                openLinkInBrowser(appLinkData)
            }
        }
    }

    /**
     * Builds an OffersDTO carrying only the offer name and journey type, plus a bundle of detail
     * arguments, and starts the offer-detail flow. The source origin joins "stories_" with the
     * current story id, for example "stories_7".
     */
    private fun startOfferDetail(name: String?, viewType: String?, journeyType: String? = null) {
        Logger.error("startOfferDetail stories name = $name  viewType = $viewType")
        val offersDTO = OffersDTO()
        offersDTO.name = name
        offersDTO.setJourneyType(journeyType)
        val args = Bundle()
        args.putParcelable("OFFER_DTO", offersDTO)
        args.putString("ANIMATION_FROM", "DEFAULT")
        args.putString("SOURCE_ORIGIN", "stories_" + currentCampaignID)
        args.putString("PARENT_ACTIVITY", "StoriesActivity")
        args.putParcelable("GET_USER_DETAILS_RESPONSE", userDetailsResponse)

        RedirectionAppFlowsUtil.startODPFlow(
            activity = this,
            launcher = noResultActionCommonLauncher,
            userDetailsResponse = userDetailsResponse,
            offersDTO = offersDTO,
            bundle = args,
            sourceOrigin = "stories_" + currentCampaignID, parentActivityName = "StoriesActivity"
        )
    }

    /**
     * Stops the player but leaves videoRunning set, so playMediaInFG restarts the video when the
     * activity comes back to the foreground.
     */
    private fun stopVideoState() {
        if (videoRunning) {
            Logger.error("stopVideoState")
            SlikePlayer2.get().stop()
        }
    }

    /**
     * Opens payment only when the user's plan CTA says payment is required, after firing the
     * payment-initiated event; otherwise the gc_to_home error sheet is shown.
     */
    fun paymentFlow(codeDetailResponse: CodeDetailResponse?, promo: String?) {
        val getPlanCTAResponse = userDetailsResponse?.planCTA
        if (getPlanCTAResponse?.paymentRequired == true) {
            Logger.error("APPSFLYER handleDeepLinking payment required is true so open payment page")
            appsflyerPaymentInitiatedEvent(userDetailsResponse)
            var promoCode: PromoCode? = null
            // A code detail together with a non-blank promo yields an applied PromoCode carrying
            // the promo, its type and the first subscription variant, or "" when there are none.
            // Any other input, such as the null passed by the PURCHASE branch, yields an unapplied
            // PromoCode with empty fields.
            if (codeDetailResponse != null && StringUtils.isNotBlank(promo)) {
                var afVariant = ""
                if (codeDetailResponse.subscriptionVariants?.isNotEmpty() == true) {
                    afVariant = codeDetailResponse.subscriptionVariants!![0]
                }
                promoCode = PromoCode(
                    true,
                    promo,
                    codeDetailResponse.type,
                    afVariant,
                    "",
                    "",
                    "",
                    "",
                    ""
                )
            } else {
                promoCode = PromoCode(
                    false,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
                )
            }

            openPayments(promoCode = promoCode, screenName = getString(R.string.ct_deeplink))
        } else {
            showErrorBottomSheet(getString(R.string.gc_to_home))
        }
    }

    /**
     * Adds the offer-detail fragment into fragment_container only if one is not already attached,
     * and puts it on the back stack under the class's simple name so a back press can pop it.
     */
    private fun startOdp1Flow(bundle: Bundle?) {
        if (offerDetailFragment != null && offerDetailFragment!!.isAdded) return

        offerDetailFragment = OfferDetailsFragment()
        offerDetailFragment!!.arguments = bundle
        supportFragmentManager.beginTransaction().add(
            R.id.fragment_container, offerDetailFragment!!,
            OfferDetailsFragment::class.java.simpleName
        ).addToBackStack(OfferDetailsFragment::class.java.simpleName).commit()
    }

    /**
     * Registered as a property so registration happens during construction, before the activity
     * starts, as the Activity Result API requires; its results are ignored.
     */
    private val odp2Launcher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> }

    /**
     * Handles the subscription flow's result. Result codes 154 and 155 pass the returned user
     * details back to this activity's caller with RESULT_OK, update an attached offer-detail
     * fragment and replace userDetailsResponse. Other result codes change nothing.
     */
    var paymentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == 154 || result.resultCode == 155) {
                // Starts as an empty response, so the caller receives an object even when the flow
                // returns no user-details extra.
                var response: GetUserDetailsResponse? = GetUserDetailsResponse()
                if (result.data != null && result.data!!.hasExtra("GET_USER_DETAILS_RESPONSE")) {
                    response = result.data?.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
                }
                val resultIntent = Intent()
                resultIntent.putExtra("GET_USER_DETAILS_RESPONSE", response)
                setResult(Activity.RESULT_OK, resultIntent)
                if (offerDetailFragment != null && offerDetailFragment!!.isAdded && response != null) {
                    offerDetailFragment?.setUserDetailsResponse(response)
                }
                // Only result code 154 fires the payment-completed event, along with the revenue
                // map from DataUtils.
                if (result.resultCode == 154) {
                    Logger.error(
                        "Revenue map post payment " + DataUtils.getInstance()
                            .getRevenueMap()
                    )
                    appsflyerPaymentCompletedEvent(response, DataUtils.getInstance().getRevenueMap())
                }
                userDetailsResponse = response
            }
        }
}
