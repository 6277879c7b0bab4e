/*
 * Formats every chart value as an empty string, which hides the labels above data points.
 */
package app.expense.chart

import com.github.mikephil.charting.formatter.ValueFormatter

internal class BlankValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = ""
}
