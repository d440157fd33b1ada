/*
 * Runs the mystery offer flow and returns the claim result to whoever launched it. User details
 * arrive as an intent extra and are handed to the view model, which then fetches the offer. A
 * successful fetch adds either the thank-you step or the sorry step, depending on eligibility.
 * Fragment callbacks then move the flow from thank-you to journey to gift, and the gift click
 * starts the claim. When the claim succeeds, the activity sets a result intent and finishes; most
 * failures finish the activity straight away.
 */
package com.bralatro.timesprimeandroid.presentation.mysteryOffer

import com.bralatro.timesprimeandroid.TpBaseActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.databinding.ActivityMysteryOfferLayoutBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.FragmentUtil
import dagger.hilt.android.AndroidEntryPoint
import app.data.resource.Resource
import java.util.HashMap

@AndroidEntryPoint
class MysteryOfferActivity : TpBaseActivity(true), MysteryThankFragment.ClickListener,
    MysteryJourneyFragment.JourneyClickListener, MysteryGiftFragment.OnGiftClickListener {
    private lateinit var binding: ActivityMysteryOfferLayoutBinding
    /**
     * Because the view model is scoped to the activity, its LiveData values survive recreation and
     * are delivered again to the new observers.
     */
    val viewModel: MysteryOfferViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMysteryOfferLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The overlay is hidden first and shown only once both observers are registered and the
        // fetch is about to start.
        hideLoading()
        initializeData()
        mysteryOfferObserver()
        claimMysteryOfferObserver()
        showLoading()
        // The offer is fetched only on a fresh start or when nothing is cached. After recreation,
        // the cached response is delivered again instead of being requested a second time.
        if (savedInstanceState == null || viewModel.lvMysteryOfferResponse.value == null)
            viewModel.getMysteryOffer()
    }

    // Back is ignored while one of the mystery offer steps is shown
    override fun onBackPressed() {
        // The current step is read from the single fragment container. Only the gift step, or an
        // empty container, lets back through to the default handling.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.container)
        if (currentFragment is MysteryThankFragment ||
            currentFragment is MysteryJourneyFragment ||
            currentFragment is MysterySorryFragment) {
            Log.i("BACK PRESSED", "BACK PRESSED")
            return
        }
        super.onBackPressed()
    }

    private fun initializeData() {
        intent?.let { intent ->
            if (intent.hasExtra("GET_USER_DETAILS_RESPONSE"))
                // If the extra is absent, the view model's user details are left untouched.
                viewModel.userDetailsResponse = intent.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
        }
    }

    private fun mysteryOfferObserver(){
        viewModel.lvMysteryOfferResponse.observe(this, {
            when(it) {
                is Resource.Success -> {
                    hideLoading()
                    // A redelivered Success after recreation finds the restored fragment already
                    // in the container, so no second step is stacked on top.
                    if (supportFragmentManager.findFragmentById(R.id.container) == null) {
                        // A null response or a null eligible flag counts as not eligible and leads
                        // to the sorry step.
                        if (it.data?.eligible == true) setData()
                        else setSorryData()
                    }
                }
                is Resource.Loading -> {

                }
                is Resource.ErrorMessage -> {
                    hideLoading()
                    // Finishing here without setResult leaves the caller with the default
                    // cancelled result.
                    finish()
                }
                is Resource.ApiError -> {
                    hideLoading()
                    finish()
                }
            }
        })
    }

    private fun claimMysteryOfferObserver(){
        viewModel.lvClaimMysteryOfferResponse.observe(this, {
            when(it) {
                is Resource.Success -> {
                    hideLoading()
                    // The offer name and journey type come from the earlier offer response, not
                    // from the claim. Either one is null if that response had no data.
                    val intent = Intent()
                    intent.putExtra("SOURCE_ORIGIN",
                        getString(R.string.mystery_offer_screen))
                    intent.putExtra(
                        "CLAIM_MYSTERY_RESPONSE",
                        it.data)
                    intent.putExtra(BralaTroConstants.OFFERING_NAME,
                        viewModel.lvMysteryOfferResponse.value?.data?.offerName)
                    intent.putExtra(BralaTroConstants.JOURNEY_TYPE,
                        viewModel.lvMysteryOfferResponse.value?.data?.journeyType)
                    setResult(RESULT_OK, intent)
                    finish()
                }
                is Resource.Loading -> {

                }
                is Resource.ErrorMessage -> {
                    hideLoading()
                    Toast.makeText(this, it.errorString, Toast.LENGTH_SHORT).show()
                    finish()
                }
                is Resource.ApiError -> {
                    hideLoading()
                    Toast.makeText(this, it.errorResponse?.errorMessage, Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        })
    }

    private fun setData() {
        // This step is added without a back stack entry, so it is the base of the flow.
        FragmentUtil.addFragment(
            this, R.id.container, MysteryThankFragment.newInstance(this)
        )
    }

    private fun setSorryData() {
        FragmentUtil.addFragment(
            this, R.id.container,
            MysterySorryFragment.newInstance()
        )
    }

    override fun onClick() {
        // Called by the thank-you step. The journey step goes on the back stack above it.
        FragmentUtil.addFragmentWithBackStack(
            this, R.id.container, MysteryJourneyFragment.newInstance(this)
        )
    }

    override fun onJourneyClick() {
        FragmentUtil.addFragmentWithBackStack(
            this, R.id.container, MysteryGiftFragment.newInstance(this)
        )
    }

    override fun onGiftClick() {
        // The claim is sent only when the offer response carries an offer name; otherwise the
        // click does nothing. The loading overlay is not shown during the claim.
        viewModel.lvMysteryOfferResponse.value?.data?.offerName?.let {
            viewModel.claimMysteryOffer(it)
        }
    }

    override fun onInAppButtonClick(payload: HashMap<String, String>) {

    }

    private fun hideLoading() {
        binding.progressL.progressCl.visibility = View.GONE
    }

    private fun showLoading() {
        binding.progressL.progressCl.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Launching through the caller's launcher delivers the result set in the claim observer to
         * that launcher's callback. A null response is still put under the key, so the activity
         * receives a null value for it.
         */
        fun openActivity(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            lvUserDetailsResponse: GetUserDetailsResponse?
        ) {
            val intent = Intent(activity, MysteryOfferActivity::class.java)
            intent.putExtra(
                "GET_USER_DETAILS_RESPONSE",
                lvUserDetailsResponse
            )
            launcher.launch(intent)
        }
    }
}
