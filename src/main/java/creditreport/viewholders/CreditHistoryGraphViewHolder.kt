/*
 * Draws a user's credit score history as a line chart. The init block styles the chart once for
 * each holder: axis lines are hidden, only vertical grid lines are drawn, and the legend and
 * scaling are off. Each bind stores the month timestamps and scores in two lateinit lists, sets up
 * the x and y axes from them, then calls setData. That call either swaps in new values on the
 * existing data set or builds a styled data set on the first bind. Both lists must be set before
 * setXAxis, setData or MonthAxisFormatter read them, so the order of calls in bind matters.
 */
package creditreport.viewholders

import android.util.Log
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.databinding.LayoutCreditHistoryGraphBinding
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportDetails
import com.bralatro.timesprimeandroid.models.creditReport.ScoreHistoryDetails
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.utils.getColorFromAttr
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

class CreditHistoryGraphViewHolder(private val binding: LayoutCreditHistoryGraphBinding) :
    BaseViewHolder(
        binding.root,
        binding.root.context
    ), CreditReportBinder {

    /**
     * Millisecond timestamps, one per point; index i labels the point at x = i.
     */
    private lateinit var xAxisLabel: List<Long>
    /**
     * Scores in plotting order; the score at index i becomes the point at x = i.
     */
    private lateinit var scoreHistory: List<Int>

    init {
        with(binding.scoreHistoryGraph) {
            setDrawGridBackground(false)
            description.isEnabled = false
            setDrawBorders(false)
            axisRight.apply {
                setDrawAxisLine(false)
                setDrawGridLines(false)
                isEnabled = false
            }
            axisLeft.apply {
                setDrawAxisLine(false)
                setDrawGridLines(false)
                isEnabled = false
            }
            xAxis.apply {
                setDrawAxisLine(false)
                setDrawGridLines(true)
                gridLineWidth = 0.3f
                gridColor = ContextCompat.getColor(
                    this@CreditHistoryGraphViewHolder.context,
                    R.color.credit_graph_grid_color
                )

            }
            legend.isEnabled = false
            description.isEnabled = false
            xAxis.setCenterAxisLabels(false)
            setScaleEnabled(false)
        }
    }

    /**
     * Uses each score's list index as its x value, so scores [700, 720, 735] give points (0,700),
     * (1,720), (2,735), which line up with the xAxisLabel indexes.
     */
    private fun getScoreHistoryEntries(): ArrayList<Entry> {
        val values = ArrayList<Entry>()
        scoreHistory.forEachIndexed { index, i ->
            values.add(Entry(index.toFloat(), i.toFloat()))
        }
        return values
    }

    private fun setData() {
        val lineData = binding.scoreHistoryGraph.data
        val lineDataSetCount = binding.scoreHistoryGraph.data?.dataSetCount ?: 0
        Log.d("mvv", "lineData  = $lineData")

        // After the first bind, the existing data set is reused and only its values are replaced,
        // so the styling from the first bind stays in place.
        if (lineData != null && lineDataSetCount > 0) {
            (binding.scoreHistoryGraph.data.getDataSetByIndex(0) as LineDataSet).also { dataSet ->
                dataSet.values = getScoreHistoryEntries()
                dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
                // The data set, the LineData and the chart must each be notified so the chart
                // recalculates its bounds before redrawing.
                dataSet.notifyDataSetChanged()
                binding.scoreHistoryGraph.data.notifyDataChanged()
                binding.scoreHistoryGraph.notifyDataSetChanged()
            }
        } else {
            // On the first bind, builds a single unlabelled data set. Highlight lines are off,
            // line and circle colours come from theme attributes, and value text is white in the
            // dark theme and black otherwise.
            val lineDataSet = LineDataSet(
                getScoreHistoryEntries(),
                ""
            ).apply {
                setDrawHorizontalHighlightIndicator(false)
                setDrawVerticalHighlightIndicator(false)
                color = context.getColorFromAttr(R.attr.credit_history_graph_line_stroke)
                setCircleColor(
                    context.getColorFromAttr(
                        R.attr.credit_history_graph_circle_stroke
                    )
                )
                lineWidth = 2f
                circleRadius = 4f
                setDrawCircleHole(false)
                valueTextSize = 10f
                valueTextColor =
                    if (BralaTroConstants.IS_DARK_THEME) ContextCompat.getColor(
                        context,
                        R.color.white
                    ) else ContextCompat.getColor(
                        context,
                        R.color.colorBlack
                    )
                // Zero decimal places, so a point valued 735.0 prints as 735.
                valueFormatter = DefaultValueFormatter(0)
            }

            // create a data object with the data sets
            binding.scoreHistoryGraph.data = LineData(mutableListOf(lineDataSet))
            binding.scoreHistoryGraph.description = Description().apply { text = "" }

        }
    }

    private fun setXAxis(xAxis: XAxis?) {
        xAxis?.run {
            position = XAxis.XAxisPosition.BOTTOM
            // Ends the axis one step past the last point: 6 timestamps give points at x 0 to 5 and
            // a maximum of 6.
            axisMaximum = (xAxisLabel.size).toFloat()
        }
        // Replaces the 0.3 grid line width set in init.
        binding.scoreHistoryGraph.xAxis.gridLineWidth = 0.5f
        xAxis?.run {
            // Forces exactly size + 1 evenly spaced labels, one for each whole step from 0 to
            // size; with 6 timestamps, 7 labels are drawn.
            setLabelCount(xAxisLabel.size + 1, true)
            isGranularityEnabled = true
            granularity = 7f

            valueFormatter = MonthAxisFormatter(xAxisLabel)
            setCenterAxisLabels(false)
            setDrawLimitLinesBehindData(false)
            textColor = context.getColorFromAttr(R.attr.tp_text_color_1)
        }
    }


    class MonthAxisFormatter(private val xAxisLabel: List<Long>) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // Label positions are rounded to the nearest index. Positions at or past the end of
            // the list, such as the extra label at x = size, print an empty string.
            val index = value.roundToInt()
            if (index < xAxisLabel.size) {
                val time = xAxisLabel[index]
                // Uses the default locale and time zone, then uppercases the month name; a January
                // timestamp prints JAN in an English locale.
                return SimpleDateFormat("MMM").format(Date(time)).uppercase(Locale.ROOT)
            }
            return ""
        }
    }

    /**
     * The left axis is hidden, but the data set is plotted against it by default, so the user's
     * minimum and maximum scores set the vertical range of the line.
     */
    private fun setYAxis(yAxis: YAxis?, scoreDetails: ScoreHistoryDetails) {
        with(binding.scoreHistoryGraph) {
            yAxis?.run {
                axisMaximum = scoreDetails.userMaxScore.toFloat()
                axisMinimum = scoreDetails.userMinScore.toFloat()
                setDrawLimitLinesBehindData(false)
            }
        }
    }

    override fun bind(data: CreditReportDetails) {
        xAxisLabel = data.scoreHistoryDetails.getXAxisLabelForScoreHistory()
        scoreHistory = data.scoreHistoryDetails.getScoresForScoreHistory()
        setXAxis(binding.scoreHistoryGraph.xAxis)
        setYAxis(binding.scoreHistoryGraph.axisLeft, scoreDetails = data.scoreHistoryDetails)
        setData()
    }

}
