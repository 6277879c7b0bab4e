/*
 * Applies the given colors and icon contrast to the system status and navigation bars through
 * Accompanist's system UI controller.
 */
package app.ui5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import app.theme3.blush
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun StatusBarStyle(
    statusBarColor: Color = blush,
    navigationBarColor: Color = Color.White,
    darkIcons: Boolean = true
) {
    val systemUiController = rememberSystemUiController()

    // SideEffect runs after each successful composition, so both bars are set again on every
    // recomposition, and one darkIcons flag drives both.
    SideEffect {
        systemUiController.setStatusBarColor(
            color = statusBarColor, darkIcons = darkIcons
        )
        // Set navigation bar color
        systemUiController.setNavigationBarColor(
            color = navigationBarColor,
            darkIcons = darkIcons
        )
    }
}
