/*
 * Shows a dialog for searching credit cards by typed text, with a shimmer loader while a query is
 * pending and a no-result panel when nothing matches. Each keystroke cancels pending checks on the
 * watcher's handler, records the edit time and, for text longer than one character, posts
 * inputFinishChecker one second later. The checker queries the activity-scoped shared view model
 * on the IO dispatcher and applies the result on Main. Shorter text restores the full card list.
 * The binding is assigned in onCreateView and must exist before the listeners or watcher fire.
 */
package com.bralatro.timesprimeandroid.creditCard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.creditCard.adapters.SearchCreditCardsAdapter
import com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardFlowSharedViewModel
import com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardSearchViewModel
import com.bralatro.timesprimeandroid.databinding.FragmentCreditCardSearchBinding
import com.bralatro.timesprimeandroid.models.creditCard.CreditActionDataModel
import com.bralatro.timesprimeandroid.models.creditCard.CreditCardModel
import com.bralatro.timesprimeandroid.utils.KeyboardUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class CreditCardSearchFragment : BaseDialogFragment(), View.OnClickListener,
    SearchCreditCardsAdapter.CardClickCallback {

    companion object {
        const val TAG_FRAGMENT_TRANSACTION = "CreditCardSearchFragment"
        /**
         * Debounce delay in milliseconds; the checker is posted this long after the last edit.
         */
        private const val DELAY_SEARCH = 1000L

        fun newInstance(bundle: Bundle? = null): CreditCardSearchFragment {
            val fragment = CreditCardSearchFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    private var listingAdapter: SearchCreditCardsAdapter? = null
    lateinit var binding: FragmentCreditCardSearchBinding
    /**
     * Wall-clock time of the latest edit; inputFinishChecker compares it against queriedTime and
     * the current time.
     */
    private var lastTextEdit: Long = 0
    private val viewModel: CreditCardSearchViewModel by viewModels()
    internal val sharedViewModel: CreditCardFlowSharedViewModel by activityViewModels()
    /**
     * Set to lastTextEdit once a query starts, so the same edit is never searched twice.
     */
    private var queriedTime: Long = 0

    private var searchTextWatcher: TextWatcher = object : TextWatcher {

        // One handler is shared by all callbacks, so onTextChanged can cancel whatever
        // afterTextChanged queued earlier.
        private val handler = Handler(Looper.getMainLooper())

        override fun afterTextChanged(s: Editable) {
            lastTextEdit = System.currentTimeMillis()
            // Trimmed length must be at least 2 to search: "a" shows every card, "ab" starts a
            // query.
            if (binding.searchEt.text.toString().trim().length > 1) {
                hideNoResult()
                showLoading()
                hideCardList()
                showCross()
                handler.postDelayed(inputFinishChecker, DELAY_SEARCH)
            } else {
                hideLoading()
                hideCross()
                hideNoResult()
                showAllCardList()
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The null token removes every pending callback on this handler, so only the check
            // posted after the newest edit survives.
            handler.removeCallbacksAndMessages(null)
        }
    }

    private fun getDataFromIntent() {
        Logger.debug(TAG_FRAGMENT_TRANSACTION, "getDataFromIntent() arguments : $arguments")
        arguments?.let {
        }
    }

    // Runs the search only once typing has paused and the text changed since the last query
    private val inputFinishChecker: () -> Unit = {
        if (binding.searchEt.text.toString().trim().length > 1
            && queriedTime != lastTextEdit
            && System.currentTimeMillis() > lastTextEdit + DELAY_SEARCH - 500
        ) {
            // Marking before the coroutine starts keeps a second checker run for the same edit
            // from passing the queriedTime test.
            queriedTime = lastTextEdit
            lifecycleScope.launch(Dispatchers.IO) {
                // The text is read again here, so the query uses whatever is in the field when the
                // coroutine runs.
                val searchStr = binding.searchEt.text.toString().trim()
                val listSearchedCards = sharedViewModel.searchCardBySearchStr(searchStr)
                Logger.debug(
                    TAG_FRAGMENT_TRANSACTION,
                    "searchCardBySearchStr() searchStr : $searchStr  listSearchedCards size : ${listSearchedCards.size}"
                )
                launch(Dispatchers.Main) {
                    // Drops stale results: if the field no longer equals the searched text (say
                    // "vis" became "visa"), the list is not replaced.
                    if (binding.searchEt.text.toString().trim() == searchStr) handleUIOnSearchedCards(listSearchedCards)
                }
            }
        }
    }

    /**
     * A non-empty list replaces the visible cards; an empty one shows the no-result message.
     */
    internal fun handleUIOnSearchedCards(cardList: ArrayList<CreditCardModel>) {
        if (cardList.size > 0) {
            showSearchedCardList(cardList)
        } else {
            showNoResult(true)
        }
    }

    private fun hideCardList() {
        binding.rvCards.visibility = View.GONE
    }

    private fun hideCross() {
        binding.tvClear.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.shimmerFl.visibility = View.GONE
        binding.shimmerFl.stopShimmer()
    }

    private fun hideNoResult() {
        binding.noResultL.cvContainer.visibility = View.GONE
    }

    private fun setListeners() {
        binding.clContainer.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.tvClear.setOnClickListener(this)
        binding.searchEt.addTextChangedListener(searchTextWatcher)
    }

    private fun setUpView() {
        softInputControl()
        setListeners()
    }

    private fun showAllCardList() {
        // The full list goes through the same path, so an empty full list also shows the no-result
        // message.
        handleUIOnSearchedCards(sharedViewModel.getAllCardsList())
    }

    private fun showCross() {
        binding.tvClear.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.shimmerFl.visibility = View.VISIBLE
        binding.shimmerFl.startShimmer()
    }

    /**
     * Hides the loader and no-result panel before showing cards.
     */
    private fun showSearchedCardList(cardModelList: ArrayList<CreditCardModel>) {
        hideLoading()
        hideNoResult()
        // The first call creates the adapter; later calls reuse it via updateList.
        if (listingAdapter != null) {
            listingAdapter?.updateList(cardModelList)
        } else {
            // The adapter receives its own copy, so it does not share the caller's list.
            val listCurrent = ArrayList<CreditCardModel>().also { it.addAll(cardModelList) }
            listingAdapter = SearchCreditCardsAdapter(requireContext(), listCurrent, this)
            binding.rvCards.adapter = listingAdapter
        }
        binding.rvCards.visibility = View.VISIBLE
    }

    private fun softInputControl() {
        // Shows the keyboard 400 ms later, only if the fragment is still added to an activity.
        Handler(Looper.getMainLooper()).postDelayed({
            if (activity != null && isAdded) KeyboardUtils.showKeyboard(
                activity, binding.searchEt
            )
        }, 400)
    }

    /**
     * Cards without a cta are ignored; otherwise the selection event fires before the action model
     * is pushed to the shared view model.
     */
    override fun onCardClicked(card: CreditCardModel) {
        val cta = card.cta
        if (cta != null) {
            sharedViewModel.fireCardSearchSelectedEvent()
            sharedViewModel.updateCreditActionTypeLiveData(
                CreditActionDataModel(
                    cta,
                    cardId = card.id, sourceOriginEvent = EventConstant.CREDIT_SEARCH_SCREEN
                )
            )
        }
    }

    override fun onClick(v: View?) {
        when {
            // Clicks on clContainer reach the else branch and are only logged.
            v == binding.ivClose -> activity?.onBackPressed()
            // Clearing the text runs the watcher's short-text branch, which hides the cross and
            // restores all cards.
            v == binding.tvClear -> binding.searchEt.setText("")
            else -> Logger.debug(TAG_FRAGMENT_TRANSACTION, "onClick() not handled View : ${v}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreditCardSearchBinding.inflate(layoutInflater, container, false)
        getDataFromIntent()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug(TAG_FRAGMENT_TRANSACTION, "onViewCreated() called")
        // Listeners are attached first, then the full list is shown as the initial state.
        setUpView()
        showAllCardList()
    }

    /**
     * True shows the no-results string; false clears the text and hides the panel.
     */
    fun showNoResult(afterQuery: Boolean) {
        hideLoading()
        if (afterQuery) {
            binding.noResultL.noResultTv.text = getString(R.string.privileges_no_results_found)
            binding.noResultL.cvContainer.visibility = View.VISIBLE
        } else {
            binding.noResultL.noResultTv.text = ""
            binding.noResultL.cvContainer.visibility = View.GONE
        }
    }

}
