/*
 * A composable lambda that renders nothing, for filling a content slot.
 */
package app.cheque2

import androidx.compose.runtime.Composable

internal object PlaceholderComposables {
    val contentLambda: @Composable () -> Unit = {/* no-op */ }
}
