/*
 * Holds an empty composable lambda that emits no UI at all.
 */
package app.lanririo

import androidx.compose.runtime.Composable

object PlaceholderComposables {

    val content: @Composable () -> Unit = {}

}
