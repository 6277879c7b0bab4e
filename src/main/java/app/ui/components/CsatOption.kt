/*
 * Exposes a composable lambda that emits no UI when invoked.
 */
package app.ui.components

import androidx.compose.runtime.Composable

object CsatOption {
    private val EmptyContent = object {
        @Composable
        fun Content() {}
    }

    val emptyContent = @Composable { EmptyContent.Content() }
}
