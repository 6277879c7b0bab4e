/*
 * Opens the passed modal bottom sheet, so it must run inside a coroutine.
 */
package app.pet.ui

import androidx.compose.material.ModalBottomSheetState

suspend fun ShowBottomSheet1(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
