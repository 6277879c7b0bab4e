/*
 * Fills the modal's summary card from a failure event's title, subtitle and image, then opens the
 * bottom sheet.
 */
package app.challenge.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import app.content.InfoCard

/**
 * The event must be a ShowFailureRedeemModal, or the cast throws.
 */
suspend fun SetItemAndShowSheet(
    event: RedeemEvent,
    sheetState: ModalBottomSheetState,
    itemState: MutableState<InfoCard>
) {
    (event as RedeemEvent.ShowFailureRedeemModal).run {
        updateSummary(
            itemState,
            InfoCard(title, subtitle, image)
        )
    }
    sheetState.show()
}
