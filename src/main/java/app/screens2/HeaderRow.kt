/*
 * Lays out a full-width header row: the title sits at the start, and an optional action button
 * sits at the far end. The title carries heading semantics, so accessibility services can jump
 * between headers.
 */
package app.screens2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme
import app.ui7.TextButtonWithIcons

@Composable
fun HeaderRow(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String = "",
    onAction: (() -> Unit)? = null
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the title all the width the button does not use, so a long title shrinks
        // around the button instead of pushing it out.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .semantics { heading() },
            color = AppTheme.extendedColors.titleText,
            textAlign = TextAlign.Start,
            style = AppTheme.typography.h4
        )

        // The button, labelled with subtitle, appears only when an action is given. With no
        // action, subtitle is not shown.
        if (onAction != null) {
            TextButtonWithIcons(
                subtitle,
                onClick = onAction,
                color = AppTheme.extendedColors.actionText,
                textStyle = AppTheme.extendedTypography.actionLabel
            )
        }
    }
}
