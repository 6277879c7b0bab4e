/*
 * Screen depth levels; only Secondary reports that a back button shows.
 */
package app.screens2

enum class ScreenLevel {
    Section,
    Secondary;

    val showsBackButton: Boolean
        get() = this == Secondary
}
