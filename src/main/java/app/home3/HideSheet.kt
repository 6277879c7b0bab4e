/*
 * Suspends while the given modal bottom sheet animates to hidden via hide().
 */
package app.home3

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.HideSheet(state: ModalBottomSheetState) = state.hide()
