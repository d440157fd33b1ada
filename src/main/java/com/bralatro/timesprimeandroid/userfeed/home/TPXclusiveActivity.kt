/*
 * Shows an exclusive-offer page. On creation it copies the user details from the launching intent
 * into the presenter, shows a shimmer, and asks the presenter for the offer; the presenter then
 * calls back either onXclusiceCatSuccess, which fills the header, logo and list, or showError,
 * which shows a retry view. A collapsing app bar swaps a floating back button for a toolbar that
 * slides in once the header is mostly scrolled away. presenter.userDetailsResponse is the shared
 * state read by the payment CTA, the analytics events and the video player. When the user's plan
 * needs payment, a CTA starts the subscription flow through paymentLauncher, whose result is
 * handed back to the caller before the page closes.
 */
package com.bralatro.timesprimeandroid.userfeed.home

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.BaseActivity
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager.AnalyticsEventType
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.data.model.TPXArchive
import com.bralatro.timesprimeandroid.databinding.ActivityTpXclusiveBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.TPExclusiveResponse
import com.bralatro.timesprimeandroid.presentation.slike.SlikePlayerActivity
import com.bralatro.timesprimeandroid.userfeed.home.adapter.TpXclusiveAdapter
import com.bralatro.timesprimeandroid.userfeed.home.presenter.TPXclusivePresenter
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.NetworkUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.showCustomToast
import org.apache.commons.lang3.StringUtils

/**
 * Acts as its own presenter view, app bar offset listener and click listener, so every callback
 * lands on this instance.
 */
