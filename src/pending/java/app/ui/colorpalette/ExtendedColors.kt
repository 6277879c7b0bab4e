package app.ui.colorpalette

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The colours outside Material's Colors slots, one set per theme (LightExtendedColors,
 * DarkExtendedColors); a slot a palette does not set keeps the light brand colour.
 */
@Immutable
class ExtendedColors(
    val textPrimary: Color = StrongGrey,
    val specialGrey: Color = Color(0xFFD57800),
    val specialBlue: Color = Success,
    val textButtonColor: Color = Black,
    val buttonColor: Color = Color(0xFF2C815E),
    val textField: Color = GreyPlaceholder,
    val redSoft: Color = SkyBlue,
    val textRed: Color = Color(0xFF00417B),
    val lightBlue: Color = LightBlue,
    val placeholderField: Color = Color(0xFFC10E12),
    val specialRed: Color = Red,
    val disabledColor: Color = GreyBackground,
    val textSpecialGrey: Color = SilverGrey,
    val greenSoft: Color = GreyLight,
    val containerFill: Color = Mint,
    val backgroundSpecial: Color = BlueBackground,
    val blueBackground: Color = BlueBackground,
    val greyLight: Color = GreyLight,
    val greyBackground: Color = GreyBackground,
    val blue: Color = Blue,
    val darkBlue: Color = Color(0xFF00417B),
    val red: Color = Red,
    val amber: Color = Amber,
    val indigo: Color = Indigo,
    val lavender: Color = Lavender,
    val mint: Color = Mint,
    val slateGrey: Color = SlateGrey,
    val silverGrey: Color = SilverGrey,
    val coral: Color = Coral,
    val plum: Color = Plum,
    val mist: Color = Mist,
    val iconTint: Color = StrongGrey,
    val accent: Color = LightBlue,
    val primary: Color = Blue,
    val onBackground: Color = textPrimary,
    val contentColor: Color = textPrimary,
    val primaryText: Color = textPrimary,
    val onSurface: Color = textPrimary,
    val surfaceTint: Color = White,
    val outline: Color = SilverGrey,
) {
    fun textPrimary(): Color = textPrimary

    fun iconTint(): Color = iconTint

    fun surfaceTint(): Color = surfaceTint

    /** Colour of text and icons drawn over the background. */
    fun foreground(): Color = onBackground
}
