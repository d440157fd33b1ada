/*
 * Lists the subscriptions a user can add and, when a row is tapped, opens the plans screen for
 * that subscription. onCreate binds the layout, sets up the header and list, attaches an observer
 * to the view model's subscription LiveData, and then asks for the data. The observer shows the
 * shimmer, the error layout with a retry button, or the filled list. The user details and source
 * page received as extras are passed unchanged to the plans screen, and a RESULT_OK from that
 * screen closes this one as well.
 */
package com.bralatro.timesprimeandroid.presentation.subscriptionManager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.resource.Resource
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.data.model.UserSubscription
import com.bralatro.timesprimeandroid.databinding.AddSubscriptionListLayoutBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.userfeed.home.adapter.SubscriptionOfferAdapter
import com.bralatro.timesprimeandroid.utils.SpacingItemDecoration
import com.bralatro.timesprimeandroid.utils.UiUtils

class AddSubscriptionActivity : Hilt_AddSubscriptionActivity(true) {
    private lateinit var adapter: SubscriptionOfferAdapter
    private lateinit var binding : AddSubscriptionListLayoutBinding
    val viewModel: SubscriptionManagerViewModel by viewModels()
    /**
     * The launcher is registered as a property initializer because the result API requires
     * registration before the activity starts; any result other than RESULT_OK leaves this screen
     * open.
     */
    var addPlanLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    companion object {
        /**
         * sourcePage defaults to an empty string. The click handler in setupAdapter reads both
         * extras back by these same keys, so the keys must match there.
         */
        fun openActivity(activity: Activity, launcher: ActivityResultLauncher<Intent>,lvUserDetailsResponse: GetUserDetailsResponse?,sourcePage: String = ""){
            var intent = Intent(activity, AddSubscriptionActivity::class.java)
            intent.putExtra("GET_USER_DETAILS_RESPONSE",  lvUserDetailsResponse)
            intent.putExtra("SOURCE_PAGE", sourcePage)
            launcher.launch(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AddSubscriptionListLayoutBinding.inflate(layoutInflater)
        setStatusBarColor()
        setContentView(binding.root)
        viewHandling()
        // The adapter is built before the observer is attached because showSubscriptionList writes
        // to the lateinit adapter.
        setupAdapter()
        subscriptionListObserver()
        setupApiCalls()
    }

    override fun onInAppButtonClick(payload: HashMap<String, String>) {

    }

    private fun hideRetryView() {
        binding.errorL.visibility = View.GONE

    }

    private fun setupApiCalls() {
        viewModel.fetchSubscriptionList()
    }

    private fun showErrorScreen(error: String?) {
        UiUtils.getInstance().setErrorResources(
            "OOPS",
            binding.errorIv,
            binding.errorTv,
            binding.errorSubTv
        )
        // This replaces whatever subtitle setErrorResources placed in errorSubTv with the message
        // passed in.
        binding.errorSubTv.text = error
        // Retry hides the error layout and fetches again. The Loading state that follows shows the
        // shimmer again.
        binding.retryB.setOnClickListener{
            hideRetryView()
            viewModel.fetchSubscriptionList()
        }
        binding.errorL.visibility = View.VISIBLE
    }
    private fun showSubscriptionList(userSubscriptions: List<UserSubscription>) {
        // setNewInstance replaces the adapter's current rows with this list instead of appending
        // to them.
        adapter.setNewInstance(userSubscriptions as MutableList<UserSubscription>)
    }

    private fun subscriptionListObserver() {
        viewModel.lvSubscriptionListResponse.observe(this) {
            when(it) {
                is Resource.ApiError -> {
                    binding.subscriptionDetailShimmer.visibility = View.GONE
                    // Falls back to a fixed message when the error response or its user message is
                    // null.
                    showErrorScreen(it.errorResponse?.userMessage ?: "Oops! Something went wrong")

                }
                is Resource.ErrorMessage -> {

                }
                is Resource.Loading -> {
                    binding.subscriptionDetailShimmer.visibility = View.VISIBLE
                }
                is Resource.Success -> {
                    binding.subscriptionDetailShimmer.visibility = View.GONE
                    // A null or empty list hides the shimmer but shows no error, and the adapter
                    // keeps whatever rows it already had.
                    it.data?.userSubscriptions?.let { userSubscriptions ->
                        if(userSubscriptions.size > 0)
                            showSubscriptionList(userSubscriptions)
                    }
                }
            }
        }
    }

    private fun viewHandling() {
        binding.header.title.text = getString(R.string.my_subscription)
        binding.header.backView.setOnClickListener {
            finish()
        }
    }

    fun setupAdapter() {
        val layoutManager = LinearLayoutManager(
            BralaTroApplication.context, LinearLayoutManager.VERTICAL, false
        )
        // The layout manager is built with the application context rather than this activity.
        binding.subscriptionsRv.setLayoutManager(layoutManager)
        adapter = SubscriptionOfferAdapter(R.layout.sm_add_subs_row_item, arrayListOf())
        binding.subscriptionsRv.setAdapter(adapter)
        binding.subscriptionsRv.addItemDecoration(SpacingItemDecoration(20))
        // The row at index i is read from the adapter's data. Its id, the forwarded user details,
        // and the source page (empty if absent) go to SubscriptionPlansActivity through
        // addPlanLauncher, so a RESULT_OK there also finishes this screen.
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            var userSubs = baseQuickAdapter.data[i] as UserSubscription
            var sourcePage =
                this.intent?.extras?.getString("SOURCE_PAGE", "") ?: ""
            SubscriptionPlansActivity.openActivity(this,
                userSubs.id,
                this.intent.getParcelableExtra("GET_USER_DETAILS_RESPONSE") as GetUserDetailsResponse?,
                addPlanLauncher,
                sourcePage
            )
        }
    }
}
