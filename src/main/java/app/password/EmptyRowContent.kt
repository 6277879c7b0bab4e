package app.password

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Empty row content (no additional elements).
 */
internal object EmptyRowContent {
    /**
     * Adds nothing to the row scope, so the row keeps only its own elements.
     */
    @Composable
    fun renderRow(scope: RowScope) {
        // Empty by default
    }
}
