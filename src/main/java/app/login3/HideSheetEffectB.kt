/*
 * Invoking this suspends the caller until the captured modal bottom sheet state has finished
 * hiding.
 */
package app.login3

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class HideSheetEffectB(
    private val bottomSheetState: ModalBottomSheetState,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) = bottomSheetState.hide()
}
