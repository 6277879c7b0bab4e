/*
 * Draws one catalog entry of a lazy list as an image card, picking the entry by index and showing
 * its title, image and validity text.
 */
package app.home5

import app.home5.MarcelHomeCatalogUiModel as HomeCatalogUiModel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.card.ImageCard

private class SectionItemContent(
    private val items: List<HomeCatalogUiModel>,
    private val onItemClick: (String) -> Unit,
) {
    @Composable
    fun LazyItemScope.ItemContent(index: Int) {
        // The index must lie within items, or the lookup throws.
        val item = items[index]
        ImageCard(
            title = item.title,
            imageUrl = item.imageUrl,
            description = item.validityText,
            onClick = { onItemClick(item.id) },
        )
    }
}
