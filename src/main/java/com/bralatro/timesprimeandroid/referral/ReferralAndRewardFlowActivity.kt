/*
 * Shows one of four referral and reward screens in a single container, picking it by a type string
 * carried in the launch extras. The companion openActivity puts the type and an optional
 * user-details response into the extras and launches through a result launcher. onCreate copies
 * those extras into the shared view model and then adds the matching fragment, passing the same
 * extras as its arguments. Three observers on the shared view model decide how the activity
 * leaves. An invalid-variant result hands off to InvalidVariantActivity, loaded user details
 * finish with RESULT_OK, and a user-details failure shows a retryable error panel.
 */
package com.bralatro.timesprimeandroid.referral

import com.bralatro.timesprimeandroid.TpBaseActivity
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.ErrorCases
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.databinding.ActivityReferralAndRewardFlowBinding
import com.bralatro.timesprimeandroid.error.InvalidVariantActivity
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel
import com.bralatro.timesprimeandroid.referral.fragments.ReferralScreenFragment
import com.bralatro.timesprimeandroid.referral.viewModels.ReferralAndRewardFlowSharedViewModel
import com.bralatro.timesprimeandroid.tpWallet.GemsHistoryFragment
import com.bralatro.timesprimeandroid.tpWallet.GemsReferralCatalogFragment
import com.bralatro.timesprimeandroid.tpWallet.RedeemedRewardsFragment
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.UiUtils
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger

@AndroidEntryPoint
class ReferralAndRewardFlowActivity : TpBaseActivity(true) {

    /**
     * Holds fragmentType, sourceOrigin and getUserDetailsResponse, which getDataFromIntent fills
     * from the extras, plus the LiveData that setUpObservers watches.
     */
    private val viewModel: ReferralAndRewardFlowSharedViewModel by viewModels()
    /**
     * Passed to the base activity through setHomeFeedViewModel and seeded with the user-details
     * response from the extras.
     */
    private val userFeedHomeViewModel: HomeFeedViewModel by viewModels()
    private lateinit var binding: ActivityReferralAndRewardFlowBinding

    private val TAG = "OnBoardingFlowActivity"

    /**
     * openFragment compares FRAGMENT_TYPE against these strings, so any other string adds no
     * fragment.
     */
    enum class ReferralAndRewardFragmentType(val type: String) {
        REFERRAL_FRAGMENT("referral"),
        GEMS_HISTORY_FRAGMENT("gemsHistory"),
        GEMS_REFERRAL_CATALOG_FRAGMENT("gemsReferralCatalog"),
        REDEEMED_REWARDS_FRAGMENT("redeemedRewards")
    }

    /**
     * Pairs a source code with a catalog origin; the SUB_TYPE and NA entries have an empty origin.
     */
    enum class RewardSource(val source: String, val sourceOriginForCatalogType: String) {
        REFERRAL("REFERRAL", "referral_catalog"),
        GEMS("GEMS", "gems_catalog"),
        SUB_TYPE_GEMS("gems", ""),
        SUB_TYPE_REFERRAL("referral", ""),
        NA("", "");

