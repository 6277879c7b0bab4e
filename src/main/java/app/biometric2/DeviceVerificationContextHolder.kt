/*
 * Holds one in-progress new-login device verification: each start method replaces any earlier
 * context with a fresh one for its source, updateTransactionId then amends it, and clear drops it.
 */
package app.biometric2

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Holds context for new-login device verification (Gigya or get-client flow).
 */
@StabilityInferred(parameters = 0)
class DeviceVerificationContextHolder {
    /**
     * Null until a start method runs and again after clear; only this class can assign it.
     */
    var context: NewLoginDeviceVerificationContext? = null
        private set

    fun startGigyaVerification(email: String) {
        context = NewLoginDeviceVerificationContext(
            source = VerificationSource.GIGYA,
            email = email
        )
    }

    fun startClientVerification(clientId: String, email: String) {
        context = NewLoginDeviceVerificationContext(
            source = VerificationSource.GET_CLIENT,
            email = email,
            clientId = clientId
        )
    }

    /**
     * Does nothing while context is null, so a start method must run first.
     */
    fun updateTransactionId(transactionId: String) {
        context = context?.copy(transactionId = transactionId)
    }

    fun clear() {
        context = null
    }
}
