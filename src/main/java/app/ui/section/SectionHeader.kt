package app.ui.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.screens2.HeaderRow

/** A section's title, with an action (e.g. "see all") at its end when one is given. */
@Composable
fun SectionHeader(
    title: String,
    modifier: Modifier = Modifier,
    actionLabel: String = "",
    onAction: (() -> Unit)? = null,
) {
    HeaderRow(title = title, modifier = modifier, subtitle = actionLabel, onAction = onAction)
}
