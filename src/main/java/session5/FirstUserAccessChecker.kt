/*
 * Decides, on the injected dispatcher, whether a user has access of a given type for an app
 * version by reducing the repository's status pair to one Boolean. Only IOException is turned into
 * a failed Result; other exceptions propagate.
 */
package session5

import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.AccountRepository
import usecase2.SuspendUseCase

class FirstUserAccessChecker(
    private val repository: AccountRepository,
    private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<FirstUserAccessChecker.AccessParams, Boolean> {
    private val firstAccessKey = "FIRST_USER_ACCESS"

    override suspend fun executeSuspend(input: AccessParams): Result<Boolean> {
        return withContext(dispatcher) {
            try {
                // A repository failure passes through unchanged. On success, a true first element
                // always wins, (false, "FIRST_USER_ACCESS") gives true, and (false, any other
                // string) gives false.
                repository.getAccessTypeStatus(
                    input.userId,
                    input.accessType,
                    input.appVersion
                ).map { getAccessTypeResponsePair ->
                    getAccessTypeResponsePair.first || getAccessTypeResponsePair.second == firstAccessKey
                }
            } catch (e: IOException) {
                Result.failure(e)
            }
        }
    }

    class AccessParams(
        val userId: String,
        val accessType: String,
        val appVersion: String
    )
}
