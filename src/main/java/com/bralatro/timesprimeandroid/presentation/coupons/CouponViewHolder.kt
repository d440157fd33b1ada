/*
 * Binds one PaymentGC to a reused coupon row: code, optional offer text, a terms link and an apply
 * button, with taps forwarded to CouponItemListener. Each branch sets visibility explicitly so
 * that no state is left over from the row's previous coupon.
 */
package com.bralatro.timesprimeandroid.presentation.coupons

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.data.model.PaymentGC
import com.bralatro.timesprimeandroid.databinding.PaymentGcItemBinding
import org.apache.commons.lang3.StringUtils

class CouponViewHolder(
    private val binding: PaymentGcItemBinding,
    private val listener: CouponItemListener
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(paymentGC: PaymentGC?) {
        binding.couponCode.text = paymentGC?.gcId
        if (StringUtils.isBlank(paymentGC?.offerText)) {
            binding.infoText.visibility = View.GONE
        } else {
            binding.infoText.text = paymentGC?.offerText
            binding.infoText.visibility = View.VISIBLE
        }
        // Unlike the dialog's check, a null tandc also hides the link here; the hidden view keeps
        // any click listener it was given earlier.
        if (paymentGC?.tandc.isNullOrEmpty()) {
            binding.tnc.visibility = View.GONE
        } else {
            binding.tnc.setOnClickListener { listener.tncClicked(paymentGC) }
            binding.tnc.visibility = View.VISIBLE
        }
        binding.applyCoupon.setOnClickListener { listener.applyClicked(paymentGC) }
    }
}
