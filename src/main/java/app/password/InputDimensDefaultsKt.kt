package app.password

import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.theme.AppTheme

/**
 * Creates input dimensions with theming integration.
 */
@Composable
fun defaultInputDimens(
    textFieldHeight: Dp = TextFieldDefaults.MinHeight,
    heightMin: Dp = AppTheme.spacing.large,
    heightMax: Dp = AppTheme.spacing.large,
    borderStroke: Dp = AppTheme.spacing.small,
    cornerRadius: Dp = AppTheme.spacing.extraSmall,
): InputDimens = InputDimens(
    textFieldHeight = textFieldHeight,
    heightMin = heightMin,
    heightMax = heightMax,
    borderStroke = borderStroke,
    cornerRadius = cornerRadius,
)
