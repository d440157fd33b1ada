/*
 * Renders a credit report held in a view model shared with the host activity. The fragment
 * observes `creditReportDetailsLiveData`: a Loading state navigates to a loading destination, and
 * a Success with null data navigates to an error destination. A Success with data fills the
 * collapsing toolbar, the list sections, the score pager, the refresh CTA, the grievance mail link
 * and the eligible-card block. `onAttach` must run before `onCreateView`, because inflation and
 * the later layout and colour lookups read `parentContext`. All rendering writes through
 * `binding`, which exists only from `onCreateView` onward.
 */
package com.bralatro.timesprimeandroid.creditReport

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.resource.Resource
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.creditCard.TpCreditCardFlowActivity
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.databinding.FragmentCreditScoreDetailsBinding
import com.bralatro.timesprimeandroid.models.creditCard.CreditCardActionType
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportCards
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportCta
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportDelayedPayments
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportDetails
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportLoans
import com.bralatro.timesprimeandroid.models.creditReport.EligibleCardSectionModel
import com.bralatro.timesprimeandroid.models.creditReport.GrievanceDetails
import com.bralatro.timesprimeandroid.models.creditReport.ReportSummary
import com.bralatro.timesprimeandroid.userfeed.SourcePageType
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.loadUrl
import logging.Logger

class CreditReportDetailsFragment : HiltCreditReportDetailsFragment() {
    private val TAG = "CreditReportDetailsFragment"
    /**
     * Set in `onAttach` and then used for inflation, for every `LinearLayoutManager` and for the
     * grey colour lookup, so reading it before attach throws.
     */
    private lateinit var parentContext: Context
    private lateinit var binding: FragmentCreditScoreDetailsBinding

