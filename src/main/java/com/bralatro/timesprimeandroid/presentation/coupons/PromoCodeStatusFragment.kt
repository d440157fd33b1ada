/*
 * Shows the result of applying a promo code inside a parent bottom sheet. It reads a discount DTO
 * from the arguments bundle, stores it in the view model, and fills the title, message and status
 * icon from it. Arguments are read in onCreateView before onViewCreated binds the view, so
 * setUpView can read what getDataFromIntent stored. The "got it" button closes the enclosing
 * bottom sheet.
 */
package com.bralatro.timesprimeandroid.presentation.coupons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bralatro.timesprimeandroid.TpBaseFragment
import com.bralatro.timesprimeandroid.databinding.ApplyCouponCodeStatusBottomSheetBinding
import com.bralatro.timesprimeandroid.models.subs.GetPreOrderDetailsV2Response
import com.bralatro.timesprimeandroid.utils.loadUrl
import logging.Logger

class PromoCodeStatusFragment : TpBaseFragment() {

    private val TAG = PromoCodeStatusFragment::class.java.simpleName
    private lateinit var binding: ApplyCouponCodeStatusBottomSheetBinding

    val viewModel: PromoCodeStatusViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ApplyCouponCodeStatusBottomSheetBinding.inflate(layoutInflater, container, false)
        // This runs before setUpView is called from onViewCreated, so the view model already holds
        // the DTO when the text is bound.
        getDataFromIntent()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug(TAG, "onViewCreated() called")
        setUpView()
        setClickListener()
    }

    private fun getDataFromIntent() {
        Logger.debug(TAG, "getDataFromIntent() arguments : ${arguments}")
        // If there are no arguments, the key is missing or the parcelable is null, the view model
        // stays empty; setUpView then sets null text and passes null to loadUrl.
        arguments?.let {
            if (it.containsKey(DISCOUNT_APPLICATION_DTO_KEY)) {
                val discountDtoModelParcelable: GetPreOrderDetailsV2Response.DiscountApplicationDto? =
                    it.getParcelable(DISCOUNT_APPLICATION_DTO_KEY)
                discountDtoModelParcelable?.let { dto ->
                    viewModel.setDiscountDtoModel(dto)
                }
            }
        }
    }

    private fun setClickListener() {
        binding.tvGotIt.setOnClickListener {
            (parentFragment as? BottomSheetDialogFragment)?.let {

                it.dismiss()

            }
        }
    }

    private fun setUpView() {
        binding.apply {
            tvTitle.text = viewModel.getDiscountDtoModel()?.alertMessage
            tvMessage.text = viewModel.getDiscountDtoModel()?.applicationLabel

            //set status image
            statusIv.loadUrl(viewModel.getDiscountDtoModel()?.icon)
        }
    }

    companion object {
        const val TAG_FRAGMENT_TRANSACTION = "PromoCodeStatusFragment"
        const val DISCOUNT_APPLICATION_DTO_KEY = "DISCOUNT_APPLICATION_DTO_KEY"

        /**
         * Callers put the DTO under DISCOUNT_APPLICATION_DTO_KEY; a null or keyless bundle gives
         * an empty status view.
         */
        fun newInstance(bundle: Bundle? = null) = PromoCodeStatusFragment().apply {
            arguments = bundle
        }
    }
}
