/*
 * Shows a two-pane filter picker for a credit card flow, with filter types in one list and the
 * options of the selected type in the other. It observes the activity-scoped shared view model's
 * fetch-card response. On success it fills its own view model with a deep copy of either the
 * previously applied filters or the response's filters, so edits stay local until submitted.
 * Picking a type swaps in a new options adapter, and option changes call back so the matching type
 * row is redrawn. Submit hands the working list to the shared view model and goes back, while
 * clear resets to a fresh copy of the response's filters.
 */
package com.bralatro.timesprimeandroid.creditCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.data.resource.Resource
import com.bralatro.timesprimeandroid.creditCard.adapters.FilterOptionsAdapter
import com.bralatro.timesprimeandroid.creditCard.adapters.FilterTypesAdapter
import com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardFilterViewModel
import com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardFlowSharedViewModel
import com.bralatro.timesprimeandroid.databinding.FragmentCreditCardFilterBinding
import com.bralatro.timesprimeandroid.models.creditCard.CreditCardFilterType
import com.bralatro.timesprimeandroid.models.creditCard.FetchCardsResponse
import logging.Logger
import com.bralatro.timesprimeandroid.TpBaseFragment

class CreditCardFilterFragment : TpBaseFragment(), FilterTypesAdapter.FilterTypeCallback,
    FilterOptionsAdapter.FilterOptionCallback {
    private var adapterFilterTypes: FilterTypesAdapter? = null
    /**
     * Fragment-scoped, so it holds only the working copy being edited, while the activity-scoped
     * shared view model outlives this fragment and keeps the applied filters.
     */
    private val viewModel: CreditCardFilterViewModel by viewModels()
    private val sharedViewModel: CreditCardFlowSharedViewModel by activityViewModels()
    /**
     * Assigned in onCreateView, so every listener, observer and callback below depends on it
     * having run first.
     */
    private lateinit var binding: FragmentCreditCardFilterBinding

    companion object {
        const val TAG_FRAGMENT_TRANSACTION = "CreditCardFilterFragment"

        /**
         * Arguments are left unset when no bundle is passed, rather than set to null.
         */
        fun newInstance(bundle: Bundle? = null): CreditCardFilterFragment {
            val fragment = CreditCardFilterFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    /**
     * Resets from the response's filterList, not from the applied list. If the response, its data
     * or its filterList is null, nothing happens and the current adapters and selections stay as
     * they are.
     */
    private fun clearFilters() {
        sharedViewModel.fetchCardResponseLv.value?.data?.filterList?.let {
            // Both adapters are detached first. setFilterTypeAdapter only replaces the options
            // adapter when there is a first type, so otherwise the old options would stay
            // visible.
            binding.rvOptions.adapter = null
            binding.rvFilterTypes.adapter = null
            // A deep copy keeps option toggles from changing the response's own list, which later
            // clears copy from again.
            viewModel.creditCardFilterTypeList = sharedViewModel.createDeepCopyFilterTypeList(it)
            setFilterTypeAdapter()
        }
    }

    private fun getDataFromIntent() {
        Logger.debug(TAG_FRAGMENT_TRANSACTION, "getDataFromIntent() arguments : $arguments")
        arguments?.let {

        }
    }

    /**
     * A non-empty applied list wins. For example, if two types were applied earlier, reopening
     * shows those choices, and otherwise the response's filters are copied. A null response or
     * filterList leaves the screen unchanged.
     */
    private fun handleUIForFetchCardResponse(fetchCardsResponse: FetchCardsResponse?) {
        fetchCardsResponse?.let {
            val creditCardFilters = it.filterList
            if (creditCardFilters != null) {
                Logger.debug(
                    TAG_FRAGMENT_TRANSACTION,
                    "handleUIForFetchCardResponse() creditCardFilters : $creditCardFilters"
                )
                if (sharedViewModel.creditCardAppliedFilterTypeList.size > 0) {
                    viewModel.creditCardFilterTypeList =
                        sharedViewModel.createDeepCopyFilterTypeList(sharedViewModel.creditCardAppliedFilterTypeList)
                } else {
                    Logger.debug(TAG_FRAGMENT_TRANSACTION, "handleUIForFetchCardResponse() : 3")
                    viewModel.creditCardFilterTypeList =
                        sharedViewModel.createDeepCopyFilterTypeList(creditCardFilters)
                }
                setFilterTypeAdapter()
            }
        }
    }

    /**
     * Clears every type's selected flag, then marks index 0 and shows its options before the type
     * adapter is built, so exactly one row starts selected. With an empty list the options pane is
     * not touched, and nothing runs while detached from an activity.
     */
    private fun setFilterTypeAdapter() {
        activity?.let { mActivity ->
            if (viewModel.creditCardFilterTypeList.size > 0) {
                for (filterType in viewModel.creditCardFilterTypeList) {
                    filterType.isTypeSelected = false
                }
                val filterType = viewModel.creditCardFilterTypeList[0]
                filterType.isTypeSelected = true
                onFilterTypeSelected(filterType, 0)
            }
            adapterFilterTypes = FilterTypesAdapter(
                mActivity,
                viewModel.creditCardFilterTypeList,
                this
            )
            binding.rvFilterTypes.adapter = adapterFilterTypes
        }
    }

    private fun setListeners() {
        // Setting a click listener makes the container clickable, so taps on it are consumed
        // rather than reaching views behind it.
        binding.clContainer.setOnClickListener { }
        binding.ivClose.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.tvSubmit.setOnClickListener {
            Logger.debug(
                TAG_FRAGMENT_TRANSACTION,
                "onFiltersApplied() viewModel.creditCardFilterTypeList : ${viewModel.creditCardFilterTypeList.size}"
            )
            // Hands over the working list itself, not a copy, before navigating back.
            sharedViewModel.onFiltersApplied(viewModel.creditCardFilterTypeList)
            activity?.onBackPressed()
        }
        binding.tvClearFilter.setOnClickListener {
            clearFilters()
        }
    }

    private fun setObservers() {
        val fetchCardResponseLiveData = sharedViewModel.fetchCardResponseLv
        // The observer is tied to the view lifecycle, and a response that has already loaded is
        // delivered on observe, so the lists fill at once. States other than Success are ignored.
        fetchCardResponseLiveData.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                handleUIForFetchCardResponse(it.data)
            }
        }
    }

    private fun setUpView() {
    }

    // FilterOptionCallback interface methods
    override fun filterOptionSelected(positionFilterType: Int) {
        Logger.debug(TAG_FRAGMENT_TRANSACTION, "filterOptionSelected() positionFilterType : $positionFilterType")
        // Redraws only the type row at the given position so it reflects the option change. This
        // is a no-op if the type adapter has not been created yet.
        adapterFilterTypes?.notifyItemChanged(positionFilterType)
    }

    override fun filterOptionUnSelected(positionFilterType: Int) {
        Logger.debug(TAG_FRAGMENT_TRANSACTION, "filterOptionUnSelected() positionFilterType : $positionFilterType")
        adapterFilterTypes?.notifyItemChanged(positionFilterType)
    }

    // FilterTypeCallback interface methods
    override fun onFilterTypeSelected(filterType: CreditCardFilterType, position: Int) {
        Logger.debug(
            TAG_FRAGMENT_TRANSACTION,
            "onFilterSelected() filterType : ${filterType.getType()} pos : $position optionListSize : ${filterType.getOptionList().size}"
        )
        // A new options adapter is built on each selection and is given the type's position, which
        // option callbacks report back so the right type row is redrawn. A type with zero options
        // empties the options pane.
        activity?.let { mActivity ->
            if (filterType.getOptionList().size > 0) {
                val filterOptionsAdapter =
                    FilterOptionsAdapter(mActivity, filterType, position, this)
                binding.rvOptions.adapter = filterOptionsAdapter
            } else {
                binding.rvOptions.adapter = null
            }
        }
    }

    // Fragment lifecycle methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCreditCardFilterBinding.inflate(layoutInflater, container, false)
        getDataFromIntent()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug(TAG_FRAGMENT_TRANSACTION, "onViewCreated() called")
        setUpView()
        // Listeners are set before the observer, which may fire immediately and build the
        // adapters.
        setListeners()
        setObservers()
    }
}
