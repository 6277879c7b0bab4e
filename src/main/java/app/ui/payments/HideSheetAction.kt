/*
 * Hides the held modal bottom sheet when invoked, suspending until hide returns.
 */
package app.ui.payments

import androidx.compose.material.ModalBottomSheetState

class HideSheetAction(
    private val sheetState: ModalBottomSheetState
) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
