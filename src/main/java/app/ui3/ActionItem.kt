/*
 * Holds composable content, an enabled flag and a click handler for one action.
 */
package app.ui3

import androidx.compose.runtime.Composable

class ActionItem(
    val actionContent: @Composable () -> Unit,
    val enabled: Boolean = true,
    val onClick: () -> Unit
)
