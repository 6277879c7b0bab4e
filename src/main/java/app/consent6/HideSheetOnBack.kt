package app.consent6

import androidx.compose.material.ModalBottomSheetState

/**
 * Hides the modal sheet.
 */
internal suspend fun ModalBottomSheetState.hideOnBack() {
  // Suspends until the hide animation ends, so any navigation queued after it happens once the
  // sheet is gone.
  hide()
}
