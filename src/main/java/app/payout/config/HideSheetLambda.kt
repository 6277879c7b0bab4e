/*
 * Returns a suspend block that hides the given modal bottom sheet, same as hideSheetAltLambda.
 */
package app.payout.config

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal fun hideSheetLambda(sheetState: ModalBottomSheetState): suspend CoroutineScope.() -> Unit = { sheetState.hide() }
