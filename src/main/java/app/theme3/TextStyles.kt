package app.theme3

import androidx.compose.ui.text.TextStyle
import app.theme2.AppTypography

/** The text styles the screens read from this palette: those of app.theme2.AppTypography. */
val body: TextStyle get() = AppTypography.baseTextStyle
val optionTextStyle: TextStyle get() = AppTypography.labelTextStyle

fun titleStyle(): TextStyle = AppTypography.titleStyle
fun subtitleStyle(): TextStyle = AppTypography.subtitleStyle
fun bodyStyle(): TextStyle = AppTypography.bodyMediumStyle
fun subTitle1(): TextStyle = AppTypography.typography.subtitle1
fun body2(): TextStyle = AppTypography.typography.body2
fun h5(): TextStyle = AppTypography.typography.h5
