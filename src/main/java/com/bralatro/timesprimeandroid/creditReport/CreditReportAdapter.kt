/*
 * Feeds a RecyclerView with credit report rows of several layouts. Each item's CreditObjectUiType
 * ordinal serves as its view type. onCreateViewHolder turns that number back into a matching
 * layout binding and view holder, and onBindViewHolder hands the item at that position to the
 * holder. The items list is read directly by position, so its contents must stay in step with the
 * notifications the adapter receives.
 */
package com.bralatro.timesprimeandroid.creditReport

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.CreditScoreCardsRowBinding
import com.bralatro.timesprimeandroid.databinding.CreditScoreLoanRowBinding
import com.bralatro.timesprimeandroid.databinding.CreditScoreSummaryRowBinding
import com.bralatro.timesprimeandroid.databinding.ItemCreditReportDelayedPaymentsBinding
import com.bralatro.timesprimeandroid.models.creditReport.BaseCreditReportItems
import com.bralatro.timesprimeandroid.models.creditReport.CreditObjectUiType
import creditreport.viewholders.CreditCardViewHolder
import creditreport.viewholders.CreditLoanViewHolder
import creditreport.viewholders.CreditReportItemBinder
import creditreport.viewholders.CreditSummaryViewHolder
import creditreport.viewholders.DelayedPaymentViewHolder

class CreditReportAdapter(val items: ArrayList<out BaseCreditReportItems>)  : RecyclerView.Adapter<RecyclerView.ViewHolder>(){


    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The ordinal links this method to onCreateViewHolder, so both must compare against the
        // same enum; for example, a DELAYED_PAYMENT item returns its ordinal and gets the delayed
        // payment layout.
        return items[position].viewType.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders that do not implement CreditReportItemBinder are created but never filled with
        // data.
        if (holder is CreditReportItemBinder) {
            holder.bind(items[position])
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type that does not match one of the four branches below falls back to the loan
        // row layout.
        return if (viewType == CreditObjectUiType.CREDIT_REPORT_LOAN.ordinal) {
            val binding = CreditScoreLoanRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CreditLoanViewHolder(binding, parent.context)
        } else if (viewType == CreditObjectUiType.CREDIT_CARD.ordinal) {
            val binding = CreditScoreCardsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CreditCardViewHolder(binding)
        } else if (viewType == CreditObjectUiType.REPORT_SUMMARY.ordinal) {
            val binding = CreditScoreSummaryRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CreditSummaryViewHolder(binding)
        } else if (viewType == CreditObjectUiType.DELAYED_PAYMENT.ordinal) {
            val binding = ItemCreditReportDelayedPaymentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            DelayedPaymentViewHolder(binding)
        }
        else {
            val binding = CreditScoreLoanRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CreditLoanViewHolder(binding, parent.context)
        }


    }

}
