/*
 * Shows one credit card's details screen and drives its apply or eligibility button, including a
 * consent checkbox when consent is still missing. The card id and entry point come from the
 * fragment arguments and are used to start a fetch on a fragment-scoped view model; the loaded
 * detail response then fills the toolbar, image, suggestion box, fees, benefit lists and bottom
 * button. An activity-scoped shared view model supplies the earlier card-list response, which
 * holds formDetails, and receives the chosen actions, loader requests and analytics events.
 * Tapping the button either sends a consent update and waits for its result on a one-shot
 * observer, or directly hands a CTA to the shared view model.
 */
package com.bralatro.timesprimeandroid.creditCard

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.analytics.EventPropertyKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.creditCard.adapters.CreditCardBenefitsAdapter
import com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardDetailsViewModel
import com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardFlowSharedViewModel
import com.bralatro.timesprimeandroid.creditReport.CreditReportClickableSpan
import com.bralatro.timesprimeandroid.creditReport.CustomClickableSpanType
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.GemsModel
import com.bralatro.timesprimeandroid.databinding.FragmentCreditCardDetailsBinding
import com.bralatro.timesprimeandroid.models.creditCard.ApplyCreditCardResponse
import com.bralatro.timesprimeandroid.models.creditCard.CreditActionDataModel
import com.bralatro.timesprimeandroid.models.creditCard.CreditCardActionType
import com.bralatro.timesprimeandroid.models.creditCard.CreditFormType
import com.bralatro.timesprimeandroid.models.creditCard.CreditSuggestion
import com.bralatro.timesprimeandroid.models.creditCard.FetchCardDetailResponse
import com.bralatro.timesprimeandroid.models.creditCard.FetchCardsResponse
import com.bralatro.timesprimeandroid.models.creditCard.LoaderDataModel
import com.bralatro.timesprimeandroid.models.creditCard.UpdateCreditUserResponse
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.gone
import com.bralatro.timesprimeandroid.utils.hide
import com.bralatro.timesprimeandroid.utils.loadFullUrl
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.loadUrlForTheme
import com.bralatro.timesprimeandroid.utils.showCustomToast
import com.bralatro.timesprimeandroid.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import app.data.resource.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

@AndroidEntryPoint
class CreditCardDetailsFragment : Hilt_CreditCardDetailsFragment(), AppBarLayout.OnOffsetChangedListener {

    /**
     * Scoped to the activity, so its LiveData values (card list response, apply result, update
     * result) live longer than this fragment and are seen by other screens of the flow.
     */
    private val sharedViewModel: CreditCardFlowSharedViewModel by activityViewModels()

    /**
     * Scoped to this fragment; holds selectedCardId and the cardDetails LiveData that setupUi
     * renders from.
     */
    private val viewModel: CreditCardDetailsViewModel by viewModels()

    /**
     * Kept as a field so the see more / see less click can change its limit after setup.
     */
    private var moreBenefitsAdapter: CreditCardBenefitsAdapter? = null

    /**
     * Set in onCreateView; any use before that, or from code reached earlier in the lifecycle,
     * throws.
     */
    lateinit var binding: FragmentCreditCardDetailsBinding

    /**
     * Set in onAttach and used later to inflate the layout and build layout managers.
     */
    private lateinit var parentContext: Context

    /**
     * Stays NA unless the arguments carry an entry point; passed along with the card id on every
     * details fetch.
     */
    private var entryPoint: TpCreditCardFlowActivity.APIEntryPoint =
        TpCreditCardFlowActivity.APIEntryPoint.NA

