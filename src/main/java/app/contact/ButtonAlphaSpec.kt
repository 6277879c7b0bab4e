/*
 * Supplies the fade timing for the copy button in EmailCopyRow through one shared instance,
 * reachable only through getInstance because the constructor is private.
 */
package app.contact

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

internal class ButtonAlphaSpec private constructor() {
  @Composable
  fun animationSpec(segment: Transition.Segment<Boolean>): FiniteAnimationSpec<Float> {
    // The button fades out over 300 ms as soon as the flag turns true. When the flag turns false
    // it waits 350 ms before fading back in, so the confirmation has already faded out.
    return if (segment.targetState) tween(durationMillis = 300, delayMillis = 0) else tween(durationMillis = 300, delayMillis = 350)
  }

  companion object Companion {
    private val instance = ButtonAlphaSpec()

    fun getInstance(): ButtonAlphaSpec {
      return instance
    }
  }
}
