package com.evverel.core.data.repository.login

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.evverel.core.data.repository.login.GigyaDataRepository.Companion.ErrorCode
import com.evverel.core.data.repository.login.GigyaDataRepository.Companion.ErrorResult
import app.convert.extractGr
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger2 as Logger
import app.prefs.PreferenceStore
import session.GigyaRepository
import session.GigyaRepository.ApiKey
import session.GigyaRepository.TfaState
import session.LoginErrorType
import session.LoginRepository
import session.LoginResult
import session5.GigyaApiKeyProvider
import session5.SendOtpToEmailUseCase
import session5.SessionTokenExchanger
import session5.SessionTokenStore
import session5.SessionType
import session5.GigyaTfaGetEmailsForResolveUseCase as TfaEmailsForResolveUseCase
import session5.TfaState as TfaResolverHolder

/**
 * Implementación de [LoginRepository] que orquesta el flujo completo de autenticación:
 *
 * 1. Login con credenciales via [TfaEmailsForResolveUseCase] (Gigya Retail).
 * 2. Recuperación de token CAPTCHA si la API lo exige.
 * 3. Manejo de TFA: envío de OTP por email o indicación al usuario.
 * 4. Intercambio de sesión Gigya por JWT MIC via [SessionTokenExchanger].
 * 5. Persistencia del userId en caché local.
 *
 * @see LoginRepository
 * @see GigyaRepository
 * @see GigyaDataRepository.Companion.mapErrorCode para el mapeo de códigos de error Gigya
 */
