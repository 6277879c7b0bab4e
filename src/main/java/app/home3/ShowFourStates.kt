/*
 * Shows a bottom sheet for four of the five statuses, suspending while it opens; the initial
 * success status opens nothing.
 */
package app.home3

import androidx.compose.material.ModalBottomSheetState
import app.store.StoreVisitStatus as ProcessStatus
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.ShowFourStates(
    processStatus: ProcessStatus,
    successFinishSheetState: ModalBottomSheetState,
    notInStoreSheetState: ModalBottomSheetState,
    errorSheetState: ModalBottomSheetState,
    errorFinishSheetState: ModalBottomSheetState
) = when (processStatus) {
    // Returns Unit at once with no sheet, so this case never suspends; an exhaustive branch is
    // still needed because the when has no else.
    ProcessStatus.SUCESS_INIT -> Unit
    ProcessStatus.SUCESS_FINISH -> successFinishSheetState.show()
    ProcessStatus.NOT_IN_CARREFOUR -> notInStoreSheetState.show()
    ProcessStatus.ERROR_INIT -> errorSheetState.show()
    ProcessStatus.ERROR_FINISH -> errorFinishSheetState.show()
}
