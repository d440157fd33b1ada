/*
 * Everything on screen comes from the activity-scoped shared view model. Once fetched cards
 * arrive, the fragment builds the category tabs and card carousel, and each later filtered list
 * replaces the carousel's cards. Its own view model keeps the response, the category list, the
 * current cards and the focused position; focusCard reads them back to fill the label, title and
 * CTA. Clicks never navigate from here: they fire analytics and post an action model on the shared
 * view model.
 */
package com.bralatro.timesprimeandroid.creditCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.data.resource.Resource
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.creditCard.adapters.CardCategoryTabsAdapter
import com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardFlowSharedViewModel
import com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardLandingViewModel
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.databinding.FragmentCreditCardLandingBinding
import com.bralatro.timesprimeandroid.models.creditCard.CreditCardActionType
import com.bralatro.timesprimeandroid.models.creditCard.CreditCardCategory
import com.bralatro.timesprimeandroid.models.creditCard.CreditCardModel
import com.bralatro.timesprimeandroid.models.creditCard.FetchCardsResponse
import com.bralatro.timesprimeandroid.models.creditCard.CreditActionDataModel
import com.bralatro.timesprimeandroid.userfeed.home.adapter.CreditCardCarousalAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * The cards the user may apply for, filtered by category, with the focused card's details and
 * its CTA. Search, filters and the CTA are handed to the flow activity.
 */
