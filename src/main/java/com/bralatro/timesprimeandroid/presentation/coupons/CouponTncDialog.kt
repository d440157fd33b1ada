/*
 * Bottom sheet that shows one coupon's code, offer text and terms list, and reports an apply tap
 * back through TncApplyListener. onCreate inflates the binding first, then initView styles the
 * window and expands the sheet, then otherViewHandling fills the views from the coupon. Both
 * helpers need the content view to exist, so that order must hold. A null coupon still opens the
 * sheet, with an empty code and the offer text hidden.
 */
package com.bralatro.timesprimeandroid.presentation.coupons

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.PaymentGC
import com.bralatro.timesprimeandroid.databinding.CouponTncDialogBinding
import logging.Logger
import org.apache.commons.lang3.StringUtils

class CouponTncDialog(
    cxt: Context,
    val coupon: PaymentGC?,
    private val listener: TncApplyListener
) :
    BottomSheetDialog(cxt, R.style.BottomSheetDialogStyle) {

    private lateinit var binding: CouponTncDialogBinding

    private fun initView() {
        // Transparent window background, inset from the top
        val color = ColorDrawable(Color.TRANSPARENT)
        // Only the top is inset, by dimen_19, so a strip of that height above the sheet stays
        // transparent.
        val insetDrawable = InsetDrawable(
            color, 0, context.resources.getDimensionPixelOffset(R.dimen.dimen_19), 0, 0
        )
        window?.setBackgroundDrawable(insetDrawable)
        // The Material container that wraps the content exists only after setContentView; if it is
        // not found, the sheet keeps its default peek and state.
        val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
            sheetBehavior.peekHeight = context.resources.getDimensionPixelOffset(R.dimen.dimen_1000)
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    private fun otherViewHandling() {
        binding.couponCode.text = coupon?.gcId
        if (StringUtils.isBlank(coupon?.offerText)) {
            binding.info.visibility = View.GONE
        } else {
            binding.info.text = coupon?.offerText
            binding.info.visibility = View.VISIBLE
        }
        // A null coupon or null tandc makes this test false, so the list is shown with an empty
        // adapter; only a non-null empty list hides it.
        if (coupon?.tandc?.isEmpty() == true) {
            binding.tncRV.visibility = View.GONE
        } else {
            binding.tncRV.visibility = View.VISIBLE
            binding.tncRV.adapter = PaymentGCTncAdapter(coupon?.tandc ?: arrayListOf())
        }
        // The listener gets the coupon as given, even if null, before the sheet closes.
        binding.applyButton.setOnClickListener {
            Logger.e("applyButton clicked $coupon")
            listener.applyClickedInTnC(this.coupon)
            dismiss()
        }
        if (BralaTroConstants.IS_DARK_THEME) {
            binding.cross.setImageResource(R.drawable.ic_cross_dark)
        } else {
            binding.cross.setImageResource(R.drawable.ic_cross_light)
        }
        binding.cross.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CouponTncDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        otherViewHandling()
    }

}
