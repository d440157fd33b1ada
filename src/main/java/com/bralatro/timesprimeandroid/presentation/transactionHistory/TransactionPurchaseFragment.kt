/*
 * Shows the user's purchase transactions as a paged list and opens an order-detail bottom sheet
 * when a row is tapped. onViewCreated sets up the adapter, requests the first page and attaches
 * two LiveData observers. One observer fills or extends the list and switches between the shimmer,
 * empty and error views. The other reports detail loading to the host listener and shows the
 * sheet. The fragment and TransactionPurchaseViewModel share viewModel.offset as a page counter,
 * which is reset to 0 when a returned user-details response forces a reload.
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
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.GetSubscriptionDetailsResponse
import com.bralatro.timesprimeandroid.data.model.RedirectionDetailsModel
import com.bralatro.timesprimeandroid.data.model.SubscriptionDTO
import com.bralatro.timesprimeandroid.data.model.TransactionOrderDetailResponse
import com.bralatro.timesprimeandroid.databinding.ActivityTransactionHistoryBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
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
import java.util.ArrayList

/**
 * Implements OrderDetailActionListener and passes itself to OrderDetailBottomSheet, so the sheet's
 * CTA and result callbacks arrive at the overrides below.
 */
@AndroidEntryPoint
class TransactionPurchaseFragment : Hilt_TransactionPurchaseFragment(), OrderDetailActionListener {

    /**
     * Scoped to this fragment; holds the page offset and the list and order-detail LiveData.
     */
    val viewModel: TransactionPurchaseViewModel by viewModels()
    /**
     * Shared with the host activity; it keeps the user details, the selected order id and the
     * download type between screens.
     */
    val activityViewModel: TransactionViewModel by activityViewModels()
    private lateinit var binding: ActivityTransactionHistoryBinding
    private lateinit var orderAdapter: SubscriptionAdapter
    /**
     * Host callbacks, set by newInstance or recovered in onAttach; every use is null-safe, so
     * calls are dropped if neither supplied one.
     */
    private var listener: TransactionActionListener? = null
    var detailDialog: OrderDetailBottomSheet? = null

    companion object {
        fun newInstance(
            listener: TransactionActionListener
        ) =
            TransactionPurchaseFragment().apply {
                // Arguments are empty; the listener is assigned directly and is not kept in the
                // bundle, which is why onAttach falls back to the host context.
                arguments = Bundle().apply {
                }
                this.listener = listener
            }
    }

    private fun hideRetryView() {
        binding.errorL.visibility = View.GONE
    }

    private fun screenViewedEvent() {
        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            activityViewModel.getUserDetailsResponse,
            "",
            pageTemplate = PageTemplate.PURCHASE_TRANSACTIONS,
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Made again by its constructor (configuration change, process restore), this fragment
        // has no listener; the activity that hosts it is the listener.
        listener = listener ?: context as? TransactionActionListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityTransactionHistoryBinding.inflate(inflater, container, false)

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // setupAdapter must run before the observers, because their Success branches use the
        // lateinit orderAdapter.
        setupAdapter()
        setupApiCalls()
        transactionPurchaseObserver()
        transactionDetailObserver()
        screenViewedEvent()
    }

    private fun setupApiCalls() {

        viewModel.getTransactionPurchaseList()

    }

    private fun transactionPurchaseObserver() {

        viewModel.lvGetSubscriptionList.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    // The shimmer covers only the first page; later pages show the adapter's
                    // load-more footer instead.
                    if (viewModel.offset == 0) {
                        binding.subscriptionDetailShimmer.visibility = View.VISIBLE
                    }
                }
                is Resource.Success -> {
                    binding.subscriptionDetailShimmer.visibility = View.GONE

                    // An empty page ends paging. For example, if offset 2 returns 0 orders, the
                    // footer shows the end state and the rows already loaded stay visible.
                    if (resource.data?.orders?.size == 0) {
                        orderAdapter.loadMoreModule.loadMoreEnd()
                    }

                    // A null data or orders value counts as 0 orders, so it is handled like an
                    // empty page.
                    if ((resource.data?.orders?.size
                            ?: 0) > 0
                    ) {
                        showTransactionHistory(resource.data?.orders)
                    } else if (viewModel.offset == 0) {
                        setupEmptyView(resource.data)
                    }
                }
                is Resource.ApiError -> {
                    binding.subscriptionDetailShimmer.visibility = View.GONE
                    showErrorScreen(resource.errorResponse?.userMessage?:"Oops! Something went wrong")
                }

