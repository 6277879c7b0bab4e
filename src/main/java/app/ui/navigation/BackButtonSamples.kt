/*
 * Holds preview lambdas for backButton with no-op click handlers, one enabled by default and one
 * disabled. The preview uses the enabled one.
 */
package app.ui.navigation

import androidx.compose.runtime.Composable

/**
 * Sample composables for backButton.
 */
object BackButtonSamples {
    val previewContent: @Composable () -> Unit = {
        backButton(
            onBackClick = {},
        )
    }

    val previewContentAlt: @Composable () -> Unit = {
        backButton(
            onBackClick = {},
            enabled = false,
        )
    }
}
