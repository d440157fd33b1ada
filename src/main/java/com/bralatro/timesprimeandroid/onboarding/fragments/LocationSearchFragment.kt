/*
 * A fragment that lets the user search a location list of either cities or states, picked by an
 * int argument, and hands the chosen item to the activity-scoped shared view model before popping
 * itself off the back stack. onViewCreated reads the type into the local view model and sets the
 * hint, attaches the results observer, sets up keyboard, listeners and adapter, then loads the
 * shared view model's list into the local view model. Typing is debounced: each edit cancels a
 * pending check on the main looper and reposts it, and the check filters only a non-blank query
 * not yet searched. The observer switches between the list and the no-result views. The shared
 * cross button call gets false in onViewCreated and true in onDestroy.
 */
package com.bralatro.timesprimeandroid.onboarding.fragments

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.FragmentLocationSearchBinding
import com.bralatro.timesprimeandroid.models.onboarding.LocationItemModel
import com.bralatro.timesprimeandroid.onboarding.adapters.LocationSearchItemsAdapter
import com.bralatro.timesprimeandroid.onboarding.viewmodels.LocationSearchViewModel
import com.bralatro.timesprimeandroid.onboarding.viewmodels.OnBoardingFlowSharedViewModel
import com.bralatro.timesprimeandroid.utils.KeyboardUtils
import logging.Logger

