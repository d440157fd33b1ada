/*
 * Collects a billing address during onboarding and sends it through the activity-scoped view
 * model's login request. The form's values (name, two address lines, pin code, and state and city
 * ids) live in fields of UserAddressViewModel. onViewCreated registers the observers, disables the
 * submit button and requests the page config. When the config arrives, it sets the field length
 * limits and labels and attaches text watchers that write each edit into the view model and
 * re-check the form. A six-digit pin code triggers a lookup that fills state and city, and state
 * and city can also be picked in LocationSearchFragment, with the choice delivered back through
 * locationSelectedLiveData.
 */
package com.bralatro.timesprimeandroid.onboarding.fragments

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.data.resource.Resource
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.LoginActionCompleted
import com.bralatro.timesprimeandroid.databinding.UserAddressLayoutBinding
import com.bralatro.timesprimeandroid.models.onboarding.AddressConfigModel
import com.bralatro.timesprimeandroid.models.onboarding.AddressPageConfig
import com.bralatro.timesprimeandroid.models.onboarding.CityAndPrefDataModel
import com.bralatro.timesprimeandroid.models.onboarding.LocationItemModel
import com.bralatro.timesprimeandroid.models.onboarding.UserAddress
import com.bralatro.timesprimeandroid.models.onboarding.UserAddressDetails
import com.bralatro.timesprimeandroid.onboarding.fragments.LocationSearchFragment.LocationType
import com.bralatro.timesprimeandroid.onboarding.viewmodels.OnBoardingFlowSharedViewModel
import com.bralatro.timesprimeandroid.onboarding.viewmodels.UserAddressViewModel
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.KeyboardUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.views.RegexTextWatcher
import logging.Logger

/**
 * Each helper below reads binding, so none of them may run before onCreateView has inflated the
 * layout.
 */
class UserAddressFragment : UserAddressFragmentBase() {

    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: UserAddressLayoutBinding
    /**
     * Scoped to this fragment, so the form fields and isCtaShowing outlive a view recreation, such
     * as after a configuration change.
     */
    private val viewModel by viewModels<UserAddressViewModel>()
    /**
     * Scoped to the activity, so its state is shared with other fragments hosted by the same
     * activity and survives this fragment's view.
     */
    private val sharedViewModel by activityViewModels<OnBoardingFlowSharedViewModel>()

