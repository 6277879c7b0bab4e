/*
 * Wraps a composable lambda so it can be drawn as a lazy list item, and Content calls it with
 * nothing added.
 */
package app.home5

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class ComposableSlotContent(
    private val content: @Composable () -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        content()
    }
}
