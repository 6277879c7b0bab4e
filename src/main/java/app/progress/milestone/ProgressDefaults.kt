/*
 * Supplies default colours and icon sizes for progress-bar styling. colors() packs eleven colour
 * slots into a ProgressBarColors, and any slot the caller leaves out falls back to a palette
 * colour, a theme colour or defaultContentColor. The two private colours are exposed only through
 * the getter functions at the bottom.
 */
package app.progress.milestone

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette

object ProgressDefaults {
    val defaultContentColor: Color = Color(0xFF173EB4)
    /**
     * Not used by colors(); only getDefaultHighlightColor returns it.
     */
    private val defaultHighlightColor: Color = Color(0xFF470002)
    private val lightBackgroundColor: Color = Color(0xFFFFEFEF)
    val smallIconSize = 22.dp
    val largeIconSize = 45.dp

    @Composable
    fun colors(
        progressColor: Color = ColorPalette.lightBlue,
        trackColor: Color = AppTheme.colors.background,
        labelColor: Color = AppTheme.extendedColors.textPrimary,
        inactiveLabelColor: Color = ColorPalette.slateGrey,
        activeMilestoneColor: Color = defaultContentColor,
        milestoneBackgroundColor: Color = AppTheme.colors.background,
        milestoneLabelColor: Color = AppTheme.extendedColors.tertiaryText,
        completedMilestoneColor: Color = defaultContentColor,
        pendingLabelColor: Color = AppTheme.extendedColors.tertiaryText,
        pendingMilestoneColor: Color = defaultContentColor,
        disabledColor: Color = ColorPalette.slateGrey,
    ): ProgressBarColors {
        // Arguments are passed by position, so their order must match the ProgressBarColors
        // constructor; reordering either side would silently swap colours.
        return ProgressBarColors(
            progressColor,
            trackColor,
            labelColor,
            inactiveLabelColor,
            activeMilestoneColor,
            milestoneBackgroundColor,
            milestoneLabelColor,
            completedMilestoneColor,
            pendingLabelColor,
            pendingMilestoneColor,
            disabledColor,
        )
    }

    fun getLightBackgroundColor(): Color {
        return lightBackgroundColor
    }

    fun getDefaultHighlightColor(): Color {
        return defaultHighlightColor
    }
}
