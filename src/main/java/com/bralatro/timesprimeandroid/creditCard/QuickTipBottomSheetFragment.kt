/*
 * Shows a bottom-sheet dialog in the credit card flow with a quick tip, an optional consent
 * checkbox and a submit button, all filled from card data held in an activity-scoped shared view
 * model. Arguments are read in onCreate. After the view is created, the fragment observes the
 * update result, builds the UI and fires a viewed event. Submitting asks the view model to update
 * the user with a QUICK_TIP form, and the observer toggles a loader. On success the observer
 * pushes header CTA data, records consent and publishes a CreditActionDataModel for the flow to
 * act on.
 */
package com.bralatro.timesprimeandroid.creditCard

import android.app.Dialog
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.data.resource.Resource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardFlowSharedViewModel
import com.bralatro.timesprimeandroid.creditReport.CreditReportClickableSpan
import com.bralatro.timesprimeandroid.creditReport.CustomClickableSpanType
import com.bralatro.timesprimeandroid.databinding.FragmentQuickTipBottomSheetBinding
import com.bralatro.timesprimeandroid.models.creditCard.CreditActionDataModel
import com.bralatro.timesprimeandroid.models.creditCard.CreditFormType
import com.bralatro.timesprimeandroid.models.creditCard.UpdateCreditUserResponse
import com.bralatro.timesprimeandroid.utils.hide
import com.bralatro.timesprimeandroid.utils.loadAnimationFromFileName
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.loadUrlForTheme
import com.bralatro.timesprimeandroid.utils.showCustomToast
import com.bralatro.timesprimeandroid.utils.visible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class QuickTipBottomSheetFragment : Hilt_QuickTipBottomSheetFragment() {

    /**
     * Assigned in onCreateView, so every helper that touches views must run after that point or it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentQuickTipBottomSheetBinding
    /**
     * Read from arguments in onCreate with a default of true; it drives both the dialog's
     * isCancelable flag and what the back button does.
     */
    private var isCancelableAllowed = true
    /**
     * Read from the "SELECTED_CARD_ID" argument, which newInstance never writes, so it is non-null
     * only if the caller put it in the bundle it passed in.
     */
    private var selectedCardId: String? = null


    /**
     * Scoped to the activity, so the fetched card response, the consent timer and the action live
     * data are shared with the rest of the flow and outlive this sheet.
     */
    private val sharedViewModel: CreditCardFlowSharedViewModel by activityViewModels()
    /**
     * Defaults to empty; handleCTAAction remaps EventConstant.AUTO_SOURCE_ORIGIN to
     * EventConstant.CC_LANDING_PAGE before publishing it.
     */
    private var sourceOrigin: String = ""


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogStyle) {
            override fun onBackPressed() {
                logging.Logger.debug(
                    "FragmentContainerBottomSheet",
                    "BottomSheetDialog  : onBackPressed() isCancelableAllowed : $isCancelableAllowed"
                )
                // When the sheet is not cancelable, back is forwarded to the activity instead of
                // closing the sheet, so the host decides what happens.
                if (!isCancelableAllowed) {
                    activity?.onBackPressed()
                } else {
                    dismiss()
                }
            }
        }.apply {
            // Opens fully expanded instead of in the collapsed peek state.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and not attached to the container; the
        // dialog hosts the returned root.
        binding = FragmentQuickTipBottomSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the consent error timer started by handleConsentError, whose callback hides a view
        // through binding.
        sharedViewModel.clearConsentTimer()
    }

    private fun setBGImage() {

        binding.ivBgGlow.loadUrlForTheme(Images.HOME_PAGE_BG_THEME_BASED.toString())
    }

    private fun initLoaderUI() {

        binding.layoutLoader.ivBgGlow.loadUrlForTheme(Images.HOME_PAGE_BG_THEME_BASED.toString())

        context?.let {

            binding.layoutLoader.clLoaderContainer.background = ContextCompat.getDrawable(
                it,
                R.drawable.rounded_top_bottom_sheet_bg
            )
        }

        // Resolves the sheet background colour from the current theme; with reference resolution
        // on, typedValue.data holds the colour int, which then tints the rounded drawable.
        val typedValue = TypedValue()
        val theme: Resources.Theme = binding.root.context.theme
        theme.resolveAttribute(R.attr.tp_bg_color_bottom_sheet, typedValue, true)
        val colorAttr: Int = typedValue.data

        binding.layoutLoader.clLoaderContainer.backgroundTintList =
            ColorStateList.valueOf(colorAttr)
        binding.layoutLoader.lottieLoader.loadAnimationFromFileName(
            "creditcardloading.json"
        )

        // Starts blank; showLoadingOpaque replaces it only when given a message.
        binding.layoutLoader.tvLoaderMessage.text = ""

    }

    /**
     * Only the colours change here and the button stays clickable; handleSubmitClick checks
     * consent itself.
     */
    private fun disableCta() {

        context?.let {
            binding.tvSubmit.backgroundTintList =
                ContextCompat.getColorStateList(it, R.color.tp_cta_bg_color_2)
        }

        binding.tvSubmit.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.tp_cta_text_color_2
            )
        )

    }

    private fun enableCta() {

        context?.let {
            binding.tvSubmit.backgroundTintList =
                ContextCompat.getColorStateList(it, R.color.tp_cta_bg_color_1)
        }

        binding.tvSubmit.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.tp_cta_text_color_1
            )
        )

    }

    private fun setUpUI() {

        setBGImage()

        initLoaderUI()

        disableCta()



        // Reads the current value once. If the card data has not loaded yet, nothing below runs,
        // so the CTA stays disabled and gets no click listener.
        val responseData =
            sharedViewModel.fetchCardResponseLv.value?.data

        responseData?.let { it ->


            it.formDetails?.let { formDetails ->


                if (!formDetails.consent && !TextUtils.isEmpty(formDetails.consentMessage)) {
                    binding.cbTnc.visibility = View.VISIBLE
                    binding.tvConsentMessage.visibility = View.VISIBLE

                    setConsentAgreementText(
                        formDetails.consentMessage ?: "", formDetails.consentUrl ?: ""
                    )

                    // Checking the box hides any consent error and stops its timer before enabling
                    // the CTA; unchecking only greys the CTA.
                    binding.cbTnc.setOnCheckedChangeListener { _, isChecked ->

                        if (isChecked) {

                            binding.layoutConsentError.clConsentError.hide()

                            sharedViewModel.clearConsentTimer()
                            enableCta()
                        } else {
                            disableCta()
                        }
                    }


                    binding.tvConsentMessage.setOnClickListener {
                        binding.tvConsentMessage.toggle()
                    }

                } else {
                    enableCta()
                    binding.cbTnc.visibility = View.GONE
                    binding.tvConsentMessage.visibility = View.GONE
                }


                // Without quickTipDetails, the title, subtitle and image keep their layout
                // defaults and the submit button has no listener.
                formDetails.quickTipDetails?.let { quickTipDetails ->

                    binding.tvTitle.text = quickTipDetails.header ?: ""
                    binding.tvSubtitle.text = quickTipDetails.helpText ?: ""

                    binding.imgTop.loadUrl(quickTipDetails.image ?: "")

                    binding.tvSubmit.text = quickTipDetails.ctaDetails?.label
                    binding.tvSubmit.setOnClickListener {
                        handleSubmitClick()
                    }


                }

            }

        }


    }

    /**
     * Recomputes the consent condition from the current data, using the same test as setUpUI, and
     * passes it to the request builder so the request reflects whether consent was asked.
     */
    private fun handleSubmitClick() {

        val responseData =
            sharedViewModel.fetchCardResponseLv.value?.data

        val isConsentRequired = responseData?.formDetails?.consent == false &&
                !TextUtils.isEmpty(responseData.formDetails?.consentMessage)

        if (isConsentRequired) {

            if (binding.cbTnc.isChecked) {

                sharedViewModel.updateCreditUser(
                    sharedViewModel.getQuickTipFormUpdateRequest(isConsentRequired),
                    formType = CreditFormType.QUICK_TIP
                )

            } else {
                // An unchecked box sends no request; the inline error is shown instead.
                handleConsentError()
            }

        } else {

            sharedViewModel.updateCreditUser(
                sharedViewModel.getQuickTipFormUpdateRequest(isConsentRequired),
                formType = CreditFormType.QUICK_TIP
            )

        }


    }


    /**
     * Returns early while the error is already visible, so repeated taps do not start a second
     * timer.
     */
    private fun handleConsentError() {

        if (binding.layoutConsentError.clConsentError.isVisible) {
            return
        }

        binding.layoutConsentError.clConsentError.visible()

        sharedViewModel.startConsentErrorTimer {
            binding.layoutConsentError.clConsentError.hide()
        }
    }

    /**
     * The observer is bound to the view lifecycle, but the live data lives in the activity-scoped
     * view model. LiveData hands its latest value to a new active observer, so a result left from
     * an earlier update reaches this sheet when its view starts.
     */
    private fun setObservers() {


        sharedViewModel.updateCreditUserResponseLv.observe(viewLifecycleOwner) {
            logging.Logger.debug(
                "QuickTipBottomSheetFragment",
                "updateCreditUserResponseLv.observe() updateResponse : $it"
            )
            when (it) {
                is Resource.ApiError -> {
                    hideLoadingOpaque()
                    // Falls back to a fixed message when the API error has no body message.
                    val errorMsg =
                        it.errorResponse?.errorMessage ?: "Oops! Something went wrong"
                    handleUpdateCreditUserFailure(errorMsg)
                }

                is Resource.ErrorMessage -> {
                    hideLoadingOpaque()
                    handleUpdateCreditUserFailure(it.errorString.toString())
                }

                is Resource.Loading -> {
                    showLoadingOpaque()
                }

                is Resource.Success -> {
                    hideLoadingOpaque()
                    val updateCreditUserResponse =
                        it.data?.first ?: return@observe
                    handleUpdateResponse(updateCreditUserResponse)
                }
            }


        }

    }

    private fun handleUpdateCreditUserFailure(errorMsg: String) {
        activity?.showCustomToast(errorMsg, isSuccess = false)
    }

    /**
     * Order matters here: header CTA data is updated first, then consent is recorded, then the CTA
     * action is published for the flow to react to.
     */
    private fun handleUpdateResponse(updateCreditUserResponse: UpdateCreditUserResponse) {
        logging.Logger.debug(
            "QuickTipBottomSheetFragment",
            "handleUpdateResponse() updateCreditUserResponse : $updateCreditUserResponse"
        )

        updateCreditUserResponse.landingPageFormCta?.let {
            sharedViewModel.updateHeaderCtaData(it)
        }

        val responseData =
            sharedViewModel.fetchCardResponseLv.value?.data

        // Marks consent as given only when the form had asked for it; a null formDetails skips
        // this.
        if (responseData?.formDetails?.consent == false) {
            sharedViewModel.updateConsentOnUpdateSuccess(true)
        }
        handleCTAAction()
    }

    /**
     * Publishes the quick tip's CTA, the view model's current request action, the selected card id
     * and the event source as one CreditActionDataModel; it does nothing if ctaDetails is absent.
     */
    private fun handleCTAAction() {

        val responseData =
            sharedViewModel.fetchCardResponseLv.value?.data

        responseData?.formDetails?.let { responseFormDetail ->
            responseFormDetail.quickTipDetails?.let { quickTipDetails ->

                quickTipDetails.ctaDetails?.let {
                    logging.Logger.debug(
                        "QuickTipBottomSheetFragment",
                        "handleUpdateResponse() quickTipDetails?.ctaDetails : $it"
                    )

                    val cardId = selectedCardId
                    val flowOrigin =
                        sharedViewModel.updateCreditUserRequestAction
                    // For example, an origin equal to AUTO_SOURCE_ORIGIN is reported as
                    // CC_LANDING_PAGE, while any other value, including "", passes through
                    // unchanged.
                    val originSource = if (sourceOrigin == EventConstant.AUTO_SOURCE_ORIGIN) {
                        EventConstant.CC_LANDING_PAGE

                    } else {
                        sourceOrigin
                    }


                    sharedViewModel.updateCreditActionTypeLiveData(
                        CreditActionDataModel(
                            ctaDetails = it,
                            updateCreditUserRequestAction = flowOrigin,
                            cardId = cardId,
                            sourceOriginEvent = originSource
                        )
                    )
                }

            }
        }


    }

    /**
     * The description is split on "#". For example, "Read the #terms# now" yields ["Read the ",
     * "terms", " now"], and only the middle piece becomes a clickable span carrying the consent
     * string.
     */
    private fun setConsentAgreementText(
        consentDescription: String,
        consent: String,
    ) {

        val ss = SpannableString(
            HtmlCompat.fromHtml(
                consentDescription, HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )
        logging.Logger.debug("QuickTipBottomSheetFragment", "setConsentAgreementText() ss >>>  $ss     ")

        val consentMessageList = consentDescription.split("#")
        logging.Logger.debug(
            "QuickTipBottomSheetFragment",
            "setConsentAgreementText() consentMessageList.size >>>  ${consentMessageList.size}     "
        )

        // With fewer than three pieces, the whole description is shown as HTML, with any "#" left
        // in. With more than three pieces, only the first three are used and the rest are dropped.
        if (consentMessageList.size < 3) {
            binding.tvConsentMessage.text = ss
        } else {
            logging.Logger.debug(
                "QuickTipBottomSheetFragment",
                " setConsentAgreementText() consentMessageList[0]   " + consentMessageList[0]
                        + "  \n 1   " + consentMessageList[1]
                        + " \n  2  " + consentMessageList[2] + " \n"
            )

            val spannableConsent = SpannableString(
                HtmlCompat.fromHtml(
                    consentMessageList[1],
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )

            )

            // The span covers the whole middle piece, from 0 to its length, and is exclusive at
            // both ends, so text inserted next to it does not inherit the link.
            spannableConsent.setSpan(
                CreditReportClickableSpan(
                    requireContext(),
                    CustomClickableSpanType.CREDIT_REPORT_CLICKABLE_CONSENT,
                    consent
                ), 0, spannableConsent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.tvConsentMessage.text =
                TextUtils.concat(
                    HtmlCompat.fromHtml(consentMessageList[0], HtmlCompat.FROM_HTML_MODE_LEGACY),
                    spannableConsent,
                    HtmlCompat.fromHtml(consentMessageList[2], HtmlCompat.FROM_HTML_MODE_LEGACY)
                )
        }
        //  setting link click listener
        try {
            // A LinkMovementMethod is needed for the ClickableSpan to receive taps. If setting it
            // throws IndexOutOfBoundsException, the text falls back to the plain parsed HTML.
            binding.tvConsentMessage.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: IndexOutOfBoundsException) {
            logging.Logger.debug("QuickTipBottomSheetFragment", "setConsentAgreementText() Exception ee $e")
            binding.tvConsentMessage.text = ss
        }

        // The link colour comes from the activity's theme attribute, so it follows the current
        // theme.
        val typedValue = TypedValue()
        val theme: Resources.Theme = requireActivity().theme
        theme.resolveAttribute(R.attr.tp_title_color_1, typedValue, true)
        val colorAttr = typedValue.data

        binding.tvConsentMessage.setLinkTextColor(colorAttr)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntentData()
    }

    /**
     * Runs in onCreate, before onViewCreated reads these fields. Missing arguments keep the field
     * defaults: true, null and "".
     */
    private fun getIntentData() {
        arguments?.apply {
            isCancelableAllowed = getBoolean(IS_CANCELABLE_KEY, true)
            selectedCardId = getString("SELECTED_CARD_ID", null)
            sourceOrigin = getString("SOURCE_ORIGIN_FOR_EVENT", "")
        }
    }

    private fun hideLoadingOpaque() {
        binding.loading.visibility = View.GONE
    }

    /**
     * No caller here passes loaderMessage, so the message stays blank as set in initLoaderUI.
     */
    private fun showLoadingOpaque(loaderMessage: String? = null) {
        binding.loading.visibility = View.VISIBLE
        binding.layoutLoader.lottieLoader.playAnimation()
        loaderMessage?.let { message ->
            binding.layoutLoader.tvLoaderMessage.text = message
        }
    }

    companion object {
        const val TAG_FRAGMENT_TRANSACTION = "QuickTipBottomSheetFragment"
        private const val IS_CANCELABLE_KEY = "isCancelableBottomSheet"

        /**
         * Writes the cancelable flag and source origin into the given bundle (the caller's object,
         * not a copy) and uses that bundle as the fragment's arguments.
         */
        fun newInstance(
            bundle: Bundle = Bundle(),
            isCancelableAllowed: Boolean = true,
            sourceOriginEvent: String

        ): QuickTipBottomSheetFragment {
            return QuickTipBottomSheetFragment().apply {
                bundle.putBoolean(IS_CANCELABLE_KEY, isCancelableAllowed)
                bundle.putString("SOURCE_ORIGIN_FOR_EVENT", sourceOriginEvent)
                arguments = bundle
            }
        }
    }


    /**
     * isCancelable must be set from the argument, which onCreate has already read. Observers are
     * registered before setUpUI so that a submit result is caught.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = isCancelableAllowed
        setObservers()
        setUpUI()

        sharedViewModel.fireCCRecommendationPopUpViewedEvent(
            sourceOrigin = sourceOrigin
        )
    }


}
