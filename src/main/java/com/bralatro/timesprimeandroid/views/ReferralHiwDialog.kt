/*
 * Shows a bottom sheet listing how-it-works lines from list, with both amounts handed to
 * ReferralHiwAdapter for the rows. onCreate calls setContentView before initViews because
 * BottomSheetDialog builds the design_bottom_sheet container during setContentView, and initViews
 * looks that container up. Back presses and outside touches are disabled, so the cross icon, whose
 * click dismisses, is the only exit.
 */
package com.bralatro.timesprimeandroid.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.ReferralHiwDialogBinding
import com.bralatro.timesprimeandroid.referral.ReferralHiwAdapter
import com.google.android.gms.common.util.CollectionUtils

class ReferralHiwDialog constructor(private val cxt: Context,var list: java.util.ArrayList<String>?,val refereeAmount: String?, private val referralAmount: String?) : BottomSheetDialog(cxt, R.style.BottomSheetWithoutStatusbarStyle), View.OnClickListener {
    private lateinit var binding: ReferralHiwDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReferralHiwDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        setListeners()
        setData()
    }

    private fun initViews() {
        val bottomSheet = findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
        if (bottomSheet != null) {
            val sheetBehavior =  BottomSheetBehavior.from(bottomSheet)
            // Opens fully expanded; the peek height from dimen_1000 sets how tall the sheet is in
            // its collapsed state.
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            sheetBehavior.peekHeight = context.resources.getDimensionPixelOffset(R.dimen.dimen_1000)
        }

        val back = ColorDrawable(Color.TRANSPARENT)
        val margin = cxt.resources.getDimensionPixelOffset(R.dimen.dimen_19)
        // The transparent background is inset only at the top, by the dimen_19 offset, with zero
        // inset on the other sides.
        val insetDrawable = InsetDrawable(back, 0, margin, 0, 0)
        window?.setBackgroundDrawable(insetDrawable)

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
    private fun setData() {
        // CollectionUtils.isEmpty is true for a null or empty list, so in that case no adapter is
        // set and the recycler stays blank.
        if (!CollectionUtils.isEmpty(list)) {
            binding.hiwRv.layoutManager = LinearLayoutManager(cxt)
            binding.hiwRv.adapter = ReferralHiwAdapter( cxt, list as ArrayList<String?>? , refereeAmount, referralAmount )
        }

    }

    private fun setListeners() {
        binding.crossIv.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        dismiss()
    }
}
