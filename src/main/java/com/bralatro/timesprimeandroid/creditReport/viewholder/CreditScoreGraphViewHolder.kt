/*
 * Shows a credit score with its label and remark and animates a gauge up to it. bind fills the
 * texts at once, then starts a coroutine that raises the gauge by one per tick. The job is kept in
 * a field so a later bind can stop it.
 */
package com.bralatro.timesprimeandroid.creditReport.viewholder

import com.bralatro.timesprimeandroid.databinding.CreditScoreGauageLayoutBinding
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportDetails
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import creditreport.viewholders.CreditReportBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreditScoreGraphViewHolder(
    internal val binding: CreditScoreGauageLayoutBinding
) : BaseViewHolder(binding.root, binding.root.context ), CreditReportBinder {

    private var gaugeAnimationJob: Job? = null

    override fun bind(data: CreditReportDetails) {
        binding.gauge2.endValue = data.scoreDetails.maxScore

        binding.creditScoreText.text = data.scoreDetails.score.toString()
        binding.creditScoreLabel.text = data.scoreDetails.label
        binding.creditScoreRemarkText.text = data.scoreDetails.impact

        // animate the gauge from the minimum score up to the actual score
        gaugeAnimationJob?.cancel()
        gaugeAnimationJob = CoroutineScope(Dispatchers.IO).launch {
            val startVal = data.scoreDetails.minScore
            val endVal = data.scoreDetails.score
            // With minScore 300 and score 750 this sets 451 values about 1 ms apart. If score is
            // below minScore, the range is empty and the gauge keeps its old value.
            for (i in startVal..endVal) {
                // Gauge writes switch to the main thread because views must be updated there.
                withContext(Dispatchers.Main) {
                    binding.gauge2.value = i
                }
                delay(1)
            }
        }
    }
}
