package club

/**
 * Represents a single game entry with its image.
 *
 * @property urlGame URL of the game
 * @property smallImage whether the image should be displayed small
 * @property urlImage Image URL
 */
data class Game(val urlGame: String, val smallImage: Boolean, val urlImage: String)
