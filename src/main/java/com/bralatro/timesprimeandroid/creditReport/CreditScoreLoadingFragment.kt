/*
 * Loading screen that waits on whichever credit-report request the shared view model says is
 * running, then sends the user to the next screen. onViewCreated clears observedStreams and starts
 * watching loadingState. Each action value picks one LiveData to observe, and observedStreams lets
 * each stream get at most one observer per view. Failures mostly lead to the error fragment, while
 * some OTP results pop back instead. A successful report is routed by its action to the consent
 * screen, the PAN bottom sheet or the details screen, and the sheet is kept so a later success can
 * dismiss it.
 */
package com.bralatro.timesprimeandroid.creditReport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.TpBaseFragment
import com.bralatro.timesprimeandroid.databinding.CreditScoreFetchingLayoutBinding
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportCta.CreditScoreCtaAction
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportDetailsResponse
import com.bralatro.timesprimeandroid.utils.loadAnimation
import com.bralatro.timesprimeandroid.views.FragmentContainerBottomSheet
import com.bralatro.timesprimeandroid.views.FragmentContainerBottomSheet.BottomSheetFragmentType

import logging.Logger

import app.data.resource.Resource

class CreditScoreLoadingFragment : TpBaseFragment() {
    private lateinit var binding: CreditScoreFetchingLayoutBinding

    /**
     * activityViewModels scopes the view model to the host activity, so other fragments of the
     * same activity share these streams and loadingState.
     */
    val activityViewModel: CreditScoreViewModel by activityViewModels()

    private val TAG = "CreditScoreLoadingFragment"

    private var isErrorConsumed = false
    /**
     * LiveData instances already observed for the current view. Set.add returns false for a
     * repeat, and each observe helper uses that to return early.
     */
    private val observedStreams = mutableSetOf<Any>()
    var fragmentContainerBottomSheet: FragmentContainerBottomSheet? = null

    private fun navigateToErrorFragment() {
        findNavController().navigate(R.id.action_loadingFragment_to_creditReportErrorFragment)
    }

    private fun observeCreditReportData() {
        // Six different loadingState actions lead here, so without this guard every such emission
        // would add another observer and the navigation would fire once per observer.
        if (!observedStreams.add(activityViewModel.creditReportDetailsLiveData)) return
        activityViewModel.creditReportDetailsLiveData.observe(viewLifecycleOwner) {
            Logger.d(TAG, " observeCreditReportData " + it)
            if(it is Resource.ApiError){
                navigateToErrorFragment()
            }else if(it is Resource.ErrorMessage){
                navigateToErrorFragment()
            }else if(it is Resource.Loading){

            }else if(it is Resource.Success) {
                var creditReportDetail = it.data

                // A Success with non-null data is processed and the lambda returns. A Success with
                // null data falls through to the error screen.
                creditReportDetail?.let {
                    processSuccessResponse(it)
                    return@observe
                }
                navigateToErrorFragment()
            }
        }
    }

    private fun observeDataOnAction() {
        /**
         * Immediate actions
         */
        activityViewModel.loadingState.observe(viewLifecycleOwner) { action ->
            action ?: return@observe

            // Actions not listed reach the empty else, which leaves the loading animation on
            // screen with no new observer.
            when(action) {
                CreditScoreCtaAction.GET_CREDIT_REPORT,
                CreditScoreCtaAction.COLLECT_PAN,
                CreditScoreCtaAction.CREDIT_REPORT_DETAIL,
                CreditScoreCtaAction.REFRESH_CREDIT_REPORT,
                CreditScoreCtaAction.FETCH_CREDIT_REPORT,
                CreditScoreCtaAction.GET_USER_CONSENT-> {
                    observeCreditReportData()
                }
                CreditScoreCtaAction.SEND_OTP -> observeSendOtpLiveData()
                CreditScoreCtaAction.RESEND_OTP-> observeResendOtpLiveData()
                CreditScoreCtaAction.VERIFY_OTP-> observeVerifyOtpLiveData()
                else -> {}
            }
        }

    }

