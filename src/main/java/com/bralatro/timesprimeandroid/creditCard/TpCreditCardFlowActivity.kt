/*
 * Runs a credit card flow inside one activity: it reads launch extras into a shared view model,
 * fetches card data, and shows a landing or applications fragment based on the fetch result. The
 * view model's fetch LiveData drives a full-screen loader, a retry view and the base fragment.
 * Call-to-action models come back through another LiveData, and handleCtaAction routes each one to
 * a form or quick-tip bottom sheet, a stacked detail, search or filter fragment, a nested flow, an
 * external URL or finishing. A long-loader timer and a view model flag share control of the
 * loader, so observer updates are skipped while that timer runs.
 */
package com.bralatro.timesprimeandroid.creditCard

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardFlowSharedViewModel
import com.bralatro.timesprimeandroid.databinding.ActivityFragmentContainerCommonLayoutBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.creditCard.CreditActionDataModel
import com.bralatro.timesprimeandroid.models.creditCard.CreditCardActionType
import com.bralatro.timesprimeandroid.models.creditCard.CreditFormType
import com.bralatro.timesprimeandroid.models.creditCard.FetchCardsResponse
import com.bralatro.timesprimeandroid.models.creditCard.LoaderDataModel
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.loadAnimationFromFileName
import com.bralatro.timesprimeandroid.utils.loadUrlForTheme
import com.bralatro.timesprimeandroid.views.FragmentContainerBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import app.data.resource.Resource
import java.util.HashMap

@AndroidEntryPoint
class TpCreditCardFlowActivity : Hilt_TpCreditCardFlowActivity(true) {

    private lateinit var binding: ActivityFragmentContainerCommonLayoutBinding
    /**
     * Scoped to this activity with viewModels(), so fetched data, fragmentType and the loader flag
     * survive configuration changes while views and timers are rebuilt.
     */
    private val viewModel: CreditCardFlowSharedViewModel by viewModels()
    /**
     * The last quick-tip sheet shown is kept so dismissBottomSheetIfShowing and the visibility
     * check in handleOpenFormAction can reach it.
     */
    private var quickTipBottomSheet: QuickTipBottomSheetFragment? = null
    private var creditFormBottomSheet: FragmentContainerBottomSheet? = null
    /**
     * Holds at most one pending long-loader countdown; handleLongLoaderActions cancels the old one
     * before it starts a new one.
     */
    private var timer: CountDownTimer? = null

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started. It receives results from nested flows started in
     * handleCardApplicationAction.
     */
    private val cardApplicationFlowLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        Logger.d(TAG, "cardApplicationFlowLauncher resultCode : ${result.resultCode}")
        // Result code 31 pops "CreditCardSearchFragment" and every entry above it, which returns
        // the stack to what lay below the search screen. Any other code is only logged.
        if(result.resultCode==RESULT_ALL_CARD_CLICKED_FOR_FRAGMENT_BACKSTACK_CLEAR)
         supportFragmentManager.popBackStack("CreditCardSearchFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFragmentContainerCommonLayoutBinding.inflate(layoutInflater)
        makeActivityFullScreen()
        setContentView(binding.root)
        bottomNavigationOverlapHandling(binding.root)
        // Intent data is read before observers and the first fetch, because both use fragmentType
        // and apiEntryPoint. The observer is attached before checkAPICalls so it is listening when
        // the fetch starts.
        getDataFromIntent()
        initView()
        setUpObserver()
        setUpListeners()
        checkAPICalls()
    }

    /**
     * Every fragment type leads to fetchCreditCards. isAfterFormComplete is passed through and is
     * false on the first load from onCreate.
     */
    private fun checkAPICalls(isAfterFormComplete: Boolean = false) {
        when (viewModel.fragmentType) {
            CreditCardFragmentType.CREDIT_CARD_LANDING_FRAGMENT -> {
                viewModel.fetchCreditCards(isAfterFormComplete)
            } else -> {
            viewModel.fetchCreditCards(isAfterFormComplete)
            }
        }
    }

