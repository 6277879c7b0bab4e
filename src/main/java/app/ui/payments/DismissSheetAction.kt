/*
 * Hides the held modal bottom sheet when invoked as a suspend function.
 */
package app.ui.payments

import androidx.compose.material.ModalBottomSheetState

class DismissSheetAction(
    private val sheetState: ModalBottomSheetState
) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
