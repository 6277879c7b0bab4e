/*
 * Gets a token synchronously: the stored registration if the repository returns one, otherwise the
 * device id, after settings are fetched for it; any thrown error becomes a failure.
 */
package session5

import app.rewards2.AccountRepository

class GetSyncUserIdUseCase(
    private val sessionRepository: AccountRepository,
) {
    fun getSessionToken(): Result<String> = runCatching {
        val registration = sessionRepository.getRegistration()
        val token = registration.getOrElse {
            val deviceId = sessionRepository.getDeviceId().getOrThrow()
            sessionRepository.fetchUserSettings(deviceId)
            deviceId
        }
        Result.success(token)
    }.getOrElse { Result.failure(it) }
}
