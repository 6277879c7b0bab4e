/*
 * Suspends while the pager animates to the page at the destination's position among the entries.
 */
package app.screens2

import androidx.compose.foundation.pager.PagerState
import kotlin.enums.EnumEntries

internal suspend fun PageScrollAction(
    state: PagerState,
    entries: EnumEntries<HeaderDestination>,
    destination: HeaderDestination
) {
    state.animateScrollToPage(entries.indexOf(destination))
}
