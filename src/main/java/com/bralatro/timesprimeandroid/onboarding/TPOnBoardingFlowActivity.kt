/*
 * Hosts the onboarding screens (city selection, preference selection, address entry and address
 * success) inside one container and sends login and user-detail results on to
 * OnBoardingRedirectionManager. openActivity packs the screen type and user data into extras,
 * getDataFromIntent copies them into the activity-scoped OnBoardingFlowSharedViewModel, and
 * openFragment adds the first screen on a fresh start. The LiveData observers then react to the
 * login, user-detail, update and exit-confirmation results. They either call the redirection
 * manager, push the success screen, or finish with a result. The back key and the close icon share
 * one path, which depends on the current fragmentType and the profile-edit flag.
 */
package com.bralatro.timesprimeandroid.onboarding

import com.bralatro.timesprimeandroid.TpBaseActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.ErrorCases
import com.bralatro.timesprimeandroid.constants.LoginActionCompleted
import com.bralatro.timesprimeandroid.constants.LoginSourceType
import com.bralatro.timesprimeandroid.databinding.ActivityOnBoardingFlowBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.newLogin.LoginResponse
import com.bralatro.timesprimeandroid.onboarding.fragments.LocationSelectionFragment
import com.bralatro.timesprimeandroid.onboarding.fragments.PreferenceSelectionFragment
import com.bralatro.timesprimeandroid.onboarding.fragments.UserAddressFragment
import com.bralatro.timesprimeandroid.onboarding.fragments.UserAddressSuccessFragment
import com.bralatro.timesprimeandroid.onboarding.viewmodels.ExitAppFlowSharedViewModel
import com.bralatro.timesprimeandroid.onboarding.viewmodels.OnBoardingFlowSharedViewModel
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.views.FragmentContainerBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import app.data.resource.Resource
import java.util.HashMap

@AndroidEntryPoint
class TPOnBoardingFlowActivity : TpBaseActivity(true), OnBoardingRedirectionManager.RedirectionCallback {

    private lateinit var binding: ActivityOnBoardingFlowBinding

    private val viewModel: OnBoardingFlowSharedViewModel by viewModels()

    private val exitFlowViewModel: ExitAppFlowSharedViewModel by viewModels()
    /**
     * Kept so that the exit-confirmation observer can dismiss the sheet it opened. It is set to
     * null in onDestroy.
     */
    var fragmentContainerBottomSheet: FragmentContainerBottomSheet? = null

    /**
     * Lazy, so the launchers are read on first use. paymentLauncher is declared further down, and
     * an eager initializer here would run before that property's initializer and read it unset.
     * The activity is passed twice, once as the context and once as the callback.
     */
    private val onBoardingRedirectionManager by lazy {
        OnBoardingRedirectionManager(
            this,
            intent,
            this,
            cityAndPreferenceSelectionLauncher,
            paymentLauncher
        )
    }

    /**
     * The type strings travel in the FRAGMENT_TYPE extra and in saved state, and they are compared
     * with viewModel.fragmentType. ADDRESS_SUCCESS_FRAGMENT is never opened by openFragment. It is
     * only set by the login observer.
     */
    enum class OnBoardingFragmentType(val type: String) {
        LOCATION_FRAGMENT("locationFragment"),
        PREFERENCE_FRAGMENT("preferenceFragment"),
        ADDRESS_FRAGMENT("addressFragment"),
        ADDRESS_SUCCESS_FRAGMENT("addressSuccessFragment")

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()

        binding = ActivityOnBoardingFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters: initView reads isProfileEditCase and openFragment reads fragmentType, and
        // both are set here from the extras, then from the saved state on recreation.
        getDataFromIntent()
        // Saved state wins over the extras. After the success screen was shown, the saved type is
        // ADDRESS_SUCCESS_FRAGMENT, so back presses stay ignored after recreation. The default
        // argument keeps the value from the extras when the key is missing.
        savedInstanceState?.let {
            viewModel.fragmentType = it.getString("FRAGMENT_TYPE", viewModel.fragmentType)
            if (it.containsKey("LOGIN_SOURCE_FOR_API")) {
                viewModel.loginSourceForLoginApi =
                    LoginSourceType.getLoginSourceForApi(it.getString("LOGIN_SOURCE_FOR_API", ""))
            }
        }
        initView()
        // This is a no-op when savedInstanceState is non-null, because the FragmentManager
        // restores the fragments that were already added.
        openFragment(savedInstanceState)
        setUpObserver()
        setUpListeners()
    }

