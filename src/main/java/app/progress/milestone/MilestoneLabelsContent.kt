/*
 * Draws the milestone label row as a composable, so Content must be called from composition. It
 * shows the origin label first, then one centered label per milestone in list order. Each label
 * takes milestoneCompleted when reached and footer otherwise.
 */
package app.progress.milestone

import androidx.compose.runtime.Composable
import app.progress.milestone.MarcelProgressMilestone as ProgressMilestone

internal class MilestoneLabelsContent(
    private val originLabel: String,
    private val minValue: Float,
    private val colors: ProgressBarColors,
    private val milestones: List<ProgressMilestone>,
    private val targetAmount: Float,
    private val currentPercentage: Float?,
) {
    @Composable
    fun Content() {
        CenteredText(
            text = originLabel,
            color = if (isPositive(minValue)) colors.milestoneCompleted else colors.footer,
        )

        milestones.forEach { milestone ->
            CenteredText(
                text = milestone.label,
                color =
                    if (isMilestoneReached(targetAmount, currentPercentage, milestone)) {
                        colors.milestoneCompleted
                    } else {
                        colors.footer
                    },
            )
        }
    }
}
