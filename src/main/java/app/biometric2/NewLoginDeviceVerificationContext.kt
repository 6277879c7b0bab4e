/*
 * Immutable snapshot of a device verification: its source, email, optional client id and
 * transaction id.
 */
package app.biometric2

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class NewLoginDeviceVerificationContext(
    val source: VerificationSource,
    val email: String,
    val clientId: String = "",
    val transactionId: String? = null
)
