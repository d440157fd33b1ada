/*
 * Shows a list of PaymentGC coupons in a RecyclerView. Each row is inflated from
 * PaymentGcItemBinding, and CouponViewHolder fills it and forwards terms and apply taps to the one
 * shared CouponItemListener.
 */
package com.bralatro.timesprimeandroid.presentation.coupons

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.data.model.PaymentGC
import com.bralatro.timesprimeandroid.databinding.PaymentGcItemBinding

class CouponAdapter(private val userSpecificGC: ArrayList<PaymentGC>,private val listener:CouponItemListener) :
    RecyclerView.Adapter<CouponViewHolder>() {
    override fun getItemCount(): Int {
        return userSpecificGC.size
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        holder.bind(userSpecificGC[position])
    }

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches it itself. The
     * list is read by position on each bind, so changing it needs an adapter notify call.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val binding = PaymentGcItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CouponViewHolder(binding,listener)
    }
}
