/*
 * Gives composables one entry point to the current theme values, each read from a composition
 * local. Each getter reflects whatever ProvideAppTheme or another provider set higher in the tree.
 * Getters are @Composable because reading current needs a composition. Those marked
 * @ReadOnlyComposable can also be called from other read-only composables.
 */
package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.typography.TypographyStyles
import app.typography.extendedTypographyLocal
import app.typography.materialTypographyLocal
import app.ui.colorpalette.ColorPalette
import app.ui.colorpalette.ExtendedColors
import app.ui.dimens.AppDimens
import app.ui.dimens.LocalDimens
import ui.theme.AppShapes
import ui.theme.LocalShapes

object AppTheme {
    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = ColorPalette.localColors.current

    /**
     * ProvideAppTheme supplies animated values here, so readers see intermediate colors while a
     * theme switch is fading.
     */
    val extendedColors: ExtendedColors
        @Composable
        get() = ColorPalette.localExtendedColors.current

    /**
     * ProvideAppTheme provides extendedTypography under this local.
     */
    val extendedTypography: TypographyStyles
        @Composable
        get() = extendedTypographyLocal.current

    val shapes: AppShapes
        @Composable
        get() = LocalShapes.current

    val spacing: AppDimens
        @Composable
        get() = LocalDimens.current

    /**
     * Read from the app's own local, not from MaterialTheme.typography.
     */
    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = materialTypographyLocal.current

    /** The same dimensions as spacing, under the other names the screens use. */
    val dimensions: AppDimens
        @Composable
        get() = LocalDimens.current

    /**
     * A third name for the same LocalDimens value as spacing and dimensions.
     */
    val spacings: AppDimens
        @Composable
        get() = LocalDimens.current

    /** The same styles as extendedTypography. */
    val textStyles: TypographyStyles
        @Composable
        get() = extendedTypographyLocal.current

    /** The same Material typography as typography. */
    val materialTypography: Typography
        @Composable
        @ReadOnlyComposable
        get() = materialTypographyLocal.current
}
