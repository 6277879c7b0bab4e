/*
 * Navigates to the movement detail screen for the given id and movement when invoked as a suspend
 * function.
 */
package app.ui.quota

import app.card2.Movement
import com.evverel.sfc.navigation.MovementListDirections
import kotlinx.coroutines.CoroutineScope

internal class NavigateToMovementDetail(
    private val id: String,
    private val movement: Movement
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        MovementListDirections.navigateToMovementDetail(id, movement)
    }
}
