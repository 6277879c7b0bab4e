/*
 * Draws a clickable icon whose image, accessibility description and tint all come from a single
 * InputValidationTrailAction, and forwards taps to onClick.
 */
package app.password

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun ValidationTrailIcon(
    modifier: Modifier = Modifier,
    inputValidationTrailAction: InputValidationTrailAction,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // When enabled is false, the clickable modifier ignores taps, but the icon still draws with
    // the action's own tint.
    Icon(
        painter = painterResource(id = inputValidationTrailAction.iconRes),
        contentDescription = stringResource(id = inputValidationTrailAction.contentDescriptorRes),
        modifier = modifier.clickable(
            onClick = onClick,
            enabled = enabled,
        ),
        tint = inputValidationTrailAction.tintColor(),
    )
}
