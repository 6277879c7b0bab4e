/*
 * Sends a card's status, processing flag and limit amount to the card management service on the
 * given dispatcher and reports the outcome as a Result.
 */
package app.cardfeature

import card.api.CardManagementService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SettingsSaver(

    private val repository: CardManagementService,

    private val coroutineDispatcher: CoroutineDispatcher,
) {

    suspend fun saveSettings(

        cardId: String,

        status: Boolean,

        processing: Boolean,

        currentLimitAmount: Double,

    ): Result<Unit> = withContext(coroutineDispatcher) {

        runCatching {

            // getOrThrow turns a failed service result into an exception, which runCatching then
            // returns as a failed Result.
            repository.requestCardLimitChange(
                cardId,
                status,
                processing,
                currentLimitAmount
            ).getOrThrow()

            Result.success(Unit)
        }.getOrElse { Result.failure(it) }
    }
}
