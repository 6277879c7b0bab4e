package app.pet.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

// Coroutine body that opens the bottom sheet.
internal class ShowSheetLambda3(
    private val dogDetails: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument goes unused; show() suspends this coroutine until the sheet's open
     * animation ends.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        dogDetails.show()
    }
}
