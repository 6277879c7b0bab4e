/*
 * Wraps a record and a callback as a no-argument function; invoking it passes the record's
 * movement to the callback unless that movement is null.
 */
package app.ui.quota

import app.card2.Movement
import app.card2.MovementRecord

class InvokeCallbackIfPresent(
    private val record: MovementRecord,
    private val onMovement: (Movement) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        invokeCallback()
    }

    fun invokeCallback() {
        val movement = record.movement
        if (movement != null) {
            this.onMovement.invoke(movement)
        }
    }
}
