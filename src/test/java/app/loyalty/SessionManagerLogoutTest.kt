/*
 * Checks that a session token saved at sign-in is served, and then not served after logout. The
 * test registers a user through the Gigya singleton and takes the JWT from JwtRepository. It saves
 * that JWT into an in-memory cache with SessionTokenStore. SessionManager and SessionTokenProvider
 * both read the token from that same cache. After Gigya logout and SessionManager.clearSession,
 * the provider must give null and the manager an empty string.
 */
package app.loyalty

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.obneno.SharedPreferenceStore
import app.prefs.PreferenceStore
import app.rewards2.AccountRepository
import app.util2.CipherUtils
import com.evverel.core.data.datasource.remote.network.service.GigyaApiService
import com.evverel.core.data.repository.login.JwtRepository
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.GigyaRepository
import session5.SessionTokenProvider
import session5.SessionTokenStore

/** The session token kept at sign-in is served until logout clears it, and never again after. */
@RunWith(RobolectricTestRunner::class)
class SessionManagerLogoutTest {

    /**
     * Builds a dynamic proxy for interface T in which every method throws
     * UnsupportedOperationException carrying the method's name. Used as a delegation base, only
     * the members a test overrides work, and any other call fails at once.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as T

    /** The local cache, kept in memory. */
    private val cache = object : PreferenceStore by unused() {
        // Backing map of the cache. Only putString, getString and remove are overridden, so every
        // other PreferenceStore call throws.
        val values = HashMap<String, String>()
        override fun putString(key: String, value: String) { values[key] = value }
        // A missing key reads as an empty string, never null, through orEmpty.
        override fun getString(key: String) = values[key].orEmpty()
        override fun remove(key: String) { values.remove(key) }
    }

    /**
     * Built on a real SharedPreferences file named "logout-test". Its API service throws on any
     * call, so any path that reaches the network fails the test.
     */
    private val cookies = GigyaCookieRepository(
        SharedPreferenceStore(ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("logout-test", Context.MODE_PRIVATE)),
        unused<GigyaApiService>(),
        object : GigyaRepository by unused() {
            // Ignores the requested apiKey and always hands back the Gigya singleton that the test
            // registered with.
            override fun getCurrentInstance(apiKey: GigyaRepository.ApiKey): Gigya<GigyaAccount> = Gigya.getInstance()
        },
        CipherUtils()
    )

    @Test
    fun logoutClearsTheSessionToken() = runBlocking {
        // Registration must succeed. An error becomes an AssertionError carrying the error data,
        // which stops the test before a token is read.
        val callback = object : GigyaCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) {}
            override fun onError(error: GigyaError) = throw AssertionError(error.data)
        }
        Gigya.getInstance().register("logout@example.com", "secret-1", emptyMap(), callback)
        JwtRepository.clearSession()
        val jwt = JwtRepository.getJwt()
        // A non-empty token is needed so that the empty string asserted after logout really
        // differs from it.
        assertTrue(jwt.isNotEmpty())
        // Writes into the same cache that SessionManager and SessionTokenProvider read. The
        // AccountRepository proxy throws if saveToken touches it.
        SessionTokenStore(cache, unused<AccountRepository>()).saveToken(jwt)

        val manager = SessionManager(cache)
        // Both readers return the saved JWT before logout.
        assertEquals(jwt, manager.getSessionToken(cookies))
        assertEquals(jwt, SessionTokenProvider(cache).getSessionToken())

        // What LogoutHelper does with these stores: sign out of the service, clear the session.
        Gigya.getInstance().logout()
        // Runs after the Gigya logout, so the manager can find neither a stored token nor a
        // signed-in user from which to obtain one.
        manager.clearSession()
        assertNull(SessionTokenProvider(cache).getSessionToken())
        // Signed out with no register cookie, no token can be had: the old one is not served again.
        assertEquals("", manager.getSessionToken(cookies))
    }
}
