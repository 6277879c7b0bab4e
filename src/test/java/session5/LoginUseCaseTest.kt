/*
 * Runs LoginUseCase with every collaborator replaced. Small SuspendUseCase lambdas stand for the
 * stored session, saving, uid, profile and first-access check. An AccountRepository returns the
 * test's OAuth result, and a GigyaRepository hands back the SDK singleton. The login helper varies
 * four inputs (OAuth result, document type, first-access result, access type) and returns the use
 * case's Result. The save lambda records the SessionData it receives, so tests can inspect what
 * was stored. The tests pin how each failure maps to an AuthException subtype.
 */
package session5

import app.core.SessionData
import app.payment2.CanaryFlags
import app.payment2.CustomerSegment
import app.payment2.DocumentType
import app.payment2.FinancialPreference
import app.payment2.UserPreference
import app.payment2.UserProfile
import app.payment2.Wallet
import app.rewards2.AccountRepository
import auth.AuthException
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import session.GigyaRepository
import usecase2.SuspendUseCase

/** Sign-in after the SDK login: how LoginUseCase maps each failure to an AuthException. */
class LoginUseCaseTest {

    /**
     * Builds a dynamic proxy of interface T whose every method throws with its own name. Used as a
     * delegate, it lets an object expression override only what the test needs, while any other
     * call fails loudly.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as T

    /**
     * Wraps a plain function as a SuspendUseCase so each collaborator's answer can be written
     * inline.
     */
    private fun <I, O> answer(block: (I) -> Result<O>) = object : SuspendUseCase<I, O> {
        override suspend fun executeSuspend(params: I) = block(params)
    }

    /**
     * Only the document type varies; the other profile fields are fixed values.
     */
    private fun profile(type: DocumentType) = UserProfile(
        "id1", "Ana", "Ruiz", "ana@example.com", "B1234", type, "600000000", "2000-01-01",
        Wallet(emptyList(), emptyList()), CustomerSegment.REGULAR, emptyList(), UserPreference(false),
        CanaryFlags(false, false, false, false), FinancialPreference(false, false, "", false, "", "")
    )

    /**
     * Set by the save collaborator on each login call; within a test it keeps the session of the
     * last successful save.
     */
    private var savedSession: SessionData? = null

    /**
     * The stored session reads session old and uid u1, and the uid use case answers u1. The gigya
     * delegate answers only getCurrentInstance, and SessionAuthProvider wraps it with the key
     * retail-key. Dispatchers.Unconfined runs the work on the runBlocking thread.
     */
    private fun login(oauth: Result<String>, type: DocumentType, firstAccess: Result<Boolean>, accessType: String) = runBlocking {
        val repository = object : AccountRepository by unused() {
            override suspend fun createOauthSession(oauthToken: String, secret: String, apiKey: String, expiration: Long) = oauth
        }
        val gigya = object : GigyaRepository by unused() {
            override fun getCurrentInstance(apiKey: GigyaRepository.ApiKey): Gigya<GigyaAccount> = Gigya.getInstance()
        }
        LoginUseCase(
            answer { Result.success(SessionData(session = "old", uid = "u1")) },
            answer { session: SessionData -> savedSession = session; Result.success(Unit) },
            answer { Result.success("u1") },
            answer { Result.success(profile(type)) },
            answer { _: FirstUserAccessChecker.AccessParams -> firstAccess },
            repository,
            SessionAuthProvider(gigya, GigyaApiKeyProvider("retail-key")),
            Dispatchers.Unconfined
        ).executeSuspend(LoginUseCase.LoginParams("6.0.0", accessType))
    }

    @Test
    fun otherFailuresBecomeMessageAuthExceptions() {
        // An IOException from the OAuth call must end as a MessageAuthException that keeps the
        // original message.
        val error = login(Result.failure(IOException("timeout")), DocumentType.DNI, Result.success(false), "AUTOLOGIN").exceptionOrNull()
        assertTrue(error is AuthException.MessageAuthException)
        assertEquals("timeout", error!!.message)
    }

    @Test
    fun firstAccessOutsideAutologinNeedsACifDocument() {
        // Under PASSWORD with a first access, a DNI profile is refused while a CIF profile is
        // accepted.
        val refused = login(Result.success("oauth-1"), DocumentType.DNI, Result.success(true), "PASSWORD")
        assertTrue(refused.exceptionOrNull() is AuthException.UserNotFoundException)

        assertTrue(login(Result.success("oauth-2"), DocumentType.CIF, Result.success(true), "PASSWORD").isSuccess)
        // On success, the saved session holds the new OAuth token and the uid u1.
        assertEquals("oauth-2", savedSession!!.session)
        assertEquals("u1", savedSession!!.uid)
    }

    @Test
    fun unknownFirstAccessIsAServerError() {
        // When the first-access check itself fails, the result is a ServerAuthException, even
        // under AUTOLOGIN.
        val error = login(Result.success("oauth-3"), DocumentType.DNI, Result.failure(IOException("503")), "AUTOLOGIN").exceptionOrNull()
        assertTrue(error is AuthException.ServerAuthException)
    }
}
