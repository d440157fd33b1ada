/*
 * Hosts one subscription-management screen, chosen by a fragment type carried in the launch
 * intent, inside a single fragment container. openActivity packs the type, source origin,
 * intervention type and optional user details into the intent extras. onCreate copies those extras
 * into the shared SMFlowSharedViewModel, then adds the matching fragment. getDataFromIntent must
 * run before openFragment, because the fragment choice reads viewModel.fragmentType. On recreation
 * the fragment manager restores the fragment, so none is added again.
 */
package com.bralatro.timesprimeandroid.userfeed.subscriptionManager

import com.bralatro.timesprimeandroid.TpBaseActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.ActivitySubscriptionManagementFlowBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.fragments.SMBundlePackFragment
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.fragments.SMLandingFragment
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.fragments.SMTopUpFragment
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.viewModel.SMFlowSharedViewModel
import com.bralatro.timesprimeandroid.utils.KtxUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * This activity deals with all fragments using in subscription-management flow
 * It uses a shared viewModel to interact between all fragments
 * */
@AndroidEntryPoint
class SubscriptionManagementFlowActivity : TpBaseActivity(true) {
    /**
     * Set in onCreate before any view is touched; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var binding: ActivitySubscriptionManagementFlowBinding
    /**
     * Activity-scoped, so the values copied from the intent survive configuration changes.
     */
    private val viewModel: SMFlowSharedViewModel by viewModels()
    /**
     * Handed to the base activity through setHomeFeedViewModel in onCreate.
     */
    private val userFeedViewModel: HomeFeedViewModel by viewModels()

    companion object {
        private const val INTERVENTION_TYPE = "INTERVENTION_TYPE"
        private const val TAG = "SubscriptionManagementFlowActivity"
        // The caller's bundle is written into and reused as the intent extras, so keys it already
        // holds are overwritten. The keys must match those read in getDataFromIntent; for example,
        // SM_TOP_UP_PACK_FRAGMENT is stored as its name string. Launching through the launcher
        // returns the result to the caller.
        fun openActivity(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            fragmentType: SMFragmentType,
            getUserDetailsResponse: GetUserDetailsResponse? = null,
            bundle: Bundle = Bundle(),
            sourceOrigin: String = "",
            interventionType: String? = ""
        ) {
            val handlerIntent = Intent(activity, SubscriptionManagementFlowActivity::class.java)
            bundle.putString("FRAGMENT_TYPE", fragmentType.name)
            bundle.putString("SOURCE_ORIGIN", sourceOrigin)
            bundle.putString(INTERVENTION_TYPE, interventionType)
            // A null response is stored as a null entry, so the receiving side reads null.
            bundle.putParcelable("GET_USER_DETAILS_RESPONSE", getUserDetailsResponse)
            handlerIntent.putExtras(bundle)
            launcher.launch(handlerIntent)
        }
    }

    enum class SMFragmentType {
        SM_LANDING_FRAGMENT,
        SM_BUNDLE_PACK_FRAGMENT,
        SM_TOP_UP_PACK_FRAGMENT,
        NONE;

        companion object {
            /**
             * Matching is exact and case-sensitive. An empty or unknown string falls to NONE, and
             * openFragment adds nothing for NONE.
             */
            fun getFragmentType(name: String): SMFragmentType {
                return when (name) {
                    "SM_TOP_UP_PACK_FRAGMENT" -> SM_TOP_UP_PACK_FRAGMENT
                    "SM_LANDING_FRAGMENT" -> SM_LANDING_FRAGMENT
                    "SM_BUNDLE_PACK_FRAGMENT" -> SM_BUNDLE_PACK_FRAGMENT
                    else -> NONE
                }
            }
        }
    }

    private fun getDataFromIntent() {
        logging.Logger.debug(TAG, " getDataFromIntent()  called")
        intent.extras?.let {
            // Without the key, every view-model field keeps its current value, and openFragment
            // then uses whatever type the view model already holds.
            if (!it.containsKey("FRAGMENT_TYPE"))
                return
            viewModel.fragmentType =
                SMFragmentType.getFragmentType(it.getString("FRAGMENT_TYPE", ""))
            viewModel.getUserDetailsResponse = it.getParcelable("GET_USER_DETAILS_RESPONSE")
            viewModel.sourceOrigin = it.getString("SOURCE_ORIGIN", "")
            viewModel.interventionType =
                it.getString(INTERVENTION_TYPE, "")
            logging.Logger.debug(TAG, " fragmentType : ${viewModel.fragmentType}")
        }
    }

