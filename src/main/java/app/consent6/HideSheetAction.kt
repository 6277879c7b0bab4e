package app.consent6

import androidx.compose.material.ModalBottomSheetState

/**
 * Hides the modal sheet.
 */
internal suspend fun ModalBottomSheetState.hideOnCallback() {
  // Suspends until the sheet is hidden, so a step queued after this runs only once it is gone.
  hide()
}
