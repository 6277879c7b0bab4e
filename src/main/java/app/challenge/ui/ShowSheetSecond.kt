/*
 * Opens the given modal bottom sheet and suspends until it is shown.
 */
package app.challenge.ui

import androidx.compose.material.ModalBottomSheetState

suspend fun ShowSheetSecond(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
