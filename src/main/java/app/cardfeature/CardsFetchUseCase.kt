/*
 * Fetches card status info as PersonalInfo on the injected dispatcher, returning a failed Result
 * if the service fails or throws.
 */
package app.cardfeature

import app.card2.PersonalInfo
import card.api.CardStatusService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CardsFetchUseCase(
    private val repository: CardStatusService,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    suspend fun fetchPersonalInfo(): Result<PersonalInfo> {
        return withContext(coroutineDispatcher) { runCatching { repository.getCardStatusInfo().getOrThrow() } }
    }
}
