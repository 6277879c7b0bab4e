/*
 * Shows a tapped point's value as a compact amount in the amount text of the marker_view layout,
 * centered horizontally over the point.
 */
package app.expense.chart

import android.content.Context
import android.widget.TextView
import app.convert.toAmount
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.evverel.sfc.R

internal class ExpenseMarkerView(
    context: Context,
) : MarkerView(context, R.layout.marker_view) {

    /**
     * The text is set before calling super, which measures and lays out the marker, so getOffset
     * reads the width of the new text.
     */
    override fun refreshContent(entry: Entry, highlight: Highlight) {
        findViewById<TextView>(R.id.amount).text = entry.y.toAmount(compact = true).toString()
        super.refreshContent(entry, highlight)
    }

    // Centers the marker horizontally over the highlighted point
    override fun getOffset(): MPPointF =
        MPPointF(-(width / 2).toFloat(), 0f)
}
