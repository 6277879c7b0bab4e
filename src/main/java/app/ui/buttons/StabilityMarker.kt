/*
 * Declares an empty sealed class that holds no members or state.
 */
package app.ui.buttons

sealed class StabilityMarker
