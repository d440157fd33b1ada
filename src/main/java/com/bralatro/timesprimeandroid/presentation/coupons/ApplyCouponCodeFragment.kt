/*
 * Shows a coupon screen where the user types a code or picks one from a list of valid coupons
 * loaded through the activity-scoped TPSubscriptionViewModel, and both paths end in a pre-order
 * request carrying that code. Observers are registered before getValidGCs is called, so the list
 * result reaches a live observer. Each entry point stores applyType and gcCode in fields, then
 * either asks the view model for a referral-removal warning or calls fetchPreOrderWithGc directly.
 * When proceedWithGc later turns true, the same fetch runs with the stored fields.
 */
package com.bralatro.timesprimeandroid.presentation.coupons

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.data.resource.Resource
import com.bralatro.timesprimeandroid.TpBaseFragment
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.data.model.PaymentGC
import com.bralatro.timesprimeandroid.databinding.SubscriptionPromoCodeBottomSheetBinding
import com.bralatro.timesprimeandroid.presentation.payment.subs.TPSubscriptionViewModel
import com.bralatro.timesprimeandroid.utils.showSnackBar
import logging.Logger
import org.apache.commons.lang3.StringUtils

/**
 * Implements CouponItemListener so each list row's apply action comes back through applyClicked.
 */
class ApplyCouponCodeFragment : TpBaseFragment(), CouponItemListener {

    companion object {
        const val TAG_FRAGMENT_TRANSACTION = "ApplyCouponCodeFragment"
        /**
         * The bundle may be null, and it is only logged by getDataFromIntent.
         */
        fun newInstance(bundle: Bundle? = null) = ApplyCouponCodeFragment().also {
            it.arguments = bundle
        }
    }

    private lateinit var binding: SubscriptionPromoCodeBottomSheetBinding

    /**
     * Both fields hold the last choice because the fetch can be deferred behind the referral
     * warning and resumed later from the proceedWithGc observer.
     */
    private var applyType: String = ""

    private var gcCode: String = ""

    private val TAG = "ApplyCouponCodeFragment"

