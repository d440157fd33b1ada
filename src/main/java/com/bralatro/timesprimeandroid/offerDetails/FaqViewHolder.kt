/*
 * Binds one question-and-answer row whose answer expands on tap. The plus/minus icon and the
 * question text both toggle it.
 */
package com.bralatro.timesprimeandroid.offerDetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.OLPContent
import com.bralatro.timesprimeandroid.databinding.OdpLiteFaqItemBinding

class FaqViewHolder(private val binding: OdpLiteFaqItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The answer's current visibility is the only state kept. When the answer is visible, a tap
     * collapses it and shows the plus icon; otherwise it expands and shows the minus icon.
     */
    private fun expandCollapseFaq() {
        if (binding.faqSubText.visibility==View.VISIBLE) {
            binding.faqSubText.visibility = View.GONE
            binding.collapseExpandIv.setImageResource(R.drawable.ic_plus)
        } else {
            binding.faqSubText.visibility = View.VISIBLE
            binding.collapseExpandIv.setImageResource(R.drawable.ic_minus)
        }
    }

    fun bind(contents: ArrayList<OLPContent>?, position: Int) {
        val content = contents?.get(position)
        // Every bind resets the row to collapsed, because holders are reused and an expanded
        // answer would otherwise carry over to another question.
        binding.collapseExpandIv.setImageResource(R.drawable.ic_plus)
        binding.collapseExpandIv.setOnClickListener { expandCollapseFaq() }
        binding.faqText.setOnClickListener { expandCollapseFaq() }
        binding.faqText.text = content?.question
        binding.faqSubText.text = content?.answer
        binding.faqSubText.visibility = View.GONE
        // The last row's divider is hidden but keeps its space. With a null list, lastIndex is
        // null, so the divider stays visible.
        if (position == contents?.lastIndex) {
            binding.faqDividerV.visibility = View.INVISIBLE
        } else {
            binding.faqDividerV.visibility = View.VISIBLE
        }
    }
}