    /**
     * Sent as the source of every action model built in handleCtaActions.
     */
    private val pageSourceName: String = EventConstant.CC_DETAILS_PAGE

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here, before any view exists, so selectedCardId is ready when
        // onViewCreated starts the fetch.
        getDataFromIntent()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates from the attached context rather than the supplied inflater.
        binding = FragmentCreditCardDetailsBinding.inflate(LayoutInflater.from(parentContext), container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The apply result lives in an activity-scoped LiveData, so without this reset a later
        // observer could receive the previous result again as soon as it subscribes.
        sharedViewModel.applyForCreditCardResponse.postValue(null)
        sharedViewModel.clearConsentTimer()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Fraction of the scroll range the app bar has moved up. Example: totalScrollRange 600 and
        // y -600 give 1.0, above 0.95, so the compact toolbar shows; y -300 gives 0.5 and hides
        // it.
        val offsetAlpha = -(appBarLayout.y / appBarLayout.totalScrollRange).toDouble()
        Logger.d(TAG, "onOffsetChanged totalScrollRange : ${appBarLayout.totalScrollRange} offsetAlpha : $offsetAlpha")
        if (offsetAlpha > 0.95) {
            // Checking the current visibility first means the view is only touched when the state
            // actually flips.
            if (binding.toolbar.visibility == View.GONE) {
                binding.toolbar.visible()
            }
        } else {
            if (binding.toolbar.visibility == View.VISIBLE) {
                binding.toolbar.gone()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBGImage()
        // Observers are attached before the fetch starts so the Loading, Success and error states
        // of that fetch all reach this screen.
        observeLiveData()
        fetchCardDetails()
        setClickListener()
        setScrollListener()
        // Runs last; it reads the shared card-list response already in memory and decides whether
        // the button starts out enabled or disabled.
        handleConsentView()
    }

    /**
     * Only colours change; the click listener stays active, and handleApplyCtaClick checks the
     * checkbox again on each tap.
     */
    private fun disableCta() {
        context?.let {
            binding.cardDetailCta.creditCardCtaText.backgroundTintList = ContextCompat.getColorStateList(it, R.color.tp_cta_bg_color_2)
        }
        binding.cardDetailCta.creditCardCtaText.setTextColor(ContextCompat.getColor(requireContext(), R.color.tp_cta_text_color_2))
    }

    private fun enableCta() {
        context?.let {
            binding.cardDetailCta.creditCardCtaText.backgroundTintList = ContextCompat.getColorStateList(it, R.color.tp_cta_bg_color_1)
        }
        binding.cardDetailCta.creditCardCtaText.setTextColor(ContextCompat.getColor(requireContext(), R.color.tp_cta_text_color_1))
    }

    fun fetchCardDetails() {
        // An empty id can come from missing arguments; the error is then shown without a retry
        // button, because retrying the same id could not help.
        if (viewModel.selectedCardId.isEmpty()) {
            showErrorView("Oops! Something went wrong", false)
        } else {
            viewModel.fetchCardDetails(viewModel.selectedCardId, entryPoint)
        }
    }

    private fun getDataFromIntent() {
        arguments?.let {
            // Key names must match those written in newInstance; a missing key gives an empty
            // string.
            viewModel.selectedCardId = it.getString("SELECTED_CARD_ID", "")
            val entryPointString = it.getString(ENTRY_POINT, "")
            entryPoint = TpCreditCardFlowActivity.APIEntryPoint.getAPIEntryPoint(entryPointString)
        }
    }

    fun handleApplyCtaClick() {
        // Nothing happens when the shared card-list response or its formDetails is not loaded.
        // Without consent, a ticked box sends a quick-tip update with consent true and continues
        // in setUpdateObserver; an unticked box only shows the consent error.
        sharedViewModel.fetchCardResponseLv.value?.data?.formDetails?.let {
            if (!it.consent) {
                if (binding.cbTnc.isChecked) {
                    setUpdateObserver()
                    val request = sharedViewModel.getQuickTipFormUpdateRequest(true)
                    sharedViewModel.updateCreditUser(request, CreditFormType.QUICK_TIP)
                } else {
                    handleConsentError()
                }
            } else {
                // With consent already given, no update is sent and the CTA is chosen straight
                // away.
                handleApplyCtaEligibilityCheck(it)
            }
        }
    }

    private fun handleApplyCtaEligibilityCheck(formDetails: FetchCardsResponse.FormDetails) {
        // Only acts once card details are loaded. A completed form uses this card's applyCta; an
        // incomplete form uses the card list's ctaDetails, which matches the label setupCta put on
        // the button.
        viewModel.cardDetails.value?.data?.let {
            if (formDetails.completed) {
                it.applyCta?.let { applyCta ->
                    handleCtaActions(applyCta)
                }
            } else {
                sharedViewModel.fetchCardResponseLv.value?.data?.cardView?.ctaDetails?.let { ctaDetails ->
                    handleCtaActions(ctaDetails)
                }
            }
        }
    }

    private fun handleConsentError() {
        // Returning early while the error is visible keeps a second timer from being started by
        // repeated taps.
        if (binding.layoutConsentError.clConsentError.isVisible) return
        binding.layoutConsentError.clConsentError.visible()
        // The timer callback hides the error again; ticking the checkbox hides it and clears the
        // timer sooner.
        sharedViewModel.startConsentErrorTimer {
            binding.layoutConsentError.clConsentError.hide()
        }
    }

    private fun handleConsentView() {
        sharedViewModel.fetchCardResponseLv.value?.data?.formDetails?.let {
            if (!it.consent) {
                // Null message or URL become empty strings before being split and linked.
                val consentMessage = it.consentMessage ?: ""
                val loginOrLinkedCardsConsentUrl = it.consentUrl ?: ""
                setConsentAgreementText(consentMessage, loginOrLinkedCardsConsentUrl)
                binding.vwConsent.visibility = View.VISIBLE
                // Ticking the box also clears any consent error and its timer; unticking only
                // greys the button.
                binding.cbTnc.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        binding.layoutConsentError.clConsentError.hide()
                        sharedViewModel.clearConsentTimer()
                        enableCta()
                    } else {
                        disableCta()
                    }
                }
                // The box starts unticked, so the button starts greyed until the user ticks it.
                disableCta()
                binding.tvConsentMessage.setOnClickListener {
                    binding.tvConsentMessage.toggle()
                }
            } else {
                // Consent already present: no checkbox block, button in its active colours.
                enableCta()
                binding.vwConsent.visibility = View.GONE
            }
        }
    }

