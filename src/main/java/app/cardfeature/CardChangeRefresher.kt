/*
 * Loads the card settings position on the given dispatcher and, once it holds cards, clears the
 * global-position changed flag; a failure at any step, including the flag update, ends as a failed
 * Result.
 */
package app.cardfeature

import app.card2.GlobalPosition
import auth.AuthException
import card.api.CardManagementService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import session5.CardChangedUpdater

class CardChangeRefresher(
    private val repository : CardManagementService,
    private val saveHasCardChangedUseCase : CardChangedUpdater,
    private val coroutineDispatcher : CoroutineDispatcher) {

    suspend fun refreshCard(unit: Unit): Result<GlobalPosition> =
        withContext(coroutineDispatcher) {
            runCatching {
                val globalPosition = repository.getCardSettingsInfo().getOrThrow()
                // With no cards the flag update is skipped and the call fails as an expired
                // session.
                if (globalPosition.cards.isEmpty()) throw AuthException.SessionExpiredException()
                saveHasCardChangedUseCase.update(CardChangedUpdater.CardChangedFlags(hasCardChangedGlobalPosition = false)).getOrThrow()
                return@runCatching globalPosition
            }
        }
}
