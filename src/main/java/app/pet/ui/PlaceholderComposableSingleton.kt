/*
 * Keeps one shared composable lambda with an empty body.
 */
package app.pet.ui

import androidx.compose.runtime.Composable

object PlaceholderComposableSingleton {
  val lambda: @Composable () -> Unit = {}
}
