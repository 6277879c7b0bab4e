/*
 * The row keeps no state: the switch shows isChecked and only reports taps through
 * onCheckedChange, so it moves only when the caller passes the new value back in.
 */
package app.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.countdown2.MarkdownText
import app.theme.AppTheme
import com.vellarix.crfmobile.R

/**
 * One consent of the registration: its title with an on/off switch, its description (markdown
 * links open through [onLinkClick]) and a "more info" link.
 */
@Composable
fun ConsentToggleRow(
    title: String,
    description: String,
    isChecked: Boolean,
    isEnabled: Boolean,
    onMoreInfoClick: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    onLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The children are stacked with the theme's small spacing between them, across the full width
    // of the given modifier.
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The weight gives the title all the width the switch leaves, so a long title wraps
            // instead of pushing the switch out of the row.
            Text(text = title, modifier = Modifier.weight(1f), fontWeight = FontWeight.Bold, style = AppTheme.typography.body1)
            // With isEnabled false the switch is drawn disabled, and taps reach no callback.
            Switch(checked = isChecked, onCheckedChange = onCheckedChange, enabled = isEnabled)
        }
        MarkdownText(text = description, style = AppTheme.typography.body2, onTextLayout = onLinkClick)
        TextButton(onClick = onMoreInfoClick) { Text(stringResource(R.string.register_consents_more_info)) }
    }
}
