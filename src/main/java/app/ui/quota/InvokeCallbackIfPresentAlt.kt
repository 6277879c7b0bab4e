/*
 * Invoking this no-argument function reads the record's movement at call time and hands it to the
 * callback, skipping a null movement.
 */
package app.ui.quota

import app.card2.Movement
import app.card2.MovementRecord

class InvokeCallbackIfPresentAlt(
    private val record: MovementRecord,
    private val onMovement: (Movement) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        invokeCallback()
    }

    fun invokeCallback() {
        val movement = record.movement
        if (movement != null) {
            onMovement(movement)
        }
    }
}
