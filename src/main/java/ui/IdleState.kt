/*
 * Starting state of the reset password view model, held until a save intent arrives.
 */
package ui

data object IdleState
