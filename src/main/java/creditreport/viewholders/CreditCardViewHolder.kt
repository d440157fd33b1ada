/*
 * Fills one credit card row from a report item, showing its bank name, credit limit and label, and
 * loading the bank logo from the item's icon URL. An item that is not a CreditCardDetails leaves
 * the row unchanged.
 */
package creditreport.viewholders

import com.bralatro.timesprimeandroid.databinding.CreditScoreCardsRowBinding
import com.bralatro.timesprimeandroid.models.creditReport.BaseCreditReportItems
import com.bralatro.timesprimeandroid.models.creditReport.CreditCardDetails
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.utils.loadFullUrl

class CreditCardViewHolder(private val binding: CreditScoreCardsRowBinding)
    : BaseViewHolder(binding.root, binding.root.context) , CreditReportItemBinder {

    override fun bind(item: BaseCreditReportItems) {
        if (item is CreditCardDetails) {
            item.run {
                binding.tvBankName.text = bankName
                binding.tvCardLimit.text = creditLimit
                binding.tvCardNum.text = label
                binding.ivBankLogo.loadFullUrl(icon)
            }
        }
    }
}
