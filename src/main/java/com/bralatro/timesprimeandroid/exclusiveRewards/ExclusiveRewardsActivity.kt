/*
 * Shows a reward list screen that can open with a circular reveal, then plays a header slide, a
 * one-shot confetti GIF and a bouncing gift drop, and finally shows the reward list and a pay
 * button. The rewards come from the DataUtils singleton and the user details from the launching
 * intent. Tapping pay checks the plan CTA's action type, fires analytics events and starts the
 * subscription flow through paymentLauncher. When that flow returns with result code 154 or 155,
 * the activity passes a user-details response back to its caller and finishes. App bar scrolling
 * fades the subtitle and switches the small gift icon.
 */
package com.bralatro.timesprimeandroid.exclusiveRewards

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.BounceInterpolator
import android.view.animation.TranslateAnimation
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import benefitlisting.BenefitListingPresenter
import benefitlisting.BenefitListingView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.BaseActivity
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.databinding.ActivityExclusiveRewardsBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.showCustomToast
import kotlin.math.abs
import logging.Logger

/**
 * Acts as its own presenter view and as the app bar's offset listener, which setListeners
 * registers.
 */
class ExclusiveRewardsActivity : BaseActivity<BenefitListingPresenter, BenefitListingView>(),
    BenefitListingView, AppBarLayout.OnOffsetChangedListener {

    private lateinit var binding: ActivityExclusiveRewardsBinding
    /**
     * Stays false unless the intent carries SHOW_CIRCULAR_REVEAL. dataHandling must run before
     * anything reads it, because it decides both the entry and the exit animation.
     */
    private var showCircularRevealAnim = false
    private var userDetailsResponse: GetUserDetailsResponse? = null
    /**
     * Read once from the DataUtils singleton when the activity is constructed, so later changes to
     * the singleton are not seen. A null value is treated as "fewer than three" by setHeader and
     * as an empty list by listHandling.
     */
    private var exclusiveRewards: java.util.ArrayList<OffersDTO>? =
        DataUtils.getInstance().exclusiveRewards as java.util.ArrayList<OffersDTO>?
    private val sourceOrigin: String by lazy { getString(R.string.ct_er) }

    /**
     * Registered in a property initializer, so registration happens at construction, before the
     * activity starts, as the Activity Result API requires. Any result code other than 154 or 155
     * is ignored, and this activity stays open.
     */
    var paymentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 154 ||
                result.resultCode == 155
            ) {
                // Starts as an empty response, so the caller still gets an object when the
                // returned intent has no user details.
                var getUserDetailsResponse: GetUserDetailsResponse? = GetUserDetailsResponse()
                val data = result.data
                if (data != null) {
                    if (result.data?.hasExtra("GET_USER_DETAILS_RESPONSE") == true) {
                        getUserDetailsResponse =
                            data.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
                    }
                }
                // Only code 154 logs the revenue map and fires the payment-completed event. Code
                // 155 skips straight to returning the response.
                if (result.resultCode == 154) {
                    Logger.error("Revenue map post payment ${DataUtils.getInstance().getRevenueMap()}")
                    appsflyerPaymentCompletedEvent(
                        getUserDetailsResponse,
                        DataUtils.getInstance().getRevenueMap()
                    )
                }
                val returnIntent = Intent()
                returnIntent.putExtra(
                    "GET_USER_DETAILS_RESPONSE",
                    getUserDetailsResponse
                )
                // Hands the possibly updated user details back to whoever launched this screen,
                // then closes it.
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }

        }

    /**
     * verticalOffset runs from 0 when the bar is fully expanded to minus totalScrollRange when it
     * is fully collapsed.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val totalScrollRange = appBarLayout.getTotalScrollRange()
        // Guards against dividing by zero when the bar cannot scroll at all.
        if (totalScrollRange != 0) {
            // Example: a range of 300 and an offset of -150 give (300 - 150) / 300 = 0.5, so the
            // subtitle is half faded.
            val alpha = (totalScrollRange + verticalOffset) / totalScrollRange.toFloat()
            binding.subTv.setAlpha(alpha)
        }

        // This is zero only when the bar is fully collapsed. With a range of 300, an offset of
        // -300 gives 0 (gift shown) and -299 gives -1 (gift hidden).
        val finalHeight = abs(verticalOffset) - totalScrollRange
        // The small gift is toggled only when there are three or more rewards. With fewer than
        // three, setHeader has already hidden it and fixed the toolbar.
        if (exclusiveRewards != null && exclusiveRewards!!.size >= 3)
            if (finalHeight == 0) {
                binding.smallGiftIv.setVisibility(View.VISIBLE)
            } else {
                binding.smallGiftIv.setVisibility(View.GONE)
            }
    }

    override fun getPresenter(): BenefitListingPresenter {
        return BenefitListingPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first, because the lines below branch on the reveal flag it sets.
        dataHandling()
        if (showCircularRevealAnim) {
            // Suppresses the default window transition so the circular reveal is the only entry
            // effect.
            overridePendingTransition(R.anim.do_not_move, R.anim.do_not_move)
        }
        binding = ActivityExclusiveRewardsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The reveal plays only on a fresh start. After recreation the header and gift animations
        // run directly.
        if ((savedInstanceState == null) && showCircularRevealAnim) {
            // Hidden until the reveal starts, so the content does not flash at full size.
            binding.parentCl.visibility = View.INVISIBLE
            val viewTreeObserver: ViewTreeObserver = binding.parentCl.viewTreeObserver
            if (viewTreeObserver.isAlive) {
                // The reveal needs the view's measured width and height, which are known only
                // after layout. So it is deferred to the first global layout.
                viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        circularRevealActivity()
                        // Removed after the first call, so later layouts do not restart the
                        // reveal.
                        binding.parentCl.viewTreeObserver
                            .removeOnGlobalLayoutListener(this)
                    }
                })
            }
        } else {
            headerAnimation()
            startGiftAnim()
        }
        // Runs in both branches, right away, while the animations may still be pending.
        viewHandling()
    }

    override fun getView(): BenefitListingView {
        return this
    }

    /**
     * With the reveal flag set, back shrinks the content into the same point it grew from, and the
     * activity finishes only after the animation ends. Without the flag, back behaves normally.
     */
    override fun onBackPressed() {
        setStatusBarColor(R.color.white)
        if (showCircularRevealAnim) {
            val cx = binding.parentCl.width - resources.getDimension(R.dimen.dimen_38)
            val cy: Float =
                binding.parentCl.height - resources.getDimension(R.dimen.dimen_132)
            // Starts from the larger side length so the shrink begins with the view fully covered.
            // Example: 1080 x 1920 gives 1920.
            val initialRadius: Int = binding.parentCl.width.coerceAtLeast(
                binding.parentCl.height
            )
            val anim = ViewAnimationUtils.createCircularReveal(
                binding.parentCl,
                cx.toInt(),
                cy.toInt(),
                initialRadius.toFloat(), 32F
            )
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {

                }

                // Hides the view before finishing, so the last 32 px circle does not stay on
                // screen.
                override fun onAnimationEnd(animator: Animator) {
                    binding.parentCl.visibility = View.INVISIBLE
                    finish()
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }

            })
            anim.duration = 400
            anim.start()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Grows the content from a 32 px circle to full size. The centre sits dimen_38 in from the
     * right edge and dimen_132 up from the bottom edge, the same point onBackPressed shrinks back
     * into.
     */
    private fun circularRevealActivity() {
        val cx = binding.parentCl.width - resources.getDimension(R.dimen.dimen_38)
        val cy: Float =
            binding.parentCl.height - resources.getDimension(R.dimen.dimen_132)

        val finalRadius: Int = binding.parentCl.width.coerceAtLeast(
            binding.parentCl.height
        )

        val circularReveal = ViewAnimationUtils.createCircularReveal(
            binding.parentCl,
            cx.toInt(),
            cy.toInt(),
            32F,
            finalRadius.toFloat()
        )
        circularReveal.duration = 500
        circularReveal.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            // The header and gift animations wait for the reveal to finish. This matches the
            // non-reveal path in onCreate, which calls them at once.
            override fun onAnimationEnd(animator: Animator) {
                headerAnimation()
                startGiftAnim()
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }

        })
        // The view was set INVISIBLE in onCreate and must be visible before the reveal can show
        // it.
        binding.parentCl.visibility = View.VISIBLE
        circularReveal.start()
    }

    /**
     * Called by startGiftAnim one second after the gift animation reports its start, so the pay
     * area appears while the gift is still falling.
     */
    private fun ctaHandling() {
        binding.ctaCl.visibility = View.VISIBLE
    }

    /**
     * Each extra is read only when present, so a missing extra keeps the field's default: false,
     * or null.
     */
    private fun dataHandling() {
        if (intent.hasExtra("SHOW_CIRCULAR_REVEAL")) {
            showCircularRevealAnim = intent.getBooleanExtra("SHOW_CIRCULAR_REVEAL", false)
        }
        if (intent.hasExtra("GET_USER_DETAILS_RESPONSE")) {
            userDetailsResponse = intent.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
        }
    }

    /**
     * Also starts the confetti, so both paths that call this get the GIF.
     */
    private fun headerAnimation() {
        val anim = AnimationUtils.loadAnimation(applicationContext, R.anim.view_open_from_top_down)
        binding.headerRl.startAnimation(anim)
        runGIF()
    }

    private fun listHandling() {
        val erAdapter = ExclusiveRewardsAdapter()
        // A null reward list becomes an empty list, so the adapter never receives null.
        erAdapter.exclusiveRewards = exclusiveRewards ?: arrayListOf()
        binding.erRv.adapter = erAdapter
        val controller = AnimationUtils.loadLayoutAnimation(
            binding.erRv.context,
            R.anim.layout_animation_from_bottom
        )
        binding.erRv.layoutAnimation = controller
        // Schedules the bottom-up entry animation for the items on the next layout pass.
        binding.erRv.scheduleLayoutAnimation()
    }

    /**
     * Skipped entirely while the activity is finishing or destroyed. Payment starts only when the
     * plan CTA's action type equals REVIEW_ORDER. Any other type, including a null user response,
     * shows an error toast instead.
     */
    private fun paymentFlow() {
        if (!isFinishing && !isDestroyed) {
            if (userDetailsResponse?.planCTA?.cta?.actionType == OfferActionType.REVIEW_ORDER.type) {
                val data: HashMap<String, Any> = HashMap()
                data[getString(R.string.ct_source)] = getString(R.string.ct_er)
                // Reads the button text that setPaymentText filled in during viewHandling.
                data[getString(R.string.ct_cta_text)] = binding.payCtaBtn.text.toString()
                CommonEvent.fireAnalyticsEvent(
                    this,
                    Event.EVENT_PAY_CTA_CLICKED,
                    AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                    PageTemplate.EXCLUSIVE_REWARDS,
                    sourceOrigin,
                    userDetailsResponse,
                    data
                )
                val firebaseData: HashMap<String, Any?> = HashMap()
                firebaseData[getString(R.string.event_category)] =
                    getString(R.string.buy_now_clicked)
                firebaseData[getString(R.string.event_action)] =
                    binding.payCtaBtn.text?.toString()
                firebaseData[getString(R.string.event_label)] = getString(R.string.sticky)
                firebaseData[getString(R.string.page_title)] = "welcomeOfferScreen"
                CommonEvent.fireFirebaseEvent(
                    this,
                    Event.EVENT_PAY_CTA_CLICKED.newName ?: "",
                    firebaseData,
                    userDetailsResponse
                )

                appsflyerPaymentInitiatedEvent(
                    userDetailsResponse
                )

                val couponCode = userDetailsResponse?.planCTA?.cta?.data?.couponCode
                val variantName = userDetailsResponse?.planCTA?.cta?.data?.variantName
                // Only the coupon code and variant name come from the CTA data. The other
                // PromoCode fields are passed as false or empty strings.
                openPayments(
                    PromoCode(
                        false,
                        couponCode,
                        "",
                        variantName,
                        "",
                        "", "", "", ""
                    ), getString(R.string.welcome_screen)
                )
            } else showCustomToast(this, "Oops! Something went wrong", false)
        }
    }

    /**
     * Loads the bundled confetti GIF into confettiIv.
     */
    private fun runGIF() {

        Glide.with(applicationContext)
            .asGif()
            .load(R.drawable.conf)
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide carry on with its normal failure handling for the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: GifDrawable,
                    model: Any,
                    target: Target<GifDrawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if (resource != null)
                        // Plays the GIF once instead of looping.
                        resource.setLoopCount(1)
                    val handler = Handler()
                    // Hides the confetti 2000 ms after the GIF is ready, whether or not the single
                    // loop has finished.
                    handler.postDelayed({
                        binding.confettiIv.visibility = View.GONE
                    }, 2000)

                    // Returning false lets Glide still put the drawable into confettiIv.
                    return false
                }

            })
            .into(binding.confettiIv)
    }

    /**
     * Fires a screen view, a buy-now-viewed Firebase event and a page-viewed event. viewHandling
     * calls it after setPaymentText, so the event action holds the final button text.
     */
    private fun serAnalytics() {
        firebaseScreenView(
            "welcomeOfferScreen",
            "",
            userDetailsResponse
        )
        val data: HashMap<String, Any?> = HashMap()
        data[getString(R.string.event_category)] = getString(R.string.buy_now_viewed)
        data[getString(R.string.event_action)] = binding.payCtaBtn.text?.toString()
        data[getString(R.string.event_label)] = getString(R.string.sticky)
        data[getString(R.string.page_title)] = "welcomeOfferScreen"
        CommonEvent.fireFirebaseEvent(
            this,
            getString(R.string.buy_now_viewed),
            data,
            userDetailsResponse
        )
        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            userDetailsResponse,
            sourceOrigin,
            pageTemplate = PageTemplate.EXCLUSIVE_REWARDS
        )
    }

    private fun setHeader() {
        binding.collapseToolbar.setCollapsedTitleTypeface(
            ResourcesCompat.getFont(
                binding.collapseToolbar.context,
                R.font.muli_extra_bold
            )
        )
        binding.collapseToolbar.setExpandedTitleTypeface(
            ResourcesCompat.getFont(
                binding.collapseToolbar.context,
                R.font.muli_extra_bold
            )
        )
        // With no rewards or fewer than three, the collapsing toolbar is pinned so it cannot
        // scroll, and the small gift is hidden for good. onOffsetChanged leaves it hidden in this
        // case.
        if (exclusiveRewards == null || exclusiveRewards!!.size < 3) {
            val param = binding.collapseToolbar.layoutParams as AppBarLayout.LayoutParams
            param.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL)
            binding.collapseToolbar.layoutParams = param
            binding.smallGiftIv.visibility = View.GONE
        }
    }

    private fun setImages() {
        setImageFromURL(binding.giftIv, Images.ER_GIFT)
        setImageFromURL(binding.smallGiftIv, Images.ER_GIFT)
    }

    private fun setListeners() {
        binding.backIv.setOnClickListener {
            onBackPressed()
        }
        binding.payCtaBtn.setOnClickListener {
            paymentFlow()
        }
        binding.appBar.addOnOffsetChangedListener(this)
    }

    private fun setPaymentText() {
        DataUtils.getInstance().setCTAText(binding.payCtaBtn, userDetailsResponse)
    }

    /**
     * Shows the reward list first, then drops the gift. Because fillAfter keeps the final frame,
     * the gift rests at its laid-out position.
     */
    private fun startGiftAnim() {
        listHandling()
        // Moves only on the Y axis, from 700 px above the gift's position down to its position.
        val animTranslate = TranslateAnimation(
            0.0f, 0.0f, -700.0f, 0.0f
        )
        animTranslate.startOffset = 500
        animTranslate.duration = 2000
        animTranslate.fillAfter = true
        animTranslate.interpolator = BounceInterpolator()
        animTranslate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Clearing the animation drops the kept transform. Since the final Y delta is 0,
                // laying the view out again at its current bounds leaves it exactly where the last
                // frame drew it.
                binding.giftIv.clearAnimation()
                val left: Int = binding.giftIv.left
                val top: Int = binding.giftIv.top
                val right: Int = binding.giftIv.right
                val bottom: Int = binding.giftIv.bottom
                binding.giftIv.layout(left, top, right, bottom)
                // The bottom section appears only once the drop has fully ended.
                binding.bottomCl.visibility = View.VISIBLE
            }

            override fun onAnimationStart(animation: Animation) {
                binding.giftIv.visibility = View.VISIBLE
                val handler = Handler()
                handler.postDelayed({
                    ctaHandling()
                }, 1000)
            }

        })
        binding.giftIv.startAnimation(animTranslate)
    }

    /**
     * The order matters: setPaymentText must run before serAnalytics so the analytics read the
     * filled-in button text.
     */
    private fun viewHandling() {
        setHeader()
        setImages()
        setListeners()
        setPaymentText()
        serAnalytics()
    }

    /**
     * Does nothing while the activity is finishing or destroyed. Passing paymentLauncher sends the
     * flow's result back to the callback on the paymentLauncher field, which may finish this
     * activity. screenName is passed twice, at the fifth and last argument positions.
     */
    fun openPayments(promoCode: PromoCode?, screenName: String?) {
        if (!isFinishing && !isDestroyed) {
            RedirectionAppFlowsUtil.startSubscriptionsFlow(
                this,
                paymentLauncher,
                userDetailsResponse,
                promoCode,
                screenName,
                false,
                null,
                screenName
            )
        }
    }

}
