/*
 * Contract for holders that render one item of a credit report list.
 */
package creditreport.viewholders

import com.bralatro.timesprimeandroid.models.creditReport.BaseCreditReportItems

interface CreditReportItemBinder {
    fun bind(item: BaseCreditReportItems)
}
