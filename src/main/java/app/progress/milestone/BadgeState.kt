/*
 * Three badge forms: an amount text, achieved, or hidden.
 */
package app.progress.milestone

sealed interface BadgeState {
    data class Amount(val text: String) : BadgeState
    data object Achieved : BadgeState
    data object Hidden : BadgeState
}