class LocationSearchFragment : LocationSearchFragmentBase() ,View.OnClickListener, LocationSearchItemsAdapter.LocationSearchClickListener {
    companion object {

        private const val TAG = "LocationSearchFragment"
        val TAG_FRAGMENT_TRANSACTION = TAG

        private const val ARG_LOCATION_TYPE = "LOCATION_TYPE"

        /**
         * Only the type's int code goes into the arguments; getDataFromIntent maps it back, and
         * the default is CITY.
         */
        fun newInstance(locationType: LocationType = LocationType.CITY): LocationSearchFragment {
            val fragment = LocationSearchFragment()
            val args = Bundle()
            args.putInt(ARG_LOCATION_TYPE, locationType.type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * type is the code carried in the arguments bundle; label is used here only in log output.
     */
    enum class LocationType(val type: Int, val label: String) {
        CITY(1, "City"),
        STATE(2, "Other")
    }

    private val sharedViewModel: OnBoardingFlowSharedViewModel by activityViewModels()

    private val viewModel: LocationSearchViewModel by viewModels()


    private lateinit var binding: FragmentLocationSearchBinding

    private var locationSearchAdapter : LocationSearchItemsAdapter? = null

    /**
     * Milliseconds the text watcher waits after an edit before posting inputFinishChecker.
     */
    internal var delay: Long = 300
    /**
     * Timestamp of the latest afterTextChanged call.
     */
    private var lastTextEdit: Long = 0
    /**
     * Holds the lastTextEdit value that last triggered a filter, so the same edit is never
     * filtered twice.
     */
    private var queriedTime: Long = 0


    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = FragmentLocationSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the false passed in onViewCreated.
        sharedViewModel.hideShowSharedActivityCrossButton(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sharedViewModel.hideShowSharedActivityCrossButton(false)
        
        getDataFromIntent()
        // The observer is attached before any showAllLocations call, so the list published by
        // showTotalLocations reaches the adapter; showAllLocations runs once inside viewHandling
        // before the shared list is loaded and again after it.
        setObservers()
        viewHandling()
        setSearchDataFromSharedViewModel()
    }

    private fun getDataFromIntent() {
        Logger.d(TAG, "getDataFromIntent() arguments : $arguments")
        arguments?.let {
               // getInt yields 0 for a missing key, which matches neither type, so the view model
               // keeps its own type and the layout keeps its hint.
               val locationType = it.getInt(ARG_LOCATION_TYPE)
               if (locationType == LocationType.CITY.type) {
                   viewModel.locationType = LocationType.CITY
                   binding.searchEt.hint = getString(R.string.search_city)
               } else if (locationType == LocationType.STATE.type) {
                   viewModel.locationType = LocationType.STATE
                   binding.searchEt.hint = getString(R.string.search_state)
               }
        }


    }

    private fun hideCitiesList() {
        binding.citiesRv.visibility = View.GONE
    }

    private fun showClearTextView() {
        binding.tvClear.visibility = View.VISIBLE
    }

    private fun hideClearTextView() {
        binding.tvClear.visibility = View.GONE
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(requireActivity(), binding.searchEt)
    }

    private fun hideNoResult() {
        binding.noResultTv.visibility = View.GONE
        binding.oopsTv.visibility = View.GONE
    }

    // Runs the search once the user has paused typing
    private val inputFinishChecker = Runnable {
                // With delay 300 the runnable fires about 300 ms after the edit, and the time
                // bound is lastTextEdit minus 200, so it passes; the queriedTime check stops a
                // repeat filter for an edit already searched.
                if (!binding.searchEt.text.toString().trim().isEmpty() && queriedTime != lastTextEdit && System.currentTimeMillis() > (lastTextEdit + delay - 500)) {
                    queriedTime=lastTextEdit
                    viewModel.filterLocations(binding.searchEt.text.toString().trim())
                }

    }


    private var benefitsTextWatcher: TextWatcher = object : TextWatcher {
        // One handler serves both removeCallbacks and postDelayed, so a new keystroke can cancel
        // the check posted by the previous one.
        private var handler: Handler = Handler(Looper.getMainLooper())

        // Non-blank text hides the list and no-result views until the debounced filter delivers;
        // blank text restores the full list without calling filterLocations.
        override fun afterTextChanged(s: Editable) {
            lastTextEdit=System.currentTimeMillis()
            if (binding.searchEt.text.toString().trim().isNotEmpty()) {
                hideNoResult()
                hideCitiesList()
                showClearTextView()
                handler.postDelayed(inputFinishChecker, delay)
            } else {
                hideCitiesList()
                hideClearTextView()
                showAllLocations()
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // onTextChanged runs before afterTextChanged for the same edit, so typing three
            // letters quickly posts three checks but only the last survives.
            handler.removeCallbacks(inputFinishChecker)
        }

    }


    private fun setListeners() {
        binding.ivClose.setOnClickListener(this)
        binding.tvClear.setOnClickListener(this)
        binding.searchEt.addTextChangedListener(benefitsTextWatcher)
    }

    private fun setObservers() {
        // An empty list hides the list and shows no-result; null hides no-result and shows the
        // list without touching the adapter.
        viewModel.filteredLocationsLiveData.observe(viewLifecycleOwner) {
            Logger.d(TAG, "filtered city data : $it")
            if (it?.isEmpty() == true){
                hideCitiesList()
                showNoResult()
            } else {
                hideNoResult()
                it?.let { it1 -> locationSearchAdapter?.updateList(it1)}
                showLocationsList()
            }
        }



    }
    private fun setSearchDataFromSharedViewModel() {
        // The list to search comes from the activity-scoped shared view model.
        viewModel.setLocationItemListData(locationItemListForSearch = sharedViewModel.listForLocationSearch)
        showAllLocations()
    }

    private fun setUpAdapter() {
        locationSearchAdapter = LocationSearchItemsAdapter(callback = this)
        val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.citiesRv.layoutManager = linearLayoutManager
        binding.citiesRv.adapter = locationSearchAdapter
    }

    private fun showAllLocations(){
        hideNoResult()
        showLocationsList()
        viewModel.showTotalLocations()
    }

    private fun showLocationsList(){
        binding.citiesRv.visibility = View.VISIBLE
    }

    private fun showNoResult() {
        binding.noResultTv.visibility = View.VISIBLE
        binding.oopsTv.visibility = View.VISIBLE
    }

    private fun softInputControl() {
            // Opens the keyboard 400 ms later; the check skips it if the fragment is no longer
            // attached by then.
            Handler(Looper.getMainLooper()).postDelayed({
                if(activity != null && isAdded){
                    KeyboardUtils.showKeyboard(activity,binding.searchEt)
                }
            }, 400)
    }

    private fun viewHandling() {
        softInputControl()
        setListeners()
        setUpAdapter()
        showAllLocations()
    }

    /**
     * Both branches forward the view model's current type; the keyboard is hidden and the back
     * stack popped, returning to the previous fragment.
     */
    override fun locationSelected(locationItem: LocationItemModel, position: Int) {
        Logger.d(TAG, "locationSelected() position : $position , LocationType : ${viewModel.locationType.label} ,  locationItem : $locationItem")
        viewModel.locationType.let {
            when(it){
                LocationType.CITY -> {
                    sharedViewModel.onLocationSelected(locationType = LocationType.CITY, locationItemModel = locationItem)
                }
                LocationType.STATE -> {
                    sharedViewModel.onLocationSelected(locationType = LocationType.STATE, locationItemModel = locationItem)
                }
            }
        }
        hideKeyboard()
        parentFragmentManager.popBackStack()
    }



    /**
     * tvClear empties the field, which goes through the watcher's blank branch and shows every
     * location again; ivClose leaves through the activity's back handling.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.ivClose -> {
                hideKeyboard()
                activity?.onBackPressed()
            }
            binding.tvClear -> {
                binding.searchEt.setText("")
            }
            else -> {
                Logger.d(TAG, "onClick() not handled View : $v")
            }
        }
    }

}
