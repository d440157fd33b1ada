/*
 * Binds step strings to numbered cards in a RecyclerView. Each card shows its step number counted
 * from 1, and its text is rendered as HTML after the two amount placeholders are filled in. A null
 * list produces no rows.
 */
package com.bralatro.timesprimeandroid.referral

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.CollectionUtils
import com.bralatro.timesprimeandroid.databinding.HiwCardBinding
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder

/**
 * The list may be null or may hold null entries; bind handles both cases.
 */
class ReferralHiwAdapter(private val context: Context, val list: ArrayList<String?>?, val refereeAmount: String?, val referralAmount: String?) : RecyclerView.Adapter<ReferralHiwAdapter.HiwViewHolder>() {
    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: HiwViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HiwViewHolder {
        val binding = HiwCardBinding.inflate(LayoutInflater.from(context), parent, false)
        return HiwViewHolder(binding, context)
    }

    inner class HiwViewHolder(private val binding: HiwCardBinding, context: Context) : BaseViewHolder(binding.root, context) {
        fun bind(position: Int) {
            if (!CollectionUtils.isEmpty(list)) {
                // Positions outside the list bind nothing.
                if ((list?.size ?: 0) > position && position >= 0) {
                    // A null entry is treated as an empty string.
                    val hiwItem = list?.get(position) ?: ""
                    // Placeholders are replaced as plain text before HTML parsing, and a null
                    // amount becomes empty. The tokens must match the strings exactly, including
                    // the spelling #referrarAmount.
                    val updatedItem = hiwItem.replace("#referrarAmount",referralAmount ?: "")
                    val updatedItem1 = updatedItem.replace("#refereeAmount",refereeAmount ?: "")
                    binding.info.text = HtmlCompat.fromHtml(updatedItem1, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    // The card number is the position plus one, so the first row shows 1.
                    binding.number.text = (position + 1).toString()
                }
            }
        }
    }

}
