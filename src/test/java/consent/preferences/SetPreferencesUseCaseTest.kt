/*
 * Checks that the preferences use case saves the data through the repository under the client id
 * from the session loader, not the id typed into the data. Each double delegates its interface to
 * a proxy that throws on any call, overriding only the methods this path needs. The recording
 * repository appends every save to the shared saved list, which the tests read after the call
 * returns.
 */
package consent.preferences

import app.consent7.PreferencesRepository
import app.rewards2.AccountRepository
import com.evverel.core.domain.model.consent.PreferencesClientData
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import session5.SessionTokenLoader

/** Saving the communication preferences: they go to the repository under the session's user id. */
class SetPreferencesUseCaseTest {

    /**
     * Builds a JDK dynamic proxy for interface T where every call throws
     * UnsupportedOperationException naming the method, so any call the test did not override fails
     * loudly.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as T

    private val saved = mutableListOf<Pair<String, PreferencesClientData>>()

    private val preferences = object : PreferencesRepository by unused() {
        // Returns success with the same data and records the pair (clientId, data) in saved.
        override suspend fun updatePreferences(clientId: String, preferencesClient: PreferencesClientData) =
            Result.success(preferencesClient).also { saved += clientId to preferencesClient }
    }

    private fun save(registration: Result<String>) = runBlocking {
        val account = object : AccountRepository by unused() {
            override fun getRegistration() = registration
            // Fails with "no device"; the second test expects this message as the result's error
            // when registration fails.
            override fun getDeviceId(): Result<String> = Result.failure(IllegalStateException("no device"))
        }
        // Dispatchers.Unconfined starts the loader's work on the thread running runBlocking.
        SetPreferencesUseCaseImpl(preferences, SessionTokenLoader(account, Dispatchers.Unconfined))
            .executeSuspend(SetPreferencesUseCaseImpl.Params(PreferencesClientData("typed-id", hashMapOf("paperZero" to "true"), null)))
    }

    @Test
    fun preferencesAreSavedUnderTheSessionUser() {
        val result = save(Result.success("u7"))

        // The "typed-id" passed in the data is replaced by the session's "u7".
        assertEquals("u7", result.getOrThrow().clientId)
        assertEquals("u7", saved.single().first)
        assertEquals(hashMapOf("paperZero" to "true"), saved.single().second.preferencesData)
    }

    @Test
    fun withoutASessionNothingIsSaved() {
        val result = save(Result.failure(IllegalStateException("no session")))

        assertEquals("no device", result.exceptionOrNull()!!.message)
        assertTrue(saved.isEmpty())
    }
}
