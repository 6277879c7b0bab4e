/*
 * Activates biometric login only after a security-config sync use case, called with true,
 * succeeds. A failed sync is returned unchanged and no credentials are touched. On success,
 * explicit Credentials activate the given pair, while PendingCredentials promotes the stored
 * pending pair. The Boolean result says whether any credentials were activated.
 */
package app.biometric2

import usecase2.SuspendUseCase

class BiometricLoginUseCase(
    private val syncBiometricSecurityConfigUseCase: SuspendUseCase<Boolean, Unit>,
    private val biometricManager: BiometricCredentialManager
) : SuspendUseCase<BiometricLoginUseCase.LoginParams, Boolean> {

    sealed interface LoginParams {
        data class Credentials(val email: String, val password: String) : LoginParams
        data object PendingCredentials : LoginParams
    }

    override suspend fun executeSuspend(params: LoginParams): Result<Boolean> {
        syncBiometricSecurityConfigUseCase.executeSuspend(true).fold(
            onSuccess = {
                val hasCredentials = when (params) {
                    is LoginParams.Credentials -> {
                        // A blank email or password yields Result.success(false), not a failure,
                        // and stores nothing.
                        if (params.email.isNotBlank() && params.password.isNotBlank()) {
                            biometricManager.activateBiometric(params.email, params.password)
                            true
                        } else {
                            false
                        }
                    }
                    // False when no complete pending pair is stored.
                    LoginParams.PendingCredentials -> {
                        biometricManager.activatePendingCredentials()
                    }
                }
                return Result.success(hasCredentials)
            },
            onFailure = { throwable ->
                return Result.failure(throwable)
            }
        )
    }
}
