/*
 * Shows an offer's details in a full-height bottom sheet with a list and a call-to-action button.
 * onCreate inflates the layout and sets it as content first, because setBottomSheetProperty looks
 * up the sheet container and resizes a view from the binding. OfferDetailsAdapter builds the list
 * from the same details and listener, and the button passes details to listener.payClicked.
 */
package com.bralatro.timesprimeandroid.offerDetails

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.widget.FrameLayout
import app.callbacks.OfferActionListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.OtherDetails
import com.bralatro.timesprimeandroid.databinding.OfferDetailLiteBottomSheetBinding
import com.bralatro.timesprimeandroid.utils.setOnClickListener

class OfferDetailLiteBottomSheet(
    cxt: Context,
    private val details: OtherDetails?,
    private val listener: OfferActionListener,
) : BottomSheetDialog(cxt, R.style.BottomSheetDialogStyle) {
    /**
     * Assigned in onCreate; any use before that fails because it is not yet initialised.
     */
    private lateinit var binding: OfferDetailLiteBottomSheetBinding

    private fun bindData() {
        binding.odpLiteDetailRv.adapter = OfferDetailsAdapter(details, listener)
        binding.odpLiteDetailB.apply {
            text = details?.cta
            // Uses the utils overload of setOnClickListener, which takes a 2000 ms value alongside
            // the click action.
            setOnClickListener(2000L) {
                listener.payClicked(details)
            }
        }
    }

    private fun setBottomSheetProperty() {
        val bottomSheet: FrameLayout = findViewById<FrameLayout>(
            R.id.design_bottom_sheet
        ) ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // The height is the full display height minus dimen_20 in pixels, or minus 20 px when
        // resources are unavailable. For example, a 2400 px display with a 60 px dimen gives 2340.
        val height = Resources.getSystem().displayMetrics.heightPixels - (context.resources?.getDimension(
            R.dimen.dimen_20)?.toInt() ?: (20))
        binding.mainCl.layoutParams.apply { this?.height = height }
        // Opens fully expanded. skipCollapsed makes a downward drag hide the sheet instead of
        // stopping at a collapsed height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
    }

    private fun viewHandling() {
       setBottomSheetProperty()
       bindData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OfferDetailLiteBottomSheetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewHandling()
    }
}
