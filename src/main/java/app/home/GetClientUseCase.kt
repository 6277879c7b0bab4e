/*
 * Loads the current customer summary by resolving the user id first and then asking the account
 * repository for that user's summary.
 */
package app.home

import app.customer.CustomerData
import app.rewards2.AccountRepository
import usecase2.SuspendUseCase

class GetClientUseCase(
        private val sessionRepository: AccountRepository,
        private val getUserIdUseCase: SuspendUseCase<Unit, String>
) {
    /**
     * A failure from either step, thrown or returned, ends up wrapped in an IllegalStateException
     * that keeps the original as its cause.
     */
    suspend operator fun invoke(): Result<CustomerData> = runCatching {
            val idUser = getUserIdUseCase.executeSuspend(Unit).getOrThrow()

            val customer = sessionRepository.getUserSummary(idUser).getOrThrow()

            return@runCatching Result.success(customer)
        }.fold(onSuccess = {it}, onFailure = {Result.failure(IllegalStateException("GetClientUseCase failed", it))})
}
