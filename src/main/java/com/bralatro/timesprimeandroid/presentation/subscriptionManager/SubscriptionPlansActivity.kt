/*
 * Shows a screen of subscription plans. The subscription id and source page come from the
 * launching intent, the view model fetches the plans, and each Resource state is drawn as a
 * shimmer, a retry panel, or a themed header with a plan list. Tapping a plan shows the
 * call-to-action bar and lets the view model rebuild the list. The CTA opens
 * SubscriptionSelectedActivity through a result launcher, and a RESULT_OK from it closes this
 * screen with RESULT_OK too. Collapsing the app bar swaps the large header logo for a compact
 * toolbar, using animations and a visibility change delayed by 300 ms.
 */
package com.bralatro.timesprimeandroid.presentation.subscriptionManager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.resource.Resource
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.data.model.SubscriptionPlanDetails
import com.bralatro.timesprimeandroid.data.model.SubscriptionPlansResponse
import com.bralatro.timesprimeandroid.databinding.SubscriptionPlansLayoutBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.userfeed.home.adapter.SubscriptionPlanAdapter
import com.bralatro.timesprimeandroid.utils.SpacingItemDecoration
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.setBgColor
import java.util.HashMap

class SubscriptionPlansActivity : Hilt_SubscriptionPlansActivity(true),
    AppBarLayout.OnOffsetChangedListener {

    private lateinit var binding: SubscriptionPlansLayoutBinding
    private lateinit var adapter: SubscriptionPlanAdapter

    val viewModel: SubscriptionPlansViewModel by viewModels()

    /**
     * Registered as a field initializer, because result launchers must be registered before the
     * activity is started. On RESULT_OK it reads the user details from this activity's own launch
     * intent, not from the returned intent, reports the added plan, then passes RESULT_OK with an
     * empty intent to its caller and finishes.
     */
    var selectedPlanLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        if(it.resultCode == RESULT_OK) {
            val userDetailsRes =
                intent.getParcelableExtra<GetUserDetailsResponse>("GET_USER_DETAILS_RESPONSE")
            viewModel.planAddedEvent(userDetailsRes)
            setResult(RESULT_OK, Intent())
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before showLoading and every later step, since they all reach
        // views through it.
        binding = SubscriptionPlansLayoutBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        showLoading()
        // Sets viewModel.sourcePage before any fetch or click event runs.
        getIntentData()
        binding.appBar.addOnOffsetChangedListener(this)

        binding.appBar.setExpanded(true)
        setupAdapter()
        // The observer is attached before setupApiCalls starts the fetch, so the fetch's states
        // reach the UI.
        subscriptionPlanObserver()
        setupApiCalls()
    }

    private fun getIntentData() {
        // With no extras at all, sourcePage is left as the view model holds it; a missing key
        // alone yields "".
        intent?.extras?.let {
            val srcPage = it.getString("SOURCE_PAGE", "")
            viewModel.sourcePage = srcPage
        }
    }

    /**
     * Both overloads put the same three extras. The first starts the screen without expecting a
     * result, while the second launches through the caller's launcher so the caller receives this
     * screen's RESULT_OK.
     */
    companion object {
        fun openActivity(
            activity: Activity,
            id: Int?,
            lvUserDetailsResponse: GetUserDetailsResponse?,
            sourcePage: String = ""
        ) {
            val intent = Intent(activity, SubscriptionPlansActivity::class.java)
            // A nullable Int is stored as a Serializable, so even a null id makes hasExtra true in
            // setupApiCalls.
            intent.putExtra("USER_SUBSCRIPTION_ID", id)
            intent.putExtra("GET_USER_DETAILS_RESPONSE", lvUserDetailsResponse)
            intent.putExtra("SOURCE_PAGE", sourcePage)
            activity.startActivity(intent)
        }

        fun openActivity(
            activity: Activity,
            id: Int?,
            lvUserDetailsResponse: GetUserDetailsResponse?,
            launcher: ActivityResultLauncher<Intent>,
            sourcePage: String = ""
        ) {
            val intent = Intent(activity, SubscriptionPlansActivity::class.java)
            intent.putExtra("USER_SUBSCRIPTION_ID", id)
            intent.putExtra("GET_USER_DETAILS_RESPONSE", lvUserDetailsResponse)
            intent.putExtra("SOURCE_PAGE", sourcePage)
            launcher.launch(intent)
        }
    }

    private fun setupApiCalls() {
        // Fetches only when the id extra exists; a stored null reads back as the default 0. The
        // retry button calls this again.
        if (intent.hasExtra("USER_SUBSCRIPTION_ID")) {
            viewModel.fetchSubscriptionPlans(intent.getIntExtra("USER_SUBSCRIPTION_ID", 0))
        }
    }

    fun setupAdapter() {
        binding.planRv.layoutManager =
            LinearLayoutManager(BralaTroApplication.context, LinearLayoutManager.VERTICAL, false)
        // Starts empty; rows arrive from the observer through showSubscriptionPlanList.
        adapter = SubscriptionPlanAdapter(R.layout.subscription_plan_item_row, mutableListOf())
        binding.planRv.adapter = adapter
        // Inflated against the list's parent for layout params but not attached there; the adapter
        // hosts it as a footer.
        val empty = layoutInflater.inflate(R.layout.fake_footer_tp, binding.planRv.parent as ViewGroup, false)
        adapter.addFooterView(empty)
        binding.planRv.addItemDecoration(SpacingItemDecoration(30))
        // The view model receives the whole list and the clicked item, and the updated list comes
        // back through onPlanDetailChange below.
        adapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data as MutableList<SubscriptionPlanDetails>
            val item = adapter.data[position] as SubscriptionPlanDetails
            // The CTA bar appears only after the first plan tap, which matches ctaBtn doing
            // nothing until a plan is selected.
            binding.ctaLayout.visibility = View.VISIBLE
            val userDetailsRes =
                intent.getParcelableExtra<GetUserDetailsResponse>("GET_USER_DETAILS_RESPONSE")
            viewModel.planSelectedEvent(userDetailsRes)
            viewModel.onPlanDetailItemClicked(data, item)
        }

        viewModel.onPlanDetailChange.observe(this) {
            // Replaces the adapter's list with the one the view model emitted;
            // notifyDataSetChanged then redraws every row.
            adapter.setNewInstance(it as MutableList<SubscriptionPlanDetails>)
            adapter.notifyDataSetChanged()
        }

        binding.backIv.setOnClickListener {
            onBackPressed()
        }
        binding.toolbarBackIv.setOnClickListener {
            onBackPressed()
        }
    }

    private fun showLoading() {
        binding.shimmerFl.visibility = View.VISIBLE
        binding.shimmerFl.startShimmer()
    }

    private fun stopLoading() {
        binding.shimmerFl.visibility = View.GONE
        binding.shimmerFl.stopShimmer()
    }

    private fun showSubscriptionPlanList(userSubscriptions: List<SubscriptionPlanDetails>?) {
        // A null list is passed through as it is.
        adapter.setNewInstance(userSubscriptions as MutableList<SubscriptionPlanDetails>?)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val scrollProgress = binding.appBar.y
        // appBar.y turns negative as the bar scrolls up, so this is the collapsed fraction. For
        // example, a range of 400 and y of -300 gives 0.75, which shows the toolbar. With a range
        // of 0 the float division gives NaN, the comparison is false, and the header logo stays.
        val isScrollable = (-scrollProgress / binding.appBar.totalScrollRange)

        // Switch to the compact toolbar once the app bar has collapsed past 70%
        if (isScrollable > 0.7) {
            showToolbarWithAnim()
            binding.clHeaderLogo.visibility = View.INVISIBLE
        } else {
            hideToolbarWithAnim()
            binding.clHeaderLogo.visibility = View.VISIBLE
        }
    }

    private fun hideToolbarWithAnim() {
        // The visibility guard makes offset callbacks no-ops once the toolbar is hidden.
        // Visibility flips only after the 300 ms delay, so the close animation plays while the
        // toolbar is still visible.
        if (binding.toolbarV.visibility == View.VISIBLE) {
            val anim: Animation =
                AnimationUtils.loadAnimation(this, R.anim.view_close_from_bottom_up)
            binding.toolbarV.startAnimation(anim)
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    binding.toolbarV.visibility = View.INVISIBLE
                    binding.toolbarV.isClickable = false
                    binding.toolbarV.isFocusable = false
                    binding.backCl.visibility = View.VISIBLE
                }, 300
            )
        }
    }

    private fun showToolbarWithAnim() {
        // Mirror of hideToolbarWithAnim. The toolbar becomes clickable and focusable only after
        // the 300 ms delay, and the standalone back button is hidden at the same moment.
        if (binding.toolbarV.visibility == View.INVISIBLE) {
            val anim: Animation = AnimationUtils.loadAnimation(this, R.anim.slide_from_up)
            binding.toolbarV.startAnimation(anim)
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    binding.toolbarV.visibility = View.VISIBLE
                    binding.backCl.visibility = View.INVISIBLE
                    binding.toolbarV.isClickable = true
                    binding.toolbarV.isFocusable = true
                }, 300
            )
        }
    }

    private fun hideRetryView() {
        binding.errorL.visibility = View.GONE
    }

    private fun showRetryView(type: String) {
        // Applies the stock "OOPS" image and texts first, then overwrites the subtitle with the
        // actual error message.
        UiUtils.getInstance().setErrorResources(
            "OOPS",
            binding.layoutErrorContainer.errorIv,
            binding.layoutErrorContainer.errorTv,
            binding.layoutErrorContainer.errorSubTv
        )
        binding.layoutErrorContainer.errorSubTv.text = type
        // The listener is replaced on each failure. Retrying hides the panel and repeats the fetch
        // from the intent extras.
        binding.layoutErrorContainer.retryB.setOnClickListener {
            hideRetryView()
            setupApiCalls()
        }
        binding.errorL.visibility = View.VISIBLE
    }


    private fun subscriptionPlanObserver() {
        viewModel.lvSubscriptionPlansResponse.observe(this) { response ->
            when (response) {
                is Resource.ApiError -> {
                    // The shimmer stops before the retry panel shows. A missing message falls back
                    // to the generic text.
                    stopLoading()
                    onApiFailure(
                        response.errorResponse?.errorMessage
                            ?: "Oops! Something went wrong"
                    )
                }

                is Resource.ErrorMessage -> {
                    stopLoading()
                    onApiFailure(
                        response.errorString
                            ?: "Oops! Something went wrong"
                    )
                }

                is Resource.Loading -> showLoading()

                is Resource.Success -> {
                    // A success with a null or empty plan list changes nothing on screen,
                    // including the running shimmer.
                    if (response.data?.planDetails?.isNotEmpty() == true) {
                        initView(response.data)
                        showSubscriptionPlanList(response.data?.planDetails)
                        stopLoading()
                    }
                }
            }
        }
    }

    private fun initView(subsResponse: SubscriptionPlansResponse?) {
        // Header colors, titles and both logos come from the same response, so the expanded header
        // and the compact toolbar stay in step.
        binding.parentCl.setBgColor(subsResponse?.bgColor)
        binding.coverCl.setBgColor(subsResponse?.bgColor)
        binding.titleTv.text = subsResponse?.title
        binding.subTitleTv.text = subsResponse?.subTitle
        binding.companyLogo.loadUrl(subsResponse?.logo)
        binding.ivCompanyToolbarLogo.loadUrl(subsResponse?.logo)
        binding.toolbarHeaderTv.text = subsResponse?.title
        subsResponse?.let {
            // The plan colour is applied to rows, toolbar and CTA bar only when the response
            // provides one.
            it.planBgColor?.let { bgColor ->
                this.adapter.setBgColor(bgColor)
                binding.toolbarLayout.setBgColor(bgColor)
                binding.ctaLayout.setBgColor(bgColor)
            }
        }

        binding.ctaBtn.setOnClickListener {
            // The click needs a selected plan id and the last response data; if either is missing
            // it does nothing. The activity opens through selectedPlanLauncher, so its result
            // returns to the handler above.
            val selectedId = viewModel.lvPlanSelected.value
            if (selectedId != null) {
                val apiResponse = viewModel.lvSubscriptionPlansResponse.value
                if (apiResponse != null) {
                    val data = apiResponse.data
                    if (data != null) {
                        SubscriptionSelectedActivity.openActivity(this,
                            selectedId,
                            data,
                            selectedPlanLauncher
                        )
                    }
                }
            }
        }
    }

    private fun onApiFailure(error: String) {
        showRetryView(error)
    }

    override fun onInAppButtonClick(payload: HashMap<String, String>) {

    }
}
