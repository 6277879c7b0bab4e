/*
 * Displays the given bottom sheet and suspends until it is shown.
 */
package app.pet.ui

import androidx.compose.material.ModalBottomSheetState

internal suspend fun ShowSheetSeven(
    state: ModalBottomSheetState
) {
    state.show()
}
