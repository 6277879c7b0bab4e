/*
 * Stateless singleton marker whose data object toString prints its name.
 */
package ui

data object LoadingState
