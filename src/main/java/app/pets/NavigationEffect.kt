/*
 * Sealed navigation outcomes: open a pet's profile by ID, show deletion done, or show an error.
 */
package app.pets

sealed class NavigationEffect {
    data class GoToProfile(val petId: String) : NavigationEffect()
    data object GoToDeletedDone : NavigationEffect()
    data object GoError : NavigationEffect()
}
