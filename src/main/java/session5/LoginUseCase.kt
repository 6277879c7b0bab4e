/*
 * Runs the login sequence on the injected dispatcher: it loads the stored session, builds
 * signature parameters, opens an OAuth session and saves the updated session, then reads the user
 * id. It fetches the profile and the first-access flag concurrently and rejects first access for
 * non-CIF documents outside auto-login. Any failure ends as an AuthException inside the returned
 * Result.
 */
package session5

import app.core.SessionData
import app.payment2.DocumentType
import app.payment2.UserProfile
import auth.AuthException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import app.rewards2.AccountRepository
import session5.FirstUserAccessChecker.AccessParams
import session6.toBuilder
import usecase2.SuspendUseCase

class LoginUseCase(
    private val getTokenUseCase: SuspendUseCase<Unit, SessionData>,
    private val updateTokenUseCase: SuspendUseCase<SessionData, Unit>,
    private val getUserIdUseCase: SuspendUseCase<Unit, String>,
    private val fetchProfileUseCase: SuspendUseCase<Unit, UserProfile>,
    private val isUserFirstAccessUseCase: SuspendUseCase<AccessParams, Boolean>,
    private val sessionRepository: AccountRepository,
    private val getGigyaTokenUseCase: SessionAuthProvider,
    private val dispatcher: CoroutineDispatcher,
) : SuspendUseCase<LoginUseCase.LoginParams, Unit> {
    companion object

    /**
     * accessType defaults to "AUTOLOGIN", the only value that skips the first-access document
     * check below.
     */
    class LoginParams(val appVersion: String, val accessType: String = "AUTOLOGIN")

    override suspend fun executeSuspend(params: LoginParams) = withContext(dispatcher) {
        runCatching {
            val sessionInfo = getTokenUseCase.executeSuspend(Unit).getOrThrow()
            val signature = getGigyaTokenUseCase.buildAuthParams()
            // With no signature parameters, a fallback map built by toMap with zero expiration is
            // used, so the OAuth call still runs instead of failing here.
            val data = signature ?: SessionAuthProvider.toMap("", "", "", 0L)
            val dataSignatureAuth = SessionAuthProvider.fromMap(
                data,
            )
            val auth = sessionRepository.createOauthSession(
                dataSignatureAuth.token,
                dataSignatureAuth.secret,
                dataSignatureAuth.apiKey,
                dataSignatureAuth.expiration,
            ).getOrThrow()
            val session = sessionInfo.toBuilder().setSession(auth).build()
            updateTokenUseCase.executeSuspend(session)
            val userId = getUserIdUseCase.executeSuspend(Unit).getOrThrow()
            val requestData = AccessParams(userId, params.accessType, params.appVersion)
            // Both calls run concurrently in the withContext scope, and awaitAll returns their
            // Results in argument order, which the first() and last() reads below rely on.
            val deferred1 = async { fetchProfileUseCase.executeSuspend(Unit) }
            val deferred2 = async { isUserFirstAccessUseCase.executeSuspend(requestData) }
            val perfil = awaitAll(deferred1, deferred2)
            // A failed result, or one that is not a UserProfile, becomes a MessageAuthException.
            val profile = (perfil.first().getOrNull() as? UserProfile)
                ?: throw AuthException.MessageAuthException("profile not available")
            val isFirstAccess = (perfil.last().getOrNull() as? Boolean)
                ?: throw AuthException.ServerAuthException()

            // Outside of auto-login, a first access is only allowed for CIF documents
            if (params.accessType != "AUTOLOGIN" && isFirstAccess && profile.documentType != DocumentType.CIF) {
                throw AuthException.UserNotFoundException()
            }
        }.recoverCatching {
            throw if (it is AuthException) {
                it
            } else {
                AuthException.MessageAuthException(it.message)
            }
        }
    }
}
