/*
 * Keeps a single reusable composable lambda whose body emits no UI.
 */
package app.pet.ui

import androidx.compose.runtime.Composable

object EmptyComposableSingleton {
  val lambda: @Composable () -> Unit = {}
}
