/*
 * Builds the same full-width rounded card as ContentCard, with identical clip, tint, padding and
 * spacing. It adds an invoke operator, so the object itself can be called with the content lambda.
 */
package app.ui6

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import app.theme.AppTheme

object ContentCardAlt {
    // The previews call it as ContentCardAlt(content).
    @Composable
    operator fun invoke(content: @Composable ColumnScope.() -> Unit) = contentCard(content)

    @Composable
    fun contentCard(
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // Order matters: clip first so the 5%-alpha tint stays inside the 16dp corners, and
        // padding last so only the content is inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(AppTheme.extendedColors.surfaceTint().copy(alpha = 0.05f))
                .padding(AppTheme.spacing.large()),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium()),
            horizontalAlignment = Alignment.Start
        ) {
            // The lambda runs with ColumnScope as receiver, so children may use Column-only
            // modifiers such as weight.
            content()
        }
    }
}
