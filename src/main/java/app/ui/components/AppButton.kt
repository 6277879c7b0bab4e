/*
 * Lays out an optional icon and the text side by side inside a Material Button, centred
 * vertically, with an 8dp gap only when an icon is present.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A filled button: its text, after an icon when one is given. */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: (@Composable () -> Unit)? = null,
) {
    Button(onClick = onClick, modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // With no icon, neither the icon nor the spacer is composed, so the text starts at the
            // button's content padding.
            if (icon != null) {
                icon()
                Spacer(Modifier.width(8.dp))
            }
            Text(text)
        }
    }
}
