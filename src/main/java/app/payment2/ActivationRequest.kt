/*
 * Immutable carrier of client, device, email, type and message strings, plus the finishActivate
 * flag. It holds data only and validates nothing.
 */
package app.payment2

class ActivationRequest(
    val clientId: String,
    val deviceId: String,
    val email: String,
    val type: String,
    val messageUser: String,
    val finishActivate: Boolean
)
