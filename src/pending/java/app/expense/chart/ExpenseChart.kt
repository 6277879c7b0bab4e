/*
 * Renders a titled Compose card that holds an MPAndroidChart line chart of expenditures, with one
 * point per map entry in iteration order and the map keys used as x-axis labels. buildChart builds
 * the chart view once in the AndroidView factory. populateChart reapplies the same data set, axis
 * bounds, dashed average line and marker whenever the update callback runs. Both paths compute
 * entries, the average and rounded bounds from the map, assign chart.data, then hand off to
 * configureAxes and addAverageLine, which only change the chart passed in.
 */
package app.expense.chart

import android.content.Context
import android.graphics.DashPathEffect
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.convert.toAmount
import app.theme2.AppColors
import app.theme2.AppTypography
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.evverel.sfc.R
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Expects a non-empty map: min() and max() on its values throw on an empty collection, and
 * average() gives NaN.
 */
@Composable
fun ExpenseChart(
    expenditures: Map<String, Float>,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = "Evolución",
            fontWeight = FontWeight.W600,
            style = AppTypography.subtitleStyle
        )
        Text(
            modifier = Modifier.padding(top = 24.dp),
            text = "2022/2023",
            color = AppColors.color20,
            style = AppTypography.captionSmallStyle
        )
        Icon(
            modifier = Modifier.align(Alignment.TopEnd),
            painter = painterResource(R.drawable.chart_icon),
            tint = Color.Unspecified,
            contentDescription = ""
        )
        // The factory creates the chart once per view, but Compose also calls update right after
        // creation, so a new chart is populated twice with the same data.
        AndroidView(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 48.dp),
            factory = { context -> createChartView(expenditures, context) },
            update = { chart -> populateChart(expenditures, chart) }
        )
    }
}

private fun createChartView(
    expenditures: Map<String, Float>,
    context: Context,
): LineChart = buildChart(context = context, expenditures = expenditures)

private fun populateChart(
    expenditures: Map<String, Float>,
    chart: LineChart,
) {
    // Each entry's x is its position in the map's iteration order, which matches the index of its
    // key in expenditures.keys.toList(); MonthAxisFormatter uses that index to pick the label.
    val values = expenditures.values.mapIndexed { index, value -> Entry(index.toFloat(), value) }
    val averageValue = expenditures.values.average().toFloat()
    val lineDataSet = LineDataSet(values, "-").apply {
        color = android.graphics.Color.parseColor("#00529C")
        lineWidth = 3f
        setDrawHighlightIndicators(false)
        circleRadius = 6f
        circleHoleRadius = 3f
        setCircleColor(android.graphics.Color.parseColor("#00529C"))
        setValueFormatter(BlankValueFormatter())
    }
    val lineDataSets = listOf(lineDataSet)
    val lineData = LineData(lineDataSets)
    // Bounds are snapped to hundreds: floor rounds the minimum down, while roundToInt rounds the
    // maximum to the nearest hundred. For example, min 234 gives 200 and max 1260 gives 1300, but
    // max 1240 gives 1200.
    val minValue = floor(expenditures.values.min() / 100f) * 100
    val maxValue = (expenditures.values.max() / 100.0).roundToInt().times(100).toFloat()
    chart.data = lineData
    configureAxes(chart, expenditures.keys.toList(), minValue, maxValue)
    addAverageLine(chart, averageValue)
    chart.marker = ExpenseMarkerView(chart.context)
}

/**
 * Performs the same steps as populateChart on a new LineChart, so any change to styling, bounds or
 * marker has to be made in both functions to keep the first render and later updates alike.
 */
private fun buildChart(
    context: Context,
    expenditures: Map<String, Float>,
): LineChart {
    val chart = LineChart(context)
    val values = expenditures.values.mapIndexed { index, value -> Entry(index.toFloat(), value) }
    val averageValue = expenditures.values.average().toFloat()
    val lineDataSet = LineDataSet(values, "-").apply {
        color = android.graphics.Color.parseColor("#00529C")
        lineWidth = 3f
        setDrawHighlightIndicators(false)
        circleRadius = 6f
        circleHoleRadius = 3f
        setCircleColor(android.graphics.Color.parseColor("#00529C"))
        setValueFormatter(BlankValueFormatter())
    }
    val lineDataSets = listOf(lineDataSet)
    val lineData = LineData(lineDataSets)
    val minValue = floor(expenditures.values.min() / 100f) * 100
    val maxValue = (expenditures.values.max() / 100.0).roundToInt().times(100).toFloat()
    chart.data = lineData
    configureAxes(
        chart = chart,
        labels = expenditures.keys.toList(),
        minValue = minValue,
        maxValue = maxValue,
    )
    addAverageLine(
        chart = chart,
        averageValue = averageValue
    )
    chart.marker = ExpenseMarkerView(context)
    return chart
}

/**
 * Applies the rounded bounds with extra room: minValue 200 and maxValue 1300 give a left axis from
 * 160 to 1560, with four labels that are not forced to split that range evenly.
 */
private fun configureAxes(
    chart: LineChart,
    labels: List<String>,
    minValue: Float,
    maxValue: Float,
) {
    chart.xAxis.valueFormatter = MonthAxisFormatter(labels)
    chart.xAxis.setDrawGridLinesBehindData(true)
    chart.xAxis.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 1f))
    chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
    // Granularity 1 keeps x labels on whole indices, and the half-unit space on each side keeps
    // the first and last points off the chart edges.
    chart.xAxis.granularity = 1f
    chart.xAxis.spaceMin = 0.5f
    chart.xAxis.spaceMax = 0.5f
    chart.xAxis.setDrawAxisLine(false)
    chart.xAxis.gridColor = android.graphics.Color.LTGRAY

    chart.axisRight.isEnabled = false
    chart.axisLeft.setLabelCount(4, false)
    chart.axisLeft.mAxisRange = (maxValue - minValue) / 4
    chart.axisLeft.axisMinimum = minValue * 0.8f
    chart.axisLeft.axisMaximum = maxValue * 1.2f
    chart.axisLeft.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 1f))
    chart.axisLeft.gridColor = android.graphics.Color.LTGRAY
    chart.axisLeft.setDrawAxisLine(false)
    chart.axisLeft.valueFormatter = AxisAmountFormatter()

    chart.setPinchZoom(false)
    chart.setScaleEnabled(false)
    chart.setScaleMinima(1f, 1f)
    chart.legend.isEnabled = false
    chart.setDrawBorders(false)
    chart.description.isEnabled = false
    // Shows at most four x units at once and scrolls to the last index, so the newest entries
    // appear first and earlier ones are reached by dragging.
    chart.setVisibleXRangeMaximum(4f)
    chart.moveViewToX(labels.lastIndex.toFloat())
    chart.isHighlightPerTapEnabled = true
    chart.setDrawMarkers(true)
}

/**
 * Adds a dashed grey limit line at the mean of the values, labelled at the top left with the same
 * compact amount format the marker uses.
 */
private fun addAverageLine(
    chart: LineChart,
    averageValue: Float,
) {
    val averageLine = LimitLine(
        averageValue,
        averageValue.toAmount(compact = true).toString()
    ).apply {
        lineWidth = 2f
        enableDashedLine(10f, 10f, 1f)
        labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
        textSize = 10f
        lineColor = android.graphics.Color.GRAY
        // Update runs again on each recomposition, so earlier limit lines are cleared before the
        // average line is added to the left axis.
        chart.axisLeft.removeAllLimitLines()
        chart.axisLeft.addLimitLine(this)
    }
}
