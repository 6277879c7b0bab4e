/*
 * Fetches the current user id through another use case, then passes it with four optional consent
 * flags to the repository's updatePermissions on the injected dispatcher, returning that Result.
 */
package session5

import app.rewards2.AccountRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import usecase2.SuspendUseCase

class SaveSessionUseCase(
    private val getUserIdUseCase: SuspendUseCase<Unit, String>,
    private val sessionRepository: AccountRepository,
    private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<SaveSessionUseCase.ConsentFlags, Unit> {

    /**
     * Every flag defaults to null, so callers can set only some of them; nulls are passed on as
     * they are.
     */
    class ConsentFlags(
        val policy: Boolean? = null,
        val health: Boolean? = null,
        val popupHealth: Boolean? = null,
        val popupLocation: Boolean? = null
    )

    override suspend fun executeSuspend(
        session: ConsentFlags
    ): Result<Unit> = withContext(dispatcher) {
        try {
            // getOrThrow turns a failed user-id lookup into an exception, which skips the update
            // and lands in the catch below.
            val userId = getUserIdUseCase.executeSuspend(Unit).getOrThrow()
            val response = sessionRepository.updatePermissions(
                userId,
                session.policy,
                session.health,
                session.popupHealth,
                session.popupLocation
            )
            response
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
