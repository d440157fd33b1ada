/*
 * Runs the onboarding city-selection screen, where the city comes either from a GPS fix turned
 * into a city name or from a pick in a grid of cities. onViewCreated wires observers, loads the
 * city list and then either starts the GPS fetch or goes straight to manual selection, using the
 * mode read from the arguments in onCreateView. The GPS path shows a shared loader and arms a
 * timeout that falls back to manual selection unless the geocoder answers first.
 * viewModel.isLocationRequestProcessed records that the GPS attempt is over, and the city-list
 * observer checks it before hiding the shared loader. The chosen city is sent as a login request
 * or an update-user request, and the shared view model's responses drive the loader, the retry
 * view and the analytics events.
 */
package com.bralatro.timesprimeandroid.onboarding.fragments

import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bralatro.timesprimeandroid.LocationProviderBaseFragment
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.AnalyticsUtil
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.constants.LoginActionCompleted
import com.bralatro.timesprimeandroid.constants.UserUpdateAction
import com.bralatro.timesprimeandroid.databinding.FragmentLocationSelectionBinding
import com.bralatro.timesprimeandroid.models.onboarding.CityAndPrefDataModel
import com.bralatro.timesprimeandroid.models.onboarding.GetCityDataResponse
import com.bralatro.timesprimeandroid.models.onboarding.LocationItemModel
import com.bralatro.timesprimeandroid.onboarding.adapters.LocationItemsAdapter
import com.bralatro.timesprimeandroid.onboarding.viewmodels.LocationSelectionViewModel
import com.bralatro.timesprimeandroid.onboarding.viewmodels.OnBoardingFlowSharedViewModel
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.GeoCoderUtil
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.LocationDetailsModel
import com.bralatro.timesprimeandroid.utils.DataCallback
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.yayandroid.locationmanager.configuration.Configurations
import com.yayandroid.locationmanager.configuration.LocationConfiguration
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.data.resource.Resource

