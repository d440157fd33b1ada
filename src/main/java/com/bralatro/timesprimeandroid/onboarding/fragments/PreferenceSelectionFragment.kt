/*
 * Runs the preference-picking step of onboarding, and of profile editing when the shared view
 * model reports an edit case. It fetches the preference catalog, and in the edit case the user's
 * saved picks, then shows them as flex-wrapped chips. The submit button is enabled only once the
 * selected count reaches the server's minimum. On submit, the selected ids go through the
 * activity-scoped shared view model, either as a login request or as a user update. Each
 * `Resource` stream drives the same loader, content and retry views, and analytics events fire on
 * page view, on a successful submit, or on skip.
 */
package com.bralatro.timesprimeandroid.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.LoginActionCompleted
import com.bralatro.timesprimeandroid.constants.UserUpdateAction
import com.bralatro.timesprimeandroid.databinding.FragmentPreferenceSelectionBinding
import com.bralatro.timesprimeandroid.models.onboarding.CityAndPrefDataModel
import com.bralatro.timesprimeandroid.models.onboarding.GetPreferencesDataResponse
import com.bralatro.timesprimeandroid.models.onboarding.PreferenceItemModel
import com.bralatro.timesprimeandroid.onboarding.adapters.PreferencesItemsAdapter
import com.bralatro.timesprimeandroid.onboarding.adapters.PreferencesItemsAdapter.PreferenceSelectionListener
import com.bralatro.timesprimeandroid.onboarding.viewmodels.OnBoardingFlowSharedViewModel
import com.bralatro.timesprimeandroid.onboarding.viewmodels.PreferenceSelectionViewModel
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.UiUtils

import app.data.resource.Resource
import logging.Logger

/**
 * Acts as the adapter's selection listener, so each chip toggle comes back here and recomputes the
 * select-all label and the submit state.
 */
