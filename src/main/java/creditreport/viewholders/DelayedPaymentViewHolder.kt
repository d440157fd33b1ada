/*
 * Fills one delayed payment row from a report item, putting the header, the item label and the
 * details text into the count field, and loading the bank logo from the icon URL. Items of other
 * types are ignored.
 */
package creditreport.viewholders

import com.bralatro.timesprimeandroid.databinding.ItemCreditReportDelayedPaymentsBinding
import com.bralatro.timesprimeandroid.models.creditReport.BaseCreditReportItems
import com.bralatro.timesprimeandroid.models.creditReport.DelayedPaymentDetails
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.utils.loadFullUrl

class DelayedPaymentViewHolder(val binding: ItemCreditReportDelayedPaymentsBinding) :
    BaseViewHolder(binding.root, binding.root.context) , CreditReportItemBinder {

    override fun bind(item: BaseCreditReportItems) {
        if (item is DelayedPaymentDetails) {
            item.run {
                binding.tvDelayedPaymentHeader.text = header
                binding.tvDelayedPaymentDetail.text = itemLabel
                binding.tvDelayedPaymentCount.text = details
                binding.ivBankLogo.loadFullUrl(icon)
            }
        }
    }
}
