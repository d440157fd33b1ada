/*
 * Shows a credit report as a list of one or two rows: a score meter row always, plus a history
 * graph row when the report says score history is available. getItemCount sets the row count,
 * getItemViewType maps each position to a CreditObjectUiType ordinal, onCreateViewHolder turns
 * that ordinal into an inflated holder, and onBindViewHolder hands the same whole report to the
 * holder.
 */
package com.bralatro.timesprimeandroid.creditReport

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bralatro.timesprimeandroid.creditReport.viewholder.CreditScoreGraphViewHolder
import com.bralatro.timesprimeandroid.databinding.CreditScoreGauageLayoutBinding
import com.bralatro.timesprimeandroid.databinding.LayoutCreditHistoryGraphBinding
import com.bralatro.timesprimeandroid.models.creditReport.CreditObjectUiType
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportDetails
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder

import creditreport.viewholders.CreditHistoryGraphViewHolder
import creditreport.viewholders.CreditReportBinder

class CreditScoreAdapter(private val data: CreditReportDetails) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    override fun getItemCount(): Int {
        // Position 1 exists only when history is available, so with a count of 1 the graph type is
        // never requested.
        if (data.scoreHistoryDetails.isScoreHistoryAvailable()) {
            return 2
        } else {
            return 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        val centerType = CreditObjectUiType.CREDIT_SCORE_METER
        return if (position == 0) {
            centerType.ordinal
        } else if (position == 1) {
            CreditObjectUiType.CREDIT_HISTORY_GRAPH.ordinal
        } else {
            // DEFAULT cannot be reached while the count is at most 2, and onCreateViewHolder falls
            // back to the meter layout for it anyway.
            CreditObjectUiType.DEFAULT.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every row receives the same full report object rather than a per-position slice, and
        // holders that don't implement CreditReportBinder are left unbound.
        if (holder is CreditReportBinder) {
            holder.bind(data)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: BaseViewHolder
        // View types are compared by enum ordinal, and getItemViewType returns ordinals of the
        // same enum, so both sides stay consistent if the enum is reordered.
        if (viewType == CreditObjectUiType.CREDIT_SCORE_METER.ordinal) {
            viewHolder = CreditScoreGraphViewHolder(
                CreditScoreGauageLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if(viewType == CreditObjectUiType.CREDIT_HISTORY_GRAPH.ordinal) {
            viewHolder = CreditHistoryGraphViewHolder(
                LayoutCreditHistoryGraphBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }else {
            viewHolder = CreditScoreGraphViewHolder(
                CreditScoreGauageLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        return viewHolder
    }
}
