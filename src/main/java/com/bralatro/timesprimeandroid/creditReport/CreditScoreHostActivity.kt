/*
 * Hosts a navigation host for the credit score screens: it copies launch extras into a shared view
 * model, then asks the view model to fetch the score. Callers start it through openActivity, which
 * stores the action type, an optional source origin and the user details under the same keys that
 * getDataFromIntent reads back. onCreate sets the content view before reading extras, and reads
 * extras before fetching, so the fetch sees the launch values.
 */
package com.bralatro.timesprimeandroid.creditReport

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.TpBaseActivity
import com.bralatro.timesprimeandroid.databinding.ActivityCreditScoreHostBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportCta
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import logging.Logger

@AndroidEntryPoint
class CreditScoreHostActivity : TpBaseActivity(true) {

    private lateinit var binding: ActivityCreditScoreHostBinding
    /**
     * Receives the values copied from the launch extras, and runs the credit score fetch.
     */
    val viewModel: CreditScoreViewModel by viewModels()


    override fun onInAppButtonClick(payload: HashMap<String, String>) {

    }

    private fun getCreditScore() {
        viewModel.fetchCreditScore()
    }






    /**
     * Each key is copied only if present, so an absent key leaves the view model's default in
     * place, and null extras change nothing.
     */
    private fun getDataFromIntent() {
        Logger.d("TpBaseActivity", " getDataFromIntent()  called")
        val bundle = intent.extras
        bundle?.let {
            if (it.containsKey(ACTION_TYPE)) {
                // A null action stored by openActivity still reads back as "", because getString
                // returns the default for a null value.
                val action: String = bundle.getString(ACTION_TYPE, "")
                viewModel.currentAction =
                    CreditReportCta.CreditScoreCtaAction.getAction(action)
            }
            if (it.containsKey(USER_DETAILS_RESPONSE_KEY)) {
                viewModel.lvUserDetailsResponse =
                    bundle.getParcelable<GetUserDetailsResponse>(
                        USER_DETAILS_RESPONSE_KEY
                    )
            }
            if (it.containsKey(SOURCE_ORIGIN_KEY)) {
                val show: String = bundle.getString(SOURCE_ORIGIN_KEY, "")
                viewModel.sourceOrigin = show
            }

        }

    }

    /**
     * The cast throws if the container fragment is not a NavHostFragment.
     */
    private fun getNavController(): NavController {
        val navHostFragment =
            supportFragmentManager.findFragmentById(binding.containerNavHost.id) as NavHostFragment
        return navHostFragment.navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = LayoutInflater.from(this)
        // Inflated without a parent; setContentView below attaches the root.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_credit_score_host,
            null,
            false
        )
        setStatusBarColor()
        setContentView(binding.root)
        // Must run before getCreditScore so the fetch uses the launch action and user details.
        getDataFromIntent()
        getCreditScore()
    }

    companion object {
        private const val ACTION_TYPE = "FRAGMENT_TYPE"
        private const val USER_DETAILS_RESPONSE_KEY = "GET_USER_DETAILS_RESPONSE"
        private const val SOURCE_ORIGIN_KEY= "SOURCE_ORIGIN"

        fun openActivity(
            activity: Activity,
            actionType: String?,
            userDetailsResponse: GetUserDetailsResponse?,
            sourceOrigin: String = "",
            bundle: Bundle = Bundle(),
            launcher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(activity, CreditScoreHostActivity::class.java)
            // Keys are added to the caller's bundle and replace any entries with the same names.
            bundle.apply {
                putString(ACTION_TYPE, actionType)
                // An empty origin is never stored, so the receiver skips it and keeps the view
                // model's sourceOrigin.
                if (sourceOrigin.isNotEmpty()){
                    putString(SOURCE_ORIGIN_KEY, sourceOrigin)
                }
                // A null response is still stored as a key, so the receiver sets
                // lvUserDetailsResponse to null.
                putParcelable(USER_DETAILS_RESPONSE_KEY, userDetailsResponse)
            }
            intent.putExtras(bundle)
            launcher.launch(intent)
        }
    }
}
