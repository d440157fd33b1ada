/*
 * Shows an error screen for the credit report flow, filling its title, subtitle and optional retry
 * button from error details held by the activity-scoped CreditScoreViewModel. onViewCreated sets
 * up the toolbar, starts observing the report live data, then renders any stored error details.
 * Tapping retry asks the shared view model to fetch again with its current loading state, and when
 * the live data then emits Loading the fragment navigates to the loading screen.
 */
package com.bralatro.timesprimeandroid.creditReport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.data.resource.Resource
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.TpBaseFragment
import com.bralatro.timesprimeandroid.databinding.ErrorRetryScreenLayoutBinding
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportCta
import com.bralatro.timesprimeandroid.models.creditReport.ErrorScreenDetails
import logging.Logger

class CreditReportErrorFragment : TpBaseFragment() {

	val TAG = CreditReportErrorFragment::class.java.simpleName
	private lateinit var binding: ErrorRetryScreenLayoutBinding
	/**
	 * Scoped to the host activity, so error details and loading state set by earlier screens are
	 * read from the same instance.
	 */
	val activityViewModel: CreditScoreViewModel by activityViewModels()

	private fun setupToolbar() {
		binding?.vwToolbar?.let {
			NavigationUI.setupWithNavController(
				it,
				findNavController(),
				AppBarConfiguration.Builder(findNavController().graph)
					.setFallbackOnNavigateUpListener {
						// Reports up-navigation as not handled when the nav controller has no
						// destination to go up to.
						false
					}.setOpenableLayout(null).build()
			)
			binding?.vwToolbar?.setNavigationIcon(R.drawable.ic_back_btn_sm)
			// Replaces the click listener installed by setupWithNavController, so the back icon
			// goes through the activity's back handling.
			binding?.vwToolbar?.setNavigationOnClickListener {
				activity?.onBackPressed()
			}
		}
	}

	private fun setupErrorUi(errorScreenDetails: ErrorScreenDetails) {
		Logger.d(TAG, "setupErrorUi $errorScreenDetails")
		//hiding unused title and subtitle
		if (!errorScreenDetails.errorTitle.isNullOrEmpty()) {
			binding?.tvErrorTitle?.text = errorScreenDetails.errorTitle
		} else {
			binding?.tvErrorTitle?.visibility = View.GONE
		}
		if (!errorScreenDetails.errorSubTitle.isNullOrEmpty()) {
			binding?.tvErrorSubtitle?.text = errorScreenDetails.errorSubTitle
		} else {
			binding?.tvErrorSubtitle?.visibility = View.GONE
		}
		// The button is only made visible when retry is exactly true, so null or false leaves it
		// as the layout defines it.
		if (errorScreenDetails.retry == true) {
			binding?.tvRetryButton?.apply {
				visibility = View.VISIBLE
				setOnClickListener {
					Logger.d(TAG, "tvRetryButton -> retryClicked")
					// The current loading state is passed back as a credit score action so the
					// same request can be repeated.
					activityViewModel.retryFetchCreditScore(activityViewModel.loadingState.value as CreditReportCta.CreditScoreCtaAction?)
				}
			}
		}
	}
	private fun setObserver() {
		// Tied to the view lifecycle, so no navigation is attempted after this fragment's view is
		// destroyed.
		activityViewModel?.creditReportDetailsLiveData?.observe(this.viewLifecycleOwner) {
			when (it) {
				is Resource.Loading -> {
					Logger.d(TAG, "creditReportDetailsLiveData.observe-> navigate to Loading")
					// Only Loading is acted on; this is how a retry moves the user off this
					// screen.
					findNavController().navigate(R.id.action_creditReportErrorFragment_to_loadingFragment)
				}
				else -> {}
			}
		}
	}
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Assigned here before onViewCreated and its helpers read the binding.
		binding = ErrorRetryScreenLayoutBinding.inflate(layoutInflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupToolbar()
		setObserver()
		// Without stored details the texts from the layout stay as they are.
		activityViewModel.errorDetails?.let {
			setupErrorUi(it)
		}
	}
	fun setClickListener() {

	}
}
