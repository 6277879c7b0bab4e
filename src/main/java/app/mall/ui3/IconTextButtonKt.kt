/*
 * Draws a full-width tappable card with a text label on the left and a tinted icon on the right.
 * Screen readers treat the whole card as one button. IconTextButton lays out the visuals and
 * passes the caller's accessibility label to buttonSynamnticsModifier, which writes it into the
 * card's merged semantics node.
 */
package app.mall.ui3

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette

/**
 * Takes the visible text, a drawable resource id and a separate spoken label, so the spoken label
 * can differ from the visible text; onClick fires on a tap anywhere on the card.
 */
@Composable
fun IconTextButton(
    text: String,
    @DrawableRes iconRes: Int,
    accessibilityLabel: String,
    onClick: () -> Unit
) {
    // The `true` passed to semantics is mergeDescendants, so the text and icon nodes inside are
    // folded into this one clickable node.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                role = Role.Button,
                onClick = onClick
            )
            .semantics(true) { buttonSynamnticsModifier(accessibilityLabel, this) },
        shape = AppTheme.shapes.card(),
        backgroundColor = ColorPalette.white,
        elevation = AppTheme.spacing.small()
            ) {
        // heightIn sets only a minimum height, so a label that wraps to several lines can make the
        // card taller than buttonMinHeight.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = AppTheme.spacing.buttonMinHeight())
                .padding(AppTheme.spacing.contentPadding()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all width left over after the fixed-size icon, which pins
            // the icon to the trailing edge and makes long text wrap instead of pushing the icon
            // out.
            Text(
                modifier = Modifier
                    .weight(1f),
                text = text,
                color = ColorPalette.textColor(),
                style = AppTheme.extendedTypography.buttonText()
            )
            // The null contentDescription keeps the icon from being announced as its own element;
            // the card's accessibilityLabel describes the whole button.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(
                        AppTheme.spacing.iconSize()
                    ),
                tint = ColorPalette.lightBlue
            )

        }
    }
}

/**
 * Sets both the spoken label and the Button role on the receiver it is handed; it is called from
 * inside the card's semantics block, with that block's receiver as the argument.
 */
private fun buttonSynamnticsModifier(
    accessibilityLabel: String,
    semanticsPropertyReceiver: SemanticsPropertyReceiver
) {
    semanticsPropertyReceiver.contentDescription = accessibilityLabel
    semanticsPropertyReceiver.role = Role.Button
}
