/*
 * Holds the selected destination and its selection callback, and passes every HeaderDestination
 * entry to DestinationTabs. Titles are resolved through TitleResolver and colours through
 * ColorSelector. It must be called within an AnimatedVisibilityScope.
 */
package app.screens2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

class TabRowContent(
    private val selected: HeaderDestination,
    private val onSelect: (HeaderDestination) -> Unit,
) {

    @Composable
    fun AnimatedVisibilityScope.drawTabs() {
        DestinationTabs(
            destinations = HeaderDestination.entries,
            selected = selected,
            onSelect = onSelect,
            titleFor = { TitleResolver.resolveTitle(it) },
            colorFor = ColorSelector::selectColor
        )
    }

}
