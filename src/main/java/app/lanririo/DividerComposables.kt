/*
 * Exposes a composable lambda that draws nothing when invoked.
 */
package app.lanririo

import androidx.compose.runtime.Composable

object DividerComposables {

    val content: @Composable () -> Unit = {}

}
