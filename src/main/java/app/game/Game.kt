package app.game

import gamesconfig.GamesResponse

/** Maps the remote config's games into the club's game entries. */
class Game {
    fun map(response: GamesResponse): List<club.Game> =
        response.games.orEmpty().map { club.Game(it.urlGame.orEmpty(), it.smallImage ?: false, it.urlImage.orEmpty()) }
}
