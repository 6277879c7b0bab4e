/*
 * Looks up the current user's id and sends it with a new name to the card management service on
 * the given dispatcher.
 */
package app.cardfeature

import card.api.CardManagementService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import session.UserIdUseCase

class ProfileUpdater(

    private val getUserIdUseCase: UserIdUseCase,

    private val repository: CardManagementService,

    private val coroutineDispatcher: CoroutineDispatcher,
) {

    suspend fun updateName(name: String): Result<Unit> = withContext(coroutineDispatcher) {

        runCatching {

            // An exception from the id lookup skips the name update and is returned as a failed
            // Result.
            val userId = getUserIdUseCase.getUserId(Unit)

            repository.updateClientName(userId, name).getOrThrow()

            Result.success(Unit)
        }.getOrElse { Result.failure(it) }
    }

}
