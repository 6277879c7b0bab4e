/*
 * An immutable value holding a milestone's value, label, optional end percent and order.
 */
package app.progress.milestone

import androidx.compose.runtime.Immutable

@Immutable
data class MarcelProgressMilestone(
    val value: Float,
    val label: String,
    val endPercent: Float?,
    val order: Int
)
