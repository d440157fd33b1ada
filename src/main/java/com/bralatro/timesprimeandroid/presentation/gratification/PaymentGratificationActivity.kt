/*
 * Shows the result screen after a subscription payment, with one of three layouts for success,
 * pending or failure, chosen by the status string in the launching intent. Callers start it
 * through openActivity with an ActivityResultLauncher. onCreate copies the intent extras into
 * PaymentGratificationViewModel, registers observers on the login and user-details LiveData, fills
 * the chosen layout and logs a page view. On success in a login flow the screen returns a result
 * code to the caller. Otherwise it starts a login through OnBoardingFlowSharedViewModel, and
 * OnBoardingRedirectionManager picks the next step from the responses, calling back into
 * loginRequest and getUserDetailsRequest. A failed request shows an error overlay whose retry
 * repeats that same request.
 */
package com.bralatro.timesprimeandroid.presentation.gratification

import com.bralatro.timesprimeandroid.TpBaseActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsEventConstants
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.constants.LoginActionCompleted
import com.bralatro.timesprimeandroid.constants.LoginSourceType
import com.bralatro.timesprimeandroid.constants.PaymentStatus
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.GemsModel
import com.bralatro.timesprimeandroid.data.model.UserDisplayMessage
import com.bralatro.timesprimeandroid.databinding.ActivityPaymentGratificationBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.onboarding.OnBoardingRedirectionManager
import com.bralatro.timesprimeandroid.onboarding.viewmodels.OnBoardingFlowSharedViewModel
import com.bralatro.timesprimeandroid.utils.loadAnimationFromFileName
import com.bralatro.timesprimeandroid.utils.loadUrl
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import org.apache.commons.lang3.StringUtils
import app.data.resource.Resource
import java.util.HashMap

/**
 * AndroidEntryPoint lets Hilt supply the view models obtained through viewModels() below.
 */
