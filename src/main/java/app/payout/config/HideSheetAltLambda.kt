/*
 * Returns a suspend block that hides the given modal bottom sheet once launched in a coroutine.
 */
package app.payout.config

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal fun hideSheetAltLambda(sheetState: ModalBottomSheetState): suspend CoroutineScope.() -> Unit = { sheetState.hide() }
