/*
 * Holds a bottom-sheet state so a caller can suspend until it is hidden.
 */
package app.consent6

import androidx.compose.material.ModalBottomSheetState

internal class HideSheetCoroutine(
    private val modalSheetState: ModalBottomSheetState,
) {
    suspend fun hide() {
        modalSheetState.hide()
    }
}
