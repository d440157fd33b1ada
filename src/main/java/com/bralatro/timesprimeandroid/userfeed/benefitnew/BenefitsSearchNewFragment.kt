/*
 * Runs a search screen for benefit offers: each edit to the search field is debounced before the
 * view model is asked to search, and the view model's LiveData drives which of the shimmer, result
 * grid, error panel or no-result card is shown. The user details passed in the arguments are
 * copied into the view model in onCreate, so that the page-view and card-click analytics read them
 * later. Tapping a result card logs an event and hands navigation to the host activity, and only a
 * BenefitsSearchActivity host reacts. The clear, close and retry controls share one click handler.
 */
package com.bralatro.timesprimeandroid.userfeed.benefitnew

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.ErrorCases
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.databinding.FragmentBeneiftsSearchNewBinding
import com.bralatro.timesprimeandroid.models.benefitnew.BenefitContainerCardType
import com.bralatro.timesprimeandroid.models.benefitnew.BenefitOffer
import com.bralatro.timesprimeandroid.models.benefitnew.SearchBenefitResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.BenefitSearchViewModel
import com.bralatro.timesprimeandroid.userfeed.benefitnew.adapter.BenefitOffersAdapter
import com.bralatro.timesprimeandroid.userfeed.benefitnew.adapter.BenefitsDataAdapter
import com.bralatro.timesprimeandroid.userfeed.benefits.BenefitsSearchActivity
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.KeyboardUtils
import com.bralatro.timesprimeandroid.utils.NetworkUtils
import com.bralatro.timesprimeandroid.utils.UiUtils
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import app.data.resource.Resource

