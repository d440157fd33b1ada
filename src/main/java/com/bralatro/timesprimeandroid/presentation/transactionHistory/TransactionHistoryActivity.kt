/*
 * Shows the user's subscription purchase history. A caller starts it through openActivity with the
 * user details in the intent extras. onCreate inflates the binding first, because the observer
 * touches binding. It then copies the extra into the view model, starts the fetch and observes the
 * result. Loading shows the shimmer. A non-empty result hides the shimmer and fills the list. An
 * empty result or an error shows a toast and closes the screen.
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory

import com.bralatro.timesprimeandroid.TpBaseActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.SubscriptionDTO
import com.bralatro.timesprimeandroid.databinding.ActivityTransactionHistoryBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.showCustomToast
import dagger.hilt.android.AndroidEntryPoint
import app.data.resource.Resource
import logging.Logger

@AndroidEntryPoint
class TransactionHistoryActivity : TpBaseActivity(true) {
    private lateinit var binding : ActivityTransactionHistoryBinding
    companion object {
        /**
         * The response goes in under the same key that getParcelableData reads back; a null
         * response still adds the key, so the view model then gets null.
         */
        fun openActivity(activity: Activity, userDetailResponse: GetUserDetailsResponse?) {
            val intent = Intent(activity, TransactionHistoryActivity::class.java)
            intent.putExtra("GET_USER_DETAILS_RESPONSE", userDetailResponse)
            activity.startActivity(intent)
        }
    }

    val viewModel: TransactionHistoryViewModel by viewModels()

    /**
     * The extra must reach the view model before the fetch, because the view model builds the
     * request body from userDetailsResponse.
     */
    private fun dataHandling() {
        getParcelableData()
        getTransactionHistory()
        liveDataHandling()
    }

    private fun getParcelableData() {
        if (intent != null){
            if (intent.hasExtra("GET_USER_DETAILS_RESPONSE")){
                viewModel.userDetailsResponse = intent?.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
            }
        }
    }

    private fun getTransactionHistory(){
        viewModel.getSubscriptionDetails()
    }

    /**
     * Takes the observer's lifecycle from this activity, so updates stop once it is destroyed.
     */
    private fun liveDataHandling(){
        viewModel.getSubscriptionDetailsLiveData.observe(this) {
            if (it is Resource.Success) {
                Logger.e("getSubscriptionDetailsLiveData Success ${it.data}")
                // A success with a null body or an empty list is treated like a failure.
                if (it.data?.userSubscriptionDTOList.isNullOrEmpty()){
                    this.showCustomToast(this.getString(R.string.oops_something_wrong), false)
                    finish()
                } else {
                    binding.subscriptionDetailShimmer.visibility = View.GONE
                    showTransactionHistory(it.data?.userSubscriptionDTOList)
                }
            } else if (it is Resource.ApiError) {
                Logger.e("getSubscriptionDetailsLiveData Error ${it.data}")
                this.showCustomToast(this.getString(R.string.oops_something_wrong), false)
                finish()
            } else if (it is Resource.Loading){
                binding.subscriptionDetailShimmer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * As an example, end dates 9, null and 5 end up ordered 9, 5, null, because a missing date
     * compares as 0.
     */
    private fun showTransactionHistory(userSubscriptionDTOList: ArrayList<SubscriptionDTO>?){
        // Newest end date first; entries without an end date go last
        userSubscriptionDTOList?.sortWith { t1, t2 -> (t2.endDate ?: 0L).compareTo(t1.endDate ?: 0L) }
        // A null list still gets an adapter, built over an empty list.
        binding.subscriptionsRv.adapter = SubscriptionListAdapter(userSubscriptionDTOList ?: ArrayList())
    }

    private fun viewHandling() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        binding = ActivityTransactionHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dataHandling()
        viewHandling()
    }

    /**
     * Logs the map, then passes it to the base class's inAppButtonClicked.
     */
    override fun onInAppButtonClick(hashMap: HashMap<String, String>) {
        Logger.e("AccountDetails activity onInAppButtonClick hashMap = $hashMap")
        if(hashMap != null) {
            inAppButtonClicked(hashMap)
        }
    }
}
