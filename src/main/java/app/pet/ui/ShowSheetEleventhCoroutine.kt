/*
 * Opens the given modal bottom sheet, suspending until its show animation ends.
 */
package app.pet.ui

import androidx.compose.material.ModalBottomSheetState

private suspend fun showSheetEleventhCoroutine(state: ModalBottomSheetState) {
    state.show()
}
