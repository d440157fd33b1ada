/*
 * All state lives in the activity-scoped CreditScoreViewModel. Clicks call its resend and verify
 * methods, and two of its LiveData, observed for the view's lifetime, drive the error text and the
 * move to the loading screen. verify() builds the request from the view model's stored mobile and
 * names plus the typed OTP.
 */
package com.bralatro.timesprimeandroid.creditReport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.data.resource.Resource
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.OtpRequestModel
import com.bralatro.timesprimeandroid.databinding.CreditReportOtpVerifyLayoutBinding
import com.bralatro.timesprimeandroid.models.creditReport.CreditUserDetails

/**
 * Takes the OTP sent to the mobile given for the credit report. A verified OTP asks for the
 * report and opens the loading screen in place of the consent form; a wrong one shows its message
 * here; resend asks for a new OTP. Back returns to the consent form.
 */
class CreditReportVerifyOtpFragment : HiltCreditReportVerifyOtpFragment() {

    /**
     * This instance is shared with the other fragments of the same activity, so the mobile and
     * names read here are the ones that instance holds.
     */
    private val activityViewModel by activityViewModels<CreditScoreViewModel>()
    private lateinit var binding: CreditReportOtpVerifyLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CreditReportOtpVerifyLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.identifierTv.text = activityViewModel.userMobile
        binding.backIv.setOnClickListener { findNavController().navigateUp() }
        binding.resendTv.setOnClickListener { activityViewModel.resendOtpForCreditReport() }
        binding.loginB.setOnClickListener { verify() }
        // Only a resend failure changes the screen; a successful resend shows no message and
        // leaves any earlier error visible.
        activityViewModel.resendOtpLiveData.observe(viewLifecycleOwner) {
            if (it is Resource.ApiError) {
                binding.otpErrorTv.text = it.errorResponse?.errorMessage ?: "Oops! Something went wrong"
                binding.otpErrorTv.visibility = View.VISIBLE
            }
        }
        activityViewModel.verifyOtpLiveData.observe(viewLifecycleOwner) {
            if (it is Resource.ApiError) {
                activityViewModel.updateVerifyOtpLiveData()
                binding.otpErrorTv.text = it.errorResponse?.errorMessage ?: "Oops! Something went wrong"
                binding.otpErrorTv.visibility = View.VISIBLE
            } else if (it is Resource.Success) {
                // The report request starts before navigating, so it is already under way when the
                // loading screen opens.
                activityViewModel.getCreditReportAfterConsentTaken()
                findNavController().navigate(R.id.action_creditReportVerifyOtpFragment_to_loadingFragment)
            }
        }
    }

    private fun verify() {
        val otp = binding.etOtp.text.toString().trim()
        // Blank input, such as spaces that trim to empty, sends nothing and keeps any error
        // already shown; no length or digit check is made here.
        if (otp.isEmpty()) return
        binding.otpErrorTv.visibility = View.GONE
        // The mobile goes into the details, tagged with the MOBILE identifier type, and also into
        // the request's first field; the first argument is null.
        val userDetails = CreditUserDetails.getUserDetailsModelForRequest(
            null, activityViewModel.userFirstName, activityViewModel.userLastName, activityViewModel.userMobile,
            CreditUserDetails.CreditUserIdentifierType.MOBILE
        )
        activityViewModel.verifyOtpForCreditReport(OtpRequestModel(activityViewModel.userMobile, userDetails, otp))
    }
}
