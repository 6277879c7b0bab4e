/*
 * Stateless singleton marker whose equality and hashCode come from data object.
 */
package ui

data object TooManyAttemptsState {
    override fun toString(): String = "TooManyAttemptsErrorState"
}
