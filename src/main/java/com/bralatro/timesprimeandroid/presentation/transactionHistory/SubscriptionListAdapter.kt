/*
 * Binds a list of subscriptions into timeline rows. Each SubscriptionViewHolder gets its item plus
 * list-wide facts: the index of the first ACTIVE entry, whether any FUTURE entry exists, its own
 * position and the list size. Both list-wide facts are recomputed by scanning the whole list on
 * every bind.
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bralatro.timesprimeandroid.data.model.SubscriptionDTO
import com.bralatro.timesprimeandroid.databinding.SubscriptionDetailsItemBinding

import org.apache.commons.lang3.StringUtils

class SubscriptionListAdapter(
    private val userSubscriptionDTOList: ArrayList<SubscriptionDTO>
) : RecyclerView.Adapter<SubscriptionViewHolder>() {
    /**
     * Returns the index of the first status equal to ACTIVE ignoring case, e.g. statuses [EXPIRED,
     * ACTIVE, FUTURE] give 1. With no match it returns 0, and the holder's position <
     * activePosition test then never holds.
     */
    private fun getActivePosition(): Int {
        val len = userSubscriptionDTOList.size
        for (i in 0 until len) {
            val subscriptionDTO = userSubscriptionDTOList[i]
            if (StringUtils.isNotBlank(subscriptionDTO.status)
                &&
                subscriptionDTO.status.equals("ACTIVE", ignoreCase = true)
            ) {
                return i
            }
        }
        return 0
    }

    /**
     * True when any status equals FUTURE ignoring case. The active row uses it to decide whether
     * to draw a dashed line upward.
     */
    private val futureAvailability: Boolean
        private get() {
            val len = userSubscriptionDTOList.size
            for (i in 0 until len) {
                val subscriptionDTO = userSubscriptionDTOList[i]
                if (StringUtils.isNotBlank(subscriptionDTO.status)
                    && subscriptionDTO.status
                        .equals("FUTURE", ignoreCase = true)
                ) {
                    return true
                }
            }
            return false
        }

    override fun getItemCount(): Int {
        return userSubscriptionDTOList.size
    }

    /**
     * The holder may rewrite the bound item's status in place, so later scans see the rewritten
     * value.
     */
    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
        holder.bind(
            userSubscriptionDTOList[position],
            getActivePosition(),
            futureAvailability,
            position,
            userSubscriptionDTOList.size
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubscriptionViewHolder {
        val binding = SubscriptionDetailsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SubscriptionViewHolder(binding, parent.context)
    }
}
