/*
 * Sealed outcomes after registration: done for a given pet ID, or an error.
 */
package app.pets

sealed class RegisterNavigation {
    data class GoToRegisterDone(val petId: String) : RegisterNavigation()
    data object GoError : RegisterNavigation()
}