    /**
     * activityViewModels shares one instance with the host activity, so values posted elsewhere,
     * such as proceedWithGc, reach this screen.
     */
    val sharedViewModel: TPSubscriptionViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SubscriptionPromoCodeBottomSheetBinding.inflate(layoutInflater, container, false)
        getDataFromIntent()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug(TAG, "onViewCreated() called")
        setUpView()
    }

    private fun setUpView() {
        setObservers()
        sharedViewModel.getValidGCs()
        gcInputHandling()
    }

    private fun gcInputHandling() {
        binding.couponEt.addTextChangedListener(couponTextWatcher)

        binding.applyTv.setOnClickListener {
            applyType = "MANUALLY_ENTERED_GC"
            // A null Editable becomes an empty code instead of null.
            gcCode = binding.couponEt.text?.trim()?.toString().orEmpty()

            // The comparison with true treats a null LiveData value as no referral applied.
            if (sharedViewModel.isReferralCodeApplied.value == true) {
                sharedViewModel.triggerReferralRemovalWarning()
            } else {
                fetchPreOrderWithGc()
            }
        }
    }

    private var couponTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // Any edit hides the previous inline error. The apply button shows only when the text
            // holds a non-whitespace character, and isNotBlank is false for null.
            binding.errorMessage.visibility = View.GONE
            if (StringUtils.isNotBlank(s?.toString())) {
                binding.applyTv.isEnabled = true
                binding.applyTv.visibility = View.VISIBLE
            } else {
                binding.applyTv.isEnabled = false
                binding.applyTv.visibility = View.GONE
            }
        }
    }

    private fun getDataFromIntent() {
        Logger.debug(TAG, "getDataFromIntent() arguments : $arguments")
    }

    private fun setObservers() {
        sharedViewModel.getValidGCsLiveData.observe(viewLifecycleOwner) { getValidGCsResponse ->
            Logger.error("getValidGCsResponse $getValidGCsResponse")
            when (getValidGCsResponse) {
                is Resource.Loading -> {
                }
                is Resource.Success -> {
                    Logger.error("success $getValidGCsResponse")
                    // A null data leaves the fetching spinner visible, since nothing hides it on
                    // this path.
                    getValidGCsResponse.data?.let { populateGCList(it.userSpecificGC) }
                }

                is Resource.ApiError -> {
                    Logger.error("error $getValidGCsResponse")
                    // Passing true shows the no-coupons message when loading fails.
                    hideFetchingCouponsLoading(true)
                }
                else -> {}
            }
        }

        sharedViewModel.getPreOrderDetailsGCErrorResponse.observe(viewLifecycleOwner){
            when (it) {
                is Resource.Loading -> {}
                is Resource.Success -> {}
                is Resource.ApiError -> {
                    // Reads the view model's applyType, which fetchPreOrderWithGc copied there, to
                    // choose between an inline error and a snackbar.
                    if (sharedViewModel.applyType == "MANUALLY_ENTERED_GC") {
                        val message = it.errorResponse?.userMessage ?: "Oops! Something went wrong"
                        binding.errorMessage.text = message
                        binding.errorMessage.visibility = View.VISIBLE
                    } else {
                        binding.parentLayout.showSnackBar(it.errorResponse?.userMessage)
                    }
                    hideLoading()
                    // Resetting to null means a re-attached observer, which LiveData feeds the
                    // latest value, falls into the else branch and does not show the error again.
                    sharedViewModel.getPreOrderDetailsGCErrorResponse.postValue(null)
                }
                else -> {}
            }
        }

        // Every state other than Loading hides the overlay, including null.
        sharedViewModel.getPreOrderDetailsResponse.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> showLoading()
                else -> hideLoading()
            }
        }

        sharedViewModel.proceedWithGc.observe(viewLifecycleOwner) { gcProceed ->
            if (gcProceed) {
                fetchPreOrderWithGc()
                // Reset to false so the redelivered value does not start a second fetch.
                sharedViewModel.proceedWithGc.postValue(false)
            }
        }
    }

    private fun fetchPreOrderWithGc() {
        // Must run before the fetch so the error observer sees which path started it.
        sharedViewModel.applyType = applyType
        // The first two parameters keep their defaults
        sharedViewModel.fetchPreOrderDetails(gcCode = gcCode, manuallyAppliedGC = true)
        sharedViewModel.applyCouponClickedEvent()
    }

    private fun populateGCList(userSpecificGC: ArrayList<PaymentGC>?) {
        // The nullable list gives three outcomes. An empty list passes true and the message shows.
        // A null list passes null, so the message stays hidden and no adapter is set. A non-empty
        // list sets the adapter.
        hideFetchingCouponsLoading(userSpecificGC?.isEmpty())
        if (!userSpecificGC.isNullOrEmpty())
            binding.rvCouponCodes.adapter = ApplyCouponCodeAdapter(userSpecificGC, this)
        // The page-viewed event fires only after a successful response with data.
        screenViewedEvent()
    }

    private fun screenViewedEvent() {

        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            sharedViewModel.userDetailsResponse,
            sourceOrigin = sharedViewModel.screenName.orEmpty(),
            pageTemplate = PageTemplate.GC_BOTTOM_SHEET
        )

    }

    private fun hideFetchingCouponsLoading(empty: Boolean?) {
        binding.couponProgress.visibility = View.GONE
        binding.fetching.visibility = View.GONE
        // Only a true value shows the message, so null counts as not empty.
        if (empty == true) {
            binding.noCouponMsg.visibility = View.VISIBLE
        } else {
            binding.noCouponMsg.visibility = View.GONE
        }
    }

    override fun tncClicked(coupon: PaymentGC?) {
    }

    override fun applyClicked(coupon: PaymentGC?) {
        applyType = "SYSTEM_GC"
        // A coupon with no gcId gives an empty code.
        gcCode  = coupon?.gcId.orEmpty()
        if(sharedViewModel.isReferralCodeApplied.value == true) {
            sharedViewModel.triggerReferralRemovalWarning()
        } else {
            fetchPreOrderWithGc()
        }
    }

    private fun showLoading() {
        binding.loading.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.loading.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs in onDestroy because the activity-scoped view model outlives this fragment.
        sharedViewModel.emptyValidGCsLiveData()
    }
}
