/*
 * Checks GigyaSessionManager's JWT renewal over an in-memory preference store and the Gigya SDK
 * under Robolectric. View records whatever JwtCallback forwards to it. The first test opens a
 * session by registering, sees the cached token count as expired, and requests a new JWT. It
 * stores that JWT under SESSION_TOKEN and asks again. The second test logs out first and expects
 * the session-expired failure.
 */
package app.gigya

import app.auth.JwtCallback
import app.prefs.InMemoryPreferenceStore
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.vellarix.crfmobile.base.net.error.FailureType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.ConcurrentHashMap

/** The presenters' token renewal: an expired cached JWT is replaced by one for the open session. */
@RunWith(RobolectricTestRunner::class)
class GigyaSessionManagerTest {

    /**
     * The store starts empty, so there is no SESSION_TOKEN, and the first test expects that to
     * count as expired.
     */
    private val store = InMemoryPreferenceStore(ConcurrentHashMap())

    /**
     * Records the last token or failure; both stay null until the callback reaches the view.
     */
    private class View : JwtCallback.JwtView {
        var token: String? = null
        var failure: FailureType? = null
        override fun onJwtReceived(token: String?) { this.token = token }
        override fun onJwtError(failureType: FailureType?) { failure = failureType }
    }

    @Test
    fun expiredTokenIsRenewedForTheOpenSession() {
        Gigya.getInstance().register("renew@example.com", "secret-1", emptyMap(), object : GigyaCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) {}
            override fun onError(error: GigyaError) = throw AssertionError(error.data)
        })
        val manager = GigyaSessionManager(store)
        // At this point nothing has been written under SESSION_TOKEN, even though a session is
        // open.
        assertTrue(manager.isSessionTokenExpired())

        val view = View()
        manager.requestJwt(callback = JwtCallback(view))
        // view.token!! throws if requestJwt has not delivered a token by the time it returns.
        store.putString("SESSION_TOKEN", view.token!!)

        assertNull(view.failure)
        assertFalse(manager.isSessionTokenExpired())
    }

    @Test
    fun withoutSessionTheViewIsToldItExpired() {
        // Logging out first means no session remains from the other test in the same process.
        Gigya.getInstance().logout()
        val view = View()
        GigyaSessionManager(store).getJwt(JwtCallback(view))

        assertNull(view.token)
        assertEquals(FailureType.GIGYA_SESSION_EXPIRED, view.failure)
    }
}
