/*
 * Shows one summary row with a label, a value and hint text, and lets the user switch between the
 * summary view and the hint view. The info icon hides the summary and shows the hint; the close
 * icon does the reverse. Each bind sets both listeners again, replacing the earlier ones, and
 * items of other types are ignored.
 */
package creditreport.viewholders

import android.view.View
import com.bralatro.timesprimeandroid.databinding.CreditScoreSummaryRowBinding
import com.bralatro.timesprimeandroid.models.creditReport.BaseCreditReportItems
import com.bralatro.timesprimeandroid.models.creditReport.ReportSummary
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder

class CreditSummaryViewHolder(private val binding: CreditScoreSummaryRowBinding) :
    BaseViewHolder(binding.root, binding.root.context), CreditReportItemBinder {

    override fun bind(item: BaseCreditReportItems) {
        if (item is ReportSummary.ReportData) {
            with(item) {
                binding.tvTitle.text = label
                binding.tvTitleValue.text = value
                binding.tvHint.text = hintText
            }
            binding.ivCloseHintIcon.setOnClickListener {
                binding.vwHintContainer.visibility = View.GONE
                binding.vwSummaryContainer.visibility = View.VISIBLE
            }
            binding.ivInfoIcon.setOnClickListener {
                binding.vwSummaryContainer.visibility = View.GONE
                binding.vwHintContainer.visibility = View.VISIBLE
            }
        }
    }
}
