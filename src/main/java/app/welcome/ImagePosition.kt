/*
 * Maps a configuration string to an image placement, treating null or any unrecognised value as
 * TopRight.
 */
package app.welcome

enum class ImagePosition {
        Center,
        TopRight;

        companion object {
                fun parse(value: String?): ImagePosition =
                        when (value) {
                                "center" -> Center
                                "topRight" -> TopRight
                                else -> TopRight
                        }
        }
}
