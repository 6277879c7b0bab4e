package app.consent6

import androidx.compose.material.ModalBottomSheetState

/**
 * Hides the modal sheet.
 */
internal suspend fun ModalBottomSheetState.hideOnCancel() {
  // Suspends until the sheet is hidden before a cancel step that follows it runs.
  hide()
}
