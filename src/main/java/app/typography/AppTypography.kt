/*
 * Builds one font family from bundled font resources, defines text styles on it, and groups them
 * two ways: as a Material Typography whose slots are filled from these styles, and as a
 * TypographyStyles holder for styles outside Material's slots. Both groups are exposed through
 * static composition locals whose defaults are these same values, so a read with no provider above
 * still gets them. A preview prints three resolved Material slots from inside ProvideAppTheme.
 */
package app.typography

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import app.theme.ProvideAppTheme

import resources.FontResources

/**
 * Compose picks the face closest to each requested weight and style; there is no upright SemiBold
 * face, so W600 upright text falls back to another weight by Compose's font matching.
 */
private val fontFamily = FontFamily(
    Font(FontResources.bold, FontWeight.Bold),
    Font(FontResources.boldItalic, FontWeight.Bold, FontStyle.Italic),
    Font(FontResources.semiBoldItalic, FontWeight.SemiBold, FontStyle.Italic),
    Font(FontResources.italic, FontWeight.Normal, FontStyle.Italic),
    Font(FontResources.light, FontWeight.Light),
    Font(FontResources.lightItalic, FontWeight.Light, FontStyle.Italic),
    Font(FontResources.medium, FontWeight.Medium),
    Font(FontResources.regular, FontWeight.Normal)
)

private val displayLargeStyle = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.W700,
    fontSize = 56.sp,
    lineHeight = 64.sp
)

private val displayMediumStyle = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.W700,
    fontSize = 48.sp,
    lineHeight = 52.sp
)

private val headlineLargeStyle = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.W700,
    fontSize = 32.sp,
    lineHeight = 40.sp
)

/**
 * A line height of 36sp leaves room above the 28sp font size, so lines of a wrapped title stay apart.
 */
private val titleLargeStyle = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.W600,
    fontSize = 28.sp,
    lineHeight = 36.sp
)

/**
 * The 28sp line height leaves only 4sp above the 24sp text, a tighter ratio than titleLargeStyle's
 * 36 over 28.
 */
val titleMediumStyle = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.W600,
    fontSize = 24.sp,
    lineHeight = 28.sp
)

/**
 * With no lineHeight set, it stays unspecified and comes from the style this is merged with or
 * from the font's metrics.
 */
val titleSmallStyle = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.W600,
    fontSize = 18.sp
)

/**
 * labelLargeStyle and labelSmallStyle share a 23sp line height, so the 14sp label gets 9sp of
 * spacing against 7sp for this 16sp one, keeping rows the same height.
 */
private val labelLargeStyle = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.W600,
    fontSize = 16.sp,
    lineHeight = 23.sp
)

private val labelSmallStyle = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.W600,
    fontSize = 14.sp,
    lineHeight = 23.sp
)

private val headlineSmallStyle = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.W700,
    fontSize = 20.sp
)

private val subtitleStyle = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.Normal,
    fontSize = 16.sp,
    lineHeight = 24.sp
)

private val subtitleLargeStyle = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.W600,
    fontSize = 18.sp
)

private val labelMediumStyle = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.W600,
    fontSize = 14.sp
)

private val titleStyle = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.W600,
    fontSize = 16.sp,
    lineHeight = 24.sp
)

val bodyLargeStyle = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.W400,
    fontSize = 16.sp,
    lineHeight = 24.sp
)

val bodyMediumStyle = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.W400,
    fontSize = 14.sp
)

private val labelStyle = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.W600,
    fontSize = 14.sp
)

val captionStyle = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.W400,
    fontSize = 13.sp
)

private val overlineStyle = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.W600,
    fontSize = 13.sp
)

private val captionSmallStyle = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.W400,
    fontSize = 12.sp
)

private val overlineSmallStyle = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.W600,
    fontSize = 12.sp
)

private val footnoteStyle = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.W400,
    fontSize = 10.sp
)

/**
 * Slot names don't follow style names: body1 gets subtitleStyle (16sp Normal), button gets
 * subtitleLargeStyle (18sp W600) and overline gets footnoteStyle (10sp), so check this table
 * before renaming or resizing a style.
 */
val materialTypography = Typography(
    h1 = headlineLargeStyle,
    h2 = titleLargeStyle,
    h3 = titleMediumStyle,
    h4 = titleSmallStyle,
    h5 = labelLargeStyle,
    h6 = labelSmallStyle,
    subtitle1 = titleStyle,
    subtitle2 = labelStyle,
    body1 = subtitleStyle,
    body2 = bodyMediumStyle,
    button = subtitleLargeStyle,
    caption = captionStyle,
    overline = footnoteStyle,
)

/**
 * Arguments are positional, so their order alone decides which TypographyStyles parameter each
 * style fills; swapping two styles still compiles.
 */
val extendedTypography = TypographyStyles(
    displayLargeStyle,
    displayMediumStyle,
    headlineSmallStyle,
    bodyLargeStyle,
    titleStyle,
    bodyMediumStyle,
    labelStyle,
    captionStyle,
    overlineStyle,
    captionSmallStyle,
    overlineSmallStyle,
    labelMediumStyle
)

/**
 * The lambda supplies the default when no provider is present; being static, a newly provided
 * value recomposes the whole subtree below it.
 */
val materialTypographyLocal: ProvidableCompositionLocal<Typography> = staticCompositionLocalOf {
    materialTypography
}

val extendedTypographyLocal: ProvidableCompositionLocal<TypographyStyles> =
    staticCompositionLocalOf { extendedTypography }

/**
 * The tall 5600px canvas gives the preview room to lay out at 440 dpi.
 */
@Preview(
    showBackground = true,
    device = "spec:width=1080px,height=5600px,dpi=440"
)
@Composable
fun AppTypographyPreview() {
    ProvideAppTheme {
        // Reads current inside ProvideAppTheme, so it prints whatever that theme provides, once
        // for each composition of the preview.
        println("Typography h6 ${materialTypographyLocal.current.h6}")
        println("Typography button ${materialTypographyLocal.current.button}")
        println("Typography body1 ${materialTypographyLocal.current.body1}")
    }
}
