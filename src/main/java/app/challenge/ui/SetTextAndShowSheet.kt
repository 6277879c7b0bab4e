/*
 * Passes a success event's steps to the text state, then opens the sheet; any other event type
 * makes the cast throw.
 */
package app.challenge.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

suspend fun SetTextAndShowSheet(
    event: RedeemEvent,
    sheetState: ModalBottomSheetState,
    textState: MutableState<String>
) {
    updateTextValue(textState, (event as RedeemEvent.ShowSuccessRedeemModal).steps)
    sheetState.show()
}
