/*
 * When invoked, shows the held sheet if isSheetVisible reports the state as visible. Otherwise it
 * navigates back instead of showing anything.
 */
package app.ui.payments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.evverel.sfc.navigation.ChangeMonthlyPaymentsDirections

class SheetVisibilityEffect(
    private val sheetState: ModalBottomSheetState,
    private val isSheetVisibleState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        if (isSheetVisible(isSheetVisibleState)) {
            sheetState.show()
        } else {
            ChangeMonthlyPaymentsDirections.navigateToBack()
        }
    }
}