class PreferenceSelectionFragment : PreferenceSelectionFragmentBase(),
    PreferenceSelectionListener {

    /**
     * Assigned in onCreateView; touching it earlier throws, so every view helper below depends on
     * onCreateView having run.
     */
    private lateinit var binding: FragmentPreferenceSelectionBinding
    /**
     * `viewModel` is scoped to this fragment and holds both preference fetches; `sharedViewModel`
     * is scoped to the activity and carries the edit-case flag, the login and update calls and the
     * user details used for analytics.
     */
    private val viewModel: PreferenceSelectionViewModel by viewModels()
    private val sharedViewModel: OnBoardingFlowSharedViewModel by activityViewModels()
    /**
     * One list instance that is never reassigned, only cleared and refilled. The adapter is built
     * on this same object, and counting and submission read each item's isSelected from it.
     */
    private val preferencesList = ArrayList<PreferenceItemModel>()
    /**
     * Stays null until the first successful catalog load, so the safe calls on it do nothing
     * before then.
     */
    private var preferencesItemsAdapter: PreferencesItemsAdapter? = null

    companion object {
        const val TAG_FRAGMENT_TRANSACTION = "PreferenceSelectionFragment"
        /**
         * A null bundle leaves the arguments unset instead of replacing them with null.
         */
        fun newInstance(bundle: Bundle? = null) = PreferenceSelectionFragment().apply {
            bundle?.let {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentPreferenceSelectionBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d(TAG_FRAGMENT_TRANSACTION, "onViewCreated() called")
        sendScreenViewEvent()
        // Observers are registered before the fetches start, so the Loading state from each
        // request reaches the loader.
        setObservers()
        initView()
        getPreferences()
        // Fetches saved preferences only in the profile-edit case; in plain onboarding this does
        // nothing.
        getUserPreference()
        setListeners()
    }

    //region setObservers()
    private fun setObservers() {

        // Handles the catalog fetch; a failure here opens the retry view, and its button refetches
        // the catalog.
        viewModel.preferencesResponse.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.ApiError -> {
                    hideLoadingOpaque()
                    val errorMessage =
                        it.errorResponse?.errorMessage ?: "Oops! Something went wrong"
                    onGetPreferencesDataFailure(errorMessage)
                }
                is Resource.ErrorMessage -> {
                    hideLoadingOpaque()
                    onGetPreferencesDataFailure(it.errorString.toString())
                }

                is Resource.Loading -> {
                    showLoadingOpaque()
                }

                is Resource.Success -> {
                    // The content container becomes visible on any Success, but the loader is
                    // hidden and the chips built only when the body is present.
                    showContentContainerAfterLoadingComplete()
                    it.data?.let { response ->
                        hideLoadingOpaque()
                        setUpViewOnApiResponse(response)
                        // Called from both fetch observers because the two requests can finish in
                        // either order; whichever finishes last applies the saved selection.
                        checkAndSelectUserPreferences()
                    }
                }
            }
        }

        // Handles the saved-preferences fetch, which only runs in the edit case; a failure retries
        // only this fetch.
        viewModel.userPreferencesResponse.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.ApiError -> {
                    hideLoadingOpaque()
                    val errorMessage =
                        it.errorResponse?.errorMessage ?: "Oops! Something went wrong"
                    onGetUserPreferencesDataFailure(errorMessage)
                }
                is Resource.ErrorMessage -> {
                    hideLoadingOpaque()
                    onGetUserPreferencesDataFailure(it.errorString.toString())
                }

                is Resource.Loading -> {
                    showLoadingOpaque()
                }
                is Resource.Success -> {
                    it.data?.let {
                        hideLoadingOpaque()
                        checkAndSelectUserPreferences()
                    }
                }
            }
        }

        // Onboarding submit result. Success fires the submitted event, and failure opens the retry
        // view, whose button resends the login request with the current selection.
        sharedViewModel.loginResponseLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.ApiError -> {
                    hideLoadingOpaque()
                    val errorMessage = it.errorResponse?.errorMessage ?: "Oops! Something went wrong"
                    onLoginFailure(errorMessage)
                }
                is Resource.ErrorMessage -> {
                    hideLoadingOpaque()
                    onLoginFailure(it.errorString.toString())
                }
                is Resource.Loading -> {
                    showLoadingOpaque()
                }
                is Resource.Success -> {
                    hideLoadingOpaque()
                    sendPreferenceUpdatedEvent()
                }
            }
        }

        // Edit-case submit result, mirroring the login observer but retrying the user update on
        // failure.
        sharedViewModel.updateUserV1ResponseLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.ApiError -> {
                    hideLoadingOpaque()
                    val errorMessage = it.errorResponse?.errorMessage ?: "Oops! Something went wrong"
                    onUpdateUserFailure(errorMessage)
                }
                is Resource.ErrorMessage -> {
                    hideLoadingOpaque()
                    onUpdateUserFailure(it.errorString.toString())
                }
                is Resource.Loading -> {
                    showLoadingOpaque()
                }
                is Resource.Success -> {
                    hideLoadingOpaque()
                    sendPreferenceUpdatedEvent()
                }
            }
        }

        // A true value fires the submitted event and a false value fires the onboarding-skipped
        // event.
        sharedViewModel.userDetailResponseUpdatedForEventLiveData.observe(viewLifecycleOwner) { isUpdated ->
            if(isUpdated) {
                sendPreferenceUpdatedEvent()
            } else {
                sendOnBoardingSkippedEvent()
            }
        }
    }
    //endregion


    //region checkAndSelectUserPreferences()
    private fun checkAndSelectUserPreferences() {
        // Needs both the saved list and a catalog in the Success state. For example, if saved
        // picks arrive first, the catalog check fails, and the catalog observer calls this again
        // once the chips exist.
        if (sharedViewModel.isProfileEditCase) {
            viewModel.userPreferencesResponse.value?.data?.preferencesList?.let {
                if(viewModel.preferencesResponse.value is Resource.Success) {
                    // Hands the saved preference list to the adapter with false as the first
                    // argument; the CTA state is recomputed right after.
                    preferencesItemsAdapter?.selectItems(false, it)
                    checkAndUpdateCtaState()
                }
            }
        }
    }
    //endregion

    //region checkAndUpdateCtaState()
    private fun checkAndUpdateCtaState() {
        // Does nothing until catalog data is loaded, since both the labels and the minimum come
        // from it.
        viewModel.preferencesResponse.value?.data?.let {
            val selectedCount =
                viewModel.getSelectedPreferenceCount(preferencesList).second
            // With 8 chips and 8 selected, the label switches to the deselect text; with 7
            // selected it shows the select text.
            if (
                selectedCount == preferencesList.size
            ) {
                binding.tvSelectAll.text = it.deselectCtaLabel
            } else {
                binding.tvSelectAll.text = it.selectCtaLabel
            }
            // With minPreference 3, two picks keep submit disabled and the third enables it; a
            // minimum of 0 enables it even with nothing picked.
            if (
                selectedCount >= it.minPreference
            ) {
                enableCta()
            } else {
                disableCta()
            }
        }
    }
    //endregion

    //region disableCta()
    private fun disableCta() {
        // The disabled look is only a text color swap; isEnabled=false is what actually blocks
        // clicks.
        binding.tvSubmit.isEnabled = false
        binding.tvSubmit.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.tp_cta_text_color_2
            )
        )
    }
    //endregion

    //region enableCta()
    private fun enableCta() {
        binding.tvSubmit.isEnabled = true
        binding.tvSubmit.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.tp_cta_text_color_1
            )
        )
    }
    //endregion

    override fun preferenceSelected(preferenceItemModel: PreferenceItemModel, position: Int) {
        Logger.d(
            TAG_FRAGMENT_TRANSACTION, "preferenceSelected() , pos : " + position +
                    ", data : " + preferenceItemModel.toString()
        )
        // No selection state is stored here; each toggle just recounts from the shared list.
        checkAndUpdateCtaState()
    }

    override fun preferenceUnSelected(preferenceItemModel: PreferenceItemModel, position: Int) {
        Logger.d(
            TAG_FRAGMENT_TRANSACTION, "preferenceUnSelected() , pos : " + position +
                    ", data : " + preferenceItemModel.toString()
        )
        // Unselecting can drop the count below the minimum, so submit may be disabled again here.
        checkAndUpdateCtaState()
    }

    //region getPreferences()
    private fun getPreferences() {
        // Results arrive through the preferencesResponse observer, not as a return value.
        viewModel.getPreferencesData()
    }
    //endregion

    //region getUserPreference()
    private fun getUserPreference() {
        // Also reached from the retry button; outside the edit case it does nothing.
        if (sharedViewModel.isProfileEditCase) {
            viewModel.getUserPreference()
        }
    }
    //endregion

    //region hideContentContainerAtLoadTime()
    private fun hideContentContainerAtLoadTime() {
        // INVISIBLE rather than GONE keeps the layout's space reserved while loading.
        binding.clContentContainer.visibility = View.INVISIBLE
        binding.tvSubmit.visibility = View.INVISIBLE
    }
    //endregion

    //region hideLoadingOpaque()
    private fun hideLoadingOpaque() {
        // Shared by all four request streams, so any one finishing hides the loader even if
        // another is still running.
        binding.loading.visibility = View.GONE
    }
    //endregion

    //region hideRetryView()
    private fun hideRetryView() {
        // Only hides the error layout; the retry listener set on it stays attached.
        binding.errorL.visibility = View.GONE
    }
    //endregion

    //region initView()
    private fun initView() {
        // Starts with content hidden and submit disabled until the first successful catalog load
        // and count.
        hideContentContainerAtLoadTime()
        disableCta()

        // Colors the loader overlay background and tints its indeterminate spinner white.
        binding.layoutLoader.clLoaderContainer.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.tp_bg_overlay_color_2
            )
        )
        KtxUtils.setColorFilter(
            binding.layoutLoader.progressBar.indeterminateDrawable,
            R.color.colorWhite
        )
    }
    //endregion

    //region onGetPreferencesDataFailure()
    private fun onGetPreferencesDataFailure(error: String) {
        // Flags the failure as a catalog fetch so retry refetches the catalog.
        showRetryView(error, isGetPreferenceFailure = true)
    }
    //endregion

    //region onGetUserPreferencesDataFailure()
    private fun onGetUserPreferencesDataFailure(error: String) {
        showRetryView(error, isGetUserPreferenceFailure = true)
    }
    //endregion

    //region onLoginFailure()
    private fun onLoginFailure(error: String) {
        showRetryView(error, isGetLoginFailure = true)
    }
    //endregion

    //region onUpdateUserFailure()
    private fun onUpdateUserFailure(error: String) {
        showRetryView(error, isUpdateUserFailure = true)
    }
    //endregion

    //region sendLoginRequestToUpdate()
    private fun sendLoginRequestToUpdate() {
        // Collects ids of selected items in list order, keeping null ids as they are. With no
        // picks, the request carries an empty list.
        var prefList = ArrayList<Int?>()
        preferencesList.forEach {
            if (it.isSelected) {
                prefList.add(it.id)
            }
        }
        val request = CityAndPrefDataModel(prefList)
        // The onboarding path goes through the shared login call tagged ADD_PREFERENCE; its
        // outcome comes back on loginResponseLiveData.
        sharedViewModel.loginRequest(
            actionCompleted = LoginActionCompleted.ADD_PREFERENCE,
            data = request
        )
    }
    //endregion

    //region sendOnBoardingSkippedEvent()
    private fun sendOnBoardingSkippedEvent() {
        val eventMap = HashMap<String, Any>()
        // Tags the skip event with the preference type so it can be told apart from skips on other
        // onboarding steps.
        eventMap[EventKeys.TYPE] = EventConstant.PREFERENCE
        CommonEvent.fireClevertapEvent(
            context = requireActivity(),
            eventName = Event.ONBOARDING_SKIPPED.oldName,
            eventMap1 = eventMap,
            userDetailsResponse = sharedViewModel.getUserDetailsResponse
        )
    }
    //endregion

    //region sendPreferenceUpdatedEvent()
    private fun sendPreferenceUpdatedEvent() {
        val eventMap = HashMap<String, Any>()

        // The pair holds the selected name value in first and the selected count in second.
        val selectedCount =
            viewModel.getSelectedPreferenceCount(preferencesList)
        val name = selectedCount.first
        val count = selectedCount.second

        // IS_ALL compares the count with the list size, so an empty list with zero picks also
        // reports true.
        eventMap[EventKeys.IS_ALL] = count == preferencesList.size
        eventMap[EventKeys.SELECTED_COUNT] = count
        eventMap[EventKeys.PREFERENCE_NAME] = name
        CommonEvent.fireAnalyticsEvent(
            activity,
            Event.PREFERENCE_SUBMITTED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.PREFERENCE_SELECTION,
            "",
            sharedViewModel.getUserDetailsResponse,
            eventMap
        )
    }
    //endregion

    //region sendScreenViewEvent()
    private fun sendScreenViewEvent() {
        // One page view goes to three trackers: a Firebase screen view, an analytics page-viewed
        // event and a CleverTap event with an empty map.
        firebaseScreenView(
            activity = requireActivity(),
            screenName = Event.PREFERENCE_PAGE_VIEWED.oldName,
            offerName = "",
            userDetailsResponse = sharedViewModel.getUserDetailsResponse
        )
        CommonEvent.fireAnalyticsEvent(
            activity,
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            PageTemplate.PREFERENCE_SELECTION,
            "",
            sharedViewModel.getUserDetailsResponse
        )
        CommonEvent.fireClevertapEvent(
            requireContext(),
            Event.PREFERENCE_PAGE_VIEWED.oldName,
            HashMap(),
            sharedViewModel.getUserDetailsResponse
        )
    }
    //endregion


    //region sendUpdateUserRequestToUpdatePreferences()
    private fun sendUpdateUserRequestToUpdatePreferences() {
        // Builds the same id list as the login path but sends it through the user-update call,
        // whose result arrives on updateUserV1ResponseLiveData.
        var prefList = ArrayList<Int?>()
        preferencesList.forEach {
            if (it.isSelected) {
                prefList.add(it.id)
            }
        }
        val request = CityAndPrefDataModel(prefList)
        sharedViewModel.updateUserV1API(
            UserUpdateAction.ADD_PREFERENCE,
            request
        )
    }
    //endregion

    //region setHeaderAndCtaLabel()
    private fun setHeaderAndCtaLabel(response: GetPreferencesDataResponse) {
        binding.tvSubmit.text = response.ctaLabel
        binding.tvTitle.text = response.title
        binding.tvSubtitle.text = response.subTitle
        binding.tvHeader.text = response.header
        // Only the select-all label has a fallback; the other texts are set as returned.
        binding.tvSelectAll.text = response.selectCtaLabel ?: "Select All"
    }
    //endregion

    //region setListeners()
    private fun setListeners() {
        // Submit does nothing until catalog data exists. After that, the edit case updates the
        // user and onboarding goes through login.
        binding.tvSubmit.setOnClickListener {
            viewModel.preferencesResponse.value?.data?.let {
                if (sharedViewModel.isProfileEditCase) {
                    sendUpdateUserRequestToUpdatePreferences()
                } else {
                    sendLoginRequestToUpdate()
                }
            }
        }

        binding.tvSelectAll.setOnClickListener {
            // Ignores taps unless the latest catalog state is Success, so a Loading or error state
            // cannot select anything.
            if(viewModel.preferencesResponse.value is Resource.Success) {
                viewModel.preferencesResponse.value?.data?.let {

                    // Chooses the direction from the current label: a case-insensitive match with
                    // selectCtaLabel means select all, anything else means deselect all. A null
                    // selectCtaLabel never matches, so the tap deselects.
                    var shouldSelectAll = binding.tvSelectAll.text.toString()
                        .equals(it.selectCtaLabel, true)
                    // Passing null as the list applies the boolean to every chip rather than to a
                    // given set.
                    preferencesItemsAdapter?.selectItems(shouldSelectAll, null)
                    binding.tvSelectAll.text = if (shouldSelectAll) {
                        it.deselectCtaLabel ?: "De-Select All"
                    } else {
                        it.selectCtaLabel ?: "Select All"
                    }
                    // Recounts afterward, which may overwrite the label just set with the server's
                    // label and updates the submit state.
                    checkAndUpdateCtaState()
                }
            }
        }
    }
    //endregion

    //region setLocationItemsAdapter()
    private fun setLocationItemsAdapter(getPreferencesDataResponse: GetPreferencesDataResponse) {
        // A null preferences list leaves the previous items and adapter in place.
        getPreferencesDataResponse.preferencesList?.let {
            preferencesList.clear()
            preferencesList.addAll(it)

            // A fresh adapter is built on every successful load, with this fragment as its
            // listener.
            preferencesItemsAdapter =
                PreferencesItemsAdapter(preferencesList, this)
            // Lays chips out in rows that wrap, centered both along each row and across its
            // height.
            val layoutManager = FlexboxLayoutManager(requireContext())
            layoutManager.justifyContent = JustifyContent.CENTER
            layoutManager.flexWrap = FlexWrap.WRAP
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.alignItems = AlignItems.CENTER
            binding.rvPreferences.layoutManager = layoutManager
            binding.rvPreferences.adapter = preferencesItemsAdapter
        }
    }
    //endregion

    //region setUpViewOnApiResponse()
    private fun setUpViewOnApiResponse(getPreferencesDataResponse: GetPreferencesDataResponse) {
        // Sets the labels first, so the select-all text exists before the chips and any saved
        // selection are applied.
        setHeaderAndCtaLabel(getPreferencesDataResponse)
        setLocationItemsAdapter(getPreferencesDataResponse)
    }
    //endregion

    //region showContentContainerAfterLoadingComplete()
    private fun showContentContainerAfterLoadingComplete() {
        // Reverses hideContentContainerAtLoadTime once a catalog response succeeds.
        binding.clContentContainer.visibility = View.VISIBLE
        binding.tvSubmit.visibility = View.VISIBLE
    }
    //endregion

    //region showLoadingOpaque()
    private fun showLoadingOpaque() {
        // Every Loading emission from any of the four streams calls this.
        binding.loading.visibility = View.VISIBLE
    }
    //endregion

    //region showRetryView()
    private fun showRetryView(
        type: String,
        isGetPreferenceFailure: Boolean = false,
        isGetLoginFailure: Boolean = false,
        isGetUserPreferenceFailure: Boolean = false,
        isUpdateUserFailure: Boolean = false
    ) {
        // Lets UiUtils choose the error image and texts from the message. The subtitle is then
        // overwritten with the raw message.
        UiUtils.getInstance().setErrorResources(
            type,
            binding.errorLayout.errorIv,
            binding.errorLayout.errorTv,
            binding.errorLayout.errorSubTv
        )
        binding.errorLayout.errorSubTv.text = type
        // The listener is replaced on each failure, so retry repeats only the latest failed
        // request. Flags are checked in the order login, catalog, saved preferences, update, and
        // each caller sets just one.
        binding.errorLayout.retryB.setOnClickListener {
            hideRetryView()
            if (isGetLoginFailure) {
                sendLoginRequestToUpdate()
            } else if (isGetPreferenceFailure) {
                getPreferences()
            } else if(isGetUserPreferenceFailure) {
                getUserPreference()
            } else if(isUpdateUserFailure) {
                sendUpdateUserRequestToUpdatePreferences()
            }
        }
        // Only the error layout is shown; the loader was already hidden by the observer that
        // reported the failure.
        binding.errorL.visibility = View.VISIBLE
    }
    //endregion
}
