/*
 * Shows a swipeable pager of offer detail pages built from the offer list passed in the launching
 * intent, opening at the given position. Each page's fragment depends on the offer's type: a lite
 * page, a payment offer page, or a general detail page that gets its data as arguments. Payments
 * start in openPayments through paymentLauncher. Its result replaces userDetailsResponse, sets
 * this activity's result for the caller, and pushes the new details into the view model and the
 * visible page. Back handling depends on the fragment back stack depth, and pager swiping is
 * turned off while stacked screens cover the pages and turned back on when they pop.
 */
package com.bralatro.timesprimeandroid.presentation.unusedOffer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.TpBaseFragment
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.databinding.UnusedOfferDetailLayoutBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.odp2.fragment.ODP2Fragment
import com.bralatro.timesprimeandroid.offerDetails.OfferDetailLiteViewModel
import com.bralatro.timesprimeandroid.offerDetails.OfferDetailsFragment
import com.bralatro.timesprimeandroid.offerDetails.OfferDetailsActions
import com.bralatro.timesprimeandroid.presentation.paymentOffer.PaymentOfferDetailFragment
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.findCurrentFragment
import com.bralatro.timesprimeandroid.utils.reduceDragSensitivity
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import java.util.ArrayList
import java.util.HashMap

@AndroidEntryPoint
class UnusedOfferActivity : Hilt_UnusedOfferActivity(true), OfferDetailsActions, SwipePagingController {

    private lateinit var binding: UnusedOfferDetailLayoutBinding
    /**
     * Read from the intent in onCreate and replaced after each payment result with code 154 or
     * 155. Pages created afterwards get the newer value; pages that already exist keep theirs
     * unless updateCurrentFragment reaches them.
     */
    var userDetailsResponse: GetUserDetailsResponse? = null
    val unUsedOfferViewModel: UnusedOfferViewModel by viewModels()
    val viewModel by viewModels<OfferDetailLiteViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UnusedOfferDetailLayoutBinding.inflate(layoutInflater)
        setStatusBarColor()
        val view = binding.root
        setContentView(view)
        // Starts as an empty list, so a missing extra gives zero pages. If the extra unparcels to
        // null, getItemCount's fallback of 0 covers it.
        var topPicks: ArrayList<OffersDTO>? = ArrayList()
        if (intent != null && intent.hasExtra(TOP_PICKS)) {
            topPicks = intent.getParcelableArrayListExtra(TOP_PICKS)
        }
        // Stays 0 when the extra is absent. ViewPager2 clamps the value to the page range in
        // setCurrentItem.
        var currentPosition = 0
        if (intent != null && intent.hasExtra(CURRENT_POSITION)) {
            currentPosition =
                intent.getIntExtra(CURRENT_POSITION, 0)
        }
        if (intent != null && intent.hasExtra(
                GET_USER_DETAILS_RESPONSE
            )
        ) {
            userDetailsResponse =
                intent.getParcelableExtra(
                    GET_USER_DETAILS_RESPONSE
                )
        }

        // The adapter is tied to this activity's lifecycle. createFragment runs lazily as pages
        // come near the screen, so userDetailsResponse is read at that moment, not in onCreate.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {

