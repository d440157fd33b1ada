/*
 * Shows the details of a ticket booking made through a payment offer. onCreate copies the
 * arguments from newInstance into the view model and a gems field. onViewCreated asks the view
 * model for the booking and observes its LiveData, and each Resource state switches between the
 * loading, retry and content views. On success, the response fills fixed label and value rows, the
 * terms list, the icons and an optional gems panel. The listener is told when the details are
 * shown and when the cross button is tapped.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.data.resource.Resource
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.GemsModel
import com.bralatro.timesprimeandroid.data.model.TicketBookingDetailResponse
import com.bralatro.timesprimeandroid.databinding.BookingDetailsFragmentLayoutBinding
import com.bralatro.timesprimeandroid.utils.ImageLoader
import com.bralatro.timesprimeandroid.utils.SpacingItemDecoration
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.loadAnimationFromFileName

class TicketingBookingDetailFragment : HiltTicketingBookingDetailFragment() {
    /**
     * The host's callbacks. onTicketDetailViewedEvent fires on each Success the observer receives,
     * so a successful retry, or a view made again and handed the stored value, fires it again.
     */
    interface Listener {
        fun onTicketDetailViewedEvent()
        fun onTicketBookingCrossBtnClicked()
    }

    companion object {
        /**
         * The ids are optional and stored as null when absent. The listener is kept only as a
         * field, not in the arguments bundle; a fragment made again takes it in onAttach.
         */
        fun newInstance(
            offerName: String?,
            tpGemsDetail: GemsModel?,
            listener: Listener,
            orderId: String? = null,
            subscriptionId: String? = null
        ): TicketingBookingDetailFragment {
            val ticketingBookingDetailFragment = TicketingBookingDetailFragment()
            val bundle = Bundle()
            with(bundle) {
                putString(BralaTroConstants.OFFERING_NAME, offerName)
                putParcelable("GEMS_DETAIL", tpGemsDetail)
                putString("ORDER_ID", orderId)
                putString("SUBSCRIPTION_ID", subscriptionId)
            }
            ticketingBookingDetailFragment.arguments = bundle
            ticketingBookingDetailFragment.listener = listener

            return ticketingBookingDetailFragment
        }

    }
    /**
     * Set only from the arguments in getParcelableData. When it is null, the gems panel keeps
     * whatever visibility the layout gives it.
     */
    private var gemsModel: GemsModel?=null

    /**
     * Comes from newInstance or onAttach and may stay null, so every call to it goes through a
     * safe call.
     */
    private var listener: Listener? = null
    /**
     * Assigned in onCreateView. Any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: BookingDetailsFragmentLayoutBinding
    val viewModel: TicketingBookingDetailViewModel by viewModels()
    /**
     * Every response field is read with safe calls, so a null response or a null field sets null
     * text, which a TextView shows as empty.
     */
    private fun setBookingDetailData(bookingDetail: TicketBookingDetailResponse?) {
        gemsModel?.let {
            gemsModel ->
            gemsModel.icon?.let {
                icon ->
                binding.gemsView.lottieGems.loadAnimationFromFileName(icon)
            }
            binding.gemsView.successTitle.text = gemsModel.popUpSubtitle
            binding.gemsView.tvCollectMsg.text = gemsModel.successScreenCollectMessage
            binding.gemsView.tvGemsTitle.text = getString(R.string.gems_count,gemsModel.gems.toString())
            binding.gemsView.tvGemsTitle.visibility = View.VISIBLE
            binding.gemsView.lottieGems.visibility = View.VISIBLE
            binding.gemsView.root.visibility = View.VISIBLE
        }
        binding.apply {
            faqRv.adapter = BulletAdapter(bookingDetail?.tncSection?.content)
            faqRv.addItemDecoration(SpacingItemDecoration(15))
            bookingTv.text = bookingDetail?.header
            textView11.text = bookingDetail?.subHeader
            titleTv.text = bookingDetail?.title
            // ticketDetails is read by position: entries 0 to 5 feed the name, city, venue,
            // sequence, date and time rows. The order of the response list therefore decides which
            // pair lands in which row.
            nameTv.text = bookingDetail?.ticketDetails?.get(0)?.label
            name.text = bookingDetail?.ticketDetails?.get(0)?.value
            cityTv.text = bookingDetail?.ticketDetails?.get(1)?.label
            city.text = bookingDetail?.ticketDetails?.get(1)?.value
            venueTv.text = bookingDetail?.ticketDetails?.get(2)?.label
            venue.text = bookingDetail?.ticketDetails?.get(2)?.value
            sequenceTv.text = bookingDetail?.ticketDetails?.get(3)?.label
            sequenceNo.text = bookingDetail?.ticketDetails?.get(3)?.value
            dateTv.text = bookingDetail?.ticketDetails?.get(4)?.label
            date.text = bookingDetail?.ticketDetails?.get(4)?.value
            timeTv.text = bookingDetail?.ticketDetails?.get(5)?.label
            timeSlot.text = bookingDetail?.ticketDetails?.get(5)?.value
            faqTv.text = bookingDetail?.tncSection?.label
            ImageLoader.loadIcon(bookingDetail?.logo, binding.icSuccess)
            // faqIv is shown only for a non-empty logo. Otherwise its visibility is left as it
            // was.
            if (!bookingDetail?.tncSection?.logo.isNullOrEmpty()) {
                ImageLoader.loadIcon(bookingDetail?.tncSection?.logo, faqIv)
                faqIv.visibility = View.VISIBLE
            }
        }
    }

    private fun onOfferDetailsFailure(error: String) {
        showRetryView(error)
    }

    private fun hideRetryView() {
        binding.errorL.visibility = View.GONE
    }

    /**
     * The subtitle text is set after setErrorResources, so the message passed in is what stays in
     * errorSubTv.
     */
    private fun showRetryView(type: String) {
        UiUtils.getInstance().setErrorResources(
            "OOPS",
            binding.layoutErrorContainer.errorIv,
            binding.layoutErrorContainer.errorTv,
            binding.layoutErrorContainer.errorSubTv
        )
        binding.layoutErrorContainer.errorSubTv?.text = type
        binding.layoutErrorContainer.retryB.setOnClickListener {
            // Retry sends a new request through the same LiveData. The error layout stays visible
            // until the observer receives a Success.
            viewModel.getBookingDetail()
        }
        binding.errorL.visibility = View.VISIBLE
    }

    private fun showLoadingOpaque() {
        binding.loading.visibility = View.VISIBLE
    }

    private fun hideLoadingOpaque() {
        binding.loading.visibility = View.GONE
    }

    /**
     * Runs from onCreate, before getBookingDetail is called in onViewCreated, so the view model's
     * offer name and ids are already set by then.
     */
    private fun getParcelableData() {
        arguments?.let { data ->
            if (data.containsKey(BralaTroConstants.OFFERING_NAME)) {
                viewModel.offerName = data.getString(BralaTroConstants.OFFERING_NAME)
            }
            // newInstance always puts this key, even when the value is null, so this branch runs
            // for any fragment built there.
            if (data.containsKey("GEMS_DETAIL")) {
                gemsModel = data.getParcelable("GEMS_DETAIL")
            }
            // A null default gives null whether the key is missing or was stored as null.
            viewModel.orderId = data.getString("ORDER_ID",null)
            viewModel.subscriptionId = data.getString("SUBSCRIPTION_ID",null)
        }
    }

    private fun bookingDetailObserver() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. A value already
        // held by the LiveData is delivered when observing starts, so calling getBookingDetail
        // before observing does not lose a result.
        viewModel.lvTicketBookingResponse.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.ApiError -> {
                    hideLoadingOpaque()
                    // Falls back to a fixed message when errorResponse or its errorMessage is
                    // null.
                    val error =
                        result.errorResponse?.errorMessage ?: "Oops! Something went wrong"
                    onOfferDetailsFailure(error)
                }

                is Resource.ErrorMessage -> {
                    hideLoadingOpaque()
                    onOfferDetailsFailure(result.errorString.toString())
                }

                is Resource.Loading -> {
                    showLoadingOpaque()
                }

                is Resource.Success -> {
                    // The event is sent first. Then the error and loading views are hidden before
                    // the content is shown and filled.
                    listener?.onTicketDetailViewedEvent()
                    hideRetryView()
                    hideLoadingOpaque()
                    binding.paymentOfferSuccesLayout.visibility = View.VISIBLE
                    setBookingDetailData(result.data)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Made again by its constructor (configuration change, process restore), this fragment
        // has no listener; the detail fragment that opened it is in the same fragment manager.
        listener = listener ?: parentFragmentManager
            .findFragmentByTag(PaymentOfferDetailFragment::class.java.simpleName) as? Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the arguments are ready for onViewCreated.
        getParcelableData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BookingDetailsFragmentLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view sends a fresh request, including when the view is made again.
        viewModel.getBookingDetail()
        bookingDetailObserver()

        binding.paymentOfferCrossBtn.setOnClickListener {
            listener?.onTicketBookingCrossBtnClicked()
        }
    }
}
