/*
 * Draws the store shortcuts from the given state as an item grid inside one lazy list item, and
 * passes the tapped shortcut's type to onShortcutClick.
 */
package app.home5

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.card.itemGrid

private class SectionBodyContent(
    private val state: HomeStoreContentState,
    private val onShortcutClick: (StoreShortcutType) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        itemGrid(
            items = state.storeShortcuts,
            onItemClick = onShortcutClick,
        )
    }
}
