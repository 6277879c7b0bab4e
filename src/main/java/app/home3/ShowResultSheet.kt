/*
 * Opens a bottom sheet only for the two finish statuses, success or error, suspending while it
 * shows.
 */
package app.home3

import androidx.compose.material.ModalBottomSheetState
import app.store.StoreVisitStatus as ProcessStatus
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.ShowResultSheet(
    processStatus: ProcessStatus,
    successFinishSheetState: ModalBottomSheetState,
    errorFinishSheetState: ModalBottomSheetState
) = when (processStatus) {
    // Initial statuses and not-in-store fall to the else branch and return Unit without opening
    // any sheet.
    ProcessStatus.SUCESS_FINISH -> successFinishSheetState.show()
    ProcessStatus.ERROR_FINISH -> errorFinishSheetState.show()
    else -> Unit
}
