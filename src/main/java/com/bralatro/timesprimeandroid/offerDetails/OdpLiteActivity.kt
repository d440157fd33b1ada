/*
 * Hosts one OdpLiteFragment and picks which newInstance form to use from the intent extras. Each
 * of the three openActivity overloads starts it through an ActivityResultLauncher with an offering
 * name, user details, source page, order id and subscription id. The second overload adds a
 * campaign id and name, and the third adds an OfferLiteResponse. onCreate sets the status bar
 * colour and inflates the layout before initOlpFragment runs, because that method needs
 * binding.container. Back presses go first to the hosted fragment, which decides whether the
 * activity finishes.
 */
package com.bralatro.timesprimeandroid.offerDetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher

import com.bralatro.timesprimeandroid.TpBaseActivity
import com.bralatro.timesprimeandroid.TpBaseFragment
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.OfferLiteResponse
import com.bralatro.timesprimeandroid.databinding.OdpLiteActivityLayoutBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.presentation.unusedOffer.OdpLiteFragment
import com.bralatro.timesprimeandroid.utils.FragmentUtil

import dagger.hilt.android.AndroidEntryPoint

import logging.Logger

/**
 * Marks the activity as a Hilt entry point so it can receive injected dependencies.
 */
@AndroidEntryPoint
class OdpLiteActivity:TpBaseActivity(true) {



    private lateinit var binding: OdpLiteActivityLayoutBinding


    private fun initOlpFragment() {


        // Both ids are optional and reach the fragment as null when absent.
        val orderId = intent.extras?.getString("ORDER_ID",null)
        val subscriptionId = intent.extras?.getString("SUBSCRIPTION_ID",null)

        // Both the name key and the user details key must be present, otherwise the activity
        // finishes without adding a fragment. Every openActivity overload puts both keys, and
        // hasExtra tests only for the key, so a null offering name or null user details still
        // passes.
        if (intent.hasExtra(BralaTroConstants.OFFERING_NAME) && intent.hasExtra(
                "GET_USER_DETAILS_RESPONSE"
            )
        ) {
            val offerName = intent.getStringExtra(BralaTroConstants.OFFERING_NAME)
            val userDetailsResponse = intent.getParcelableExtra<GetUserDetailsResponse>(
                "GET_USER_DETAILS_RESPONSE")

             // Branch order sets precedence: an OfferLiteResponse wins over campaign extras, and
             // the campaign form needs both campaign keys. Of the overloads here, only the third
             // writes OFFER_LITE_RESPONSE and only the second writes the campaign keys, so even
             // null values select those branches.
             if (intent.hasExtra("OFFER_LITE_RESPONSE")) {
                val olpResponse =
                    intent.getParcelableExtra<OfferLiteResponse?>("OFFER_LITE_RESPONSE")
                FragmentUtil.addFragment(
                    this@OdpLiteActivity,
                    binding.container.id,
                    OdpLiteFragment.newInstance(
                        offerName,
                         userDetailsResponse,olpResponse,orderId,subscriptionId)
                )
            }
            else if(intent.hasExtra("CAMPAING_ID") && intent.hasExtra("CAMPAING_NAME"))
            {
                // The keys CAMPAING_ID and CAMPAING_NAME must match, spelling included, what the
                // second openActivity overload writes.
                FragmentUtil.addFragment(
                    this@OdpLiteActivity,
                    binding.container.id,
                    OdpLiteFragment.newInstance(
                        intent.getStringExtra(BralaTroConstants.OFFERING_NAME),
                        intent.getParcelableExtra<GetUserDetailsResponse>(
                            "GET_USER_DETAILS_RESPONSE"
                        ),
                        intent.getStringExtra("CAMPAING_ID"),
                        intent.getStringExtra("CAMPAING_NAME"),
                        orderId, subscriptionId
                    )
                )

            }
            else {
                 // With neither response nor campaign extras, the fragment gets null for both
                 // campaign arguments.
                 FragmentUtil.addFragment(
                    this@OdpLiteActivity,
                    binding.container.id,
                    OdpLiteFragment.newInstance(
                        intent.getStringExtra(BralaTroConstants.OFFERING_NAME),
                        intent.getParcelableExtra<GetUserDetailsResponse>(
                            "GET_USER_DETAILS_RESPONSE"
                        ),null,null,
                        orderId, subscriptionId
                    )
                )
            }
        } else {
            finish()
        }
    }

