package app.biometric2

/**
 * Login sync outcome: success, or device verification needed first.
 */
sealed interface SessionSyncResult {
    data object Success : SessionSyncResult
    data class DeviceVerificationRequired(
        val clientId: String,
        val email: String
    ) : SessionSyncResult
}
