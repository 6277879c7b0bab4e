/*
 * Draws the store shortcuts held in the given state as an item grid inside a lazy list item, and
 * passes the tapped shortcut's type to the callback.
 */
package app.home5

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.card.itemGrid

private class ItemBodyContent(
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
