/*
 * Maps authorization DTOs to domain results; a null response or field falls back to ERROR or an
 * empty string.
 */
package app.mapper2

import app.banking.model.AuthorizationChallenge
import app.banking.model.StatusEnvelope
import app.card2.OtpResult
import app.card2.TypeAuth

/*
 * 🔹 Capa Data ↔ Domain
 *
 * Transforma DTOs (app.banking.model.*) a modelos de dominio.
 * No depende de Android ni SDK.
 */

fun toAuthResult(response: AuthorizationChallenge?): TypeAuth {
    // Codes "0", "1" and "2" select SUCCESS, OTP and NOTIFICATION_PUSH; validation is the first
    // validation unit's first key.
    return TypeAuth(
        typeAuthFlow = when (response?.typeAuth) {
            "0" -> OtpResult.SUCCESS
            "1" -> OtpResult.OTP
            "2" -> OtpResult.NOTIFICATION_PUSH
            else -> OtpResult.ERROR
        },
        validation = response?.validationUnits?.get(0)?.keys?.first() ?: "",
        id = response?.validationUnits?.get(0)?.values?.first()?.get(0)?.identifier ?: "",
        jSessionSCA = response?.jsessionSCA ?: "",
        transactionId = response?.transactionId ?: ""
    )
}
fun toOutcome(response: StatusEnvelope?): Outcome {
    // Only the exact status AUTHENTICATION_SUCCESS counts; null or any other text gives ERROR.
    return if (response?.response?.status == "AUTHENTICATION_SUCCESS") {
        Outcome.SUCCESS
    } else {
        Outcome.ERROR
    }
}
