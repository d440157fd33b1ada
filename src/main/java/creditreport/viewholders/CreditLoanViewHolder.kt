/*
 * Fills one loan row from a report item: bank name, disbursed amount, loan type, status text, and
 * an active flag passed to the layout binding. The status label's background tint comes from the
 * item's hex colour code. Items of any other type leave the row unchanged.
 */
package creditreport.viewholders

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.CreditScoreLoanRowBinding
import com.bralatro.timesprimeandroid.models.creditReport.BaseCreditReportItems
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportLoanDetails
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import logging.Logger

class CreditLoanViewHolder(val binding: CreditScoreLoanRowBinding, context: Context)
    : BaseViewHolder(binding.root, context) , CreditReportItemBinder {

    override fun bind(item: BaseCreditReportItems) {
        if (item is CreditReportLoanDetails) {
            item.run {
                binding.tvBankName.text = bankName
                binding.tvLoanValue.text = disbursedAmount
                binding.tvLoanType.text = loanType
                binding.isActiveLoan = isActive
                binding.tvLoanStatus.text = status

                // If the colour code cannot be parsed, for example "#12", Color.parseColor throws,
                // and the catch block applies the sm_hint_color tint instead.
                try {
                    Logger.debug("LoanWidgetHolder item.hexColorCode ..  ${item.hexColorCode}  ")
                    val myColor = Color.parseColor(item.hexColorCode)
                    ViewCompat.setBackgroundTintList(binding.tvLoanStatus, ColorStateList.valueOf(myColor))
                } catch (ex: Exception) {
                    binding.tvLoanStatus.backgroundTintList =
                        ContextCompat.getColorStateList(context, R.color.sm_hint_color)
                }

            }
        }
    }
}