                return topPicks?.size ?: 0
            }

            override fun createFragment(position: Int): Fragment {
                val offerDTO = topPicks?.get(position)
                // For example, an offer whose type is the PAYMENT_OFFER constant gets a
                // PaymentOfferDetailFragment. A null offer or any unmatched type falls to the else
                // branch, so that page receives a null offer.
                return when (offerDTO?.type) {
                    OFFER_LITE -> OdpLiteFragment.newInstance(offerDTO.name, userDetailsResponse)
                    PAYMENT_OFFER -> initPaymentOfferFragment(offerDTO)
                    else -> {
                        // The general page gets the offer, a source label from the app's string
                        // resources, and the current user details. The label is null when the
                        // application context is null.
                        val bundle = Bundle()
                        bundle.putParcelable("OFFER_DTO", offerDTO)
                        bundle.putString(
                            "SOURCE_ORIGIN",
                            BralaTroApplication.context
                                ?.getString(R.string.listing_recommendedOffers)
                        )
                        bundle.putParcelable(GET_USER_DETAILS_RESPONSE, userDetailsResponse)
                        ODP2Fragment.newInstance().apply {
                            arguments = bundle
                        }
                    }
                }
            }

        }
        // Passing false skips the scroll animation, so the pager opens directly on the chosen
        // offer.
        binding.viewPager.setCurrentItem(currentPosition, false)
        binding.viewPager.reduceDragSensitivity()

    }

    /**
     * The listener keeps the payment page's stacked screens in step with the activity back stack.
     * At depth 2 it pops two entries and at depth 1 it pops one, each time turning swiping back on
     * first, because popping returns to the pager.
     */
    fun initPaymentOfferFragment(offerDTO: OffersDTO): PaymentOfferDetailFragment {
        return PaymentOfferDetailFragment.newInstance(offerDTO.name, userDetailsResponse,
            object : PaymentOfferDetailFragment.Listener {
                override fun onBackBtnClicked() {
                    // The back button pops only when two entries are stacked, which leaves one. At
                    // any other depth it does nothing here.
                    if (supportFragmentManager.backStackEntryCount == 2) {
                        popUpTicketSlot()
                    }
                }

                override fun onCrossBtnClicked() {
                    if (supportFragmentManager.backStackEntryCount == 2) {
                        binding.viewPager.isUserInputEnabled = true
                        popUpTicketUserDetail()
                    } else if (supportFragmentManager.backStackEntryCount == 1) {
                        binding.viewPager.isUserInputEnabled = true
                        popUpTicketSlot()
                    }
                }

                override fun onSubmitBtnClicked() {

                    if (supportFragmentManager.backStackEntryCount == 2) {
                        binding.viewPager.isUserInputEnabled = true
                        popUpTicketUserDetail()
                    } else if (supportFragmentManager.backStackEntryCount == 1) {
                        binding.viewPager.isUserInputEnabled = true
                        popUpTicketSlot()
                    }
                }

                // Swiping follows the flag the fragment reports.
                override fun paymentOfferDetailFragmentVisible(isVisible: Boolean) {
                    binding.viewPager.isUserInputEnabled = isVisible
                }

            })
    }

    override fun onInAppButtonClick(payload: HashMap<String, String>) {
    }


    companion object {
        const val TOP_PICKS = "TOP_PICKS"
        const val GET_USER_DETAILS_RESPONSE = "GET_USER_DETAILS_RESPONSE"
        const val CURRENT_POSITION = "CURRENT_POSITION"
        private const val OFFER_LITE = "OFFER_LITE"
        private const val PAYMENT_OFFER = "PAYMENT_OFFER"
        /**
         * Launches through the caller's launcher, so the caller receives whatever result
         * paymentLauncher or getUserDetail sets.
         */
        fun openActivity(
            activity: Activity,
            topPicks: ArrayList<OffersDTO>,
            userDetailsResponse: GetUserDetailsResponse?,
            position: Int,
            unusedOfferLauncher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(
                activity,
                UnusedOfferActivity::class.java
            )
            intent.putExtra(TOP_PICKS, topPicks)
            intent.putExtra(GET_USER_DETAILS_RESPONSE, userDetailsResponse)
            intent.putExtra(
                CURRENT_POSITION,
                position
            )
            unusedOfferLauncher.launch(intent)

        }
    }

    /**
     * Registered while the activity is being constructed, because the result API requires
     * registration before the activity starts.
     */
    var paymentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            // 154 and 155 are the subscription flow's result codes; 154 marks a completed payment
            if (result.resultCode == 154 || result.resultCode == 155) {

                // Starts as the current user details, or an empty response when there are none, so
                // a result without the extra still hands the caller a non-null object. Only an
                // extra that unparcels to null skips the fragment update below.
                var activityResultUserDetails: GetUserDetailsResponse? =
                    userDetailsResponse ?: GetUserDetailsResponse()
                if (result.data != null && result.data?.hasExtra(
                        GET_USER_DETAILS_RESPONSE
                    )!!
                ) {
                    activityResultUserDetails = result.data?.getParcelableExtra(
                        GET_USER_DETAILS_RESPONSE
                    )
                }
                // The caller gets RESULT_OK with the details under the same key that the launching
                // intent uses.
                val intent = Intent()
                intent.putExtra(GET_USER_DETAILS_RESPONSE, activityResultUserDetails)
                setResult(Activity.RESULT_OK, intent)
                if (activityResultUserDetails != null) {
                    updateCurrentFragment(activityResultUserDetails)
                }

                // Code 155 skips the revenue log and the payment event, but it still sets the
                // result and stores the details.
                if (result.resultCode == 154) {
                    Logger.error(
                        "Revenue map post payment " + DataUtils.getInstance().revenueMap
                    )

                    CommonEvent.appsflyerPaymentCompletedEvent(
                        activityResultUserDetails,
                        DataUtils.getInstance().revenueMap, this
                    )

                }


                // Stored last, so later openPayments calls and newly created pages use the
                // post-payment details. The value is null if the returned extra unparcelled to
                // null.
                userDetailsResponse = activityResultUserDetails
            }
        }

    override fun openPayments(
        promoCode: PromoCode?,
        screenName: String,
        planType: String,
        sourcePage: String
    ) {
        // Skips starting the subscription flow once the activity is finishing or destroyed.
        if (!isFinishing && !isDestroyed) {
            RedirectionAppFlowsUtil.startSubscriptionsFlow(
                this, paymentLauncher, userDetailsResponse, promoCode, screenName, false, planType, sourcePage,
                null
            )
        }
    }

    /**
     * The view model is updated first and then the visible page. Only an OfferDetailsFragment page
     * is told directly; notifyDataSetChanged then makes the adapter rebind its pages.
     */
    fun updateCurrentFragment(data: GetUserDetailsResponse) {

        Logger.debug("UPDATE_ODP", "PAYMENT_SUCCESS")
        unUsedOfferViewModel.setUserDetailResponse(data)
        unUsedOfferViewModel.updateOdp()
        val fragment =
            binding.viewPager.findCurrentFragment(supportFragmentManager)
        if (fragment is OfferDetailsFragment) {
            fragment.setUserDetailsResponse(data)
            binding.viewPager.adapter?.notifyDataSetChanged()
        }
    }

    override fun onBackPressed() {
        val fragment = binding.viewPager.findCurrentFragment(supportFragmentManager)
        Logger.debug(
            "FRAGMENT " + fragment?.tag
        )


        // At depth 0 the page handles back first, and the activity finishes only if the page
        // returns false; a page that is not a TpBaseFragment ignores back. At depth 1, popping
        // reveals the pager, so swiping is restored and the page's onResume is called by hand. At
        // depth 2, one screen is still stacked after the pop, so swiping stays off. Deeper stacks
        // finish the activity.
        when (supportFragmentManager.backStackEntryCount) {
            0 -> {
                if (fragment is TpBaseFragment) {
                    if (!fragment.onBackpressed()) {
                        finish()
                    }
                }

            }
            1 -> {
                fragment?.onResume()
                binding.viewPager.isUserInputEnabled = true
                super.onBackPressed()
            }
            2 -> {
                binding.viewPager.isUserInputEnabled = false
                super.onBackPressed()
            }
            else -> {
                finish()
            }
        }
    }

    /**
     * Calls super directly to bypass the depth handling in this class's onBackPressed, popping one
     * entry.
     */
    fun popUpTicketSlot() {
        super.onBackPressed()
    }

    /**
     * Pops twice, taking a depth-2 stack straight back to the pager.
     */
    fun popUpTicketUserDetail() {
        super.onBackPressed()
        super.onBackPressed()
    }

    /**
     * Sets RESULT_OK without data, so the caller gets no user details extra from this path.
     */
    override fun getUserDetail() {
        setResult(Activity.RESULT_OK)
    }

    /**
     * Pages call this to lock or unlock swiping between offers while their own content needs
     * horizontal gestures or overlays.
     */
    override fun setEnableSwipePaging(isEnableSwipePaging: Boolean) {
        binding.viewPager.isUserInputEnabled = isEnableSwipePaging
    }
}