class LoginDataRepository(
    private val gigyaSdkLoginChannelUseCase: TfaEmailsForResolveUseCase,
    private val authenticateOauthUseCase: SessionTokenExchanger,
    private val retailGigyaApiKeyUseCase: GigyaApiKeyProvider,
    private val sendOtpToEmailUseCase: SendOtpToEmailUseCase,
    private val saveCacheSessionTokenUseCase: SessionTokenStore,
    private val tfaResolverHolder: TfaResolverHolder,
    private val localCache: PreferenceStore,
    private val gigyaRepository: GigyaRepository,
) : LoginRepository {

    /**
     * Autentica al usuario con email y contraseña en la API Gigya Retail.
     *
     * Lee el token CAPTCHA de la caché local si está disponible,
     * envía la petición de login y delega el manejo del resultado a [handleAuthResult].
     * Cualquier fallo posterior al envío se devuelve como [LoginErrorType.UNKNOWN].
     *
     * @param email Email del usuario.
     * @param password Contraseña en texto plano.
     * @return [LoginResult.SuccessResult] con MicJwt, [LoginResult.TfaRequired] o
     *   [LoginResult.Error] con el tipo de error y el código numérico.
     */
    private suspend fun performLogin(email: String, password: String): LoginResult {
        val cachedCaptchaToken = localCache.getString("CAPTCHA")
        val tfaEmailsFlow = gigyaSdkLoginChannelUseCase.login(
            apiKey = ApiKey.RetailApiKey,
            loginId = email,
            password = password,
            captcha = cachedCaptchaToken,
        )
        // The cached CAPTCHA token is dropped right after the request is sent, so each token is
        // used by at most one login attempt; a later CAPTCHA_REQUIRED failure stores a fresh one.
        localCache.remove("CAPTCHA")

        return try {
            // Only the first state from the channel is read here; any failure while receiving or
            // handling it becomes LoginErrorType.UNKNOWN with no code.
            val authResult = tfaEmailsFlow.receive()

            if (authResult is TfaState.EmailsAndResolver) {
                // The channel is kept only in the EmailsAndResolver case so the TFA screen can
                // keep receiving from the same flow that produced the resolver.
                tfaResolverHolder.codeFlow = tfaEmailsFlow
            }

            handleAuthResult(authResult)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Logger.error("LoginDataRepository", "login failed: ${e.message}", e)
            LoginResult.Error(LoginErrorType.UNKNOWN)
        }
    }

    /**
     * Intenta obtener un nuevo token CAPTCHA SAPTCHA tras un error de tipo
     * [ErrorCode.CAPTCHA_REQUIRED] y lo guarda en la caché local bajo `CAPTCHA`.
     *
     * Si la recuperación falla solo se registra en el log.
     *
     * @param errorCode Código numérico de error (usado únicamente en el log).
     * @see handleAuthResult
     */
    private suspend fun recoverCaptchaToken(errorCode: Int) {
        // Both callbacks resume with Unit, so a failed CAPTCHA recovery never fails the login; the
        // caller just returns CAPTCHA_REQUIRED either way. The isActive check avoids resuming a
        // continuation that was already cancelled.
        suspendCancellableCoroutine<Unit> { continuation ->
            gigyaRepository.saptchaRequest().getSaptchaToken(object :
                GigyaCallback<GigyaApiResponse>() {
                override fun onSuccess(response: GigyaApiResponse?) {
                    // A missing field or null response stores an empty string, which the next
                    // performLogin reads and sends as gmid before removing it.
                    val token = response?.getField("saptchaToken", String::class.java) ?: ""
                    localCache.putString("CAPTCHA", token)
                    Logger.info(
                        "LoginDataRepository",
                        "captcha token recovered after login error: $errorCode",
                    )
                    if (continuation.isActive) continuation.resume(Unit)
                }

                override fun onError(error: GigyaError?) {
                    Logger.warn(
                        "LoginDataRepository",
                        "captcha token recovery failed after login error: ${error?.data}",
                    )
                    if (continuation.isActive) continuation.resume(Unit)
                }
            })
        }
    }

    /**
     * Procesa cada tipo de estado devuelto por el SDK de Gigya y produce un [LoginResult] validado.
     *
     * Flujo según tipo de [TfaState]:
     * - **EmailsAndResolver**: envía OTP al primer email de la lista via [sendOtpToEmailUseCase]
     *   y devuelve [LoginResult.TfaRequired]; sin emails devuelve [LoginErrorType.TFA_ERROR].
     * - **PendingVerification**: devuelve [LoginResult.TfaRequired].
     * - **PhoneCodeResolverState**: devuelve [LoginResult.Error] con [LoginErrorType.TFA_ERROR].
     * - **Failure**: mapea el código numérico al [ErrorCode] correspondiente.
     *   - [ErrorCode.INVALID_LOGIN_ID] → [LoginErrorType.INVALID_CREDENTIALS]
     *   - [ErrorCode.CAPTCHA_REQUIRED] → [LoginErrorType.CAPTCHA_REQUIRED] + recupera CAPTCHA
     *   - [ErrorCode.TOO_MANY_REQUESTS] → [LoginErrorType.TOO_MANY_REQUESTS]
     *   - [ErrorCode.INVALID_REQUEST_FORMAT] → [LoginErrorType.INVALID_REQUEST_FORMAT]
     *   - [ErrorCode.INVALID_REQUEST_SIGNATURE] → [LoginErrorType.UNKNOWN]
     * - **SuccessState**:
     *   1. Obtiene la sessionToken/sessionSecret de la sesión de la cuenta Gigya
     *   2. Llama a [SessionTokenExchanger] para intercambiar por MicJwt
     *   3. Limpia la sesión, obtiene la MicJwt y la guarda en [SessionTokenStore]
     *   4. Extrae el identificador del usuario del JWT y lo guarda como `USER_ID`
     *
     * @param authResult Estado devuelto por el SDK de Gigya.
     * @return [LoginResult] con el resultado del proceso de autenticación.
     */
    private suspend fun handleAuthResult(authResult: TfaState): LoginResult {
        return when (authResult) {
            is TfaState.SuccessState -> {
                val apiKey = retailGigyaApiKeyUseCase.getApiKey()
                val sessionType = SessionType.RETAIL.expiration

                val gigyaAccount = authResult.gigyaAccount
                val sessionInfo = gigyaAccount.sessionInfo

                // A missing session yields empty token and secret; the exchange is still attempted
                // and its failure is reported as UNKNOWN.
                val sessionToken = sessionInfo?.sessionToken ?: ""
                val sessionSecret = gigyaAccount.sessionInfo?.sessionSecret ?: ""

                val authResultMic = authenticateOauthUseCase.exchangeToken(
                    providerSessionToken = sessionToken,
                    uid = sessionSecret,
                    uidSignature = apiKey,
                    signatureTimestamp = sessionType,
                )

                if (authResultMic.isFailure) {
                    Logger.error("LoginDataRepository", "authenticateOauth failed", authResultMic.exceptionOrNull())
                    return LoginResult.Error(LoginErrorType.UNKNOWN)
                }

                // The session is cleared before reading the JWT so the value returned comes from
                // the exchange just made rather than an earlier session.
                JwtRepository.clearSession()
                val jwt = JwtRepository.getJwt(ApiKey.RetailApiKey)

                // An empty JWT is treated as a failed login even though the exchange reported
                // success, so nothing is stored for it.
                if (jwt.isEmpty()) {
                    Logger.error("LoginDataRepository", "JWT is empty after login")
                    return LoginResult.Error(LoginErrorType.UNKNOWN)
                }

                saveCacheSessionTokenUseCase.saveToken(jwt)

                // USER_ID is written only when a non-empty id is found; otherwise any earlier
                // USER_ID stays in place while login still succeeds.
                val userId = jwt.extractGr()
                if (!userId.isNullOrEmpty()) {
                    localCache.putString("USER_ID", userId)
                }

                LoginResult.Success(jwt)
            }

            is TfaState.EmailsAndResolver -> {
                val emails = authResult.emails

                // Only the first email receives the OTP; with an empty list there is no way to
                // continue TFA, so TFA_ERROR is returned.
                val firstEmail = emails.firstOrNull()
                if (firstEmail != null) {
                    // El resultado del envío solo se registra; el usuario pasa a la pantalla de TFA
                    sendOtpToEmailUseCase.sendOtpToEmail(
                        emailModel = firstEmail,
                        registeredEmailsResolver = authResult.resolver,
                        onError = { error ->
                            Logger.error("LoginDataRepository", "sendOtpToEmail error: ${error.localizedMessage}")
                        },
                        verifyCodeResolver = { verifyResolver ->
                            tfaResolverHolder.verifyCodeResolver = verifyResolver
                        },
                    )
                    // TfaRequired is returned without waiting for the send to finish; send errors
                    // are only logged, and the verify resolver reaches the holder later through
                    // the callback.
                    LoginResult.TfaRequired
                } else {
                    LoginResult.Error(LoginErrorType.TFA_ERROR)
                }
            }

            is TfaState.PendingVerification -> LoginResult.TfaRequired

            is TfaState.PhoneCodeResolverState -> LoginResult.Error(LoginErrorType.TFA_ERROR)

            is TfaState.Failure -> {
                when (val errorResult = GigyaDataRepository.mapErrorCode(authResult.error)) {
                    is ErrorResult.KnownError -> {
                        when (errorResult.errorCode) {
                            ErrorCode.INVALID_LOGIN_ID -> {
                                LoginResult.Error(
                                    LoginErrorType.INVALID_CREDENTIALS,
                                    errorResult.errorCode.code,
                                )
                            }

                            ErrorCode.CAPTCHA_REQUIRED -> {
                                // Recovery is awaited before returning, so when the caller retries
                                // the login the new token is already in the cache.
                                recoverCaptchaToken(errorResult.errorCode.code)
                                LoginResult.Error(
                                    LoginErrorType.CAPTCHA_REQUIRED,
                                    errorResult.errorCode.code,
                                )
                            }

                            ErrorCode.TOO_MANY_REQUESTS -> {
                                LoginResult.Error(
                                    LoginErrorType.TOO_MANY_REQUESTS,
                                    errorResult.errorCode.code,
                                )
                            }

                            ErrorCode.INVALID_REQUEST_FORMAT -> {
                                LoginResult.Error(
                                    LoginErrorType.INVALID_REQUEST_FORMAT,
                                    errorResult.errorCode.code,
                                )
                            }

                            // The signature code is kept on the result because login compares it
                            // to decide on its single retry.
                            ErrorCode.INVALID_REQUEST_SIGNATURE -> {
                                LoginResult.Error(
                                    LoginErrorType.UNKNOWN,
                                    errorResult.errorCode.code,
                                )
                            }
                        }
                    }

                    is ErrorResult.UnknownError -> {
                        // Unmapped codes keep the raw numeric code so callers can still tell them
                        // apart.
                        LoginResult.Error(LoginErrorType.UNKNOWN, errorResult.rawCode ?: -1)
                    }
                }
            }
        }
    }

    /**
     * Si la firma de la petición no es válida, vuelve a fijar la API key Retail
     * y reintenta el login una vez.
     */
    override suspend fun login(email: String, password: String): LoginResult {
        val result = performLogin(email, password)
        if (result is LoginResult.Error) {
            // Only the code is compared, not the error type; INVALID_REQUEST_SIGNATURE is the one
            // known error whose type is UNKNOWN, so matching on the type alone would also catch
            // unrelated failures.
            if (result.code == ErrorCode.INVALID_REQUEST_SIGNATURE.code) {
                Logger.warn("LoginDataRepository", "Invalid request signature:")
                gigyaRepository.setApiKey(ApiKey.RetailApiKey)
                // The retry result is returned as is, so a second signature failure is not retried
                // again and at most two login requests are sent.
                return performLogin(email, password)
            }
        }
        return result
    }

    companion object
}
