/*
 * Invokes show on a modal bottom sheet state; callers need a coroutine.
 */
package app.pet.ui

import androidx.compose.material.ModalBottomSheetState

suspend fun ShowBottomSheet(state: ModalBottomSheetState) {
  state.show()
}
