/*
 * Loads the schedule response through the account repository's wallet info call.
 */
package app.home

import app.rewards2.AccountRepository
import app.schedule2.ScheduleResponse

class GetStoreSchedulesUseCase(private val sessionRepository: AccountRepository) {
    /**
     * On failure the cause is wrapped in an IllegalStateException, and on success the response
     * passes through unchanged.
     */
    suspend operator fun invoke(): Result<ScheduleResponse> = runCatching {
        val scheduleResponse = sessionRepository.getWalletInfo().getOrThrow()

        return@runCatching Result.success(scheduleResponse)
    }.fold(onSuccess = {it}, onFailure = {Result.failure(IllegalStateException("GetStoreSchedules failed", it))})
}
