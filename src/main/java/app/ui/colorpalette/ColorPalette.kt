/*
 * Defines the app's brand colors as top-level constants and maps them into Material light and dark
 * `Colors` and two `ExtendedColors` sets. It exposes those sets through static composition locals
 * that default to the light variants. `ColorPreview` renders a subset of the colors as titled
 * sections grouped by category. Two `Color` extensions derive a readable content color and an RGB
 * hex label.
 */
package app.ui.colorpalette

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import app.screens.MarcelColorInfo as ColorInfo
import app.theme.AppTheme
import app.ui6.ColorInfoCard
import app.ui6.ContentCard.contentCard
import app.ui6.TitleChip.titleChip

/* ========= PRIMARIAS / BASE DE MARCA ========= */
val BlueBackground = Color(0xFFE8F8FF)
val LightBlue      = Color(0xFF0970E6)
val Blue           = Color(0xFF00529C)
/**
 * Private colors are still reachable from this file's palettes and preview. For example,
 * `DarkBlue` is the light extended `textRed` and appears in the preview list.
 */
private val DarkBlue       = Color(0xFF00417B)

val Amber          = Color(0xFFF5FAFF)
val Lavender       = Color(0xFFB9DDFF)

/* ===== Secundarios ===== */
val Red    = Color(0xFFE81115)
/**
 * The light theme uses `Red02` as its secondary color, while the dark theme uses `Red`.
 */
private val Red02  = Color(0xFFDF1116)
private val DarkRed= Color(0xFFC10E12)

/* ===== Otros ===== */
val Indigo     = Color(0xFF8F0004)

/* ===== Fondos siguen ===== */
val GreyLight       = Color(0xFFFAFAFA)
val GreyBackground  = Color(0xFFECECEC)
val White           = Color(0xFFFFFFFF)
val Black           = Color(0xFF000000)
val SilverGrey      = Color(0xFFD9D9D9)
val SlateGrey       = Color(0xFF696969)
val StrongGrey      = Color(0xFF121212)
val GreyPlaceholder = Color(0xFF454545)
val SteelGrey       = Color(0xFF696969)

/* ===== Estados/Alertas ===== */
val Pink     = Color(0xFFBDBDBD)
val Peach    = Color(0xFFFFF7F0)
val Orange   = Color(0xFF8A5F00)
/**
 * `Pending` is both extended palettes' `specialGrey` and is also listed in the preview under
 * "Alert Colors".
 */
private val Pending  = Color(0xFFD57800)
val Success  = Color(0xFF155138)
private val Navy     = Color(0xFF2C815E)
val Mint     = Color(0xFFC91010)
val Coral    = Color(0xFFFFD299)
val Salmon   = Color(0xFFFFEBBD)
val SkyBlue  = Color(0xFFE8F8FF)
val Violet   = Color(0xFF8CC9E2)

/* ===== Extras ===== */
val Rose      = Color(0xFFF5A623)
val Forest    = Color(0xFF333333)
/**
 * `Petrol`, `Teal` and `Ivory` supply `DarkColors`' background, surface and on-colors, and they
 * also fill several dark extended slots.
 */
private val Petrol    = Color(0xFF121212)
private val Teal      = Color(0xFF1E1E1E)
private val Sapphire  = Color(0xFF2C2C2C)
private val Cobalt    = Color(0xFF3A3A3A)
private val Ivory     = Color(0xFFE8E8E8)
private val Sand      = Color(0xFFAAAAAA)
val Mist      = Color(0xFF454545)
val Ash       = Color(0xFFF7F7F7)
val Plum      = Color(0xFF91E609)
val Lilac     = Color(0xFFF0FAF6)
val Cream     = Color(0xFFFFEFEF)
val AshLight  = Color(0xFFF7F7F7)
val Sage      = Color(0xFF1E2C40)
private val Mauve     = Color(0xFF91E609)
val Lime      = Color(0xFF2B7D5B)
private val Coffee    = Color(0xFFDF1116)
private val Ochre     = Color(0xFF8F0004)



/**
 * Only primary, secondary and background are overridden. Every other Material slot keeps the value
 * `lightColors` gives it by default.
 */
val LightColors: Colors = lightColors(
    primary    = Blue,
    secondary  = Red02,
    background = White
)

/**
 * Unlike the light set, this also overrides surface, `onBackground` and `onSurface`, so text drawn
 * on the dark background and surface uses `Ivory`.
 */
val DarkColors: Colors = darkColors(
    primary      = LightBlue,
    secondary    = Red,
    background   = Petrol,
    surface      = Teal,
    onBackground = Ivory,
    onSurface    = Ivory
)

/* ========= PALETAS EXTENDIDAS ========= */
val LightExtendedColors = ExtendedColors(
    textPrimary       = StrongGrey,
    specialGrey       = Pending,
    specialBlue       = Success,
    textButtonColor   = Black,
    buttonColor       = Navy,
    textField         = GreyPlaceholder,
    redSoft           = SkyBlue,
    textRed           = DarkBlue,
    lightBlue         = LightBlue,
    placeholderField  = DarkRed,
    specialRed        = Red,
    disabledColor     = GreyBackground,
    textSpecialGrey   = SilverGrey,
    greenSoft         = GreyLight,
    containerFill     = Mint,
    backgroundSpecial = BlueBackground
)

