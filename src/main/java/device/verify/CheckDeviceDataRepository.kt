/*
 * Completes a two-factor login: redeem turns a user-entered code into a saved session, and reset
 * asks for a new code by email. Both methods rely on the shared TfaState having been filled by an
 * earlier login step with a verify resolver and a result channel. redeem turns the callback-based
 * verify call into a suspension, waits on that channel for the SDK's post-verification event, then
 * exchanges the session token through OAuth, reads a JWT, saves it and caches the golden record.
 * reset replaces the verifyCodeResolver in TfaState, so the next redeem checks the new code, and
 * redeem clears that state only on success.
 */
package device.verify

import com.evverel.core.data.repository.login.GigyaDataRepository
import com.evverel.core.data.repository.login.JwtRepository
import app.convert.extractGr
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger2 as AppLogger
import app.prefs.PreferenceStore
import session.CodeRedeemer
import session.GigyaRepository
import session.RedeemResult
import session5.GigyaApiKeyProvider
import session5.SendOtpToEmailUseCase
import session5.SessionTokenExchanger
import session5.SessionTokenStore
import session5.SessionType
import session5.TfaState
import session5.VerifyCodeHandler

class CheckDeviceDataRepository(
    private val tfaResolverHolder: TfaState,
    private val gigyaTfaCodeVerifyUseCase: VerifyCodeHandler,
    private val sendOtpToEmailUseCase: SendOtpToEmailUseCase,
    private val gigyaDataRepository: GigyaRepository,
    private val authenticateOauthUseCase: SessionTokenExchanger,
    private val retailGigyaApiKeyUseCase: GigyaApiKeyProvider,
    private val saveCacheSessionTokenUseCase: SessionTokenStore,
    private val localCache: PreferenceStore,
) : CodeRedeemer {

    override suspend fun redeem(code: String): RedeemResult {
        // If either the resolver or the channel is missing, ResolverMissing is returned before any
        // SDK call. This is the case when no TFA step is pending or a previous success already
        // cleared the state.
        val verifyCodeResolver = tfaResolverHolder.verifyCodeResolver
            ?: return RedeemResult.ResolverMissing
        val codeFlow = tfaResolverHolder.codeFlow
            ?: return RedeemResult.ResolverMissing

        // 1. Verify the code with the SDK. Returns true, false (invalid), or null (callback error/SDK failure).
        val isCodeCorrect = suspendCancellableCoroutine<Boolean?> { continuation ->
            gigyaTfaCodeVerifyUseCase.verifyCode(
                code = code,
                verifyCodeResolver = verifyCodeResolver,
                onError = { error ->
                    AppLogger.logError("CheckDeviceDataRepository", "VerifyCode error: ${error.localizedMessage}")
                    continuation.resume(null)
                },
                passed = { isCorrect ->
                    continuation.resume(isCorrect)
                }
            )
        }

        // Maps the three-valued outcome: null means the error callback fired, false means the SDK
        // rejected the code, and only true goes on to the session steps.
        return when (isCodeCorrect) {
            null -> RedeemResult.Error("Error verificando el código")
            false -> RedeemResult.InvalidCode
            true -> {
                // 2. Code is correct. Wait for SDK to invoke the login callback via channel.
                AppLogger.logInfo("CheckDeviceDataRepository", "Code verified, waiting for SDK Success event on channel...")

                // The timeout is 15000 ms, or 15 s. withTimeoutOrNull yields null on timeout, and
                // runCatching turns a failed receive, such as on a closed channel, into null too,
                // so both cases reach the first branch below.
                val finalResult = withTimeoutOrNull(15000L) {
                    runCatching { codeFlow.receive() }.getOrNull()
                }

                when {
                    finalResult == null -> {
                        AppLogger.logError("CheckDeviceDataRepository", "Timeout or error waiting for post-TFA Success event")
                        RedeemResult.Error("Tiempo de espera agotado completando la autenticación")
                    }
                    // Any other event read from the channel ends the flow as an error. That event
                    // has already been consumed by receive.
                    finalResult !is GigyaRepository.TfaState.SuccessState -> {
                        AppLogger.logError("CheckDeviceDataRepository", "Unexpected post-TFA result: $finalResult")
                        RedeemResult.Error("Error inesperado tras la verificación")
                    }
                    else -> {
                        val gigyaAccount = finalResult.gigyaAccount
                        // Missing sessionInfo falls back to an empty string, so the check below
                        // catches both an absent token and an empty one. The secret is passed on
                        // without a check.
                        val sessionToken = gigyaAccount.sessionInfo?.sessionToken ?: ""
                        val sessionSecret = gigyaAccount.sessionInfo?.sessionSecret ?: ""

                        if (sessionToken.isEmpty()) {
                            AppLogger.logError("CheckDeviceDataRepository", "Session token empty in post-TFA gigyaAccount")
                            return RedeemResult.Error("No se pudo completar la autenticación")
                        }

                        // The API key and the RETAIL expiration are fetched here and passed to the
                        // token exchange together with the token and secret from the account.
                        val apiKey = retailGigyaApiKeyUseCase.getApiKey()
                        val expiration = SessionType.RETAIL.expiration

                        val oauthResult = authenticateOauthUseCase.exchangeToken(
                            sessionToken,
                            sessionSecret,
                            apiKey,
                            expiration
                        )

                        // A failed exchange returns before any JWT work, so nothing is saved and
                        // the TFA state stays in place for another attempt.
                        if (oauthResult.isFailure) {
                            AppLogger.logException(
                                "CheckDeviceDataRepository",
                                "AuthenticateOauth failed after TFA",
                                oauthResult.exceptionOrNull()
                            )
                            return RedeemResult.Error("Error de autenticación")
                        }

                        // The session is cleared before the JWT for the retail key is read. An
                        // empty JWT ends the flow with an error before anything is saved or
                        // cached.
                        JwtRepository.clearSession()
                        val jwt = JwtRepository.getJwt(GigyaRepository.ApiKey.RetailApiKey)
                        if (jwt.isEmpty()) {
                            AppLogger.logError("CheckDeviceDataRepository", "JWT is empty after OAuth")
                            return RedeemResult.Error("No se pudo obtener el token de sesión")
                        }

                        // The token is saved before the golden record is extracted. A JWT without
                        // a golden record therefore only logs a warning, and redeem still returns
                        // Success.
                        saveCacheSessionTokenUseCase.saveToken(jwt)

                        val goldenRecord = jwt.extractGr()
                        if (!goldenRecord.isNullOrEmpty()) {
                            // The value is stored under USER_ID, and the log shows only its first
                            // five characters.
                            localCache.putString("USER_ID", goldenRecord)
                            AppLogger.logInfo(
                                "CheckDeviceDataRepository",
                                "Golden record cached: ${goldenRecord.take(5)}..."
                            )
                        } else {
                            AppLogger.logWarning(
                                "CheckDeviceDataRepository",
                                "Could not extract golden record from JWT"
                            )
                        }

                        // Clearing happens only on this path. Every error return above leaves the
                        // resolver and channel in place, so the user can retry or call reset.
                        tfaResolverHolder.clear()
                        RedeemResult.Success
                    }
                }
            }
        }
    }

    /**
     * Requires both a resolverFactory and an already present verifyCodeResolver. The
     * callback-based SDK calls are wrapped in one suspension that completes through whichever
     * callback fires. Both success paths store the new resolver in TfaState before resuming.
     */
    override suspend fun reset(): Result<Unit> {
        val verifyCodeResolver = tfaResolverHolder.verifyCodeResolver
        return suspendCancellableCoroutine { continuation ->
            val resolverFactory = gigyaDataRepository.resolverFactory
            if (resolverFactory != null && verifyCodeResolver != null) {
                gigyaDataRepository.getRegisteredEmails(
                    tfaFactory = resolverFactory,
                    onSuccess = { emails, resolver ->
                        val firstEmail = emails.firstOrNull()
                        if (firstEmail != null) {
                            sendOtpToEmailUseCase.sendOtpToEmail(
                                emailModel = firstEmail,
                                registeredEmailsResolver = resolver,
                                verifyCodeResolver = { newResolver ->
                                    tfaResolverHolder.verifyCodeResolver = newResolver
                                    continuation.resume(Result.success(Unit))
                                },
                                onError = { error ->
                                    AppLogger.logError("CheckDeviceDataRepository", "ResendCode error: ${error.localizedMessage}")
                                    continuation.resume(Result.failure(Exception(error.localizedMessage)))
                                }
                            )
                        } else {
                            continuation.resume(Result.failure(Exception("No email available")))
                        }
                    },
                    onPendingVerificationCodeSent = { newResolver ->
                        tfaResolverHolder.verifyCodeResolver = newResolver
                        continuation.resume(Result.success(Unit))
                    },
                    onFailure = { error ->
                        AppLogger.logError("CheckDeviceDataRepository", "ResendCode onError: ${error.localizedMessage}")
                        continuation.resume(Result.failure(Exception(error.localizedMessage)))
                    }
                )
            } else {
                // With either resolver missing, the call fails at once without contacting the SDK.
                continuation.resume(Result.failure(IllegalStateException("No resolver available")))
            }
        }
    }

    companion object
}
