/*
 * Shows a non-draggable, near-full-height bottom sheet listing one sub-offer's savings as a
 * month-grouped timeline. onCreate inflates the layout, registers the dialog as the presenter's
 * view, sizes and locks the sheet, then starts a shimmer and asks the presenter for details by
 * sub-offer name and order id. The presenter answers through updateSavingDetails, which stops the
 * shimmer, fills the header and builds the list, or through errorFetchingSavingDetails, which
 * shows a toast and dismisses. The nested adapter lays out each UsageTransaction row, placing up
 * to three values into its slots according to the row's flags.
 */
package com.bralatro.timesprimeandroid.views

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.databinding.SavingDetailItemOdpBinding
import com.bralatro.timesprimeandroid.databinding.SavingsDialogBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.SavingsDetailResponseV2
import com.bralatro.timesprimeandroid.models.UsageTransaction
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.savingsLedgerV2.NewSavingDetailsPresenter
import com.bralatro.timesprimeandroid.savingsLedgerV2.SavingsDetailView
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.utils.DeviceUtils
import com.google.android.gms.common.util.CollectionUtils
import logging.Logger
import org.apache.commons.lang3.StringUtils

/**
 * activity, offersDTO and userDetailsResponse may all be null; a null anywhere in the offer or
 * user chain sends a null name or order id to the presenter.
 */
