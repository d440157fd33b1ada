/*
 * Shows a gems reward success screen as a chain of animations that closes itself when they finish.
 * The gems model is read from the fragment arguments into the view model in onCreateView, and
 * every later step reads it from there; if it is null, nothing is shown and the screen never
 * closes itself. The primary ball animation ends or is cancelled, which fills in the secondary
 * texts and starts the confetti. When the confetti ends, a countdown runs, and when it finishes
 * the screen reports ACTION_FINISH to the activity-scoped view model and navigates back.
 */
package com.bralatro.timesprimeandroid.presentation.payment

import android.annotation.SuppressLint
import android.animation.Animator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.GemsSuccessScreenLayoutBinding
import com.bralatro.timesprimeandroid.utils.loadAnimationFromFileName
import com.bralatro.timesprimeandroid.utils.loadUrl
import logging.Logger

class GemsSuccessFragment : HiltGemsSuccessFragment() {
    /**
     * Kept so onDestroy can cancel a countdown that is still running; stays null until the
     * confetti animation ends.
     */
    private var countDownTimer: CountDownTimer? = null

    private lateinit var binding: GemsSuccessScreenLayoutBinding
    private val viewModel by viewModels<GemsSuccessScreenViewModel>()
    /**
     * Scoped to the host activity, so the finish action posted here reaches the activity rather
     * than only this fragment.
     */
    internal val sharedViewModel by activityViewModels<FragmentContainerViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View
    {
        binding =
            GemsSuccessScreenLayoutBinding.inflate(inflater, container, false)
        // Must run before onViewCreated, because setGemsDetailOnUi reads the model this stores.
        getDataFromIntent()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setGemsDetailOnUi()
    }

    override fun onDestroy() {
        // Cancelling stops onFinish from touching the view model and activity after the fragment
        // is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }


    private fun getDataFromIntent() {
        Logger.debug(TAG_FRAGMENT_TRANSACTION, "getDataFromIntent() arguments : $arguments")
        // newInstance supplies an empty Bundle, so callers must put a "GEMS_DETAIL" parcelable in
        // it or the model stays null.
        arguments?.let { bundle ->
            viewModel.gemsModel = bundle.getParcelable("GEMS_DETAIL")
        }
    }

    private fun hidePrimaryView() {
        binding.lottieBall.pauseAnimation()
        binding.lottieBall.visibility = View.GONE
    }

    private fun setConfettiLottieListener() {
        Logger.debug(TAG_FRAGMENT_TRANSACTION, " fragmentType : ${viewModel.gemsModel}")
        viewModel.gemsModel?.let { gemsModel ->
            binding.confettiLav.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // Falls back to 4 seconds when timerInSeconds is null; multiplying by
                    // 1.toLong() makes the product a Long, so 3 becomes 3000 ms.
                    startTimer((viewModel.gemsModel?.timerInSeconds ?: 4) * 1.toLong() * 1000)
                }

                override fun onAnimationCancel(animation: Animator) {
                    startTimer((viewModel.gemsModel?.timerInSeconds ?: 4) * 1.toLong() * 1000)
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            // The listener is attached before loading; with no backgroundImage, `return` leaves
            // the method, no confetti plays and the timer never starts.
            binding.confettiLav.loadAnimationFromFileName(gemsModel.backgroundImage ?: return)
        }
    }

    private fun setGemsDetailOnUi() {
        Logger.debug(TAG_FRAGMENT_TRANSACTION, " fragmentType : ${viewModel.gemsModel}")
        viewModel.gemsModel?.let { gemsModel ->
            binding.lottieBall.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // The secondary content is filled in before the ball is hidden. Both end and
                    // cancel lead here, so a cancelled ball still moves the screen on.
                    setupSecondaryView()
                    hidePrimaryView()
                }

                override fun onAnimationCancel(animation: Animator) {
                    setupSecondaryView()
                    hidePrimaryView()
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            // With no primaryImage nothing loads, so the secondary view is never set up.
            binding.lottieBall.loadAnimationFromFileName(gemsModel.primaryImage ?: return)
        }
    }

    private fun setupSecondaryView() {
        viewModel.gemsModel?.let { gemsModel ->
            binding.let {
                it.primaryView.visibility = View.VISIBLE
                it.tvCongratsTitle.text = gemsModel.popUpTitle
                // gems is turned into text and inserted into the gems_count string resource.
                it.tvGems.text = getString(R.string.gems_count, gemsModel.gems.toString())
                // The collect message is parsed as HTML markup; if it is null, the subtitle is set
                // to null.
                it.tvSuccessSubtitle.text = gemsModel.popUpCollectMessage?.let { message ->
                    HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
                it.tvPopSubstitle.text = gemsModel.popUpSubtitle
                gemsModel.icon?.let { icon -> it.lottieSuccess.loadAnimationFromFileName(icon) }
                it.icSuccessBottom.loadUrl(gemsModel.footerImage)
                // Registered only after the secondary content is shown, so the confetti and then
                // the timer follow the ball animation.
                setConfettiLottieListener()
            }
        }
    }

    fun startTimer(second: Long) {
         // Ticks every 1000 ms, but onTick does nothing; only onFinish matters.
         object : CountDownTimer(second, 1000) {

            @SuppressLint("DefaultLocale")
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                sharedViewModel.updateNextActionLiveData(FragmentContainerActivity.ActionType.ACTION_FINISH)
                activity?.onBackPressed();
            }

        }.apply {
             // apply stores the timer in the field before run starts it, so onDestroy can cancel
             // it.
             countDownTimer = this
        }.run {
             start()
        }

    }

    companion object {
        fun newInstance(): GemsSuccessFragment {
            val fragment = GemsSuccessFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        const val TAG_FRAGMENT_TRANSACTION = "GemsSuccessFragment"
    }
}
