/*
 * Lets the user pick a listed gift coupon or type one, checks it through the view model's
 * preorder-detail request, and returns the outcome to the screen that launched it. onCreate copies
 * the intent extras into the view model, asks for the valid coupons and observes three LiveData
 * streams. Every apply path sets appliedGC and applyType on the view model before calling
 * getPreOrderDetail. A preorder error that carries subscription variants triggers one retry with
 * the first variant, guarded by invalidVariantCase. A successful subscription response re-requests
 * preorder detail, and a successful detail ends with RESULT_OK and the coupon data as extras.
 */
package com.bralatro.timesprimeandroid.presentation.coupons

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.bralatro.timesprimeandroid.data.model.InitSubscriptionResponse
import com.bralatro.timesprimeandroid.data.model.PaymentGC
import com.bralatro.timesprimeandroid.data.model.PreOrderDetailResponse
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.databinding.ActivityCouponBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.showSnackBar
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import org.apache.commons.lang3.StringUtils
import app.data.resource.Resource

@AndroidEntryPoint
class CouponActivity : Hilt_CouponActivity(true), CouponItemListener {

    /**
     * Assigned in onCreate before any observer or listener is attached, so every later use finds
     * it set.
     */
    private lateinit var binding: ActivityCouponBinding
    val viewModel: CouponViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this comes ahead of
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)
        binding = ActivityCouponBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Extras are read into the view model before the coupon fetch and the observers, and
        // before viewHandling logs userDetailsResponse.
        dataHandling()
        viewHandling()
    }

    override fun onInAppButtonClick(payload: HashMap<String, String>) {
    }

    private fun dataHandling() {
        getParcelableData()
        getValidGCs()
        viewModelHandling()
    }

    private fun viewModelHandling() {
        // A Success with null data changes nothing, so the progress views stay as they were. An
        // ApiError hides them and shows the no-coupon message, because true is passed.
        viewModel.getValidGCsLiveData.observe(this) {
            Logger.e("getValidGCsResponse $it")
            if(it is Resource.Success) {
                Logger.e("success $it")
                it.data?.let {
                    populateGCList(it.userSpecificGC)
                }
            }else if(it is Resource.ApiError) {
                Logger.e("error $it")
                hideFetchingCouponsLoading(true)
            }else if(it is Resource.Loading) {
            }
        }

        viewModel.getPreOrderDetailLiveData.observe(this) {
            Logger.e("getPreOrderDetailResponse $it")
            if(it is Resource.Success) {
                Logger.e("getPreOrderDetailResponse Success")
                gcTypeHandling(it.data)
                viewModel.setRevenueMap(it.data)
            }else if(it is Resource.ApiError) {
                Logger.e("getPreOrderDetailResponse Error ${it.data}")
                val errorResponse = it.errorResponse
                // Retries only when the error lists variants and no retry has happened for this
                // apply, using the first variant. The flag blocks a second retry until
                // applyClicked or the apply button resets it.
                if(errorResponse != null && !errorResponse.subscriptionVariants.isNullOrEmpty() && !viewModel.invalidVariantCase) {
                    viewModel.subscribeWithNewVariant(errorResponse.subscriptionVariants?.get(0))
                    viewModel.invalidVariantCase = true
                } else {
                    hideLoading()
                    // Cleared so a rejected code is not returned later by gcSuccessfullyApplied.
                    viewModel.appliedGC = null
                    // Typed codes get an inline message under the field, with fixed text when
                    // userMessage is null. Other codes get a snackbar with userMessage as given.
                    if(viewModel.applyType == "MANUALLY_ENTERED_GC") {
                        binding.errorMessage.text = it.errorResponse?.userMessage ?: "Oops! Something went wrong"
                        binding.errorMessage.visibility = View.VISIBLE
                    } else {
                        binding.parentLayout.showSnackBar(it.errorResponse?.userMessage)
                    }
                }
            }else if(it is Resource.Loading) {
                showLoading()
            }else {
                Logger.e("getPreOrderDetailResponse else")
            }
        }

        // On success the returned plan replaces the one read from the intent, so it is the plan
        // sent back as SUBSCRIPTION_PLAN. Preorder detail is then requested again with it.
        viewModel.subscriptionLiveData.observe(this) {
            Logger.e("initSubscriptionResponse ${it?.data}")
            if(it is Resource.Success) {
                it.data?.let { initSubscriptionResponse ->
                    viewModel.initSubscriptionResponse = initSubscriptionResponse
                    viewModel.getPreOrderDetail()
                }
            }else if(it is Resource.ApiError) {
                // Errors are shown as in the preorder error branch, chosen by applyType, but
                // always with the fixed text.
                hideLoading()
                if(viewModel.applyType == "MANUALLY_ENTERED_GC") {
                    binding.errorMessage.text = "Oops! Something went wrong"
                    binding.errorMessage.visibility = View.VISIBLE
                }else {
                    binding.parentLayout.showSnackBar("Oops! Something went wrong")
                }
            }else if(it is Resource.Loading) {
            }
        }
    }

    private fun viewHandling() {
        gcInputHandling()
        firebaseScreenView("gifCouponScreen","", viewModel.userDetailsResponse)
    }

    /**
     * Each extra is copied only when present, so view model defaults survive otherwise.
     * SOURCE_PAGE is assigned either way and becomes null when absent. The keys match those
     * written by openActivity.
     */
    private fun getParcelableData() {
        if(intent.hasExtra("GET_USER_DETAILS_RESPONSE"))
            viewModel.userDetailsResponse = intent.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
        if(intent.hasExtra("SUBSCRIPTION_PLAN"))
            viewModel.initSubscriptionResponse = intent.getParcelableExtra("SUBSCRIPTION_PLAN")
        if(intent.hasExtra("PROMO_CODE"))
            viewModel.promoCode = intent.getParcelableExtra("PROMO_CODE")
        if(intent.hasExtra("IS_LOGIN_FLOW"))
            viewModel.isLoginFlow = intent.getBooleanExtra("IS_LOGIN_FLOW",false)
        if(intent.hasExtra("SCREEN_NAME"))
            viewModel.screenName = intent.getStringExtra("SCREEN_NAME")
        viewModel.sourcePage = intent?.extras?.getString("SOURCE_PAGE", null)
    }

    private fun getValidGCs() {
        viewModel.getValidGCs()
    }

    /**
     * The dialog's apply button leads to applyClicked, the same path as the list button.
     */
    override fun tncClicked(coupon: PaymentGC?) {
        viewModel.couponTncClickedEvent(coupon?.gcId)
        CouponTncDialog(this, coupon, object : TncApplyListener {
            override fun applyClickedInTnC(couponCode: PaymentGC?) {
                Logger.e("applyClicked listener $couponCode")
                applyClicked(couponCode)
            }
        }).show()
    }

    override fun applyClicked(coupon: PaymentGC?) {
        Logger.e("applyClicked function $coupon")
        // Resetting the flag lets every new apply attempt get its own single variant retry.
        viewModel.invalidVariantCase = false
        viewModel.appliedGC = coupon?.gcId
        // applyType decides how errors are displayed and is returned to the caller as
        // APPLIED_GC_TYPE.
        viewModel.applyType = "SYSTEM_GC"
        viewModel.getPreOrderDetail()
        viewModel.applyCouponClickedEvent()
    }

    private fun gcInputHandling() {
        binding.couponET.addTextChangedListener(couponTextWatcher)
        binding.applyET.setOnClickListener {
            viewModel.invalidVariantCase = false
            val text = binding.couponET.text
            // Blank or whitespace-only input is ignored. Otherwise the trimmed text is sent, for
            // example "  ABC12 " becomes "ABC12".
            if(StringUtils.isNotBlank(text?.trim())) {
                viewModel.appliedGC = text?.trim()?.toString()
                viewModel.applyType = "MANUALLY_ENTERED_GC"
                viewModel.getPreOrderDetail()
                viewModel.applyCouponClickedEvent()
            }
        }
        // Finishing without setResult leaves the launcher with the default canceled result.
        binding.backIV.setOnClickListener {
            finish()
        }
    }

    /**
     * Any edit hides the previous inline error. The apply button stays enabled only while the text
     * is not blank, so "   " disables it and dims it to 0.2 alpha.
     */
    private var couponTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            binding.errorMessage.visibility = View.GONE
            if(StringUtils.isNotBlank(editable?.toString())) {
                binding.applyET.isEnabled = true
                binding.applyET.alpha = 1f
            }else {
                binding.applyET.isEnabled = false
                binding.applyET.alpha = 0.2f
            }
        }
    }

    /**
     * A non-blank alertMessage goes through the info dialog; otherwise the result is returned at
     * once. Loading is hidden in both cases.
     */
    private fun gcTypeHandling(preOrderDetailResponse: PreOrderDetailResponse?) {
        if(StringUtils.isNotBlank(preOrderDetailResponse?.alertMessage)) {
            hideLoading()
            showCouponInfoDialog(preOrderDetailResponse)
        } else {
            hideLoading()
            gcSuccessfullyApplied(preOrderDetailResponse)
        }
    }

    private fun showCouponInfoDialog(preOrderDetailResponse: PreOrderDetailResponse?) {
        // Avoids showing a dialog on a window that is already going away.
        if (isFinishing || isDestroyed) return
        // Only an explicit true asks the user. False or null applies the coupon directly, even
        // when an alert message was sent.
        if (preOrderDetailResponse?.confirmationRequired == true) {
            val dialog = CouponInfoDialog(this, preOrderDetailResponse.alertMessage, object : YesNoListener {

                override fun yesClick() {
                    viewModel.discountCouponYesClicked()
                    gcSuccessfullyApplied(preOrderDetailResponse)
                }

                // Choosing no keeps the screen open and clears appliedGC, so another coupon can be
                // chosen.
                override fun noClick() {
                    viewModel.discountCouponNoClicked()
                    viewModel.appliedGC = null
                }
            })
            dialog.show()

        } else gcSuccessfullyApplied(preOrderDetailResponse)
    }

    /**
     * The launcher's callback receives these extras with RESULT_OK. PREORDER_DETAIL may be null
     * when the response was null.
     */
    private fun gcSuccessfullyApplied(preOrderDetailResponse: PreOrderDetailResponse?) {
        viewModel.applyCouponSuccessEvent(viewModel.appliedGC)
        val intent = Intent()
        intent.putExtra("APPLIED_GC", viewModel.appliedGC)
        intent.putExtra("APPLIED_GC_TYPE", viewModel.applyType)
        intent.putExtra("PREORDER_DETAIL", preOrderDetailResponse)
        intent.putExtra("SUBSCRIPTION_PLAN", viewModel.initSubscriptionResponse)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun populateGCList(userSpecificGC: ArrayList<PaymentGC>?) {
        // An empty list shows the no-coupon message. A null list passes null, which hides it. The
        // adapter is set only when there are items.
        hideFetchingCouponsLoading(userSpecificGC?.isEmpty())
        if(!userSpecificGC.isNullOrEmpty())
            binding.coupons.adapter = CouponAdapter(userSpecificGC, this)
    }

    private fun showLoading() {
        binding.loading.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.loading.visibility = View.GONE
    }

    private fun hideFetchingCouponsLoading(isEmpty: Boolean?) {
        binding.couponProgress.visibility = View.GONE
        binding.fetching.visibility = View.GONE
        // Null counts as not empty, so the message is hidden.
        if(isEmpty == true) binding.noCouponMsg.visibility = View.VISIBLE
        else binding.noCouponMsg.visibility = View.GONE
    }

    companion object {
        /**
         * The launcher must be registered by the caller beforehand, since the result arrives
         * through it. The activity argument serves only as the intent's context.
         */
        fun openActivity(activity: Activity, launcher: ActivityResultLauncher<Intent>, userDetailResponse: GetUserDetailsResponse?, initSubscriptionResponse: InitSubscriptionResponse?, promoCode: PromoCode?, isLoginFlow: Boolean?, screenName: String?, sourcePage: String? = null) {
            val intent = Intent(activity, CouponActivity::class.java)
            intent.putExtra("GET_USER_DETAILS_RESPONSE", userDetailResponse)
            intent.putExtra("SUBSCRIPTION_PLAN", initSubscriptionResponse)
            intent.putExtra("PROMO_CODE", promoCode)
            intent.putExtra("IS_LOGIN_FLOW", isLoginFlow)
            intent.putExtra("SCREEN_NAME", screenName)
            intent.putExtra("SOURCE_PAGE", sourcePage)
            launcher.launch(intent)
        }
    }
}
