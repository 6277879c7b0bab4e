/*
 * Wraps the Game it is given in a new Mappers on each call.
 */
package app.core2

import app.game.Game
import app.mapper.Mappers

 object GameModule
{

	fun provideGameMapper(mapperGame: Game): Mappers
	{
		return Mappers(mapperGame)
	}
}
