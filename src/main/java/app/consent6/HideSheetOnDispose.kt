package app.consent6

import androidx.compose.material.ModalBottomSheetState

/**
 * Hides the modal sheet.
 */
internal suspend fun ModalBottomSheetState.hideOnDispose() {
  // Suspends until the hide animation ends, so the caller must run this in a scope that outlives
  // the disposal.
  hide()
}