    /**
     * Scoped to the activity, so a report fetched or refreshed by other fragments in the same
     * activity reaches this observer, and `retryFetchCreditScore` acts on that shared instance.
     */
    private val viewModel: CreditScoreViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // `attachToRoot` is false because the fragment manager adds the returned root to
        // `container` itself.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(parentContext),
            R.layout.fragment_credit_score_details,
            container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar and views are prepared before the observer is registered, since LiveData may
        // deliver a stored value at once and `setupView` writes into these views.
        setupCollapsingToolbar()
        setClickListeners()
        observeCreditReportData()
        screenViewedEvent()
    }

    private fun setupCollapsingToolbar() {
        val navController = findNavController()
        // The fallback listener returns false, so navigate-up from the graph's start destination
        // is left unhandled by this configuration.
        val appBarConfiguration = AppBarConfiguration.Builder(findNavController().graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                false
            }.build()
        binding.collapsingToolbarLayout.setupWithNavController(
            binding.creditToolbar,
            navController,
            appBarConfiguration
        )
        // Called after `setupWithNavController`, so this icon and the click listener below replace
        // what that call installed, and back goes through the activity's back handling.
        binding.creditToolbar.setNavigationIcon(R.drawable.ic_back_btn_sm)
        binding.creditToolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        binding.ivBackToolbar.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.tvToolbarTitleLabel.text = resources.getString(R.string.credit_score_label)
        binding.tvToolbarTitleLabelExpanded.text =
            resources.getString(R.string.credit_score_label)
        // `creditScoreFlowMetaData` is nullable, so the logo URL passed to `loadUrl` can be null.
        binding.ivBureauLogo.loadUrl(viewModel.creditScoreFlowMetaData?.companyLogo)
        binding.ivCreditBureauLogo.loadUrl(viewModel.creditScoreFlowMetaData?.companyLogo)

        // Show the compact toolbar only once the app bar is fully collapsed
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollRange = Math.abs(verticalOffset) - appBarLayout.totalScrollRange
            // Compact toolbar only when fully collapsed: with `totalScrollRange` 300, offset -300
            // gives 0 and shows it, while offset -120 gives -180 and keeps the expanded container.
            if (scrollRange == 0) {
                binding.creditToolbar.setVisibility(View.VISIBLE)
                binding.vwCollapsingContainer.visibility = View.GONE
            } else {
                binding.creditToolbar.setVisibility(View.GONE)
                binding.vwCollapsingContainer.visibility = View.VISIBLE
            }
        })
    }


    private fun setClickListeners() {

    }

    private fun observeCreditReportData() {
        // Observing with `viewLifecycleOwner` detaches the observer when the view is destroyed, so
        // a returning fragment does not stack observers.
        viewModel.creditReportDetailsLiveData
            .observe(viewLifecycleOwner) {
                Logger.d(TAG, "observeCreditReportData $it")
                // API and message errors are ignored here, leaving whatever is on screen
                // unchanged.
                when (it) {
                    is Resource.ApiError, is Resource.ErrorMessage -> {}
                    is Resource.Loading -> {
                        findNavController().navigate(
                            R.id.action_creditScoreDetailsFragment_to_loadingFragment
                        )
                    }
                    is Resource.Success -> {
                        val data = it.data
                        if (data == null) {
                            findNavController().navigate(
                                R.id.action_creditScoreDetailsFragment_to_creditReportErrorFragment
                            )
                        } else {
                            // Each Success emission with data re-renders all sections and fires
                            // the viewed event again.
                            setupView(data.reportDetails)
                            viewModel.fireCreditReportViewedEvent()
                        }
                    }
                }
            }
    }


    /**
     * Each section helper hides its own container and returns early when its data is empty or
     * null, so only sections with content are set up.
     */
    private fun setupView(data: CreditReportDetails) {
        Logger.d(TAG, "setDataToRecyclerView data ... $data ")
        binding.tvCreditReportTitle.text = data.summaryHeader
        binding.vwIndicator.visibility = VISIBLE
        setToolbarText(data)
        setupLoanUi(data.loanDetails)
        setupCreditCardsUi(data.creditCards)
        setupDelayedPaymentsUi(data.delayedPaymentDetails)
        setupReportSummaryUi(data.reportSummary)
        setGrievanceDetails(data.grievanceDetails)
        setEligibleCardDetails(data.cardSection)
        setupViewPager(data = data)
        setRefreshCtaData(data.refreshCta)
    }

    private fun setRefreshCtaData(data: CreditReportCta) {
        Logger.d(TAG, "setRefreshCtaData 2222")
        binding.refreshCtaLabel.text = data.label
        // The action type is stored as the view's tag, alongside the label text.
        binding.refreshCtaLabel.tag = data.action.type
        setRefreshVisibility(data.action)
    }

    private fun setRefreshVisibility(action: CreditReportCta.CreditScoreCtaAction) {
        // Only `REFRESH_CREDIT_REPORT` shows the icon and attaches a click listener. For any other
        // action this call sets no listener on `vwRefreshCta`.
        when(action) {
            CreditReportCta.CreditScoreCtaAction.REFRESH_CREDIT_REPORT -> {
                binding.refreshImg.visibility = VISIBLE
                binding.vwRefreshCta.setOnClickListener {
                    onClickRefreshCta(action)
                }
            }
            else -> {
                binding.refreshImg.visibility = GONE
            }
        }
    }

    private fun onClickRefreshCta(action: CreditReportCta.CreditScoreCtaAction) {
        when(action) {
            CreditReportCta.CreditScoreCtaAction.REFRESH_CREDIT_REPORT -> {
                // Asks the shared view model to fetch again. A new Loading emission then navigates
                // to the loading destination through the observer.
                viewModel.retryFetchCreditScore(CreditReportCta.CreditScoreCtaAction.REFRESH_CREDIT_REPORT)
            }
            else -> {}
        }
    }

    private fun setupViewPager(data: CreditReportDetails) {
        // The adapter is set before the indicator is bound, because `setViewPager` reads the
        // pager's adapter.
        binding.vwScoreGraphPager.adapter = CreditScoreAdapter(data = data)
        binding.vwIndicator.setViewPager(binding.vwScoreGraphPager)
    }

    private fun setupLoanUi(data: CreditReportLoans) {
        // An empty list hides the whole loans block, including its title, which is set through a
        // binding variable.
        if (data.loanData.isEmpty()) {
            binding.vwLoanContainer.visibility = GONE
            return
        }
        binding.loansLabel = data.title
        binding.rvLoans.layoutManager = LinearLayoutManager(parentContext, RecyclerView.VERTICAL, false)
        binding.rvLoans.adapter = CreditReportAdapter(items = data.loanData)
    }

    private fun setupCreditCardsUi(data: CreditReportCards) {
        if (data.creditCardsData.isEmpty()) {
            binding.vwCreditCardContainer.visibility = GONE
            return
        }
        binding.creditCardLabel = data.title
        binding.rvCreditCards.layoutManager = LinearLayoutManager(parentContext, RecyclerView.VERTICAL, false)
        binding.rvCreditCards.adapter = CreditReportAdapter(items = data.creditCardsData)
    }

    private fun setupDelayedPaymentsUi(data: CreditReportDelayedPayments) {
        if (data.data.isEmpty()) {
            binding.vwDelayedPaymentsContainer.visibility = GONE
            return
        }
        binding.delayedPaymentsLabel = data.header
        binding.rvDelayedPayments.layoutManager = LinearLayoutManager(parentContext, RecyclerView.VERTICAL, false)
        binding.rvDelayedPayments.adapter = CreditReportAdapter(items = data.data)
    }

    private fun setupReportSummaryUi(data: ReportSummary) {
        if (data.data.isEmpty()) {
            binding.vwReportSummaryContainer.visibility = GONE
            return
        }
        binding.reportSummaryLabel = data.header
        // Unlike the other three lists, the summary scrolls horizontally.
        binding.rvReportSummary.layoutManager = LinearLayoutManager(parentContext, RecyclerView.HORIZONTAL, false)
        binding.rvReportSummary.adapter = CreditReportAdapter(items = data.data)
    }

    private fun setEligibleCardDetails(data : EligibleCardSectionModel?) {
        // A null section hides both the message and the apply container. Otherwise every text is
        // filled, and the CTA label may be null.
        if (data != null) {
            binding.tvApplyCreditCardMessage.text = data.title
            binding.tvApplyCreditCardLabel.text = data.header
            binding.tvCreditApply.text = data.content
            binding.tvEligibleCard.text = data.cta?.label

            binding.icCreditCardHolder.loadUrl(data.icon)
            binding.btnEligibleCreditCard.setOnClickListener {
                // Tapping when the CTA is null does nothing.
                data.cta?.let {
                    handleCtaAction(it)
                }
            }
        } else {
            binding.tvApplyCreditCardMessage.visibility = GONE
            binding.vwApplyCreditCardContainer.visibility = GONE
        }
    }

    private fun handleCtaAction(cta: CtaDetails) {
        // `actionType` is compared with `CREDIT_CARD_PAGE.getType()`, and every other type is
        // ignored.
        when(cta.actionType) {
            CreditCardActionType.CREDIT_CARD_PAGE.getType() -> {
                // If the fragment is detached, `activity` is null and no flow starts.
                activity?.let {
                    RedirectionAppFlowsUtil.startCreditCardFlow(
                        activity = it,
                        launcher = noResultActionCommonLauncher,
                        userDetailsResponse = viewModel.lvUserDetailsResponse,
                        fragmentType = TpCreditCardFlowActivity.CreditCardFragmentType.CREDIT_CARD_LANDING_FRAGMENT,
                        sourcePage = EventConstant.CC_CREDIT_SCORE_SOURCE,
                        sourceOrigin = SourcePageType.SM_LANDING_PAGE.value
                    )
                }
            }
            else -> {}
        }
    }

    private fun setGrievanceDetails(data: GrievanceDetails) {
        // When `data.isEmpty()` reports true, the grievance block is hidden and no listener is
        // set.
        if (data.isEmpty()) {
            binding.vwGrievanceContainer.visibility = GONE
            return
        }
        binding.tvGrievanceLabel.text = data.title

        // The label is wrapped in `<u>` so the legacy HTML parser renders it underlined.
        binding.tvGrievanceAction.text = Html.fromHtml(
            "<u>" + data.cta.label + "</u>",
            Html.FROM_HTML_MODE_LEGACY
        )
        binding.tvGrievanceAction.setOnClickListener {
            val emailIntent = getEmailIntent(data.cta.data)
            activity?.let {
                // Starts the intent directly when an activity resolves it. Otherwise it falls back
                // to a chooser titled with the CTA label.
                if (emailIntent.resolveActivity(it.packageManager) != null) {
                    startActivity(emailIntent)
                } else {
                    startActivity(Intent.createChooser(emailIntent, data.cta.label))
                }
            }
        }
    }

    private fun getEmailIntent(data: GrievanceDetails.GrievanceCta.GrievanceData): Intent {
        // `ACTION_SEND` carries recipient, subject and body. The `mailto:` `ACTION_SENDTO`
        // selector makes the system match activities by the selector, which narrows the targets to
        // mail handlers.
        val intent = Intent(Intent.ACTION_SEND)
        val selectorIntent = Intent(Intent.ACTION_SENDTO)
        selectorIntent.data = Uri.parse("mailto:")

        // `EXTRA_EMAIL` expects a String array, so the single address is wrapped.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(data.emailTo))
        intent.putExtra(Intent.EXTRA_SUBJECT, data.emailSubject)
        intent.putExtra(Intent.EXTRA_TEXT, data.emailBody)
        intent.selector = selectorIntent
        return intent
    }

    private fun setToolbarText(data: CreditReportDetails) {
        // Example: score 742, max 900 and colour "#2E7D32" give "<font color=#2E7D32>742</font>"
        // followed by the "/900" part. The second font colour is inserted as the resource's colour
        // int written in decimal.
        val formattedTextScore = getHtmlFormattedStringForToolbar(
            scorePart = SpannableString(data.scoreDetails.score.toString()),
            maxScorePart = SpannableString("/${data.scoreDetails.maxScore}"),
            colorCode = data.scoreDetails.colorCode
        )
        // The same spanned text goes to both the expanded and the compact score views, so the two
        // stay identical.
        val spannedScore = Html.fromHtml(formattedTextScore, Html.FROM_HTML_MODE_LEGACY)
        // The report header replaces the default label that `setupCollapsingToolbar` set earlier.
        binding.tvToolbarTitleLabelExpanded.text = data.header
        binding.tvToolbarTitleLabel.text = data.header
        binding.tvToolbarTitleScoreExpanded.text = spannedScore
        binding.tvToolbarTitleScore.text = spannedScore
    }

    private fun getHtmlFormattedStringForToolbar(scorePart: Spannable, maxScorePart: Spannable, colorCode:String): String {
        // The Spannables are interpolated through `toString`, so any spans they carried are
        // dropped and only their text enters the HTML.
        return "<font color=${colorCode}>${scorePart}</font>" +
                "<font color=${ContextCompat.getColor(parentContext, R.color.tp_text_color_2_light)}>${maxScorePart}</font>"
    }

    private fun screenViewedEvent() {
        // A page-view event is sent once per `onViewCreated`. This is separate from
        // `fireCreditReportViewedEvent`, which fires on each successful report.
        AnalyticsManager.trackAnalyticsEvent(
            event = Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            viewModel.lvUserDetailsResponse,
            sourceOrigin = viewModel.sourceOrigin,
            pageTemplate = PageTemplate.CREDIT_SCORE_DETAILS_PAGE
        )
    }

}
