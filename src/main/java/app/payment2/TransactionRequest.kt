/*
 * Has the same client, device, email and type fields as ActivationRequest, but carries a
 * transactionId instead.
 */
package app.payment2

class TransactionRequest(
    val clientId: String,
    val deviceId: String,
    val email: String,
    val type: String,
    val transactionId: String
)