class TPXclusiveActivity : BaseActivity<TPXclusivePresenter,TPXclusivePresenter.XclusiveView>(),
    AppBarLayout.OnOffsetChangedListener, TPXclusivePresenter.XclusiveView,
    View.OnClickListener {

    /**
     * Assigned in onCreate before any other member touches a view, so every later method may use
     * it.
     */
    private lateinit var binding: ActivityTpXclusiveBinding
    /**
     * Created empty in handleData; its contents are replaced in onXclusiceCatSuccess.
     */
    internal lateinit var adapter: TpXclusiveAdapter
    /**
     * Null until the offer loads; the header image listener and the play button read it for the
     * video id.
     */
    private var tpExclusiveResponse:TPExclusiveResponse?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTpXclusiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The shimmer starts before loading begins, so it is already visible while the presenter
        // fetches the offer.
        showLoading()
        holdView()
    }

    private fun holdView(){
        handleData()
    }

    /**
     * dataHandling must run before setCtaPayment and eventOnPageViewed, because both read the user
     * details it puts on the presenter.
     */
    private fun handleData(){
        binding.appBar.addOnOffsetChangedListener(this)
        binding.appBar.setExpanded(true)
        dataHandling()
        setListeners()
        presenter.getXclusiveCat()
        adapter= TpXclusiveAdapter(arrayListOf())
        binding.tpXclusiveRv.adapter=adapter

        val rootView = binding.tpXclusiveRv.parent as ViewGroup
        // Inflated against the list's parent so it gets layout params, but not attached, so the
        // adapter alone owns it as a footer.
        val footerView: View = layoutInflater.inflate(R.layout.fake_footer_layout, rootView, false)
        adapter.addFooterView(footerView)

        setCtaPayment()
        eventOnPageViewed()
    }

    private fun dataHandling(){
        // When the extra is missing, the presenter's user details are left as they were, and the
        // CTA then stays hidden.
        if (intent.hasExtra("GET_USER_DETAILS_RESPONSE")) {
            presenter.userDetailsResponse = intent.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
        }
    }

    private fun setListeners(){
        binding.backIv.setOnClickListener(this)
        binding.toolbarBackIv.setOnClickListener(this)
        binding.ctaBtn.setOnClickListener(this)
        binding.playBtn.setOnClickListener(this)
    }

    override fun getPresenter(): TPXclusivePresenter {
        return TPXclusivePresenter()
    }

    override fun getView(): TPXclusivePresenter.XclusiveView {
        return this
    }

    /**
     * appBar.y turns negative as the bar collapses, so proportion is the fraction scrolled away.
     * For example, a range of 400 and y of -300 give 0.75, which is above 0.7, so the toolbar
     * shows. With a range of 0 the result is NaN, and the header state is kept.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val y: Float = binding.appBar.y
        val proportion = -(y / binding.appBar.totalScrollRange)
        if (proportion > 0.7) {
            showToolbarWithAnim()
            binding.backCl.visibility = View.INVISIBLE
            binding.toolbarLayout.visibility = View.VISIBLE
        } else {
            hideToolbarWithAnim()
            binding.backCl.visibility = View.VISIBLE
        }
    }

    private fun showToolbarWithAnim() {
        // Runs only while the toolbar is invisible, so each offset callback in the collapsed state
        // does not start another reveal.
        if (binding.toolbarV.visibility == View.INVISIBLE) {
            val animation = AnimationUtils.loadAnimation(this, R.anim.slide_from_up)
            binding.toolbarV.startAnimation(animation)
            // reveal the toolbar once the slide-in animation has run
            Handler().postDelayed({
                binding.toolbarV.visibility = View.VISIBLE
                binding.backCl.visibility = View.INVISIBLE
                binding.toolbarV.isClickable = true
                binding.toolbarV.isFocusable = true
            }, 300)
        }
    }

    private fun hideToolbarWithAnim() {
        // Mirror of showToolbarWithAnim: it acts only while the toolbar is visible, and the back
        // button returns only after the delay.
        if (binding.toolbarV.visibility == View.VISIBLE) {
            val animation = AnimationUtils.loadAnimation(this, R.anim.view_close_from_bottom_up)
            binding.toolbarV.startAnimation(animation)
            // hide the toolbar once the close animation has run
            Handler().postDelayed({
                binding.toolbarV.visibility = View.INVISIBLE
                binding.toolbarV.isClickable = false
                binding.toolbarV.isFocusable = false
                binding.backCl.visibility = View.VISIBLE
            }, 300)
        }
    }

    override fun showError() {
        // A lost connection and any other failure select different error resources through the
        // type key.
        if (!NetworkUtils.isConnected(this)) {
            showRetryView("INTERNET_LOST")
        }else{
            showRetryView("OOPS")
        }
    }

    override fun onXclusiceCatSuccess(tpExclusiveResponse: TPExclusiveResponse) {
        // Stored before setHeaderImage, because its load listener reads the video field from this
        // field.
        this.tpExclusiveResponse=tpExclusiveResponse
        setHeaderImage(binding.offerIv,tpExclusiveResponse.bgImage)
        binding.headerTv.text=tpExclusiveResponse.header
        binding.subHeaderTv.text=tpExclusiveResponse.subHeader
        setImageFromURL(binding.toolbarOfferNameTv,tpExclusiveResponse.tpXlusiveLogo)

        // The adapter's contents are replaced with the items built from the response, so a retry
        // does not add duplicates.
        adapter.setNewInstance(DataUtils.getXclusiveItems(tpExclusiveResponse))
        stopLoading()
    }

    /**
     * Every "version" in the path is replaced with "thumb" before the prefix is added, so
     * "a/version/b.jpg" loads IMAGE_URL + "a/thumb/b.jpg". Whether the play button shows is
     * decided only once the image is ready, so it does not appear over an empty header.
     */
    private fun setHeaderImage(offerIv: ImageView, url: String) {
        val transformString = url.replace("version", "thumb")
        val imageUrl = IMAGE_URL + transformString
        Glide.with(applicationContext).load(imageUrl).listener(
            object : RequestListener<Drawable>{
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide; the play button keeps its
                    // layout visibility.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if(StringUtils.isNotBlank(tpExclusiveResponse?.slikeVideo)) {
                        binding.playBtn.visibility = View.VISIBLE
                    }else{
                        binding.playBtn.visibility = View.GONE
                    }
                    // Returning false lets Glide still put the drawable into offerIv.
                    return false

                }

            }
        ).into(offerIv)
    }


    /**
     * Both loading helpers hide the error layout, so retrying or succeeding clears an earlier
     * error.
     */
    private  fun showLoading(){
        binding.errorL.visibility= View.GONE
        showTpxLoading()
    }

    private fun stopLoading(){
        binding.errorL.visibility= View.GONE
        stopTpxLoading()
    }

    private fun showTpxLoading(){
        binding.tpxShimmerFl.visibility=View.VISIBLE
        binding.tpxShimmerFl.startShimmer()
    }

    private fun stopTpxLoading(){
        binding.tpxShimmerFl.visibility=View.GONE
        binding.tpxShimmerFl.stopShimmer()
    }

    /**
     * The retry listener is set again on each error and replaces the previous one. A retry shows
     * the shimmer again and asks the presenter to fetch once more.
     */
    private fun showRetryView(type: String?) {
        stopTpxLoading()
        UiUtils.getInstance().setErrorResources(type, binding.layoutErrorContainer.errorIv,
            binding.layoutErrorContainer.errorTv,
            binding.layoutErrorContainer.errorSubTv)

        binding.layoutErrorContainer.retryB.setOnClickListener {
            showLoading()
            presenter.getXclusiveCat()
        }
        binding.errorL.visibility = View.VISIBLE
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * the Activity Result API requires.
     */
    var paymentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            // 154 and 155 are the result codes returned by the payment flow
            if (result.resultCode == 154 || result.resultCode == 155) {
                // Starts as an empty response, so the presenter and the caller get a non-null
                // object when the result has no details extra.
                var response: GetUserDetailsResponse? = GetUserDetailsResponse()
                val data = result.data
                if (data != null && data.hasExtra("GET_USER_DETAILS_RESPONSE")) {
                    response = data.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
                }
                presenter.userDetailsResponse = response
                // Only code 154 fires the payment-completed conversion event; 155 just passes the
                // updated details back.
                if (result.resultCode == 154) {

                    // conversion appsflyer
                    logging.Logger.error(
                        "Revenue map post payment " + DataUtils.getInstance().revenueMap
                    )
                    appsflyerPaymentCompletedEvent(
                        presenter.userDetailsResponse,
                        DataUtils.getInstance().revenueMap
                    )
                }
                val intent =
                    Intent()
                intent.putExtra("GET_USER_DETAILS_RESPONSE", response)
                // Ends this page and returns RESULT_OK with the updated details to whoever started
                // it through openActivity.
                setResult(RESULT_OK, intent)
                finish()
            }
        }


    override fun onClick(v: View?) {
        when {
            // Both back buttons behave the same, so whichever of the floating button or the
            // toolbar is showing just goes back.
            v?.id==R.id.back_iv -> {
                onBackPressed()
            }
            v?.id==R.id.toolbar_back_iv -> {
                onBackPressed()
            }
            v?.id==R.id.play_btn->{
                eventOnVideoPlayed()

                // The player gets a one-item list where only the video field is set, and index 0
                // selects that item.
                val slikeList= arrayListOf<TPXArchive>()
                slikeList.add(
                    TPXArchive(
                        "",
                        "",
        "",
            "",
            tpExclusiveResponse?.slikeVideo,
            ""
                    )
                )

                SlikePlayerActivity.openActivity(
                    this, slikeList, 0,
                    presenter.userDetailsResponse, getString(
                        R.string.xclusive_know_more
                    )
                )

            }
            v?.id==R.id.ctaBtn->{
                ctaClicked()
            }
        }
    }

    private fun isEligibleForPayment(): Boolean {
        // A null response, plan CTA or flag at any level gives false, so the CTA stays hidden.
        return presenter.userDetailsResponse?.planCTA?.paymentRequired?.let {
            return it
        }?:false
    }

    /**
     * Called once from handleData with the intent's user details. Each time the CTA is shown it
     * also sends a "buy now viewed" analytics event carrying the button text, which setCTAText
     * must have filled first.
     */
    private fun setCtaPayment(){
        if(isEligibleForPayment()){
            binding.ctaLayout.visibility=View.VISIBLE
            DataUtils.getInstance().setCTAText(
                binding.ctaBtn,
                presenter.userDetailsResponse
            )

            DataUtils.getInstance().setGemsDetailOnPayCta(
                presenter.userDetailsResponse?.planCTA?.tpGemsDetail,binding.tvTitle,
                binding.icGems,binding.tvGemsTitle,binding.gemsLayout

            )


            val buyNowClickeventMap: HashMap<String, Any?> = HashMap()
            buyNowClickeventMap[getString(R.string.event_category)] =
                getString(R.string.buy_now_viewed)

            buyNowClickeventMap[getString(R.string.event_action)] = binding.ctaBtn.text?.toString()

            buyNowClickeventMap[getString(R.string.event_label)] = getString(R.string.sticky)

            buyNowClickeventMap[getString(R.string.page_title)] =
                "tpxKnowMoreScreen"

            CommonEvent.fireFirebaseEvent(
                this,
                getString(R.string.buy_now_viewed),
                buyNowClickeventMap,
                presenter.userDetailsResponse
            )

        }else{
            binding.ctaLayout.visibility=View.GONE
        }
    }

    private fun ctaClicked(){
       // Ignores taps while the activity is closing, so the payment flow is not opened from a
       // finishing page.
       if(isFinishing){return}

        // Only the review-order action starts payment; any other action type, or a missing one,
        // shows an error toast.
        when(presenter.userDetailsResponse?.planCTA?.cta?.actionType){
            OfferActionType.REVIEW_ORDER.type -> {

                appsflyerPaymentInitiatedEvent(
                    presenter.userDetailsResponse
                )

                // Two click events are sent before payment opens: one tagged with the offer source
                // and button text, and a "buy now clicked" event under the new event name.
                val eventMap: HashMap<String, Any?> = HashMap()
                eventMap[getString(R.string.ct_source)] = getString(R.string.ct_xclsuive_offer)
                eventMap[getString(R.string.ct_cta_text)] = binding.ctaBtn.text.toString()

                CommonEvent.fireAnalyticsEvent(
                    this,
                    Event.EVENT_PAY_CTA_CLICKED,
                    AnalyticsEventType.CLICK_EVENT,
                    PageTemplate.TP_EXCLUSIVE,
                    getString(R.string.ct_xclsuive_offer),
                    presenter.userDetailsResponse,
                    eventMap
                )

                val clickeventMap: HashMap<String, Any?> = HashMap()
                clickeventMap[getString(R.string.event_category)] =
                    getString(R.string.buy_now_clicked)

                clickeventMap[getString(R.string.event_action)] = binding.ctaBtn.text.toString()

                clickeventMap[getString(R.string.event_label)] = getString(R.string.sticky)

                clickeventMap[getString(R.string.page_title)]="tpxKnowMoreScreen"

                CommonEvent.fireFirebaseEvent(
                    this,
                    Event.EVENT_PAY_CTA_CLICKED.newName.orEmpty(),
                    clickeventMap,
                    presenter.userDetailsResponse
                )

                // The promo carries only the plan CTA's coupon code and variant name; the other
                // fields are left blank.
                openPayments(
                    PromoCode(
                        false,
                        presenter.userDetailsResponse?.planCTA?.cta?.data?.couponCode,
                        "",
                        presenter.userDetailsResponse?.planCTA?.cta?.data?.variantName,
                        "","","","",""
                    ), getString(
                        R.string.tpxclusives
                    )
                )
            }
        else->{
                showCustomToast("Oops! Something went wrong",false)
            }

        }

    }
    companion object {
        /**
         * Started for a result, so the calling activity receives RESULT_OK and the updated user
         * details when payment finishes here.
         */
        fun openActivity(
            activity: Activity,
            userDetailResponse: GetUserDetailsResponse?,
        ) {
            val
                    intent = Intent(activity, TPXclusiveActivity::class.java)
                intent.putExtra(
                    "GET_USER_DETAILS_RESPONSE",
                    userDetailResponse
                )

            activity.startActivityForResult(intent, 147)
        }


    }
    /**
     * Runs once from handleData and sends a page-view analytics event plus a screen-view event,
     * both with the intent's user details.
     */
    private fun eventOnPageViewed(){
        val eventMap = HashMap<String, Any?>()
        eventMap[getString(R.string.category)] = getString(R.string.xclusive_know_more)
        eventMap[getString(R.string.ct_source_origin)] = getString(R.string.ct_home_xclusive_offers)
        CommonEvent.fireAnalyticsEvent(
            this,
            Event.CDP_PAGE_VIEWED,
            AnalyticsEventType.PAGE_VIEWED,
            PageTemplate.TP_EXCLUSIVE,
            getString(R.string.ct_home_xclusive_offers),
            presenter.userDetailsResponse,
            eventMap
        )
        firebaseScreenView("tpxKnowMoreScreen", "", presenter.userDetailsResponse)

    }
    /**
     * Sent before the player opens, tagged with the exclusive-offers source.
     */
    private fun eventOnVideoPlayed(){
        val eventMap = HashMap<String, Any?>()
        eventMap[getString(R.string.ct_source_origin)] = getString(R.string.ct_xclusive_offers)
              CommonEvent.fireClevertapEvent(
            this,
            getString(R.string.ct_play_btn),
            eventMap,
                  presenter.userDetailsResponse
        )
    }

    /**
     * The payment result comes back to paymentLauncher, which closes this page.
     */
    fun openPayments(
        promoCode: PromoCode?,
        screenName: String?
    ) {
        // The flow is skipped on a finishing or destroyed activity, since the launcher cannot be
        // used safely then.
        if (!isFinishing && !isDestroyed) {
            RedirectionAppFlowsUtil.startSubscriptionsFlow(
                this,
                paymentLauncher,
                presenter.userDetailsResponse,
                promoCode,
                screenName,
                false,
                null,
                screenName,
                null
            )
        }
    }
}
