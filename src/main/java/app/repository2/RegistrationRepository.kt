/*
 * Declares suspending registration calls, each returning a Result of RegisterResponseData so
 * callers handle failure as a value. Every call except checkDocument takes a transactionId, and
 * only requestOtp lets it be null.
 */
package app.repository2

import app.migration.RegisterResponseData

interface RegistrationRepository {

    suspend fun checkDocument(
        documentType: String,
        documentNumber: String
    ): Result<RegisterResponseData>

    /**
     * transactionId, phone and otpCode are nullable here, unlike in verifyOtpAndSetPassword and
     * register, so implementations must accept them absent.
     */
    suspend fun requestOtp(
        isValidation: Boolean,
        transactionId: String?,
        phone: String?,
        documentType: String,
        documentNumber: String,
        otpCode: String?
    ): Result<RegisterResponseData>

    suspend fun verifyOtpAndSetPassword(
        transactionId: String,
        phone: String?,
        otpCode: String,
        password: String,
        gigyaApiKey: String
    ): Result<RegisterResponseData>

    suspend fun register(
        firstName: String,
        lastName: String,
        documentType: String,
        documentNumber: String,
        phone: String,
        email: String,
        password: String,
        otpCode: String,
        transactionId: String,
        gigyaApiKey: String
    ): Result<RegisterResponseData>

    suspend fun sendEmailVerification(
        transactionId: String,
        email: String,
        validationEmail: Boolean?
    ): Result<RegisterResponseData>

    /**
     * Only transactionId is required; document number, email and reason may all be null.
     */
    suspend fun cancelRegistration(
        transactionId: String,
        documentNumber: String?,
        email: String?,
        reason: String?
    ): Result<RegisterResponseData>
}
