/*
 * Draws the store location banner as a lazy list's sticky header and reports its measured height
 * back to shared state. The banner's visibility is read from a shared mutable flag on each
 * composition. Each size change writes the new pixel height into the shared int state through
 * writeStickyHeaderHeight, where other code can read it.
 */
package app.home5

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import app.balance.LocationBanner

private class StickyHeaderContent(
    private val state: HomeStoreContentState,
    private val onLocationClick: () -> Unit,
    private val stickyHeaderHeightPx: MutableIntState,
    private val isHeaderVisible: MutableState<Boolean>,
) {
    @Composable
    fun LazyItemScope.StickyHeader() {
        LocationBanner(
            location = requireNotNull(state.storeLocation),
            onClick = onLocationClick,
            modifier = Modifier.onSizeChanged { updateHeaderHeight(it) },
            visible = isHeaderVisible.value,
        )
    }

    private fun updateHeaderHeight(size: IntSize) {
        // Only the height is forwarded, so a change of width alone writes the same height again.
        writeStickyHeaderHeight(stickyHeaderHeightPx, size.height)
    }
}
