package shared

import session5.RecoveryStep

/** One step of recovering the financial password: choose a channel, send the code, check it, save the new password. */
object RecoveryRequest {
    data class Params(
        val recoveryType: RecoveryStep,
        val channel: String,
        val destination: String = "",
        val activationCode: String? = null,
        val accountDescription: String? = null,
        val securityCode: String? = null,
    )
}

data object UpdatePasswordIdle
data object UpdatePasswordLoading
data object UpdatePasswordSuccess
data object UpdatePasswordError