class LocationSelectionFragment : LocationSelectionFragmentBase(),
    LocationItemsAdapter.LocationItemClickListener {

    /**
     * The screen-scoped model holds the mode, the selected city name and id, the GPS wait time and
     * the processed flag. The activity-scoped model is shared with the search fragment and carries
     * the city response, the selection made there and the API results.
     */
    private val viewModel: LocationSelectionViewModel by viewModels()
    private val sharedViewModel: OnBoardingFlowSharedViewModel by activityViewModels()

    private lateinit var binding: FragmentLocationSelectionBinding
    /**
     * Stays null until city data arrives with a prime list, and updateOtherCityTypeItem uses safe
     * calls, so it does nothing before then.
     */
    private var locationItemAdapter: LocationItemsAdapter? = null
    /**
     * The Timer fires on its own thread, so the handler posts the fallback runnable onto the main
     * looper. clearTimer nulls all three fields, so a timer that fires late posts nothing.
     */
    var timer: Timer? = null
    var handler: Handler? = Handler(Looper.getMainLooper())
    var stopGpsFetchAfterWaitTimeExceeded: Runnable? = Runnable {
        // If the geocoder has already finished, the timeout must not reset the screen.
        if (viewModel.isLocationRequestProcessed.not()) {
            setUpUIForLocationManualSelection()
        }
    }

    companion object {
        const val TAG_FRAGMENT_TRANSACTION = "LocationSelectionFragment"
        const val KEY_LOCATION_MODE = "locationSelectionMode"

        /*
         creating an instance for LocationSelectionFragment
         */
        fun newInstance(args: Bundle? = null): LocationSelectionFragment {
            // When args is null, arguments stays unset, getDataFromIntent skips its block, and the
            // view model keeps its default mode.
            val fragment = LocationSelectionFragment()
            args?.let {
                fragment.arguments = args
            }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentLocationSelectionBinding.inflate(
                layoutInflater,
                container,
                false
            )
        // Runs here so that locationSelectionMode is set before onViewCreated branches on it.
        getDataFromIntent()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d(TAG_FRAGMENT_TRANSACTION, "onViewCreated() called")
        sendScreenViewEvent()
        setObservers()
        initView()
        // The fetch starts before the mode branch, so the city grid can load while GPS is in
        // progress. Both paths share the same loader view.
        getCitiesData()
        setListeners()

        // GPS mode shows the loader and requests a location. Any other mode opens manual selection
        // at once.
        if (viewModel.locationSelectionMode == LocationModeSelectionFragment.LocationSelectionMode.GPS) {
            fetchLocation()
        } else {
            setUpUIForLocationManualSelection()
        }

    }

    private fun sendScreenViewEvent() {
        CommonEvent.fireAnalyticsEvent(
            activity,
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            PageTemplate.CITY_SELECTION, "",
            sharedViewModel.getUserDetailsResponse
        )
        val firebaseEvent = Event.CITY_SELECTION_PAGE_VIEWED
        CommonEvent.fireClevertapEvent(
            requireContext(),
            firebaseEvent.oldName,
            HashMap(),
            sharedViewModel.getUserDetailsResponse
        )
        firebaseScreenView(
            requireActivity(), firebaseEvent.oldName, "",
            sharedViewModel.getUserDetailsResponse
        )
    }

    private fun fetchLocation() {
        // The loader message is set before the request starts. The wait timer is only armed later,
        // in onPermissionGranted.
        setUpLoaderForLocationFetch()
        getLocation()
    }

    private fun getCitiesData() {
        viewModel.getLocationCityData()
    }


    override fun getLocationConfiguration(): LocationConfiguration {
        // The two strings are the messages shown when location permission is missing and when GPS
        // is off.
        return Configurations.defaultConfiguration(
            getString(R.string.txt_provide_location_permission),
            getString(R.string.txt_turn_on_gps)
        )
    }

    private fun setListeners() {
        binding.tvSubmit.setOnClickListener {
            // Guards the submit tap. Nothing is sent until a name or an id has been chosen.
            if (isCitySelected()) {
                updateUserLocationAPIRequest()
            }
        }
    }


    private fun disableCta() {
        // The CTA starts disabled and is re-enabled by a tile click or by a selection coming back
        // from search. Tapping Other disables it again.
        binding.tvSubmit.isEnabled = false
        binding.tvSubmit.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.tp_cta_text_color_2
            )
        )
    }

    private fun enableCta() {
        binding.tvSubmit.isEnabled = true
        binding.tvSubmit.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.tp_cta_text_color_1
            )
        )
    }

    private fun initView() {
        // The CTA stays disabled until a city is chosen. The loader gets an overlay background and
        // a white spinner tint.
        disableCta()
        binding.layoutLoader.clLoaderContainer.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.tp_bg_overlay_color_2
            )
        )
        val drawableImage = binding.layoutLoader.progressBar.indeterminateDrawable
        KtxUtils.setColorFilter(drawableImage, R.color.colorWhite)
    }

    private fun scheduleTimerForLocationFetchWaitTime() {
        Logger.d(
            TAG_FRAGMENT_TRANSACTION,
            "Schedule timer waitTimeInMs : " + viewModel.waitTimeInMillisecondsForGpsLocationFetch
        )
        // With a wait of 5000 ms, the task runs 5 s after permission is granted. It posts the
        // fallback to the main thread, because the Timer thread cannot touch views.
        timer = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    Logger.d(TAG_FRAGMENT_TRANSACTION, "onTimerFinished")
                    // Both safe calls skip the post once clearTimer has nulled the runnable or the
                    // handler.
                    stopGpsFetchAfterWaitTimeExceeded?.let { runnable ->
                        handler?.post(runnable)
                    }
                }
            }, viewModel.waitTimeInMillisecondsForGpsLocationFetch)
        }
    }

    private fun setHeaderAndCtaLabel(getCityDataResponse: GetCityDataResponse) {
        binding.tvSubmit.text = getCityDataResponse.ctaLabel
        binding.tvTitle.text = getCityDataResponse.title
        binding.tvSubtitle.text = getCityDataResponse.subTitle
    }

    private fun setLocationItemsAdapter(getCityDataResponse: GetCityDataResponse) {
        // The grid is only built when primeCitiesList is non-null; otherwise the adapter stays
        // null and the RecyclerView stays empty.
        getCityDataResponse.locationCityData?.let {
            if (it.primeCitiesList != null) {
                val mutableList = arrayListOf<LocationItemModel>()
                mutableList.addAll(it.primeCitiesList!!)
                // The prime list is copied and an Other tile is appended last. For example, 5
                // prime cities give 6 items with Other at index 5, the position
                // updateOtherCityTypeItem derives from itemCount - 1. Three columns lay those 6
                // items out in 2 rows.
                mutableList.add(
                    LocationItemModel(
                        name = LocationItemModel.LocationItemType.OTHER_TYPE.label,
                        imageUrl = Images.OTHER_LOCATION_IMAGE.toString(),
                        type = LocationItemModel.LocationItemType.OTHER_TYPE.type
                    )
                )
                locationItemAdapter =
                    LocationItemsAdapter(mutableList, this@LocationSelectionFragment)
                val layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
                binding.rvLocations.layoutManager = layoutManager
                binding.rvLocations.adapter = locationItemAdapter
            }
        }
    }
    private fun setObservers() {
        // Both the city fetch and the GPS fetch use the same loader. Loading shows it, and any
        // result only hides it once the GPS attempt is over, so a fast city response cannot remove
        // the location loader.
        viewModel.locationCitiesResponse.observe(viewLifecycleOwner, Observer { resource ->
            when (resource) {
                is Resource.Loading -> {
                    showLoadingOpaque()
                }
                is Resource.Success -> {
                    resource.data?.let {
                        if (viewModel.isLocationRequestProcessed) {
                            hideLoadingOpaque()
                        }
                        // The response is stored on the shared model so that
                        // openCitySearchFragment can later read both the prime and the other
                        // lists.
                        sharedViewModel.getCityDataResponse = it
                        setUpViewOnApiResponse(it)
                    }
                }
                is Resource.ApiError -> {
                    if (viewModel.isLocationRequestProcessed) {
                        hideLoadingOpaque()
                    }
                    // If errorMessage is missing, a fixed fallback text is used.
                    onCityDataFailure(
                        resource.errorResponse?.errorMessage ?: "Oops! Something went wrong"
                    )
                }
                is Resource.ErrorMessage -> {
                    //show error
                    if (viewModel.isLocationRequestProcessed) {
                        hideLoadingOpaque()
                    }
                    onCityDataFailure(resource.errorString.toString())
                }
                else -> {

                }
            }
        })

        // Login results come from the request sent by sendLoginRequestToUpdate. Success fires the
        // city-selected event, and failure opens a retry that resends the login request.
        sharedViewModel.loginResponseLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Resource.Loading -> {
                    showLoadingOpaque()
                }
                is Resource.Success -> {
                    hideLoadingOpaque()
                    sendCitySelectedEvent()
                }
                is Resource.ApiError -> {
                    //show error
                    hideLoadingOpaque()
                    onLoginFailure(
                        it.errorResponse?.errorMessage ?: "Oops! Something went wrong"
                    )
                }
                is Resource.ErrorMessage -> {
                    //show error
                    hideLoadingOpaque()
                    onLoginFailure(it.errorString.toString())
                }
                else -> {

                }
            }

        })

        // A city chosen in the search fragment arrives as a pair, and only its second element, the
        // item, is used. Its id and name become the selection, the CTA is enabled, and the Other
        // tile is redrawn to show that city.
        sharedViewModel.locationSelectedLiveData.observe(
            viewLifecycleOwner,
            Observer { pairItem ->
                pairItem?.second?.let { // pair of LocationType and LocationItemModel
                    viewModel.selectedCityId = it.id
                    viewModel.selectedCity = it.name
                    enableCta()
                    updateOtherCityTypeItem(it)
                }
            })

        // Update-user results are handled like login results. On failure, the retry resends the
        // update-user request instead.
        sharedViewModel.updateUserV1ResponseLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Resource.Loading -> {
                    showLoadingOpaque()
                }
                is Resource.Success -> {
                    hideLoadingOpaque()
                    sendCitySelectedEvent()
                }
                is Resource.ApiError -> {
                    //show error
                    hideLoadingOpaque()
                    onUpdateUserFailure(
                        it.errorResponse?.errorMessage ?: "Oops! Something went wrong"
                    )
                }
                is Resource.ErrorMessage -> {
                    //show error
                    hideLoadingOpaque()
                    onUpdateUserFailure(it.errorString.toString())
                }
                else -> {

                }
            }

        })

        // True fires the city-selected event and false fires the onboarding-skipped event.
        sharedViewModel.userDetailResponseUpdatedForEventLiveData.observe(
            viewLifecycleOwner,
            Observer { isUpdated ->
                Logger.d(
                    TAG_FRAGMENT_TRANSACTION,
                    " userDetailResponseUpdatedForEventLiveData.observe() isUpdated : isUpdated"
                )
                if (isUpdated) {
                    sendCitySelectedEvent()
                } else {
                    sendOnBoardingSkippedEvent()
                }
            })
    }

    private fun onLoginFailure(errorMessage: String) {
        // Each failure helper sets exactly one flag, and that flag decides which request the retry
        // button sends again.
        showRetryView(errorMessage, isLoginAPIFail = true)
    }

    private fun sendOnBoardingSkippedEvent() {
        val userDetailsResponse = sharedViewModel.getUserDetailsResponse
        // The skipped event carries only the type attribute, set to the location constant.
        val attributeMap = HashMap<String, Any?>().apply {
            this[EventKeys.TYPE] = EventConstant.LOCATION
        }

        CommonEvent.fireClevertapEvent(
            requireActivity(),
            Event.ONBOARDING_SKIPPED.oldName,
            attributeMap,
            userDetailsResponse
        )
    }

    private fun sendLoginRequestToUpdate() {
        // The name is only sent when there is no id, which is the GPS path. A grid pick with id 12
        // sends cityId 12 and cityName null. A geocoded name sends a null cityId and that name.
        sharedViewModel.loginRequest(
            LoginActionCompleted.ADD_CITY,
            CityAndPrefDataModel(
                cityId = viewModel.selectedCityId,
                cityName = viewModel.selectedCity.takeIf { viewModel.selectedCityId == null }
            )
        )
    }

    private fun onUpdateUserFailure(errorMessage: String) {
        showRetryView(errorMessage, isUpdateUserAPIFail = true)
    }

    private fun onCityDataFailure(errorMessage: String) {
        showRetryView(errorMessage, isGetCityAPIFailure = true)
    }

    /**
     * Called from the submit button and straight from a successful geocode. The profile-edit case
     * updates the user, and the onboarding case goes through the login request.
     */
    internal fun updateUserLocationAPIRequest() {

        if (sharedViewModel.isProfileEditCase) {
            sendUpdateUserRequestToUpdateCity()
        } else {
            sendLoginRequestToUpdate()
        }
    }

    private fun sendUpdateUserRequestToUpdateCity() {
        sharedViewModel.updateUserV1API(
            action = UserUpdateAction.ADD_CITY,
            CityAndPrefDataModel(
                cityId = viewModel.selectedCityId,
                cityName = viewModel.selectedCity.takeIf { viewModel.selectedCityId == null }
            )
        )
    }

    private fun showLoadingOpaque() {
        binding.loading.visibility = View.VISIBLE
    }

    private fun sendCitySelectedEvent() {
        Logger.d(
            TAG_FRAGMENT_TRANSACTION,
            "sendCitySelectedEvent selected city : " + viewModel.selectedCity + " city ID : " + viewModel.selectedCityId
        )

        // The selection is MANUAL when an id exists and GPS otherwise. This relies on the geocode
        // path clearing selectedCityId before it submits.
        val attributeMap = HashMap<String, Any?>().apply {
            this[EventKeys.CITY] = viewModel.selectedCity
            this[EventKeys.SELECTION] = if (viewModel.selectedCityId != null)
                EventConstant.MANUAL
            else
                EventConstant.GPS
        }

        CommonEvent.fireAnalyticsEvent(
            activity,
            Event.CITY_SELECTED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.CITY_SELECTION,
            "",
            sharedViewModel.getUserDetailsResponse, attributeMap
        )
    }


    private fun hideLoadingOpaque() {
        binding.loading.visibility = View.GONE
    }

    private fun showRetryView(
        type: String,
        isGetCityAPIFailure: Boolean = false,
        isLoginAPIFail: Boolean = false,
        isUpdateUserAPIFail: Boolean = false
    ) {
        // The shared error resources are filled first, and then the subtitle is overwritten with
        // the specific message.
        UiUtils.getInstance().setErrorResources(
            "OOPS",
            binding.errorLayout.errorIv,
            binding.errorLayout.errorTv,
            binding.errorLayout.errorSubTv
        )
        binding.errorLayout.errorSubTv.text = type
        // Each call replaces the previous listener, so only the latest failure is retried. The
        // flags are checked in the order login, update-user, city list, and the first true one
        // wins.
        binding.errorLayout.retryB.setOnClickListener {
            hideRetryView()
            if (isLoginAPIFail) {
                sendLoginRequestToUpdate()
            } else if (isUpdateUserAPIFail) {
                sendUpdateUserRequestToUpdateCity()
            } else if (isGetCityAPIFailure)
                getCitiesData()
        }
        binding.errorL.visibility = View.VISIBLE
    }

    private fun hideRetryView() {
        binding.errorL.visibility = View.GONE
    }


    private fun isCitySelected(): Boolean {
        // Either a non-empty name, as from GPS, or a non-null id, as from the grid, counts as a
        // selection.
        return !TextUtils.isEmpty(viewModel.selectedCity) || viewModel.selectedCityId != null
    }


    /**
     * A direct tile pick enables the CTA and stores the tile's id and name.
     */
    override fun locationCityItemClicked(locationItemModel: LocationItemModel, position: Int) {
        enableCta()
        viewModel.selectedCityId = locationItemModel.id
        viewModel.selectedCity = locationItemModel.name
        Logger.d(
            TAG_FRAGMENT_TRANSACTION,
            "locationItemClicked , pos : " + position + "  locationItemModel : " + locationItemModel
        )
        // Calling with the default resets the Other tile to its placeholder, in case a city chosen
        // in search was shown there.
        updateOtherCityTypeItem()
    }

    override fun locationOtherItemClicked(locationItemModel: LocationItemModel, position: Int) {
        Logger.d(TAG_FRAGMENT_TRANSACTION, "otherLocationItemClicked , pos : " + position)
        // The CTA stays disabled until the search fragment returns a selection through
        // locationSelectedLiveData.
        disableCta()
        openCitySearchFragment()
    }

    private fun openCitySearchFragment() {
        // Prime cities come first, then other cities, with no de-duplication. If no city response
        // has arrived yet, the search gets an empty list.
        val citiesList = arrayListOf<LocationItemModel>()
        sharedViewModel.getCityDataResponse?.locationCityData?.primeCitiesList?.let {
            citiesList.addAll(it)
        }
        sharedViewModel.getCityDataResponse?.locationCityData?.otherCitiesList?.let { it ->
            citiesList.addAll(it)
        }
        sharedViewModel.setLocationListForSearch(citiesList)
        val fragment = LocationSearchFragment.newInstance()
        // add, not replace, keeps this fragment alive underneath, so its observers receive the
        // selection made in search. The back-stack entry lets back return here.
        // commitAllowingStateLoss lets the transaction commit even after the state has been saved.
        parentFragmentManager.beginTransaction()
            .add(
                R.id.fragmentFrameContainer, fragment,
                LocationSearchFragment.TAG_FRAGMENT_TRANSACTION
            )
            .addToBackStack(LocationSearchFragment.TAG_FRAGMENT_TRANSACTION)
            .commitAllowingStateLoss()
    }

    private fun updateOtherCityTypeItem(
        locationItemModel: LocationItemModel = LocationItemModel(
            name = LocationItemModel.LocationItemType.OTHER_TYPE.label,
            imageUrl = Images.OTHER_LOCATION_IMAGE.toString(),
            type = LocationItemModel.LocationItemType.OTHER_TYPE.type
        )
    ) {
        // The last adapter position is the Other tile appended in setLocationItemsAdapter. With a
        // null adapter, the position falls back to 0 but the call is skipped.
        locationItemAdapter?.updateOtherCityTypeItem(
            otherCityTypeItemPosition = locationItemAdapter?.itemCount?.minus(1) ?: 0,
            locationSelectedItem = locationItemModel
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending timeout, so it cannot post into a destroyed view.
        clearTimer()
    }

    /**
     * Also nulls the runnable and handler, which are never recreated. After the first clear, a
     * later timer for this instance can no longer trigger the fallback.
     */
    fun clearTimer() {
        timer?.cancel()
        timer = null
        stopGpsFetchAfterWaitTimeExceeded = null
        handler = null
    }

    override fun onLocationChanged(location: Location?) {
        // A null location is ignored, and the loader and timer keep running, so the timeout can
        // still fall back.
        if (null != location) {
            Logger.d(
                TAG_FRAGMENT_TRANSACTION,
                "onLocationChanged latitude : " + location.latitude + " longitude : " + location.longitude
            )
            AnalyticsUtil.updateLatLongValues(location.latitude, location.longitude)
            // Geocoding runs on the IO dispatcher with latitude and longitude passed as strings.
            // The result comes back through callbackLocationCity.
            lifecycleScope.launch(Dispatchers.IO) {
                GeoCoderUtil.execute(
                    requireContext(),
                    location.latitude.toString(),
                    location.longitude.toString(),
                    callbackLocationCity
                )
            }
        }

    }

    private fun getDataFromIntent() {
        Logger.d(TAG_FRAGMENT_TRANSACTION, "getDataFromIntent() arguments : " + arguments)
        arguments?.let { args ->
            val modeSelectionStr =
                args.getString(KEY_LOCATION_MODE, LocationModeSelectionFragment.LocationSelectionMode.GPS.name
                )
            viewModel.locationSelectionMode =
                LocationModeSelectionFragment.LocationSelectionMode.getLocationSelectionMode(
                    modeSelectionStr
                )
        }
    }

    override fun onLocationFailed(type: Int) {
        //handle location failure
        Logger.d(TAG_FRAGMENT_TRANSACTION, "onLocationFailed() failType : " + type)
        // Every failure type except 6 falls back to manual selection. Type 6 leaves the loader and
        // any armed timer in place, so the timeout can still switch modes.
        when (type) {
            -1, 1, 2, 3, 4, 7, 8, 9 -> {
                setUpUIForLocationManualSelection()
            }
            6 -> {
                // this fail type leaves the screen as it is
            }
            else -> {
                setUpUIForLocationManualSelection()
            }
        }
    }

    override fun onPermissionGranted(alreadyHadPermission: Boolean) {
        super.onPermissionGranted(alreadyHadPermission)
        // The timer starts only after permission is granted, so time spent on the permission
        // prompt does not count toward the wait.
        scheduleTimerForLocationFetchWaitTime()
    }


    private fun setUpLoaderForLocationFetch() {
        binding.layoutLoader.tvLoaderMessage.text = getString(R.string.txt_wait_while_fetching_location)
        showLoadingOpaque()
    }

    private fun setUpUIForLocationManualSelection() {
        Logger.d(
            TAG_FRAGMENT_TRANSACTION,
            "handleUIOnLocationManualSelection() called"
        )
        // The fallback ends the GPS attempt for good: the timeout is disabled and the location
        // manager is cleared.
        clearTimer()
        binding.layoutLoader.tvLoaderMessage.text = ""

        // Once this flag is set, later city-list results will hide the loader.
        viewModel.isLocationRequestProcessed = true

        // The loader is hidden now only if city data has already loaded. Otherwise the city-list
        // observer hides it when the response arrives.
        if (viewModel.locationCitiesResponse.value is Resource.Success<*>) {
            hideLoadingOpaque()
        }

        clearLocationManager()

    }

    /*
   Callback receiving the city that the geocoder found for the lat long provided
    */
    private val callbackLocationCity: DataCallback<LocationDetailsModel> =
        object : DataCallback<LocationDetailsModel> {
            override fun onDataNotAvailable(errorCode: Int, reasonMsg: String) {
                super.onDataNotAvailable(errorCode, reasonMsg)
                // The callback can arrive from the IO coroutine, so UI work is moved to the main
                // dispatcher.
                lifecycleScope.launch(Dispatchers.Main) {
                    // A geocode miss hides the loader, ends the GPS attempt and shows the reason
                    // as a toast. The selection is left unchanged for a manual pick.
                    hideLoadingOpaque()
                    binding.layoutLoader.tvLoaderMessage.text = ""
                    Logger.d(
                        TAG_FRAGMENT_TRANSACTION,
                        "onLocationChanged() errorCode : " + errorCode + " reasonMsg: " + reasonMsg + " "
                    )
                    clearTimer()
                    viewModel.isLocationRequestProcessed = true
                    Toast.makeText(
                        requireContext(), reasonMsg,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onDataLoaded(locationDetailItem: LocationDetailsModel) {
                Logger.d(
                    TAG_FRAGMENT_TRANSACTION,
                    "onLocationChanged() locationDetailItem : " + locationDetailItem
                )
                lifecycleScope.launch(Dispatchers.Main) {
                    hideLoadingOpaque()
                    clearTimer()
                    viewModel.isLocationRequestProcessed = true
                    binding.layoutLoader.tvLoaderMessage.text = ""
                    // A non-empty city name becomes the selection with a null id, which marks it
                    // as GPS, and is submitted at once without a CTA tap. An empty name only
                    // leaves the grid for a manual choice.
                    if (!TextUtils.isEmpty(locationDetailItem.locationCityName)) {
                        viewModel.selectedCity = locationDetailItem.locationCityName
                        viewModel.selectedCityId = null
                        updateUserLocationAPIRequest()
                        clearLocationManager()
                    }
                }
            }
        }

    private fun setUpViewOnApiResponse(getCityDataResponse: GetCityDataResponse) {
        // The header labels are set first, then the grid is built from the same response.
        setHeaderAndCtaLabel(getCityDataResponse)
        setLocationItemsAdapter(getCityDataResponse)
    }

}
