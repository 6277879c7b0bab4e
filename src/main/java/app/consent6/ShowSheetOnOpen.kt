package app.consent6

import androidx.compose.material.ModalBottomSheetState

/**
 * Shows the modal sheet.
 */
internal suspend fun ModalBottomSheetState.showIfLevel() {
  // Suspends until the sheet is fully shown, so a caller's next step sees it visible.
  show()
}