    /**
     * Only these two values can change after launch. Everything else is re-read from the intent
     * extras by getDataFromIntent on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("FRAGMENT_TYPE", viewModel.fragmentType)
        viewModel.loginSourceForLoginApi?.let {
            outState.putString("LOGIN_SOURCE_FOR_API", it.type)
        }
    }

    private fun setUpObserver() {

        // Only a Success that carries data is handled. The braceless if makes the whole if/else
        // below its body, so loading and error resources are ignored.
        viewModel.loginResponseLiveData.observe(this) { resource ->

            if (resource is Resource.Success && resource.data != null)
                // When editing a profile, the login is followed by a fresh user-details fetch. The
                // user-details observer then finishes the activity with RESULT_OK.
                if (viewModel.isProfileEditCase) {
                    getUserDetailsRequest()
                } else {
                    // Example: launched with ADDRESS_FRAGMENT, a successful login switches
                    // fragmentType to ADDRESS_SUCCESS_FRAGMENT. The success screen is added on
                    // top, so later back presses do nothing.
                    if (viewModel.fragmentType == OnBoardingFragmentType.ADDRESS_FRAGMENT.type) {
                        viewModel.fragmentType =
                            OnBoardingFragmentType.ADDRESS_SUCCESS_FRAGMENT.type
                        val fragment = UserAddressSuccessFragment.newInstance()
                        // The success screen receives the same launch extras as the first screen.
                        fragment.arguments = intent.extras
                        supportFragmentManager
                            .beginTransaction()
                            .add(
                                R.id.fragmentFrameContainer,
                                fragment,
                                "UserAddressSuccessFragment"
                            )
                            .commitAllowingStateLoss()
                    } else {
                        handleLoginActionAfterLoginResponse(loginResponse = resource.data)
                    }
                }
        }

        // The loader is hidden even when the resource carries no data. Only non-null data starts
        // the invalid-variant flow.
        viewModel.invalidVariantInfoResponse.observe(this) { resource ->
            hideLoadingOpaque()
            resource.data?.let {
                onBoardingRedirectionManager.invalidVariantFlow(it)
            }

        }

        // This observer has three outcomes. Profile edit finishes with a result. A fetch started
        // by the back key opens the feed with the stored user details. Otherwise the action of the
        // last login decides the redirection.
        viewModel.userDetailResponseLiveData.observe(this) { resource ->
            hideLoadingOpaque()
            resource.data?.let { details ->
                if (viewModel.isProfileEditCase) {
                    profileDetailsUpdatedSuccessfully()
                    return@observe
                } else {
                    if (viewModel.isAfterBackButtonClick) {
                        onBoardingRedirectionManager.openUserFeedFlow(
                            viewModel.appIndexUrl,
                            viewModel.getUserDetailsResponse,
                           "new_onboarding_screen"
                        )
                    } else {
                        // The last value held by the login LiveData is read here. If no login has
                        // happened yet, the action passed on is null.
                        val loginResponseResource = viewModel.loginResponseLiveData.value
                        val loginAction = loginResponseResource?.data?.action
                        onBoardingRedirectionManager.checkLoginActionAfterUserDetailResponse(
                            loginAction,
                            viewModel.appIndexUrl,
                            details,
                            "new_onboarding_screen"
                        )
                    }
                }
            }
        }

        // Shows the full-screen error. Its retry button repeats getUserDetailsRequest.
        viewModel.failureCallbackUserDetails.observe(this) {
            hideLoadingOpaque()
            showFullScreenError(it)
        }

        // Only the profile-edit case reacts, and only when the success payload contains a non-null
        // user. Other flows ignore this response.
        viewModel.updateUserV1ResponseLiveData.observe(this) { resource ->
            if (resource is Resource.Success) {
                resource.data?.let { userModel ->
                    if (userModel.user != null) {
                        if (viewModel.isProfileEditCase) {
                            profileDetailsUpdatedSuccessfully()
                        }
                    }
                }

            }
        }

        // The emitted value is ignored. Each emission re-runs the login-action handling with the
        // most recent login response.
        viewModel.lvNextAction.observe(this) {
            handleLoginActionAfterLoginResponse(viewModel.loginResponseLiveData.value?.data)
        }

        // The sheet is dismissed for both answers, and each answer fires its own analytics event.
        // Yes also calls finishAffinity, which finishes this activity and those below it in the
        // task.
        exitFlowViewModel.appExitConfirmationLv.observe(this) { appExitConfirmation ->
            fragmentContainerBottomSheet?.dismiss()
            if (appExitConfirmation) {
                CommonEvent.fireClevertapEvent(
                    this, getString(R.string.ct_exit_yes_clicked), HashMap(), viewModel.getUserDetailsResponse
                )
                finishAffinity()
            } else {
                CommonEvent.fireClevertapEvent(
                    this, getString(R.string.ct_exit_no_clicked), HashMap(), viewModel.getUserDetailsResponse
                )
            }
        }

        // The close icon shows only when both the profile-edit flag and the emitted value are
        // true. Any false hides it.
        viewModel.hideShowCrossLiveData.observe(this) {
            if (viewModel.isProfileEditCase && it) {
                binding.ivClose.visibility = View.VISIBLE
            } else {
                binding.ivClose.visibility = View.GONE
            }
        }
    }

    /**
     * Returns the user details held in the ViewModel to whoever launched the activity through the
     * result launcher, then closes.
     */
    private fun profileDetailsUpdatedSuccessfully() {
        val intent = Intent()
        intent.putExtra(
            "GET_USER_DETAILS_RESPONSE", viewModel.getUserDetailsResponse
        )
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun setUpListeners() {
        // Routed through onBackPressed so that the close icon follows the same back-stack and
        // fragment-type rules as the system back key.
        binding.ivClose.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * When no login source was resolved from extras, saved state or the payment result, LOGIN is
     * used.
     */
    private fun handleLoginActionAfterLoginResponse(loginResponse: LoginResponse?) {
        val action = loginResponse?.action
        val appIndexUrl = viewModel.appIndexUrl
        val userDetailsResponse = viewModel.getUserDetailsResponse
        onBoardingRedirectionManager.handleLoginActionAfterLoginResponse(
            action,
            appIndexUrl,
            userDetailsResponse,
            loginResponse,
            viewModel.loginSourceForLoginApi ?: LoginSourceType.LOGIN,
            "new_onboarding_screen",
            "new_onboarding_screen"
        )
    }

    /**
     * Any other type adds nothing and leaves the container empty. This includes the empty string
     * and ADDRESS_SUCCESS_FRAGMENT. Each screen is added with commitAllowingStateLoss and receives
     * the launch extras as arguments.
     */
    private fun openFragment(savedInstanceState: Bundle?) {
        Logger.debug(TAG, " openFragment()  called,  fragmentType : ${viewModel.fragmentType}")
        if (savedInstanceState == null) {
            when (viewModel.fragmentType) {
                OnBoardingFragmentType.LOCATION_FRAGMENT.type -> {
                    val fragment = LocationSelectionFragment.newInstance()
                    fragment.arguments = intent.extras
                    supportFragmentManager
                        .beginTransaction()
                        .add(
                            R.id.fragmentFrameContainer,
                            fragment,
                            "LocationSelectionFragment"
                        )
                        .commitAllowingStateLoss()
                }
                OnBoardingFragmentType.PREFERENCE_FRAGMENT.type -> {
                    val fragment = PreferenceSelectionFragment.newInstance()
                    fragment.arguments = intent.extras
                    supportFragmentManager
                        .beginTransaction()
                        .add(
                            R.id.fragmentFrameContainer,
                            fragment,
                            "PreferenceSelectionFragment"
                        )
                        .commitAllowingStateLoss()
                }
                OnBoardingFragmentType.ADDRESS_FRAGMENT.type -> {
                    val fragment = UserAddressFragment.newInstance()
                    fragment.arguments = intent.extras
                    supportFragmentManager
                        .beginTransaction()
                        .add(
                            R.id.fragmentFrameContainer,
                            fragment,
                            "UserAddressFragment"
                        )
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * The address disclaimer from the ViewModel is passed as the confirmation text. The answer
     * comes back through exitFlowViewModel.appExitConfirmationLv.
     */
    private fun openExitAppBottomSheet() {
        val bundle = Bundle()
        bundle.putString("EXIT_CONFIRMATION_TEXT", viewModel.addressDisclaimer)
        fragmentContainerBottomSheet = FragmentContainerBottomSheet.newInstance(
            FragmentContainerBottomSheet.BottomSheetFragmentType.APP_EXIT_CONFIRMATION_FRAGMENT,
            bundle
        )
        fragmentContainerBottomSheet?.let {
            it.show(supportFragmentManager, "ExitAppConfirmationFragment")
        }
    }

    /**
     * FRAGMENT_TYPE, the user details and the index URL are only overwritten when their keys
     * exist. The profile-edit flag and the login source are always written whenever extras exist.
     */
    private fun getDataFromIntent() {
        Logger.debug(TAG, " getDataFromIntent()  called")

        intent.extras?.let {
            if (it.containsKey("FRAGMENT_TYPE")) {
                viewModel.fragmentType = it.getString("FRAGMENT_TYPE", "")
                Logger.debug(TAG, " fragmentType : ${viewModel.fragmentType}")
            }
            if (it.containsKey("GET_USER_DETAILS_RESPONSE")) {
                viewModel.getUserDetailsResponse =
                    it.getParcelable<GetUserDetailsResponse>("GET_USER_DETAILS_RESPONSE")
            }
            if (it.containsKey("APP_INDEX_URL")) {
                viewModel.appIndexUrl = it.getString("APP_INDEX_URL")
            }
            // A missing key yields false, which hides the close icon in initView.
            viewModel.isProfileEditCase = it.getBoolean("isProfileEdit", false)

            viewModel.loginSourceForLoginApi =
                LoginSourceType.getLoginSourceForApi(it.getString("LOGIN_SOURCE_FOR_API", ""))
        }
    }

    /**
     * Must run after getDataFromIntent and after the saved state is applied, since the first
     * visibility of the close icon comes from isProfileEditCase.
     */
    private fun initView() {
        binding.layoutLoader.clLoaderContainer.setBackgroundColor(
            ContextCompat.getColor(
                this, R.color.tp_bg_overlay_color_2
            )
        )
        KtxUtils.setColorFilter(
            binding.layoutLoader.progressBar.indeterminateDrawable, R.color.colorWhite
        )
        binding.ivClose.visibility =
            if (viewModel.isProfileEditCase) View.VISIBLE else View.GONE
    }

    /**
     * Fragments on the back stack are popped first. Only with an empty back stack does the current
     * fragmentType decide what happens.
     */
    override fun onBackPressed() {
        Logger.debug(
            TAG, "onBackPressed() called bakstackCount : ${supportFragmentManager.backStackEntryCount}"
        )

        /***
         * if stack is non zero then we pop it, otherwise below case will be executed
         */
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return
        }

        // Example: on the location screen outside profile edit, back sets isAfterBackButtonClick
        // and fetches user details. The observer then opens the user feed instead of closing the
        // activity.
        when (viewModel.fragmentType) {
            OnBoardingFragmentType.ADDRESS_FRAGMENT.type -> {
                openExitAppBottomSheet()
            }
            OnBoardingFragmentType.ADDRESS_SUCCESS_FRAGMENT.type -> {
                // do nothing
            }
            else -> {
                if (viewModel.isProfileEditCase) {
                    finish()
                    return
                }
                // This flag switches the user-details observer to the feed branch instead of the
                // login-action branch.
                viewModel.isAfterBackButtonClick = true
                getUserDetailsRequest()
            }
        }
    }

    /**
     * Because the manager is lazy, this call builds it if it was never used.
     */
    override fun onDestroy() {
        super.onDestroy()
        fragmentContainerBottomSheet = null
        onBoardingRedirectionManager.clear()
    }

    /**
     * Also called back by the redirection manager. The loader it shows is hidden by the
     * user-details observers for both success and failure.
     */
    override fun getUserDetailsRequest() {
        showLoadingOpaque()
        viewModel.getUserDetails()
    }

    /**
     * Forwards the completed-action marker to the ViewModel. The response arrives through
     * loginResponseLiveData.
     */
    override fun loginRequest(loginActionCompleted: LoginActionCompleted) {
        viewModel.loginRequest(loginActionCompleted)
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the result
     * API requires. A login request follows every result, including a cancelled one. The login
     * source changes only for result code 154 when the extra is present.
     */
    private val paymentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == 154) {
                if (it.data != null && it.data?.hasExtra("LOGIN_SOURCE_FOR_API")!!) {
                    viewModel.loginSourceForLoginApi =
                        LoginSourceType.getLoginSourceForApi(it?.data?.getStringExtra("LOGIN_SOURCE_FOR_API"))
                }
            }
            loginRequest(LoginActionCompleted.NULL)
        }

    /**
     * Only the exact string "INTERNET_LOST" picks the internet-lost artwork and text. Every other
     * message gets the generic error.
     */
    private fun showFullScreenError(string: String) {
        UiUtils.getInstance().setErrorResources(
            when (string) {
                "INTERNET_LOST" -> {
                    ErrorCases.INTERNET_LOST_LIGHT.data().type
                }
                else -> {
                    ErrorCases.OOPS_LIGHT.data().type
                }
            }, binding.errorLayout.errorIv, binding.errorLayout.errorTv, binding.errorLayout.errorSubTv
        )
        when (string) {
            "INTERNET_LOST" -> {
                binding.errorLayout.errorSubTv.text = getString(R.string.internet_issue)
            }
            else -> {
                binding.errorLayout.errorSubTv.text = getString(R.string.oops_something_wrong)
            }
        }
        // Retry hides the error layout and starts a new user-details fetch, which shows the loader
        // again.
        binding.errorLayout.retryB.setOnClickListener {
            hideRetryView()
            getUserDetailsRequest()
        }
        binding.errorL.visibility = View.VISIBLE
    }

    private fun hideRetryView() {
        binding.errorL.visibility = View.GONE
    }

    private fun showLoadingOpaque() {
        binding.loading.visibility = View.VISIBLE
    }

    private fun hideLoadingOpaque() {
        binding.loading.visibility = View.GONE
    }

    companion object {

        private const val TAG = "OnBoardingFlowActivity"

        /**
         * Builds the launch intent and starts it through the caller's launcher, so the
         * profile-edit RESULT_OK comes back there. The data URI of the previous intent is copied
         * across. The user details and index URL keys are always put, even when null, so
         * getDataFromIntent then stores null for them.
         */
        fun openActivity(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            fragmentType: OnBoardingFragmentType,
            getUserDetailsResponse: GetUserDetailsResponse? = null,
            indexUrl: String? = null,
            bundle: Bundle = Bundle(),
            intentPreviousActivity: Intent? = null,
            loginSource: LoginSourceType? = null,
            isProfileEditCase: Boolean = false
        ) {
            val intent = Intent(activity, TPOnBoardingFlowActivity::class.java)
            // A null previous intent leaves the data URI null.
            intent.data = intentPreviousActivity?.data
            bundle.putString("FRAGMENT_TYPE", fragmentType.type)
            bundle.putBoolean("isProfileEdit", isProfileEditCase)
            // The login source key is only added when a source is given. Without it,
            // getDataFromIntent resolves the source from an empty string.
            if (loginSource != null) {
                bundle.putString("LOGIN_SOURCE_FOR_API", loginSource.type)
            }
            bundle.putParcelable("GET_USER_DETAILS_RESPONSE", getUserDetailsResponse)
            bundle.putString("APP_INDEX_URL", indexUrl)
            intent.putExtras(bundle)
            launcher.launch(intent)
        }
    }

    /**
     * The payload is a non-null type here, so the let block always runs.
     */
    override fun onInAppButtonClick(payload: HashMap<String, String>) {
        Logger.debug(TAG, " onInAppButtonClick()  called,  payload : $payload")
        payload?.let {
            inAppButtonClicked(it)
        }
    }

}
