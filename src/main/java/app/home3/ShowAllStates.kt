/*
 * Maps each store visit status to its own modal bottom sheet and suspends while that sheet is
 * shown.
 */
package app.home3

import androidx.compose.material.ModalBottomSheetState
import app.store.StoreVisitStatus as ProcessStatus
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.ShowAllStates(
    processStatus: ProcessStatus,
    successSheetState: ModalBottomSheetState,
    successFinishSheetState: ModalBottomSheetState,
    notInStoreSheetState: ModalBottomSheetState,
    errorSheetState: ModalBottomSheetState,
    errorFinishSheetState: ModalBottomSheetState
) = when (processStatus) {
    ProcessStatus.SUCESS_INIT -> successSheetState.show()
    ProcessStatus.SUCESS_FINISH -> successFinishSheetState.show()
    ProcessStatus.NOT_IN_CARREFOUR -> notInStoreSheetState.show()
    ProcessStatus.ERROR_INIT -> errorSheetState.show()
    ProcessStatus.ERROR_FINISH -> errorFinishSheetState.show()
}
