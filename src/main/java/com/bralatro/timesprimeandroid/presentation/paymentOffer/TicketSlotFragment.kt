// BaseQuickAdapter.data only has an internal setter in the adapter library
@file:Suppress("INVISIBLE_SETTER")

package com.bralatro.timesprimeandroid.presentation.paymentOffer

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.BookingVenue
import com.bralatro.timesprimeandroid.data.model.City
import com.bralatro.timesprimeandroid.data.model.TicketingDateSlot
import com.bralatro.timesprimeandroid.data.model.TicketingFormInfo
import com.bralatro.timesprimeandroid.data.model.TicketingSlot
import com.bralatro.timesprimeandroid.databinding.TicketSlotFragmentLayoutBinding
import com.bralatro.timesprimeandroid.utils.DateSpacingDecoration
import com.bralatro.timesprimeandroid.utils.ListDividerDecoration
import com.bralatro.timesprimeandroid.utils.SpacingItemDecoration
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.ViewLayoutUtils
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.setOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import app.data.resource.Resource

/**
 * Lets the user pick a city, venue, date and time slot for a ticketed offer, then hands the chosen
 * slot and the form info to a listener. On view creation it asks TicketSlotViewModel for slot info
 * and watches the response, showing a loader, a retry panel, or the labels and city popup on
 * success. Each list's click is passed to the view model, and the fragment observes onCityChange,
 * onVenueChange, onDateChange and onSlotChange to show the next section and hide the later ones.
 * slotSelected alone fills the price footer and enables the CTA. The listener comes from
 * newInstance or, after recreation, from a lookup in onAttach.
 */
@AndroidEntryPoint
class TicketSlotFragment : HiltTicketSlotFragment(){


    /**
     * Set in onCreateView; every helper reaches its views through it, so none of them may run
     * before the view is inflated.
     */
    private lateinit var  binding :TicketSlotFragmentLayoutBinding

    /**
     * Scoped to this fragment; it holds the slot response and the current selections as LiveData
     * that the observers below read.
     */
    val viewModel: TicketSlotViewModel by viewModels()

    /**
     * Shared with the host activity; here it only supplies the gems model for the footer.
     */
    val sharedViewModel: PaymentOfferSharedViewModel by activityViewModels()

    /**
     * Set by newInstance or found in onAttach; every call is null-safe, so with no listener the
     * callbacks are skipped.
     */
    private var listener: TicketSlotListener? = null

    private lateinit var dateAdapter: TicketDateAdapter

    private lateinit var slotAdapter: TicketingSlotAdapter

    private lateinit var venueAdapter: VenueAdapter

    private lateinit var cityAdapter: CityAdapter

    /**
     * Lazy because it needs requireContext(), which works only once the fragment is attached.
     */
    private val popup by lazy { CityListPopup(requireContext()) }

