/*
 * Forwards an enrollment for the given user and challenge to the remote source. It returns that
 * result flow unchanged, and idUser may be null.
 */
package app.usecases

import kotlinx.coroutines.flow.Flow
import remote.source.ChallengeEnrollmentRemote

class ChallengeWebViewUseCase(private val simpleWebViewRepository: ChallengeEnrollmentRemote) {

    fun sendChallengeRequest(idUser: String?, idChallenge: String): Flow<Result<Unit>> {
        return simpleWebViewRepository.enroll(idUser, idChallenge)
    }
}
