/*
 * Holds a composable lambda that draws a default divider.
 */
package app.finance.conditions

import androidx.compose.runtime.Composable
import app.ui.components.DefaultDivider

object ComposableSingletons {

    val `lambda-1`: @Composable () -> Unit = {
        DefaultDivider()
    }
}