    private fun openFragment(savedInstanceState: Bundle?) {
        logging.Logger.debug(TAG, " openFragment()  called,  fragmentType : ${viewModel.fragmentType}")
        // The fragment manager restores the added fragment after recreation; adding it again would
        // put a duplicate in the container.
        if (savedInstanceState != null) {
            return
        }
        // Each branch passes the whole intent extras as the fragment's arguments, so the fragment
        // sees the same keys the activity read. All three branches use the same tag.
        when (viewModel.fragmentType) {
            SMFragmentType.SM_LANDING_FRAGMENT -> {
                val landingFragment = SMLandingFragment.newInstance()
                landingFragment.arguments = intent.extras
                // commitAllowingStateLoss lets the add go through even if the state has already
                // been saved.
                supportFragmentManager.beginTransaction().add(
                    R.id.fragmentFrameContainer,
                    landingFragment, "SMLandingFragment"
                )
                    .commitAllowingStateLoss()
            }
            SMFragmentType.SM_BUNDLE_PACK_FRAGMENT -> {
                val landingFragment = SMBundlePackFragment.newInstance()
                landingFragment.arguments = intent.extras
                supportFragmentManager.beginTransaction().add(
                    R.id.fragmentFrameContainer,
                    landingFragment, "SMLandingFragment"
                )
                    .commitAllowingStateLoss()
            }
            SMFragmentType.SM_TOP_UP_PACK_FRAGMENT -> {
                val landingFragment = SMTopUpFragment.newInstance()
                landingFragment.arguments = intent.extras
                supportFragmentManager.beginTransaction().add(
                    R.id.fragmentFrameContainer,
                    landingFragment, "SMLandingFragment"
                )
                    .commitAllowingStateLoss()
            }
            else -> {}
        }
    }

    private fun setUpObserver() {

    }

    private fun setUpListeners() {
        // The close button goes through onBackPressed, so it logs and follows the same back
        // handling as the system back action.
        binding.ivClose.setOnClickListener {
            onBackPressed()
        }
    }

    private fun showLoadingOpaque() {
        binding.loading.visibility = View.VISIBLE
    }

    private fun hideLoadingOpaque() {
        binding.loading.visibility = View.GONE
    }

    private fun hideRetryView() {
        binding.errorL.visibility = View.GONE
    }

    private fun initView() {
        // Gives the loader an overlay background and tints its progress bar white.
        binding.layoutLoader.clLoaderContainer.setBackgroundColor(
            ContextCompat.getColor(
                this, R.color.tp_bg_overlay_color_2
            )
        )
        KtxUtils.setColorFilter(
            binding.layoutLoader.progressBar.indeterminateDrawable,
            R.color.colorWhite
        )
    }

    override fun onBackPressed() {
        logging.Logger.debug(TAG, "onBackPressed() called bakstackCount : ${supportFragmentManager.backStackEntryCount}")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before setContentView so that binding.root exists to be set as the content.
        binding = ActivitySubscriptionManagementFlowBinding.inflate(layoutInflater)
        makeActivityFullScreen()
        setContentView(binding.root)
        // Runs after setContentView because it works on binding.root.
        bottomNavigationOverlapHandling(binding.root)
        getDataFromIntent()
        setHomeFeedViewModel(userFeedViewModel)
        // Paired with unregisterRefreshScreenReceiver in onDestroy.
        registerRefreshScreenReceiver()
        initView()
        // Runs after getDataFromIntent, so the fragment type has already been read from the
        // intent.
        openFragment(savedInstanceState)
        setUpObserver()
        setUpListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver registered in onCreate.
        unregisterRefreshScreenReceiver()
    }

    override fun onInAppButtonClick(buttonPayload: HashMap<String, String>) {
        logging.Logger.debug(TAG, " onInAppButtonClick()  called,  payload : $buttonPayload")
        // Passes the button payload unchanged to the base activity's inAppButtonClicked.
        inAppButtonClicked(buttonPayload)
    }

}
