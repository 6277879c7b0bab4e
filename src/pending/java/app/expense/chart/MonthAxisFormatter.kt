/*
 * Labels the x axis with the month of the key at each index, with the first letter capitalized.
 */
package app.expense.chart

import app.convert.formatDate
import app.currency.DateFormatPattern
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

internal class MonthAxisFormatter(
    private val axisLabels: List<String>,
) : IndexAxisValueFormatter() {
    /**
     * toInt() truncates toward zero, so 0.9 maps to index 0; any index outside axisLabels gives an
     * empty label.
     */
    override fun getAxisLabel(value: Float, axis: AxisBase?): String =
        axisLabels.getOrNull(value.toInt())
            ?.formatDate(DateFormatPattern.MMM)
            ?.replaceFirstChar { it.uppercaseChar() }
            .orEmpty()
}
