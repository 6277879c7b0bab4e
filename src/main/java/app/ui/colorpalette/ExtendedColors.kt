/*
 * Holds one theme's colour slots that Material's Colors lacks, as constructor parameters with
 * brand defaults, and exposes them again under role names. Some defaults chain: onBackground,
 * contentColor, primaryText and onSurface all default to the textPrimary argument, so a palette
 * that sets only textPrimary moves all four. The role getters have no backing fields; each reads a
 * slot on access, so many roles share one colour. The function forms return the matching
 * properties. @Immutable lets Compose treat an instance as unchanging, which its all-val slots
 * bear out.
 */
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
    // A function can share the name textPrimary with the property, because the property's JVM
    // getter is getTextPrimary.
    fun textPrimary(): Color = textPrimary

    fun iconTint(): Color = iconTint

    fun surfaceTint(): Color = surfaceTint

    /** Colour of text and icons drawn over the background. */
    fun foreground(): Color = onBackground

    /** Colours by role, as the screens read them through AppTheme.extendedColors. */
    val actionText: Color get() = lightBlue
    // The roles from here on only read slots, so a theme changes a role only by setting its slot;
    // badgeBackground, error, errorText and secondary all follow specialRed.
    val badgeBackground: Color get() = specialRed
    val border: Color get() = outline
    val cardBackground: Color get() = surfaceTint
    // shadow ignores the slots and is Black in every theme.
    val shadow: Color get() = Black
    val cardTitleColor: Color get() = textPrimary
    val confirmationText: Color get() = specialBlue
    val error: Color get() = specialRed
    val errorText: Color get() = specialRed
    // focused, highlight, infoIcon, link, linkColor, selectedAccent and actionText all read
    // lightBlue.
    val focused: Color get() = lightBlue
    val highlight: Color get() = lightBlue
    val icon: Color get() = iconTint
    val iconColor: Color get() = iconTint
    // idle, inactive, unselected and unselectedAccent all read silverGrey.
    val idle: Color get() = silverGrey
    val inactive: Color get() = silverGrey
    val infoBackground: Color get() = blueBackground
    val infoIcon: Color get() = lightBlue
    val link: Color get() = lightBlue
    val linkColor: Color get() = lightBlue
    // The muted, secondary, subtitle, supporting and tertiary text roles all read textField.
    val mutedColor: Color get() = textField
    val mutedText: Color get() = textField
    val navigationSelected: Color get() = primary
    // onPrimary is fixed to White whatever the theme sets.
    val onPrimary: Color get() = White
    val secondary: Color get() = specialRed
    val secondaryText: Color get() = textField
    val selected: Color get() = primary
    val selectedAccent: Color get() = lightBlue
    val subtitleColor: Color get() = textField
    val subtitleText: Color get() = textField
    val supportingText: Color get() = textField
    val surface: Color get() = surfaceTint
    val tertiaryText: Color get() = textField
    val text: Color get() = textPrimary
    val textButton: Color get() = textButtonColor
    val textColor: Color get() = textPrimary
    val textSecondary: Color get() = textField
    val titleColor: Color get() = textPrimary
    val titleText: Color get() = textPrimary
    val unselected: Color get() = silverGrey
    val unselectedAccent: Color get() = silverGrey
    val warning: Color get() = specialGrey
    // warningBackground reads the package colour Salmon, which no constructor slot covers, so no
    // theme can change it.
    val warningBackground: Color get() = Salmon
    val warningIcon: Color get() = specialGrey

    // Each function returns its property, so the two forms always agree.
    fun badgeBackground(): Color = badgeBackground
    fun cardTitleColor(): Color = cardTitleColor
    fun inactive(): Color = inactive
    fun link(): Color = link
    fun navigationSelected(): Color = navigationSelected
    fun onPrimary(): Color = onPrimary
    fun plum(): Color = plum
    fun primary(): Color = primary
    fun textButton(): Color = textButton
    fun textSecondary(): Color = textSecondary
    fun titleColor(): Color = titleColor
}
