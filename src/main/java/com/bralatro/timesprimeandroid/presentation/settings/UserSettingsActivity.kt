/*
 * Runs the app settings screen: it shows or hides the auto-renewal, theme, saved-payments, logout
 * and delete-account rows, and sends each tap to SettingsViewModel or
 * AccountDeactivationViewModel. It then updates the UI from the LiveData results it observes. User
 * details come in through the launching Intent and are copied into both view models before any
 * observer is registered. Saved payments open through the Juspay SDK wrapped by
 * HyperServicesHolder. The SDK must be initiated before a process call, so a fetch that finishes
 * before initiation is parked in callProceed and repeated once init succeeds. Back presses go to
 * the SDK first, then to theme-switch and logged-out handling.
 */
package com.bralatro.timesprimeandroid.presentation.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.TpBaseActivity
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.databinding.ActivityUserSettingsBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.presentation.payment.juspay.HyperServicesHolder
import com.bralatro.timesprimeandroid.presentation.settings.accountDeactivation.AccountDeactivationAcknowledgementFragment
import com.bralatro.timesprimeandroid.presentation.settings.accountDeactivation.AccountDeactivationViewModel
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.gone
import com.bralatro.timesprimeandroid.utils.showCustomToast
import com.bralatro.timesprimeandroid.views.FragmentContainerBottomSheet
import com.bralatro.timesprimeandroid.views.ProfileDialog
import dagger.hilt.android.AndroidEntryPoint
import `in`.juspay.hypersdk.core.MerchantViewType
import `in`.juspay.hypersdk.data.JuspayResponseHandler
import `in`.juspay.hypersdk.ui.HyperPaymentsCallback
import logging.Logger
import org.json.JSONObject
import app.data.resource.Resource
import java.util.HashMap

@AndroidEntryPoint
class UserSettingsActivity : TpBaseActivity(true) {
    lateinit var binding: ActivityUserSettingsBinding
    /**
     * Juspay SDK wrapper for this screen. It is created in dataHandling, has its activity reset on
     * theme switch and in onDestroy, and is null after destruction, so every use goes through a
     * safe call.
     */
    private var hyperInstanceHolder: HyperServicesHolder? = null
    /**
     * True once the SDK is initiated, either already on creation or through initJustPaySDK. A
     * theme switch clears it, so the next saved-payments result initiates the SDK again before
     * processing.
     */
    private var isSdkInit = false
    /**
     * Set when saved-payments data arrived before the SDK was ready. The init observer then shows
     * loading and fetches saved payments again. An init failure shows the retry layout only in
     * this state.
     */
    private var callProceed = false
    /**
     * Set after account deactivation logs the user out, so back press opens the logged-out feed
     * instead of returning to the caller.
     */
    private var isLoggedOut = false
    var isJusPayEarlyLoadingEnabled = false
    val viewModel: SettingsViewModel by viewModels()
    private val deactivationViewModel: AccountDeactivationViewModel by viewModels()
    /**
     * Keeps a reference to the deactivation disclaimer sheet shown by
     * openDeactivationDisclaimerBottomSheet.
     */
    var fragmentContainerBottomSheet: FragmentContainerBottomSheet? = null

    /**
     * A true result from handleBackPress ends handling here. A false result falls through to the
     * theme and logout checks. A null result, which happens whenever the holder is null, runs the
     * default back behavior. The theme flag lives in the DataUtils singleton, so it is cleared
     * before finishing and does not carry over to later screens.
     */
    override fun onBackPressed() {
        val backPressHandled = hyperInstanceHolder?.handleBackPress()
        Logger.e("backPressHandled $backPressHandled")
        Logger.e("presenter.themeSwitched ${DataUtils.getInstance().isThemeSwitched}")
        if (backPressHandled == false) {
            if (DataUtils.getInstance().isThemeSwitched) {
                DataUtils.getInstance().isThemeSwitched = false
                // result code telling the caller that the theme was switched
                setResult(146)
                finish()
            } else if (isLoggedOut) {
                openLoggedOutUserFeed()
            } else {
                super.onBackPressed()
            }
        } else if (backPressHandled == null) {
            super.onBackPressed()
        }
    }

    /**
     * Forwards in-app message button payloads to the base class handler inAppButtonClicked.
     */
    override fun onInAppButtonClick(payload: HashMap<String, String>) {
        Logger.e("Settings activity onInAppButtonClick hashMap = $payload")
        payload?.let {
            inAppButtonClicked(it)
        }
    }