@AndroidEntryPoint
class PaymentGratificationActivity :
    TpBaseActivity(true),
    OnBoardingRedirectionManager.RedirectionCallback {

    companion object {
        private const val TAG = "PaymentGratificationActivity"
        /**
         * Packs every argument into intent extras and launches through the caller's launcher, so
         * the result codes set by successClick and failureClick reach the caller's result
         * callback. gemsDetail defaults to null, which hides the gems block on success.
         */
        fun openActivity(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            paymentStatus: PaymentStatus,
            userDisplayMessage: UserDisplayMessage?,
            loginFlow: Boolean,
            userDetailsResponse: GetUserDetailsResponse?,
            variantId: String?,
            gemsDetail: GemsModel? = null
        ) {
            val intent = Intent(activity, PaymentGratificationActivity::class.java).apply {
                // Sent as a string, and every later check compares it with a PaymentStatus
                // toString(), so a value outside the three statuses makes no layout visible.
                putExtra(EXTRA_PAYMENT_STATUS, paymentStatus.toString())
                putExtra(EXTRA_USER_DISPLAY_INFO, userDisplayMessage)
                putExtra(EXTRA_IS_LOGIN_FLOW, loginFlow)
                putExtra(EXTRA_USER_DETAILS_RESPONSE, userDetailsResponse)
                putExtra(EXTRA_SUBS_VARIANT_ID, variantId)
                putExtra(EXTRA_GEMS_DETAIL, gemsDetail)
            }
            return launcher.launch(intent)
        }

        /**
         * Result codes for the launcher: 154 is set by successClick on success, 155 by
         * successClick on pending, and 156 by failureClick (pending retry, failure retry, back
         * press on pending).
         */
        private const val RESULT_LOGIN_SUCCESS_PAYMENT_SUCCESS = 154
        private const val RESULT_LOGIN_SUCCESS_PAYMENT_PENDING = 155
        private const val RESULT_LOGIN_SUCCESS_PAYMENT_FAILURE = 156

        /**
         * Keys shared by openActivity and getParcelableData; both sides must use these same
         * constants or the extra is silently skipped.
         */
        private const val EXTRA_PAYMENT_STATUS = "PAYMENT_STATUS"
        private const val EXTRA_USER_DISPLAY_INFO = "USER_DISPLAY_INFO"
        private const val EXTRA_IS_LOGIN_FLOW = "IS_LOGIN_FLOW"
        private const val EXTRA_USER_DETAILS_RESPONSE = "GET_USER_DETAILS_RESPONSE"
        private const val EXTRA_SUBS_VARIANT_ID = "SUBS_VARIANT_ID"
        private const val EXTRA_GEMS_DETAIL = "GEMS_DETAIL"
    }

    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPaymentGratificationBinding

    val viewModel: PaymentGratificationViewModel by viewModels()

    /**
     * Activity-scoped and holds the login source, app index URL and login response LiveData that
     * both observers in viewModelHandling read.
     */
    private val onBoardingFlowSharedViewModel: OnBoardingFlowSharedViewModel by viewModels()

    /**
     * Built on first use, which is a response in an observer or, if none arrived, the clear() call
     * in onDestroy.
     */
    private val onBoardingRedirectionManager by lazy {
        OnBoardingRedirectionManager(
            activity = this,
            intent = intent,
            callBack = this,
            cityAndPreferenceSelectionLauncher = cityAndPreferenceSelectionLauncher
        )
    }

    /**
     * Ignores in-app button payloads on this screen.
     */
    override fun onInAppButtonClick(payload: HashMap<String, String>) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this precedes super.onCreate
        // and setContentView; Android throws if it comes later.
        this.window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentGratificationBinding.inflate(layoutInflater)
        setStatusBarColor()
        setContentView(binding.root)
        // Set before any login request can be made, so the login triggered from successClick
        // carries this source.
        onBoardingFlowSharedViewModel.loginSourceForLoginApi = LoginSourceType.POST_SUBSCRIPTION_PURCHASE
        // Order matters: dataHandling fills the view model from the intent before viewHandling and
        // screenViewedEvent read paymentStatus.
        dataHandling()
        viewHandling()
        screenViewedEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        onBoardingRedirectionManager.clear()
    }

    /**
     * Back on success acts like the explore button, back on pending like the retry button, and
     * back on failure closes without setting a result.
     */
    override fun onBackPressed() {
        when (viewModel.paymentStatus) {
            PaymentStatus.PAYMENT_SUCCESS.toString() -> successClick()
            PaymentStatus.PAYMENT_PENDING.toString() -> failureClick()
            PaymentStatus.PAYMENT_FAILURE.toString() -> finish()
        }
    }

    // view related functions
    private fun dataHandling() {
        getParcelableData()
        viewModelHandling()
    }

    private fun viewHandling() {
        viewAsPerPaymentStatusType()
    }

    /**
     * Each field is copied only when its extra is present, so absent extras leave the view model's
     * own defaults in place.
     */
    private fun getParcelableData() {
        if (intent.hasExtra(EXTRA_PAYMENT_STATUS)) {
            viewModel.paymentStatus = intent.getStringExtra(EXTRA_PAYMENT_STATUS)
        }
        if (intent.hasExtra(EXTRA_USER_DISPLAY_INFO)) {
            viewModel.userDisplayMessage = intent.getParcelableExtra<UserDisplayMessage>(EXTRA_USER_DISPLAY_INFO)
        }
        if (intent.hasExtra(EXTRA_IS_LOGIN_FLOW)) {
            viewModel.isLoginFlow = intent.getBooleanExtra(EXTRA_IS_LOGIN_FLOW, false)
        }
        if (intent.hasExtra(EXTRA_USER_DETAILS_RESPONSE)) {
            viewModel.userDetails = intent.getParcelableExtra<GetUserDetailsResponse>(EXTRA_USER_DETAILS_RESPONSE)
        }
        if (intent.hasExtra(EXTRA_SUBS_VARIANT_ID)) {
            viewModel.variantId = intent.getStringExtra(EXTRA_SUBS_VARIANT_ID)
        }
        if (intent.hasExtra(EXTRA_GEMS_DETAIL)) {
            viewModel.gemsModel = intent.getParcelableExtra<GemsModel>(EXTRA_GEMS_DETAIL)
        }
    }

    /**
     * Exactly one container is made visible for a known status. Server texts replace the layout's
     * defaults only when non-blank, so a null message keeps the built-in wording.
     */
    private fun viewAsPerPaymentStatusType() {
        if (viewModel.paymentStatus == PaymentStatus.PAYMENT_SUCCESS.toString()) {
            binding.successCl.visibility = View.VISIBLE
            // The gems block is shown only when a GemsModel was passed; the icon is treated as an
            // animation file name.
            viewModel.gemsModel?.let { gemsModel ->
                gemsModel.icon?.let {
                    binding.gemsView.lottieGems.loadAnimationFromFileName(it)
                }
                binding.gemsView.successTitle.text = gemsModel.popUpSubtitle
                binding.gemsView.tvCollectMsg.text = gemsModel.successScreenCollectMessage
                // The count is passed as text into the gems_count format string, for example 50
                // becomes "50".
                binding.gemsView.tvGemsTitle.text =
                    getString(R.string.gems_count, gemsModel.gems.toString())
                binding.gemsView.tvGemsTitle.visibility = View.VISIBLE
                binding.gemsView.lottieGems.visibility = View.VISIBLE
                binding.gemsView.root.visibility = View.VISIBLE
            }
            binding.successIv.loadUrl(Images.SUCCESSFUL_PAYMENT.toString())
            if (BralaTroConstants.IS_DARK_THEME) {
                binding.bralaTroIv.setImageResource(R.drawable.times_prime)
            } else {
                binding.bralaTroIv.setImageResource(R.drawable.ic_times_prime)
            }

            // isNotBlank is false for null, empty or whitespace-only text, so a title of "  "
            // keeps the layout's default.
            if (StringUtils.isNotBlank(viewModel.userDisplayMessage?.title)) {
                binding.successTv.text = viewModel.userDisplayMessage?.title
            }
            if (StringUtils.isNotBlank(viewModel.userDisplayMessage?.subTitle)) {
                binding.successSubTv.text = viewModel.userDisplayMessage?.subTitle
            }
            if (StringUtils.isNotBlank(viewModel.userDisplayMessage?.description)) {
                binding.descriptionTv.text = viewModel.userDisplayMessage?.description
            }
            binding.successExploreB.setOnClickListener {
                viewModel.exploreBenefitClickedEvent()
                successClick()
            }
        } else if (viewModel.paymentStatus ==
            PaymentStatus.PAYMENT_PENDING.toString()
        ) {
            binding.pendingCl.visibility = View.VISIBLE
            if (BralaTroConstants.IS_DARK_THEME) {
                binding.pendingIv.loadUrl(Images.PAYMENT_PENDING_DARK.toString())
            } else {
                binding.pendingIv.loadUrl(Images.PAYMENT_PENDING_LITE.toString())
            }
            if (StringUtils.isNotBlank(viewModel.userDisplayMessage?.title)) {
                binding.pendingTv.text = viewModel.userDisplayMessage?.title
            }
            if (StringUtils.isNotBlank(viewModel.userDisplayMessage?.subTitle)) {
                binding.pendingDesTv.text = viewModel.userDisplayMessage?.subTitle
            }
            if (StringUtils.isNotBlank(viewModel.userDisplayMessage?.description)) {
                binding.pendingSubTv.text = viewModel.userDisplayMessage?.description
            }
            // The pending button is labelled retry but reports the failure code, letting the
            // caller restart payment.
            binding.pendingContinueB.text = getString(R.string.retry)
            binding.pendingContinueB.setOnClickListener {
                viewModel.pendingScreenClickedEvent()
                failureClick()
            }
        } else if (viewModel.paymentStatus ==
            PaymentStatus.PAYMENT_FAILURE.toString()
        ) {
            binding.failureCl.visibility = View.VISIBLE
            if (BralaTroConstants.IS_DARK_THEME) {
                binding.failureIv.setImageResource(R.drawable.ic_failed_dark)
                binding.failureCrossIv.setImageResource(R.drawable.ic_cross_dark)
            } else {
                binding.failureIv.setImageResource(R.drawable.ic_failed_lite)
                binding.failureCrossIv.setImageResource(R.drawable.ic_cross_light)
            }
            if (StringUtils.isNotBlank(viewModel.userDisplayMessage?.title)) {
                binding.failureTv.text = viewModel.userDisplayMessage?.title
            }
            if (StringUtils.isNotBlank(viewModel.userDisplayMessage?.subTitle)) {
                binding.failureSubTv.text = viewModel.userDisplayMessage?.subTitle
            }
            // The cross closes without setResult, so the caller receives the default
            // RESULT_CANCELED.
            binding.failureCrossIv.setOnClickListener {
                viewModel.failureScreenCrossClickedEvent()
                finish()
            }
            binding.failureB.setOnClickListener {
                viewModel.retryPaymentClickedEvent()
                failureClick()
            }
        }
    }

    /**
     * In a login flow the screen returns to the caller with a result code. Otherwise it starts a
     * login, whose response is handled by the first observer in viewModelHandling.
     */
    private fun successClick() {
        if (viewModel.isLoginFlow) {
            val resultIntent = Intent()
            // Success adds the LOGIN_SOURCE_FOR_API extra; any status other than success or
            // pending finishes with the default RESULT_CANCELED.
            if (viewModel.paymentStatus ==
                PaymentStatus.PAYMENT_SUCCESS.toString()
            ) {
                resultIntent.putExtra(
                    "LOGIN_SOURCE_FOR_API",
                    LoginSourceType.POST_SUBSCRIPTION_PURCHASE.type
                )
                setResult(RESULT_LOGIN_SUCCESS_PAYMENT_SUCCESS, resultIntent)
            } else if (viewModel.paymentStatus ==
                PaymentStatus.PAYMENT_PENDING.toString()
            ) {
                setResult(RESULT_LOGIN_SUCCESS_PAYMENT_PENDING, resultIntent)
            }
            finish()
        } else {
            loginRequest(LoginActionCompleted.NULL)
        }
    }

    private fun failureClick() {
        // The same code is used for both pending and failure retries, so the caller cannot tell
        // them apart.
        setResult(RESULT_LOGIN_SUCCESS_PAYMENT_FAILURE)
        finish()
    }

    private fun screenViewedEvent() {
        // A page view is logged only for a successful payment, tagged with the review-order source
        // and template.
        if (viewModel.paymentStatus == PaymentStatus.PAYMENT_SUCCESS.name) {
            AnalyticsManager.trackAnalyticsEvent(
                Event.CDP_PAGE_VIEWED,
                AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
                viewModel.userDetails,
                AnalyticsEventConstants.SOURCE_REVIEW_ORDER.value,
                pageTemplate = PageTemplate.REVIEW_ORDER_PAYMENT_SUCCESS
            )
        }
    }

    // viewModel related functions
    private fun viewModelHandling() {
        // The success branch hands the login action to the redirection manager, which may call
        // back into getUserDetailsRequest or loginRequest. The error branches pass isLoginError
        // true, so retry repeats the login.
        onBoardingFlowSharedViewModel.loginResponseLiveData.observe(this) { resource ->
            Logger.debug(TAG, "userDetailsResponse observe() ${resource.data}")
            when (resource) {
                is Resource.Success -> {
                    hideLoader()
                    hideError()
                    onBoardingRedirectionManager
                        .handleLoginActionAfterLoginResponse(
                            loginAction = resource.data?.action,
                            appIndexUrl = onBoardingFlowSharedViewModel.appIndexUrl,
                            getUserDetailsResponse = viewModel.userDetails,
                            loginResponse = resource.data,
                            loginSourceType =
                            onBoardingFlowSharedViewModel.loginSourceForLoginApi ?: LoginSourceType.POST_SUBSCRIPTION_PURCHASE
                        )
                }
                is Resource.Loading -> {
                    // Only the spinner is shown; the error overlay stays as it was until Success
                    // or an error arrives.
                    binding.loading.visibility = View.VISIBLE
                }
                is Resource.ApiError -> {
                    showError(resource.errorResponse?.errorMessage, true)
                }
                is Resource.ErrorMessage -> {
                    showError(resource.errorString, true)
                }
            }
        }

        // Both error kinds show the error with a retry that asks for the user details again.
        viewModel.userDetailsResponse
            .observe(this) { resource ->
                Logger.debug(TAG, "userDetailsResponse observe() ${resource.data}")
                when (resource) {
                    is Resource.Success -> {
                        hideLoader()
                        hideError()
                        // Reads the login action from the other LiveData's current value, so this
                        // step depends on a login response already being stored; if none is
                        // stored, the manager receives null.
                        onBoardingRedirectionManager.checkLoginActionAfterUserDetailResponse(
                            loginResponseAction = onBoardingFlowSharedViewModel.loginResponseLiveData.value?.data?.action,
                            appIndexUrl = onBoardingFlowSharedViewModel.appIndexUrl,
                            getUserDetailsResponse = resource.data
                        )
                    }

                    is Resource.Loading -> {
                        binding.loading.visibility = View.VISIBLE
                    }

                    is Resource.ApiError -> {
                        // User-details errors show userMessage, while login errors above show
                        // errorMessage.
                        showError(resource.errorResponse?.userMessage, false)
                    }

                    is Resource.ErrorMessage -> {
                        showError(resource.errorString, false)
                    }
                }
            }
    }

    /**
     * Called by the redirection manager; the response comes back through the userDetailsResponse
     * observer.
     */
    override fun getUserDetailsRequest() {
        viewModel.getUserDetail()
    }

    /**
     * Called by successClick, by the error retry and by the redirection manager; the response
     * arrives through loginResponseLiveData.
     */
    override fun loginRequest(loginActionCompleted: LoginActionCompleted) {
        onBoardingFlowSharedViewModel.loginRequest(loginActionCompleted)
    }

    /**
     * The retry listener is replaced on every call, so only the latest error decides whether retry
     * repeats the login or the user-details request. A null message falls back to the generic
     * text. The retry also logs the retry-payment analytics event.
     */
    private fun showError(errorMessage: String?, isLoginError: Boolean) {
        hideLoader()
        binding.errorL.visibility = View.VISIBLE
        binding.layoutErrorContainer.errorSubTv.text =
            errorMessage ?: "Oops! Something went wrong"
        binding.layoutErrorContainer.retryB.setOnClickListener {
            viewModel.retryPaymentClickedEvent()
            hideError()
            if (isLoginError) {
                loginRequest(LoginActionCompleted.NULL)
            } else {
                getUserDetailsRequest()
            }
        }
    }

    private fun showLoader() {
        binding.loading.visibility = View.VISIBLE
    }

    private fun hideLoader() {
        binding.loading.visibility = View.GONE
    }

    private fun hideError() {
        binding.errorL.visibility = View.GONE
    }
}
