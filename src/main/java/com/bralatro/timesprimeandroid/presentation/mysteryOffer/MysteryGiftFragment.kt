/*
 * Shows a mystery gift claim screen driven by the offer response held in the activity-scoped
 * MysteryOfferViewModel. After the view is created, it loads a background image and observes that
 * response. On each Success it either starts a one-second countdown to offerClaimExpiry or shows
 * the expired text, then binds the logo, header, button label and click handlers. Each tick splits
 * the remaining time into days, hours, minutes and seconds, puts them in place of "#TIMER" in the
 * first section's title, and renders the result as HTML. The host context must implement
 * OnGiftClickListener, and the timer is cancelled when the view is destroyed.
 */
package com.bralatro.timesprimeandroid.presentation.mysteryOffer

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.data.model.MysteryOfferResponse
import com.bralatro.timesprimeandroid.databinding.MysteryClaimGiftLayoutBinding
import com.bralatro.timesprimeandroid.utils.loadUrl
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import app.data.resource.Resource

@AndroidEntryPoint
class MysteryGiftFragment : Hilt_MysteryGiftFragment() {

    companion object {
        /**
         * Stores the listener directly and attaches an empty argument bundle; onAttach later
         * replaces the listener with the host context.
         */
        fun newInstance(listener: OnGiftClickListener): MysteryGiftFragment {
            val args = Bundle()
            val fragment = MysteryGiftFragment()
            fragment.arguments = args
            fragment.listener = listener;
            return fragment
        }
    }

    /**
     * Kept so resetTimer can cancel the running countdown before a new one starts or when the view
     * goes away.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Last two-digit values written by onTick; they start at "00".
     */
    private var secs: String = "00"
    private var mins: String = "00"
    private var hrs: String = "00"
    private var dys: String = "00"

    private lateinit var binding: MysteryClaimGiftLayoutBinding
    private var listener: OnGiftClickListener? = null

    interface OnGiftClickListener {
        fun onGiftClick()
    }

    /**
     * Shared with the host activity, so the response fetched there drives this screen.
     */
    val activityViewModel by activityViewModels<MysteryOfferViewModel>()

    private fun initView() {
        binding.imageView9.loadUrl(Images.MYSTERY_BG.toString())
    }

    /**
     * Does nothing when no timer has been created yet.
     */
    private fun resetTimer(){
        countDownTimer?.cancel()
    }

    private fun setData(data: MysteryOfferResponse?) {
        // Only the first section supplies the logo; an empty URL leaves the current image as it
        // is.
        data?.details?.screen_3?.content?.section?.get(0)?.let {
            it.logoUrl?.let {url ->
                if(url.isNotEmpty()){
                    binding.imageView8.loadUrl(url)
                }
            }
        }

        binding.headerTv.text = data?.details?.screen_3?.title

        binding.claimBtn.text = data?.details?.screen_3?.actions?.firstOrNull()?.label

        // imageView3 ends the whole activity, while backBtn goes through normal back handling.
        binding.imageView3.setOnClickListener {
            activity?.finish()
        }

        binding.backBtn.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.proceedBtn.setOnClickListener {
            listener?.onGiftClick()
        }
    }

    private fun timerHandling(){
        var endTime : Long = 0
        // With no expiry present, endTime stays 0, which lies in the past, so the expired branch
        // runs.
        activityViewModel.lvMysteryOfferResponse.value?.data?.offerClaimExpiry?.let {
            endTime = it
        }
        val currentTime = System.currentTimeMillis()

        Logger.error("timerHandling endTime - " + endTime.toInt() + " && currentTime - " + currentTime.toInt())

        if(endTime > currentTime){
            // Example: an expiry 90,500 ms ahead gives 90 seconds, because integer division drops
            // the half second.
            startTimer((endTime - currentTime) / 1000)
        }
        else{
            // The expired state shows the section title with every "#TIMER" placeholder replaced
            // by zeros.
            val timerExipredStr =
                activityViewModel.lvMysteryOfferResponse.value?.data?.details?.screen_3?.content?.section?.get(
                    0
                )?.title.toString()

            binding.textView8.text = HtmlCompat.fromHtml(
                timerExipredStr.replace(
                    "#TIMER",
                    "00:00:00:00"
                ), HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }
    }

    private fun updateGiftObserver() {
        activityViewModel.lvMysteryOfferResponse.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // Runs on every Success emission; startTimer cancels any earlier timer, so
                    // repeated emissions do not stack countdowns.
                    timerHandling()
                    setData(it.data)

                }

                else -> {}
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time when the host does not implement the callback interface.
        if (context !is OnGiftClickListener) {
            throw RuntimeException("$context must implement BottomListListener");
        } else {
            listener = context;
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = MysteryClaimGiftLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cancelling here stops ticks from writing into views that are being torn down.
        resetTimer()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the reference to the detached host so later clicks reach nothing.
        listener = null
    }

    fun onTimerFinish(){
        Logger.error("onTimerFinish")
    }

    /**
     * Reads the title template from the ViewModel again on each tick, so a newer response changes
     * the text.
     */
    fun onTimerTick(dys: String, hrs: String, mins: String, secs: String){
        Logger.error("onTimerTick $dys : $hrs : $mins : $secs")
        val timerExipredStr =
            activityViewModel.lvMysteryOfferResponse.value?.data?.details?.screen_3?.content?.section?.get(
                0
            )?.title.toString()
        binding.textView8.text = HtmlCompat.fromHtml(
            timerExipredStr.replace(
                "#TIMER",
                "$dys:$hrs:$mins:$secs"
            ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        updateGiftObserver()
    }

    fun startTimer(second : Long){
        Logger.error("start timer seconds =  "+second);
        resetTimer()
        // The total duration is given in milliseconds and ticks once per second; onFinish only
        // logs, so the last tick's text stays on screen.
        countDownTimer = object : CountDownTimer(second * 1000, 1000) {
            override fun onFinish() {
                onTimerFinish()
            }

            @SuppressLint("DefaultLocale")
            override fun onTick(millisUntilFinished: Long) {
                // Example: 93,784,000 ms gives 93,784 s, then 1,563 min, then 26 h, then 1 day,
                // which displays as 01:02:03:04.
                val seconds = (millisUntilFinished / 1000).toInt()
                val minutes = seconds / 60
                val hours = minutes / 60
                val days = hours / 24

                secs = String.format("%02d", seconds % 60)
                mins = String.format("%02d", minutes % 60)
                hrs = String.format("%02d", hours % 24)
                // Days wrap at 365, and every field is padded to at least two digits.
                dys = String.format("%02d", days % 365)

                onTimerTick(dys, hrs, mins, secs)

            }
        }.start()
    }


}