    /**
     * The binding is inflated before dataHandling because the observers registered there touch
     * views such as the loader and error layout. Data handling runs before viewHandling, so the
     * view models already hold the user details when the rows are configured.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        binding = ActivityUserSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dataHandling()
        viewHandling()
    }

    /**
     * getParcelableData runs first so analytics and the view models see the user details. If
     * initializeHyperServicesHolder starts initJustPay before viewModelHandling registers
     * observers, a value already posted is still delivered, because LiveData hands its latest
     * value to newly active observers.
     */
    private fun dataHandling() {
        getParcelableData()
        initializeHyperServicesHolder()
        viewModelHandling()
        analyticsHandling()
    }

    /**
     * Sends a screen view and a CDP page-view event each time onCreate runs, both carrying the
     * user details read from the intent.
     */
    private fun analyticsHandling() {
        firebaseScreenView("settingScreen", null, viewModel.userDetailsResponse)
        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            viewModel.userDetailsResponse,
            "",
            pageTemplate = PageTemplate.SETTINGS_PAGE
        )
    }

    /**
     * The result arrives on accountDeactivationDisclaimerData, whose success opens the delete
     * confirmation bottom sheet.
     */
    private fun fetchDisclaimerData() {
        deactivationViewModel.fetchDisclaimerData()
    }

    /**
     * Copies the user details extra into both view models. If the extra is absent, neither view
     * model is touched.
     */
    private fun getParcelableData() {
        if (intent != null && intent.hasExtra("GET_USER_DETAILS_RESPONSE")) {
            val userDetailsResponse =
                intent.getParcelableExtra<GetUserDetailsResponse>("GET_USER_DETAILS_RESPONSE")
            viewModel.userDetailsResponse = userDetailsResponse
            deactivationViewModel.userDetailsResponse = userDetailsResponse
        }
    }

    private fun viewHandling() {
        binding.header.title.text = getString(R.string.app_settings)
        binding.header.backView.setOnClickListener { onBackPressed() }

        // The row asks for confirmation only while renewal is on. Turning renewal back on is not
        // offered here, so tapping an off switch just shows the no-recurring message.
        if (viewModel.showAutoRenewalSwitch()) {
            binding.autoRenewalCv.visibility = View.VISIBLE
            binding.autoRenewalSwitch.isChecked = viewModel.isAutoRenewalChecked()
            binding.autoRenewalView.setOnClickListener {
                if (binding.autoRenewalSwitch.isChecked)
                    showAutoRenewalConfirmationDialog()
                else
                    this.showCustomToast(getString(R.string.no_recurring_msg), false)
            }
        } else {
            binding.autoRenewalCv.visibility = View.GONE
        }

        if (viewModel.showThemeSwitch()) {
            binding.themeCv.visibility = View.VISIBLE
            binding.themeCv.setOnClickListener {
                // Resetting the holder and clearing isSdkInit makes a later saved-payments tap
                // initiate the SDK again. The global isThemeSwitched flag makes the next unhandled
                // back press return result code 146.
                hyperInstanceHolder?.resetActivity(this)
                isSdkInit = false
                DataUtils.getInstance().isThemeSwitched = true
                changeTheme()
                setThemeText(true)
            }
        } else {
            binding.themeCv.visibility = View.GONE
        }

        setThemeText(false)
        binding.paymentsCv.setOnClickListener {
            firebaseScreenView("savedPaymentDetailClicked", "", viewModel.userDetailsResponse)
            // The click only fetches. The processSavedPaymentsLiveData observer decides whether to
            // process now or initiate the SDK first.
            viewModel.getSavedPayments()
        }

        binding.logoutView.setOnClickListener {
            showLogoutConfirmationDialog()
            // The logout event is sent as soon as the dialog opens, whether the user then confirms
            // or cancels.
            viewModel.logoutEvent()
        }
        // A stored preference flag controls whether the delete row is shown. Its click logs an
        // event and loads the disclaimer, which opens the confirmation sheet on success.
        if (PreferencesManager.getInstance().getBoolean("SHOULD_SHOW_DELETE_USER_BUTTON")) {
            binding.deleteUserContainer.visibility = View.VISIBLE
            binding.deleteUserContainer.setOnClickListener {
                viewModel.deleteUserClickEvent()
                fetchDisclaimerData()
            }
        } else
        binding.deleteUserContainer.gone()
    }

    /**
     * Dark mode is detected by comparing the base class's savedTheme with the id of the
     * AppThemeDark style, looked up by name. getIdentifier returns 0 when no such style exists.
     * The toggle event is sent only from the theme click, with On or Off taken from that
     * comparison.
     */
    private fun setThemeText(sendEvent: Boolean) {
        val identifier = resources.getIdentifier(
            "AppThemeDark",
            "style",
            packageName
        )
        var turnedOn = "Off"
        if (savedTheme == identifier) {
            binding.themeValueTv.text = getString(R.string.dark_selected)
            binding.themeIv.setImageResource(R.drawable.ic_dark_theme)
            turnedOn = "On"
        } else {
            binding.themeValueTv.text = getString(R.string.light_selected)
            binding.themeIv.setImageResource(R.drawable.ic_light_theme)
        }
        if (sendEvent) {
            viewModel.sendDarkModeToggleEvent(turnedOn)
        }
    }

    private fun viewModelHandling() {
        // Fires when the timer started before processSDK runs out with no SDK event to stop it.
        // The screen then logs the timeout, shows a toast and closes.
        viewModel.timerCallback.observe(this) {
            viewModel.eventLoggerJuspayTimeout()
            Toast.makeText(this, "Oops! Something went wrong", Toast.LENGTH_SHORT)
                .show()
            finish()
        }
        viewModel.initJuspayLiveData.observe(this) {
            Logger.e("initJuspayResponse ${it.data}")
            when (it) {
                is Resource.Success -> {
                    it.data?.let {
                        Logger.e("viewModel.getJuspayInitPayload(it) ${viewModel.getJuspayInitPayload(it)}")
                        // Initiating the SDK sets isSdkInit. If a saved-payments fetch was
                        // waiting, it is issued again so that its success now reaches
                        // processPaymentThroughJuspaySDK.
                        initJustPaySDK(viewModel.getJuspayInitPayload(it))
                        if (callProceed) {
                            showLoading()
                            viewModel.getSavedPayments()
                            callProceed = false
                        }
                    }
                }

                is Resource.ApiError -> {
                    // Init failures during the background startup init stay silent. Retry requests
                    // init again with callProceed still set, while closing the error layout drops
                    // the pending request.
                    if (callProceed) {
                        binding.errorL.visibility = View.VISIBLE
                        binding.layoutErrorContainer.retryB.setOnClickListener {
                            binding.errorL.visibility = View.GONE
                            viewModel.initJustPay()
                        }
                        binding.layoutErrorContainer.errorCrossIv.setOnClickListener {
                            binding.errorL.visibility = View.GONE
                            callProceed = false
                        }
                    }
                }

                is Resource.Loading -> {}
                is Resource.ErrorMessage -> {}
            }
        }
        viewModel.processSavedPaymentsLiveData.observe(this) {
            Logger.e("initJuspayResponse ${it.data}")
            when (it) {
                is Resource.Success -> {
                    it.data?.let {
                        Logger.e("viewModel.getJuspayProcessPayload(it) ${viewModel.getJuspayProcessPayload(it)}")
                        // Example: the user taps before init finishes, so callProceed becomes true
                        // and init is requested. Init success fetches saved payments again, and
                        // this branch then runs with isSdkInit true and processes the payment.
                        if (isSdkInit) {
                            processPaymentThroughJuspaySDK(viewModel.getJuspayProcessPayload(it))
                        } else {
                            callProceed = true
                            viewModel.initJustPay()
                        }
                    }
                }

                is Resource.ApiError -> {
                    hideLoading()
                    this.showCustomToast(
                        it.errorResponse?.userMessage ?: "Oops! Something went wrong",
                        false
                    )
                }

                is Resource.Loading -> {
                    showLoading()
                }

                is Resource.ErrorMessage -> {
                    hideLoading()
                    this.showCustomToast("Oops! Something went wrong", false)
                }
            }
        }
        viewModel.disableAutoRenewalLiveData.observe(this) { serverResponse ->
            Logger.e("serverResponse ${serverResponse.data}")
            when(serverResponse) {
                is Resource.Success -> {
                    // Only a non-null success body unchecks the switch and updates the activity
                    // result.
                    if(serverResponse.data != null)
                        uncheckAutoRenewal()
                }
                is Resource.ApiError -> {
                    val message = serverResponse.errorResponse?.userMessage ?: getString(R.string.no_recurring_msg)
                    this.showCustomToast(message, false)
                }
                is Resource.Loading -> {}
                is Resource.ErrorMessage -> {}
            }

        }
        deactivationViewModel.accountDeactivationDisclaimerData.observe(this) {
            when (it) {
                is Resource.ApiError -> {
                    hideLoading()
                    this.showCustomToast(
                        it.errorResponse?.userMessage ?: "Oops! Something went wrong",
                        false
                    )
                }

                is Resource.Loading -> {
                    showLoading()
                }

                is Resource.Success -> {
                    // The bottom sheet is opened first and the loader is hidden afterwards.
                    openDeactivationDisclaimerBottomSheet()
                    hideLoading()
                }

                else -> {
                    hideLoading()
                    this.showCustomToast("Oops! Something went wrong", false)
                }
            }
        }
        deactivationViewModel.accountDeactivationResponse.observe(this) {
            when (it) {
                is Resource.ApiError -> {
                    hideLoading()
                    this.showCustomToast(
                        it.errorResponse?.userMessage ?: "Oops! Something went wrong",
                        false
                    )
                }

                is Resource.Loading -> {
                    showLoading()
                }

                is Resource.Success -> {
                    // Deactivation success logs the user out with doLogoutUser(true, ...). The
                    // loader stays visible until the callback either shows the acknowledgement
                    // fragment or, on failure, hides the loader and shows a message.
                    viewModel.doLogoutUser(true, object: SettingsResultCallback {
                        override fun onSuccess() {
                            Logger.d("TpBaseActivity", "accountDeactivationResponse onSuccess")
                            onLogoutSuccess()
                        }

                        override fun onFailure(message: String?) {
                            Logger.d("TpBaseActivity", "accountDeactivationResponse onFailure")
                            hideLoading()
                            (this@UserSettingsActivity).showCustomToast(
                                message ?: "Unable to logout!",
                                false
                            )
                        }
                    })
                }

                is Resource.ErrorMessage -> {}
            }
        }
    }

    /**
     * Updates the cached user details, unchecks the switch, and sets RESULT_OK with those details
     * for the launcher. A later setResult(146) on a theme-switch back press replaces this result,
     * since the last setResult call wins.
     */
    private fun uncheckAutoRenewal() {
        viewModel.disableAutoRenewalInUserDetails()
        binding.autoRenewalSwitch.isChecked = false
        val intent = Intent()
        intent.putExtra("GET_USER_DETAILS_RESPONSE", viewModel.userDetailsResponse)
        setResult(Activity.RESULT_OK, intent)
    }

    private fun showAutoRenewalConfirmationDialog() {
        // Showing a dialog on a finishing or destroyed activity can throw a window token error, so
        // the dialog is skipped then.
        if (!isFinishing && !isDestroyed) {
            ProfileDialog(
                this,
                getString(R.string.auto_renewal_confirmation),
                object : ProfileDialog.OnYesNoClickListener {
                    override fun yesClicked() {
                        viewModel.sendAutoRenewalEvent()
                        // Sends the event, then requests the disable call. Its result arrives on
                        // disableAutoRenewalLiveData.
                        viewModel.disableAutoRenewal()
                    }

                    override fun noClicked() {
                    }
                }).show()
        }
    }

    private fun showLogoutConfirmationDialog() {
        if (!isFinishing && !isDestroyed) {
            ProfileDialog(
                this,
                getString(R.string.logout_user),
                object : ProfileDialog.OnYesNoClickListener {
                    override fun yesClicked() {
                        // A normal logout goes straight to the logged-out feed. Deactivation
                        // instead shows the acknowledgement fragment first and waits for back
                        // press.
                        viewModel.logoutUser(object : SettingsResultCallback {
                            override fun onSuccess() {
                                viewModel.logoutSuccessEvent()
                                openLoggedOutUserFeed()
                            }

                            override fun onFailure(message: String?) {
                                (this@UserSettingsActivity).showCustomToast(
                                    message ?: "Unable to logout!",
                                    false
                                )
                            }
                        })
                    }

                    override fun noClicked() {
                    }
                }).show()
        }
    }

    private fun showLoading() {
        binding.loading.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.loading.visibility = View.GONE
    }

    /**
     * If the holder reports an already initiated SDK, nothing is requested. Otherwise the SDK is
     * prefetched and init data fetched, which flows through initJuspayLiveData into
     * initJustPaySDK.
     */
    private fun initializeHyperServicesHolder() {
        hyperInstanceHolder = HyperServicesHolder(this, null)
        if (hyperInstanceHolder?.isInitiated() == true)
            isSdkInit = true
        else {
            HyperServicesHolder.preFetchJusPay()
            viewModel.initJustPay()
        }
    }

    /**
     * Called from the init observer. It marks the SDK ready so that later saved-payments results
     * are processed directly.
     */
    private fun initJustPaySDK(juspayInitPayload: JSONObject) {
        hyperInstanceHolder?.let {
            it.initiateSDK(juspayInitPayload)
        }
        Logger.d(
            "TpBaseActivity",
            " initJustPaySDK hyperInstanceHolder isInitiated ....  ${hyperInstanceHolder?.isInitiated()}"
        )
        isSdkInit = true
    }

    private fun processPaymentThroughJuspaySDK(juspayProcessPayload: JSONObject) {
        // The timer starts before processing. SDK events stop it, and if none arrive in time,
        // timerCallback closes the screen.
        viewModel.startTimer()
        hyperInstanceHolder?.processSDK(
            juspayProcessPayload,
            generateHyperPaymentsCallback()
        )
    }

    private fun generateHyperPaymentsCallback(): HyperPaymentsCallback {
        return object : HyperPaymentsCallback {
            override fun onStartWaitingDialogCreated(view: View?) {
            }

            /**
             * initiate_result leaves the timer running and the loader shown. hide_loader hides the
             * loader and stops the timer, and any other event only stops the timer. An exception
             * while reading the data also hides the loader and stops the timer.
             */
            override fun onEvent(data: JSONObject?, handler: JuspayResponseHandler?) {
                Logger.d("TpBaseActivity", "onEvent data : $data")
                try {
                    val event = data?.optString("event")
                    if (event == "initiate_result") {
                        Logger.e("initiate_result $data")
                        return
                    }
                    if (event == "hide_loader") {
                        hideLoading()
                        viewModel.stopTimer()
                        return
                    }
                    viewModel.stopTimer()
                } catch (e: Exception) {
                    Logger.e("onEvent $e")
                    hideLoading()
                    viewModel.stopTimer()
                }
            }

            /**
             * Returns null here, so no custom web view client is supplied.
             */
            override fun createJuspaySafeWebViewClient(): WebViewClient? {
                return null
            }

            /**
             * Returns null here, so no merchant view is supplied for any view type.
             */
            override fun getMerchantView(viewGroup: ViewGroup, mViewType: MerchantViewType): View? {
                return null
            }
        }
    }

    /**
     * Reached after a confirmed normal logout, and from back press once deactivation has set
     * isLoggedOut.
     */
    internal fun openLoggedOutUserFeed() {
        RedirectionAppFlowsUtil.startUserFeedFlow(this, null, true, null, true, true)
    }

    /**
     * Releases the holder's tie to this activity and drops the reference, so no SDK call reaches a
     * destroyed activity through this field.
     */
    override fun onDestroy() {
        super.onDestroy()
        hyperInstanceHolder?.resetActivity(this)
        hyperInstanceHolder = null
    }

    companion object {
        /**
         * Puts the user details in the extra that getParcelableData reads. Launching through the
         * result launcher lets the caller receive RESULT_OK with updated details, or result code
         * 146 after a theme switch.
         */
        fun openActivity(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            userDetailResponse: GetUserDetailsResponse?
        ) {
            val intent = Intent(activity, UserSettingsActivity::class.java)
            intent.putExtra("GET_USER_DETAILS_RESPONSE", userDetailResponse)
            launcher.launch(intent)
        }
    }

    /**
     * Called from the deactivation logout callback. The loader is hidden only after the
     * acknowledgement fragment has been added.
     */
    internal fun onLogoutSuccess() {
        isLoggedOut = true
        viewModel.logoutSuccessEvent()
        openDeactivationAcknowledgementFragment()
        hideLoading()
    }

    private fun openDeactivationAcknowledgementFragment() {
        val fragment = AccountDeactivationAcknowledgementFragment.newInstance()
        val transaction = supportFragmentManager.beginTransaction()

        // commitAllowingStateLoss lets the add go through even after state has been saved, though
        // the fragment may then be missing if the activity is restored.
        transaction.add(binding.fragmentContainer.id, fragment, "CreditCardLandingFragment")
            .commitAllowingStateLoss()
    }


    /**
     * Shows the delete confirmation sheet with an empty argument bundle. The sheet is skipped when
     * the activity is finishing or destroyed.
     */
    private fun openDeactivationDisclaimerBottomSheet() {
        if (!isFinishing && !isDestroyed) {
            fragmentContainerBottomSheet = FragmentContainerBottomSheet.newInstance(
                FragmentContainerBottomSheet.BottomSheetFragmentType.USER_DELETE_CONFIRMATION,
                Bundle()
            )
            fragmentContainerBottomSheet?.show(
                supportFragmentManager,
                "DeleteUserConfirmationFragment"
            )
        }
    }
}
