/*
 * Encrypts a password and stores the ciphertext under the USER_PASS_SFC key, returning any thrown
 * error as a failed Result.
 */
package app.cardfeature

import app.obneno.PreferenceStore
import app.obneno.StorageKey
import app.util2.CipherUtils

class SecurePasswordSaver(
    private val localPreferences: PreferenceStore,
    private val cipherUtils: CipherUtils
) {
    @Suppress("TooGenericExceptionCaught")
    fun savePassword(password: String): Result<Unit> {
        return try {
            val encrypted = cipherUtils.encrypt(password)
            // Storage runs only after encryption succeeds.
            localPreferences.putString2(StorageKey.USER_PASS_SFC.value, encrypted)
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
