/*
 * Opens the given modal bottom sheet and suspends until show() completes.
 */
package app.home3

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.ShowSheetPlain(state: ModalBottomSheetState) = state.show()
