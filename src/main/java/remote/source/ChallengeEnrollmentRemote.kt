/*
 * Declares enrolling a possibly null user id in a challenge, emitting the outcome as a Result
 * Flow.
 */
package remote.source

import kotlinx.coroutines.flow.Flow

interface ChallengeEnrollmentRemote {
    fun enroll(idUser: String?, idChallenge: String): Flow<Result<Unit>>
}
