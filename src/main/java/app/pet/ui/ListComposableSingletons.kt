/*
 * Holds shared composable lambdas for lists: an item that adds vertical spacing, and an empty
 * content slot.
 */
package app.pet.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ListComposableSingletons {
  /**
   * Emits one lazy-list item that is a 40 dp tall spacer.
   */
  val itemLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(40.dp))
  }
  val contentLambda: @Composable () -> Unit = {}
}
