/*
 * Renders the catalog inside the app theme, driven by a dark-mode flag held in composition state.
 * The catalog's toggle callback flips that flag, and both the theme provider and the catalog then
 * recompose with the new mode.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.examples.CatalogApp
import app.theme.ProvideAppTheme

object ThemeToggleScreen {
    @Composable
    fun Content() {
        // remember keeps the flag across recompositions; it starts as light and resets whenever
        // Content leaves composition.
        val darkTheme = remember { mutableStateOf(false) }

        ProvideAppTheme(darkTheme.isDarkTheme()) {
            CatalogApp(
                isDarkTheme = darkTheme.isDarkTheme(),
                onToggleTheme = { darkTheme.updateDarkTheme() }
            )
        }
    }

    private fun MutableState<Boolean>.isDarkTheme() = value

    private fun MutableState<Boolean>.updateDarkTheme() {
        // Writing the state value is what triggers recomposition; false becomes true and back
        // again.
        this.value = !isDarkTheme()
    }
}
