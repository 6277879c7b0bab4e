/*
 * Builds LoginDataRepository from real use cases around a fake GigyaRepository whose login fails
 * through its onFailure callback. The fake pops its failure codes from a queue and counts logins
 * and setApiKey calls, so the assertions show how many times the repository set the key and tried
 * again. Collaborators the path should not touch are proxies that throw if called.
 */
package com.evverel.core.data.repository.login

import app.card5.TokenExpirationManager
import app.card5.TokenSfcScopeRepository
import app.prefs.InMemoryPreferenceStore
import com.gigya.android.sdk.interruption.tfa.TFAResolverFactory
import com.gigya.android.sdk.interruption.tfa.models.TFAProviderModel
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.tfa.resolvers.IVerifyCodeResolver
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.GigyaRepository
import session.LoginErrorType
import session.LoginResult
import session5.GigyaApiKeyProvider
import session5.GigyaTfaGetEmailsForResolveUseCase
import session5.RefreshTokenUseCase
import session5.SendOtpToEmailUseCase
import session5.SessionTokenExchanger
import session5.SessionTokenStore
import session5.TfaState

/** Password login refused for a bad request signature: the retail key is set again and the login is retried once. */
@RunWith(RobolectricTestRunner::class)
class LoginDataRepositoryTest {

    /**
     * A dynamic proxy for interface T in which every method throws UnsupportedOperationException
     * with the method's name, so an unexpected call fails the test at once; T must be an
     * interface.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as T

    @Test
    fun badSignatureIsRetriedOnceThenWrongPasswordIsReported() = runBlocking {
        // The runBlocking scope, kept so each failure is delivered on the same event loop after
        // login has returned.
        val scope = this
        // Answers in call order: the first refusal should make the repository set the key again
        // and retry, and the second is expected back as INVALID_CREDENTIALS; a third login would
        // throw on the empty queue.
        val refusals = ArrayDeque(listOf(403003, 403042))
        var logins = 0
        var keyResets = 0
        // Delegating to unused() means only login and setApiKey are implemented; any other call
        // throws.
        val gigya = object : GigyaRepository by unused() {
            override fun login(
                apiKey: GigyaRepository.ApiKey, loginID: String, password: String, captchaToken: String,
                onPendingRegistration: (TFAResolverFactory, List<TFAProviderModel>) -> Unit,
                onPendingVerification: (TFAResolverFactory, List<TFAProviderModel>) -> Unit,
                onLogin: (GigyaAccount) -> Unit, onFailure: (GigyaError) -> Unit,
                loginEmailResolver: (IVerifyCodeResolver) -> Unit
            ) {
                logins++
                val code = refusals.removeFirst()
                // The SDK answers later, once the repository waits on the login's channel.
                scope.launch { onFailure(GigyaError(code, "refused")) }
            }

            override fun setApiKey(apiKey: GigyaRepository.ApiKey) {
                keyResets++
            }
        }
        // The same in-memory store backs both SessionTokenStore and the repository.
        val cache = InMemoryPreferenceStore(ConcurrentHashMap())
        val repository = LoginDataRepository(
            GigyaTfaGetEmailsForResolveUseCase(gigya, unused(), Dispatchers.Unconfined,
                TokenExpirationManager(TokenSfcScopeRepository()), RefreshTokenUseCase(unused(), unused(), Dispatchers.Unconfined)),
            SessionTokenExchanger(unused(), unused(), Dispatchers.Unconfined),
            GigyaApiKeyProvider("retail-key"),
            SendOtpToEmailUseCase(gigya),
            SessionTokenStore(cache, unused()),
            TfaState(),
            cache,
            gigya,
        )

        val result = repository.login("ana@example.com", "wrong")

        // Two logins and one key reset show exactly one retry.
        assertEquals(LoginResult.Error(LoginErrorType.INVALID_CREDENTIALS, 403042), result)
        assertEquals(2, logins)
        assertEquals(1, keyResets)
    }
}