    private fun handleCtaActions(
        cta: CtaDetails,
        showLongLoaderDataModel: LoaderDataModel? = null,
    ) {
        // Every action type starts with the CTA and this page as source; the cases below add card
        // data only for the three types that need it, and other types pass through with just those
        // two.
        val creditActionDataModel = CreditActionDataModel(cta, sourceOriginEvent = pageSourceName)
        when (cta.actionType) {
            CreditCardActionType.OPEN_CC_FORM.getType() -> {
                creditActionDataModel.apply {
                    // Opening the form is tagged so that, after the form update, the next step is
                    // applying for this card.
                    updateCreditUserRequestAction =
                        CreditCardActionType.APPLY_CARD
                    cardId = viewModel.selectedCardId
                }
            }

            CreditCardActionType.APPLY_CARD.getType() -> {
                creditActionDataModel.apply {
                    cardId = viewModel.selectedCardId
                }
            }

            CreditCardActionType.CREDIT_CARD_PAGE.getType() -> {
                creditActionDataModel.apply {
                    cardId = viewModel.selectedCardId
                    // The long loader is attached only when a caller supplies one, which
                    // onApplyCardSuccess does.
                    if (showLongLoaderDataModel != null) {
                        this.showLongLoaderDataModel = showLongLoaderDataModel
                    }
                }
            }

            else -> {}
        }
        // The shared view model receives the model; acting on it is left to its observers.
        sharedViewModel.updateCreditActionTypeLiveData(creditActionDataModel)
    }

    private fun handleUpdateResponse(updateCreditUserResponse: UpdateCreditUserResponse) {
        Logger.d(TAG, "handleUpdateResponse() updateCreditUserResponse : $updateCreditUserResponse")
        // A new header CTA from the update replaces the one held in the shared view model.
        updateCreditUserResponse.landingPageFormCta?.let {
            sharedViewModel.updateHeaderCtaData(it)
        }
        sharedViewModel.fetchCardResponseLv.value?.data?.formDetails?.let {
            // The consent flag is set only when it was still false, which is the case when the
            // update was sent from handleApplyCtaClick's checkbox branch.
            if (!it.consent) sharedViewModel.updateConsentOnUpdateSuccess(true)
        }
        // formDetails is read again here, after the consent update, before choosing the CTA.
        sharedViewModel.fetchCardResponseLv.value?.data?.formDetails?.let {
            handleApplyCtaEligibilityCheck(it)
        }
    }

    private fun hideErrorView() {
        binding.errorL.gone()
    }

    private fun hideLoading(loadingMessage: String? = null) {
        // Loader state is posted through the shared view model rather than drawn by this fragment.
        sharedViewModel.showHideLoader(LoaderDataModel(false, loadingMessage))
    }

