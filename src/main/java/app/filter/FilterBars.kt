/*
 * Provides the filter option screen's top bar, a title row with a close icon, and its full-width
 * accept button. Both pass taps straight to the caller's callbacks and hold no state of their own.
 */
package app.filter

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppTypography
import app.theme3.gold
import app.ui5.ActionButton

/**
 * The filter option screen's bar: its title and a close button.
 */
@Composable
fun CloseTopBar(title: String, onClickClose: () -> Unit) {
    // Only the start is padded by 24 dp; the close button sits at the end with no extra inset.
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the title take all the width the button leaves, so the button stays at
        // the end even with a short title.
        Text(text = title, color = gold, style = AppTypography.headingStyle, modifier = Modifier.weight(1f))
        IconButton(onClick = onClickClose) {
            // The null description leaves the close icon unlabelled for screen readers.
            Icon(imageVector = Icons.Filled.Close, contentDescription = null, tint = gold)
        }
    }
}

/**
 * The filter option screen's accept button, across the bottom.
 */
@Composable
fun PrimaryBottomButton(text: String, onClickAccept: () -> Unit) {
    // Padding follows fillMaxWidth, so the button is inset 16 dp on every side within the full
    // width.
    ActionButton(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        text = text,
        onClick = onClickAccept
    )
}
