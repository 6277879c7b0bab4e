/*
 * Carries a savings UI model and its click callback, and draws both as a lazy list item through
 * renderSavingsSection.
 */
package app.home5

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class HeaderContent(
    private val savings: HomeSavingsUiModel,
    private val onClick: () -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        renderSavingsSection(savings, onClick)
    }
}
