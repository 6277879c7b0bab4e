/*
 * Builds a suspend block that jumps the pager straight to a page, without animation.
 */
package com.vellarix.crfmobile.hypercustomization.views

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal fun PagerScrollToPageAction(
    state: PagerState,
    page: Int
): suspend CoroutineScope.() -> Unit = {
    state.scrollToPage(page)
}
