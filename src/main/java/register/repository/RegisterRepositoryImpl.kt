/*
 * Sends every registration-flow call to one remote endpoint. Each public method builds a
 * RegisterBodyRequest with a fixed step name and only the fields that step uses, and sends it
 * through registerApi.registerClient inside safeApiCall. On success, toPaymentResponse converts
 * the response into RegisterResponseData; a failure is returned unchanged. The class keeps no
 * state besides the injected service, so it does not enforce any order of calls, and the
 * transactionId that links steps is always supplied by the caller. Only the OTP path writes logs,
 * and it shows just short suffixes of identifiers.
 */
package register.repository

import api.call.safeApiCall
import app.migration.RegisterResponseData
import app.repository2.RegistrationRepository
import com.evverel.core.data.datasource.remote.network.request.register.RegisterBodyRequest
import com.evverel.core.data.datasource.remote.network.service.register.RegisterApiService
import kotlinx.coroutines.Deferred
import logging.Logger2
import app.mapper2.toPaymentResponse
import registration.RegisterResponse
import retrofit2.Response

/**
 * Implementación de [RegistrationRepository].
 *
 * Todas las operaciones son thin adapters: delegan al servicio mediante
 * [safeApiCall] y mapean el resultado al modelo de dominio.
 */
class RegisterRepositoryImpl(
    private val registerApi: RegisterApiService
) : RegistrationRepository {

    // ── IDENTIFY por documento ───────────────────────────────────────────────

    override suspend fun checkDocument(
        documentType: String,
        documentNumber: String
    ): Result<RegisterResponseData> =
        safeApiCall {
            // Only the document type and number are filled in for this step. Every field not named
            // here takes the constructor's default value. The fold that follows is shared by every
            // method: success is mapped with toPaymentResponse and the failure is rewrapped as it
            // is.
            registerApi.registerClient(
                RegisterBodyRequest(
                    step = "IDENTIFY",
                    transactionId = "",
                    documentType = documentType,
                    documentNumber = documentNumber
                )
            )
        }.fold(
            onSuccess = { Result.success(toPaymentResponse(it)) },
            onFailure = { Result.failure(it) }
        )

    // ── IDENTIFY por email ───────────────────────────────────────────────────

    override suspend fun sendEmailVerification(
        transactionId: String,
        email: String,
        validationEmail: Boolean?
    ): Result<RegisterResponseData> =
        safeApiCall {
            // The email is lowercased before sending, as in register and cancelRegistration, so the same
            // address always reaches the service in one form.
            registerApi.registerClient(
                RegisterBodyRequest(
                    step = "IDENTIFY",
                    transactionId = transactionId,
                    email = email.lowercase(),
                    validationEmail = validationEmail
                )
            )
        }.fold(
            onSuccess = { Result.success(toPaymentResponse(it)) },
            onFailure = { Result.failure(it) }
        )

    // ── REGISTER (usuario nuevo) ──────────────────────────────────────────────
    // step = "REGISTER" envía la contrasena y los datos personales del usuario.

    override suspend fun register(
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
    ): Result<RegisterResponseData> =
        safeApiCall {
            // Apart from the lowercased email, all values go out exactly as given, including the
            // password, OTP code and phone. This method does no validation, so any checks must
            // happen in the caller.
            registerApi.registerClient(
                RegisterBodyRequest(
                    step = "REGISTER",
                    firstName = firstName,
                    lastName = lastName,
                    transactionId = transactionId,
                    documentType = documentType,
                    documentNumber = documentNumber,
                    phone = phone,
                    email = email.lowercase(),
                    password = password,
                    otpCode = otpCode,
                    gigyaApiKey = gigyaApiKey
                )
            )
        }.fold(
            onSuccess = { Result.success(toPaymentResponse(it)) },
            onFailure = { Result.failure(it) }
        )

    // ── MIGRATION ────────────────────────────────────────────────────────────

    override suspend fun verifyOtpAndSetPassword(
        transactionId: String,
        phone: String?,
        otpCode: String,
        password: String,
        gigyaApiKey: String
    ): Result<RegisterResponseData> =
        safeApiCall {
            // phone is nullable and is forwarded as is, so a null phone reaches the request as
            // null. No email or document fields are set for this step.
            registerApi.registerClient(
                RegisterBodyRequest(
                    step = "MIGRATION",
                    transactionId = transactionId,
                    phone = phone,
                    password = password,
                    otpCode = otpCode,
                    gigyaApiKey = gigyaApiKey
                )
            )
        }.fold(
            onSuccess = { Result.success(toPaymentResponse(it)) },
            onFailure = { Result.failure(it) }
        )

    // ── SEND_OTP ─────────────────────────────────────────────────────────────

    override suspend fun cancelRegistration(
        transactionId: String,
        documentNumber: String?,
        email: String?,
        reason: String?
    ): Result<RegisterResponseData> =
        safeApiCall {
            // The safe call keeps a null email as null instead of failing. sendMailOtp is set to
            // true and reason is forwarded unchanged.
            registerApi.registerClient(
                RegisterBodyRequest(
                    step = "SEND_OTP",
                    transactionId = transactionId,
                    documentNumber = documentNumber,
                    email = email?.lowercase(),
                    sendMailOtp = true,
                    reason = reason
                )
            )
        }.fold(
            onSuccess = { Result.success(toPaymentResponse(it)) },
            onFailure = { Result.failure(it) }
        )

    // ── OTP COMPARTIDO: SEND_OTP / VALIDATE_OTP ─────────────────────────────

    override suspend fun requestOtp(
        isValidation: Boolean,
        transactionId: String?,
        phone: String?,
        documentType: String,
        documentNumber: String,
        otpCode: String?
    ): Result<RegisterResponseData> {
        // The request body needs a non-null transactionId, so null becomes an empty string here.
        // The failure log further down still receives the original nullable value.
        val safeTransactionId = transactionId.orEmpty()
        // This is a local suspend function, so the request is built and sent only when it is
        // invoked. safeApiCall receives the Deferred that requestOtpStep returns.
        suspend fun attempt() = safeApiCall {
            // The arguments are passed by name because several adjacent parameters share the
            // String type and could easily be swapped by mistake.
            requestOtpStep(
                isValidation = isValidation,
                transactionId = safeTransactionId,
                documentType = documentType,
                documentNumber = documentNumber,
                phone = phone,
                otpCode = otpCode
            )
        }

        // The request is attempted exactly once. The success log reads transactionId from the
        // normalized response, while the failure log uses the caller's value. For example,
        // "TX0000123456" is logged as "123456", and a null or empty value is logged as "empty".
        // The document is reduced to takeLast(4), so "12345678" appears as "5678".
        return attempt()
            .fold(
                onSuccess = { response ->
                    val normalized = toPaymentResponse(response)
                    Logger2.i(
                        "RegisterRepositoryImpl",
                        "registerClient OTP response: step=${if (isValidation) "VALIDATE_OTP" else "SEND_OTP"}, transactionIdSuffix=${normalized.transactionId.logTailOrEmpty()}, clientStatus=${normalized.migrationUserOutput?.clientStatus}, state=${normalized.migrationUserOutput?.state}"
                    )
                    Result.success(normalized)
                },
                onFailure = { error ->
                    Logger2.error(
                        "RegisterRepositoryImpl",
                        "registerClient OTP error: step=${if (isValidation) "VALIDATE_OTP" else "SEND_OTP"}, transactionIdSuffix=${transactionId.logTailOrEmpty()}, documentSuffix=${documentNumber.takeLast(4)}",
                        error
                    )
                    Result.failure(error)
                }
            )
    }

    /**
     * This function is not a suspend function. It logs the outgoing request and returns the
     * service's Deferred without waiting for it, so the log line appears before any reply.
     */
    private fun requestOtpStep(
        isValidation: Boolean,
        transactionId: String,
        documentType: String,
        documentNumber: String,
        phone: String?,
        otpCode: String?
    ): Deferred<Response<RegisterResponse>> {
        // If isValidation is true, the step is "VALIDATE_OTP"; otherwise it is "SEND_OTP". The
        // same choice is repeated in both log messages in requestOtp, so the two must be kept in
        // step.
        val step = if (isValidation) "VALIDATE_OTP" else "SEND_OTP"
        // The phone and OTP values are never written to the log. Only whether each is present is
        // recorded; for example, an empty phone gives phonePresent=false.
        Logger2.i(
            "RegisterRepositoryImpl",
            "registerClient OTP request: step=$step, transactionIdSuffix=${transactionId.logTailOrEmpty()}, documentType=$documentType, documentSuffix=${documentNumber.takeLast(4)}, phonePresent=${!phone.isNullOrEmpty()}, otpPresent=${!otpCode.isNullOrEmpty()}, sendSmsOtp=true"
        )
        // sendSmsOtp is always true on this path, unlike cancelRegistration, which asks for the mail
        // code instead.
        return registerApi.registerClient(
            RegisterBodyRequest(
                step = step,
                transactionId = transactionId,
                documentType = documentType,
                documentNumber = documentNumber,
                phone = phone,
                otpCode = otpCode,
                sendSmsOtp = true
            )
        )
    }

    // Últimos caracteres para el log, o "empty" si no hay ninguno.
    private fun String?.logTailOrEmpty(visibleChars: Int = 6): String =
        this?.takeLast(visibleChars).orEmpty().ifEmpty { "empty" }

    /**
     * The companion object declares no members. The log tag "RegisterRepositoryImpl" is written
     * out inline at each logging call.
     */
    private companion object
}