    /**
     * Called by validateAddressForm on every check that fails, not only when the form changes from
     * valid to invalid.
     */
    private fun disableCta() {
        binding.tvSubmit.isEnabled = false
        binding.tvSubmit.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.tp_cta_text_color_2
            )
        )
    }

    /**
     * Only reached when validateAddressForm sees isCtaShowing change from false to true.
     */
    private fun enableCta() {
        binding.tvSubmit.isEnabled = true
        binding.tvSubmit.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.tp_cta_text_color_1
            )
        )
    }

    private fun getAddressConfig() {
        viewModel.getAddressConfig()
    }

    /**
     * Only logs the arguments; nothing is read from them.
     */
    private fun getDataFromIntent() {
        Logger.d(TAG_FRAGMENT_TRANSACTION, "getDataFromIntent() arguments : $arguments")
    }

    private fun hideLoading() {
        binding.loading.isVisible = false
    }

    /**
     * Puts back the normal background and hides the error, undoing showPinCodeErrorView. It runs
     * on every pin code edit, so an error from an earlier lookup disappears as soon as the user
     * types.
     */
    private fun hidePinCodeErrorView() {
        binding.icPincode.isVisible = false
        binding.etPincode.background = ContextCompat.getDrawable(
            binding.etPincode.context,
            R.drawable.tp_edit_text_background
        )
        binding.tvErrorPincode.isVisible = false
    }

    private fun hideRetryView() {
        binding.errorL.isVisible = false
    }

    /**
     * Uses add rather than replace, so this fragment and its view stay under the search screen,
     * and back pops the search entry. commitAllowingStateLoss lets the transaction be lost,
     * instead of throwing, if the activity state is already saved.
     */
    private fun openLocationSearchFragment(locationType: LocationType) {
        val fragmentObj = LocationSearchFragment.newInstance(locationType = locationType)
        requireActivity()
            .supportFragmentManager
            .beginTransaction()
            .add(
                R.id.fragmentFrameContainer,
                fragmentObj,
                LocationSearchFragment.TAG_FRAGMENT_TRANSACTION
            )
            .addToBackStack(LocationSearchFragment.TAG_FRAGMENT_TRANSACTION)
            .commitAllowingStateLoss()
    }

    private fun screenViewedEvent() {
        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            sharedViewModel.getUserDetailsResponse,
            "",
            pageTemplate = PageTemplate.USER_INVOICE_ADDRESS
        )
    }

    /**
     * Builds the request from the view model's current fields. It is called both by the submit
     * button and by the retry button shown after a failed login request.
     */
    private fun sendLoginRequestToUpdate() {
        val userAddress = UserAddress(addressLine1 = viewModel.address1, addressLine2 = viewModel.address2)
        val userAddressDetails = UserAddressDetails(
            billingName = viewModel.billingName,
            address = userAddress,
            pincode = viewModel.pinCode,
            state = viewModel.selectedStateId,
            billingCity = viewModel.selectedCityId
        )
        val cityAndPrefDataModel = CityAndPrefDataModel(userDetails = userAddressDetails)
        sharedViewModel.loginRequest(
            actionCompleted = LoginActionCompleted.ADD_ADDRESS,
            data = cityAndPrefDataModel
        )
    }

    /**
     * Runs on each config success and adds a watcher to each field. When a config limit is null,
     * the max length falls back to 50 for the name and 30 for each address line, matching the
     * InputFilter fallbacks in setObservers. Stored values are trimmed, so a name of only spaces
     * is stored as "" and keeps the form invalid.
     */
    private fun setEditTextListener(addressPageConfig: AddressPageConfig?) {
        val nameTextWatcher = RegexTextWatcher(
            regex = KtxUtils.regexForName.toRegex(),
            maxLength = addressPageConfig?.billingNameLimit?.toInt() ?: 50,
            editText = binding.etName,
            errorTextView = binding.tvErrorName,
            errorMessage = getString(R.string.enter_full_name),
            onTextChanged = { charSequence, i ->
                viewModel.billingName = charSequence.trim().toString()
                validateAddressForm()
            }
        )
        binding.etName.addTextChangedListener(nameTextWatcher)

        // The counter uses the untrimmed length, so typing "12 Main St  " with a limit of 30 shows
        // "12/30" while address1 stores "12 Main St".
        val addressTextWatcher1 = RegexTextWatcher(
            regex = KtxUtils.regexForAddress.toRegex(),
            maxLength = addressPageConfig?.addressLine1Limit?.toInt() ?: 30,
            editText = binding.etAddress1,
            errorTextView = binding.tvErrorAddress,
            errorMessage = getString(R.string.enter_valid_address),
            onTextChanged = { charSequence, i ->
                viewModel.address1 = charSequence.trim().toString()
                binding.tvAddress1Limit.text =
                    "${charSequence.length}/${addressPageConfig?.addressLine1Limit}"
                validateAddressForm()
            }
        )
        binding.etAddress1.addTextChangedListener(addressTextWatcher1)

        val addressTextWatcher2 = RegexTextWatcher(
            regex = KtxUtils.regexForAddress.toRegex(),
            maxLength = addressPageConfig?.addressLine2Limit?.toInt() ?: 30,
            editText = binding.etAddress2,
            errorTextView = null,
            errorMessage = getString(R.string.enter_valid_address),
            showErrorBg = false,
            onTextChanged = { charSequence, i ->
                viewModel.address2 = charSequence.trim().toString()
                binding.tvAddress2Limit.text =
                    "${charSequence.length}/${addressPageConfig?.addressLine2Limit}"
            }
        )
        binding.etAddress2.addTextChangedListener(addressTextWatcher2)

        // Digits only, capped at 6. The raw text is stored, and any old pin code error is cleared
        // before the form is re-checked.
        val pinTextWatcher = RegexTextWatcher(
            regex = KtxUtils.regexForDigit.toRegex(),
            maxLength = 6,
            editText = binding.etPincode,
            errorTextView = binding.tvErrorPincode,
            errorMessage = getString(R.string.enter_valid_pincode),
            onTextChanged = { charSequence, i ->
                viewModel.pinCode = charSequence
                hidePinCodeErrorView()
                validateAddressForm()
                // Look up state and city once a full pin code is entered
                if (charSequence.length == 6) {
                    // The lookup starts on any edit that leaves exactly six characters, so
                    // retyping the last digit sends a new lookup.
                    viewModel.getPinCodeDetail(charSequence)
                }
            }
        )
        binding.etPincode.addTextChangedListener(pinTextWatcher)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and is
     * added again on the next onViewCreated.
     */
    private fun setObservers() {
        viewModel.lvAddressConfig.observe(
            viewLifecycleOwner,
            Observer { resource ->
                when (resource) {
                    is Resource.ApiError -> {
                        // Config failed: the shimmer is stopped and hidden, and the retry view is
                        // shown with its button set to request the config again.
                        binding.shimmer.subscriptionDetailShimmer.stopShimmer()
                        binding.shimmerLayout.isVisible = false
                        setAddressConfigErrorView()
                    }

                    is Resource.ErrorMessage -> {

                    }

                    is Resource.Loading -> {
                        // Shows the shimmer placeholder while the config request is in flight.
                        binding.shimmer.subscriptionDetailShimmer.startShimmer()
                        binding.shimmerLayout.isVisible = true
                    }

                    is Resource.Success -> {
                        // Hands the success page config to the shared view model, where it can be
                        // read after this page.
                        sharedViewModel.setSuccessConfig(resource.data?.successPageConfig)
                        binding.shimmer.subscriptionDetailShimmer.stopShimmer()
                        binding.shimmerLayout.isVisible = false
                        // A null config disclaimer falls back to the string resource, so
                        // sharedViewModel.addressDisclaimer is always set on success.
                        resource.data?.addressPageConfig?.addressDisclaimer?.also {
                            sharedViewModel.addressDisclaimer = it
                        } ?: kotlin.run {
                            sharedViewModel.addressDisclaimer =
                                getString(R.string.address_disclaimer)
                        }
                        // Assigning a new filters array replaces any filters already on the field,
                        // setting a hard cap that matches the watcher's maxLength.
                        binding.etName.filters = arrayOf(
                            InputFilter.LengthFilter(resource.data?.addressPageConfig?.billingNameLimit?.toInt() ?: 50)
                        )
                        binding.etAddress1.filters = arrayOf(
                            InputFilter.LengthFilter(resource.data?.addressPageConfig?.addressLine1Limit?.toInt() ?: 30)
                        )
                        binding.etAddress2.filters = arrayOf(
                            InputFilter.LengthFilter(resource.data?.addressPageConfig?.addressLine2Limit?.toInt() ?: 30)
                        )
                        // setupUI first writes the static limit labels; the watchers attached next
                        // replace the address labels with "length/limit" on the first edit.
                        setupUI(resource.data)
                        setEditTextListener(resource.data?.addressPageConfig)
                    }
                }
            }
        )

        // This observer only handles the loading indicator and the retry view for the login
        // request.
        sharedViewModel.loginResponseLiveData.observe(
            viewLifecycleOwner,
            Observer { resource ->
                when (resource) {
                    is Resource.ApiError -> {
                        hideLoading()
                        // Retrying here calls sendLoginRequestToUpdate again with the current
                        // field values.
                        setSubmitAddressErrorView()
                    }

                    is Resource.ErrorMessage -> {

                    }

                    is Resource.Loading -> {
                        showLoading()
                    }

                    is Resource.Success -> {
                        hideLoading()
                    }
                }
            }
        )

        // Results of the lookup started by a six-digit pin code.
        viewModel.lvPinCodeDetail.observe(
            viewLifecycleOwner,
            Observer { resource ->
                when (resource) {
                    is Resource.ApiError -> {
                        hideLoading()
                        // Shows the server's error message when one is present, and the generic
                        // pin code message otherwise.
                        showPinCodeErrorView(
                            resource.errorResponse?.errorMessage
                                ?: getString(R.string.enter_valid_pincode)
                        )
                        // Clearing both ids makes validateAddressForm fail, so the button is
                        // disabled even though the pin has six digits.
                        viewModel.selectedCityId = null
                        viewModel.selectedStateId = null
                        validateAddressForm()
                    }

                    is Resource.ErrorMessage -> {

                    }

                    is Resource.Loading -> {
                        // Hides the keyboard once the lookup starts, so the loading view and its
                        // result are not covered.
                        KeyboardUtils.hideKeyboard(
                            requireActivity(),
                            binding.etPincode
                        )
                        showLoading()
                    }

                    is Resource.Success -> {
                        CommonEvent.fireClevertapEvent(
                            requireContext(),
                            getString(R.string.ct_pincode_successfully_entered),
                            hashMapOf(),
                            sharedViewModel.getUserDetailsResponse
                        )
                        hideLoading()
                        hidePinCodeErrorView()
                        binding.icPincode.isVisible = false
                        // If the response has no state or city, these ids become null and the form
                        // stays invalid until the user picks them.
                        binding.etState.setText(resource.data?.state?.name)
                        binding.etCity.setText(resource.data?.city?.name)
                        viewModel.selectedCityId = resource.data?.city?.id
                        viewModel.selectedStateId = resource.data?.state?.id
                        // Loads the cities of the found state, so that tapping the city field has
                        // a list to show.
                        viewModel.selectedStateId?.also {
                            viewModel.getCities(it.toInt())
                        }
                        validateAddressForm()
                    }
                }
            }
        )

        // selection pairs a LocationType with the chosen item. LiveData delivers its latest value
        // to a new observer, so a selection made earlier is applied again when the view is
        // recreated.
        sharedViewModel.locationSelectedLiveData.observe(viewLifecycleOwner, Observer { selection ->
            when(selection.first) {
                LocationType.CITY -> {
                    CommonEvent.fireAnalyticsEvent(
                        activity,
                        Event.CITY_SELECTED,
                        AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                        PageTemplate.USER_INVOICE_ADDRESS,
                        "",
                        sharedViewModel.getUserDetailsResponse
                    )
                    binding.etCity.setText(selection.second.name)
                    viewModel.selectedCityId = selection.second.id
                    validateAddressForm()
                }
                // A new state makes the old city meaningless. The city text and id are cleared,
                // and that state's cities are fetched.
                LocationType.STATE -> {
                    CommonEvent.fireClevertapEvent(
                        requireContext(),
                        getString(R.string.ct_state_selected),
                        hashMapOf(),
                        sharedViewModel.getUserDetailsResponse
                    )
                    viewModel.selectedStateId = selection.second.id
                    binding.etState.setText(selection.second.name)
                    binding.etCity.setText("")
                    viewModel.selectedCityId = null
                    // The id is converted with toInt before the cities request, the same way as
                    // after a pin code lookup.
                    viewModel.selectedStateId?.toInt()?.also {
                        viewModel.getCities(it)
                    }
                    validateAddressForm()
                }
            }
        })

        // This observer only drives the loading indicator. The city list itself is read from
        // lvCities.value when the city field is tapped.
        viewModel.lvCities.observe(viewLifecycleOwner, Observer { resource ->
            when (resource) {
                is Resource.ApiError -> {
                    hideLoading()
                }

                is Resource.ErrorMessage -> {

                }

                is Resource.Loading -> {
                    showLoading()
                }

                is Resource.Success -> {
                    hideLoading()
                }
            }
        })
    }

    /**
     * Shares retryB with setAddressConfigErrorView. Each call replaces the click listener, so the
     * button retries whichever request failed most recently.
     */
    fun setSubmitAddressErrorView() {
        showRetryView()
        binding.errorLayout.retryB.setOnClickListener {
            hideRetryView()
            sendLoginRequestToUpdate()
        }
    }

    /**
     * The limit labels are the address_limit_text string followed by the configured limit; for
     * example, a limit of 30 adds "30".
     */
    private fun setupUI(data: AddressConfigModel?) {
        binding.tvTitle.text = data?.addressPageConfig?.title
        binding.tvSubtitle.text = data?.addressPageConfig?.subTitle
        binding.tvSubmit.text = data?.addressPageConfig?.ctaLabel
        binding.tvAddress1Limit.text =
            StringBuilder().append(getString(R.string.address_limit_text))
                .append(data?.addressPageConfig?.addressLine1Limit).toString()
        binding.tvAddress2Limit.text =
            StringBuilder().append(getString(R.string.address_limit_text))
                .append(data?.addressPageConfig?.addressLine2Limit).toString()
    }

    private fun showLoading() {
        binding.loading.isVisible = true
    }

    private fun showPinCodeErrorView(message: String) {
        binding.icPincode.isVisible = true
        binding.etPincode.background = ContextCompat.getDrawable(
            binding.etPincode.context,
            R.drawable.tp_edit_text_error_background
        )
        binding.tvErrorPincode.text = message
        binding.tvErrorPincode.isVisible = true
    }

    private fun showRetryView() {
        binding.errorL.isVisible = true
    }

    private fun validateAddressForm() {
        val isFormValid = !viewModel.billingName.isNullOrEmpty()
                &&
                !viewModel.address1.isNullOrEmpty()
                &&
                !viewModel.pinCode.isNullOrEmpty() && viewModel.pinCode?.length == 6
                &&
                (viewModel.selectedCityId != null && viewModel.selectedStateId != null)

        if (isFormValid) {
            // Enables the button only on the change from invalid to valid, so the color is not
            // looked up again on every keystroke while the form stays valid.
            if (viewModel.isCtaShowing.not()) {
                viewModel.isCtaShowing = true
                enableCta()
            }
        } else {
            viewModel.isCtaShowing = false
            disableCta()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        binding = UserAddressLayoutBinding.inflate(inflater, container, false)
        getDataFromIntent()
        return binding.root
    }

    /**
     * Observers are registered before the config request. isCtaShowing is reset because the view
     * model outlives the view: a true value left from an earlier view would make
     * validateAddressForm skip enableCta, and the new button would stay disabled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
        viewModel.isCtaShowing = false
        disableCta()
        getAddressConfig()
        setListeners()
        screenViewedEvent()
    }

    /**
     * Retrying clears the retry view and requests the config again; the config observer then runs
     * its success or failure branch as before.
     */
    fun setAddressConfigErrorView() {
        showRetryView()
        binding.errorLayout.retryB.setOnClickListener {
            hideRetryView()
            viewModel.getAddressConfig()
        }
    }

    fun setListeners() {
        // Does nothing until the config has loaded with a state list, because the list comes from
        // the latest config value.
        binding.etState.setOnClickListener {
            viewModel.lvAddressConfig.value?.data?.state?.also {
                setLocationListInSharedViewModelForSearch(it)
                openLocationSearchFragment(locationType = LocationType.STATE)
            }
        }

        // Does nothing until a cities request has succeeded, which happens only after a state is
        // known from a pin code or a manual pick.
        binding.etCity.setOnClickListener {
            viewModel.lvCities.value?.data?.cities?.also {
                setLocationListInSharedViewModelForSearch(it)
                openLocationSearchFragment(locationType = LocationType.CITY)
            }
        }

        // Sends the request with whatever the fields hold when tapped.
        binding.tvSubmit.setOnClickListener {
            CommonEvent.fireClevertapEvent(
                requireContext(),
                getString(R.string.ct_submit_clicked),
                hashMapOf(),
                sharedViewModel.getUserDetailsResponse
            )
            sendLoginRequestToUpdate()
        }
    }

    /**
     * A null list is ignored, so the shared view model keeps its previous list.
     */
    private fun setLocationListInSharedViewModelForSearch(locationList: ArrayList<LocationItemModel>?) {
        if (locationList == null) return
        sharedViewModel.setLocationListForSearch(locationList = locationList)
    }

    companion object {
        const val TAG_FRAGMENT_TRANSACTION = "UserAddressFragment"

        /**
         * arguments is set only for a non-null bundle, so the default call leaves the fragment
         * without arguments.
         */
        fun newInstance(bundle: Bundle? = null) = UserAddressFragment().apply {
            if (bundle != null) {
                arguments = bundle
            }
        }
    }

}
