/*
 * Keeps two click callbacks and draws them as a lazy list item by passing both, in the same order,
 * to HomeStoreContent.
 */
package app.home5

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class ActionRowContent(
    private val onFirstClick: () -> Unit,
    private val onSecondClick: () -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        HomeStoreContent(onFirstClick, onSecondClick)
    }
}
