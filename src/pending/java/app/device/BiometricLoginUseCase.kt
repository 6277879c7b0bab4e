package app.device

import app.obneno.PreferenceStore
import app.obneno.StorageKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import usecase2.SuspendUseCase

class BiometricLoginUseCase(
    private val localPreferences: PreferenceStore,
    private val dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Boolean, Unit> {

    override suspend fun executeSuspend(params: Boolean): Result<Unit> =
        saveBiometricLoginStatus(params)

    /**
     * Stores the biometric login choice on the given dispatcher so preference I/O stays off the
     * caller's thread.
     */
    suspend fun saveBiometricLoginStatus(
        enabledBiometric: Boolean,
    ): Result<Unit> =
        withContext(dispatcher) {
            // A failing write is returned as Result.failure instead of being thrown to the caller.
            runCatching {
                localPreferences.putBoolean(
                    StorageKey.BIOMETRIC_LOGIN_STATUS.value,
                    enabledBiometric,
                )
            }
        }
}
