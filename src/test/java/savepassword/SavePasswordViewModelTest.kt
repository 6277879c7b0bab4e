/*
 * Runs SavePasswordViewModel with a real SecurePasswordSaver and BiometricLoginUseCase sharing one
 * in-memory store. Each test sends a SavePassword intent and waits, with a timeout, for the first
 * effect. On success the password is stored in a changed form, one boolean is set true and
 * NavigateToBack is emitted. When string writes throw, no boolean is written and no effect
 * arrives.
 */
package savepassword

import app.cardfeature.SecurePasswordSaver
import app.device.BiometricLoginUseCase
import app.obneno.PreferenceStore
import app.util2.CipherUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SavePasswordViewModelTest {

    // In-memory store; writes of strings fail when failStrings is set.
    private class Store(val failStrings: Boolean = false) : PreferenceStore {
        val strings = mutableMapOf<String, String>()
        val booleans = mutableMapOf<String, Boolean>()
        override fun getString(key: String) = strings[key].orEmpty()
        override fun getBoolean(key: String) = booleans[key] ?: false
        /**
         * getLong always returns 0, and the list, long and remove calls do nothing.
         */
        override fun getLong(key: String) = 0L
        override fun putBoolean2(key: String, value: Boolean) { booleans[key] = value }
        override fun putString2(key: String, value: String) {
            // check throws IllegalStateException("disk full") on every string write when
            // failStrings is set.
            check(!failStrings) { "disk full" }
            strings[key] = value
        }
        override fun putStringSet2(key: String, value: List<String>) {}
        override fun putLong2(key: String, value: Long) {}
        override fun getStringSet(key: String) = emptyList<String>()
        override fun remove(key: String) {}
    }

    private fun viewModel(store: Store) = SavePasswordViewModel(
        SecurePasswordSaver(store, CipherUtils()),
        BiometricLoginUseCase(store, Dispatchers.Unconfined),
    )

    @Test
    fun aSavedPasswordIsStoredEncryptedTurnsBiometricLoginOnAndGoesBack() {
        val store = Store()
        val vm = viewModel(store)
        vm.onIntent(PasswordIntent.SavePassword("secreto1"))
        // Waits up to 2 s; a timeout gives null, which fails the equality check below.
        val effect = runBlocking { withTimeoutOrNull(2000) { vm.getEffects().first() } }
        assertEquals(PasswordEffect.NavigateToBack, effect)
        assertEquals(1, store.strings.size)
        // The single stored string must differ from the plain password.
        assertNotEquals("secreto1", store.strings.values.single())
        // Exactly one boolean was written, and it is true; its key is not checked.
        assertEquals(listOf(true), store.booleans.values.toList())
    }

    @Test
    fun aPasswordThatCannotBeStoredLeavesBiometricLoginOffAndTheScreenInPlace() {
        val store = Store(failStrings = true)
        val vm = viewModel(store)
        vm.onIntent(PasswordIntent.SavePassword("secreto1"))
        // No effect within 300 ms counts as the screen staying in place.
        assertNull(runBlocking { withTimeoutOrNull(300) { vm.getEffects().first() } })
        // No boolean was written, so the flag is expected to be set only after the password is
        // stored.
        assertTrue(store.booleans.isEmpty())
    }
}