    /**
     * Each sheet is dismissed only while visible, so calling this with no sheet shown, or with a
     * stale reference, does nothing.
     */
    private fun dismissBottomSheetIfShowing() {
        Logger.d(
            TAG,
            "dismissBottomSheetIfShowing() quickTipBottomSheet?.isVisible : ${quickTipBottomSheet?.isVisible}  creditFormBottomSheet?.isVisible : ${creditFormBottomSheet?.isVisible}"
        )
        if (quickTipBottomSheet?.isVisible == true) {
            quickTipBottomSheet?.dismiss()
        }
        if (creditFormBottomSheet?.isVisible == true) {
            creditFormBottomSheet?.dismiss()
        }
    }

    private fun getDataFromIntent() {
        Logger.d("TpCreditCardFlowActivity", " getDataFromIntent()  called")
        // With no extras the method returns here, and every view model field keeps its default,
        // including apiEntryPoint.
        val bundleData = intent.extras ?: return

        if (bundleData.containsKey(FRAGMENT_TYPE_KEY)) {
            val fragmentTypeStr =
                bundleData.getString(FRAGMENT_TYPE_KEY, "")
            // An unknown or empty string maps to NA through the lookup's catch branch.
            viewModel.fragmentType = CreditCardFragmentType.getCreditCardFragmentType(fragmentTypeStr)
            Logger.d(
                "TpCreditCardFlowActivity",
                " fragmentType : ${viewModel.fragmentType}"
            )
        }

        if (bundleData.containsKey(CLICKED_CARD_ID)) {
            viewModel.clickedCardId = bundleData.getString(
                CLICKED_CARD_ID,
                ""
            )
        }
       // Unlike the keyed reads above, these two reads always run and reset the fields to "" or
       // false when the keys are absent.
       viewModel.sourceOrigin = bundleData.getString(
            "SOURCE_ORIGIN", "")
        viewModel.shouldFinishOnAllCardsClick = bundleData.getBoolean(
            SHOULD_FINISH_ON_ALL_CARDS, false)
        if (bundleData.containsKey("GET_USER_DETAILS_RESPONSE")) {
            // Android 13 (TIRAMISU) added the typed getParcelable overload. Older versions need
            // the untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                viewModel.userDetailsResponse = bundleData.getParcelable(
                    "GET_USER_DETAILS_RESPONSE",
                    GetUserDetailsResponse::class.java
                )
            } else {
                viewModel.userDetailsResponse = bundleData.getParcelable(
                    "GET_USER_DETAILS_RESPONSE"
                )
            }
        }
        val apiEntry =
            bundleData.getString(API_ENTRY_POINT_KEY, "")
        // This runs for every intent with extras. openActivity with NA stores a null string;
        // getString then returns the "" default, which matches no entry, so the result is NA.
        viewModel.apiEntryPoint = APIEntryPoint.getAPIEntryPoint(apiEntry)
    }

    private fun handleApplyCardAction(creditActionDataModel: CreditActionDataModel) {
        dismissBottomSheetIfShowing()
        // A null cardId becomes "", so hitApplyCard always gets a non-null id.
        viewModel.hitApplyCard(creditActionDataModel.cardId ?: "")
    }

    private fun handleCardApplicationAction(
        creditActionDataModel: CreditActionDataModel,
    ) {
        // Nothing starts when cardId is null. The nested flow reports back through
        // cardApplicationFlowLauncher, where code 31 clears the search fragment.
        creditActionDataModel.cardId?.let {
            RedirectionAppFlowsUtil.startCreditCardFlow(
                activity = this,
                launcher = cardApplicationFlowLauncher,
                userDetailsResponse = viewModel.userDetailsResponse,
                cardId = it,
                shouldFinishOnAllCards = true
            )
        }
    }

    private fun handleCreditPageAction(creditActionDataModel: CreditActionDataModel) {
        Logger.d(
            TAG,
            "handleCreditPageAction() creditActionDataModel : $creditActionDataModel"
        )
        // A long-loader model takes priority. Without one, the loader text switches to the form
        // submission message from the last fetch, but only when that message is non-empty.
        creditActionDataModel.showLongLoaderDataModel?.let {
            handleLongLoaderActions(it)
        } ?: run {
            viewModel.fetchCardResponseLv.value?.data?.formDetails?.formSubmissionLoaderMessage?.let {
                if (!TextUtils.isEmpty(it)) binding.layoutLoader.tvLoaderMessage.text = it
            }
        }
        dismissBottomSheetIfShowing()
        // The entry point from the CTA replaces the stored one before the refetch, so the next
        // fetch uses it.
        creditActionDataModel.ctaDetails?.data?.entryPoint?.let {
            viewModel.apiEntryPoint =
                APIEntryPoint.getAPIEntryPoint(it)
        }
        checkAPICalls(creditActionDataModel.isAfterFormComplete)
    }

    internal fun handleCtaAction(creditActionDataModel: CreditActionDataModel) {
        // A missing action type becomes "" before lookup. Types with no branch below fall into the
        // empty else and do nothing.
        val actionType = creditActionDataModel.ctaDetails?.actionType ?: ""
        val creditCardActionType = CreditCardActionType.getCreditCardActionType(actionType)
        Logger.d(
            TAG,
            "handleCtaAction() actionType  .. .${creditCardActionType}"
        )
        when (creditCardActionType) {
            CreditCardActionType.OPEN_CC_FORM -> {
                handleOpenFormAction(creditActionDataModel)
            }

            CreditCardActionType.CREDIT_CARD_PAGE -> {
                handleCreditPageAction(creditActionDataModel)
            }

            CreditCardActionType.CARD_DETAIL -> {
                redirectToCardDetailsFragment(creditActionDataModel)
            }

            CreditCardActionType.APPLY_CARD -> {
                handleApplyCardAction(creditActionDataModel)
            }

            CreditCardActionType.CARD_APPLICATIONS -> {
                handleCardApplicationAction(creditActionDataModel)
            }

            CreditCardActionType.URL_REDIRECTION -> {
                RedirectionAppFlowsUtil.urlRedirectionExternal(
                    creditActionDataModel.ctaDetails?.data?.redirectionUrl
                        ?: "", this
                )
            }

            // Finishing this activity hands control back to the screen that launched it.
            CreditCardActionType.HOME_PAGE -> {
                finish()
            }

            CreditCardActionType.SEARCH_CARD -> {
                redirectToCardSearchFragment()
            }

            CreditCardActionType.CREDIT_CARD_FILTER -> {
                redirectToCardFilterFragment()
            }

            else -> {}
        }
    }

    private fun handleFetchCardSuccess(fetchCardsResponse: FetchCardsResponse) {
        // The base fragment is replaced first, so a form opened next appears over the new content.
        openFragment(fetchCardsResponse)
        // When the fetch itself asks for a form and names a current tab, the CTA goes out through
        // the view model instead of being handled here. A QUICK_TIP tab is tagged with the auto
        // source origin, and any other tab with the landing page origin.
        if (fetchCardsResponse?.actionType == CreditCardActionType.OPEN_CC_FORM) {
            fetchCardsResponse?.cardView?.ctaDetails?.let { ctaDetails ->
                if (!TextUtils.isEmpty(ctaDetails.data?.currentTab)) {
                    val formType =
                        CreditFormType.getCreditFormTabType(
                            ctaDetails.data?.currentTab
                                ?: ""
                        )
                    viewModel.updateCreditActionTypeLiveData(
                        if (CreditFormType.QUICK_TIP == formType) {
                            CreditActionDataModel(
                                ctaDetails,
                                sourceOriginEvent = EventConstant.AUTO_SOURCE_ORIGIN
                            )
                        } else CreditActionDataModel(
                            ctaDetails,
                            sourceOriginEvent = EventConstant.CC_LANDING_PAGE
                        )
                    )
                }
            }
        }
    }

    private fun handleFetchCardsFailure(errorMessage: String) {
        // Passing true makes the retry button refetch cards.
        showRetryView(errorMessage, true)

    }

    private fun handleLongLoaderActions(showLongLoaderDataModel: LoaderDataModel) {
        Logger.d(
            TAG,
            "handleLongLoaderActions() showLongLoaderDataModel : $showLongLoaderDataModel"
        )
            // A null message becomes "", which replaces any earlier loader text.
            showLoadingOpaque(showLongLoaderDataModel.loadingMessage ?: "")
        // While this flag is true, the fetch observer leaves the loader alone, so a fast fetch
        // result cannot hide it before the countdown ends.
        viewModel.isLongLoaderTimerActive=true
        timer?.cancel()
        // Keeps the loader visible for a fixed time, then runs the post-loading CTA
        timer = object : CountDownTimer(LONG_LOADER_TIME_IN_MILLISECONDS, 1000) {
            // Only onFinish matters. The 1000 ms tick interval has no effect.
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                Logger.d(TAG, "handleLongLoaderActions() timer.Finish() showLongLoaderDataModel.postLoadingCta: ${showLongLoaderDataModel.postLoadingCta}")
                viewModel.isLongLoaderTimerActive=false
                showLongLoaderDataModel.postLoadingCta?.let {
                    // The post-loading CTA goes through the same routing as any other CTA, so it
                    // can open a form or trigger another fetch.
                    handleCtaAction(CreditActionDataModel(it))
                }
                // Hides the loader unless the fetch is still loading. While it is loading the loader
                // stays up, and because the flag is now false, the observer hides it when the result
                // arrives. On success the loader lasts 3000 ms plus 1000 ms, about 4 s.
                if(viewModel?.fetchCardResponseLv?.value !is Resource.Loading) {
                    lifecycleScope.launch {
                        delay(1000)
                        hideLoadingOpaque("")
                    }
                }
            }
        }
        timer?.start()
    }

    private fun handleOpenFormAction(creditActionDataModel: CreditActionDataModel) {
        Logger.d(
            TAG,
            "handleOpenFormAction() creditActionDataModel : $creditActionDataModel"
        )
        val currentTab = creditActionDataModel.ctaDetails?.data?.currentTab
        // A CTA without a current tab is ignored.
        if (currentTab != null) {
            viewModel.updateCreditUserRequestAction =
                creditActionDataModel.updateCreditUserRequestAction
            val formType =
                CreditFormType.getCreditFormTabType(
                    currentTab
                )
            // Old update responses are cleared before a form opens, so the new sheet does not act
            // on a previous submission's result.
            viewModel.clearUpdateResponseLiveData()
            Logger.d(
                TAG,
                "handleOpenFormAction() formType : $formType"
            )
            // A quick tip opens only when its sheet is not already visible and the last fetch
            // contained quickTipDetails; if those details are missing, nothing opens. Any other
            // case, including a quick tip request while that sheet is showing, closes open sheets
            // and opens the form sheet for formType.
            if (CreditFormType.QUICK_TIP == formType &&
                (quickTipBottomSheet == null || quickTipBottomSheet?.isVisible != true)
            ) {
                   if(viewModel.fetchCardResponseLv.value?.data?.formDetails?.quickTipDetails!=null) {
                           openQuickTipBottomSheet(
                               creditActionDataModel.cardId,
                               creditActionDataModel.sourceOriginEvent ?: ""
                           )
                   }
            } else {
                dismissBottomSheetIfShowing()
                openCreditFormBottomSheet(
                    formType,
                    creditActionDataModel.cardId,
                    creditActionDataModel.sourceOriginEvent
                )
            }

        }
    }

    /**
     * A null message leaves the loader text unchanged, while any string replaces it.
     */
    internal fun hideLoadingOpaque(loadingMessage: String? = null) {
        binding.loading.visibility = View.GONE
        loadingMessage?.let {
            binding.layoutLoader.tvLoaderMessage.text =
                loadingMessage
        }
    }

    private fun hideRetryView() {
        binding.errorL.visibility = View.GONE
    }

    private fun initView() {
        binding.layoutLoader.ivBgGlow.loadUrlForTheme(
            Images.HOME_PAGE_BG_THEME_BASED.toString()
        )
        binding.layoutLoader.lottieLoader.loadAnimationFromFileName(
            LOTTIE_CREDIT_CARD_LOADER
        )
        binding.layoutLoader.tvLoaderMessage.text = ""
    }

    private fun openCardApplicationsDetailFragment(fetchCardsResponse: FetchCardsResponse) {
        val fragment: Fragment = CreditCardApplicationDetailsFragment.newInstance()
        // The fragment gets the launch extras, so it sees the same keys this activity read.
        fragment.arguments = intent.extras
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // replace with no back stack entry swaps the base screen. commitAllowingStateLoss lets the
        // commit run after state is saved, and the transaction may be lost if the activity is
        // restored.
        transaction.replace(binding.fragmentFrameContainer.id, fragment, "CreditCardStatusFragment").commitAllowingStateLoss()
    }

    private fun openCreditFormBottomSheet(
        formType: CreditFormType, cardId: String? = null, sourceOriginEvent: String? = null
    ) {
        val bundle = Bundle()
        // The tab and optional card id and origin travel as arguments. Null values are simply left
        // out of the bundle.
        bundle.putString("FORM_TAB", formType?.type)
        if (cardId != null) {
            bundle.putString("SELECTED_CARD_ID", cardId)
        }
        if (sourceOriginEvent != null) {
            bundle.putString("SOURCE_ORIGIN_FOR_EVENT", sourceOriginEvent)
        }
        creditFormBottomSheet = FragmentContainerBottomSheet.newInstance(
            FragmentContainerBottomSheet.BottomSheetFragmentType.CREDIT_CARD_FORM_FRAGMENT,
            bundle,
            skipHalfExpanded = true
        )
        creditFormBottomSheet?.show(supportFragmentManager, "ExitAppConfirmationFragment")
    }

    private fun openFragment(fetchCardsResponse: FetchCardsResponse) {
        Logger.d(
            "TpCreditCardFlowActivity",
            " openFragment()  called, fetchCardsResponse.actionType : ${fetchCardsResponse.actionType}  fragmentType : ${viewModel.fragmentType}"
        )
        // SHOW_APPLICATIONS shows the applications detail screen. Every other action type,
        // including OPEN_CC_FORM, shows the landing fragment.
        when (fetchCardsResponse?.actionType) {
            CreditCardActionType.SHOW_APPLICATIONS -> {
                openCardApplicationsDetailFragment(fetchCardsResponse)
            }
            else -> {
                val fragment: Fragment = CreditCardLandingFragment.newInstance()
                fragment.arguments = intent.extras
                val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                transaction.replace(binding.fragmentFrameContainer.id, fragment, "CreditCardLandingFragment")
                    .commitAllowingStateLoss()
            }
        }

    }

    /**
     * The sheet reference is replaced each time, so only the newest quick-tip sheet can be
     * dismissed later.
     */
    private fun openQuickTipBottomSheet(cardId: String? = null, sourceOriginEvent: String) {
        val bundle = Bundle()
        if (cardId != null) {
            bundle.putString("SELECTED_CARD_ID", cardId)
        }
        quickTipBottomSheet =
            QuickTipBottomSheetFragment.newInstance(
                bundle,
                sourceOriginEvent = sourceOriginEvent
            )
        quickTipBottomSheet?.show(
            supportFragmentManager,
            "QuickTipBottomSheetFragment"
        )
    }


     private fun redirectToCardDetailsFragment(creditActionDataModel: CreditActionDataModel) {
        val bundle = intent.extras ?: Bundle()
        // Starts as NA and changes only when the CTA carries an entry point. That value is also
        // stored in the view model for later fetches.
        var apiEntryPoint = APIEntryPoint.NA
        creditActionDataModel.ctaDetails?.data?.entryPoint?.let {
            viewModel.apiEntryPoint =
                APIEntryPoint.getAPIEntryPoint(it)
            apiEntryPoint = APIEntryPoint.getAPIEntryPoint(it)
        }
        val fragment = CreditCardDetailsFragment.newInstance(
            creditActionDataModel.cardId?:"",
            apiEntryPoint,
            bundle
        )
        val transaction = supportFragmentManager.beginTransaction()
        // add with a named back stack entry stacks the details screen over the base fragment, so
        // back returns to it.
        transaction.add(binding.fragmentFrameContainer.id, fragment, CreditCardDetailsFragment.TAG)
            .addToBackStack(CreditCardDetailsFragment.TAG)
            .commitAllowingStateLoss()
    }

    private fun redirectToCardFilterFragment() {
        val bundle = intent.extras ?: Bundle()
        val fragment = CreditCardFilterFragment.newInstance(bundle)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(binding.fragmentFrameContainer.id, fragment, "CreditCardFilterFragment")
            .addToBackStack("CreditCardFilterFragment")
            .commitAllowingStateLoss()
    }

    private fun redirectToCardSearchFragment() {
        val bundle = intent.extras ?: Bundle()
        val fragment = CreditCardSearchFragment.newInstance(bundle)
        val transaction = supportFragmentManager.beginTransaction()
        // This back stack name must match the one popped in cardApplicationFlowLauncher; if it
        // changes, result code 31 no longer clears the search screen.
        transaction.add(binding.fragmentFrameContainer.id, fragment,"CreditCardSearchFragment")
            .addToBackStack("CreditCardSearchFragment")
            .commitAllowingStateLoss()
    }

    private fun setUpListeners() {
        binding.ivClose.setOnClickListener {
            // The close icon acts like the system back action, which pops a stacked details,
            // filter or search fragment before leaving the activity.
            onBackPressed()
        }
    }

    private fun setUpObserver() {
        // Every state skips loader changes while the long-loader flag is set. Error states show
        // the retry view even then, and an ApiError without a message falls back to a generic
        // message.
        viewModel.fetchCardResponseLv.observe(this) {
            if (it is Resource.ApiError) {
                if (!viewModel.isLongLoaderTimerActive)hideLoadingOpaque()
                handleFetchCardsFailure(it.errorResponse?.errorMessage ?: "Oops! Something went wrong")
            } else if (it is Resource.ErrorMessage) {
                if (!viewModel.isLongLoaderTimerActive)hideLoadingOpaque()
                handleFetchCardsFailure(it.errorString.toString())
            } else if (it is Resource.Loading) {
                if (!viewModel.isLongLoaderTimerActive)showLoadingOpaque(viewModel.formSubmissionLoaderMessage)
            } else if (it is Resource.Success) {
                if (!viewModel.isLongLoaderTimerActive)hideLoadingOpaque()
                // A Success with null data only hides the loader and opens no fragment.
                it.data?.let { data ->
                    handleFetchCardSuccess(
                        data
                    )
                }
            }
        }
        viewModel.creditCardActionTypeLv.observe(this) { creditActionDataModel ->
            handleCtaAction(creditActionDataModel)
        }
        // Direct loader requests ignore the long-loader flag, so they can show or hide the loader
        // during the countdown.
        viewModel.showHideLoaderLv.observe(this) { loaderDataModel ->
            if (loaderDataModel.isShowLoader) {
                showLoadingOpaque(loaderDataModel.loadingMessage)
            } else {
                hideLoadingOpaque(loaderDataModel.loadingMessage)
            }
        }
    }

    private fun showLoadingOpaque(loadingMessage: String? = null) {
        binding.loading.visibility = View.VISIBLE
        binding.layoutLoader.lottieLoader.playAnimation()
        // A null message keeps the current text.
        loadingMessage?.let { binding.layoutLoader.tvLoaderMessage.text = loadingMessage }
    }


    private fun showRetryView(errorText: String, isFetchCardsFailure: Boolean = false) {
        UiUtils.getInstance().setErrorResources(
            errorText,
            binding.errorLayout.errorIv,
            binding.errorLayout.errorTv,
            binding.errorLayout.errorSubTv
        )
        // The sub-text is overwritten with errorText after setErrorResources has filled all three
        // views.
        binding.errorLayout.errorSubTv.text = errorText
        // The listener is replaced on every call, so only the latest failure type decides whether
        // retry refetches. The refetch uses fetchCreditCards' default arguments.
        binding.errorLayout.retryB.setOnClickListener {
            hideRetryView()
            if (isFetchCardsFailure) {
                viewModel.fetchCreditCards()
            }
        }
        binding.errorL.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops onFinish from running CTAs or touching views after the activity is
        // destroyed. The flag is cleared so a recreated activity handles loader states again.
        timer?.cancel()
        viewModel.isLongLoaderTimerActive = false
    }

    override fun onInAppButtonClick(payload: HashMap<String, String>) {
        Logger.d(TAG," onInAppButtonClick()  called,  payload : $payload")
        // payload has a non-null type, so this block always runs and forwards it.
        payload?.let {
            inAppButtonClicked(payload)
        }
    }

    companion object {
        private const val TAG = "TpCreditCardFlowActivity"
        private const val FRAGMENT_TYPE_KEY = "FRAGMENT_TYPE"
        private const val CLICKED_CARD_ID = "CLICKED_CARD_ID"
        private const val API_ENTRY_POINT_KEY = "API_ENTRY_POINT"
        /**
         * Public so that nested flows can return this result code, which asks this activity to pop
         * its search fragment.
         */
        const val RESULT_ALL_CARD_CLICKED_FOR_FRAGMENT_BACKSTACK_CLEAR = 31

        /**
         * Writes the fragment type, entry point, card id and user details into the given bundle,
         * which changes the caller's bundle, and then starts the activity through the caller's
         * launcher. cardId defaults to "", so CLICKED_CARD_ID is always present.
         */
        fun openActivity(
            activity: FragmentActivity,
            launcher: ActivityResultLauncher<Intent>,
            fragmentType: CreditCardFragmentType,
            userDetailsResponse: GetUserDetailsResponse? = null,
            apiEntryPoint: APIEntryPoint = APIEntryPoint.NA,
            cardId:String="",
            bundle: Bundle = Bundle()
        ) {
            val intent =
                Intent(activity, TpCreditCardFlowActivity::class.java)
            bundle.putString(FRAGMENT_TYPE_KEY, fragmentType.type)
            bundle.putString(API_ENTRY_POINT_KEY, apiEntryPoint.entryPoint)
            bundle.putString(CLICKED_CARD_ID, cardId)
            bundle.putParcelable("GET_USER_DETAILS_RESPONSE", userDetailsResponse)
            intent.putExtras(bundle)
            launcher.launch(intent)
        }
        const val CONSENT_ERROR_TIME_MILLISECONDS = 3000L
        /**
         * How long the long loader stays up before its post-loading CTA runs. After that, the hide
         * waits another 1000 ms.
         */
        private const val LONG_LOADER_TIME_IN_MILLISECONDS = 3000L
        const val LOTTIE_CREDIT_SCORE_LOADER = "creditscoreloading.json"
        const val LOTTIE_CREDIT_CARD_LOADER = "creditcardloading.json"
         const val SHOULD_FINISH_ON_ALL_CARDS = "SHOULD_FINISH_ON_ALL_CARDS"
    }

    enum class CreditCardFragmentType(val type: String) {
        CREDIT_CARD_LANDING_FRAGMENT("CreditCardLandingFragment"),
        NA("NA");

        companion object {
            /**
             * first throws when nothing matches, and the catch turns that into NA. For example,
             * "CreditCardLandingFragment" gives CREDIT_CARD_LANDING_FRAGMENT, "NA" gives NA by
             * matching, and "" gives NA through the catch.
             */
            fun getCreditCardFragmentType(typeStr: String): CreditCardFragmentType {
                return try {
                    CreditCardFragmentType.values().first { it.type == typeStr }
                } catch (e: Exception) {
                    Logger.d(
                        "CreditCardFragmentType : typeStr : $typeStr getCreditCardFragmentType() ${e.message} "
                    )
                    NA
                }
            }
        }

    }
    /**
     * NA carries a null entryPoint, so a non-null lookup string never matches it and can only
     * reach NA through the catch branch.
     */
    enum class APIEntryPoint(val entryPoint: String?) {
        APPLICATION("APPLICATION"),
        NA(null);

        companion object {
            fun getAPIEntryPoint(entryPointStr: String): APIEntryPoint {
                return try {
                    // For example, "APPLICATION" gives APPLICATION, while "" or any other string
                    // makes first throw and falls back to NA.
                    APIEntryPoint.values().first { it.entryPoint == entryPointStr }
                } catch (e: Exception) {
                    Logger.d("APIEntryPoint : typeStr : $entryPointStr getAPIEntryPoint() ${e.message} ")
                    NA
                }
            }
        }
    }
}
