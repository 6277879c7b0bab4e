/*
 * Wraps a modal bottom sheet state so a coroutine can hide the sheet by invoking this object,
 * which suspends until hiding finishes.
 */
package app.card

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

class HideSheetAction(
    val state: ModalBottomSheetState
) {
    @OptIn(ExperimentalMaterialApi::class)
    suspend operator fun invoke() {
        state.hide()
    }
}
