/*
 * State set after the new password is saved successfully.
 */
package ui

data object SuccessfulState