@AndroidEntryPoint
class BenefitsSearchNewFragment : Hilt_BenefitsSearchNewFragment(), View.OnClickListener,
    BenefitsDataAdapter.BenefitsDataCallback {
    private val TAG = "BenefitsSearchNewFragment"

    private val viewModel: BenefitSearchViewModel by viewModels()

    private lateinit var binding: FragmentBeneiftsSearchNewBinding

    /**
     * Holds the lastTextEdit value that last triggered a search, so the same edit is never
     * searched twice.
     */
    private var queriedTime: Long = 0
    /**
     * Wall-clock time of the latest edit, set in afterTextChanged and compared in
     * inputFinishChecker.
     */
    private var lastTextEdit: Long = 0
    /**
     * Also sets the settle window in inputFinishChecker (delay - 500), so with 1000 a search needs
     * at least 500 ms since the last edit.
     */
    internal var delay = 1000L // 1 seconds after user stops typing

    /**
     * Created on the first non-empty result and then reused, so later searches only swap its data.
     */
    private var listingAdapter: BenefitOffersAdapter? = null

    companion object {
        fun newInstance(): BenefitsSearchNewFragment {
            return BenefitsSearchNewFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so viewModel.userDetailsResponse is already set when
        // screenViewedEvent reads it.
        getParcelableData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBeneiftsSearchNewBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed even
        // if the fragment lives on.
        benefitResponseDataObserver()
        viewHandling()
        screenViewedEvent()
    }

    private fun benefitResponseDataObserver() {
        viewModel.benefitSearchResponseLiveData.observe(viewLifecycleOwner, { response ->
            when (response) {
                is Resource.Success -> {
                    // A success with a null or empty list falls through to the "no results found"
                    // card.
                    handleUIOnBenefitSearchResponse(response.data)
                    hideBenefitLoading()
                }
                is Resource.ErrorMessage -> {
                    hideBenefitLoading()
                    // A null error string leaves the screen with the shimmer hidden but no error
                    // panel.
                    response.errorString?.let { showFullScreenError(it) }
                }
                is Resource.ApiError -> {
                    hideBenefitLoading()
                    // The error text is only used as a trigger; showFullScreenError picks the
                    // panel from connectivity, not from the message.
                    response.errorResponse?.errorMessage?.let { showFullScreenError(it) }
                }
                is Resource.Loading -> {
                    showBenefitLoading()
                }
            }
        })
    }

    private fun getParcelableData() {
        arguments?.let {
            when {
                // Only this one key is read; with no arguments the view model's user details stay
                // unset.
                it.containsKey("GET_USER_DETAILS_RESPONSE") -> viewModel.userDetailsResponse =
                    it.getParcelable(
                        "GET_USER_DETAILS_RESPONSE"
                    )
            }
        }
    }

    private fun handleUIOnBenefitSearchResponse(searchBenefitResponse: SearchBenefitResponse?) {
        if ((searchBenefitResponse?.offersList?.size ?: 0) > 0) {
            searchBenefitResponse?.offersList?.let { showBenefitsList(it) }
        } else {
            showNoResult(true)
        }
    }

    private fun showBenefitsList(offerList: ArrayList<BenefitOffer>) {
        // Clears every other state first so that only the grid is visible afterwards.
        hideBenefitLoading()
        hideErrorLayout()
        hideNoResult()
        if (listingAdapter == null) {
            binding.benefitsRv.layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).also {
                    // Two vertical columns; GAP_HANDLING_NONE keeps items where they land instead
                    // of letting the layout move them to fill gaps.
                    it.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                }

            listingAdapter = BenefitOffersAdapter(
                requireContext(),
                ArrayList<BenefitOffer>().also {
                    it.addAll(offerList)
                },
                this
            )
            binding.benefitsRv.adapter = listingAdapter
        } else {
            listingAdapter?.updateList(offerList)
        }
        binding.benefitsRv.visibility = View.VISIBLE
    }

    private fun softInputControl() {
        // Waits 400 ms before opening the keyboard and checks the fragment is still attached when
        // the delay ends.
        Handler(Looper.getMainLooper()).postDelayed({
            if (activity != null && isAdded) KeyboardUtils.showKeyboard(
                activity,
                binding.searchEt
            )
        }, 400)
    }

    private fun viewHandling() {
        softInputControl()
        setListeners()
    }

    private fun setListeners() {
        binding.ivClose.setOnClickListener(this)
        binding.errorLayout.retryB.setOnClickListener(this)
        binding.tvClear.setOnClickListener(this)
        binding.searchEt.addTextChangedListener(benefitsTextWatcher)
    }

    override fun onClick(v: View) {
        when (v) {
            binding.ivClose -> {
                // Routes closing through the activity's back handling.
                activity?.onBackPressed()
            }
            binding.errorLayout.retryB -> {
                hideBenefitList()
                hideErrorLayout()
                showBenefitLoading()
                // Retry searches at once with the trimmed text, skipping both the debounce and the
                // queriedTime check.
                viewModel.searchBenefits(binding.searchEt.text.toString().trim())
            }
            binding.tvClear -> {
                // Clearing the text runs the watcher, whose empty-text branch hides the list,
                // shimmer, clear button and no-result card.
                binding.searchEt.setText("")
            }
            else -> Logger.debug(TAG, "onClick() not handled View : $v")
        }
    }

    private var benefitsTextWatcher: TextWatcher = object : TextWatcher {
        // A main-thread handler that holds at most one pending search check, because every text
        // change removes the previous one.
        private val handler: Handler = Handler(Looper.getMainLooper())
        private val inputFinishRunnable = Runnable { inputFinishChecker() }
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // onTextChanged runs before afterTextChanged, so each keystroke cancels the previous
            // timer before a new one may be posted.
            handler.removeCallbacks(inputFinishRunnable)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            // Stamped on every edit, including ones too short to search, so an old pending check
            // can never match a newer edit.
            lastTextEdit = System.currentTimeMillis()
            // Only queries of two or more characters after trimming start a search; the shimmer
            // shows right away even though the request waits for the delay.
            if (binding.searchEt.text.toString().trim().length > 1) {
                hideNoResult()
                hideErrorLayout()
                showBenefitLoading()
                hideBenefitList()
                showCross()
                // Example: an edit at t=10,000 posts the check for about t=11,000; 11,000 > 10,000
                // + 500 passes and the search runs, unless another keystroke removed it first.
                handler.postDelayed(inputFinishRunnable, delay)
            } else {
                // At one character or less the pending search was already cancelled, so no request
                // goes out.
                hideBenefitList()
                hideBenefitLoading()
                hideCross()
                if (binding.searchEt.text.toString().isEmpty()) {
                    hideNoResult()
                } else {
                    // A single character (or only spaces) shows the prompt text instead of "no
                    // results".
                    showNoResult(false)
                }
            }
        }
    }

    private fun hideBenefitLoading() {
        binding.benefitsShimmerFl.visibility = View.GONE
        // Hiding also stops the shimmer animation rather than leaving it running while invisible.
        binding.benefitsShimmerFl.stopShimmer()
    }

    private fun showBenefitLoading() {
        binding.benefitsShimmerFl.visibility = View.VISIBLE
        binding.benefitsShimmerFl.startShimmer()
    }

    private fun hideBenefitList() {
        binding.benefitsRv.visibility = View.GONE
    }

    // Searches only once the text has stayed unchanged for the debounce delay
    private val inputFinishChecker = {
        if (binding.searchEt.text.toString().trim().length > 1 && queriedTime != lastTextEdit
            && System.currentTimeMillis() > lastTextEdit + (delay - 500)
        ) {
            // Recorded before the call so that a repeat run of this check for the same edit does
            // nothing.
            queriedTime = lastTextEdit
            viewModel.searchBenefits(binding.searchEt.text.toString().trim())
        }
    }

    fun showFullScreenError(failure: String) {
        // Skips any change if the fragment is no longer attached when the error arrives.
        if (isAdded && activity != null) {
            // The failure text is not shown; no network gives the internet-lost panel, anything
            // else the generic one.
            if (!NetworkUtils.isConnected(activity?.applicationContext)) {
                showErrorLayout(ErrorCases.INTERNET_LOST_LIGHT.data().type)
            } else {
                showErrorLayout(ErrorCases.OOPS_LIGHT.data().type)
            }
        }
    }

    private fun showErrorLayout(type: String) {
        hideBenefitLoading()
        // Image, title and subtitle all come from the error type string.
        UiUtils.getInstance().setErrorResources(
            type,
            binding.errorLayout.errorIv, binding.errorLayout.errorTv, binding.errorLayout.errorSubTv
        )
        binding.errorCl.visibility = View.VISIBLE
    }

    private fun hideErrorLayout() {
        binding.errorCl.visibility = View.GONE
    }

    /**
     * true after a search that found nothing, false as the prompt shown while the text is too
     * short to search.
     */
    fun showNoResult(afterQuery: Boolean) {
        hideBenefitLoading()
        if (afterQuery) {
            binding.noResultL.noResultTv.text = getString(R.string.privileges_no_results_found)
        } else {
            binding.noResultL.noResultTv.text = getString(R.string.search_exclusive_benefits)
        }
        binding.noResultL.cvContainer.visibility = View.VISIBLE
    }

    private fun hideNoResult() {
        binding.noResultL.cvContainer.visibility = View.GONE
    }

    private fun showCross() {
        binding.tvClear.visibility = View.VISIBLE
    }

    private fun hideCross() {
        binding.tvClear.visibility = View.GONE
    }

    override fun onBenefitOfferCardClick(benefitOffer: BenefitOffer, transitionV: View?) {
        val offersDTO = OffersDTO()
        // An offer with no id becomes -1.
        offersDTO.id = benefitOffer.id?.toInt() ?: -1
        offersDTO.name = benefitOffer.name
        offersDTO.category = benefitOffer.category
        offersDTO.type = benefitOffer.type
        offersDTO.journeyType = benefitOffer.journeyType
        offersDTO.subOfferType = benefitOffer.subOfferType

        val map = HashMap<String, Any>()
        // Every click from this screen is tagged with the search-bar source, the offer name and
        // the OFFER card type.
        map[getString(R.string.ct_source)] = getString(R.string.ct_searchbar)
        map[getString(R.string.ct_name)] = offersDTO.name
        map[getString(R.string.ct_type)] = BenefitContainerCardType.OFFER.type
        CommonEvent.fireClevertapEvent(
            activity,
            getString(R.string.ct_offercard_clicked),
            map,
            viewModel.userDetailsResponse
        )
        // The analytics event is fired before navigation starts.
        onBenefitClick(offersDTO, transitionV)
    }

    /**
     * Static cards need no handling on this screen, so their clicks are ignored.
     */
    override fun onBenefitStaticCardClick(ctaDetails: CtaDetails, transitionV: View?) {

    }

    private fun onBenefitClick(offersDTO: OffersDTO, transitionV: View?) {
        val bundle = Bundle().apply {
            // This bundle is only used by the default branch; the OFFER_LITE and PAYMENT_OFFER
            // flows take just the offer name.
            this.putParcelable("OFFER_DTO", offersDTO)
            this.putString("SOURCE_ORIGIN", getString(R.string.ct_searchbar))
        }
        transitionV?.let {
            Logger.error("transitionV " + it.transitionName)
            // Passes the tapped view's transition name so the detail screen can run a
            // shared-element transition.
            bundle.putString("TRANSITION_NAME", it.transitionName)
        }
        val benefitsSearchActivity = this.activity
        // With any other host activity, or once detached, a card tap does nothing.
        if (benefitsSearchActivity is BenefitsSearchActivity && isAdded)
            when (offersDTO.type) {
                "OFFER_LITE" -> {
                    // Written to a shared global before the lite detail flow starts, so the next
                    // screen reads this source.
                    BralaTroConstants.OLP_SOURCE = getString(R.string.ct_searchbar)
                    benefitsSearchActivity.apply { startOfferDetailLiteNormal(offersDTO.name) }
                }
                "PAYMENT_OFFER" -> {
                    if (activity != null && isAdded) {
                        BralaTroConstants.OLP_SOURCE = getString(R.string.ct_searchbar)
                        benefitsSearchActivity.apply { startPaymentOfferFlow(offersDTO.name) }
                    }
                }
                else -> {
                    // Any other type, including a null one, opens the generic offer detail
                    // fragment with the full bundle.
                    if (activity != null && isAdded) benefitsSearchActivity.openOfferDetailFragment(
                        bundle
                    )
                }
            }
    }

    fun showNoTagResult() {
        val benefitsSearchActivity = this.activity
        // Passes a missing-tag result on to the host activity, and only when the host is a
        // BenefitsSearchActivity.
        if (benefitsSearchActivity is BenefitsSearchActivity && isAdded) benefitsSearchActivity.tagNotFound()
    }

    private fun screenViewedEvent() {
        // Sent once per view creation, using the user details set in onCreate.
        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED, AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            viewModel.userDetailsResponse,
            getString(R.string.explore_benefit_tab),
            pageTemplate = PageTemplate.BENEFITS_SEARCH
        )
    }

}
