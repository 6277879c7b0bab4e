package club.telsanor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import app.rewards2.SessionRepository
import club.Game
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

/**
 * Used by its caller (ClubGamesFragment): the club's games come from the app config
 * (SessionRepository.observeConfigs) and go to the subscribed view while its lifecycle lasts.
 */
class GamesPresenter(private val configRepository: SessionRepository) {

    interface GamesView {
        fun showGames(games: ImmutableList<Game>)
    }

    private var view: GamesView? = null
    private var lifecycle: Lifecycle? = null

    fun subscribeView(view: GamesView, lifecycle: Lifecycle) {
        this.view = view
        this.lifecycle = lifecycle
    }

    fun fetchGames() {
        val owner = lifecycle ?: return
        owner.coroutineScope.launch {
            val games = configRepository.observeConfigs()
            view?.showGames(games)
        }
    }
}