    private fun observeLiveData() {
        viewModel.cardDetails.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Resource.Loading -> {
                    // The card-list response supplies the loading text for the details fetch;
                    // empty text is used when it has none.
                    val loaderMessage =
                        sharedViewModel.fetchCardResponseLv.value?.data?.cardDetailsLoaderMessage ?: ""
                    showLoading(loaderMessage)
                }

                is Resource.Success -> {
                    // A Success without data is treated as an error, with retry running the same
                    // fetch again.
                    response.data?.let {
                        setupUi(it)
                    } ?: showErrorView(
                        "Oops! Something went wrong",
                        retryAction = ::fetchCardDetails
                    )
                }

                is Resource.ApiError -> {
                    val errorMessage = response.errorResponse?.errorMessage ?: "Oops! Something went wrong"
                    showErrorView(errorMessage, retryAction = ::fetchCardDetails)
                }

                else -> {}
            }
        }

        sharedViewModel.applyForCreditCardResponse.observe(
            viewLifecycleOwner
        ) { response ->
            when (response) {
                is Resource.Loading -> {
                    // The loading text for applying comes from the loaded card details, not from
                    // the card list.
                    val loaderMessage =
                        viewModel.cardDetails.value?.data?.loaderMessage ?: ""
                    showLoading(loaderMessage)
                }

                is Resource.Success -> {
                    hideLoading()
                    response.data?.let {
                        onApplyCardSuccess(it)
                    } ?: showErrorView(
                        "Oops! Something went wrong",
                        retryAction = ::handleApplyCtaClick
                    )
                }

                is Resource.ApiError -> {
                    hideLoading()
                    val errorMessage = response.errorResponse?.errorMessage ?: "Oops! Something went wrong"
                    // Apply errors show a toast and leave the details on screen; toasts are
                    // skipped when the fragment has no activity.
                    activity?.let { showCustomToast(it, errorMessage, false) }
                }

                else -> {}
            }
        }
    }

    private fun onApplyCardSuccess(response: ApplyCreditCardResponse) {
        val selectedCardId = viewModel.selectedCardId
        val cardName = viewModel.cardDetails.value?.data?.title ?: ""
        // Fired for every successful apply response, before any CTA is handled.
        sharedViewModel.fireCCCardAppliedEvent(
            selectedCardId,
            cardName,
            PageTemplate.CREDIT_CARD_DETAILS
        )
        response.appCta?.let { cta ->
            val action = if (response.success == true) response.cta else null
            val showLongLoaderDataModel = LoaderDataModel(
                true,
                response.loaderMessage ?: "",
                action
            )
            // Shared state is set for the screen this CTA leads to: clicked card, entry point
            // reset to NA, and no finishing on the all-cards click.
            sharedViewModel.clickedCardId = viewModel.selectedCardId
            sharedViewModel.apiEntryPoint = TpCreditCardFlowActivity.APIEntryPoint.NA
            sharedViewModel.shouldFinishOnAllCardsClick = false
            handleCtaActions(cta, showLongLoaderDataModel)
        } ?: run {
            // Without an appCta, response.cta is handled only on success true; otherwise only the
            // back navigation below happens.
            if (response.success == true) {
                response.cta?.let { cta ->
                    handleCtaActions(cta)
                }
            }
        }
        // Runs in every case, after any CTA was handed off, so the details screen closes once an
        // apply result arrives.
        activity?.onBackPressed()
    }

    private fun removeUpdateObserver() {
        // Removes every observer tied to this view owner on that LiveData, not only the one added
        // in setUpdateObserver.
        sharedViewModel.updateCreditUserResponseLv.removeObservers(viewLifecycleOwner)
    }

    private fun setBGImage() {
        binding.ivBgGlow.loadUrlForTheme(Images.HOME_PAGE_BG_THEME_BASED.toString())
    }

    private fun setBenefitsData(res: FetchCardDetailResponse) {
        // Each missing label hides its own view; the lists are set up regardless.
        res.mainBenefit?.label?.let {
            binding.tvBenefitsLabel.text = it
        } ?: run {
            binding.tvBenefitsLabel.gone()
        }

        res.moreBenefit?.label?.let {
            binding.tvMoreBenefitsLabel.text = it
        } ?: run {
            binding.tvMoreBenefitsLabel.gone()
        }
        setupMainBenefitsAdapter(res.mainBenefit?.dataList)
        // A missing limit becomes -1, the value the see more toggle reads as showing all benefits.
        setupMoreBenefitsAdapter(res.moreBenefit?.limit ?: -1, res.moreBenefit?.dataList)
    }

    private fun setChargesNFeeData(fee: FetchCardDetailResponse.CreditFee?) {
        // A null fee hides the whole fee block; otherwise each missing label or title hides only
        // its own text view.
        fee?.let { creditFee ->
            creditFee.label?.let { label ->
                binding.tvChargesLabel.text = label
            } ?: run {
                binding.tvChargesLabel.gone()
            }

            creditFee.joining?.label?.let { label ->
                binding.tvJoiningFeeLabel.text = label
            } ?: run {
                binding.tvJoiningFeeLabel.gone()
            }

            creditFee.joining?.title?.let { title ->
                binding.tvJoiningFee.text = title
            } ?: run {
                binding.tvJoiningFee.gone()
            }

            creditFee.renewal?.label?.let { label ->
                binding.tvRenewalFeeLabel.text = label
            } ?: run {
                binding.tvRenewalFeeLabel.gone()
            }

            creditFee.renewal?.title?.let { title ->
                binding.tvRenewalFee.text = title
            } ?: run {
                binding.tvRenewalFee.gone()
            }
        } ?: run {
            binding.vwFeeContainer.gone()
        }
    }

    private fun setClickListener() {
        binding.appBar.addOnOffsetChangedListener(this)
        binding.ivBack.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.tvMoreDetails.setOnClickListener {
            moreBenefitsAdapter?.let {
                // A limit of -1 means all benefits are shown
                val limit = if (it.limit == -1) {
                    binding.tvMoreDetails.text = resources.getString(R.string.see_more)
                    viewModel.cardDetails.value?.data?.moreBenefit?.limit ?: 3
                } else {
                    binding.tvMoreDetails.text = resources.getString(R.string.see_less)
                    -1
                }
                it.updateLimit(limit)
            }
        }
        binding.gbDown.setOnClickListener {
            // Collapses the app bar and scrolls down to vwBlank's current y position; the down
            // button is then hidden from a coroutine on the fragment's lifecycle scope.
            binding.appBar.setExpanded(false)
            val y = binding.vwBlank.y
            binding.vwScroll.smoothScrollTo(0, y.toInt())
            lifecycleScope.launch {
                binding.gbDown.gone()
            }
        }
        // The button is clickable even while greyed; handleApplyCtaClick decides what a tap does.
        binding.cardDetailCta.creditCardCtaText.setOnClickListener {
            handleApplyCtaClick()
        }
    }

    private fun setConsentAgreementText(androidConsentMessage: String, consentUrl: String) {
        val style = HtmlCompat.FROM_HTML_MODE_LEGACY
        // The whole message parsed as HTML, '#' marks included; used when there are too few pieces
        // and as the fallback below.
        val ss = SpannableString(HtmlCompat.fromHtml(androidConsentMessage, style))
        Logger.d(TAG, "setConsentAgreementText() ss >>>  " + ss + "     ")
        val consentMessageList: List<String> = androidConsentMessage.split("#")
        Logger.d(
            TAG,
            "setConsentAgreementText() consentMessageList.size >>>  " + consentMessageList.size + "     "
        )
        when {
            // A message with fewer than two '#' marks gets no clickable span and is shown as
            // parsed HTML only.
            consentMessageList.size < 3 -> {
                binding.tvConsentMessage.text = ss
            }

            else -> {
                Logger.d(
                    TAG,
                    " setConsentAgreementText() consentMessageList[0]   ${consentMessageList[0]}  \n 1   ${consentMessageList[1]} \n  2  ${consentMessageList[2]} \n"
                )
                // Each piece goes through the HTML parser; the middle one becomes the link.
                val styledText: Spanned =
                    HtmlCompat.fromHtml(consentMessageList[1], style)
                val consentLinkText = SpannableString(styledText)
                val consentClickableSpan = CreditReportClickableSpan(requireContext(),CustomClickableSpanType.CREDIT_REPORT_CLICKABLE_CONSENT, consentUrl)
                // The span covers the whole middle piece and opens consentUrl through
                // CreditReportClickableSpan.
                consentLinkText.setSpan(consentClickableSpan, 0, consentLinkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val consentText = TextUtils.concat(HtmlCompat.fromHtml(consentMessageList[0], style), consentLinkText, HtmlCompat.fromHtml(consentMessageList[2], style))
                binding.tvConsentMessage.text = consentText
            }
        }

        try {
            // Links only react to taps with LinkMovementMethod set; if setting it throws
            // IndexOutOfBoundsException, the text falls back to the unlinked parsed message.
            binding.tvConsentMessage.movementMethod = LinkMovementMethod.getInstance()
        } catch (ex: IndexOutOfBoundsException) {
            Logger.d(TAG, "setConsentAgreementText() Exception ee $ex")
            binding.tvConsentMessage.text = ss
        }

        val typedValue = TypedValue()
        // With resolveRefs set to true, references are followed. typedValue.data is used as the
        // colour, which assumes the attribute resolves to a colour value.
        requireActivity().theme.resolveAttribute(
            R.attr.tp_title_color_1, typedValue,
            true
        )
        val color = typedValue.data
        binding.tvConsentMessage.setLinkTextColor(color)
    }

    private fun setCtaActionInfoText(
        ctaHeaderText: String?,
        infoUrl: String?,
        tpGemsDetail: GemsModel? = null,
    ) {
        Logger.d(
            TAG, "setCtaActionInfoText() tpGemsDetail : $tpGemsDetail " +
                "ctaHeaderText : $ctaHeaderText"
        )
        // The header row is hidden, and the card background removed, only when both the header
        // text and the gems text are null or blank.
        if (ctaHeaderText.isNullOrBlank() && tpGemsDetail?.text.isNullOrBlank()) {
            binding.cardDetailCta.llCtaHeader.gone()
            binding.cardDetailCta.creditCardSuggestionCtaCardView.background = null
            Logger.d(TAG, "setCtaActionInfoText..... gone $ctaHeaderText ")
        } else {
            // Views are updated inside a coroutine on the main dispatcher tied to the fragment's
            // lifecycle.
            lifecycleScope.launch(Dispatchers.Main) {
                binding.cardDetailCta.creditCardSuggestionCtaCardView.background =
                    ContextCompat.getDrawable(
                        requireActivity(), R.drawable.rectangle_c
                    )
                // Gems take precedence over the header text; with neither present the line is
                // empty.
                binding.cardDetailCta.creditStatusInfoText.text =
                    (tpGemsDetail?.gems ?: ctaHeaderText
                    ?: "").toString()

                val gemsText = tpGemsDetail?.text
                if (gemsText != null) {
                    binding.cardDetailCta.tvGemsTitle.text = gemsText
                    binding.cardDetailCta.tvGemsTitle.visible()
                } else {
                    binding.cardDetailCta.tvGemsTitle.hide()
                }

                val icon = tpGemsDetail?.icon
                if (icon != null) {
                    binding.cardDetailCta.ivIconCtaHeader.loadUrl(icon)
                    // Clears any white tint left by the info icon branch before showing the gems
                    // icon.
                    binding.cardDetailCta.ivIconCtaHeader.colorFilter = null
                    binding.cardDetailCta.ivIconCtaHeader.visible()
                } else if (!infoUrl.isNullOrBlank()) {
                    binding.cardDetailCta.ivIconCtaHeader.visible()
                    activity?.apply {
                        binding.cardDetailCta.ivIconCtaHeader.setImageDrawable(
                            ContextCompat.getDrawable(
                                this, R.drawable.ic_info_filled
                            )
                        )
                        binding.cardDetailCta.ivIconCtaHeader.setColorFilter(
                            ContextCompat.getColor(
                                this, R.color.colorWhite
                            ), PorterDuff.Mode.SRC_IN
                        )
                        binding.cardDetailCta.ivIconCtaHeader.setOnClickListener {
                            RedirectionAppFlowsUtil.urlRedirectionInternal(
                                this, infoUrl, true
                            )
                        }
                    }
                } else {
                    binding.cardDetailCta.ivIconCtaHeader.gone()
                }

                Logger.d(TAG, "setCtaActionInfoText..... visible $ctaHeaderText ")
                binding.cardDetailCta.llCtaHeader.visible()
            }
        }
    }

    /**
     * Defaults to the currently loaded details. Example: 5 benefits with limit 3 shows the toggle;
     * a missing list counts as -1 and a missing limit as Integer.MAX_VALUE, so either one hides
     * it.
     */
    private fun setMoreDetailsVisibility(res: FetchCardDetailResponse? = viewModel.cardDetails.value?.data) {
        binding.tvMoreDetails.visibility = if ((res?.moreBenefit?.dataList?.size
                ?: -1) > (res?.moreBenefit?.limit ?: Integer.MAX_VALUE)
        ) View.VISIBLE else View.GONE
    }

    private fun setScrollListener() {
        val scrollBounds: Rect = Rect()
        // getLocalVisibleRect on each scroll fills in scrollBounds with the currently visible
        // part.
        binding.vwBlank2.getHitRect(scrollBounds)
        binding.vwScroll.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            if (binding.vwBlank2.getLocalVisibleRect(scrollBounds)) {
                if (binding.vwBlank2.getLocalVisibleRect(scrollBounds) && scrollBounds.height() >= binding.vwBlank2.height) {
                    Logger.d(TAG, "setOnScrollChangeListener cta is fully visible")
                    binding.gbDown.gone()
                } else {
                    Logger.d(TAG, "setOnScrollChangeListener cta is visible")
                    binding.gbDown.gone()
                }
            } else {
                Logger.d(TAG, "setOnScrollChangeListener cta is invisible")
                binding.gbDown.visible()
            }
        })
    }

    private fun setSuggestionBoxData(suggestion: CreditSuggestion?) {
        // A null suggestion hides the whole suggestion box.
        suggestion?.let {
            binding.ivSuggestion.loadUrl(it.logo)
            binding.tvSuggestionLabel.text = it.label
            binding.tvSuggestionText.text = it.value
        } ?: run {
            binding.vwSuggestionBox.gone()
        }
    }

    private fun setUpdateObserver() {
        // A result already held before this request belongs to an earlier request and is skipped.
        val staleResponse = sharedViewModel.updateCreditUserResponseLv.value
        // Registered right before each update request and removed after a Success with data or
        // after an ApiError, so it is active only while one request is in flight.
        sharedViewModel.updateCreditUserResponseLv.observe(
            viewLifecycleOwner
        ) { updateResponse ->
            if (staleResponse != null && updateResponse === staleResponse) return@observe
            Logger.d(
                TAG,
                "updateCreditUserResponseLv.observe() updateResponse : $updateResponse"
            )
            when (updateResponse) {
                is Resource.Loading -> {
                    // Loading text comes from the card list's formDetails; empty text when it is
                    // missing.
                    val loaderMessage =
                        sharedViewModel.fetchCardResponseLv.value?.data?.formDetails?.formSubmissionLoaderMessage
                            ?: ""
                    showLoading(loaderMessage)
                }

                is Resource.Success -> {
                    hideLoading()
                    // The data is a pair whose first element is the update response; a Success
                    // with null data hides the loader but leaves this observer attached.
                    updateResponse.data?.let { data ->
                        handleUpdateResponse(data.first)
                        // Removing all update observers for this owner after the first successful
                        // result keeps later updates on the shared LiveData from re-running this
                        // flow. An ApiError also removes it, and the next tap registers it again.
                        removeUpdateObserver()
                    }
                }

                is Resource.ApiError -> {
                    hideLoading()
                    removeUpdateObserver()
                    val errorMessage =
                        updateResponse.errorResponse?.errorMessage ?: "Oops! Something went wrong"
                    activity?.let { showCustomToast(it, errorMessage, false) }
                }

                else -> {}
            }
        }
    }

    private fun setupCta(res: FetchCardDetailResponse) {
        setCtaActionInfoText(res.bottomCTAText, res.infoUrl, res.tpGemsDetail)
        // Mirrors handleApplyCtaEligibilityCheck: a completed form shows the apply label (default
        // "Apply") and hides the button area when there is no applyCta; an incomplete form shows
        // the eligibility label. Without formDetails the button area is hidden.
        sharedViewModel.fetchCardResponseLv.value?.data?.formDetails?.let { formDetails ->
            if (formDetails.completed) {
                res.applyCta?.let { applyCta ->
                    val label = applyCta.label ?: "Apply"
                    binding.cardDetailCta.creditCardCtaText.text = label
                } ?: run {
                    binding.cardDetailCta.creditCardSuggestionCtaContainer.gone()
                }
            } else {
                val eligibilityCheckLabel =
                    res.eligibilityCTALabel ?: "Check Eligibility"
                binding.cardDetailCta.creditCardCtaText.text = eligibilityCheckLabel
            }
        } ?: run {
            binding.cardDetailCta.creditCardSuggestionCtaContainer.gone()
        }
    }

    /**
     * A null list hides the main benefits list; a fresh adapter is made on each call.
     */
    private fun setupMainBenefitsAdapter(items: ArrayList<FetchCardDetailResponse.BenefitData>?) {
        items?.let {
            val adapter = CreditCardBenefitsAdapter(
                CreditCardBenefitsAdapter.ViewType.MAIN_BENEFITS,
                it
            )
            binding.rvBenefits.layoutManager = LinearLayoutManager(parentContext, RecyclerView.VERTICAL, false)
            binding.rvBenefits.adapter = adapter
        } ?: run {
            binding.rvBenefits.gone()
        }
    }

    private fun setupMoreBenefitsAdapter(
        limit: Int,
        items: ArrayList<FetchCardDetailResponse.BenefitData>?,
    ) {
        items?.let {
            // Stored in the field so the see more toggle can change its limit later; a null list
            // hides the view and leaves the field unchanged.
            moreBenefitsAdapter = CreditCardBenefitsAdapter(
                CreditCardBenefitsAdapter.ViewType.MORE_BENEFITS,
                it, limit
            )
            binding.rvMoreBenefits.layoutManager = LinearLayoutManager(parentContext, RecyclerView.VERTICAL, false)
            binding.rvMoreBenefits.adapter = moreBenefitsAdapter
        } ?: run {
            binding.rvMoreBenefits.gone()
        }
    }

    private fun setupToolBar(title: String) {
        binding.tvToolbarTitle.text = title
        // The toolbar back arrow does the same as the large back button.
        binding.ivToolbarBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setupUi(res: FetchCardDetailResponse) {
        val properties: HashMap<String, Any> = HashMap()
        // The card name for the events is read from the view model's current value, with an empty
        // string when it has no title.
        properties[EventPropertyKeys.CREDIT_CARD_ID.keyName] = viewModel.selectedCardId
        val cardName = viewModel.cardDetails.value?.data?.title ?: ""
        properties[EventPropertyKeys.CREDIT_CARD_NAME.keyName] = cardName
        CommonEvent.fireAnalyticsEvent(activity, Event.CDP_PAGE_VIEWED, AnalyticsManager.AnalyticsEventType.PAGE_VIEWED, PageTemplate.CREDIT_CARD_DETAILS, sharedViewModel.sourceOrigin, sharedViewModel.userDetailsResponse, properties)
        sharedViewModel.fireCCCardSelectedEvent(viewModel.selectedCardId, cardName)
        // The shared view model keeps this card's applyCta for use elsewhere in the flow.
        sharedViewModel.formCompletionCta = res.applyCta
        setupToolBar(res.title ?: "")
        binding.ivCard.loadFullUrl(res.image)
        // The display title may carry HTML, parsed in compact mode; null becomes an empty title.
        binding.tvCardTitle.text = HtmlCompat.fromHtml(res.displayTitle ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
        setSuggestionBoxData(res.suggestion)
        setChargesNFeeData(res.fee)
        setBenefitsData(res)
        setMoreDetailsVisibility(res)
        setupCta(res)
        // The loader is hidden only after every section has been filled in.
        hideLoading()
    }

    private fun showErrorView(
        message: String,
        showRetry: Boolean = true,
        retryAction: (() -> Any)? = null,
    ) {
        // The message and error views are passed to the shared error helper.
        UiUtils.getInstance().setErrorResources(
            message, binding.errorLayout.errorIv, binding.errorLayout.errorTv,
            binding.errorLayout.errorSubTv
        )
        if (showRetry) {
            // Retry runs the given action, if any, and then hides the error view, so a new failure
            // shows it again through the observer.
            binding.errorLayout.retryB.setOnClickListener {
                retryAction?.invoke()
                hideErrorView()
            }
        } else {
            binding.errorLayout.retryB.gone()
        }
        binding.errorL.visible()
        // Any loader is hidden so the error view is not covered.
        hideLoading()
    }

    private fun showLoading(loadingMessage: String? = null) {
        sharedViewModel.showHideLoader(LoaderDataModel(true, loadingMessage))
    }

    companion object {
        /**
         * Log tag taken from the class name.
         */
        val TAG: String = CreditCardDetailsFragment::class.java.simpleName
        private const val ENTRY_POINT = "ENTRY_POINT"

        @JvmStatic
        fun newInstance(
            cardId: String,
            entryPoint: TpCreditCardFlowActivity.APIEntryPoint,
            bundle: Bundle = Bundle(),
        ): CreditCardDetailsFragment {
            val fragment = CreditCardDetailsFragment()
            // A supplied bundle is modified in place and becomes the arguments; its own keys are
            // kept next to the two added here.
            val args = bundle
            args.putString("SELECTED_CARD_ID", cardId)
            // Written under the same keys getDataFromIntent reads.
            args.putString(ENTRY_POINT, entryPoint.entryPoint)
            fragment.arguments = args
            return fragment
        }
    }
}
