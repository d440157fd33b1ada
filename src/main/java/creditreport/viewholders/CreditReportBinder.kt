/*
 * Contract for holders that render a whole credit report details object.
 */
package creditreport.viewholders

import com.bralatro.timesprimeandroid.models.creditReport.CreditReportDetails

interface CreditReportBinder {
    fun bind(data: CreditReportDetails)
}
