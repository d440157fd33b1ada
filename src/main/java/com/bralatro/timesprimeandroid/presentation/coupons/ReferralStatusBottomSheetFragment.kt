/*
 * Shows a referral status bottom sheet in one of two modes: a warning that applying GC removes a
 * referral, or a display of a discount's label, message and icon. onCreateView reads the arguments
 * and onViewCreated fills the views, so both fields are set before setUpView runs. Button handlers
 * dismiss the parent fragment only when it is a BottomSheetDialogFragment. Confirming the warning
 * also notifies the activity-scoped TPSubscriptionViewModel.
 */
package com.bralatro.timesprimeandroid.presentation.coupons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.ReferralStatusBottomSheetBinding
import com.bralatro.timesprimeandroid.models.subs.GetPreOrderDetailsV2Response
import com.bralatro.timesprimeandroid.presentation.payment.subs.TPSubscriptionViewModel
import com.bralatro.timesprimeandroid.utils.gone
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.visible
import logging.Logger

class ReferralStatusBottomSheetFragment : HiltReferralStatusBottomSheetFragment() {

    private val TAG = "ReferralStatusBottomSheetFragment"

    private lateinit var binding: ReferralStatusBottomSheetBinding

    /**
     * Scoped to the activity, so proceedWithGcClicked reaches the same view model instance that
     * other fragments of that activity use.
     */
    private val sharedViewModel: TPSubscriptionViewModel by activityViewModels()

    /**
     * Stays uninitialised when the argument is absent or null, which setUpView checks with
     * isInitialized.
     */
    private lateinit var referralDto: GetPreOrderDetailsV2Response.DiscountApplicationDto

    private var referralWarning : Boolean = false

    companion object {

        const val TAG_FRAGMENT_TRANSACTION = "ReferralStatusBottomSheetFragment"

        const val REFERRAL_REMOVAL_WARNING = "REFERRAL_REMOVAL_WARNING"

        /**
         * With a null bundle neither argument is found, and setUpView takes neither branch.
         */
        fun newInstance(bundle: Bundle? = null) : ReferralStatusBottomSheetFragment{
            val frag = ReferralStatusBottomSheetFragment()
            frag.arguments = bundle
            return frag
        }
    }

    private fun getDataFromIntent(){
        Logger.debug(TAG , "getDataFromIntent() arguments : ${arguments}")
        arguments?.let {
            if (it.containsKey("DISCOUNT_APPLICATION_DTO_KEY")) {
                val tempDto =
                    it.getParcelable<GetPreOrderDetailsV2Response.DiscountApplicationDto>(
                        "DISCOUNT_APPLICATION_DTO_KEY")
                tempDto?.let {
                    referralDto = it
                }
            }

            if (it.containsKey(REFERRAL_REMOVAL_WARNING)) {
                referralWarning =
                    it.getBoolean(REFERRAL_REMOVAL_WARNING , false)
            }
        }
    }

    private fun setUpView(){
        // The warning takes precedence, so a DTO passed alongside it is ignored.
        if(referralWarning) {
            binding.apply {
                tvTitle.gone()
                tvMessage.text = getString(R.string.applying_gc_on_referral_error_msg)

                tvNoBtn.visible()
                tvYesBtn.visible()

                statusIv.setImageResource(R.drawable.ic_warning_drawable)

                // The view names and labels are crossed: tvYesBtn shows "no thanks" and only
                // closes the sheet, while tvNoBtn shows "yes" and proceeds with GC.
                tvYesBtn.text = getString(R.string.no_thanks)
                tvNoBtn.text = getString(R.string.yes)

                tvYesBtn.setOnClickListener {
                    (parentFragment as? BottomSheetDialogFragment)?.dismiss()
                }
                tvNoBtn.setOnClickListener {
                    sharedViewModel.proceedWithGcClicked()
                    (parentFragment as? BottomSheetDialogFragment)?.dismiss()
                }
            }
        }
        else if (this::referralDto.isInitialized) {
            binding.apply {
                tvTitle.text = referralDto.applicationLabel
                tvMessage.text = referralDto.alertMessage

                // Only one close button is shown, although both buttons get the same dismiss
                // handler.
                tvNoBtn.gone()
                tvYesBtn.visible()

                statusIv.loadUrl(referralDto.icon)

                tvYesBtn.setOnClickListener {
                    (parentFragment as? BottomSheetDialogFragment)?.dismiss()
                }
                tvNoBtn.setOnClickListener {
                    (parentFragment as? BottomSheetDialogFragment)?.dismiss()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ReferralStatusBottomSheetBinding
            .inflate(layoutInflater, container, false)

        // Reading the arguments here ensures referralWarning and referralDto are set before
        // onViewCreated calls setUpView.
        getDataFromIntent()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug(TAG , "onViewCreated() called")
        setUpView()
    }
}
