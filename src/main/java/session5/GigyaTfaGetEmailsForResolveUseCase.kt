/*
 * Runs a password login through the repository and turns each outcome it reports into a TfaState
 * sent on a channel that is returned to the caller. The repository callbacks go to private
 * handlers: pending registration becomes a failure, and pending verification either emits
 * PendingVerification or fetches the registered emails for email verification. A completed login
 * succeeds at once for the retail key. For the SFC key, success comes only after a JWT is fetched,
 * its expiration is scheduled and the session is refreshed. Each login call creates its own
 * channel, and every handler for that call writes to it.
 */
package session5

import session6.SessionInfoBuilder
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.interruption.tfa.TFAResolverFactory
import com.gigya.android.sdk.interruption.tfa.models.TFAProviderModel
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.tfa.models.EmailModel
import com.gigya.android.sdk.tfa.resolvers.IVerifyCodeResolver
import com.gigya.android.sdk.tfa.resolvers.email.RegisteredEmailsResolver
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.evverel.core.data.repository.login.JwtRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import logging.Logger2 as Logger
import session.GigyaRepository
import session.GigyaRepository.TfaState
import app.obneno.PreferenceStore
import app.obneno.StorageKey
import app.card5.TokenExpirationManager
import app.convert.decodeJwtPayload as decodeJWT

