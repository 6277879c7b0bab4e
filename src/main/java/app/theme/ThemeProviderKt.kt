/*
 * Wraps content in the app theme, choosing the dark or light palette and animating every color
 * toward it so a theme switch fades over 400 ms instead of jumping. ProvideAppTheme builds
 * Material Colors and ExtendedColors from animated values. It publishes the extended colors and
 * typography through composition locals and hands the Material colors to MaterialTheme, which
 * supplies them to content.
 */
package app.theme

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import app.typography.extendedTypography
import app.typography.extendedTypographyLocal
import app.ui.colorpalette.ColorPalette
import app.ui.colorpalette.ExtendedColors

@Composable
fun ProvideAppTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    // One flag picks both palettes, so Material and extended colors always switch together.
    val targetColors = if (darkTheme) ColorPalette.darkColors else ColorPalette.lightColors
    val targetExtendedColors = if (darkTheme) ColorPalette.darkExtendedColors else ColorPalette.lightExtendedColors

    val colors = Colors(
        primary = targetColors.primary.animate(),
        primaryVariant = targetColors.primaryVariant.animate(),
        secondary = targetColors.secondary.animate(),
        secondaryVariant = targetColors.secondaryVariant.animate(),
        background = targetColors.background.animate(),
        surface = targetColors.surface.animate(),
        error = targetColors.error.animate(),
        onPrimary = targetColors.onPrimary.animate(),
        onSecondary = targetColors.onSecondary.animate(),
        onBackground = targetColors.onBackground.animate(),
        onSurface = targetColors.onSurface.animate(),
        onError = targetColors.onError.animate(),
        isLight = targetColors.isLight
    )

    // Each field is animated separately, and the fields fade in step because they share the same
    // 400 ms tween.
    val extendedColors = ExtendedColors(
        blueBackground = targetExtendedColors.blueBackground.animate(),
        greyLight = targetExtendedColors.greyLight.animate(),
        greyBackground = targetExtendedColors.greyBackground.animate(),
        lightBlue = targetExtendedColors.lightBlue.animate(),
        blue = targetExtendedColors.blue.animate(),
        darkBlue = targetExtendedColors.darkBlue.animate(),
        red = targetExtendedColors.red.animate(),
        amber = targetExtendedColors.amber.animate(),
        indigo = targetExtendedColors.indigo.animate(),
        lavender = targetExtendedColors.lavender.animate(),
        mint = targetExtendedColors.mint.animate(),
        slateGrey = targetExtendedColors.slateGrey.animate(),
        silverGrey = targetExtendedColors.silverGrey.animate(),
        coral = targetExtendedColors.coral.animate(),
        plum = targetExtendedColors.plum.animate(),
        mist = targetExtendedColors.mist.animate()
    )
    // Only extended colors and typography are provided here; the Material colors reach content
    // through MaterialTheme below.
    CompositionLocalProvider(
        // Share the colors to internal app modules.
        ColorPalette.localExtendedColors provides extendedColors,
        // Share the typography to internal app modules.
        extendedTypographyLocal provides extendedTypography,
    ) {
        MaterialTheme(
            colors = colors,
            content = content
        )
    }
}

/**
 * animateColorAsState keeps its state by call position, so each color needs its own call and the
 * calls must stay in the same order on every recomposition. On first composition it returns the
 * target color without animating, and the label names the animation in tooling.
 */
@Composable
private fun Color.animate() = animateColorAsState(this, tween(400), "themeColor").value
