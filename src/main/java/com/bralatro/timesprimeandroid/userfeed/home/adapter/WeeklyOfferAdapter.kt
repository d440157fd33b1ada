/*
 * Renders weekly offer banners as RecyclerView rows and runs a live countdown on rows whose
 * caption is a remaining-time ticker. Each holder registers with the optional timer lifecycle
 * component when it is created. It then gets start and stop callbacks that restart or cancel the
 * countdown for the banner it last bound. Binding fills the media, one of several caption layouts,
 * the CTA and the title. A row tap reaches the banner callback only when the banner's showCta is
 * true.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.WeeklyOfferRowItemLayoutBinding
import com.bralatro.timesprimeandroid.models.bannerviewport.Banners
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.userfeed.home.HomeLifecycleListener
import com.bralatro.timesprimeandroid.userfeed.home.TimerLifeCycleComponent
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.utils.loadAnimation
import com.bralatro.timesprimeandroid.utils.loadUrl
import logging.Logger

/**
 * The banner list is a public var, and getItemCount reads its current size on each call.
 */
class WeeklyOfferAdapter(
    private val viewport: Viewports,
    var banners: ArrayList<Banners>,
    private val dynamicBannerCallback: HeroBannerListener?,
    private val timerLifeCycleComponent: TimerLifeCycleComponent?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = "WeeklyOfferAdapter"
    override fun getItemCount(): Int {
        return banners.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns this holder type, so the check passes for every row
        // this adapter creates.
        if (holder is WeeklyOfferItemHolderLifeCycle)
            holder.bind(banners[position], position)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = WeeklyOfferRowItemLayoutBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )

        return WeeklyOfferItemHolderLifeCycle(binding, viewGroup.context)
    }

    /**
     * Declared inner so each holder can read the adapter's viewport, banner callback and timer
     * lifecycle component.
     */
    inner class WeeklyOfferItemHolderLifeCycle(
        val binding: WeeklyOfferRowItemLayoutBinding,
        context: Context
    ) :
        BaseViewHolder(binding.root, context),
        HomeLifecycleListener {

        /**
         * Each holder has at most one live timer, and startTimer cancels the old one before it
         * replaces it.
         */
        private var countDownTimer: CountDownTimer? = null

        /**
         * Tick callbacks overwrite these with zero-padded parts of the remaining time, starting
         * from "00".
         */
        var secs = "00"
        var mins = "00"
        var hrs = "00"
        var dys = "00"
        private var banner: Banners? = null

        init {
            // Registration happens once per holder, not per bind, so lifecycle events always act
            // on whichever banner the recycled holder holds at that moment.
            timerLifeCycleComponent?.registerActionHandler(this)
        }

        fun bind(banner: Banners, position: Int) {
            this.banner = banner
            // Cancels the previous banner's countdown so a recycled row does not keep writing old
            // times into its views.
            resetTimer()

            // Only the two listed media types load anything; any other value leaves both media
            // views unchanged.
            if (banner.mediaType == "IMAGE") {
                binding.ivOffer.loadUrl(banner.imageUrl)
            } else if (banner.mediaType == "LOTTIE") {
                banner.imageUrl?.let {
                    binding.offerLottie.loadAnimation(IMAGE_URL + it)
                }
            }


            // Hidden first; only the CUSTOM branch and the fallback branch show it again.
            binding.tvCustomMessage.visibility = View.GONE
            if (banner.displayDetail?.caption?.type == "CUSTOM") {
                binding.tvCustomMessage.visibility = View.VISIBLE
                binding.tvCustomMessage.text = banner.displayDetail?.caption?.data?.message
            } else if (banner.displayDetail?.caption?.type == "TIME_REMAINING") {
                binding.tvTimerMessage.text = banner.displayDetail?.caption?.data?.message
                binding.tvTimerMessage.visibility = View.VISIBLE
                timerHandling(binding, banner)
            } else if (banner.displayDetail?.caption?.type == "REDEMPTION") {
                binding.tvUnlockedCount.visibility = View.VISIBLE
                var value: String? = ""
                val countText = banner.displayDetail?.caption?.data?.count
                // With a null or empty count the view becomes INVISIBLE rather than GONE, so it
                // keeps its space in the layout.
                if (!countText.isNullOrEmpty() && countText.isNotEmpty()) {
                    value = banner.displayDetail?.caption?.data?.count
                    binding.tvUnlockedCount.text = value
                } else {
                    binding.tvUnlockedCount.visibility = View.INVISIBLE
                }

                binding.tvMessage.text = banner.displayDetail?.caption?.data?.message
                binding.tvMessage.visibility = View.VISIBLE
            } else {
                binding.tvCustomMessage.visibility = View.VISIBLE
                binding.tvCustomMessage.text = banner.displayDetail?.caption?.data?.message
            }

            // The CTA shows only for non-empty text and a showCta of exactly true; a null showCta
            // hides it.
            if (!banner.ctaDetail?.text.isNullOrEmpty() && banner.ctaDetail?.text?.isNotEmpty() == true && banner.showCta == true) {
                binding.ctaLayout.visibility = View.VISIBLE
                binding.weeklyCtaBtn.text = banner.ctaDetail?.text
            } else
                binding.ctaLayout.visibility = View.GONE

            // Null text becomes an empty string, so a recycled row never keeps the previous
            // banner's title or description.
            binding.tvSubtitle.text = banner.displayDetail?.description ?: ""
            binding.tvTitle.text = banner.displayDetail?.title ?: ""

            if (!banner.displayDetail?.titleIcon.isNullOrEmpty()) {
                binding.icWidget.visibility = View.VISIBLE
                binding.icWidget.loadUrl(banner.displayDetail?.titleIcon)
            } else {
                binding.icWidget.visibility = View.GONE
            }

            // The position is captured at bind time and reported 1-based, so a tap on the first
            // row sends 1.
            binding.parentView.setOnClickListener {
                if (banner.showCta == true) {
                    dynamicBannerCallback?.bannerClicked(viewport, banner, position + 1)
                }
            }
        }

        private fun timerHandling(binding: WeeklyOfferRowItemLayoutBinding, banner: Banners?) {
            // only banners with a countdown caption run the timer
            if (banner?.displayDetail?.caption?.type != "TIME_REMAINING") return

            val endTime = banner?.endTime ?: 0L
            val currentTime = System.currentTimeMillis()

            val startTime = banner?.startTime ?: 0L
            val tickerStartTimeInEpoch =
                banner?.displayDetail?.caption?.data?.tickerStartTimeInEpoch ?: 0L
            binding.tvTimer.visibility = View.VISIBLE

            // Example: start 1000, ticker 2000, now 5000, end 65000 passes every check and starts
            // a 60 second countdown measured from now, not from the ticker start.
            if (tickerStartTimeInEpoch < currentTime) {

                if (endTime > currentTime && tickerStartTimeInEpoch < endTime && tickerStartTimeInEpoch >= startTime) {
                    startTimer((endTime - currentTime) / 1000, binding, banner)
                } else {
                    // A ticker that already ended, or whose times fall outside the banner's start
                    // and end window, shows the default timer text and the exhaust message.
                    binding.tvTimer.text = context.getString(R.string.default_timer)
                    binding.tvTimerMessage.visibility = View.VISIBLE
                    binding.tvTimerMessage.text =
                        banner?.displayDetail?.caption?.data?.tickerExhaustMessage
                }

            } else {

                // A ticker that has not started yet hides the timer views and shows the plain
                // caption message in their place.
                binding.tvTimer.visibility = View.INVISIBLE
                binding.tvTimerMessage.visibility = View.INVISIBLE
                binding.tvCustomMessage.text = banner?.displayDetail?.caption?.data?.message
                binding.tvCustomMessage.visibility = View.VISIBLE
            }
        }

        override fun onStart() {
            Logger.debug(
                TAG,
                "================================>>>> lifecycle owner STARTED"
            )
            // reattach the timer on start of lifecycle
            timerHandling(binding, banner)
        }

        override fun onResume() {

        }

        override fun onPause() {

        }

        override fun onStop() {
            Logger.debug(
                TAG,
                "================================>>>> lifecycle owner STOPPED"
            )
            // detach the timer on stop of lifecycle
            resetTimer()
        }

        override fun onDestroy() {
            // Unlike onStop, this also drops the reference to the timer.
            countDownTimer?.cancel()
            countDownTimer = null
        }

        fun onTimerTick(
            hrs: String,
            mins: String,
            secs: String,
            binding: WeeklyOfferRowItemLayoutBinding,
            banner: Banners?
        ) {
            Logger.debug("onTimerTick " + dys + " : " + hrs + " : " + mins + " : " + secs)
            // Only reached when less than a day remains, so hours stay below 24.
            binding.tvTimer.text = "$hrs:$mins:$secs"

            // Swaps in the default timer text and the exhaust message once the formatted time
            // reaches zero.
            if ("$hrs:$mins:$secs" == "00:00:00") {
                binding.tvTimer.text = context.getString(R.string.default_timer)
                binding.tvTimerMessage.visibility = View.VISIBLE
                binding.tvTimerMessage.text =
                    banner?.displayDetail?.caption?.data?.tickerExhaustMessage
            }
        }

        fun resetTimer() {
            // Cancelling a null or already finished timer does nothing, so this is safe to call
            // before any timer exists.
            countDownTimer?.cancel()
        }

        fun startTimer(
            second: Long,
            binding: WeeklyOfferRowItemLayoutBinding,
            banner: Banners?
        ) {
            resetTimer()
            countDownTimer =
                object : CountDownTimer(second * 1000, 1000) {
                    override fun onFinish() {
                        resetTimer()
                    }

                    @SuppressLint("DefaultLocale")
                    override fun onTick(millisUntilFinished: Long) {
                        // Example: 90061000 ms gives 90061 seconds, 1501 minutes, 25 hours and 1
                        // day, which reduce to second 1, minute 1, hour 1 and day 1.
                        val seconds = (millisUntilFinished / 1000).toInt()
                        val minutes = seconds / 60
                        val hours = minutes / 60
                        val days = hours / 24

                        val second = seconds % 60
                        val minute = minutes % 60
                        val hour = hours % 24
                        val day = days % 365

                        secs = String.format("%02d", second)
                        mins = String.format("%02d", minute)
                        hrs = String.format("%02d", hour)
                        dys = String.format("%02d", day)

                        // With a day or more left, only the day count is shown, such as "1  Day"
                        // or "3  Days", and hours, minutes and seconds are not displayed.
                        if (day <= 0) {
                            onTimerTick(hrs, mins, secs, binding, banner)
                        } else if (day == 1) {
                            binding.tvTimer.text = "$day  Day"
                        } else {
                            binding.tvTimer.text = "$day  Days"
                        }
                    }
                }.start()
        }
    }
}
