package chat

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.math.abs

@Composable
fun Modifier.focusClearable(): Modifier = composed {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    clearFocusOnDrag(focusManager, keyboardController)
}

/**
 * Clears focus + hides keyboard when the user drags vertically past the touch slop.
 * Events are observed in the Initial pass.
 */
fun Modifier.clearFocusOnDrag(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?
): Modifier = this.pointerInput(focusManager, keyboardController) {
    awaitPointerEventScope {
        while (true) {
            // wait for a finger/pointer down
            val down = awaitPressedChange()
            val pointerId = down.id

            var totalY = 0f

            // follow the pointer in the initial pass
            while (true) {
                // Initial pass sees the move before children such as the scroll container consume
                // it, and no change is consumed here, so scrolling still works.
                val event = awaitPointerEvent(PointerEventPass.Initial)
                // If the tracked pointer is missing from an event, tracking stops and the outer
                // loop waits for a new press.
                val change = event.changes.firstOrNull { it.id == pointerId } ?: break
                if (!change.pressed) break // pointer up

                val dy = change.position.y - change.previousPosition.y
                totalY += dy

                // Only the vertical sum counts, so a horizontal swipe never clears focus; up and
                // down moves cancel out, e.g. +5 then -5 leaves 0.
                if (abs(totalY) > viewConfiguration.touchSlop) {
                    // the pointer has been dragged past the touch slop -> clear focus now
                    focusManager.clearFocus(force = true)
                    keyboardController?.hide()
                    // Clearing once per gesture; the rest of this drag is ignored until a new
                    // press starts tracking.
                    break
                }
            }
        }
    }
}

/**
 * Returns the first pressed change in any event, so a pointer that stays down also matches;
 * tracking then starts from that event.
 */
private suspend fun AwaitPointerEventScope.awaitPressedChange(): PointerInputChange {
    // Waits for the next event that contains a pressed pointer
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        val down = event.changes.firstOrNull { it.pressed }
        if (down != null) return down
    }
}
