/*
 * Shows the consent form that must be filled in before a credit report is fetched, and owns the
 * submit button. The form is filled from the credit report details in the activity-scoped
 * CreditScoreViewModel. Every edit is written back into that view model. The submit button is
 * enabled only when both names match the name regex, the mobile is ten characters matching the
 * mobile regex, and the terms box is ticked. On submit, the view model either requests an OTP, and
 * this screen moves to the loading screen once that call reports Loading, or it starts the report
 * fetch and moves to the loading screen while removing itself from the back stack.
 */
package com.bralatro.timesprimeandroid.creditReport

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.data.resource.Resource
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.databinding.CreditScoreUserDetailLayoutBinding
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportCta
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportDetailsResponse
import com.bralatro.timesprimeandroid.userfeed.home.UserFeedHomeFragment
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.views.RegexTextWatcher
import logging.Logger

class CreditScoreUserConsentFragment : HiltCreditScoreUserConsentFragment() {

    val TAG = "CreditScoreUserConsentFragment"
    lateinit private var binding: CreditScoreUserDetailLayoutBinding
    /**
     * Captured in onAttach, so it is set before onCreateView; it is used for the button colours
     * and the input method service.
     */
    lateinit private var parentContext: Context
    /**
     * Set only by a submit click that needs an OTP and cleared on the next Loading from
     * getOtpLiveData, so a Loading value that LiveData redelivers when the screen is observed
     * again does not navigate a second time.
     */
    private var otpRequestPending = false
    /**
     * Shared with the other fragments of the same activity, so the entered details and flags
     * outlive this fragment after it is popped.
     */
    val activityViewModel by activityViewModels<CreditScoreViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CreditScoreUserDetailLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setObservers()
        observeCreditReportData()
        setListeners()
        screenViewedEvent()
    }

    private fun observeCreditReportData() {
        // Only a Success that carries data builds the form; the API error, error message and
        // loading states are left as no-ops here.
        activityViewModel.creditReportDetailsLiveData.observe(viewLifecycleOwner) {
            Logger.debug(
                UserFeedHomeFragment.TAG,
                "observeCreditReportData $it"
            )
            when (it) {
                is Resource.ApiError -> {

                }
                is Resource.ErrorMessage -> {

                }
                is Resource.Loading -> {

                }
                is Resource.Success -> {
                    it.data?.let {
                        // setupView fills the fields before setEditTextListener attaches the
                        // watchers, so the prefill does not reach the watcher callbacks; that is
                        // why setupView writes the view model fields itself.
                        setupView(it)
                        setEditTextListener()
                        // Runs once after prefill, so the button state matches the prefilled
                        // values and the current checkbox state.
                        validateConsentForm()
                    }

                }

                else -> {}
            }

        }
    }

    private fun screenViewedEvent() {
        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED, activityViewModel.lvUserDetailsResponse, activityViewModel.sourceOrigin, pageTemplate = PageTemplate.CREDIT_SCORE_USER_CONSENT
        )
    }

    private fun setEditTextListener() {
        // Each watcher gets a regex, a length of 50 (10 for mobile), its field, its error view and
        // a message; its callback receives the text and a validity flag.
        val firstNameTextWatcher = RegexTextWatcher(
            Regex(KtxUtils.regexForCreditUserName),
            50, binding.etFirstName, binding.tvErrorFirstName,
            getString(R.string.hint_enter_first_name)
        ) { str, isValid ->
            activityViewModel.userFirstName = str.trim()
            // Trimmed first, so input made only of spaces counts as invalid even if the watcher
            // reports it valid.
            activityViewModel.isValidFirstName = (activityViewModel.userFirstName.length > 0 && isValid)
            validateConsentForm()
            Logger.debug(TAG, "firstNameTextWatcher $str")
        }

        val lastNameTextWatcher = RegexTextWatcher(
            Regex(KtxUtils.regexForCreditUserName),
            50, binding.etLastName, binding.tvErrorLastName,
            getString(R.string.hint_enter_last_name)
        ) { str, isValid ->
            activityViewModel.userLastName = str.trim()
            activityViewModel.isValidLastName = (activityViewModel.userLastName.length > 0 && isValid)
            validateConsentForm()
        }

        // The mobile is stored untrimmed, but only its trimmed form is compared with the number on
        // record.
        val mobileTextWatcher = RegexTextWatcher(
            Regex(KtxUtils.regexForMobile),
            10, binding.etMobile, binding.tvErrorMobile,
            getString(R.string.enter_valid_mobile)
        ) { str, isValid ->
            activityViewModel.userMobile = str
            // A number other than the one on record has to be verified by OTP
            if (str.trim() != activityViewModel.creditReportDetailsLiveData.value?.data?.userDetails?.identifierData) {
                // For example, with "9876543210" on record, typing "9876543211" shows the OTP
                // message and requires an OTP; typing the original back hides it. If the details
                // hold no number, every input requires an OTP.
                binding.tvOtpMessage.visibility = View.VISIBLE
                activityViewModel.isOtpRequired = true
            } else {
                binding.tvOtpMessage.visibility = View.GONE
                activityViewModel.isOtpRequired = false
            }
            validateConsentForm()
        }

        binding.cbTnc.setOnCheckedChangeListener { buttonView, isChecked ->
            activityViewModel.userConsented = isChecked
            validateConsentForm()
            if (isChecked) {
                // Fires every time the box becomes checked, so unticking and ticking again fires
                // the consent event again.
                activityViewModel.fireUserConsentProvidedEvent()
            }
        }

        binding.etFirstName.addTextChangedListener(firstNameTextWatcher)
        binding.etLastName.addTextChangedListener(lastNameTextWatcher)
        binding.etMobile.addTextChangedListener(mobileTextWatcher)

        binding.etFirstName.onFocusChangeListener = textFocusChangeListener
        binding.etLastName.onFocusChangeListener = textFocusChangeListener
        binding.etMobile.onFocusChangeListener = textFocusChangeListener
    }

    /**
     * Detail-added events fire only when a field loses focus. The field is found by comparing its
     * view tag with the tag string resources, so the layout tags must match those strings.
     * getString runs only inside the lambda, when the fragment is already attached.
     */
    private val textFocusChangeListener = View.OnFocusChangeListener { view, isFocused ->
        if (!isFocused) {
            when (view.tag) {
                getString(R.string.tag_et_first_name) -> {
                    // Uses the flag cached by the first name watcher rather than checking the text
                    // again.
                    if ( activityViewModel.isValidFirstName) {
                        activityViewModel.detailsAddedEventUserDetails(userFirstName = activityViewModel.userFirstName)
                    }
                }
                getString(R.string.tag_et_last_name) -> {

                    if (activityViewModel.isValidLastName
                    ) {
                        activityViewModel.detailsAddedEventUserDetails(userLastName = activityViewModel.userLastName)
                    }
                }
                getString(R.string.tag_et_mobile) -> {
                    // Only the length is checked here, not the mobile regex.
                    if (activityViewModel.userMobile.length > 0 && activityViewModel.userMobile.length == 10
                    ) {
                        activityViewModel.detailsAddedEventUserDetails(userMobile = activityViewModel.userMobile)
                    }
                }
            }
        }
    }

    private fun setFocusOnLastNameInput() {
        val inputMethodManager =
            parentContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Asks for the soft keyboard on the last name field with SHOW_IMPLICIT; it does not
        // request focus for that field itself.
        inputMethodManager.showSoftInput(binding.etLastName, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun setupToolbar() {
        binding.vwToolbar.setupWithNavController(
            findNavController(), AppBarConfiguration.Builder(
                findNavController().graph
            ).setOpenableLayout(null).setFallbackOnNavigateUpListener {
                // Returning false means no fallback handling when up navigation cannot be done by
                // the nav controller.
                return@setFallbackOnNavigateUpListener false
            }.build()
        )
        binding.vwToolbar.setNavigationIcon(R.drawable.ic_back_btn_sm)
        // Set after setupWithNavController, so this replaces its up handling with the activity's
        // back press.
        binding.vwToolbar.setNavigationOnClickListener { activity?.onBackPressed() }
    }


    private fun setupView(creditReport: CreditReportDetailsResponse) {
        binding.tvTitle.text = creditReport.consentDetails.header
        binding.tvSubtitle.text = creditReport.consentDetails.subHeader
        binding.tvSubmit.text = creditReport.consentDetails.cta.label
        binding.tvOtpMessage.text = creditReport.consentDetails.otpMessage
        setConsentAgreementText(creditReport.consentDetails.consentMessage, creditReport.consentDetails.consentUrl)
        // A click on the consent text calls toggle on that view.
        binding.tvConsentMessage.setOnClickListener { binding.tvConsentMessage.toggle() }
        binding.etFirstName.setText(creditReport.userDetails.firstName)
        binding.etLastName.setText(creditReport.userDetails.lastName)
        binding.etMobile.setText(creditReport.userDetails.identifierData)
        activityViewModel.userFirstName = creditReport.userDetails.firstName
        activityViewModel.userLastName = creditReport.userDetails.lastName
        // These flags test only that the names are non-empty; validateConsentForm still checks the
        // names against the regex.
        activityViewModel.isValidFirstName = (creditReport.userDetails.firstName.length > 0)
        activityViewModel.isValidLastName = (creditReport.userDetails.lastName.length > 0)
        // With no number on record, an OTP is always needed and userMobile keeps its previous
        // value.
        if (creditReport.userDetails.identifierData.length > 0) {
            activityViewModel.userMobile = creditReport.userDetails.identifierData
            activityViewModel.isOtpRequired = false
        } else {
            activityViewModel.isOtpRequired = true
        }
        activityViewModel.userDetailsViewedEvent(getString(R.string.event_property_user_consent_screen))
        binding.icExperianLogo.loadUrl(activityViewModel.experianLogo)
    }

    private fun setConsentAgreementText(androidConsentMessage: String, consentUrl: String) {

        val ss = SpannableString(
            HtmlCompat.fromHtml(
                androidConsentMessage, HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )
        Logger.debug(TAG, "setConsentAgreementText() ss >>>  $ss     ")

        // The message is split on '#'; the middle part becomes the clickable consent link
        val consentMessageList = androidConsentMessage.split("#")
        Logger.debug(
            TAG,
            "setConsentAgreementText() consentMessageList.size >>>  ${consentMessageList.size}     "
        )

        // With no '#' or a single '#', the whole HTML text is shown without a link, including any
        // '#' it contains; with four or more pieces, everything after the third piece is dropped.
        if (consentMessageList.size < 3) {
            binding.tvConsentMessage.text = ss
        } else {
            Logger.debug(
                TAG,
                " setConsentAgreementText() consentMessageList[0]   ${consentMessageList[0]} " +
                        " \n 1   ${consentMessageList[1]} \n " +
                        " 2  ${consentMessageList[2]}" +
                        " \n"
            )
            val consentLink = SpannableString(
                HtmlCompat.fromHtml(consentMessageList[1], HtmlCompat.FROM_HTML_MODE_LEGACY)
            )
            consentLink.setSpan(
                CreditReportClickableSpan(
                    requireContext(),
                    CustomClickableSpanType.CREDIT_REPORT_CLICKABLE_CONSENT,
                    consentUrl
                ),
                0, consentLink.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvConsentMessage.text =
                TextUtils.concat(
                    HtmlCompat.fromHtml(consentMessageList[0], HtmlCompat.FROM_HTML_MODE_LEGACY),
                    consentLink,
                    HtmlCompat.fromHtml(consentMessageList[2], HtmlCompat.FROM_HTML_MODE_LEGACY)
                )
        }
        try {
            // LinkMovementMethod makes the clickable span react to taps; if setting it throws
            // IndexOutOfBoundsException, the plain text without the span is shown instead.
            binding.tvConsentMessage.movementMethod = LinkMovementMethod.getInstance()
        } catch (ee: IndexOutOfBoundsException) {
            Logger.debug(TAG, "setConsentAgreementText() Exception ee $ee")
            binding.tvConsentMessage.text = ss
        }

        val typedValue = TypedValue()
        val theme = requireActivity().theme
        // resolveRefs is true, so data holds the final colour when the theme attribute resolves to
        // a colour value.
        theme.resolveAttribute(R.attr.tp_title_color_1, typedValue, true)
        val colorLink = typedValue.data
        binding.tvConsentMessage.setLinkTextColor(colorLink)
    }

    /**
     * The check is recomputed from the stored strings on every call rather than from the cached
     * validity flags, so it stays correct whatever order the fields changed in.
     */
    private fun validateConsentForm() {
        val validName = Regex(KtxUtils.regexForCreditUserName)
        val validNumber = Regex(KtxUtils.regexForMobile)
        val validFirstName = (activityViewModel.userFirstName.length > 0
                && validName.matches(activityViewModel.userFirstName))
        val validLastName = (activityViewModel.userLastName.length > 0
                && validName.matches(activityViewModel.userLastName))
        val validMobileNumber = (activityViewModel.userMobile.length > 0
                && activityViewModel.userMobile.length == 10
                && validNumber.matches(activityViewModel.userMobile))
        if (validFirstName
            && validLastName
            && validMobileNumber
            && binding.cbTnc.isChecked
        ) {
            enableCta()
            // isCtaShowing turns true on the first valid state and false on any invalid one; the
            // button itself is enabled on every valid call.
            if (!activityViewModel.isCtaShowing) {
                activityViewModel.isCtaShowing = true
                enableCta()
            }
        } else {
            activityViewModel.isCtaShowing = false
            disableCta()
        }
    }

    private fun enableCta() {
        binding.tvSubmit.isEnabled = true
        binding.tvSubmit.setTextColor(
            ContextCompat.getColor(
                parentContext,
                R.color.tp_cta_text_color_1
            )
        )
    }

    private fun disableCta() {
        binding.tvSubmit.isEnabled = false
        binding.tvSubmit.setTextColor(
            ContextCompat.getColor(
                parentContext,
                R.color.tp_cta_text_color_2
            )
        )
    }

    private fun setListeners() {
        binding.tvSubmit.setOnClickListener {
            activityViewModel.fireGenerateReportCtaClickedEvent()
            // The OTP path does not navigate here; the getOtpLiveData observer does it once the
            // request reports Loading.
            if (activityViewModel.isOtpRequired) {
                otpRequestPending = true
                activityViewModel.getOtpForCreditReport()
            } else {
                activityViewModel.getCreditReportAfterConsentTaken()
                // postValue sets loadingState asynchronously on the main thread, right before
                // moving to the loading screen.
                activityViewModel.loadingState.postValue(
                    CreditReportCta.CreditScoreCtaAction.FETCH_CREDIT_REPORT
                )
                // popUpTo this screen, inclusive, takes the consent screen off the back stack, so
                // going back from the loading screen does not return to it.
                findNavController().navigate(
                    R.id.action_creditScoreUserConsentFragment_to_loadingFragment, null,
                    NavOptions.Builder().setPopUpTo(
                        R.id.creditScoreUserConsentFragment,
                        true
                    ).build()
                )
            }
        }
    }

    private fun setObservers() {
        activityViewModel.getOtpLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.ApiError -> {

                }
                is Resource.ErrorMessage -> {

                }
                is Resource.Loading -> {
                    // The OTP path navigates without popUpTo, so going back returns to this form.
                    // The API error, error message and Success states are left as no-ops.
                    if (otpRequestPending) {
                        otpRequestPending = false
                        activityViewModel.loadingState.postValue(CreditReportCta.CreditScoreCtaAction.SEND_OTP)
                        findNavController().navigate(
                            R.id.action_creditScoreUserConsentFragment_to_loadingFragment
                        )
                    }
                }
                is Resource.Success -> {

                }

            }
        }

    }

}
