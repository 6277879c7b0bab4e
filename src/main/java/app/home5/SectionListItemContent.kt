/*
 * Draws a given promotion product as a product card inside a lazy list item, and sends the
 * product's id to onProductClick when the card is tapped.
 */
package app.home5

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.card.ProductCard

private class SectionListItemContent(
    private val onProductClick: (String) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content(item: PromotionProduct) {
        ProductCard(
            title = item.title,
            imageUrl = item.imageUrl,
            onClick = { onProductClick(item.id) },
        )
    }
}
