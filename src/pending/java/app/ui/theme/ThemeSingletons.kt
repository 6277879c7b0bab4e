/*
 * Holds one shared composable lambda that renders the theme toggle screen's content.
 */
package app.ui.theme

import androidx.compose.runtime.Composable

object ThemeSingletons {
    val toggleLambda: @Composable () -> Unit = @Composable { ThemeToggleScreen.Content() }
}
