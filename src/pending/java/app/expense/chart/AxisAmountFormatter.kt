/*
 * Formats a chart axis value as a compact amount and removes any " €" text, so tick labels show
 * only the number.
 */
package app.expense.chart

import app.convert.toAmount
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

internal class AxisAmountFormatter : IndexAxisValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String =
        value.toAmount(compact = true).toString().replace(" €", "")
}
