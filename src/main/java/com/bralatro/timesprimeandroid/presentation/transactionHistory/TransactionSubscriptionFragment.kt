/*
 * Shows the user's subscription transactions as a paged list and opens an order-detail bottom
 * sheet when a row is tapped. onViewCreated builds the adapter, asks the fragment-scoped view
 * model for the first page and observes two LiveData streams: one for list pages and one for order
 * detail. viewModel.offset counts the pages delivered, so offset 0 replaces the list and higher
 * offsets append to it. The bottom sheet reports its CTA clicks back here, and the results of
 * offer and payment flows refresh the stored user details and reload the list from the first page.
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory

import app.adapter.loadmore.QuickLoadMoreView
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager.AnalyticsEventType
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.RedirectionDetailsModel
import com.bralatro.timesprimeandroid.data.model.GetSubscriptionDetailsResponse
import com.bralatro.timesprimeandroid.data.model.SubscriptionDTO
import com.bralatro.timesprimeandroid.data.model.TransactionOrderDetailResponse
import com.bralatro.timesprimeandroid.databinding.ActivityTransactionHistoryBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.offerDetails.fragment.OfferRedirectionBaseFragment
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.loadUrl
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.data.resource.Resource

@AndroidEntryPoint
class TransactionSubscriptionFragment : OfferRedirectionBaseFragment(), OrderDetailActionListener {

    /**
     * Scoped to this fragment; it holds the list and order-detail LiveData and the page offset.
     */
    private val viewModel: TransactionSubscriptionViewModel by viewModels()
    /**
     * Shared with the host activity; it holds the user details, the selected order id and the
     * download type that the activity reads.
     */
    private val activityViewModel: TransactionViewModel by activityViewModels()

    /**
     * Every call through the listener is null-safe, so events are dropped while no listener is
     * set.
     */
    private var listener: TransactionActionListener? = null
    var detailDialog: OrderDetailBottomSheet? = null
    var isBottomSheetVisible = false

    companion object {
        fun newInstance(listener: TransactionActionListener): TransactionSubscriptionFragment {
            return TransactionSubscriptionFragment()
                .apply {
                    arguments = Bundle().apply {
                    }

                    // The listener is kept on the instance, not in the arguments bundle; a fragment
                    // recreated by the system takes it again in onAttach.
                    this.listener = listener
                }
        }
    }

    // UI
    private lateinit var binding: ActivityTransactionHistoryBinding
    /**
     * Created in setupAdapter, which onViewCreated runs before any observer or load-more callback
     * can use it.
     */
    private lateinit var orderAdapter: SubscriptionAdapter

    /**
     * A false isForceRefresh only stores the new user details and leaves the list as it is.
     */
    override fun onUserDetailAPIResult(
        getUserDetailsResponse: GetUserDetailsResponse,
        isForceRefresh: Boolean
    ) {
        updateUserDetailsRefreshPage(getUserDetailsResponse, isForceRefresh)
    }

    override fun onSubscriptionPaymentResult(userDetailsResponse: GetUserDetailsResponse?) {
        // Uses the default isForceRefresh of true, so a non-null response also reloads the list
        // from page 0.
        updateUserDetailsRefreshPage(userDetailsResponse)
    }

    override fun onOlpOfferResult(result: ActivityResult) {
        Logger.d(
            "TransactionSubscriptionFragment",
            "onOlpOfferResult() result.data : ${result.data}"
        )
        // result.data is only logged; the refresh reuses the user details already stored and
        // reloads the list from page 0.
        updateUserDetailsRefreshPage(activityViewModel.getUserDetailsResponse)
    }

    override fun onPaymentOfferResult(result: ActivityResult) {
        Logger.d(
            "TransactionSubscriptionFragment",
            "onPaymentOfferResult() result.data : ${result.data}"
        )
        updateUserDetailsRefreshPage(activityViewModel.getUserDetailsResponse)
    }

    override fun onODP2OfferResult(result: ActivityResult) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Made again by its constructor (configuration change, process restore), this fragment
        // has no listener; the activity that hosts it is the listener.
        listener = listener ?: context as? TransactionActionListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the adapter must exist before the observers touch it. The list request
        // may run before observing because LiveData hands its latest value to an observer once it
        // becomes active.
        setupAdapter()
        setupApiCalls()
        transactionSubscriptionObserver()
        transactionDetailObserver()
        screenViewedEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ActivityTransactionHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onUserDetailAPIFailure(errorMessage: String) {
    }

    private fun screenViewedEvent() {
        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED,
            AnalyticsEventType.PAGE_VIEWED,
            activityViewModel.getUserDetailsResponse,
            "",
            pageTemplate = PageTemplate.SUBSCRIPTION_TRANSACTIONS
        )
    }

    private fun setupApiCalls() {
        viewModel.getTransactionSubscriptionList()
    }

    private fun updateUserDetailsRefreshPage(
        getUserDetailsResponse: GetUserDetailsResponse?,
        isForceRefresh: Boolean = true
    ) {
        // A null response is ignored completely: nothing is stored and nothing is reloaded.
        getUserDetailsResponse?.also {
            activityViewModel.getUserDetailsResponse = it
            if (isForceRefresh) {
                // With offset back at 0, Loading shows the shimmer again and the next success
                // replaces the list instead of appending to it.
                viewModel.offset = 0
                setupApiCalls()
            }
        }
    }

    // LiveData observers

    private fun transactionSubscriptionObserver() {
        viewModel.lvGetSubscriptionList.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.ApiError -> {
                    binding.subscriptionDetailShimmer.visibility = View.GONE
                    // Falls back to a fixed message when the error carries no userMessage.
                    val errResponse = it.errorResponse?.userMessage
                        ?: "Oops! Something went wrong"
                    errResponse.let {
                        showErrorScreen(it)
                    }
                }

                is Resource.ErrorMessage -> {

                }

                is Resource.Loading -> {
                    // The shimmer appears only for the first page; later pages use the adapter's
                    // load-more footer.
                    if (viewModel.offset == 0) {
                        binding.subscriptionDetailShimmer.visibility = View.VISIBLE
                    }
                }

                is Resource.Success -> {
                    binding.subscriptionDetailShimmer.visibility = View.GONE
                    // An empty page stops further load-more. Null orders skip this check, but they
                    // still count as no rows below.
                    if (it.data?.orders?.size == 0) {
                        orderAdapter.loadMoreModule.loadMoreEnd(false)
                    }
                    // The elvis binds tighter than the comparison, so this reads (size ?: 0) > 0.
                    // Example: offset 2 with 0 orders ends load-more and shows no empty view, and
                    // offset stays at 2 because showTransactionHistory is not called.
                    if (it.data?.orders?.size ?: 0 > 0) {
                        showTransactionHistory(it.data?.orders)
                    } else if (viewModel.offset == 0) {
                        setupEmptyView(it.data)
                    }
                }
            }
        }
    }

    private fun transactionDetailObserver() {
        viewModel.lvGetOrderDetail.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.ApiError -> {
                    // The listener gets a pair of flags for each state: Loading sends (true,
                    // false), Success sends (true, true) and ApiError sends (false, true).
                    listener?.orderDetailBottomSheetVisible(false)
                    listener?.orderDetailSuccess(true)
                    val errResponse = it.errorResponse?.userMessage
                        ?: "Oops! Something went wrong"
                    showCustomToast(message = errResponse, false)
                }

                is Resource.ErrorMessage -> {

                }

                is Resource.Loading -> {
                    listener?.orderDetailBottomSheetVisible(true)
                    listener?.orderDetailSuccess(false)
                }

                is Resource.Success -> {
                    listener?.orderDetailBottomSheetVisible(true)
                    listener?.orderDetailSuccess(true)
                    // Each success builds and shows a new sheet from the response data.
                    setupDetailBottomSheet(it.data)
                }
            }
        }
    }

    // UI Setups

    fun setupAdapter() {
        orderAdapter = SubscriptionAdapter(
            R.layout.transaction_item_layout, ArrayList()
        )
        binding.subscriptionsRv.adapter = orderAdapter
        // Rows whose order id is null or empty are ignored. The id is stored in the shared view
        // model before the detail request is made.
        orderAdapter.setOnItemClickListener { adapter, view, position ->
            ((adapter.data[position] as SubscriptionDTO)).order?.id?.takeIf { it.isNotEmpty() }
                ?.also {
                    activityViewModel.setOrderId(it)
                    viewModel.getOrderDetail(it)
                }
        }
        orderAdapter.loadMoreModule.isEnableLoadMore = true
        orderAdapter.loadMoreModule.loadMoreView = QuickLoadMoreView()
        orderAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                val totalItems = orderAdapter.itemCount
                // The page size comes from the latest list response, or 10 if it has no data.
                // Example: with a page size of 10, 7 items means the last page was short, so
                // load-more ends; 20 items asks for the page at the current offset.
                val threshold = (viewModel.lvGetSubscriptionList.value?.data?.pageSize ?: 10)
                if (totalItems >= threshold) {
                    viewModel.getTransactionSubscriptionList()
                } else {
                    orderAdapter.loadMoreModule.loadMoreEnd(false)
                }
            }
        })
    }

    private fun setupEmptyView(data: GetSubscriptionDetailsResponse?) {
        binding.emptyListLayout.visibility = View.VISIBLE
        binding.emptyHeadingTv.text = data?.emptySectionHeading
        binding.emptyMessage.text = data?.emptySectionMessage

        // The image is chosen by theme. A null or empty URL for that theme leaves icEmpty as the
        // layout defines it.
        if (BralaTroConstants.IS_DARK_THEME) {
            if (data?.darkEmptySectionImage.isNullOrEmpty().not()) {
                binding.icEmpty.loadUrl(data?.darkEmptySectionImage)
            }
        } else {
            if (data?.lightEmptySectionImage.isNullOrEmpty().not()) {
                binding.icEmpty.loadUrl(data?.lightEmptySectionImage)
            }
        }
    }


    private fun setupDetailBottomSheet(data: TransactionOrderDetailResponse?) {
        // Passing this as the action listener routes the sheet's CTA clicks to
        // onRedirectionCtaClicked and onDownloadCtaClicked. Dismissing the sheet reports it as
        // hidden.
        detailDialog = OrderDetailBottomSheet(requireContext(), data, this).apply {
            setOnDismissListener {
                this@TransactionSubscriptionFragment.listener?.orderDetailBottomSheetVisible(false)
            }
        }
        detailDialog?.show()
    }

    private fun showErrorScreen(error: String) {
        UiUtils.getInstance().setErrorResources(
            "OOPS",
            binding.errorIv,
            binding.errorTv,
            binding.errorSubTv
        )
        binding.errorSubTv.text = error
        // The click listener is set again on each error. Retry asks again at the current offset
        // and does not reset it to 0.
        binding.retryB.setOnClickListener {
            hideRetryView()
            viewModel.getTransactionSubscriptionList()
        }
        binding.errorL.visibility = View.VISIBLE
    }

    private fun hideRetryView() {
        binding.errorL.visibility = View.GONE
    }

    private fun showTransactionHistory(data: ArrayList<SubscriptionDTO>?) {
        if (data?.size == 0) {
            orderAdapter.loadMoreModule.loadMoreEnd(false)
        } else {
            if (viewModel.offset == 0) {
                orderAdapter.setNewInstance(data)
            } else {
                data?.let { orderAdapter.addData(it) }
                orderAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        // Incremented after every call. Example: the first success moves offset from 0 to 1, so
        // the next load-more requests offset 1 and its rows are appended.
        viewModel.offset++
    }

    override fun onRedirectionCtaClicked(orderId: String?, redirectionDetailsModel: RedirectionDetailsModel) {
        // Only OFFER actions with a non-empty offerName start the offer flow. An OFFER action
        // without a name does nothing, and any other action type shows the error toast.
        if (redirectionDetailsModel.ctaDetails?.actionType == OfferActionType.OFFER.type) {
            if (redirectionDetailsModel.ctaDetails?.data?.offerName.isNullOrEmpty().not()) {
                startOfferFlow(
                    "transactionDetailScreen",
                    redirectionDetailsModel.ctaDetails,
                    "",
                    "",
                    activityViewModel.getUserDetailsResponse,
                    sourcePage = "transactionDetailScreen",
                    orderId = orderId,
                    subscriptionId = redirectionDetailsModel.subscriptionId
                )
            }
        } else {
            showCustomToast(message = "Oops! Something went wrong", isSuccess = false)
        }

    }

    override fun onDownloadCtaClicked(type: String) {
        // Only INVOICE and CREDIT_NOTE fire analytics; any other type is still stored and passed
        // on to the listener.
        when (type) {
            "INVOICE" -> {
                CommonEvent.fireAnalyticsEvent(
                    activity,
                    Event.EVENT_DOWNLOAD_INVOICE_CLICKED,
                    AnalyticsEventType.CLICK_EVENT,
                    PageTemplate.SUBSCRIPTION_TRANSACTIONS,
                    "",
                    activityViewModel.getUserDetailsResponse
                )
            }

            "CREDIT_NOTE" -> {
                CommonEvent.fireAnalyticsEvent(
                    activity,
                    Event.EVENT_CREDIT_NOTE_CLICKED,
                    AnalyticsEventType.CLICK_EVENT,
                    PageTemplate.SUBSCRIPTION_TRANSACTIONS,
                    "",
                    activityViewModel.getUserDetailsResponse
                )
            }
        }

        // The type is stored in the shared view model before the listener is called, so the host
        // activity can read it in downloadCtaClicked.
        activityViewModel.setDownloadType(type)

        // The listener is called on the main thread about 100 ms after the type is stored.
        CoroutineScope(Dispatchers.IO).launch {
            delay(100)
            withContext(Dispatchers.Main) {
                listener?.downloadCtaClicked()

            }

        }


    }

}
