/*
 * Maps a font scale to an icon size and flags large font scales.
 */
package app.gasstation

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.ranges.coerceIn

private const val MinFontScale = 1f
private const val MaxFontScale = 1.5f
private const val DefaultIconSize = 32f

/**
 * For example, a scale of 2.0 is clamped to 1.5, which gives 48dp.
 */
fun Float.scaledIconSize(): Dp = (
    this
        .coerceIn(MinFontScale, MaxFontScale) * DefaultIconSize
    ).dp

fun Float.isLargeFontScale(): Boolean = this >= MaxFontScale
