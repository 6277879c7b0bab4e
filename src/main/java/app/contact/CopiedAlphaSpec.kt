/*
 * Supplies the fade timing for the "copied" confirmation in EmailCopyRow through one shared
 * instance, reachable only through getInstance because the constructor is private.
 */
package app.contact

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

internal class CopiedAlphaSpec private constructor() {
  @Composable
  fun animationSpec(segment: Transition.Segment<Boolean>): FiniteAnimationSpec<Float> {
    // The confirmation waits 350 ms before fading in, so the button has already faded out. When
    // the flag clears it fades out at once over 300 ms.
    return if (segment.targetState) tween(durationMillis = 300, delayMillis = 350) else tween(durationMillis = 300, delayMillis = 0)
  }

  companion object Companion {
    private val instance = CopiedAlphaSpec()

    fun getInstance(): CopiedAlphaSpec {
      return instance
    }
  }
}
