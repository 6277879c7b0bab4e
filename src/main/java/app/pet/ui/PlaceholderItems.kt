/*
 * Supplies a composable lambda that emits no UI, for slots that need content but should show
 * nothing.
 */
package app.pet.ui

import androidx.compose.runtime.Composable

object PlaceholderItems {
    val placeholderLambda: @Composable () -> Unit = { PlaceholderComposable.Content() }

    private object PlaceholderComposable {
        @Composable
        fun Content() {
            // Renders nothing.
        }
    }
}
