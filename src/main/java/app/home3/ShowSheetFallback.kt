/*
 * Suspends while the given modal bottom sheet animates open through show().
 */
package app.home3

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.ShowSheetFallback(state: ModalBottomSheetState) = state.show()
