/*
 * Defines a closed set of text-field appearances: each object fills the same eight slots with
 * composable lambdas that return a color or text style. Because the slots are lambdas, nothing is
 * read from the palette or typography until a caller invokes one inside composition. A caller
 * picks one object for the field's current state and invokes the slots it needs. All states share
 * the same title and text styles and differ only in colors.
 */
package app.password

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette

/** Colors and text styles of a text field, one set per field state. */
sealed class TextFieldStyle(
    val titleColor: @Composable () -> Color,
    private val textColor: @Composable () -> Color,
    val borderColor: @Composable () -> Color,
    val backgroundColor: @Composable () -> Color,
    val cursorColor: @Composable () -> Color,
    val titleTextStyle: @Composable () -> TextStyle,
    val textTextStyle: @Composable () -> TextStyle,
    val placeholderColor: @Composable () -> Color,
) {

    /**
     * Uses the mint color for the title, border and cursor alike, so these three parts match in
     * this state, while the text stays grey on white.
     */
    data object Error : TextFieldStyle(
        titleColor = { ColorPalette.mint },
        textColor = { ColorPalette.grey },
        borderColor = { ColorPalette.mint },
        backgroundColor = { ColorPalette.white },
        cursorColor = { ColorPalette.mint },
        titleTextStyle = { AppTheme.extendedTypography.fieldTitle() },
        textTextStyle = { AppTheme.extendedTypography.fieldText() },
        placeholderColor = { ColorPalette.greyPlaceholder },
    )

    /**
     * Matches EnabledFocused in title, text and background colors, but the border and cursor both
     * take the success color instead of lightBlue and blue.
     */
    data object Success : TextFieldStyle(
        titleColor = { ColorPalette.greyPlaceholder },
        textColor = { ColorPalette.grey },
        borderColor = { ColorPalette.success },
        backgroundColor = { ColorPalette.white },
        cursorColor = { ColorPalette.success },
        titleTextStyle = { AppTheme.extendedTypography.fieldTitle() },
        textTextStyle = { AppTheme.extendedTypography.fieldText() },
        placeholderColor = { ColorPalette.greyPlaceholder },
    )

    /**
     * The only state whose background is not white (greyLight). The title, text and placeholder
     * all share pink, and the border matches the cursor.
     */
    data object Disabled : TextFieldStyle(
        titleColor = { ColorPalette.pink },
        textColor = { ColorPalette.pink },
        borderColor = { ColorPalette.greyBackground },
        backgroundColor = { ColorPalette.greyLight },
        cursorColor = { ColorPalette.greyBackground },
        titleTextStyle = { AppTheme.extendedTypography.fieldTitle() },
        textTextStyle = { AppTheme.extendedTypography.fieldText() },
        placeholderColor = { ColorPalette.pink },
    )

    /**
     * The border (lightBlue) and the cursor (blue) have different colors here, unlike Error and
     * Success, where they match.
     */
    data object EnabledFocused : TextFieldStyle(
        titleColor = { ColorPalette.greyPlaceholder },
        textColor = { ColorPalette.grey },
        borderColor = { ColorPalette.lightBlue },
        backgroundColor = { ColorPalette.white },
        cursorColor = { ColorPalette.blue },
        titleTextStyle = { AppTheme.extendedTypography.fieldTitle() },
        textTextStyle = { AppTheme.extendedTypography.fieldText() },
        placeholderColor = { ColorPalette.steelGrey },
    )

    /**
     * Differs from EnabledFocused only in text color (steelGrey) and border color (silverGrey);
     * the cursor, placeholder, title and background colors are the same.
     */
    data object EnabledUnfocused : TextFieldStyle(
        titleColor = { ColorPalette.greyPlaceholder },
        textColor = { ColorPalette.steelGrey },
        borderColor = { ColorPalette.silverGrey },
        backgroundColor = { ColorPalette.white },
        cursorColor = { ColorPalette.blue },
        titleTextStyle = { AppTheme.extendedTypography.fieldTitle() },
        textTextStyle = { AppTheme.extendedTypography.fieldText() },
        placeholderColor = { ColorPalette.steelGrey },
    )

    /**
     * This empty companion object gives TextFieldStyle.Companion as a receiver to which extension
     * functions can be attached.
     */
    companion object
}