@AndroidEntryPoint
class CreditCardLandingFragment : Fragment(), CardCategoryTabsAdapter.CategorySelectionListener,
    CreditCardCarousalAdapter.OnCreditCardClickListener {

    /**
     * Scoped to this fragment, so its lists and focused position last as long as the fragment's
     * ViewModel store.
     */
    private val viewModel: CreditCardLandingViewModel by viewModels()
    /**
     * Scoped to the activity, so the fetched response and filtered list are shared with anything
     * else using the activity's store.
     */
    private val sharedViewModel: CreditCardFlowSharedViewModel by activityViewModels()
    private lateinit var binding: FragmentCreditCardLandingBinding
    /**
     * Stays null until the first successful fetch. An updateCards call before then updates the
     * view model and layout but no adapter.
     */
    private var cardsAdapter: CreditCardCarousalAdapter? = null

    companion object {
        fun newInstance() = CreditCardLandingFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCreditCardLandingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imgBack.setOnClickListener { activity?.onBackPressed() }
        binding.clFilters.setOnClickListener {
            sharedViewModel.fireCardFilterClickedEvent()
            sendAction(CreditCardActionType.CREDIT_CARD_FILTER)
        }
        // The CTA acts on the position that focusCard stored, which matches the card whose title
        // is shown.
        binding.creditCardSuggestionCtaContainer.creditCardCtaAction.setOnClickListener {
            sharedViewModel.updateCreditActionTypeLiveData(
                sharedViewModel.getBottomCtaActionDataModel(
                    viewModel.getFocusedCreditCard(viewModel.focusedCreditCardPosition), EventConstant.CC_LANDING_PAGE
                )
            )
        }
        // Only a Success that carries data rebuilds the screen; other states leave the view as it
        // is. LiveData delivers its current value again when the view is recreated, so showCards
        // runs again then.
        sharedViewModel.fetchCardResponseLv.observe(viewLifecycleOwner) { resource ->
            if (resource is Resource.Success) resource.data?.let { showCards(it) }
        }
        // A null list is ignored; any other list replaces the carousel's cards and moves focus
        // back to the first card.
        sharedViewModel.filteredCardLv.observe(viewLifecycleOwner) { filtered ->
            filtered?.let { updateCards(it.cardList) }
        }
        // Fired on every onViewCreated, so a view rebuilt on return from the back stack fires it
        // again.
        sharedViewModel.fireCardLandingPageViewedEvent()
    }

    private fun showCards(response: FetchCardsResponse) {
        viewModel.fetchCardsResponse = response
        binding.tvHeading.text = response.cardView?.heading
        // Cleared first so that a redelivered response does not duplicate the tabs. With search
        // enabled the search tab comes first: two filter tags give three tabs, with search at
        // position 0.
        viewModel.listCardCategory.clear()
        if (response.searchEnabled) viewModel.listCardCategory.add(CreditCardCategory().apply { type = CreditCardCategory.CategoryType.SEARCH })
        response.filterTagList?.let { viewModel.listCardCategory.addAll(it) }
        binding.rvCategories.adapter = CardCategoryTabsAdapter(viewModel.listCardCategory, this)
        // The new adapter starts empty and updateCards fills it, so the first load and every later
        // filter take the same path.
        cardsAdapter = CreditCardCarousalAdapter(arrayListOf(), this)
        binding.rvCards.adapter = cardsAdapter
        // A missing cardView gives an empty list, which shows the no-cards layout.
        updateCards(response.cardView?.cardList ?: arrayListOf())
    }

    private fun updateCards(cards: ArrayList<CreditCardModel>) {
        // The view model's list is replaced, not added to.
        viewModel.cardList.clear()
        viewModel.cardList.addAll(cards)
        // The adapter gets its own copy rather than the list it was handed.
        cardsAdapter?.updateData(ArrayList(cards))
        val noCards = cards.isEmpty()
        binding.rvCards.visibility = if (noCards) View.GONE else View.VISIBLE
        binding.layoutNoFilterCards.root.visibility = if (noCards) View.VISIBLE else View.GONE
        // -1 is passed when there are no cards, the same value categoryUnSelected uses when no tab
        // is selected.
        focusCard(if (noCards) -1 else 0)
    }

    /** Shows the position, name and CTA of the focused card. */
    private fun focusCard(position: Int) {
        // Stored first, so the CTA click handler later reads this same position.
        viewModel.updatedFocusedCreditCardPosition(position)
        val card = viewModel.getFocusedCreditCard(position)
        binding.cardPositionText.text = viewModel.getFocusedCardPositionTextLabel(position) ?: ""
        // displayTitle wins over title; with neither, or no card, the title is left blank.
        binding.cardTitle.text = card?.displayTitle ?: card?.title ?: ""
        binding.creditCardSuggestionCtaContainer.creditCardCtaText.text = card?.cta?.label ?: ""
        // The CTA shows only when the focused card has one.
        binding.creditCardSuggestionCtaContainer.root.visibility = if (card?.cta != null) View.VISIBLE else View.GONE
    }

    /**
     * Only the action type is carried; its data stays null.
     */
    private fun sendAction(actionType: CreditCardActionType) {
        sharedViewModel.updateCreditActionTypeLiveData(
            CreditActionDataModel(ctaDetails = CtaDetails(actionType = actionType.getType(), data = null))
        )
    }

    override fun onCreditCardClick(position: Int, card: CreditCardModel) {
        focusCard(position)
        // A missing id or title is sent as an empty string.
        sharedViewModel.fireCCCardSelectedEvent(card.id ?: "", card.title ?: "")
    }

    /**
     * Filtering is left to the shared view model; the carousel changes only when filteredCardLv
     * emits.
     */
    override fun categorySelected(position: Int, category: CreditCardCategory) {
        viewModel.selectedCategoryPosition = position
        sharedViewModel.filterByCategory(category)
    }

    override fun categoryUnSelected() {
        // -1 marks that no tab is selected, and null is passed as the category.
        viewModel.selectedCategoryPosition = -1
        sharedViewModel.filterByCategory(null)
    }

    /**
     * Like the filter button, the search tab fires its event and then posts its action type.
     */
    override fun searchTabClicked() {
        sharedViewModel.fireCardSearchClickedEvent()
        sendAction(CreditCardActionType.SEARCH_CARD)
    }
}
