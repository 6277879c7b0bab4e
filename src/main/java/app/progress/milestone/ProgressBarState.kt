/*
 * Models what the progress bar shows. It can show nothing, a progress view with amounts, badge,
 * milestones and labels, or an error with only image, title and descriptions.
 */
package app.progress.milestone

import app.progress.milestone.MarcelProgressMilestone as ProgressMilestone

sealed interface ProgressBarState {
    data object Hidden : ProgressBarState

    data class Progress(
        val imageProgressBar: String = "",
        val titleProgressBar: String = "",
        val description: String? = null,
        val badge: BadgeState = BadgeState.Amount(""),
        val currentAmount: Float = 0f,
        val currentPercentage: Float? = null,
        val minValue: Float = 0f,
        val targetAmount: Float = 40f,
        val unit: String = "",
        val milestones: List<ProgressMilestone> = emptyList(),
        val originLabel: String = "",
        val updatedText: String = "",
        val contentDescription: String? = null,
    ) : ProgressBarState

    data class Error(
        val imageProgressBar: String = "",
        val titleProgressBar: String = "",
        val description: String? = null,
        val contentDescription: String? = null,
    ) : ProgressBarState
}