    /**
     * Finds the hosted fragment by using its class simple name as the tag. Its onBackpressed
     * returns true when it handled the press itself, and false to let the activity finish. If no
     * such fragment is found, or it is not a TpBaseFragment, the press does nothing here, because
     * the default back handling is not invoked.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag(OdpLiteFragment::class.java.simpleName)
        Logger.debug("FRAGMENT "+fragment?.tag)
        if (fragment != null && fragment is TpBaseFragment) {
            val isClosed = fragment.onBackpressed()
            if (!isClosed) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        binding = OdpLiteActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run after binding is assigned, since the fragment is added into binding.container.
        initOlpFragment()

    }


    /**
     * Logs the clicked button's data and passes the map on to inAppButtonClicked.
     */
    public override fun onInAppButtonClick(hashMap: HashMap<String, String>) {
        Logger.error("FutureSubscriptionActivity onInAppButtonClick hashMap = " + hashMap)

        hashMap?.let { inAppButtonClicked(it) }
    }

    var detailDialog: OfferDetailLiteBottomSheet? = null

    companion object {
        /**
         * Writes no campaign or response extras, so initOlpFragment takes its last branch.
         */
        fun openActivity(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            offerName: String?,
            userDetailsResponse: GetUserDetailsResponse?,
            sourcePage: String? = null,
            orderId: String? = null,
            subscriptionId: String? = null
        )
        {
            activity.run {
                Intent(
                    this,
                    OdpLiteActivity::class.java
                ).also {
                    it.putExtra(BralaTroConstants.OFFERING_NAME, offerName)
                    it.putExtra("GET_USER_DETAILS_RESPONSE", userDetailsResponse)
                    it.putExtra("SOURCE_PAGE", sourcePage)
                    it.putExtra("ORDER_ID", orderId)
                    it.putExtra("SUBSCRIPTION_ID", subscriptionId)
                    // Starting through the launcher lets the caller receive this activity's
                    // result.
                    launcher.launch(it)

                }
            }
        }
        /**
         * Writes both campaign keys, so initOlpFragment picks the campaign branch even when either
         * value is null.
         */
        fun openActivity(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            offerName: String?,
            userDetailsResponse: GetUserDetailsResponse?,
            campaignId: String?,
            campaignName: String?,
            sourcePage: String? = null,
            orderId: String? = null,
            subscriptionId: String? = null
        )
        {
            activity.run {
                Intent(
                    this,
                    OdpLiteActivity::class.java
                ).also {
                    it.putExtra(BralaTroConstants.OFFERING_NAME, offerName)
                    it.putExtra("GET_USER_DETAILS_RESPONSE", userDetailsResponse)
                    it.putExtra("CAMPAING_ID", campaignId)
                    it.putExtra("CAMPAING_NAME", campaignName)
                    it.putExtra("SOURCE_PAGE", sourcePage)
                    it.putExtra("ORDER_ID", orderId)
                    it.putExtra("SUBSCRIPTION_ID", subscriptionId)
                    launcher.launch(it)

                }
            }
        }
        /**
         * The OfferLiteResponse key takes precedence in initOlpFragment even when data is null,
         * because only the key's presence is checked.
         */
        fun openActivity(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            offerName: String?,
            userDetailsResponse: GetUserDetailsResponse?,
            data: OfferLiteResponse?,
            sourcePage: String? = null,
            orderId: String? = null,
            subscriptionId: String? = null
        )
        {
            activity.run {
                Intent(
                    this,
                    OdpLiteActivity::class.java
                ).also {
                    it.putExtra(BralaTroConstants.OFFERING_NAME, offerName)
                    it.putExtra("GET_USER_DETAILS_RESPONSE", userDetailsResponse)
                    it.putExtra("OFFER_LITE_RESPONSE", data)
                    it.putExtra("SOURCE_PAGE", sourcePage)
                    it.putExtra("ORDER_ID", orderId)
                    it.putExtra("SUBSCRIPTION_ID", subscriptionId)
                    launcher.launch(it)

                }
            }
        }

    }

}
