/*
 * Closed set of pet registration errors, with GoError as the only case.
 */
package app.pets

sealed class PetRegisterError {
    data object GoError : PetRegisterError()
}
