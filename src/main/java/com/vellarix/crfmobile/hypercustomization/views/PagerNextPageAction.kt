package com.vellarix.crfmobile.hypercustomization.views

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope

/**
 * Resets the progress and animates to the next pager page.
 */
internal fun PagerNextPageAction(
    state: PagerState,
    progress: MutableFloatState
): suspend CoroutineScope.() -> Unit = {
    progress.floatValue = 0f
    state.animateScrollToPage(state.currentPage + 1)
}
