/*
 * Lists payment-offer terms as rows of text, one string per row in list order. Each row's text
 * view is looked up once when its holder is created, and bind then only sets that view's text from
 * the list.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.google.android.gms.common.util.CollectionUtils

class PaymentOfferTncAdapter(var context: Context, private val tncs: ArrayList<String>) :
    RecyclerView.Adapter<PaymentOfferTncAdapter.PaymentOfferTncVH>() {
    override fun getItemCount(): Int {
        // An empty list gives 0 rows, so bind is never called with an index outside the list.
        return if (CollectionUtils.isEmpty(tncs)) 0 else tncs.size
    }

    override fun onBindViewHolder(holder: PaymentOfferTncVH, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PaymentOfferTncVH {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.payment_offer_tnc_item, viewGroup, false)
        return PaymentOfferTncVH(view, viewGroup.context)
    }

    /**
     * Inner class so that bind can read the adapter's tncs list directly.
     */
    inner class PaymentOfferTncVH(itemView: View, context: Context?) : BaseViewHolder(itemView, context) {
        private var tncTV: TextView
        fun bind(position: Int) {
            // The position is always below tncs.size because RecyclerView only binds positions
            // under getItemCount.
            if (!CollectionUtils.isEmpty(tncs)) tncTV.text = tncs[position]
        }

        /**
         * This runs at construction, so tncTV is set before any bind call uses it.
         */
        init {
            tncTV = itemView.findViewById(R.id.tnc_tv)
        }
    }

}
