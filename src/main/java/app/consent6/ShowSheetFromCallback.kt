package app.consent6

import androidx.compose.material.ModalBottomSheetState

/**
 * Shows the modal sheet.
 */
internal suspend fun ModalBottomSheetState.showFromCallback() {
  // Suspends until the sheet is fully shown before the caller continues.
  show()
}
