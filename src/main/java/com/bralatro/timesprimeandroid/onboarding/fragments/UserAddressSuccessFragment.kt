/*
 * Shows a success screen whose icon, title and HTML subtitle come from the success-page config
 * held by the activity-scoped shared view model. After observing that config, onViewCreated starts
 * a countdown whose length is the config's timerInSeconds, or 4 seconds by default. Each tick
 * writes the remaining two-digit seconds into the redirect label. When the countdown finishes, the
 * fragment sets the shared lvNextAction and navigates back. The timer is cancelled and cleared in
 * onDestroy.
 */
package com.bralatro.timesprimeandroid.onboarding.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.AddressSuccessLayoutBinding
import com.bralatro.timesprimeandroid.onboarding.viewmodels.OnBoardingFlowSharedViewModel
import com.bralatro.timesprimeandroid.utils.loadUrl

class UserAddressSuccessFragment : UserAddressSuccessFragmentBase() {
    private lateinit var binding: AddressSuccessLayoutBinding

    private var countDownTimer: CountDownTimer? = null

    private val sharedViewModel: OnBoardingFlowSharedViewModel by activityViewModels()

    private fun setObservers() {
        sharedViewModel.lvSuccessPageConfig.observe(viewLifecycleOwner) {
            it?.let {
                binding.icSuccess.loadUrl(it.icon)
                binding.tvTitle.text = it.header
                // A null subHeader leaves the subtitle text null rather than parsing it as HTML.
                binding.tvSubtitle.text = it.subHeader?.let {
                    HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AddressSuccessLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    fun onTimerTick(secs: String) {
        binding.tvRedirecting.text = getString(R.string.redirecting_in, secs)
    }

    var secs: String = "00"

    companion object {
        const val TAG_FRAGMENT_TRANSACTION = "UserAddressSuccessFragment"
        fun newInstance(bundle: Bundle? = null): UserAddressSuccessFragment {
            val newFragment = UserAddressSuccessFragment()
            bundle?.let {
                newFragment.arguments = it
            }
            return newFragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()

        // The config is read once here, so a value that arrives after this point does not change
        // the duration; for example, 4 seconds becomes 4000 ms.
        val screenDuration = sharedViewModel.lvSuccessPageConfig.value?.timerInSeconds?.toLong() ?: 4L
        startTimer(screenDuration * 1000)
    }

    fun startTimer(second: Long) {
        // Cancelling first means repeated calls restart the countdown instead of leaving two
        // timers ticking.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(second, 1000) {
            @SuppressLint("DefaultLocale")
            override fun onTick(millisUntilFinished: Long) {
                // For example, 3400 ms remaining gives 3 and then "03"; the modulo 60 keeps only
                // the seconds part.
                secs = String.format("%02d", (millisUntilFinished / 1000).toInt() % 60)
                onTimerTick(secs)
            }

            override fun onFinish() {
                sharedViewModel.lvNextAction.value = Unit
                activity?.onBackPressed()
            }
        }
        countDownTimer?.start()
    }
}
