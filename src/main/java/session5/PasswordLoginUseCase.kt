/*
 * Starts a password login for the current profile and hands back a channel of TfaState updates for
 * the caller to read. The profile's documentId and the password go to the login call with the
 * SfcApiKey key. Notifications are then turned on, and the channel is returned. All of this runs
 * on the injected dispatcher, and any thrown error becomes a failed Result.
 */
package session5

import app.payment2.UserProfile
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.AccountRepository
import session5.GigyaTfaGetEmailsForResolveUseCase as TfaEmailsForResolveUseCase
import session.GigyaRepository
import usecase2.SuspendUseCase

class PasswordLoginUseCase(
    private val sessionRepository: AccountRepository,
    private val dispatcher: CoroutineDispatcher,
    private val gigyaSdkLoginChannelUseCase: TfaEmailsForResolveUseCase,
    private val getProfileUseCase: SuspendUseCase<Unit, UserProfile>
): SuspendUseCase<PasswordLoginUseCase.PasswordLoginParams, Channel<GigyaRepository.TfaState>> {

    class PasswordLoginParams(
        val password: String,
        val captchaToken: String?
    )

    override suspend fun executeSuspend(request: PasswordLoginParams): Result<Channel<GigyaRepository.TfaState>> {
        return withContext(dispatcher) {
            runCatching {
                val profile = getProfileUseCase.executeSuspend(Unit).getOrThrow()
                // A null captcha token is sent as an empty string, so the login call always
                // receives a non-null value.
                val flow = gigyaSdkLoginChannelUseCase.login(
                    GigyaRepository.ApiKey.SfcApiKey,
                    profile.documentId,
                    request.password,
                    request.captchaToken ?: ""
                )

                // This runs once login has returned the channel, before any TfaState is read, so
                // notifications are enabled whatever outcome the channel later reports.
                sessionRepository.setNotificationsEnabled(true)

                flow
            }
        }
    }
}
