/*
 * State set when saving the new password fails for any reason.
 */
package ui

data object UnsuccessfulState
