/*
 * Shows a list of payment coupons in a RecyclerView, one row per PaymentGC in the list passed in.
 * Each row shows the coupon id, hides its caption and message views when their text is blank, and
 * hands the row's coupon to the listener when its apply button is tapped. The adapter reads the
 * list at bind time, so later changes only appear after the usual notify calls.
 */
package com.bralatro.timesprimeandroid.presentation.coupons

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.data.model.PaymentGC
import com.bralatro.timesprimeandroid.databinding.ApplyCouponCodeItemBinding
import com.bralatro.timesprimeandroid.utils.gone
import com.bralatro.timesprimeandroid.utils.setHtmlText
import com.bralatro.timesprimeandroid.utils.visible
import org.apache.commons.lang3.StringUtils

class ApplyCouponCodeAdapter(
    private val userSpecificGC: ArrayList<PaymentGC>,
    private val listener: CouponItemListener
) :
    RecyclerView.Adapter<ApplyCouponCodeAdapter.ApplyCouponsViewHolder>() {

    override fun getItemCount(): Int {
        return userSpecificGC.size
    }

    override fun onBindViewHolder(holder: ApplyCouponsViewHolder, position: Int) {
        holder.bind(userSpecificGC[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplyCouponsViewHolder {
        return ApplyCouponsViewHolder(
            ApplyCouponCodeItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            listener
        )
    }

    inner class ApplyCouponsViewHolder(
        private val binding: ApplyCouponCodeItemBinding,
        private val listener: CouponItemListener
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(paymentGC: PaymentGC?) {
            binding.couponCode.text = paymentGC?.gcId

            // StringUtils.isBlank is true for null, empty and whitespace-only text, so a null
            // coupon or caption hides the view. Both branches set visibility because a recycled
            // row keeps the previous coupon's state.
            if (StringUtils.isBlank(paymentGC?.caption)) {
                binding.infoText.gone()
            } else {
                binding.infoText.text = paymentGC?.caption
                binding.infoText.visible()
            }

            if (StringUtils.isBlank(paymentGC?.message)) {
                binding.couponMessageTv.gone()
            } else {
                // This branch runs only for non-blank messages, so the empty fallback only meets
                // the non-null parameter type. The message is rendered as HTML, not plain text.
                binding.couponMessageTv.setHtmlText(paymentGC?.message ?: "")
                binding.couponMessageTv.visible()
            }

            // A new listener on each bind replaces the old one, so taps report the coupon bound
            // most recently.
            binding.applyCoupon.setOnClickListener {
                listener.applyClicked(paymentGC)
            }
        }
    }
}
