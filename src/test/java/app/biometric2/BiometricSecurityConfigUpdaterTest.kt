/*
 * Builds the security config repository by hand, with an account manager over an empty in-memory
 * preference store, so there is no session. It then asks the updater to turn biometrics on and
 * checks only the failure message of the returned Result. The test waits out the whole timeout.
 */
package app.biometric2

import app.account.ChangeSecurityConfigRequest
import app.account.GetClientRequest
import app.prefs.InMemoryPreferenceStore
import app.repository3.MyAccountManager
import app.repository3.SecurityConfigRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.ConcurrentHashMap

/** Turning biometrics on without an open session: nothing is sent, and the update fails after its 10 s wait. */
@RunWith(RobolectricTestRunner::class)
class BiometricSecurityConfigUpdaterTest {

    @Test
    fun withoutSessionTheUpdateTimesOut() = runBlocking {
        // Dispatchers.Default gives the repository's work real threads outside runBlocking's own
        // thread.
        val dispatcher = Dispatchers.Default
        val repository = SecurityConfigRepository().apply {
            // The account manager is scoped to this runBlocking coroutine, and an empty
            // ConcurrentHashMap backs its preferences.
            mMyAccountManager = MyAccountManager(this@runBlocking, dispatcher, GetClientRequest(), InMemoryPreferenceStore(ConcurrentHashMap()))
            mChangeSecurityConfigCall = ChangeSecurityConfigRequest()
        }

        val result = BiometricSecurityConfigUpdater(dispatcher, repository).executeSuspend(true)

        // exceptionOrNull is null for a success, so the assertion fails unless the update fails
        // with exactly this message.
        assertEquals("changeSecurityConfig timed out", result.exceptionOrNull()?.message)
    }
}