    private fun observeResendOtpLiveData() {
        if (!observedStreams.add(activityViewModel.resendOtpLiveData)) return
        activityViewModel.resendOtpLiveData.observe(viewLifecycleOwner) {
            if(it is Resource.ApiError){
                // For resend, an ApiError pops back just as Success does. Only an ErrorMessage
                // goes to the error screen.
                findNavController().popBackStack()
            }else if(it is Resource.ErrorMessage){
                navigateToErrorFragment()
            }else if(it is Resource.Loading){

            }else if(it is Resource.Success) {
                findNavController().popBackStack()
            }
        }
    }

    private fun observeSendOtpLiveData() {
        if (!observedStreams.add(activityViewModel.getOtpLiveData)) return
        activityViewModel.getOtpLiveData.observe(viewLifecycleOwner) {
            if(it is Resource.ApiError){
                navigateToErrorFragment()
            }else if(it is Resource.ErrorMessage){
                navigateToErrorFragment()
            }else if(it is Resource.Loading){

            }else if(it is Resource.Success) {
                findNavController().navigate(R.id.action_loadingFragment_to_creditReportVerifyOtpFragment)

            }
        }
    }

    private fun observeVerifyOtpLiveData() {
        if (!observedStreams.add(activityViewModel.verifyOtpLiveData)) return
        activityViewModel.verifyOtpLiveData.observe(viewLifecycleOwner) {
            if(it is Resource.ApiError){
                // Only the ApiError case calls updateVerifyOtpLiveData before leaving. An
                // ErrorMessage goes to the error screen without it.
                activityViewModel.updateVerifyOtpLiveData()
                findNavController().popBackStack()
            }else if(it is Resource.ErrorMessage){
                navigateToErrorFragment()
            }else  if(it is Resource.Loading){

            }else if(it is Resource.Success) {
                // Success starts the report fetch, then navigates to this same loading
                // destination, so a new view subscribes again through onViewCreated and waits for
                // the next action.
                activityViewModel.getCreditReportAfterConsentTaken()
                findNavController().navigate(R.id.action_loadingFragment_self)
            }
        }
    }

    private fun openAddPanNumberUI() {
        val actionArgs = Bundle()
        // The sheet is stored so that processSuccessResponse can dismiss it when a later response
        // follows a COLLECT_PAN one.
        fragmentContainerBottomSheet = FragmentContainerBottomSheet.newInstance(BottomSheetFragmentType.CREDIT_SCORE_UPDATE_PAN_NUMBER, actionArgs, false)
        fragmentContainerBottomSheet?.show(childFragmentManager, "AddPanNumberFragment")
    }

    private fun processSuccessResponse(creditReportDetail: CreditReportDetailsResponse) {
        // The previous response's action decides whether the PAN sheet must be closed. If the
        // field is null, for example on a new fragment instance, the safe call skips the dismiss.
        val prevData = activityViewModel.previousCreditReportDetailsLiveData.value
        val prevAction = prevData?.action
        Logger.d(TAG, ">>>> _previousCreditReportDetailsLiveData  loading action  " + prevAction)
        if(CreditScoreCtaAction.COLLECT_PAN == prevAction) {
            fragmentContainerBottomSheet?.dismiss()
        }
        // Actions other than the three listed leave the screen as it is.
        when(creditReportDetail.action) {
            CreditScoreCtaAction.GET_USER_CONSENT -> findNavController().navigate(R.id.action_loadingFragment_to_creditScoreUserConsentFragment)
            CreditScoreCtaAction.COLLECT_PAN ->  openAddPanNumberUI()
            CreditScoreCtaAction.CREDIT_REPORT_DETAIL -> findNavController().navigate(R.id.action_loadingFragment_to_creditScoreDetailsFragment)
            else -> {}
        }
    }

    private fun setupView() {
        activityViewModel.loadingLottieFile?.let {
            // The file name is appended to IMAGE_URL. Nothing is loaded when loadingLottieFile is
            // null.
            binding.offerLottie.loadAnimation(IMAGE_URL + it)
        }
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = CreditScoreFetchingLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG, ">>>> onResume ")
    }

    override fun onStop() {
        super.onStop()
        Logger.d(TAG, ">>>> onStop ")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        // The fragment can outlive its view, and observers tied to the old viewLifecycleOwner are
        // removed when that view is destroyed. Clearing the set lets the new view subscribe again
        // instead of being blocked by stale entries.
        observedStreams.clear()
        observeDataOnAction()
    }

}
