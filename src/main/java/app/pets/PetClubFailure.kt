/*
 * Defines a closed failure type whose only case is GoError.
 */
package app.pets

sealed class PetClubFailure {
    data object GoError : PetClubFailure() {
        override fun toString(): String = "GoError"
    }
}
