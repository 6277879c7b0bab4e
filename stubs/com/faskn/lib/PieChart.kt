// Stand-in for the ClickablePieChart library's chart model (com.faskn.lib.PieChart), which no served
// registry has. The app builds it from its slices with build() and hands it to ClickablePieChart.
package com.faskn.lib

class PieChart(
    val slices: ArrayList<Slice>,
    val clickListener: ((String, Float) -> Unit)?,
    val sliceStartPoint: Float,
    val sliceWidth: Float
) {
    fun build(): PieChart = this
}