                is Resource.ErrorMessage -> {
                }
            }
        }
    }

    private fun transactionDetailObserver() {
        viewModel.lvGetOrderDetail.observe(viewLifecycleOwner) { resource ->
            when (resource) {

                is Resource.Loading -> {
                    // While details load, the host gets visible=true and success=false.
                    listener?.orderDetailBottomSheetVisible(true)
                    listener?.orderDetailSuccess(false)
                }
                is Resource.Success -> {
                    listener?.orderDetailBottomSheetVisible(false)
                    listener?.orderDetailSuccess(true)
                    setupDetailBottomSheet(resource.data)
                }
                is Resource.ApiError -> {
                    listener?.orderDetailBottomSheetVisible(false)
                    // An API error reports success=true, just as Success does, but shows a toast
                    // instead of the sheet.
                    listener?.orderDetailSuccess(true)
                    showCustomToast(
                        resource.errorResponse?.userMessage ?: "Oops! Something went wrong",
                        false
                    )
                }
                is Resource.ErrorMessage -> {
                }
            }
        }
    }

    private fun setupDetailBottomSheet(data: TransactionOrderDetailResponse?) {
        // A new sheet is built for each successful detail response and replaces the reference in
        // detailDialog.
        detailDialog = OrderDetailBottomSheet(requireContext(), data, this)
        // Dismissing the sheet tells the host it is no longer visible.
        detailDialog?.setOnDismissListener {
            listener?.orderDetailBottomSheetVisible(false)
        }
        detailDialog?.show()
    }

    private fun setupEmptyView(data: GetSubscriptionDetailsResponse?) {
        binding.emptyListLayout.visibility = View.VISIBLE
        binding.emptyHeadingTv.text = data?.emptySectionHeading
        binding.emptyMessage.text = data?.emptySectionMessage
        // Picks the empty-state image URL by theme; a null or empty URL leaves icEmpty unchanged.
        if (BralaTroConstants.IS_DARK_THEME) {
            if (data?.darkEmptySectionImage.isNullOrEmpty()) {

            } else {
                binding.icEmpty.loadUrl(data?.darkEmptySectionImage)
            }
        } else {
            if (data?.lightEmptySectionImage.isNullOrEmpty()) {

            } else {

                binding.icEmpty.loadUrl(data?.lightEmptySectionImage)

            }
        }

    }

    private fun showErrorScreen(error: String) {
        // Applies the shared "OOPS" error resources first, then overrides the subtitle with the
        // given message.
        UiUtils.getInstance().setErrorResources(
            "OOPS",
            binding.errorIv,
            binding.errorTv,
            binding.errorSubTv
        )
        binding.errorSubTv.text = error
        // Retry requests again without changing offset. Because offset only advances after a page
        // is shown, a failed page is fetched again.
        binding.retryB.setOnClickListener {
            hideRetryView()
            viewModel.getTransactionPurchaseList()
        }
        binding.errorL.visibility = View.VISIBLE
    }

    fun setupAdapter() {
        orderAdapter =
            SubscriptionAdapter(R.layout.transaction_item_layout, arrayListOf())
        binding.subscriptionsRv.adapter = orderAdapter

        orderAdapter.setOnItemClickListener { adapter, view, position ->
            val data: SubscriptionDTO = adapter.data[position] as SubscriptionDTO
            data.order?.id?.let {
                // Rows with a null or empty order id do nothing. Otherwise the id is stored in the
                // activity view model before the detail request.
                if (it.isNotEmpty()) {
                    activityViewModel.setOrderId(it)
                    viewModel.getOrderDetail(it)
                }
            }
        }

        orderAdapter.loadMoreModule.isEnableLoadMore = true
        orderAdapter.loadMoreModule.loadMoreView = QuickLoadMoreView()
        orderAdapter.loadMoreModule.setOnLoadMoreListener {
            // The next page is requested only if the adapter holds at least pageSize rows,
            // defaulting to 10. With pageSize 10 and 7 rows, the first page was short, so paging
            // ends at once. With 20 rows it keeps asking until a page comes back empty.
            if (orderAdapter.itemCount >= (viewModel.lvGetSubscriptionList.value?.data?.pageSize
                    ?: 10)
            ) {
                viewModel.getTransactionPurchaseList()
            } else
                orderAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    private fun showTransactionHistory(subscriptions: ArrayList<SubscriptionDTO>?) {
        if (subscriptions != null && subscriptions.size == 0) {
            orderAdapter.loadMoreModule.loadMoreEnd()
        } else {
            // Offset 0 means a fresh or reset load, so the list is replaced. Any other offset
            // appends the rows and clears the footer's loading state.
            when (viewModel.offset) {
                0 -> {
                    orderAdapter.setNewInstance(subscriptions)
                }
                else -> {
                    subscriptions?.let { orderAdapter.addData(it) }
                    orderAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
        // offset counts pages shown, not rows, and the next list request is made with it.
        viewModel.offset += 1
    }

    override fun onDownloadCtaClicked(type: String) {

        // Only "INVOICE" and "CREDIT_NOTE" fire a click event; any other type still sets the
        // download type and notifies the host.
        if (type == "INVOICE") {

            CommonEvent.fireAnalyticsEvent(
                activity,
                Event.EVENT_DOWNLOAD_INVOICE_CLICKED,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.PURCHASE_TRANSACTIONS,
                sourceOrigin = "", activityViewModel.getUserDetailsResponse
            )

        } else if (type == "CREDIT_NOTE") {

            CommonEvent.fireAnalyticsEvent(
                activity,
                Event.EVENT_CREDIT_NOTE_CLICKED,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.PURCHASE_TRANSACTIONS,
                sourceOrigin = "", activityViewModel.getUserDetailsResponse
            )

        }

        // The type is stored in the shared view model before the host is told, so the host can
        // read it in downloadCtaClicked.
        activityViewModel.setDownloadType(type)
        // The host callback runs on the main thread about 100 ms after the type is set.
        CoroutineScope(Dispatchers.IO).launch {
            delay(100)
            withContext(Dispatchers.Main) {
                listener?.downloadCtaClicked()
            }
        }
    }

    override fun onOlpOfferResult(result: ActivityResult) {
        Logger.debug("TransactionPurchaseFragment", "onOlpOfferResult() result.data : ${result.data}")
        // Reuses the stored user details with the default isForceRefresh=true, so the list reloads
        // from the first page.
        updateUserDetailsRefreshPage(activityViewModel.getUserDetailsResponse)
    }

    override fun onRedirectionCtaClicked(
        orderId: String?,
        redirectionDetailsModel: RedirectionDetailsModel
    ) {
        // Only the OFFER action type with a non-empty offerName starts the offer flow. OFFER with
        // a missing name does nothing, and any other type shows an error toast.
        if (redirectionDetailsModel.ctaDetails?.actionType == OfferActionType.OFFER.type) {
            if (redirectionDetailsModel.ctaDetails?.data?.offerName?.isNotEmpty() == true) {
                startOfferFlow(
                    "transactionDetailScreen",
                    ctaDetails = redirectionDetailsModel.ctaDetails,
                    "",
                    "",
                    getUserDetailsResponse = activityViewModel.getUserDetailsResponse,
                    subscriptionId = redirectionDetailsModel.subscriptionId,
                    orderId = orderId,
                    sourcePage = "transactionDetailScreen"
                )
            }
        } else {
            showCustomToast("Oops! Something went wrong", false)
        }

    }

    override fun onODP2OfferResult(result: ActivityResult) {
    }

    override fun onPaymentOfferResult(result: ActivityResult) {
        Logger.debug(
            "TransactionPurchaseFragment",
            "onPaymentOfferResult() result.data : ${result.data}"
        )
        updateUserDetailsRefreshPage(activityViewModel.getUserDetailsResponse)
    }

    override fun onUserDetailAPIResult(
        getUserDetailsResponse: GetUserDetailsResponse,
        isForceRefresh: Boolean
    ) {
        // Passes isForceRefresh through; when it is false, the stored user details are updated but
        // the list is not reloaded.
        updateUserDetailsRefreshPage(getUserDetailsResponse, isForceRefresh)
    }

    override fun onUserDetailAPIFailure(errorMessage: String) {
    }

    override fun onSubscriptionPaymentResult(userDetailsResponse: GetUserDetailsResponse?) {
        updateUserDetailsRefreshPage(userDetailsResponse)
    }

    private fun updateUserDetailsRefreshPage(
        getUserDetailsResponse: GetUserDetailsResponse?,
        isForceRefresh: Boolean = true
    ) {
        // A null response is ignored, so it neither updates the stored user details nor reloads
        // the list.
        if (getUserDetailsResponse != null) {
            activityViewModel.getUserDetailsResponse = getUserDetailsResponse
            if (isForceRefresh) {
                // Resetting offset before the request makes the next Success replace the list
                // through setNewInstance instead of appending.
                viewModel.offset = 0
                setupApiCalls()
            }
        }
    }

}