        companion object {
            // Falls back to NA when no entry has the given source
            fun getRewardSource(source: String) = try {
                // The match is case sensitive and first throws when nothing matches, which the
                // catch turns into NA: "GEMS" gives GEMS, "gems" gives SUB_TYPE_GEMS, "Gems" gives
                // NA.
                RewardSource.values().first { it.source == source }
            } catch (e: Exception) {
                RewardSource.NA
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeActivityFullScreen()
        binding = ActivityReferralAndRewardFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bottomNavigationOverlapHandling(binding.root)
        setHomeFeedViewModel(userFeedHomeViewModel)
        registerRefreshScreenReceiver()
        // Must run before openFragment, because it sets the fragmentType that openFragment
        // switches on.
        getDataFromIntent()
        initView()
        setUpObservers()
        openFragment(savedInstanceState)
        overridePendingTransition(R.anim.fragment_slide_in_up, R.anim.fragment_slide_in_down)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerRefreshScreenReceiver in onCreate.
        unregisterRefreshScreenReceiver()
    }

    private fun openFragment(savedInstanceState: Bundle?) {
        Logger.debug(
            TAG,
            " openFragment()  called,  fragmentType : ${viewModel.fragmentType}"
        )
        val fragment: Fragment?
        val fragmentTransaction: FragmentTransaction
        // On recreation the fragment manager restores the fragment added earlier, so adding it
        // again here would stack a second copy in the container.
        if (savedInstanceState != null)
            return
        // A missing or unknown type reaches the empty else branch and leaves the container blank.
        when (viewModel.fragmentType) {
            ReferralAndRewardFragmentType.REFERRAL_FRAGMENT.type -> {
                fragment = ReferralScreenFragment.newInstance()
                // The fragment gets every launch extra, including FRAGMENT_TYPE, SOURCE_ORIGIN and
                // the user-details parcelable.
                fragment.arguments = intent.extras
                fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.add(
                    R.id.fragmentFrameContainer,
                    fragment,
                    ReferralScreenFragment::class.java.simpleName
                )
                // Unlike commit, this does not throw if the state has already been saved, but then
                // the add can be lost on restore.
                fragmentTransaction.commitAllowingStateLoss()
            }

            ReferralAndRewardFragmentType.GEMS_REFERRAL_CATALOG_FRAGMENT.type -> {
                fragment = GemsReferralCatalogFragment.newInstance()
                fragment.arguments = intent.extras
                fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.add(
                    R.id.fragmentFrameContainer,
                    fragment,
                    GemsReferralCatalogFragment::class.java.simpleName
                )
                fragmentTransaction.commitAllowingStateLoss()

            }

            ReferralAndRewardFragmentType.GEMS_HISTORY_FRAGMENT.type -> {
                fragment = GemsHistoryFragment.newInstance()
                fragment.arguments = intent.extras
                fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.add(
                    R.id.fragmentFrameContainer,
                    fragment,
                    GemsHistoryFragment::class.java.simpleName
                )
                fragmentTransaction.commitAllowingStateLoss()
            }

            ReferralAndRewardFragmentType.REDEEMED_REWARDS_FRAGMENT.type -> {
                fragment = RedeemedRewardsFragment.newInstance()
                fragment.arguments = intent.extras
                fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.add(
                    R.id.fragmentFrameContainer,
                    fragment,
                    GemsHistoryFragment::class.java.simpleName
                )
                fragmentTransaction.commitAllowingStateLoss()
            }

            else -> {}
        }

    }


    private fun getDataFromIntent() {
        Logger.debug(TAG, " getDataFromIntent()  called")
        val bundle = intent.extras
        if (bundle != null) {
            // Without this key, fragmentType keeps whatever value the view model already holds.
            if (bundle.containsKey("FRAGMENT_TYPE")) {
                viewModel.fragmentType =
                    bundle.getString("FRAGMENT_TYPE", "")
                Logger.debug(
                    TAG,
                    " fragmentType : ${viewModel.fragmentType}"
                )
            }
            // Read whether or not the key is present, so a missing key yields the default.
            viewModel.sourceOrigin =
                bundle.getString("SOURCE_ORIGIN", "")

            if (bundle.containsKey("GET_USER_DETAILS_RESPONSE")) {
                // openActivity always puts this key, even with a null response, so the check
                // passes and this may still assign null.
                viewModel.getUserDetailsResponse =
                    bundle.getParcelable("GET_USER_DETAILS_RESPONSE")
                userFeedHomeViewModel.lvUserDetailsResponse = viewModel.getUserDetailsResponse
            }
        }
    }


    private fun initView() {
        // Styles the loader overlay with a tinted background and a white spinner.
        binding.layoutLoader.clLoaderContainer.setBackgroundColor(
            ContextCompat.getColor(
                this, R.color.tp_bg_overlay_color_2
            )
        )

        val progressDrawable: Drawable = binding.layoutLoader.progressBar.indeterminateDrawable
        KtxUtils.setColorFilter(
            progressDrawable,
            R.color.colorWhite
        )
    }

    private fun setUpObservers() {

        // Only non-null data leads anywhere; a response without data just hides the loader and
        // stays on screen.
        viewModel.invalidVariantInfoResponse.observe(this) { response ->
            hideLoadingOpaque()
            response.data?.let {
                invalidVariantFlow(invalidVariantInfo = it)
            }
        }


        // Success needs non-null data; a null-data emission only hides the loader.
        viewModel.userDetailResponseLiveData.observe(this) {
            hideLoadingOpaque()
            if (it.data != null) {
                // The result extra is the view model's getUserDetailsResponse field; it.data
                // itself is not put in the result.
                finishActivityWithSuccessCode()
            }
        }
        viewModel.failureCallbackUserDetails.observe(this) {
            hideLoadingOpaque()
            showFullScreenError(error = it, isUserDetailFailure = true)
        }


    }

    private fun invalidVariantFlow(invalidVariantInfo: InvalidVariantInfo) {
        // Skips the hand-off if the activity is already going away, so no second screen is started
        // from a dying one.
        if (!isFinishing && !isDestroyed) {
            val intent = Intent(this, InvalidVariantActivity::class.java)
            intent.putExtra("INVALID_VARIANT_DATA", invalidVariantInfo)
            startActivity(intent)
            // Finishing removes this screen, so Back from the invalid-variant screen does not land
            // here.
            finish()
        }
    }


    private fun finishActivityWithSuccessCode() {
        val intent = Intent()
        intent.putExtra("GET_USER_DETAILS_RESPONSE", viewModel.getUserDetailsResponse)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun showFullScreenError(
        error: String,
        isUserDetailFailure: Boolean = false
    ) {
        // Only the exact string "INTERNET_LOST" picks the internet case; any other message, such
        // as "TIMEOUT", falls to the generic oops case.
        val errorCase = (if (error != "INTERNET_LOST")
            ErrorCases.OOPS_LIGHT else ErrorCases.INTERNET_LOST_LIGHT)
        UiUtils.getInstance().setErrorResources(
            errorCase.data().type, binding.errorLayout.errorIv,
            binding.errorLayout.errorTv, binding.errorLayout.errorSubTv
        )
        if (error == "INTERNET_LOST") {
            // Overwrites the subtitle that setErrorResources has just set.
            binding.errorLayout.errorSubTv.text = getString(R.string.internet_issue)
        } else {
            binding.errorLayout.errorSubTv.text = getString(R.string.oops_something_wrong)
        }
        // Each call replaces the listener. A retry always hides the panel, but only a user-detail
        // failure triggers a reload.
        binding.errorLayout.retryB.setOnClickListener {
            hideRetryView()
            if (isUserDetailFailure) {
                showLoadingOpaque()
                // The outcome comes back through userDetailResponseLiveData or
                // failureCallbackUserDetails, which the observers above handle.
                viewModel.getUserDetails()
            }
        }
        binding.errorL.visibility = View.VISIBLE
    }

    private fun hideRetryView() {
        binding.errorL.visibility = View.GONE
    }

    private fun showLoadingOpaque() {
        binding.loading.visibility = View.VISIBLE
    }

    private fun hideLoadingOpaque() {
        binding.loading.visibility = View.GONE
    }

    override fun onInAppButtonClick(hashMap: HashMap<String, String>) {
        Logger.debug(TAG, " onInAppButtonClick()  called,  payload : $hashMap")
        if (hashMap != null) {
            // Hands the payload to the base activity's inAppButtonClicked.
            inAppButtonClicked(hashMap)
        }
    }


    companion object {
        /**
         * Callers must read the RESULT_OK result from the launcher they pass in; the result
         * carries the user-details response under GET_USER_DETAILS_RESPONSE.
         */
        fun openActivity(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            fragmentType: ReferralAndRewardFragmentType,
            getUserDetailsResponse: GetUserDetailsResponse? = null,
            bundle: Bundle = Bundle()
        ) {
            val intent = Intent(activity, ReferralAndRewardFlowActivity::class.java)

            // This writes into the caller's bundle, so a bundle passed in comes back holding these
            // two keys.
            bundle.putString("FRAGMENT_TYPE", fragmentType.type)
            // Put even when null, which is why the receiving side's containsKey check always
            // passes.
            bundle.putParcelable("GET_USER_DETAILS_RESPONSE", getUserDetailsResponse)
            intent.putExtras(bundle)
            launcher.launch(intent)
            // Plays the same slide pair on the calling activity that onCreate plays here.
            activity.overridePendingTransition(
                R.anim.fragment_slide_in_up,
                R.anim.fragment_slide_in_down
            )
        }
    }
}