class GigyaTfaGetEmailsForResolveUseCase(
    private val gigyaRepository: GigyaRepository,
    private val preferences: PreferenceStore,
    private val dispatcher: CoroutineDispatcher,
    private val tokenExpirationManager: TokenExpirationManager,
    private val updateTokenUseCase: RefreshTokenUseCase
) {

    /**
     * Returns the channel at once, and states arrive whenever the repository invokes its
     * callbacks. isFromNewPass changes only how pending verification is handled.
     */
    fun login(
        apiKey: GigyaRepository.ApiKey,
        loginId: String,
        password: String,
        captcha: String,
        isFromNewPass: Boolean = false
    ): Channel<TfaState> {
        // The channel has an unlimited buffer, so every trySend here keeps its state until the
        // caller receives it.
        val channel = Channel<TfaState>(Channel.UNLIMITED)
        // Every callback closes over the same channel, so if the repository invokes more than one
        // callback, one login yields several states in that order.
        gigyaRepository.login(
            apiKey = apiKey,
            loginID = loginId,
            password = password,
            captchaToken = captcha,
            onPendingRegistration = { resolver, inactiveProviders -> onPendingRegistration(channel, resolver, inactiveProviders) },
            onPendingVerification = { resolver, activeProviders -> onPendingVerification(isFromNewPass, channel, resolver, activeProviders) },
            onLogin = { onAccountLogin(apiKey, channel, it) },
            onFailure = { emitLoginError(channel, it) },
            loginEmailResolver = { emitResolver(channel, it) }
        )
        return channel
    }

    private fun emitResolver(
        channel: Channel<TfaState>,
        it: IVerifyCodeResolver
    ) {
        // The email-login code resolver is passed to the caller unchanged, wrapped in
        // PhoneCodeResolverState.
        channel.trySend(TfaState.PhoneCodeResolverState(it))
    }

    private fun onPendingRegistration(
        channel: Channel<TfaState>,
        resolver: TFAResolverFactory,
        inactiveProviders: List<TFAProviderModel>
    ) {
        Logger.e("GigyaTfaGetEmailsForResolveUseCase", "onPendingRegistration(), inactiveProviders: ${inactiveProviders.joinToString { it.name }} ")
        // The resolver and providers are only logged, and the caller gets a Failure that carries
        // no GigyaError.
        channel.trySend(TfaState.Failure(message = "onPendingRegistration"))
    }

    private fun onPendingVerification(
        isFromNewPass: Boolean,
        channel: Channel<TfaState>,
        resolver: TFAResolverFactory,
        activeProviders: List<TFAProviderModel>
    ) {
        // If isFromNewPass is true, only PendingVerification is sent and no emails are requested.
        // If it is false, the registered emails are fetched and the result is sent as
        // EmailsAndResolver or as Failure.
        if (isFromNewPass) {
            channel.trySend(TfaState.PendingVerification)
        } else {
            Logger.e("GigyaTfaGetEmailsForResolveUseCase", "onPendingVerification(), activeProviders: ${activeProviders.joinToString { it.name }} ")
            requestEmailVerification(
                resolver,
                emailsAndResolver = { emails, emailResolver -> emitEmailsResolver(channel, emails, emailResolver) },
                onError = { emitVerificationError(channel, it) }
            )
        }
    }

    private fun emitEmailsResolver(
        channel: Channel<TfaState>,
        emails: List<EmailModel>,
        emailResolver: RegisteredEmailsResolver<*>?
    ) {
        // emailResolver may be null and is forwarded as received.
        channel.trySend(TfaState.EmailsAndResolver(emails, emailResolver))
    }

    private fun emitVerificationError(channel: Channel<TfaState>, it: GigyaError) {
        // Keeps the original GigyaError and prefixes its localized message with the handler name.
        channel.trySend(TfaState.Failure(it, message = "onPendingVerification: ${it.localizedMessage}"))
    }

    private fun onAccountLogin(
        apiKey: GigyaRepository.ApiKey,
        channel: Channel<TfaState>,
        it: GigyaAccount
    ) {
        when (apiKey) {
            GigyaRepository.ApiKey.RetailApiKey -> {
                // Retail success removes the stored REGISTER_GLT_COOKIE entry before SuccessState
                // is sent.
                preferences.remove(StorageKey.REGISTER_GLT_COOKIE.value)
                channel.trySend(TfaState.SuccessState(it))
            }
            GigyaRepository.ApiKey.SfcApiKey -> {
                // The JWT fetch and token refresh run on a new scope, so success reaches the
                // channel only after both finish. If any of these steps throws, a failure is sent.
                CoroutineScope(dispatcher).launch {
                    try {
                    val jwt = JwtRepository.fetchJwtRemote(GigyaRepository.ApiKey.SfcApiKey)
                    val parsingString = jwt.decodeJWT()
                    // The decoded payload text is parsed by Gson into JWTPayload, and only its exp
                    // value is used.
                    val payload = Gson().fromJson(parsingString, JWTPayload::class.java)
                    val scheduleToken = payload.expiration
                    // Expiration is scheduled before the session refresh, so if the refresh
                    // throws, the schedule stays in place while the caller receives a Failure.
                    tokenExpirationManager.scheduleExpiration(scheduleToken)
                    val sfcSessionData = SessionInfoBuilder()
                        .setSfcSession(jwt)
                        .build()
                    // SuccessState is sent only after this call returns without throwing.
                    updateTokenUseCase.executeSuspend(sfcSessionData)
                    channel.trySend(TfaState.SuccessState(it))
                    } catch (e: Exception) {
                        Logger.e("GigyaTfaGetEmailsForResolveUseCase", "onAccountLogin(), ${e.localizedMessage}")
                        channel.trySend(TfaState.Failure(message = "onAccountLogin: ${e.localizedMessage}"))
                    }
                }
            }
        }
    }

    private fun emitLoginError(
        channel: Channel<TfaState>,
        it: GigyaError
    ) {
        // Forwards the GigyaError together with its localized message as the failure text.
        channel.trySend(TfaState.Failure(it, it.localizedMessage))
    }

    private fun requestEmailVerification(
        resolver: TFAResolverFactory,
        emailsAndResolver: (emails: List<EmailModel>, emailResolver: RegisteredEmailsResolver<*>?) -> Unit,
        onError: (GigyaError) -> Unit
    ) {
        // The repository reports three outcomes, which map onto two callbacks: loaded emails go to
        // emailsAndResolver, while both a sent code and a failure go to onError.
        gigyaRepository.getRegisteredEmails(
            tfaFactory = resolver,
            onSuccess = { emails, emailResolver -> onEmailsLoaded(emails, emailResolver, emailsAndResolver) },
            onPendingVerificationCodeSent = { onEmailVerificationCodeSent(onError, it) },
            onFailure = { onVerificationError(onError, it) }
        )
    }

    private fun onEmailsLoaded(
        emails: List<EmailModel>,
        emailResolver: RegisteredEmailsResolver<*>?,
        emailsAndResolver: (List<EmailModel>, RegisteredEmailsResolver<*>?) -> Unit
    ) {
        // Passes the emails and the possibly null resolver through unchanged.
        emailsAndResolver(emails, emailResolver)
    }

    // A sent verification code is reported to the caller as an error with code 999.
    private fun onEmailVerificationCodeSent(error: (GigyaError) -> Unit, it: IVerifyCodeResolver) {
        // The IVerifyCodeResolver is not forwarded, so the caller receives only this error and has
        // no resolver to enter the code with.
        error(GigyaError(999, "onPendingVerification.onEmailVerificationCodeSentCustom"))
    }

    private fun onVerificationError(error: (GigyaError) -> Unit, it: GigyaError) {
        // Passes the repository's error through unchanged.
        error(it)
    }

    companion object {
        /**
         * Maps the JSON key exp to expiration, and that value goes directly to scheduleExpiration.
         */
        data class JWTPayload(@SerializedName("exp") val expiration: Long)
    }
}
