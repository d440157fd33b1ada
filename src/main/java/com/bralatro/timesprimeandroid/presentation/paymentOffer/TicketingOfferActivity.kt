/*
 * Hosts the payment offer detail screen. It reads the offer name, the user details and the
 * optional order and subscription IDs from the launching Intent, then adds a
 * PaymentOfferDetailFragment that reports button presses back through the Listener callbacks.
 * openActivity packs those extras and launches the screen. The cross, submit and back callbacks,
 * like onBackPressed, decide how far to unwind by the fragment back stack count.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import com.bralatro.timesprimeandroid.TpBaseActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.bralatro.timesprimeandroid.TpBaseFragment
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.databinding.OdpLiteActivityLayoutBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.offerDetails.OfferDetailLiteBottomSheet
import com.bralatro.timesprimeandroid.utils.FragmentUtil
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger

@AndroidEntryPoint
class TicketingOfferActivity : TpBaseActivity(true),
    PaymentOfferDetailFragment.Listener {

    private lateinit var binding: OdpLiteActivityLayoutBinding
    var lvUserDetailsResponse: GetUserDetailsResponse? = null
    var detailDialog: OfferDetailLiteBottomSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        binding = OdpLiteActivityLayoutBinding.inflate(layoutInflater)
        val view = binding.root
        // The layout must be set before initOlpFragment, because that method adds the fragment
        // into binding.container.
        setContentView(view)

        initOlpFragment()
    }

    /**
     * Calls super.onBackPressed directly, so the overridden onBackPressed logic is bypassed. With
     * two entries both are popped, with one entry it is popped, and with none nothing happens.
     */
    override fun onCrossBtnClicked() {
        if (supportFragmentManager.backStackEntryCount == 2) {
            super.onBackPressed()
            super.onBackPressed()
        } else if (supportFragmentManager.backStackEntryCount == 1) {
            super.onBackPressed()
        }
    }

    override fun onInAppButtonClick(hashMap: HashMap<String, String>) {
        Logger.e("FutureSubscriptionActivity onInAppButtonClick hashMap = $hashMap")
        if (hashMap != null)
            inAppButtonClicked(hashMap)
    }

    private fun initOlpFragment() {
        val OfferingName = intent.getStringExtra(BralaTroConstants.OFFERING_NAME)
        val orderId = intent.extras?.getString("ORDER_ID", null)
        val subscriptionId = intent.extras?.getString("SUBSCRIPTION_ID", null)
        lvUserDetailsResponse = intent.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
        // Both keys are present whenever the screen is launched through openActivity, since
        // putExtra records a key even for a null value. The screen closes here only if a caller
        // leaves either key out.
        if (!intent.hasExtra(BralaTroConstants.OFFERING_NAME) || !intent.hasExtra("GET_USER_DETAILS_RESPONSE")) {
            finish()
        } else {
            FragmentUtil.addFragment(
                this, binding.container.id,
                PaymentOfferDetailFragment.newInstance(
                    OfferingName,
                    lvUserDetailsResponse,
                    this,
                    orderId,
                    subscriptionId
                )
            )
        }
    }

    override fun paymentOfferDetailFragmentVisible(fragmentVisible: Boolean) {

    }

    /**
     * Pops one entry only when two are on the stack; at any other count this callback does
     * nothing.
     */
    override fun onBackBtnClicked() {
        if (supportFragmentManager.backStackEntryCount == 2) {
            super.onBackPressed()
        }
    }

    /**
     * Unwinds the same way as onCrossBtnClicked: two pops at a count of 2 and one pop at a count
     * of 1.
     */
    override fun onSubmitBtnClicked() {
        if (supportFragmentManager.backStackEntryCount == 2) {
            super.onBackPressed()
            super.onBackPressed()
        } else if (supportFragmentManager.backStackEntryCount == 1) {
            super.onBackPressed()
        }
    }

    override fun onBackPressed() {
        val payementOfferDetailsFragment =
            this.supportFragmentManager.findFragmentByTag(PaymentOfferDetailFragment::class.java.simpleName)
        Logger.d("FRAGMENT_TICKETING " + payementOfferDetailsFragment?.tag)
        Logger.d("FRAGMENT_TICKETING " + this.supportFragmentManager.backStackEntryCount)
        // At count 0 the fragment found by tag handles back first, and the activity finishes only
        // if it returns false; a missing fragment, or one that is not a TpBaseFragment, makes back
        // do nothing. Count 1 calls onResume on that fragment directly before popping, count 2
        // just pops, and any higher count finishes the activity.
        when (this.supportFragmentManager.backStackEntryCount) {
            0 -> {
                if (payementOfferDetailsFragment is TpBaseFragment) if (!payementOfferDetailsFragment.onBackpressed()) {
                    finish()
                }
            }
            1 -> {
                payementOfferDetailsFragment?.onResume()
                super.onBackPressed()
            }
            2 -> super.onBackPressed()
            else -> finish()
        }
    }


    companion object {
        fun openActivity(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            offerName: String?,
            userDetailsResponse: GetUserDetailsResponse?,
            sourcePage: String? = null,
            orderId: String? = null,
            subscriptionId: String? = null
        ) {
            val intent = Intent(
                activity,
                TicketingOfferActivity::class.java
            )
            intent.putExtra(BralaTroConstants.OFFERING_NAME, offerName)
            intent.putExtra("GET_USER_DETAILS_RESPONSE", userDetailsResponse)
            intent.putExtra("SOURCE_PAGE", sourcePage)
            intent.putExtra("ORDER_ID", orderId)
            intent.putExtra("SUBSCRIPTION_ID", subscriptionId)
            // The result of this activity is delivered to whichever callback the given launcher
            // was registered with.
            launcher.launch(intent)
        }
    }
}
