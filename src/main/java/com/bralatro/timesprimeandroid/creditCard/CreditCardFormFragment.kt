/*
 * Drives a multi-step credit card application, showing one of four sub-forms (credit score
 * details, OTP, profile, employment) chosen by the form view model's current form. Each edit goes
 * into the view model's userProfileInput and cache, and then the active form's validator turns
 * submit on or off. Submit either requests or verifies an OTP through the form view model, or
 * saves data through the activity-scoped shared view model. LiveData observers drive the loader
 * and error toasts, and on success they call handleNextView, which moves to the next form or,
 * after the last form, passes on the completion CTA. An inner countdown timer drives the OTP
 * resend label.
 */
package com.bralatro.timesprimeandroid.creditCard

import android.app.DatePickerDialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.resource.Resource
import app.util2.setUnderlineText
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.creditCard.adapters.CreditDataSelectionAdapter
import com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardFlowSharedViewModel
import com.bralatro.timesprimeandroid.creditCard.viewModels.CreditFormViewModel
import com.bralatro.timesprimeandroid.data.model.OtpRequestModel
import com.bralatro.timesprimeandroid.databinding.FragmentCreditFormBinding
import com.bralatro.timesprimeandroid.models.creditCard.CreditActionDataModel
import com.bralatro.timesprimeandroid.models.creditCard.CreditFormType
import com.bralatro.timesprimeandroid.models.creditCard.CreditUserProfile
import com.bralatro.timesprimeandroid.models.creditCard.FetchCardsResponse.FormDetails.FormSelecterItem
import com.bralatro.timesprimeandroid.models.creditCard.UpdateCreditUserResponse
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.KeyboardUtils
import com.bralatro.timesprimeandroid.utils.gone
import com.bralatro.timesprimeandroid.utils.loadAnimationFromFileName
import com.bralatro.timesprimeandroid.utils.loadUrlForTheme
import com.bralatro.timesprimeandroid.utils.showCustomToast
import com.bralatro.timesprimeandroid.utils.visible
import com.bralatro.timesprimeandroid.views.RegexTextWatcher
import java.util.Calendar
import kotlin.text.Regex
import logging.Logger

/**
 * Holds no form data itself. The per-form input lives in viewModel, scoped to this fragment. The
 * fetched card response, the CTAs and the analytics helpers live in sharedViewModel, which is
 * scoped to the activity, so other screens of the flow see the same updates.
 */
class CreditCardFormFragment : Hilt_CreditCardFormFragment() {
    private val sharedViewModel: CreditCardFlowSharedViewModel by activityViewModels()
    private val viewModel: CreditFormViewModel by viewModels()
    /**
     * Assigned in onCreateView. Every other method reads it, including the timer callbacks, so
     * none of them may run before the view is inflated.
     */
    private lateinit var binding: FragmentCreditFormBinding
    /**
     * Built anew by initDatePickerDialog each time the profile form is shown. It stays null until
     * then, or when no context is attached, and while it is null opening the picker does nothing.
     */
    private var datePickerDialog: DatePickerDialog? = null
    private var screenNameEvent: String = EventConstant.CC_FORM_PAGE
    /**
     * Seconds left on the OTP resend countdown. startResendCount sets it to 11, and the resend
     * click and onFinish set it to 31. Each tick lowers it by one before the label text is built.
     */
    private var otpResendTimeCounter = 0
    /**
     * startResendCount and handleResendOtpClick cancel the previous timer before replacing this
     * reference, and onDestroy cancels whatever timer is held here.
     */
    private var myCountDownTimer: OTPCountDownTimer? = null

