/*
 * Renders the catalogs section in a lazy list from state.catalogs, passing the item click and
 * three action callbacks through unchanged.
 */
package app.home5

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class CatalogsItem(private val state: HomeStoreContentState, private val onItemClick: (String) -> Unit, private val onFirstActionClick: () -> Unit, private val onSecondActionClick: () -> Unit, private val onThirdActionClick: () -> Unit) {
    @Composable fun content(item: LazyItemScope) {
        StoreSectionWithActions(state.catalogs, onItemClick, onFirstActionClick, onSecondActionClick, onThirdActionClick)
    }
}
