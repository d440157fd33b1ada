/*
 * Shows a payment offer's details in a bottom sheet dialog that opens fully expanded. onCreate
 * inflates the binding and sets it as content. It then sizes and expands the sheet before binding
 * the data: a section adapter, the CTA label, an optional gems banner, and a pay click that passes
 * the details back to the listener. gemsDetail is only read during onCreate, so setGemsDetailModel
 * must run before the dialog is first shown for the banner to appear.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.callbacks.GalleryListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.GemsModel
import com.bralatro.timesprimeandroid.data.model.PaymentOfferOtherDetails
import com.bralatro.timesprimeandroid.databinding.OfferDetailLiteBottomSheetBinding
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.setOnClickListener

class PaymentOfferBottomSheet(cxt: Context, private val details: PaymentOfferOtherDetails?,
                              private val listener: GalleryListener) : BottomSheetDialog(cxt, R.style.BottomSheetDialogStyle) {
    /**
     * Assigned in onCreate; any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: OfferDetailLiteBottomSheetBinding
    var gemsDetail: GemsModel? = null

    private fun bindData(){
        binding.odpLiteDetailRv.adapter = PaymentOfferSectionAdapter(details,listener)

        // With null details or a null cta the label is set to null, which the button shows as
        // empty text.
        binding.odpLiteDetailB.text = details?.cta?.label
        showGemsView()
        // Hands back the same details object given to the constructor, which may be null.
        binding.odpLiteDetailB.setOnClickListener(2000) {
          listener.payClicked(details)
        }
    }

    private fun setBottomSheetProperty() {
        // design_bottom_sheet is the container BottomSheetDialog puts the content in; if it is not
        // found, the sheet keeps its default height and state.
        val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(bottomSheet)

            val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
            // Height is the full screen height in pixels minus dimen_20 in pixels, truncated to
            // Int, or minus 20 if that lookup yields null. For example, a 2400 px screen and a
            // 55.0 px dimension give 2345.
            val height: Int = displayMetrics.heightPixels -
                    (context?.resources?.getDimension(R.dimen.dimen_20)?.toInt()?:20)
            // Edits the existing layout params in place; nothing changes if mainCl has none yet.
            binding.mainCl.layoutParams?.height = height

            // Starting expanded with skipCollapsed means that dragging the sheet down hides it
            // instead of stopping at the collapsed peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
    }

    private fun showGemsView(){
        // With no gems model the banner keeps the visibility set in its layout.
        gemsDetail?.let {
            binding.icGems.loadUrl(it.icon)
            binding.tvTitle.text = it.gems.toString()
            binding.tvGemsTitle.text = it.text

            val sectionCTA = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.tp_cta_bg_color_4))
            ViewCompat.setBackgroundTintList(binding.tpGemsLayout, sectionCTA)
            binding.gemsLayout.visibility = View.VISIBLE
        }
    }

    private fun viewHandling() {
        // Both steps use binding, so this must run after inflation in onCreate; sizing is done
        // before the data is bound.
        setBottomSheetProperty()
        bindData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OfferDetailLiteBottomSheetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewHandling()
    }

    /**
     * Only takes effect if called before onCreate; later calls update the field but do not refresh
     * the banner.
     */
    fun setGemsDetailModel(gemsDetailModel: GemsModel?){
        gemsDetail = gemsDetailModel
    }
}
