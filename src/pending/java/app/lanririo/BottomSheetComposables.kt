/*
 * Provides a composable that opens the cheque sheet fully expanded and an empty alternative;
 * content returns the empty one.
 */
package app.lanririo

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable

object BottomSheetComposables {

    /**
     * OptIn is needed for the experimental Material sheet API; the remembered state survives
     * recomposition and starts Expanded.
     */
    @OptIn(ExperimentalMaterialApi::class)
    val sheetContent: @Composable () -> Unit = {
        val modalSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Expanded
        )
        LanriRioSheet.ShowChequeSheet(
            modalSheetState, "3", "45", ""
        )
    }

    val emptySheetContent: @Composable () -> Unit = {}

    /**
     * The getter runs on each access and always yields emptySheetContent, so sheetContent is never
     * reached through content.
     */
    val content: @Composable () -> Unit
        get() = emptySheetContent

}
