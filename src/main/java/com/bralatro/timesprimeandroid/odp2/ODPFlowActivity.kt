/*
 * Hosts one offer-details screen and picks which of two fragments to show from the intent extras.
 * On creation, onCreate first copies the extras into the shared ODP2SharedViewModel and sets
 * fragmentType, then adds the chosen fragment to the single container. The data step must run
 * before the fragment step, because the fragment choice reads fragmentType. Callers start the
 * activity through openActivity, which wraps their bundle in an intent and launches it through a
 * result launcher.
 */
package com.bralatro.timesprimeandroid.odp2

import com.bralatro.timesprimeandroid.TpBaseActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.ActivityOdp2Binding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.odp2.fragment.ODP2Fragment
import com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel
import com.bralatro.timesprimeandroid.offerDetails.OfferDetailsFragment
import com.bralatro.timesprimeandroid.offerDetails.util.OfferEntryPoint
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import java.util.HashMap

@AndroidEntryPoint
class ODPFlowActivity : TpBaseActivity(true) {
    private lateinit var binding: ActivityOdp2Binding
    private val odP2SharedViewModel: ODP2SharedViewModel by viewModels()
    /**
     * Defaults to ODP2 so the activity still shows the ODP2 fragment when the intent or its extras
     * are absent.
     */
    private var fragmentType = FragmentType.ODP2_FRAGMENT


    /**
     * When extras are null, nothing runs, so the view model keeps its prior values and
     * fragmentType stays ODP2_FRAGMENT.
     */
    private fun getDataFromIntent() {
        intent?.extras?.let { bundle ->
            if (bundle.containsKey("GET_USER_DETAILS_RESPONSE")) {
                odP2SharedViewModel.userDetailsResponse =
                    bundle.getParcelable<GetUserDetailsResponse>("GET_USER_DETAILS_RESPONSE")
            }
            odP2SharedViewModel.sourcePage = bundle.getString("SOURCE_PAGE")
            // A missing entry-point extra is passed on as an empty string rather than null.
            odP2SharedViewModel.offerEntryPoint = OfferEntryPoint.getOfferEntryPoint(
                bundle.getString(
                    OFFER_ENTRY_POINT_KEY,
                    ""
                )
            )

            val fragmentTypeStr = bundle.getString(FRAGMENT_TYPE, FragmentType.ODP2_FRAGMENT.type)
            Logger.debug(TAG, "getDataFromIntent() fragmentTypeStr : $fragmentTypeStr")
            // Any string other than the two known types, for example "ODP3", falls back to
            // ODP2_FRAGMENT.
            fragmentType = when (fragmentTypeStr) {
                FragmentType.ODP1_FRAGMENT.type -> FragmentType.ODP1_FRAGMENT
                FragmentType.ODP2_FRAGMENT.type -> FragmentType.ODP2_FRAGMENT
                else -> FragmentType.ODP2_FRAGMENT
            }
        }
    }

    private fun showOfferFragment(savedInstanceState: Bundle?) {
        // On recreation the FragmentManager restores the fragment it already holds, so adding
        // again here would stack a duplicate in the container.
        if (savedInstanceState == null) {
            when (fragmentType) {

                FragmentType.ODP1_FRAGMENT -> {
                    val offerFragment: Fragment = OfferDetailsFragment()
                    // Passes the whole set of intent extras as the fragment's arguments, so the
                    // fragment sees the same keys the activity read.
                    offerFragment.arguments = intent.extras

                    // commitAllowingStateLoss lets the add go through even after the activity
                    // state is saved; the class simple name is used as the tag for later lookup.
                    supportFragmentManager
                        .beginTransaction()
                        .add(
                            R.id.fragmentFrameContainer,
                            offerFragment,
                            OfferDetailsFragment::class.java.simpleName
                        )
                        .commitAllowingStateLoss()
                }

                FragmentType.ODP2_FRAGMENT -> {
                    val odp2Fragment: Fragment = ODP2Fragment.newInstance()
                    odp2Fragment.arguments = intent.extras
                    supportFragmentManager
                        .beginTransaction()
                        .add(
                            R.id.fragmentFrameContainer,
                            odp2Fragment,
                            "ODP2Fragment"
                        )
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Logger.debug(TAG, "onBackPressed() called")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeActivityFullScreen()
        binding = ActivityOdp2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        bottomNavigationOverlapHandling(binding.root)
        // Must precede showOfferFragment, which branches on the fragmentType set here.
        getDataFromIntent()
        showOfferFragment(savedInstanceState)
        overridePendingTransition(
            R.anim.fragment_slide_in_up,
            R.anim.fragment_slide_in_down
        )
    }

    override fun onInAppButtonClick(payload: HashMap<String, String>) {
        inAppButtonClicked(payload)
    }

    enum class FragmentType(val type: String) {
        ODP1_FRAGMENT("ODP1_FRAGMENT"),
        ODP2_FRAGMENT("ODP2_FRAGMENT")
    }

    companion object {
        private const val TAG = "ODP2Activity"
        const val OFFER_ENTRY_POINT_KEY = "offerEntryPoint"
        const val FRAGMENT_TYPE = "FRAGMENT_TYPE"

        /**
         * With the default empty bundle, no type extra is present, so the ODP2 fragment is shown.
         */
        fun openActivity(activity: Activity, launcher: ActivityResultLauncher<Intent>, bundle: Bundle = Bundle()) {
            val intent = Intent(activity, ODPFlowActivity::class.java).apply {
                putExtras(bundle)
            }
            launcher.launch(intent)
            // Sets the transition on the calling activity right after launch, using the same
            // animation pair as onCreate.
            activity.overridePendingTransition(R.anim.fragment_slide_in_up, R.anim.fragment_slide_in_down)
        }
    }
}