    companion object {
        const val TAG_FRAGMENT_TRANSACTION = "CreditCardFormFragment"
        /**
         * Fallback age bounds for the date picker limits and for isValidDob, used when the fetched
         * form details carry no minAge or maxAge.
         */
        const val DEFAULT_ALLOWED_MIN_AGE = 18
        const val DEFAULT_ALLOWED_MAX_AGE = 70
        const val DEFAULT_MIN_SALARY = 30000

        /**
         * Argument keys read by getDataFromIntent. The card id is read with the literal key
         * SELECTED_CARD_ID instead of a constant.
         */
        const val KEY_FORM_TAB = "FORM_TAB"
        const val SOURCE_ORIGIN_FOR_EVENT = "SOURCE_ORIGIN_FOR_EVENT"

        /**
         * A null bundle leaves arguments unset. getDataFromIntent then skips every field, and the
         * view model keeps its own defaults for the requested tab, the card id and the source
         * origin.
         */
        fun newInstance(bundle: Bundle? = null) = CreditCardFormFragment().apply {
            bundle?.let {
                arguments =  it
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreditFormBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Cancels the OTP countdown so its callbacks no longer write to the binding once the fragment
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopResendTimer()
    }

    /**
     * Order matters here. The arguments must reach the view model before setUpView picks the form
     * to show. Observers are registered before listeners, so any API result started by a click is
     * already being observed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d(TAG_FRAGMENT_TRANSACTION, "onViewCreated() called")
        getDataFromIntent()
        setUpView()
        setObservers()
        setListeners()
    }

    /**
     * Submit starts disabled. showActiveFormView then prefills the active form and runs its
     * validator, which enables the button if the prefilled data already passes.
     */
    private fun setUpView() {
        setBGImage()
        initLoaderUI()
        disableCta()
        initTabIndicatorUI()
        showActiveFormView()
    }

    private fun setBGImage() {
        binding.ivBgGlow.loadUrlForTheme(Images.HOME_PAGE_BG_THEME_BASED.toString())
    }

    /**
     * Resolves the theme attribute so the loader card matches the bottom sheet background in
     * either theme. With resolveRefs set to true, a color attribute ends up as its final ARGB
     * value in typedValue.data.
     */
    private fun initLoaderUI() {
        binding.layoutLoader.ivBgGlow.loadUrlForTheme(Images.HOME_PAGE_BG_THEME_BASED.toString())
        val typedValue = TypedValue()
        binding.root.context.theme.resolveAttribute(R.attr.tp_bg_color_bottom_sheet, typedValue, true)
        val color = typedValue.data

        binding.layoutLoader.clLoaderContainer.backgroundTintList = ColorStateList.valueOf(color)
        setLoaderLottieAndMessage("creditcardloading.json", "")
    }

    /**
     * The enabled state and the text color always change together, so the button looks disabled
     * whenever its clicks are blocked.
     */
    private fun disableCta() {
        binding.tvSubmit.isEnabled = false
        binding.tvSubmit.setTextColor(ContextCompat.getColor(requireContext(), R.color.tp_cta_text_color_2))
    }

    private fun enableCta() {
        binding.tvSubmit.isEnabled = true
        binding.tvSubmit.setTextColor(ContextCompat.getColor(requireContext(), R.color.tp_cta_text_color_1))
    }

    /**
     * A single-form flow has no progress to show, so the indicator card is hidden. Otherwise the
     * progress view gets one segment per tab.
     */
    private fun initTabIndicatorUI() {
        if (viewModel.tabCount > 1) {
            binding.cvTabIndicators.visible()
            binding.tabProgressIndicator.setStoriesCount(viewModel.tabCount)
        } else {
            binding.cvTabIndicators.gone()
        }
    }

    private fun setObservers() {
        // A successful update arrives as a pair: the server response and the form type it was sent
        // for. The pair is unpacked into handleUpdateResponse. Error states hide the loader and
        // toast the server message, falling back to a generic text when the error body has no
        // message.
        sharedViewModel.updateCreditUserResponseLv.observe(viewLifecycleOwner) { updateResponse ->
            Logger.d(TAG_FRAGMENT_TRANSACTION, "updateCreditUserResponseLv.observe() updateResponse : " + updateResponse.toString())
            when (updateResponse) {
                is Resource.ApiError -> {
                    hideLoadingOpaque()
                    handleAPIFailure(updateResponse.errorResponse?.errorMessage ?: "Oops! Something went wrong")
                }

                is Resource.ErrorMessage -> {
                    hideLoadingOpaque()
                    handleAPIFailure(updateResponse.errorString.toString())
                }

                is Resource.Loading -> {
                    showLoadingOpaque()
                }

                is Resource.Success -> {
                    hideLoadingOpaque()
                    updateResponse.data?.let {
                        handleUpdateResponse(it.first, it.second)
                    }
                }
                else -> Unit
            }
        }
        setObserverOtpFlows()
    }

    /**
     * Runs after a form is saved. The cached draft for that form type is dropped, any header CTA
     * or completion CTA in the response is pushed into the shared view model, and then the flow
     * advances. The completion CTA must be stored before handleNextView, which reads it when the
     * last form has been submitted.
     */
    private fun handleUpdateResponse(updateCreditUserResponse: UpdateCreditUserResponse, formType: CreditFormType) {
        viewModel.clearUserDataFromCache(formType)
        updateCreditUserResponse.landingPageFormCta?.let {
            sharedViewModel.updateHeaderCtaData(it)
        }
        updateCreditUserResponse.formCompletionCta?.let {
            sharedViewModel.formCompletionCta = it
        }
        handleNextView()
    }

    /**
     * The three OTP calls share the same loader and error-toast handling but differ on success.
     * Getting an OTP advances to the next form. Resending restarts the resend countdown. A
     * verified OTP sends the profile update, whose result comes back through
     * updateCreditUserResponseLv.
     */
    private fun setObserverOtpFlows() {
        viewModel.getOtpLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.ApiError -> {
                    hideLoadingOpaque()
                    handleAPIFailure(it.errorResponse?.errorMessage ?: "Oops! Something went wrong")
                }

                is Resource.Loading -> {
                    showLoadingOpaque()
                }

                is Resource.Success -> {
                    hideLoadingOpaque()
                    handleNextView()
                }
                else -> Unit
            }
        }

        viewModel.resendOtpLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.ApiError -> {
                    hideLoadingOpaque()
                    handleAPIFailure(it.errorResponse?.errorMessage ?: "Oops! Something went wrong")
                }

                is Resource.Loading -> {
                    showLoadingOpaque()
                }

                is Resource.Success -> {
                    hideLoadingOpaque()
                    startResendCount()
                }
                else -> Unit
            }
        }

        viewModel.verifyOtpLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.ApiError -> {
                    hideLoadingOpaque()
                    handleAPIFailure(it.errorResponse?.errorMessage ?: "Oops! Something went wrong")
                }

                is Resource.Loading -> {
                    showLoadingOpaque()
                }

                is Resource.Success -> {
                    hideLoadingOpaque()
                    // The update is sent with currentActiveForm, which is still the OTP form at
                    // this point. handleUpdateResponse therefore clears that form's cache and
                    // advances from it.
                    sharedViewModel.updateCreditUser(viewModel.getUserUpdatedRequestModelFromUserInput(), viewModel.currentActiveForm)
                }
                else -> Unit
            }
        }
    }

    /**
     * activity is null once the fragment is detached, and the toast is then skipped.
     */
    private fun handleAPIFailure(error: String) {
        activity?.showCustomToast(error, false)
    }

    //---------------------------------------
    //-------Event Triggers-----
    //---------------------------------------
    private fun firePageViewedEvent(pageTemplate: PageTemplate) {
        // Sends the common page-viewed analytics event with the source origin and user details
        // held in the shared view model. It fires every time showActiveFormView shows one of the
        // three data forms.
        val userDetailsResponse = sharedViewModel.userDetailsResponse
        CommonEvent.fireAnalyticsEvent(
            activity,
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            pageTemplate,
            sharedViewModel.sourceOrigin,
            userDetailsResponse
        )
    }

    //---------------------------------------
    //----------Handle Event Listeners---------------
    //---------------------------------------

    private fun setListeners() {
        binding.tvSubmit.setOnClickListener {
           handleNextCtaClick()
        }
    }

    /**
     * Routes the submit click by form. On the credit score form, an OTP is requested only when
     * isOtpRequired is set; otherwise the details are saved directly. On the OTP form, the trimmed
     * OTP text is sent for verification together with the mobile number entered earlier. Any other
     * form is saved through the shared view model.
     */
    private fun handleNextCtaClick() {
        handleKeyBoardCloseOnNextClick()
        when(viewModel.currentActiveForm) {
            CreditFormType.CREDIT_SCORE_DETAILS -> {
                if(viewModel.isOtpRequired) {
                    viewModel.getOtpForCreditReport()
                } else {
                    sharedViewModel.updateCreditUser(viewModel.getUserUpdatedRequestModelFromUserInput(), viewModel.currentActiveForm)
                }
            }
            CreditFormType.CREDIT_VERIFY_OTP -> {
                val otpRequest = OtpRequestModel(
                    mobile = viewModel.userProfileInput.userCreditScoreDetails.identifierData,
                    otp = binding.creditOtp.etOtp.text.toString().trim()
                )
                viewModel.verifyOtpForCreditReport(otpRequest)
            }
            else -> {
                sharedViewModel.updateCreditUser(viewModel.getUserUpdatedRequestModelFromUserInput(), viewModel.currentActiveForm)
            }
        }
    }

    /**
     * focusedChild is the container's direct child that holds or contains focus, and that view is
     * used to hide the keyboard. The OTP form and unknown forms yield null, so nothing is hidden
     * here for them. Any exception is logged and swallowed, so a keyboard problem never blocks the
     * submit.
     */
    private fun handleKeyBoardCloseOnNextClick() {
        Logger.d(TAG_FRAGMENT_TRANSACTION, "handleKeyBoardCloseOnNextClick() viewModel.currentActiveForm : " + viewModel.currentActiveForm)
        try {
            val focusedView: View? = when(viewModel.currentActiveForm) {
                CreditFormType.CREDIT_SCORE_DETAILS -> {
                    binding.creditScoreForm.creditScoreFormContainer.focusedChild
                }
                CreditFormType.PROFILE_DETAILS -> {
                    binding.profileForm.profileFormContainer.focusedChild
                }
                CreditFormType.EMPLOYMENT_DETAILS -> {
                    binding.creditEmployment.creditEmploymentContainer.focusedChild
                }
                else -> {
                    null
                }
            }
            Logger.d(TAG_FRAGMENT_TRANSACTION, "handleKeyBoardCloseOnNextClick() focusedView : " + focusedView)
            focusedView?.let { view ->
                KeyboardUtils.hideKeyboard(requireActivity(), view)
            }
        } catch (e: Throwable) {
            Logger.e(TAG_FRAGMENT_TRANSACTION, "handleKeyBoardCloseOnNextClick() Exception : " + e.message)
        }

    }

    /**
     * Called after each successful step. The CTA is disabled first, so it stays off until the next
     * form's validator enables it.
     */
    private fun handleNextView() {
        disableCta()
        Logger.d(TAG_FRAGMENT_TRANSACTION, "handleNextView() tabCount " + viewModel.tabCount + " activeTabIndex : " + viewModel.getTabIndexFromActiveView())
        // Progress is filled up to the active tab's index only when there are several tabs and
        // that index is below the tab count.
        if (viewModel.tabCount > 1 && viewModel.getTabIndexFromActiveView() < viewModel.tabCount) {
            binding.tabProgressIndicator.setMaxProgressTillIndex(viewModel.getTabIndexFromActiveView())
        }

        // These defaults apply if the lookup below throws. The flow is then treated as not
        // finished and moves to the next form.
        var isLastFormSubmitted = false
        var currentFormPosition = 0
        var sequenceListSize = 0
        try {
            sequenceListSize = viewModel.formSequenceList.size
            // indexOf yields -1 when the active form is not in the list. Example: in a three-form
            // sequence, a form at index 2 gives 2 == 3 - 1, so it counts as last. An empty list
            // gives -1 == -1, which also counts as last. A non-empty list that lacks the form
            // gives -1, and the flow moves on.
            currentFormPosition = viewModel.formSequenceList.indexOf(viewModel.currentActiveForm)
            isLastFormSubmitted = currentFormPosition == sequenceListSize - 1
            Logger.d(TAG_FRAGMENT_TRANSACTION, "handleNextView() currentFormPosition "+ currentFormPosition + " sequenceListSize : "+ sequenceListSize + " isLastFormSubmitted : "+ isLastFormSubmitted + " sharedViewModel.formCompletionCta : " + sharedViewModel.formCompletionCta)

        } catch (e: Exception) {
            Logger.d(TAG_FRAGMENT_TRANSACTION, "handleNextView() Exception : message : " + e.message)
        }

        Logger.d(TAG_FRAGMENT_TRANSACTION, "handleNextView() isLastFormSubmitted : " + isLastFormSubmitted)
        // After the last form, the submission is recorded. Only if a completion CTA was received,
        // an action carrying it and the selected card id is posted to the shared view model with
        // isAfterFormComplete set. Without a CTA, nothing further happens here.
        if (isLastFormSubmitted) {
            sharedViewModel.fireCCFormSubmitted(viewModel.sourceOriginEvent)
            sharedViewModel.formCompletionCta?.let { ctaData ->
                sharedViewModel.updateCreditActionTypeLiveData(CreditActionDataModel(ctaDetails = ctaData, cardId = viewModel.selectedCardId, isAfterFormComplete = true))
            }
        } else {
            viewModel.moveToNextForm()
            Logger.d(TAG_FRAGMENT_TRANSACTION, "handleNextView()  moveToNextForm() called activeForm : " + viewModel.currentActiveForm)
            showActiveFormView()
        }
    }

    /**
     * All form containers are hidden first, so exactly one is visible afterwards, or none for an
     * unknown form type. Each branch swaps the loader animation and message to suit the form, runs
     * that form's prefill, listener and validation setup, and fires its viewed events. This method
     * only ever turns the indicator card on; the OTP handler hides it again.
     */
    private fun showActiveFormView() {
        Logger.d(TAG_FRAGMENT_TRANSACTION, "showActiveFormView() viewModel.currentActiveForm : " + viewModel.currentActiveForm)
        hideAllFormViews()
        if (viewModel.tabCount > 1) {
            binding.cvTabIndicators.visible()
        }
        when(viewModel.currentActiveForm) {
            CreditFormType.CREDIT_SCORE_DETAILS -> {
                // The loader message comes from the fetched form details. It falls back to a
                // bundled string when the response or the field is missing.
                val intialMessage = sharedViewModel.fetchCardResponseLv.value?.data?.formDetails?.creditScoreLoaderMessage ?: getString(R.string.card_loading_msg_fetch_credit_score)
                setLoaderLottieAndMessage("creditscoreloading.json", intialMessage)
                handleCreditScoreUIVisible()
                binding.creditScoreForm.creditScoreFormContainer.visibility = View.VISIBLE
                sharedViewModel.fireUserDetailsViewedEvent(sourceOrigin = viewModel.sourceOriginEvent, screenNameEvent)
                firePageViewedEvent(PageTemplate.CREDIT_CARD_USER_DETAILS)
            }
            CreditFormType.CREDIT_VERIFY_OTP -> {
                val intialMessage = sharedViewModel.fetchCardResponseLv.value?.data?.formDetails?.creditScoreLoaderMessage ?: getString(R.string.card_loading_msg_fetch_credit_score)
                setLoaderLottieAndMessage("creditscoreloading.json", intialMessage)
                handleOTPFormUIOnVisible()
                binding.creditOtp.creditOtpContainer.visibility = View.VISIBLE
            }
            CreditFormType.PROFILE_DETAILS -> {
                setLoaderLottieAndMessage("creditcardloading.json", "")
                handleProfileFormUIOnVisible()
                binding.profileForm.profileFormContainer.visibility = View.VISIBLE
                sharedViewModel.fireCCPersonalDetailsViewed(sourceOrigin = viewModel.sourceOriginEvent)
                firePageViewedEvent(PageTemplate.CREDIT_CARD_PERSONAL_DETAILS)
            }
            CreditFormType.EMPLOYMENT_DETAILS -> {
                setLoaderLottieAndMessage("creditcardloading.json", "")
                handleEmploymentFormUIOnVisible()
                binding.creditEmployment.creditEmploymentContainer.visibility = View.VISIBLE
                sharedViewModel.fireCCEmploymentDetailsViewed(sourceOrigin = viewModel.sourceOriginEvent)
                firePageViewedEvent(PageTemplate.CREDIT_CARD_EMPLOYMENT_DETAILS)
            }
            else -> {
                //no op
            }
        }
    }

    /**
     * Prefill runs before this call attaches its watchers, so the setText calls made during
     * prefill do not reach the watchers added here.
     */
    private fun handleCreditScoreUIVisible() {
        prefillCreditScoreFormDetails()
        setListenersForCreditScoreForm()
    }

    private fun handleOTPFormUIOnVisible() {
        // showActiveFormView may have just made the indicators visible, so the OTP form hides them
        // again here.
        binding.cvTabIndicators.gone()
        clearOTPView()
        binding.creditOtp.identifierTv.text = viewModel.userProfileInput.userCreditScoreDetails.identifierData
        KtxUtils.setFocusOnInput(context, binding.creditOtp.etOtp)
        // The resend link stays unclickable until this countdown finishes.
        startResendCount()
        setListenersOtpView()
    }

    /**
     * The date picker is built after prefill, so it can open on the stored date of birth when one
     * exists.
     */
    private fun handleProfileFormUIOnVisible() {
        prefillDataProfileForm()
        setGenderAdapter()
        initDatePickerDialog(viewModel.userProfileInput.userProfileDetails.dob)
        setListenerForProfileForm()
    }

    /**
     * When the shared view model holds a completion CTA, the submit button takes its label, or the
     * default next text if the label is null. Otherwise the button text is left as it was.
     */
    private fun handleEmploymentFormUIOnVisible() {
        prefillDataEmploymentForm()
        setEmploymentTypeAdapter()
        sharedViewModel.formCompletionCta?.let {
            binding.tvSubmit.text = it.label ?: getString(R.string.cta_next)
        }
        setListenerForEmploymentForm()
    }

    private fun hideAllFormViews() {
        binding.creditScoreForm.creditScoreFormContainer.visibility = View.GONE
        binding.creditOtp.creditOtpContainer.visibility = View.GONE
        binding.profileForm.profileFormContainer.visibility = View.GONE
        binding.creditEmployment.creditEmploymentContainer.visibility = View.GONE
    }

    /**
     * Reads the requested tab, the selected card id and the analytics source origin from the
     * arguments. A missing tab key passes an empty string to getCreditFormTabType, and a missing
     * source origin becomes an empty string.
     */
    private fun getDataFromIntent() {
        Logger.d(TAG_FRAGMENT_TRANSACTION, "getDataFromIntent() arguments : " + arguments)
        arguments?.let {
            val tabRequested = it.getString(KEY_FORM_TAB, "")
            viewModel.setFormTabRequested(CreditFormType.getCreditFormTabType(tabRequested))

            viewModel.selectedCardId = it.getString("SELECTED_CARD_ID", null)
            viewModel.sourceOriginEvent = it.getString(SOURCE_ORIGIN_FOR_EVENT, "")
        }
    }

    //---------------------------------------
    //---------HANDLE DATE OF BIRTH---------
    //---------------------------------------
    private fun initDatePickerDialog(selectedDate: Long?) {
        // Builds the date of birth picker. It opens on the stored dob when the helper reports a
        // non-negative day difference from that date to now, and on today otherwise. A picked date
        // is stored as millis, shown as text, cached, sent to analytics and revalidated.
        var dateSetListener: DatePickerDialog.OnDateSetListener? = null
        val calendarNow = getCalenderForTimeStamp(null)
        val calendarForDate = getCalenderForTimeStamp(selectedDate)
        var calendar = calendarNow
        if (selectedDate != null && KtxUtils.getDifferenceDaysBtwTimestamps(calendarForDate.timeInMillis, calendarNow.timeInMillis)
            >= 0
        ) {
            calendar = calendarForDate
        }
        var year = calendar[Calendar.YEAR]
        var month = calendar[Calendar.MONTH]
        var day = calendar[Calendar.DAY_OF_MONTH]

        // Calendar and DatePicker months are both zero-based, so month_ is passed unchanged to
        // convertToMillis and formatDate.
        dateSetListener = DatePickerDialog.OnDateSetListener { datePicker: DatePicker?, year_: Int, month_: Int, day_: Int ->
                year = year_
                month = month_
                day = day_
                val millis = KtxUtils.convertToMillis(day, month, year)
                viewModel.userProfileInput.userProfileDetails.dob = millis
                sharedViewModel.fireCCPersonalDetailsAdded(key = EventKeys.CC_DOB, "" + millis)
                binding.profileForm.tvDob.setText(
                    KtxUtils.formatDate(
                        year,
                        month,
                        day,
                        BralaTroConstants.DD_MM_yyyy
                    )
                )
                viewModel.saveUserDataToCache()
                validateProfileForm()
            }

        context?.let { ctx ->
            datePickerDialog = DatePickerDialog(ctx, R.style.DialogThemeDark, dateSetListener, year, month, day)
            // The date limits apply only when form details were fetched; otherwise the picker
            // allows any date. Example with the defaults 70 and 18: the earliest selectable date
            // is today 70 years back, and the latest is today 18 years back, each moved one second
            // earlier.
            sharedViewModel.fetchCardResponseLv.value?.data?.formDetails?.let { formDetails ->
                val maxAge = formDetails.maxAge ?: DEFAULT_ALLOWED_MAX_AGE
                val minAge = formDetails.minAge ?: DEFAULT_ALLOWED_MIN_AGE

                val minCalendar = getCalenderForTimeStamp(null)
                minCalendar.add(Calendar.YEAR, -maxAge)

                val maxCalendar = getCalenderForTimeStamp(null)
                maxCalendar.add(Calendar.YEAR, -minAge)
                datePickerDialog?.datePicker?.minDate = minCalendar.timeInMillis - 1000
                datePickerDialog?.datePicker?.maxDate = maxCalendar.timeInMillis - 1000
            }
        }
    }

    /**
     * A null timestamp keeps the current time. Otherwise the calendar is set to the given millis
     * in the default time zone.
     */
    private fun getCalenderForTimeStamp(timeStamp: Long?) =
        Calendar.getInstance().apply {
            timeStamp?.let { timeInMillis = it }
        }

    /**
     * Checks that a dob lies within the allowed age range, with bounds taken from the fetched form
     * details or the defaults. A null dob is invalid. The lower bound is today minus maxAge years
     * at midnight, less two seconds. The upper bound is now minus minAge years. Example with a
     * minimum of 18: a dob on today's day 18 years back, at any time up to now, passes, while a
     * dob on tomorrow's day 18 years back fails.
     */
    private fun isValidDob(dobTimeStamp: Long?): Boolean {
        val maxAge = sharedViewModel.fetchCardResponseLv.value?.data?.formDetails?.maxAge ?: DEFAULT_ALLOWED_MAX_AGE
        val minAge = sharedViewModel.fetchCardResponseLv.value?.data?.formDetails?.minAge ?: DEFAULT_ALLOWED_MIN_AGE

        dobTimeStamp?.let {
            val minCalendar = getCalenderForTimeStamp(null)
            minCalendar.add(Calendar.YEAR, -maxAge)
            minCalendar.set(Calendar.HOUR_OF_DAY, 0)
            minCalendar.set(Calendar.MINUTE,0)
            minCalendar.set(Calendar.SECOND,0)

            val maxCalendar = getCalenderForTimeStamp(null)
            maxCalendar.add(Calendar.YEAR, -minAge)

            return it >= minCalendar.timeInMillis - 2000 && it <= maxCalendar.timeInMillis
        }
        return false
    }

    /**
     * One listener is shared by all text inputs, and the view's tag, compared with tag string
     * resources, identifies the field. On focus loss it sends the field's value from the view
     * model, not the raw text, to the matching analytics event. It sends only non-empty values, so
     * moving through empty fields sends nothing.
     */
    private val textFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        val tagValue = v.tag
        if (!hasFocus) {
            when {
                tagValue == getString(R.string.tag_et_first_name) -> {
                    if(viewModel.userProfileInput.userCreditScoreDetails.userFirstName.isNotEmpty()) {
                        sharedViewModel.fireCCUserDetailsAdded(key = EventKeys.CC_FIRST_NAME,
                            viewModel.userProfileInput.userCreditScoreDetails.userFirstName)
                    }
                }
                tagValue == getString(R.string.tag_et_last_name) -> {
                    if(viewModel.userProfileInput.userCreditScoreDetails.userLastName.isNotEmpty()) {
                        sharedViewModel.fireCCUserDetailsAdded(key = EventKeys.CC_LAST_NAME,
                            viewModel.userProfileInput.userCreditScoreDetails.userLastName)
                    }
                }
                tagValue == getString(R.string.tag_et_mobile) -> {
                    if(viewModel.userProfileInput.userCreditScoreDetails.identifierData.isNotEmpty()) {
                        sharedViewModel.fireCCUserDetailsAdded(key = EventKeys.CC_MOB_NO,
                            viewModel.userProfileInput.userCreditScoreDetails.identifierData)
                    }
                }
                tagValue == getString(R.string.tag_et_pin_code) -> {
                    if(!viewModel.userProfileInput.userProfileDetails.pinCode.isNullOrEmpty()) {
                        sharedViewModel.fireCCPersonalDetailsAdded(key = EventKeys.CC_PIN_CODE,
                            viewModel.userProfileInput.userProfileDetails.pinCode ?: "")
                    }
                }
                tagValue == getString(R.string.tag_et_emp_salary) -> {
                    if(!viewModel.userProfileInput.userEmploymentDetails.monthlyIncome.isNullOrEmpty()) {
                        sharedViewModel.fireCCEmploymentDetailsAdded(key = EventKeys.CC_SALARY,
                            viewModel.userProfileInput.userEmploymentDetails.monthlyIncome ?: "")
                    }
                }
            }
        }
    }

    /**
     * Does nothing until initDatePickerDialog has created the dialog.
     */
    private fun openDatePickerForDob() {
        datePickerDialog?.show()
    }

    private fun hideLoadingOpaque() {
        binding.loading.visibility = View.GONE
    }

    /**
     * The message argument is optional. When it is omitted, the text set last by
     * setLoaderLottieAndMessage stays on screen.
     */
    private fun showLoadingOpaque(loadingMessage: String? = null) {
        binding.loading.visibility = View.VISIBLE
        binding.layoutLoader.lottieLoader.playAnimation()
        loadingMessage?.let {
            binding.layoutLoader.tvLoaderMessage.text = it
        }
    }

    /**
     * Changes only the animation and the text; visibility is left to showLoadingOpaque and
     * hideLoadingOpaque.
     */
    private fun setLoaderLottieAndMessage(lottieFileName: String, loadingMessage: String) {
        binding.layoutLoader.lottieLoader.loadAnimationFromFileName(lottieFileName)
        binding.layoutLoader.tvLoaderMessage.text = loadingMessage
    }

    //---------------------------------------
    //------CREDIT SCORE FORM-----------
    //---------------------------------------

    private fun prefillCreditScoreFormDetails() {
        // Prefers the cached draft over the fetched profile, so earlier edits are restored when
        // this form is shown again. The fetched profile is used only when the cache has no credit
        // score details. If neither source has data, the fields keep whatever they already held.
        val cacheData = viewModel.getUserDataFromCache()
        Logger.d(TAG_FRAGMENT_TRANSACTION, "prefillCreditScoreFormDetails() cacheData.isNullCreditScoreDetails() : " + cacheData.isNullCreditScoreDetails() +" cacheData : "+ cacheData)
        if(cacheData.isNullCreditScoreDetails()) {
            sharedViewModel.fetchCardResponseLv.value?.data?.creditUserProfile?.userCreditScoreDetails?.let {
                prefillCreditScoreDetail(it)
            }
        } else {
            prefillCreditScoreDetail(cacheData.userCreditScoreDetails)
        }

        // OTP is needed when the mobile number differs from the fetched profile
        if(viewModel.userProfileInput.userCreditScoreDetails.identifierData !=
            sharedViewModel.fetchCardResponseLv.value?.data?.creditUserProfile?.userCreditScoreDetails?.identifierData) {
            // The flag is only raised here, never cleared. The mobile watcher recomputes it in
            // both directions on each edit.
            viewModel.isOtpRequired = true
        }

        Logger.d(TAG_FRAGMENT_TRANSACTION, "viewModel.userProfileInput : " + viewModel.userProfileInput.userCreditScoreDetails)
        validateCreditScoreForm()
    }

    /**
     * Writes the details into the view model before the EditTexts, so the validation that runs
     * afterwards checks the same values the user sees.
     */
    private fun prefillCreditScoreDetail(userCreditScoreDetails: CreditUserProfile.CreditScoreFetchDetails) {
        viewModel.userProfileInput.userCreditScoreDetails.userFirstName = userCreditScoreDetails.userFirstName
        viewModel.userProfileInput.userCreditScoreDetails.userLastName = userCreditScoreDetails.userLastName
        viewModel.userProfileInput.userCreditScoreDetails.identifierData = userCreditScoreDetails.identifierData

        binding.creditScoreForm.etFirstName.setText(userCreditScoreDetails.userFirstName)
        binding.creditScoreForm.etLastName.setText(userCreditScoreDetails.userLastName)
        binding.creditScoreForm.etMobile.setText(userCreditScoreDetails.identifierData)
    }

    /**
     * Each watcher trims the text, stores it in the view model, saves the draft to the cache and
     * revalidates the whole form. The watcher's isValid flag is not used, because
     * validateCreditScoreForm rechecks every field.
     */
    private fun setListenersForCreditScoreForm() {
        val regexFirstNameTextWatcher = RegexTextWatcher(
            regex = Regex(KtxUtils.regexForCreditUserName),
            maxLength = 50,
            editText = binding.creditScoreForm.etFirstName,
            errorTextView = binding.creditScoreForm.tvErrorFirstName,
            errorMessage = getString(R.string.hint_enter_first_name),
            onTextChanged = { text, isValid ->
                viewModel.userProfileInput.userCreditScoreDetails.userFirstName = text.trim()
                viewModel.saveUserDataToCache()
                validateCreditScoreForm()
                Logger.d(TAG_FRAGMENT_TRANSACTION, "firstNameTextWatcher " + text)

            }
        )

        val regexLastNameTextWatcher = RegexTextWatcher(
            regex = Regex(KtxUtils.regexForCreditUserName),
            maxLength = 50,
            editText = binding.creditScoreForm.etLastName,
            errorTextView = binding.creditScoreForm.tvErrorLastName,
            errorMessage = getString(R.string.hint_enter_last_name),
            onTextChanged = { text, isValid ->
                viewModel.userProfileInput.userCreditScoreDetails.userLastName = text.trim()
                viewModel.saveUserDataToCache()
                validateCreditScoreForm()
            }
        )

        // Example: if the fetched profile holds one number and the user types a different one,
        // isOtpRequired becomes true and submit will request an OTP. Typing the original number
        // back sets it to false again.
        val regexMobileTextWatcher = RegexTextWatcher(
            regex = Regex(KtxUtils.regexForMobile),
            maxLength = 10,
            editText = binding.creditScoreForm.etMobile,
            errorTextView = binding.creditScoreForm.tvErrorMobile,
            errorMessage = getString(R.string.enter_valid_mobile),
            onTextChanged = { text, isValid ->
                viewModel.userProfileInput.userCreditScoreDetails.identifierData = text.trim()
                viewModel.isOtpRequired = text.trim() != sharedViewModel.fetchCardResponseLv.value?.data?.creditUserProfile?.userCreditScoreDetails?.identifierData
                viewModel.saveUserDataToCache()
                validateCreditScoreForm()
            }
        )

        binding.creditScoreForm.etFirstName.addTextChangedListener(regexFirstNameTextWatcher)
        binding.creditScoreForm.etLastName.addTextChangedListener(regexLastNameTextWatcher)
        binding.creditScoreForm.etMobile.addTextChangedListener(regexMobileTextWatcher)

        binding.creditScoreForm.etFirstName.onFocusChangeListener = textFocusChangeListener
        binding.creditScoreForm.etLastName.onFocusChangeListener = textFocusChangeListener
        binding.creditScoreForm.etMobile.onFocusChangeListener = textFocusChangeListener

        // Focus goes to the first empty name field, so input starts where it is still needed. If
        // both names are filled, focus is not moved.
        if (TextUtils.isEmpty(viewModel.userProfileInput.userCreditScoreDetails.userFirstName)) {
            KtxUtils.setFocusOnInput(context, binding.creditScoreForm.etFirstName)
        } else if (TextUtils.isEmpty(viewModel.userProfileInput.userCreditScoreDetails.userLastName)) {
            KtxUtils.setFocusOnInput(context, binding.creditScoreForm.etLastName)
        }        
    }

    /**
     * Submit is enabled only when both names are non-empty and match the name regex, and the
     * mobile number is exactly 10 characters and matches the mobile regex. The regexes are rebuilt
     * on every call.
     */
    private fun validateCreditScoreForm() {
        Logger.d(TAG_FRAGMENT_TRANSACTION, "validateCreditScoreForm() viewModel.userProfileInput.userDetails :  " + viewModel.userProfileInput.userCreditScoreDetails)

        val regexForName = Regex(KtxUtils.regexForCreditUserName)
        val regexForMobile = Regex(KtxUtils.regexForMobile)

        val isMobileValid = (viewModel.userProfileInput.userCreditScoreDetails.identifierData.isNotEmpty() &&
            viewModel.userProfileInput.userCreditScoreDetails.identifierData.length == 10 &&
                regexForMobile.matches(viewModel.userProfileInput.userCreditScoreDetails.identifierData))

        if(viewModel.userProfileInput.userCreditScoreDetails.userFirstName.isNotEmpty() &&
            regexForName.matches(viewModel.userProfileInput.userCreditScoreDetails.userFirstName) &&
            viewModel.userProfileInput.userCreditScoreDetails.userLastName.isNotEmpty() && regexForName.matches(viewModel.userProfileInput.userCreditScoreDetails.userLastName) && isMobileValid) {
            enableCta()
        } else {
            disableCta()
        }
    }

    //---------------------------------------
    //------EMPLOYMENT FORM-----------
    //---------------------------------------
    private fun prefillDataEmploymentForm() {
        // Uses the same cache-first prefill as the credit score form, then validates, so a
        // complete cached or fetched entry enables submit at once.
        val cacheData = viewModel.getUserDataFromCache()
        Logger.d(TAG_FRAGMENT_TRANSACTION, "prefillDataEmploymentForm() cacheData.isNullEmploymentFormDetails() : " + cacheData.isNullEmploymentFormDetails() +" cacheData : "+ cacheData)
        if(cacheData.isNullEmploymentFormDetails()) {
            sharedViewModel.fetchCardResponseLv.value?.data?.creditUserProfile?.userEmploymentDetails?.let {
                prefillDataEmploymentForm(it)
            }
        } else {
            prefillDataEmploymentForm(cacheData.userEmploymentDetails)
        }
        validateEmploymentForm()
    }

    /**
     * The employment type is only stored here. The adapter built afterwards preselects it from the
     * view model.
     */
    private fun prefillDataEmploymentForm(userEmploymentDetails: CreditUserProfile.EmploymentDetails) {
        viewModel.userProfileInput.userEmploymentDetails.employmentType = userEmploymentDetails.employmentType
        viewModel.userProfileInput.userEmploymentDetails.monthlyIncome = userEmploymentDetails.monthlyIncome

        binding.creditEmployment.etSalary.setText(userEmploymentDetails.monthlyIncome)
        this@CreditCardFormFragment.checkAndShowSalaryInfo()
    }

    /**
     * Selecting an item stores its value, reports it, caches the draft and revalidates. Without a
     * fetched employment type list, no adapter is set and no type can be picked here.
     */
    private fun setEmploymentTypeAdapter() {
        sharedViewModel.fetchCardResponseLv.value?.data?.formDetails?.employmentTypeList?.let { employmentList ->
            val adapter =
                CreditDataSelectionAdapter(employmentList, object : CreditDataSelectionAdapter.ItemSelectionCallback {
                    override fun itemSelected(selectorItem: FormSelecterItem, position: Int) {
                        viewModel.userProfileInput.userEmploymentDetails.employmentType = selectorItem.value
                        sharedViewModel.fireCCEmploymentDetailsAdded(key = EventKeys.CC_EMP_TYPE, viewModel.userProfileInput.userEmploymentDetails.employmentType ?: "")
                        viewModel.saveUserDataToCache()
                        validateEmploymentForm()
                    }
                }, preselectItemValue = viewModel.userProfileInput.userEmploymentDetails.employmentType)
            binding.creditEmployment.rvEmployment.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.creditEmployment.rvEmployment.adapter = adapter
        }
    }

    /**
     * Salary edits also refresh the minimum salary hint before the draft is cached and the form
     * revalidated.
     */
    private fun setListenerForEmploymentForm() {
        val regexEmpSalaryTextWatcher = RegexTextWatcher(
            regex = Regex(KtxUtils.regexForSalary),
            maxLength = 10,
            editText = binding.creditEmployment.etSalary,
            errorTextView = binding.creditEmployment.tvErrorSalary,
            errorMessage = getString(R.string.salary_error),
            onTextChanged = { text, isValid ->
                viewModel.userProfileInput.userEmploymentDetails.monthlyIncome = text.trim()
                this@CreditCardFormFragment.checkAndShowSalaryInfo()
                viewModel.saveUserDataToCache()
                validateEmploymentForm()
            }
        )

        binding.creditEmployment.etSalary.addTextChangedListener(regexEmpSalaryTextWatcher)
        binding.creditEmployment.etSalary.onFocusChangeListener = textFocusChangeListener
    }

    /**
     * A null income is matched as an empty string. Submit is enabled only when an employment type
     * is set and the income matches the salary regex.
     */
    private fun validateEmploymentForm() {
        val isEmpSelected = !TextUtils.isEmpty(viewModel.userProfileInput.userEmploymentDetails.employmentType)
        val regexForSalary = Regex(KtxUtils.regexForSalary)
        val isSalaryValid = regexForSalary.matches(viewModel.userProfileInput.userEmploymentDetails.monthlyIncome ?: "")
        if(isEmpSelected && isSalaryValid) {
            enableCta()
        } else {
            disableCta()
        }
    }

    /**
     * Shows a hint when the entered income is below the fetched minimum salary. Nothing happens
     * when the income is empty or no minimum was fetched, so the hint keeps its previous state.
     * Example with a minimum of 30000: an income of 25000 shows the hint with 30000 formatted into
     * it, and 45000 hides it. Text that toInt cannot parse is caught and logged, and the hint
     * stays unchanged.
     */
    private fun checkAndShowSalaryInfo() {
        if (!TextUtils.isEmpty(viewModel.userProfileInput.userEmploymentDetails.monthlyIncome)) {
            try {
                sharedViewModel.fetchCardResponseLv.value?.data?.formDetails?.minSalary?.let { minSalaryValue ->
                    val minSalary = minSalaryValue.toInt()
                    val incomeValue = (viewModel.userProfileInput.userEmploymentDetails.monthlyIncome ?: "0").toInt()
                    Logger.d(TAG_FRAGMENT_TRANSACTION, "incomeValue : " + incomeValue + "  minSalary : " + minSalary )
                    if (incomeValue < minSalary) {
                        binding.creditEmployment.tvInfoSalary.text = String.format(getString(R.string.salary_limit_may_impact_your_eligibility), minSalary)
                        binding.creditEmployment.tvInfoSalary.visible()
                    } else {
                        binding.creditEmployment.tvInfoSalary.gone()
                    }
                }
            } catch (ex: NumberFormatException) {
                Logger.d(TAG_FRAGMENT_TRANSACTION, "checkAndShowSalaryInfo() NumberFormatException : " + ex.message + "  monthlyIncome : " + viewModel.userProfileInput.userEmploymentDetails.monthlyIncome )
            }
        }
    }

    //---------------------------------------
    //------PROFILE FORM-----------
    //---------------------------------------
    private fun prefillDataProfileForm() {
        // Uses cache-first prefill like the other forms. The PAN row is hidden every time,
        // whatever the data.
        val cacheData = viewModel.getUserDataFromCache()
        Logger.d(TAG_FRAGMENT_TRANSACTION, "prefillDataProfileForm() cacheData.isNullProfileFormDetails() : " + cacheData.isNullProfileFormDetails() +" cacheData : "+ cacheData)
        if(cacheData.isNullProfileFormDetails()) {
            sharedViewModel.fetchCardResponseLv.value?.data?.creditUserProfile?.userProfileDetails?.let {
                prefillDataProfileForm(it)
            }
        } else {
            prefillDataProfileForm(cacheData.userProfileDetails)
        }
        binding.profileForm.clPan.visibility = View.GONE
        validateProfileForm()
    }

    private fun prefillDataProfileForm(userProfileDetails: CreditUserProfile.ProfileDetails) {
        viewModel.userProfileInput.userProfileDetails.gender = userProfileDetails.gender
        viewModel.userProfileInput.userProfileDetails.dob = userProfileDetails.dob
        viewModel.userProfileInput.userProfileDetails.pinCode = userProfileDetails.pinCode
        viewModel.userProfileInput.userProfileDetails.panNumber = userProfileDetails.panNumber

        // The dob text is set only when a dob exists; otherwise the field keeps its previous text.
        userProfileDetails.dob?.let {
            val cal = getCalenderForTimeStamp(it)
            binding.profileForm.tvDob.text = KtxUtils.formatDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), BralaTroConstants.DD_MM_yyyy)
        }

        binding.profileForm.etPincode.setText(userProfileDetails.pinCode ?: "")
    }

    /**
     * Picking a gender stores it, reports it, caches the draft and revalidates. Without a fetched
     * gender list, no adapter is set.
     */
    private fun setGenderAdapter() {
        sharedViewModel.fetchCardResponseLv.value?.data?.formDetails?.genderList?.let { genderList ->
            val adapter = CreditDataSelectionAdapter(genderList, object : CreditDataSelectionAdapter.ItemSelectionCallback {
                override fun itemSelected(selectorItem: FormSelecterItem, position: Int) {
                    viewModel.userProfileInput.userProfileDetails.gender = selectorItem.value
                    viewModel.userProfileInput.userProfileDetails.gender?.let {
                        sharedViewModel.fireCCPersonalDetailsAdded(key = EventKeys.CC_GENDER, it)
                    }
                    viewModel.saveUserDataToCache()
                    validateProfileForm()
                }
            }, preselectItemValue = viewModel.userProfileInput.userProfileDetails.gender)
            binding.profileForm.rvGender.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.profileForm.rvGender.adapter = adapter
        }
    }

    private fun setListenerForProfileForm() {
        val regexPincodeTextWatcher = RegexTextWatcher(
            regex = Regex(KtxUtils.regexForPinCode),
            maxLength = 6,
            editText = binding.profileForm.etPincode,
            errorTextView = binding.profileForm.tvErrorPincode,
            errorMessage = getString(R.string.enter_valid_pincode),
            onTextChanged = { text, isValid ->
                viewModel.userProfileInput.userProfileDetails.pinCode = text.trim()
                viewModel.saveUserDataToCache()
                validateProfileForm()
            }
        )

        binding.profileForm.etPincode.addTextChangedListener(regexPincodeTextWatcher)
        binding.profileForm.etPincode.onFocusChangeListener = textFocusChangeListener

        // The touch listener consumes every event, so touches on the dob field never reach its
        // default handling. The picker opens on ACTION_UP, once per tap.
        binding.profileForm.tvDob.setOnTouchListener { v, event ->
            if (event != null) {
                if (event.action == MotionEvent.ACTION_UP) {
                    openDatePickerForDob()
                }
            }
            return@setOnTouchListener true
        }
    }

    /**
     * Submit is enabled only when a gender is set, the dob passes isValidDob, and the pin code is
     * six characters and matches the pin code regex.
     */
    private fun validateProfileForm() {
        val isGenderSelected = !TextUtils.isEmpty(viewModel.userProfileInput.userProfileDetails.gender)
        val isPincodeValid = !viewModel.userProfileInput.userProfileDetails.pinCode.isNullOrEmpty() &&
                viewModel.userProfileInput.userProfileDetails.pinCode?.length == 6 &&
                Regex(KtxUtils.regexForPinCode).matches(viewModel.userProfileInput.userProfileDetails.pinCode ?: "")
        if(isGenderSelected && isValidDob(viewModel.userProfileInput.userProfileDetails.dob) && isPincodeValid) {
            enableCta()
        } else {
            disableCta()
        }
    }

    /**
     * The empty setText reaches any attached OTP watcher, which disables submit and clears the
     * previous verify result.
     */
    private fun clearOTPView() {
        binding.creditOtp.etOtp.setText("")
        binding.creditOtp.etOtp.requestFocus()
    }

    private fun setListenersOtpView() {
        binding.creditOtp.etOtp.addTextChangedListener(
            GenericTextWatcher(
                binding.creditOtp.etOtp
            )
        )

        binding.creditOtp.resendTv.setOnClickListener {
            handleResendOtpClick()
        }
    }

    /**
     * Resetting the verify LiveData to null first means the OTP watcher no longer sees an earlier
     * ApiError. The countdown shown after the resend comes from startResendCount. The resend
     * observer calls it on success, and it replaces the timer built here.
     */
    private fun handleResendOtpClick() {
        stopResendTimer()
        viewModel.updateVerifyOtpLiveData(null)
        hideOtpError()
        clearOTPView()
        otpResendTimeCounter = 31
        myCountDownTimer = OTPCountDownTimer(otpResendTimeCounter * 1000L, 1000L)
        viewModel.resendOtpForCreditReport()
    }

    private fun hideOtpError() {
        binding.creditOtp.otpErrorTv.text = ""
        binding.creditOtp.otpErrorTv.visibility = View.INVISIBLE
    }

    /**
     * Watches the OTP field. Any edit hides the error and disables submit. At six trimmed
     * characters, the keyboard is hidden and submit is enabled. Unless the last verify attempt
     * ended in ApiError, the submit click is also performed at once, so a full OTP is verified
     * without a tap. Fewer than six characters clear the stored verify result and the error.
     */
    inner class GenericTextWatcher(private val view: View) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // no action required
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // no action required
        }

        override fun afterTextChanged(text: Editable) {
            binding.creditOtp.otpErrorTv.visibility = View.INVISIBLE
            disableCta()
            if (text.toString().trim().length == 6) {
                KeyboardUtils.hideKeyboard(requireActivity(), view)
                if (viewModel.verifyOtpLiveData.value is Resource.ApiError) {
                    enableCta()
                } else {
                    enableCta()
                    binding.tvSubmit.performClick()
                }
            } else {
                viewModel.updateVerifyOtpLiveData(null)
                hideOtpError()
            }
        }
    }

    /**
     * Cancels any running countdown and starts a fresh 11-second one with one-second ticks. It is
     * called when the OTP form appears and after a successful resend.
     */
    private fun startResendCount() {
        stopResendTimer()
        otpResendTimeCounter = 11
        myCountDownTimer = OTPCountDownTimer(otpResendTimeCounter * 1000L, 1000L)
        myCountDownTimer?.start()
    }

    private fun stopResendTimer() {
        myCountDownTimer?.cancel()
    }

    /**
     * onTick and onFinish call this class's own startResendTimer and stopResendTimer. These shadow
     * the fragment's stopResendTimer, so finishing restores the resend label instead of cancelling
     * a timer.
     */
    inner class OTPCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Example: starting at 11, the first tick lowers the counter to 10, and the label shows
         * the resend text, 10 and the plural seconds word. At 1 or 0 the singular word is used.
         */
        override fun onTick(millisUntilFinished: Long) {
            otpResendTimeCounter -= 1
            startResendTimer()
        }

        override fun onFinish() {
            otpResendTimeCounter = 31
            stopResendTimer()
        }

        /**
         * The resend link is made unclickable while the countdown label is shown.
         */
        private fun startResendTimer() {
            var buttonText =
                this@CreditCardFormFragment.getString(R.string.app_resend_text)+ " " + otpResendTimeCounter + " "

            buttonText += if (otpResendTimeCounter == 1 || otpResendTimeCounter == 0)
                this@CreditCardFormFragment.getString(R.string.sec)
            else this@CreditCardFormFragment.getString(R.string.secs)

            binding.creditOtp.resendTv.setUnderlineText(buttonText)
            binding.creditOtp.resendTv.isClickable = false
        }

        /**
         * Puts back the resend OTP label and makes the link clickable again.
         */
        private fun stopResendTimer() {
            binding.creditOtp.resendTv.setUnderlineText(this@CreditCardFormFragment.getString(R.string.resend_otp))
            binding.creditOtp.resendTv.isClickable = true
        }
    }
}
