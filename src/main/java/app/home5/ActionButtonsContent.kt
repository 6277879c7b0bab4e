/*
 * Holds three click callbacks and, when drawn as a lazy list item, passes them in order to
 * StoreActions as its more-information, search-another-store and purchases actions.
 */
package app.home5

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.home.sections.StoreActions

private class ActionButtonsContent(
    private val onFirstClick: () -> Unit,
    private val onSecondClick: () -> Unit,
    private val onThirdClick: () -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        StoreActions(
            onMoreInformationClick = onFirstClick,
            onSearchAnotherStoreClick = onSecondClick,
            onPurchasesClick = onThirdClick,
        )
    }
}
