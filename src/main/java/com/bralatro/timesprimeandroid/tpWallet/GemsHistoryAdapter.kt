/*
 * Fills a RecyclerView with gems ledger entries, one row per LedgerModel in the given list.
 * onCreateViewHolder inflates a row binding and wraps it in GemsHistoryViewHolder.
 * onBindViewHolder then passes the entry at each position to bind, which sets a credit or debit
 * icon and the title, subtitle and date texts.
 */
package com.bralatro.timesprimeandroid.tpWallet

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.referralReward.LedgerModel
import com.bralatro.timesprimeandroid.data.model.referralReward.LedgerStatus
import com.bralatro.timesprimeandroid.databinding.GemsHistoryItemLayoutBinding
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder

class GemsHistoryAdapter(val context: Context, val gemsLedgerList: ArrayList<LedgerModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class GemsHistoryViewHolder(val binding: GemsHistoryItemLayoutBinding, context: Context) : BaseViewHolder(binding.root, context) {

        /**
         * Picks the icon by comparing ledgerModel.type with the type values of the CREDIT and
         * DEBIT LedgerStatus entries; the texts are shown as given.
         */
        fun bind(ledgerModel: LedgerModel) {
            // Status icon reflects whether the entry credited or debited gems
            when(ledgerModel.type){
                LedgerStatus.CREDIT.type->{
                    binding.icGemsStatus.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_credit))
                }
                LedgerStatus.DEBIT.type->{
                    binding.icGemsStatus.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_debit))
                }
            }
            binding.tvOfferTitle.text = ledgerModel.header
            binding.tvGemsSubtitle.text = ledgerModel.subHeader
            binding.tvDateDetail.text = ledgerModel.dateLabel

        }
    }

    /**
     * Reads the list size at call time, so changes made to the list elsewhere appear only after
     * the adapter is notified.
     */
    override fun getItemCount() = gemsLedgerList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns GemsHistoryViewHolder, so this check passes for every
        // row.
        if (holder is GemsHistoryViewHolder) {
            holder.bind(gemsLedgerList[position])
        }


    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        return GemsHistoryViewHolder(GemsHistoryItemLayoutBinding.inflate(LayoutInflater.from(viewGroup.context),viewGroup,false), (viewGroup.context))
    }

}