class ODPSavingsDialog(context: Context, private val activity: Activity?,
                       private val offersDTO: OffersDTO?, private val userDetailsResponse: GetUserDetailsResponse?) :
    BottomSheetDialog(context, R.style.BottomSheetTransparentDialogStyle),
    SavingsDetailView {

    /**
     * Assigned in onCreate, so any method that touches a view before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SavingsDialogBinding
    private val presenter: NewSavingDetailsPresenter = NewSavingDetailsPresenter()
    /**
     * Replaced only by a response with a non-empty usagePerPeriod; otherwise it keeps its earlier
     * content.
     */
    private var usageTransactions: ArrayList<UsageTransaction> = ArrayList()

    /**
     * The shimmer starts before the request, so stopLoading in either callback hides it even if
     * the answer arrives quickly.
     */
    private fun dataHandling() {
        startLoading()
        getSavingDetails()
    }

    private fun getSavingDetails() {
        // INVISIBLE hides the header's viewSavingDetails view but keeps its space in the layout.
        binding.layoutSavingsHeader.viewSavingDetails.visibility = View.INVISIBLE
        presenter.getSavingDetails(
            "SUB_OFFER",
            offersDTO?.subOffer?.subOfferName, userDetailsResponse?.userDetailsResponse?.statusDTO?.orderId
        )
    }

    /**
     * Sheet height is the screen height minus dimen_40; e.g. a 2340 px screen with dimen_40 at 120
     * px gives 2220 px. With a null activity the metrics are never filled and the fixed 40 is
     * subtracted instead of the dimension.
     */
    private fun setBottomSheetProperty() {
        // design_bottom_sheet is the Material container, present only after setContentView, which
        // is why viewHandling runs after it in onCreate.
        val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val standardBottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet)
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val height = displayMetrics.heightPixels
            val tempHeight = activity?.resources?.getDimension(R.dimen.dimen_40)?.toInt() ?: 40
            val myHeightBottomSheet = height - tempHeight
            val layoutAttributes = binding.layout.layoutParams
            if (layoutAttributes != null) {
                layoutAttributes.height = myHeightBottomSheet
            }
            // Without dragging and with cancel disabled in viewHandling, only the back key or the
            // cross button closes the sheet.
            standardBottomSheetBehaviour.isDraggable = false
            standardBottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * A blank title hides its view; a blank lastUpdated or a null totalSavings leaves the layout's
     * existing text in place.
     */
    private fun setHeader(savingsDetailResponseV2: SavingsDetailResponseV2?) {
        if (StringUtils.isNotBlank(savingsDetailResponseV2?.title)) {
            binding.layoutSavingsHeader.title.visibility = View.VISIBLE
            binding.layoutSavingsHeader.title.text = savingsDetailResponseV2?.title
        } else {
            binding.layoutSavingsHeader.title.visibility = View.GONE
        }
        // Sets the logo's bounds to zero before the new image is requested; the next layout pass
        // sizes it again.
        binding.layoutSavingsHeader.logo.layout(0, 0, 0, 0)
        setImageFromURL(binding.layoutSavingsHeader.logo, savingsDetailResponseV2?.logo)
        if (StringUtils.isNotBlank(savingsDetailResponseV2?.lastUpdated)) {
            binding.layoutSavingsHeader.lastUpdateDate.text =
                "Last updated on ${savingsDetailResponseV2?.lastUpdated}"
        }
        if (StringUtils.isNotBlank(savingsDetailResponseV2?.totalSavings?.toString())) {
            // Prefixes the rupee_symbol string to the raw value, e.g. 250 becomes that symbol
            // followed by 250.
            binding.layoutSavingsHeader.savingAmount.text =
                "${context.getString(R.string.rupee_symbol)}${savingsDetailResponseV2?.totalSavings}"
        }

    }

    /**
     * clear() empties the list object the current adapter holds before the presenter's new list
     * replaces the field.
     */
    private fun setList(savingsDetailResponseV2: SavingsDetailResponseV2?) {
        if (!CollectionUtils.isEmpty(savingsDetailResponseV2?.usagePerPeriod)) {
            usageTransactions.clear()
            usageTransactions =
                presenter.setUsageTransactions(savingsDetailResponseV2)
            Logger.error("usageTransactions list = $usageTransactions")
        }
        // An empty result sets no adapter, so the RecyclerView keeps whatever adapter it had, or
        // none.
        if (!CollectionUtils.isEmpty(usageTransactions)) {
            binding.savingCards.adapter = ODPSavingsDialogAdapter(usageTransactions)
        }

    }

    private fun setListeners() {
        // Back dismisses even though the dialog is not cancelable; returning false still passes
        // the key on to default handling.
        setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
            }
            return@setOnKeyListener false
        }
        binding.crossIv.setOnClickListener {
            dismiss()
        }
    }

    private fun startLoading() {
        Logger.error("odp saving detail showLoading")
        binding.shimmerViewContainer.visibility = View.VISIBLE
        binding.shimmerViewContainer.startShimmer()
    }

    private fun stopLoading() {
        Logger.error("odp saving detail stopLoading")
        binding.shimmerViewContainer.visibility = View.GONE
        binding.shimmerViewContainer.stopShimmer()
    }

    /**
     * setView must come before dataHandling so the presenter has a view to call back.
     */
    private fun viewHandling() {
        presenter.setView(this)
        setBottomSheetProperty()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setListeners()

    }

    /**
     * Stops the shimmer, shows a toast and closes the dialog, so a failed fetch never leaves an
     * empty sheet open.
     */
    override fun errorFetchingSavingDetails() {
        stopLoading()
        Toast.makeText(context, "Oops! Something went wrong", Toast.LENGTH_SHORT).show()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SavingsDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewHandling()
        dataHandling()
    }

    /**
     * Builds APP_IMAGE_LOAD_URL + display density + "/" + path, with every "version" in the path
     * replaced by "thumb"; e.g. "a/version/b.png" loads from ".../<density>/a/thumb/b.png". A null
     * path appends the text "null".
     */
    fun setImageFromURL(
        imageView: ImageView,
        imageURL: String?,
    ) {
        val height =
            imageURL?.replace("version", "thumb")

        val localUrl = UrlConstants.APP_IMAGE_LOAD_URL +
                DeviceUtils.getDisplayDensity(context.applicationContext) + "/"

        Glide.with(context.applicationContext).load(localUrl + height).into(imageView)

    }

    /**
     * Only logs; user-detail callbacks do not change this dialog.
     */
    override fun showErrorFetchingUserDetails() {
        Logger.error("showErrorFetchingUserDetails")
    }

    /**
     * Header and list are filled from the same response after the shimmer is hidden.
     */
    override fun updateSavingDetails(savingsDetailResponseV2: SavingsDetailResponseV2?) {
        stopLoading()
        setHeader(savingsDetailResponseV2)
        setList(savingsDetailResponseV2)
    }

    override fun updateUserDetailsFromServer(
        postPaymentExecuted: Boolean,
        getUserDetailsResponse: GetUserDetailsResponse,
    ) {
        Logger.error("updateUserDetailsFromServer")
    }

    /**
     * Holds the dialog's list object itself, so the dialog's clear() on a later update also
     * empties this adapter's data.
     */
    class ODPSavingsDialogAdapter(private val usageTransactions: ArrayList<UsageTransaction>) : RecyclerView.Adapter<ODPSavingsDialogAdapter.ODPSavingsDialogViewHolder>() {

        override fun getItemCount(): Int {
            return usageTransactions.size
        }

        override fun onBindViewHolder(holder: ODPSavingsDialogViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ODPSavingsDialogViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SavingDetailItemOdpBinding.inflate(inflater, parent, false)
            return ODPSavingsDialogViewHolder(binding, parent.context)
        }

        /**
         * Inner, so bind reads the adapter's usageTransactions directly by position.
         */
        inner class ODPSavingsDialogViewHolder(private val binding: SavingDetailItemOdpBinding,
            context: Context) : BaseViewHolder(binding.root, context) {

            fun bind(position: Int) {
                if (!CollectionUtils.isEmpty(usageTransactions)) {
                    val usageTransaction: UsageTransaction = usageTransactions[position]
                    Logger.error("usageTransaction $usageTransaction")
                    // A group's first row shows the circle and month label; row 0 uses the filled
                    // circle, later groups the outline one.
                    if (usageTransaction.isFirstItemInGroup) {
                        if (position == 0) {
                            binding.circle?.background =
                                ContextCompat.getDrawable(context, R.drawable.circular_outline_pink_fill)
                        } else {
                            binding.circle?.background =
                                ContextCompat.getDrawable(context, R.drawable.circular_outline_pink_odp)
                        }
                        binding.circle?.visibility = View.VISIBLE

                        binding.monthGroup?.visibility = View.VISIBLE
                        binding.monthGroupTv?.text = usageTransaction.monthlyGroup
                    } else {
                        binding.monthGroup?.visibility = View.GONE
                        binding.circle?.visibility = View.INVISIBLE
                    }

                    // The dotted connector is hidden for the last group so the timeline does not
                    // run past its end.
                    if (usageTransaction.isLastGroup) {
                        binding.dottedVerticalLine?.visibility = View.INVISIBLE
                    } else {
                        binding.dottedVerticalLine?.visibility = View.VISIBLE
                    }

                    // Every slot is made visible again first because recycled holders may carry
                    // GONE states from an earlier row.
                    binding.dateTv?.visibility = View.VISIBLE
                    binding.date?.visibility = View.VISIBLE

                    binding.savingsTv?.visibility = View.VISIBLE
                    binding.spends.visibility = View.VISIBLE
                    binding.spendsTv?.visibility = View.VISIBLE
                    binding.savings.visibility = View.VISIBLE

                    // Counts how many of date, spends and savings this row shows, to decide how
                    // many slots stay visible.
                    var count = 0

                    if (usageTransaction.isShowTransactionDate) {
                        count++
                    }
                    if (usageTransaction.isShowSpends) {
                        count++
                    }
                    if (usageTransaction.isShowSavings) {
                        count++
                    }
                    Logger.error("position $position  count =  $count")
                    // two or fewer fields: hide spends; fewer than two: hide savings too
                    if (count <= 2) {
                        // E.g. date and savings gives count 2: the spends slot is hidden and two
                        // slots remain.
                        binding.spendsTv?.visibility = View.GONE
                        binding.spends.visibility = View.GONE

                        if (count < 2) {
                            // E.g. savings alone gives count 1: only the date slot remains, and
                            // the savings value is written there below.
                            binding.savingsTv?.visibility = View.GONE
                            binding.savings?.visibility = View.GONE
                        }
                    }

                    // The date always takes the first slot when shown.
                    if (usageTransaction.isShowTransactionDate) {
                        binding.dateTv?.text = usageTransaction.transactionDateText


                        binding.date.text = usageTransaction.transactionDate
                    }

                    if (usageTransaction.isShowSavings) {
                        // Savings go to the second slot when anything precedes them, else to the
                        // first slot.
                        if (usageTransaction.isShowTransactionDate || usageTransaction.isShowSpends) {
                            binding.savingsTv?.text = usageTransaction.savingsText
                            binding.savings?.text = usageTransaction.savings
                        } else {
                            binding.dateTv?.text = usageTransaction.savingsText
                            binding.date?.text = usageTransaction.savings
                        }
                    }

                    if (usageTransaction.isShowSpends) {
                        // Spends fill the first free slot: first if there is no date, second if
                        // there are no savings, third only when all three show.
                        if (!usageTransaction.isShowTransactionDate) {
                            binding.dateTv?.text = usageTransaction.spendsText
                            binding.date?.text = usageTransaction.spends
                        } else if (!usageTransaction.isShowSavings) {
                            binding.savingsTv?.text = usageTransaction.spendsText
                            binding.savings?.text = usageTransaction.spends
                        } else {
                            binding.spendsTv?.text = usageTransaction.spendsText
                            binding.spends?.text = usageTransaction.spends
                        }
                    }

                    // The benefit line is set independently of the three value slots.
                    if (usageTransaction.isShowBenefit) {
                        binding.benefit?.visibility = View.VISIBLE
                        binding.benefit?.text = usageTransaction.benefitText
                    } else {
                        binding.benefit?.visibility = View.GONE
                    }
                }
            }
        }
    }
}
