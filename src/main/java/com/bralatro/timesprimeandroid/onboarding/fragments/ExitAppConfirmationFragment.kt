/*
 * Shows a confirmation screen for leaving the app and hands the user's yes or no to a view model
 * shared with the host activity, which reacts to the answer. The subtitle text arrives as an
 * optional HTML string in the fragment arguments set by newInstance. onCreateView must run first
 * so the binding exists. onViewCreated then reads the arguments and binds the subtitle and both
 * buttons.
 */
package com.bralatro.timesprimeandroid.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import com.bralatro.timesprimeandroid.databinding.ExitAddressFramentLayoutBinding
import com.bralatro.timesprimeandroid.onboarding.viewmodels.ExitAppFlowSharedViewModel
import logging.Logger

class ExitAppConfirmationFragment : ExitAppConfirmationFragmentBase() {
    /**
     * activityViewModels returns the instance scoped to the host activity, so the activity and its
     * other fragments observe the same confirmation value.
     */
    private val sharedViewModel: ExitAppFlowSharedViewModel by activityViewModels()
    private lateinit var binding: ExitAddressFramentLayoutBinding
    private var exitConfirmDisclaimer:String?=null


    private fun getDataFromIntent() {
        Logger.debug(TAG_FRAGMENT_TRANSACTION, "getDataFromIntent() arguments : $arguments")
        // The text is copied only when the key is present. Otherwise exitConfirmDisclaimer stays
        // null and the subtitle is later set to null.
        if (arguments != null && arguments?.containsKey(EXIT_CONFIRMATION_TEXT) ?: return) {
            exitConfirmDisclaimer = arguments?.getString(EXIT_CONFIRMATION_TEXT)
        }
    }

    private fun setUpView() {
        // The string is parsed as HTML in legacy mode, so markup in the argument is shown styled
        // rather than as raw tags.
        binding.subTitleTv.text = exitConfirmDisclaimer?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        binding.yesButton.setOnClickListener {
            sharedViewModel.setAppExitConfirmation(true)
        }
        binding.noButton.setOnClickListener {
            sharedViewModel.setAppExitConfirmation(false)
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ExitAddressFramentLayoutBinding.inflate(layoutInflater,container, false)
        return  binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug(TAG_FRAGMENT_TRANSACTION, "onViewCreated() called")
        getDataFromIntent()
        setUpView()
    }

    companion object {
        const val TAG_FRAGMENT_TRANSACTION = "ExitAppConfirmationFragment"
        const val EXIT_CONFIRMATION_TEXT = "EXIT_CONFIRMATION_TEXT"
        /**
         * A null args leaves arguments unset, and getDataFromIntent then finds no text.
         */
        fun newInstance(args: Bundle? = null): ExitAppConfirmationFragment {
            return ExitAppConfirmationFragment().apply {
                if (args != null) {
                    arguments = args
                }
            }
        }
    }
}
