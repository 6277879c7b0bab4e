/*
 * Reads the stored biometric-login flag from the preference store on the injected dispatcher and
 * returns it as a Result.
 */
package app.device

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.obneno.PreferenceStore
import app.obneno.StorageKey
import usecase2.SuspendUseCase

class BiometricLoginStatusUseCase(
    private val localPreferences: PreferenceStore,
    private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Boolean> {
    override suspend fun executeSuspend(params: Unit): Result<Boolean> = withContext(dispatcher) {
        // An exception thrown by getBoolean becomes a failed Result instead of escaping to the
        // caller.
        runCatching {
            localPreferences.getBoolean(StorageKey.BIOMETRIC_LOGIN_STATUS.value)
        }
    }
}