    /**
     * Width of the city button passed to the popup; it stays 0 until the posted runnable in
     * setAllClickListener has run.
     */
    private var anchorWidth = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Made again by its constructor (configuration change, process restore), this fragment
        // has no listener; the detail fragment that opened it is in the same fragment manager.
        listener = listener ?: parentFragmentManager
            .findFragmentByTag(PaymentOfferDetailFragment::class.java.simpleName) as? TicketSlotListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getParcelableData()
    }

    /**
     * Runs from onCreate, so the offer name is in the view model before onViewCreated requests
     * slot info; a missing key leaves the view model's value untouched.
     */
    private fun getParcelableData() {
        arguments?.let {
            if (it.containsKey(BralaTroConstants.OFFERING_NAME)) {
                viewModel.offerName = it.getString(BralaTroConstants.OFFERING_NAME)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = TicketSlotFragmentLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The request is made before the observer is added; LiveData gives a new observer its
        // latest value, so an early result is not lost.
        viewModel.getTicketingSlotInfo()
        ticketSlotInfoObserver()
        setupData()
        listener?.ticketSlotFragmentVisible(true)
        setGemsInfoView()
    }

    /**
     * With no gems model the gems views keep their layout defaults; the count is shown through
     * toString.
     */
    private fun setGemsInfoView() {
        sharedViewModel.getGemsModel()?.let {
            binding.icGems.loadUrl(it.icon)
            binding.tvTitle.text = it.gems.toString()
            binding.tvGemsTitle.text = it.text
            ViewCompat.setBackgroundTintList(
                binding.gemsLayout, ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(), R.color.tp_cta_bg_color_4
                    )
                )
            )
        }
    }

    private fun setPrice(){
        // Only a non-null slot fills the original and payable prices, shows the footer and gems,
        // and enables the CTA; the other observers hide these again when an earlier choice
        // changes.
        viewModel.slotSelected.observe(viewLifecycleOwner){ updatedSlot ->
            updatedSlot?.let {
                binding.priceTv.text = it.footer?.originalPrice
                binding.payableAmount.text = it.footer?.payablePrice
                binding.constraintLayout8.visibility = View.VISIBLE
                binding.gemsLayout.visibility = View.VISIBLE
                binding.ctaBtn.isEnabled = true
            }

        }
    }

    /**
     * The venue and date click handlers use dateAdapter and slotAdapter, which are created in
     * later steps here; this works because clicks arrive only after all setup has run.
     */
    private fun setupData(){
        setupVenueAdapter()
        setupDateAdapter()
        setupSlotAdapter()
        setPrice()
        setAllClickListener()

    }

    private fun setAllClickListener(){
        binding.ctaBtn.setOnClickListener(2000L) {
            // Forwards only when the CTA is enabled and a slot is selected; the form info comes
            // from the latest response and is null if that response has no data.
            if (binding.ctaBtn.isEnabled) {
                viewModel.slotSelected.value?.let {
                    listener?.onSlotSelectionSumbitClick((viewModel.slotSelected.value),viewModel.lvTicketingSlotResponse.value?.data?.formInfo)
                }
            }
        }

        // Read inside post so the width is taken after layout; a click before the runnable runs
        // passes 0 to the popup.
        binding.cityCta.post {
            binding.cityCta.measure(0, 0)
            anchorWidth = binding.cityCta.width
        }
        binding.cityCta.setOnClickListener {
            // The selected state and the 270 degree arrow mark the open dropdown; picking a city
            // sets them back to unselected and 90 degrees.
            binding.cityCta.isSelected = true
            binding.icDropDown.rotation = 270f
             popup.show(binding.cityCta, anchorWidth)
        }

        // The listener hears two calls in this order: first the close, then that the screen is no
        // longer visible.
        binding.crossIv.setOnClickListener {
            listener?.onTicketSlotCrossBtnClicked()
            listener?.ticketSlotFragmentVisible(false)
        }
    }

    private fun setupVenueAdapter() {
        val list = arrayListOf<BookingVenue>()
        // Starts empty; the onVenueChange observer fills it.
        venueAdapter = VenueAdapter(R.layout.ticket_venue_item_layout, list)

        binding.venueRv.adapter = venueAdapter
        venueAdapter.setOnItemClickListener { _, _, position ->
                val venues = venueAdapter.data as ArrayList<BookingVenue>
                val selectedVenue = venueAdapter.data[position]
                // Only an explicit false passes, so a venue whose soldOut is true or null does
                // nothing; the whole list and the chosen item go to the view model.
                if (selectedVenue.soldOut == false) {
                    dateAdapter.resetPerformClick()
                    viewModel.onVenueItemClicked(venues, selectedVenue)
                }
            }
        binding.venueRv.addItemDecoration(
            ListDividerDecoration(
                activity,
                R.drawable.venue_divider_line
            )
        )

        // Any venue change hides the slot list, footer and gems and disables the CTA, so a slot
        // chosen under an earlier venue cannot be submitted; the date list is not hidden here.
        viewModel.onVenueChange.observe(viewLifecycleOwner) { updatedVenues ->
            binding.slotTv.visibility = View.GONE
            binding.slotRv.visibility = View.GONE
            binding.constraintLayout8.visibility = View.GONE
            binding.gemsLayout.visibility = View.GONE
            binding.ctaBtn.isEnabled = false
            binding.venueLayout.visibility = View.VISIBLE
            venueAdapter.data = updatedVenues
            venueAdapter.notifyDataSetChanged()
        }
    }

    private fun setupCityAdapter(){
        // Runs on every successful load; the adapter and popup are built only when the response
        // has a non-empty city list.
        viewModel.lvTicketingSlotResponse.value?.data?.slotInfo?.ticketSlotDetails?.cities.let { cities ->
            if (cities != null && cities.isNotEmpty()) {
                cityAdapter = CityAdapter(
                    R.layout.ticket_city_list_item,
                    cities,
                    object : CityAdapter.OnCityClickListener{
                        override fun onClick(item: City) {
                            val cities: ArrayList<City> = cityAdapter.data as ArrayList<City>
                            // As with venues, only a city whose soldOut is exactly false is
                            // accepted; it also sets the label, closes the popup and resets the
                            // arrow.
                            if (item.soldOut == false) {
                                viewModel.onCityItemClicked(cities, item)
                                binding.cityTv.text = item.city
                                popup.dismisPopup()
                                binding.icDropDown.rotation = 90f
                                binding.cityCta.isSelected = false
                            }
                        }
                    }
                )
                popup.build(cityAdapter)
            }
        }


        // A city change clears everything below it: the date and slot sections are hidden, the
        // footer is hidden and the CTA is disabled.
        viewModel.onCityChange.observe(viewLifecycleOwner) { updatedCities ->
            cityAdapter.data = updatedCities
            cityAdapter.notifyDataSetChanged()

            binding.dateTv.visibility= View.GONE
            binding.dateRv.visibility=View.GONE
            binding.slotTv.visibility= View.GONE
            binding.slotRv.visibility=View.GONE
            binding.constraintLayout8.visibility=View.GONE
            binding.gemsLayout.visibility=View.GONE
            binding.ctaBtn.isEnabled=false
        }
    }

    private fun setupDateAdapter() {
        dateAdapter = TicketDateAdapter(R.layout.ticket_date_item_layout, arrayListOf())
        binding.dateRv.adapter = dateAdapter
        dateAdapter.setOnItemClickListener { _, _, position ->
            val dates = dateAdapter.data as ArrayList<TicketingDateSlot>
            val selectedDate = dateAdapter.data[position]
            // A null item or a null soldOut is skipped along with sold-out dates.
            if (selectedDate?.soldOut == false) {
                slotAdapter.resetPerformClick()
                viewModel.onDateItemClicked(dates, selectedDate)
            }
        }
        binding.dateRv.addItemDecoration(DateSpacingDecoration(12))

        viewModel.onDateChange.observe(viewLifecycleOwner) { dates ->
            if (dates.isNotEmpty()) {
                binding.constraintLayout8.visibility = View.GONE
                binding.gemsLayout.visibility = View.GONE
                binding.ctaBtn.isEnabled = false
                binding.dateTv.visibility = View.VISIBLE
                binding.dateRv.visibility = View.VISIBLE
                dateAdapter.data = dates
                dateAdapter.notifyDataSetChanged()
            }
        }

    }

    private fun setupSlotAdapter() {
        slotAdapter = TicketingSlotAdapter(R.layout.ticket_slot_item_layout, arrayListOf())
        binding.slotRv.adapter = slotAdapter
        binding.slotRv.addItemDecoration(SpacingItemDecoration(15))
        slotAdapter.setOnItemClickListener { _, _, position ->
                val slots = slotAdapter.data as ArrayList<TicketingSlot>
                val selectedSlot = slotAdapter.data[position]
                // A bookable slot goes to the view model with the full list; the price footer then
                // follows slotSelected.
                if (selectedSlot.soldOut == false) {
                    viewModel.onSlotItemClicked(slots, selectedSlot)
                    setPrice()
                    Logger.d("SELECTED_SLOT $selectedSlot")
                }
            }

        viewModel.onSlotChange.observe(viewLifecycleOwner){ slots ->
            if (slots.isNotEmpty()) {
                binding.slotTv.visibility = View.VISIBLE
                binding.slotRv.visibility = View.VISIBLE
                slotAdapter.data = slots
                slotAdapter.notifyDataSetChanged()
                ViewLayoutUtils.scrollToView(binding.scrollView2, binding.slotRv)
            }
        }
    }

    private fun ticketSlotInfoObserver() {
        // Both error types hide the loader and show the retry panel with a message; ApiError falls
        // back to a fixed text when the response has no user message.
        viewModel.lvTicketingSlotResponse.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.ApiError -> {
                    hideLoadingOpaque()
                    val userMsg =
                        resource.errorResponse?.userMessage ?: "Oops! Something went wrong"
                    getOfferDetailsFailure(userMsg)
                }

                is Resource.ErrorMessage -> {
                    hideLoadingOpaque()
                    getOfferDetailsFailure(resource.errorString.toString())
                }

                is Resource.Loading -> {
                    showLoadingOpaque()
                }

                is Resource.Success -> {
                    // On success the retry panel and loader are hidden before the labels are set
                    // and the city popup is built.
                    listener?.slotSelectionScreenViewed()
                    hideRetryView()
                    hideLoadingOpaque()
                    initView()
                    setupCityAdapter()
                }
            }
        }
    }

    private fun getOfferDetailsFailure(type: String) {
        showRetryView(type)
    }

    private fun initView(){
        with(binding){
            // Each label takes the value of the first mapping whose label matches and falls back
            // to a string resource, then parses it as HTML; for example, with no DATE mapping
            // dateTv shows R.string.select_date.
            val data = viewModel.lvTicketingSlotResponse.value?.data?.slotInfo
            ctaBtn.text = data?.ctaLabel
            headingTv.text = data?.header
            subHeadingTv.text = data?.subHeader
            locationTv.text = HtmlCompat.fromHtml(data?.slotLabelMappings?.firstOrNull { it.label == BralaTroConstants.LOCATION  }?.value?: getString(R.string.select_location), HtmlCompat.FROM_HTML_MODE_LEGACY)
            textView16.text = HtmlCompat.fromHtml(data?.slotLabelMappings?.firstOrNull { it.label == "VENUE" }?.value?: getString(R.string.select_your_venue), HtmlCompat.FROM_HTML_MODE_LEGACY)
            dateTv.text = HtmlCompat.fromHtml(data?.slotLabelMappings?.firstOrNull { it.label == "DATE" }?.value?: getString(R.string.select_date), HtmlCompat.FROM_HTML_MODE_LEGACY)
            slotTv.text = HtmlCompat.fromHtml(data?.slotLabelMappings?.firstOrNull { it.label == "TIME_SLOT" }?.value?: getString(R.string.select_time_slot), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    private fun showRetryView(type: String) {

        // The error resources are set from the "OOPS" key first, then the sub text is replaced
        // with the given message.
        UiUtils.getInstance().setErrorResources("OOPS",
            binding.errorIv,
            binding.errorTv,
            binding.errorSubTv
        )
        binding.errorSubTv.text = type
        // Retry repeats the request, and its Loading and result states come back through the same
        // response observer.
        binding.retryB.setOnClickListener {
            viewModel.getTicketingSlotInfo()
        }
        binding.errorL.visibility = View.VISIBLE
    }

    private fun hideRetryView() {
        binding.errorL.visibility = View.GONE
    }

    private fun showLoadingOpaque() {
        binding.loading.visibility = View.VISIBLE
    }

    private fun hideLoadingOpaque() {
        binding.loading.visibility = View.GONE
    }

    private fun cityChangeObserver() {
        binding.dateTv.visibility = View.GONE
        binding.dateRv.visibility = View.GONE
        binding.slotTv.visibility = View.GONE
        binding.slotRv.visibility = View.GONE
        binding.constraintLayout8.visibility = View.GONE
        binding.gemsLayout.visibility = View.GONE
        binding.ctaBtn.isEnabled = false
    }

    companion object {
         /**
          * The offer name goes into the arguments, which survive recreation, while the listener is
          * held only in a field, which is why onAttach looks it up again.
          */
         fun newInstance(offerName: String?, listener: TicketSlotListener) =
            TicketSlotFragment().apply {
            this.arguments = Bundle().apply {
                putString(BralaTroConstants.OFFERING_NAME, offerName)
            }
                this.listener = listener
        }
    }

    interface TicketSlotListener{
        /**
         * Called from the CTA with the selected slot and the form info from the latest response.
         */
        fun onSlotSelectionSumbitClick(slotSelected: TicketingSlot?, formInfo: TicketingFormInfo?)
        fun onTicketSlotCrossBtnClicked()
        /**
         * Called on each successful slot info load.
         */
        fun slotSelectionScreenViewed()
        /**
         * Receives true when the view is created and false when the cross is tapped.
         */
        fun ticketSlotFragmentVisible(isVisible:Boolean)
    }

}
