/*
 * Immutable data class that holds a single Game value.
 */
package app.mapper

import app.game.Game

data class Mappers(
    val game: Game
)
