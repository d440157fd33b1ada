/*
 * Lets the user pick a city from a grid of prime cities or a searchable full list, then saves it
 * as the user's location through CityViewModel. onCreate copies the launch extras into the view
 * model, requests the city options, subscribes to three LiveData streams, and then wires up the
 * search box and the keyboard listener. A city click starts the location update. On success, the
 * updated user details go to UserFeedActivity in the post-login flow, or back to the caller as an
 * activity result. A failure shows a toast, then opens the feed or closes the screen depending on
 * postLogin.
 */
package com.bralatro.timesprimeandroid.presentation.citySelection

import com.bralatro.timesprimeandroid.TpBaseActivity
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import app.data.resource.Resource
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.CityDTO
import com.bralatro.timesprimeandroid.data.model.GetCitiesResponse
import com.bralatro.timesprimeandroid.databinding.ActivityCityBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.showCustomToast
import dagger.hilt.android.AndroidEntryPoint
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

@AndroidEntryPoint
class CityActivity : TpBaseActivity(true), CityClickListener {

    private lateinit var binding: ActivityCityBinding
    val viewModel: CityViewModel by viewModels<CityViewModel>()
    /**
     * Created once with this activity as the click listener; both the initial load and search
     * filtering replace its arrayList, so one instance serves every list state.
     */
    private val allCitiesAdapter = CityListAdapter(this)

    /**
     * Extras must reach the view model before anything reads postLogin or the user details. The
     * observers are added after the request, but a LiveData observer receives the current value
     * when it becomes active, so a result that was already posted is still delivered.
     */
    private fun dataHandling() {
        getParcelableData()
        getCityOptions()
        liveDataHandling()
    }

    private fun getCityOptions() {
        viewModel.getCityOptions()
    }

    @SuppressLint("WrongConstant")
    private fun getParcelableData() {
        // Each extra is copied only when its key is present, so the view model keeps its own value
        // for missing keys; POST_LOGIN falls back to false.
        if (intent?.hasExtra("GET_USER_DETAILS_RESPONSE") == true) {
            viewModel.userDetailsResponse =
                intent?.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
        }
        if (intent?.hasExtra("POST_LOGIN") == true) {
            viewModel.postLogin = intent?.getBooleanExtra("POST_LOGIN", false) ?: false
        }
        if (intent?.hasExtra("APP_INDEX_URL") == true) {
            viewModel.appIndexURL = intent?.getStringExtra("APP_INDEX_URL")
        }
        if (intent?.hasExtra("REFERRAL_LINK_ERROR") == true) {
            viewModel.referralLinkError = intent?.getStringExtra("REFERRAL_LINK_ERROR")
        }
    }

    private fun hideViews() {
        binding.cityGv.visibility = View.GONE
        binding.allCityHeaderTv.visibility = View.GONE
        binding.divider.visibility = View.GONE
    }

    private fun liveDataHandling() {
        viewModel.cityLiveData.observe(this, FunctionObserver { result ->
            when (result) {
                is Resource.Success -> {
                    logging.Logger.error("getSubscriptionDetailsLiveData Success ${result.data}")
                    // A Success whose payload does not have success set to true is handled exactly
                    // like an ApiError.
                    if(result.data?.success==true) {
                        binding.shimmer.visibility = View.GONE
                        setCityList(result?.data)
                    }
                    else{
                        this.showCustomToast(getString(R.string.unable_to_fetch_cities), false)
                        // In the post-login flow a failed fetch still moves on to the feed.
                        // Otherwise the activity finishes without setResult, so the caller
                        // receives RESULT_CANCELED.
                        if (viewModel.postLogin) {
                            startUserFeed()
                        } else {
                            finish()
                        }
                    }
                }

                is Resource.ApiError -> {
                    logging.Logger.error("getSubscriptionDetailsLiveData Error ${result.data}")
                    this.showCustomToast(getString(R.string.unable_to_fetch_cities), false)
                    if (viewModel.postLogin) {
                        startUserFeed()
                    } else {
                        finish()
                    }
                }

                is Resource.Loading -> {
                    // Loading hides the header and divider; setCityList shows them again once the
                    // cities arrive.
                    binding.allCityHeaderTv.visibility = View.GONE
                    binding.divider.visibility = View.GONE
                    binding.shimmer.visibility = View.VISIBLE
                    binding.shimmer.startShimmer()
                }

                is Resource.ErrorMessage -> {}
            }
        })

        viewModel.updateUserLiveData.observe(this, FunctionObserver { result ->
            when (result) {
                is Resource.Success -> {
                    logging.Logger.error("getSubscriptionDetailsLiveData Success ${result.data}")
                    binding.loading.visibility = View.GONE
                    // The returned user is merged into the stored details before the profile event
                    // fires and before navigation, so both the feed and the caller receive the
                    // updated city.
                    viewModel.userDetailsResponse =
                        DataUtils.getInstance()
                            .updateUserInUserDetailsResponse(viewModel.userDetailsResponse,result.data?.user)
                    viewModel.sendCTProfileUpdated()
                  if(viewModel.postLogin){
                      startUserFeed()
                  }
                  else{
                      locationUpdatedSuccessfully()
                  }
                }

                is Resource.ApiError -> {
                    logging.Logger.error("getSubscriptionDetailsLiveData Error ${result.data}")
                    this.showCustomToast(getString(R.string.unable_to_update_detials), false)
                    if (viewModel.postLogin) {
                        startUserFeed()
                    } else {
                        finish()
                    }
                }
                is Resource.Loading -> {
                    binding.loading.visibility = View.VISIBLE
                }

                is Resource.ErrorMessage -> {

                }
            }
        })

        viewModel.filteredCitiesLiveData.observe(this, FunctionObserver { result ->
            if (result != null && result.isEmpty()) {
                binding.allCityRv.visibility = View.GONE
                binding.noResultTv.visibility = View.VISIBLE
            } else {
                binding.allCityRv.visibility = View.VISIBLE
                binding.noResultTv.visibility = View.GONE
                // A full rebind; the filtered list replaces the adapter contents wholesale.
                allCitiesAdapter.arrayList = result
                allCitiesAdapter.notifyDataSetChanged()
            }
        })
    }
    /**
     * Used only outside the post-login flow, where openActivity launched this screen through an
     * ActivityResultLauncher; the caller reads the updated details from the RESULT_OK intent.
     */
    private fun locationUpdatedSuccessfully() {
        val intent = Intent()
        intent.putExtra("GET_USER_DETAILS_RESPONSE", viewModel.userDetailsResponse)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun setCityList(data: GetCitiesResponse?) {
        // A null prime-city list becomes an empty grid. The grid adapter is rebuilt on every
        // successful load, while the all-cities adapter is reused.
        binding.cityGv.adapter = PrimeCityListAdapter(data?.primeCities?: arrayListOf(),this)
        binding.allCityHeaderTv.visibility = View.VISIBLE
        binding.divider.visibility = View.VISIBLE
        allCitiesAdapter.arrayList = data?.cities
        binding.allCityRv.adapter = allCitiesAdapter
    }

    private fun setKeyboardListener() {
        // Opening the keyboard hides the grid, header and divider to make room for results.
        // Closing it calls showViews, which resets the list to all cities even though the search
        // text stays in the box.
        KeyboardVisibilityEvent.setEventListener(this) {
            if (it) {
                hideViews()
            } else {
                showViews()
            }
        }
    }

    private fun showHideSkip() {
        if (viewModel.showSkip()) {
            binding.skipTv.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE, so the skip view keeps its layout space.
            binding.skipTv.visibility = View.INVISIBLE
        }
    }

    private fun showViews() {
        viewModel.showAllCities()
        binding.cityGv.visibility = View.VISIBLE
        binding.allCityHeaderTv.visibility = View.VISIBLE
        binding.divider.visibility = View.VISIBLE
        binding.allCityRv.visibility = View.VISIBLE
        binding.noResultTv.visibility = View.GONE
    }

    private var searchTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Empty text restores the full list and the plain search icon. Any other text switches
            // the icon to a cross and filters; filteredCitiesLiveData then decides between the
            // list and the no-result text.
            if (s.toString().isEmpty()) {
                binding.searchIv.setImageResource(R.drawable.ic_search)
                binding.noResultTv.visibility = View.GONE
                binding.allCityRv.visibility = View.VISIBLE
                viewModel.showAllCities()
            } else {
                binding.searchIv.setImageResource(R.drawable.ic_search_cross)
                viewModel.filterCities(s.toString())
            }

        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {

        }
    }

