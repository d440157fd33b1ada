/*
 * Shows terms-and-conditions strings in a RecyclerView, one row per string in the list passed in,
 * each set as plain text in the row's tncTV view. Rows are inflated without being attached to the
 * parent, so RecyclerView can add them itself.
 */
package com.bralatro.timesprimeandroid.presentation.coupons

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.PaymentGcTncItemBinding

class PaymentGCTncAdapter(private val tncList: ArrayList<String>) :
    RecyclerView.Adapter<PaymentGCTncAdapter.CouponTncVH>() {

    override fun getItemCount(): Int {
        return tncList.size
    }

    override fun onBindViewHolder(holder: CouponTncVH, position: Int) {
        holder.bind(tncList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponTncVH {
        return CouponTncVH(
            PaymentGcTncItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class CouponTncVH(private val binding: PaymentGcTncItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The text is overwritten on every bind, so a recycled row never keeps an earlier item's
         * terms.
         */
        fun bind(tnc: String) {
            binding.tncTV.text = tnc
        }
    }
}
