/*
 * Registers the device by getting the user id, then asking the account repository for the
 * access-type status and mapping it to a RegistrationOutcome. Two messaging exception types are
 * recovered into fallback outcomes. Any other error stays a failed Result.
 */
package app.biometric2

import com.evverel.core.data.datasource.remote.messaging.MessagingProviderException
import com.evverel.core.data.datasource.remote.messaging.MessagingTokenUnavailableException
import app.rewards2.AccountRepository
import usecase2.SuspendUseCase

class DeviceRegistrationRouter(
    private val getUserIdUseCase: SuspendUseCase<Unit, String>,
    private val sessionRepository: AccountRepository
) {
    suspend fun registerDevice(): Result<RegistrationOutcome> {
        return runCatching {
            // A failed user-id lookup becomes an empty string, so both a failed lookup and a blank
            // id end in the same IllegalArgumentException.
            val userId = getUserIdUseCase.executeSuspend(Unit).getOrNull().orEmpty()
            if (userId.isBlank()) {
                throw IllegalArgumentException("Missing userId for device registration")
            }
            val (showOnboarding, accessType) = sessionRepository.getAccessTypeStatus(
                operationId = userId,
                authType = "LOGIN",
                registerVersion = "6.0.0"
            ).getOrThrow()
            // isFirstUserAccess is true only on an exact match, so "first_user_access" gives
            // false. An error thrown here or above goes to recoverCatching below.
            RegistrationOutcome.Registered(
                showOnboarding = showOnboarding,
                isFirstUserAccess = accessType == "FIRST_USER_ACCESS"
            )
        }.recoverCatching { error ->
            when (error) {
                is MessagingTokenUnavailableException -> RegistrationOutcome.FallbackToOnboarding
                is MessagingProviderException -> RegistrationOutcome.FallbackToHome
                else -> throw error
            }
        }
    }

    /**
     * Registered comes only from the success path. The two fallback objects are produced only by
     * recovering MessagingTokenUnavailableException and MessagingProviderException.
     */
    sealed interface RegistrationOutcome {
        data class Registered(
            val showOnboarding: Boolean,
            val isFirstUserAccess: Boolean
        ) : RegistrationOutcome

        data object FallbackToOnboarding : RegistrationOutcome

        data object FallbackToHome : RegistrationOutcome
    }

    private companion object
}
