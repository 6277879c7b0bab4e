/*
 * Runs the sign-in SDK under Robolectric to check that SessionSaver writes a signed-in account's
 * session into a SharedPreferenceStore, and that GetSessionUseCase restores it into the SDK after
 * logout, for the retail key only. Each test registers and logs in with its own email, saves, logs
 * out and then recovers. The SFC case checks that nothing is written and nothing comes back.
 */
package session

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.obneno.SharedPreferenceStore
import app.obneno.StorageKey
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-in session kept by SessionSaver is read back by GetSessionUseCase under the same keys. */
@RunWith(RobolectricTestRunner::class)
class GigyaSessionStoreTest {

    /**
     * The saver and the recovering use case both read through this one store, backed by a
     * preferences file of the test application.
     */
    private val store = SharedPreferenceStore(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("session-test", Context.MODE_PRIVATE)
    )

    /**
     * Register and login share one callback, so account holds the last success delivered. Idling
     * the main looper lets callbacks posted there run before account is read, and any SDK error
     * fails the test with its data.
     */
    private fun signIn(email: String): GigyaAccount {
        var account: GigyaAccount? = null
        val callback = object : GigyaCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) { account = obj }
            override fun onError(error: GigyaError) = throw AssertionError(error.data)
        }
        Gigya.getInstance().register(email, "secret-1", emptyMap(), callback)
        Gigya.getInstance().login(email, "secret-1", emptyMap(), callback)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        return account!!
    }

    @Test
    fun retailSessionRoundTrip() {
        val account = signIn("round.trip@example.com")
        val token = account.sessionInfo.sessionToken
        val secret = account.sessionInfo.sessionSecret
        SessionSaver(store).saveSession(GigyaRepository.ApiKey.RetailApiKey, account)
        assertEquals(token, store.getString(StorageKey.RETAIL_GIGYA_SESSION_TOKEN.value))

        // Logout clears the SDK session, so the assertions below can pass only if recovery
        // restored it from the store.
        Gigya.getInstance().logout()
        assertNull(Gigya.getInstance().session)

        GetSessionUseCase(store).recoverSession(GigyaRepository.ApiKey.RetailApiKey)
        assertEquals(token, Gigya.getInstance().session.sessionToken)
        assertEquals(secret, Gigya.getInstance().session.sessionSecret)
    }

    @Test
    fun sfcSessionIsNeitherStoredNorRecovered() {
        val account = signIn("sfc@example.com")
        SessionSaver(store).saveSession(GigyaRepository.ApiKey.SfcApiKey, account)
        // An SFC save writes no retail token, so that key still reads as empty.
        assertEquals("", store.getString(StorageKey.RETAIL_GIGYA_SESSION_TOKEN.value))
        Gigya.getInstance().logout()

        // Recovery with the SFC key restores nothing, so the session stays null after the logout.
        GetSessionUseCase(store).recoverSession(GigyaRepository.ApiKey.SfcApiKey)
        assertNull(Gigya.getInstance().session)
    }
}
