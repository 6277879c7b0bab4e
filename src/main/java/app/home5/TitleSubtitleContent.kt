/*
 * Draws the state's gas-station button as a clickable card with the theme's screen padding, and
 * the card calls onClick when tapped. A title of only spaces counts as missing, because ifBlank
 * turns it into null before the elvis operator picks the resource text.
 */
package app.home5

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import resources.StringRes2 as StringRes
import app.theme.AppTheme
import app.ui.card.clickableCard

private class TitleSubtitleContent(
    private val state: HomeStoreContentState,
    private val onClick: () -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // A missing or blank title falls back to the default resource text
        val title = state.gasStationButton.title?.ifBlank { null } ?: stringResource(StringRes.gas_station)
        // The subtitle is passed on as stored, with no blank check like the one on the title.
        val subtitle = state.gasStationButton.subtitle
        clickableCard(
            onClick = onClick,
            modifier = Modifier.padding(AppTheme.spacing.screenPadding),
            title = title,
            subtitle = subtitle,
        )
    }
}