/**
 * Seven slots hold the same color as in `LightExtendedColors`: `specialGrey`, `specialBlue`,
 * `textButtonColor`, `buttonColor`, `placeholderField`, `specialRed` and `containerFill`. Only the
 * text, field, soft and background slots switch between the two.
 */
val DarkExtendedColors = ExtendedColors(
    textPrimary       = Ivory,
    specialGrey       = Pending,
    specialBlue       = Success,
    textButtonColor   = Black,
    buttonColor       = Navy,
    textField         = Sand,
    redSoft           = Teal,
    textRed           = LightBlue,
    lightBlue         = Lavender,
    placeholderField  = DarkRed,
    specialRed        = Red,
    disabledColor     = Sapphire,
    textSpecialGrey   = Cobalt,
    greenSoft         = Teal,
    containerFill     = Mint,
    backgroundSpecial = Teal
)

/* ========= CompositionLocals ========= */
val LocalColors: ProvidableCompositionLocal<Colors> = staticCompositionLocalOf { LightColors }
/**
 * Both locals fall back to the light sets when nothing provides them. Being static, a new provided
 * value recomposes the whole subtree below the provider instead of only the readers.
 */
val LocalExtendedColors: ProvidableCompositionLocal<ExtendedColors> = staticCompositionLocalOf { LightExtendedColors }

/**
 * Takes its background and both spacings from `AppTheme`, so the preview follows whatever theme
 * surrounds it.
 */
@Composable
fun ColorPreview() {
    // `groupBy` keeps the order in which categories first appear and the order of entries inside
    // each one. Sections therefore render as Primary, Secondary, Backgrounds, Text Colors, Alert
    // Colors.
    val colorList = listOf(
        // Primary colors
        ColorInfo("Blue Background", BlueBackground, category = "Primary", usage = "Disabled button, banner"),
        ColorInfo("Light Blue", LightBlue, category = "Primary", usage = "Buttons"),
        ColorInfo("Blue", Blue, category = "Primary", usage = "Buttons"),
        ColorInfo("Dark Blue", DarkBlue, category = "Primary", usage = "Buttons"),

        // Secondary colors

        ColorInfo("Red", Red, category = "Secondary", usage = "Links, buttons"),
        ColorInfo("Red 02", Red02, category = "Secondary", usage = "Buttons"),
        ColorInfo("Dark Red", DarkRed, category = "Secondary", usage = "States pressed by reds"),

        // Background colors

        ColorInfo("Grey Light", GreyLight, category = "Backgrounds"),
        ColorInfo("Grey Background", GreyBackground, category = "Backgrounds"),
        ColorInfo("White Plain", White, category = "Backgrounds"),

        // Text Colors
        ColorInfo("Strong Grey", StrongGrey, category = "Text Colors", usage = "Text, Icon"),
        ColorInfo("Grey Placeholder", GreyPlaceholder, category = "Text Colors", usage = "Text, Button"),

        // Alert Colors
        ColorInfo("Pending", Pending, category = "Alert Colors", usage = "Pending State"),
        ColorInfo("Success", Success, category = "Alert Colors", usage = "Success State")
    ).groupBy { it.category }

    // The outer column fills the available space and puts `sectionSpacing` between category
    // blocks.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.sectionSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // Each map entry is destructured into its category name and the list of colors in that
        // category.
        colorList.entries.toList().forEach { (category, colors) ->

            Column(
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
                horizontalAlignment = Alignment.Start
            ) {

                // The chip shows the category key exactly as written in the list above.
                titleChip(category)

                // All cards of one category share a single content card, spaced from the chip by
                // `itemSpacing`.
                contentCard {
                    // One `ColorInfoCard` is drawn per entry, in list order.
                    colors.forEach { colorInfo ->
                        ColorInfoCard(colorInfo)
                    }
                }
            }
        }
    }
}

// Black on light backgrounds, white on dark ones
fun Color.contentColorFor(): Color =
    if (this.luminance() > 0.5f) Color.Black else Color.White

/**
 * `toArgb` packs the color as AARRGGBB in an `Int`. When alpha has its top bit set the `Int` is
 * negative, so `Integer.toHexString` already yields 8 digits. `padStart` restores the leading
 * zeros lost for low alpha; for example, `0x00123456` prints "123456", which pads to "00123456".
 */
fun Color.toHexString(): String {
    // "#RRGGBB" (sin alpha)
    val s = Integer.toHexString(this.toArgb()).uppercase().padStart(8, '0')
    // Worked example: `Blue` becomes "FF00529C", so this returns "#00529C". The alpha is dropped,
    // so colors differing only in transparency get the same string.
    return "#${s.substring(2)}" // quita AA, deja RRGGBB
}
