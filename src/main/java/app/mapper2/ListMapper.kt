/*
 * Builds progress bar data from a possibly null response. A missing flag becomes false, each
 * missing number becomes 0.0, the unit becomes an empty string and ranges become an empty list, so
 * only updatedAt can stay null.
 */
package app.mapper2

import app.vellavo.VellaVoBarResponse as VellaVoBar
import app.vellavo.VellaVoBarRangeResponse as VellaVoBarRange
import club.VellaVoBarData
import club.VellaVoBarRange as VellaVoBarRangeData

fun mapResponse(response: VellaVoBar?): VellaVoBarData = VellaVoBarData(
    displayProgressBar = response?.displayProgressBar ?: false,
    updatedAt = response?.updatedAt,
    currentPercentage = response?.currentPercentage ?: 0.0,
    currentValue = response?.currentValue ?: 0.0,
    minValue = response?.minValue ?: 0.0,
    maxValue = response?.maxValue ?: 0.0,
    unit = response?.unit ?: "",
    ranges = (response?.ranges ?: emptyList()).map { it.mapItem() }
)

private fun VellaVoBarRange.mapItem(): VellaVoBarRangeData = VellaVoBarRangeData(
    order = this.order,
    from = this.from,
    to = this.to,
    startPercent = this.startPercent,
    endPercent = this.endPercent
)
