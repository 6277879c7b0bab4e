package app.consent6

import androidx.compose.material.ModalBottomSheetState

/**
 * Opens the modal sheet.
 */
internal suspend fun ModalBottomSheetState.showSheet() {
  // Suspends until the show animation ends, so later steps in the same coroutine run with the
  // sheet visible.
  show()
}
