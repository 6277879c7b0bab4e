/*
 * Decrypts the saved password, loads the profile and signs in with the profile's document id under
 * the financial section's key, handing back the channel that reports the sign-in's progress. Every
 * step runs on the injected dispatcher, and any failure becomes a failed Result instead of an
 * exception.
 */
package session5

import app.obneno.PreferenceStore
import app.obneno.StorageKey
import app.payment2.UserProfile
import app.util2.CipherUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext
import session.GigyaRepository
import usecase2.SuspendUseCase

/**
 * The biometric sign-in to the financial section: the password saved after an earlier sign-in
 * (save password) signs the customer in with the section's key.
 */
class GigyaLoginUseCase(
    private val preferences: PreferenceStore,
    private val cipherUtils: CipherUtils,
    private val dispatcher: CoroutineDispatcher,
    private val gigyaSdkLoginChannelUseCase: GigyaTfaGetEmailsForResolveUseCase,
    private val getProfileUseCase: SuspendUseCase<Unit, UserProfile>
) : SuspendUseCase<GigyaLoginUseCase.CaptchaToken, Channel<GigyaRepository.TfaState>> {

    /**
     * A null token is sent as an empty string, which makes the login send no captcha parameter.
     */
    class CaptchaToken(val captchaToken: String?)

    override suspend fun executeSuspend(params: CaptchaToken): Result<Channel<GigyaRepository.TfaState>> =
        withContext(dispatcher) {
            /**
             * Exceptions from the decryption, the empty-password check, the profile lookup or the
             * login all end in a failed Result.
             */
            runCatching {
                val password = cipherUtils.decrypt(preferences.getString(StorageKey.USER_PASS_SFC.value))
                // An empty saved password fails here, before the profile is fetched.
                check(password.isNotEmpty()) { "no saved password" }
                // getOrThrow rethrows the profile failure, so that failure becomes this use case's
                // failure.
                val profile = getProfileUseCase.executeSuspend(Unit).getOrThrow()
                // The channel returned by this login becomes the successful result.
                gigyaSdkLoginChannelUseCase.login(GigyaRepository.ApiKey.SfcApiKey, profile.documentId, password,
                    params.captchaToken ?: "")
            }
        }
}