    private fun startUserFeed() {
        val intent = Intent(this, UserFeedActivity::class.java)
        intent.putExtra("GET_USER_DETAILS_RESPONSE", viewModel.userDetailsResponse)
        intent.putExtra("IS_PROFILE_COMPLETION_SHOWN", true)
        intent.putExtra("APP_INDEX_URL", viewModel.appIndexURL)
        intent.putExtra("REFERRAL_LINK_ERROR", viewModel.referralLinkError)
        // The feed becomes the only activity in a fresh task, which removes this screen without an
        // explicit finish().
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }


    private fun viewHandling() {
        firebaseScreenView("cityScreen", "", viewModel.userDetailsResponse)
        showHideSkip()
        binding.searchEt.addTextChangedListener(searchTextWatcher)
        setKeyboardListener()
        binding.searchIv.setOnClickListener {
            // The icon clears the field only when it holds non-whitespace text; clearing fires
            // afterTextChanged with empty text, which restores the full list.
            if (binding.searchEt.text?.trim()?.isNotEmpty() == true) {
                binding.searchEt.setText("")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dataHandling()
        viewHandling()
    }

    override fun cityClicked(city: CityDTO?) {
        // The city name can be null here, either from a null CityDTO or from its field.
        viewModel.updateUserLocation(city?.city)
    }

    override fun onPause() {
        super.onPause()
        // The shimmer animation is paused and resumed with the lifecycle, but only while the
        // placeholder is visible.
        if (binding.shimmer.visibility == View.VISIBLE) {
            binding.shimmer.stopShimmer()
        }
    }

    override fun onResume() {
        super.onResume()
        if (binding.shimmer.visibility == View.VISIBLE) {
            binding.shimmer.startShimmer()
        }
    }

     override fun onInAppButtonClick(payload: HashMap<String, String>) {

     }

    companion object {
        /**
         * With postLogin true, the screen is started directly with CLEAR_TOP, finishAffinity
         * closes the caller's stack, and the launcher is ignored. Only this path passes
         * promoMessage and appIndexUrl. Otherwise the intent goes through the launcher for a
         * result, and nothing happens when the launcher is null.
         */
        fun openActivity(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>?,
            userDetailResponse: GetUserDetailsResponse?,
            postLogin: Boolean? = false,
            promoMessage: String? = null,
            appIndexUrl: String? = null
        ) {
            val intent = Intent(activity, CityActivity::class.java)
            intent.putExtra("GET_USER_DETAILS_RESPONSE", userDetailResponse)
            intent.putExtra("POST_LOGIN", postLogin)
            if (postLogin == true) {
                intent.putExtra("REFERRAL_LINK_ERROR", promoMessage)
                intent.putExtra("APP_INDEX_URL", appIndexUrl)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
                activity.finishAffinity()
            } else {
                launcher?.launch(intent)
            }


        }
    }
}
